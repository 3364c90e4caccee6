/*
 * Drives the featured list. It reads one FeaturedData object, fetched by loadGoodThings and stored
 * by GoodThingsResponseHandler, for every row. Row 0 is a swiping banner. Row 1 is a strip of up
 * to three best sellers with a button for the full list. Each later row is one book from the
 * data's list books. getCount, getItem and getItemId all apply this two-row offset, and getView
 * picks the row type from the id.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.viewpagerindicator.CirclePageIndicator;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.FeaturedData;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

/**
 * 提供"精品"listview的适配器。
 */
public class GoodThingsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	// 系统默认推荐书籍的数据。
	FeaturedData goodThingsData;

	/**
	 * 加载系统默认推荐的书籍数据。
	 *
	 * @param skey 用户skey
	 */
	public void loadGoodThings(String skey) {
		// Asynchronous; nothing shows until the handler stores the data and notifies the list.
		final String url = ApiUrls.recommendListUrl(skey);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.get(url, new GoodThingsResponseHandler(this));
	}

	/**
	 * Builds a new pager, adapter and indicator on every call, so each time row 0 is bound the
	 * banner starts auto-scrolling afresh.
	 */
	private View createBannerView() {
		LinearLayout banner = (LinearLayout) inflater.inflate(R.layout.good_things_banner, null);

		ViewPager pager = (ViewPager) banner.findViewById(R.id.banner_pager);
		GoodThingsBannerAdapter bannerAdapter = new GoodThingsBannerAdapter(context,
				goodThingsData.getBannerBooks());
		pager.setAdapter(bannerAdapter);
		bannerAdapter.startAutoScroll(pager);

		// 获取轮播指示中部件
		CirclePageIndicator indicator = (CirclePageIndicator) banner
				.findViewById(R.id.banner_indicator);
		indicator.setViewPager(pager);

		return banner;
	}

	/**
	 * If the top-three list is null, the inflated layout comes back with no cells, and the
	 * all-books button gets no listener.
	 */
	private View createBestSellersView() {
		ArrayList books = goodThingsData.getTop3Books();
		LinearLayout bestSellers = (LinearLayout) inflater.inflate(R.layout.good_things_best_seller, null);

		LinearLayout.LayoutParams params;
		if (null != books) {
			int bookCount = books.size();
			LinearLayout container = (LinearLayout) bestSellers
					.findViewById(R.id.good_things_best_sellers_container);

			// 最多只显示3条
			for (int i = 0; i < bookCount && i < 3; ++i) {
				final BookInfo book = (BookInfo) books.get(i);

				// Each cell gets weight 1, so up to three cells share the container evenly.
				params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.weight = 1;

				View book_item = inflater.inflate(
						R.layout.good_things_betst_seller_item, null);
				ImageView cover = (ImageView) book_item
						.findViewById(R.id.good_things_best_seller_item_cover);
				imageLoader.loadImage(book.getCover(), cover);

				TextView name = (TextView) book_item
						.findViewById(R.id.good_things_best_seller_item_name);
				name.setText(book.getName());

				TextView author = (TextView) book_item
						.findViewById(R.id.good_things_best_seller_item_author);
				author.setText(book.getAuthor());
				book_item.setOnClickListener(new BestSellerClickListener(
						this, book));
				container.addView(book_item, params);
			}

			TextView allBooksButton = (TextView) bestSellers
					.findViewById(R.id.good_things_all_best_sellers_button);
			// The button carries the whole list, not just the cells shown, so the top list can
			// hold more than three books.
			allBooksButton
					.setOnClickListener(new AllBestSellersClickListener(this,
							books));
		}
		return bestSellers;
	}

	/**
	 * 提供"精品"listview adapter的构造函数。
	 *
	 * @param context
	 *            上下文。
	 */
	public GoodThingsAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// 要显示图片，请先构造一个图片缓存器
		ImageCacheParams cache = new ImageCacheParams(this.context, "thumbs");
		cache.setMemCacheSizePercent(0.25f);

		// 构造一个图片下载器
		imageLoader = new ImageLoader(this.context,
				context.getResources()
						.getDimensionPixelSize(R.dimen.book_cover_width),
				context.getResources()
						.getDimensionPixelSize(R.dimen.book_cover_height));
		imageLoader.setLoadingImage(R.drawable.book_shadow);
		imageLoader.setCacheParams(cache);
		imageLoader.setImageFadeIn(false);
	}

	@Override
	public int getCount() {
		// Zero until data arrives; after that it is the number of list books plus the two fixed
		// rows, so 5 list books give 7 rows and a null book list gives 2.
		int bookCount = 0;
		if (null != goodThingsData) {
			if (null != goodThingsData.getListBooks()) {
				bookCount = goodThingsData.getListBooks().size();
			}

			// banner和best sellers
			bookCount += 2;
		}

		// 返回条目总数
		return bookCount;
	}

	/*
	 * 前两项为广告页和热销书籍
	 */
	@Override
	public Object getItem(int position) {
		// Rows 0 and 1 have no item. Later positions shift by two, so position 2 maps to list
		// index 0 and position 6 to index 4, and out-of-range positions give null. goodThingsData
		// is read here, which holds once getCount is above zero.
		Object book = null;
		if (position != 0 && position != 1) {
			if (null != goodThingsData.getListBooks() &&
					(position >= 2 && position < goodThingsData.getListBooks()
							.size() + 2)) {
				book = goodThingsData.getListBooks().get(position - 2);
			}
		}

		return book;
	}

	/*
	 * 前两项为广告页和热销书籍
	 */
	@Override
	public long getItemId(int position) {
		// Ids 1 and 2 mark the banner and best-seller rows. Other positions return position + 2,
		// so 2 gives 4, which is never 1 or 2. A null book list gives 0.
		if (position == 0) {
			return 1;
		} else if (position == 1) {
			return 2;
		}

		return null == goodThingsData.getListBooks() ? 0 : position + 2;
	}

	/*
	 * 前两项为广告页和热销书籍
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type comes from the id rather than the position; convertView is ignored and
		// every row is inflated fresh.
		long id = getItemId(position);
		if (id == 1) {
			return createBannerView();
		} else if (id == 2) {
			return createBestSellersView();
		}

		View view = inflater.inflate(R.layout.good_things_book_item, null);
		BookInfo book = (BookInfo) this.getItem(position);

		// A position with no book returns the inflated layout unfilled, after writing a verbose
		// log line.
		if (null == book) {
			Log.v("janedoe", "(position, id): (" + position + ", " + id + ")");
			return view;
		}

		ImageView cover = (ImageView) view.findViewById(R.id.good_things_book_item_book_cover);
		imageLoader.loadImage(book.getCover(), cover);

		TextView name = (TextView) view.findViewById(R.id.good_things_book_item_book_name);
		name.setText(book.getName());

		TextView author = (TextView) view.findViewById(R.id.good_things_book_item_book_author);
		author.setText(book.getAuthor());

		TextView type = (TextView) view.findViewById(R.id.good_things_book_item_book_category);
		type.setText(book.getTypeString());

		TextView desc = (TextView) view.findViewById(R.id.good_things_book_item_book_summary);
		desc.setText(book.getDesc());

		TextView discountPrice = (TextView) view.findViewById(R.id.good_things_book_item_discount_price);
		// Both prices are divided by the balance_factor integer resource before formatting, the
		// same conversion BooksListAdapter uses.
		int balanceFactor = this.context.getResources().getInteger(R.integer.balance_factor);

		discountPrice.setText("￥" + AppUtils.formatFloat(book.getPrice() / balanceFactor));

		TextView originalPrice = (TextView) view.findViewById(R.id.good_things_book_item_original_price);
		originalPrice.setText("￥" + AppUtils.formatFloat(book.getOriginPrice() / balanceFactor));
		// Strike-through is added to the paint's other flags.
		originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		return view;
	}

}
