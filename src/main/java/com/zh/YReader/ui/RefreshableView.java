/*
 * Pull-down gesture layout that toggles a bookmark on the current reader page. Touch events are
 * only watched in onInterceptTouchEvent. A mostly downward drag moves the scroll_root child by
 * changing its top margin. On release, a margin of 0 or more adds or deletes bookmarks, and a
 * Scroller then animates the margin back through computeScroll to the resting value read in
 * onAttachedToWindow.
 */
package com.zh.YReader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

import java.util.Calendar;
import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class RefreshableView extends LinearLayout{
	private int lastX, lastY;
	private Scroller scroller;
	private Context context;
	/**
	 * Resting, partly hidden margin of the sliding child; onAttachedToWindow replaces the -60 with
	 * the layout's own value.
	 */
	private int minTopMargin = -60;
	private RefreshListener refreshListener;
	private View scrollRootView;
	
	/**
	 * Set once a drag counts as a bookmark pull; it gates moveContent and limits
	 * updateBookmarkView to once per gesture. It is cleared on down and up.
	 */
	private boolean bookmarkHintShown = false;
	private int downX=0, downY=0;
	Calendar lastRefreshTime;

	public RefreshableView(Context context) {
		super(context);
		this.context = context;
		this.init();
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}
	
	public void setRefreshListener(RefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}
	
	/**
	 * Downward moves are damped to 0.3 and capped at margin 0, so from -60 a 50px move gives -45.
	 * Upward moves use 0.9 and are skipped if they would drop below minTopMargin, so with a
	 * minimum of -60 a move of -20 from -45 (giving -63) leaves the margin at -45 instead of
	 * clamping it.
	 */
	private void moveContent(int deltaY) {
		LayoutParams para = (LayoutParams) scrollRootView.getLayoutParams();
		if (deltaY > 0) {
			int newTopMargin = (int) (para.topMargin + deltaY * 0.3f);
			para.topMargin = Math.min(newTopMargin, 0);
			scrollRootView.setLayoutParams(para);
			scrollRootView.invalidate();
			invalidate();
		} 
		else {
			int newTopMargin = (int) (para.topMargin + deltaY * 0.9f);
			Log.i("aa", String.valueOf(newTopMargin));
			if (newTopMargin >= minTopMargin) {
				para.topMargin = newTopMargin;
				scrollRootView.setLayoutParams(para);
				scrollRootView.invalidate();
				invalidate();
			}
		}
		if (para.topMargin > 0) {
		}
	}
	
	private void init(){
		lastRefreshTime = Calendar.getInstance();
		scroller = new Scroller(context);
	}
	private void measureElapsedTime() {
		Calendar now = Calendar.getInstance();
		long elapsedTimeMillies = now.getTimeInMillis()
				- lastRefreshTime.getTimeInMillis();
		int elapsedDays = new Long(elapsedTimeMillies / (24 * 3600 * 1000))
				.intValue();
		int elapsedHours = new Long(elapsedTimeMillies / (3600 * 1000))
				.intValue();
		int elapsedMinutes = new Long(elapsedTimeMillies / (60 * 1000))
				.intValue();
		
	}
	
	/**
	 * moveContent caps the margin at 0, so a margin of 0 or more means the pull went all the way.
	 * That pull animates back and toggles the bookmark; anything shorter only animates back.
	 */
	private void onPullReleased(){
		
		LayoutParams layoutParams = (LayoutParams) scrollRootView.getLayoutParams();
		if(layoutParams.topMargin >=0){
			onRefreshReleased();
			toggleBookmark();
		}
		else
			scrollBackToTop();
	}
	
	private void scrollBackToTop(){
		LayoutParams layoutParams = (LayoutParams) scrollRootView.getLayoutParams();
		int marginTop = layoutParams.topMargin;
		// The dy argument is minTopMargin itself, so the scroll ends at marginTop + minTopMargin.
		// From 0 with a minimum of -60 it ends at -60; from -30 it aims at -90, and computeScroll
		// clamps that to -60.
		scroller.startScroll(0, marginTop, 0, minTopMargin);
		invalidate();
	}
	
	private void onRefreshReleased(){
		finishRefresh();		
	}
	
	/**
	 * Deletes every bookmark on the current page if there is at least one; otherwise it creates
	 * one bookmark and saves it, so each full pull flips the state.
	 */
	private void toggleBookmark(){
		FBReaderApp fbReaderApp = (FBReaderApp) FBReaderApp.Instance();
		List<Bookmark> bookmarks = fbReaderApp.getCurrentBookmarks();
		if (bookmarks.size() > 0) {
			for (Bookmark b : bookmarks) {
				fbReaderApp.Collection.deleteBookmark(b);
			}
		} else {
			Bookmark bookmark = fbReaderApp.createBookmark(20, true);
			fbReaderApp.Collection.saveBookmark(bookmark);
		}
	}
	
	/**
	 * Shows the action the coming release will take: delete when the page already has bookmarks,
	 * add when it has none.
	 */
	private void updateBookmarkView() {
		FBReaderApp fbReaderApp = (FBReaderApp) FBReaderApp.Instance();

		TextView txtBookmark = (TextView)findViewById(R.id.txt_bookmark);
		ImageView imgBookmark = (ImageView)findViewById(R.id.img_bookmark);
		if(fbReaderApp.getCurrentBookmarks().size()>0){
			txtBookmark.setText("下拉删除书签");
			imgBookmark.setImageResource(R.drawable.bookmark_on);
		}
		else{
			txtBookmark.setText("下拉添加书签");
			imgBookmark.setImageResource(R.drawable.bookmark_off);
		}
	}
	
	/**
	 * Runs the same return animation as scrollBackToTop and also stamps lastRefreshTime.
	 */
	public void finishRefresh() {
		Log.i("RefreshView", "执行了=====finishRefresh");
	    LayoutParams layoutParams = (LayoutParams) scrollRootView.getLayoutParams();
	    int marginTop = layoutParams.topMargin;
	    scroller.startScroll(0, marginTop, 0, minTopMargin);
	    invalidate();
	    lastRefreshTime = Calendar.getInstance();
	}
	
	@Override
	public void computeScroll() {
	    // Runs during drawing while the scroller is active. It copies the current Y into the
	    // margin, never below minTopMargin, and invalidates to request the next frame.
	    if(scroller.computeScrollOffset()) {
	        int currentMarginTop = scroller.getCurrY(); 
	        LayoutParams layoutParams = (LayoutParams) scrollRootView .getLayoutParams();
	        layoutParams.topMargin = Math.max(currentMarginTop, minTopMargin);
	        Log.i("info", String.format("marginTop: %d", layoutParams.topMargin));
	        scrollRootView.setLayoutParams(layoutParams);
	        scrollRootView.invalidate();
	        invalidate();
	    }
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// scroll_root must be a child whose params are LinearLayout.LayoutParams; its declared top
		// margin becomes the resting position.
		scrollRootView = findViewById(R.id.scroll_root);
		LayoutParams layoutParams = (LayoutParams) scrollRootView.getLayoutParams();
		minTopMargin = layoutParams.topMargin;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // Raw screen coordinates are used so that moving the child does not shift the positions
	    // being measured.
	    int y = (int) ev.getRawY();
	    int x = (int) ev.getRawX();
	    switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            lastY = y;
	            downY = y;
	            lastX = x;
	            downX = x;
	            bookmarkHintShown = false;
	            break;
	        case MotionEvent.ACTION_MOVE: {
	            // The per-event delta from the previous position drives incremental movement,
	            // while the checks below use total travel from touch-down.
	            int dY = y - lastY;
	            int dX = x - lastX;
	            // a mainly vertical downward travel since touch-down of more than 8px starts the
	            // bookmark pull
	            if (Math.abs(y - downY) > Math.abs(x - downX) && y - downY > 8) {
	            	if(!bookmarkHintShown){
	            		updateBookmarkView();
	            		bookmarkHintShown = true;
	            	}
	            }
	            if(bookmarkHintShown){
		            ZLApplication.PopupPanel popupPanel = ZLApplication.Instance().getActivePopup();
		            // The margin follows the finger only if the popup check passes and
		            // FBView.showOption is false; the last positions update either way.
		            if((popupPanel==null || popupPanel.getId()!="StanleyTocPopup") && !FBView.showOption){
		            	measureElapsedTime();
		    			moveContent(dY);
		            }
	            }
	            lastX = x;
	            lastY = y;
	            break;
	        }
	        // Every release calls onPullReleased, even when no pull was recognized, so the margin
	        // is always animated back.
	        case MotionEvent.ACTION_UP: {
	        	bookmarkHintShown = false;
	            onPullReleased();
	            break;
	        }
	    }
	    // Never intercepting lets children keep receiving every event; this view only watches the
	    // gesture.
	    return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		return false;
	}
}
