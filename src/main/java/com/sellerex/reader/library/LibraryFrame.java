/*
 * Hosts the library screen's three tabs (featured, categories and rankings) and swaps a single
 * content view below them. Each show method highlights its own tab, resets the other two, and
 * removes the view that was showing. It then builds its list on first use, adds it, and records it
 * as currentView. Lists are kept after creation, so returning to a tab reuses its list and adapter
 * instead of reloading. The tabs are found in onFinishInflate and the user is set by setUser, and
 * both must happen before the first show method runs.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.reader.model.UserAccount;
import com.sellerex.reader.view.refresh.BaseView;
import com.sellerex.reader.view.refresh.RefreshListener;
import com.sellerex.yiwenbook.R;

public class LibraryFrame extends LinearLayout {
    /*
     * 精品
     */
    private TextView goodThingsTab;
    /*
     * 全部分类
     */
    private TextView categoriesTab;
    private TextView rankingsTab;

    /**
     * The list now attached below the tabs; null before the first tab is shown.
     */
    private BaseView currentView;

    /**
     * Each list is null until its tab is first shown, and is then reused for the life of this
     * frame.
     */
    NoPullLoadListView goodThingsList;
    LibraryListView categoriesList;
    BookThingsPanel rankingsList;

    /**
     * Set through setUser; its phone value is passed as the skey to each adapter's first load.
     */
    UserAccount user;

    /*
     * "精品"listview的监听器
     */
    private RefreshListener goodThingsRefreshListener = new LibraryGoodThingsRefreshListener(
            this);

    /*
     * "分类"listview的监听器
     */

    private RefreshListener categoriesRefreshListener = new LibraryCategoriesRefreshListener(
            this);

    private AbsListView.OnScrollListener scrollListener = new LibraryFrameScrollListener(
            this);

    public LibraryFrame(Context context) {
        super(context);
    }

    public LibraryFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void showGoodThings() {
        goodThingsTab.setBackgroundResource(R.drawable.library_tab_1_selected_bg);
        goodThingsTab.setTextColor(getResources().getColor(R.color.library_tab_highlight_text_color));

        categoriesTab.setBackgroundResource(0);
        categoriesTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));
        rankingsTab.setBackgroundResource(0);
        rankingsTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));

        // Removing the previous list before adding the new one keeps exactly one content view
        // under the tabs.
        if (currentView != null) {
            this.removeView(currentView);
        }

        // Only the first visit builds the list and starts the network load; later visits reattach
        // the cached list unchanged.
        if (goodThingsList == null) {
            goodThingsList = new NoPullLoadListView(getContext());
            GoodThingsAdapter adapter = new GoodThingsAdapter(getContext());
            // Needs the user set through setUser first; a null user throws a NullPointerException
            // here.
            adapter.loadGoodThings(user.getPhone());
            goodThingsList.setAdapter(adapter);
            goodThingsList.setDivider(new ColorDrawable(getContext()
                    .getResources().getColor(
                            R.color.library_list_view_divider_color)));
            goodThingsList.setDividerHeight(getContext().getResources()
                    .getDimensionPixelSize(
                            R.dimen.library_list_view_divider_height));
            goodThingsList
                    .setOnItemClickListener(new LibraryBookItemClickListener(
                            this));
            goodThingsList.setXListViewListener(goodThingsRefreshListener);
        }

        // Every reattach builds fresh layout params, with side margins from the
        // library_list_view_margin dimension.
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = getContext().getResources().getDimensionPixelSize(
                R.dimen.library_list_view_margin);
        params.setMargins(margin, 0, margin, 0);
        addView(goodThingsList, params);

        currentView = goodThingsList;
    }

    final void showCategories() {
        categoriesTab.setBackgroundResource(R.drawable.library_tab_2_selected_bg);
        categoriesTab.setTextColor(getResources().getColor(R.color.library_tab_highlight_text_color));

        goodThingsTab.setBackgroundResource(0);
        goodThingsTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));
        rankingsTab.setBackgroundResource(0);
        rankingsTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));

        if (currentView != null) {
            this.removeView(currentView);
        }

        // Same lazy build as the featured tab, with the vertical scroll bar hidden.
        if (categoriesList == null) {
            categoriesList = new LibraryListView(getContext());
            CategoryAdapter adapter = new CategoryAdapter(getContext());
            adapter.loadCategories(user.getPhone());
            categoriesList.setAdapter(adapter);
            categoriesList.setVerticalScrollBarEnabled(false);
            categoriesList.setDivider(new ColorDrawable(getContext()
                    .getResources().getColor(
                            R.color.library_list_view_divider_color)));
            categoriesList.setDividerHeight(getContext().getResources()
                    .getDimensionPixelSize(
                            R.dimen.library_list_view_divider_height));
            categoriesList
                    .setOnItemClickListener(new LibraryCategoryClickListener(
                            this));
            categoriesList.setXListViewListener(categoriesRefreshListener);
        }

        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = getContext().getResources().getDimensionPixelSize(
                R.dimen.library_list_view_margin);
        params.setMargins(margin, 0, margin, 0);
        addView(categoriesList, params);

        currentView = categoriesList;
    }

    final void showRankings() {
        rankingsTab.setBackgroundResource(R.drawable.library_tab_3_selected_bg);
        rankingsTab.setTextColor(getResources().getColor(R.color.library_tab_highlight_text_color));

        goodThingsTab.setBackgroundResource(0);
        goodThingsTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));
        categoriesTab.setBackgroundResource(0);
        categoriesTab.setTextColor(getResources().getColor(R.color.library_tab_text_color));

        if (currentView != null) {
            this.removeView(currentView);
        }

        // Built once like the other lists, but its refresh listener is created at build time
        // rather than held in a field.
        if (rankingsList == null) {
            rankingsList = new BookThingsPanel(getContext());
            BookThingsAdapter adapter = new BookThingsAdapter(getContext());
            adapter.loadThings(user.getPhone());
            rankingsList.setAdapter(adapter);
            rankingsList.setOnItemClickListener(new LibraryThingsClickListener(
                    this));
            rankingsList.setXListViewListener(new LibraryRankingsRefreshListener(this));
        }

        // Unlike the other two lists, the rankings panel is added without side margins.
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rankingsList, params);

        currentView = rankingsList;
    }

    /**
     * Opens the featured tab, so it has the same requirement that setUser has already been called.
     */
    public void showDefaultTab() {
        showGoodThings();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The tab children exist only after inflation finishes; each tab gets a click listener
        // built with this frame.
        this.goodThingsTab = (TextView) this
                .findViewById(R.id.library_tab_good_things);
        goodThingsTab.setOnClickListener(new LibraryGoodThingsTabClickListener(
                this));
        this.categoriesTab = (TextView) this
                .findViewById(R.id.library_tab_all_books);
        categoriesTab
                .setOnClickListener(new LibraryCategoriesTabClickListener(
                        this));
        this.rankingsTab = (TextView) this
                .findViewById(R.id.library_tab_book_things);
        rankingsTab.setOnClickListener(new LibraryRankingsTabClickListener(this));
    }

    /**
     * Must be called before the first show method, since each first build reads the user's phone.
     */
    public void setUser(UserAccount user) {
        this.user = user;
    }
}
