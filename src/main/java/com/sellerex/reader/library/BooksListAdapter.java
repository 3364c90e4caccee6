/*
 * Binds a list of BookInfo objects to rows that show cover, name, author, summary and two prices.
 * The list arrives in one of two ways. loadBooks starts a request whose response handler writes
 * the books field directly and refreshes when the list is non-null. setBooks stores a list, after
 * which the caller must refresh. Covers go through an ImageLoader sized to the book cover
 * dimensions and backed by a memory cache.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

/**
 * 书籍列表的Adapter。
 */
public class BooksListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Written directly by BooksListResponseHandler; null means no data and yields zero rows.
	 */
	ArrayList books;

	ImageLoader imageLoader;

	public BooksListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// 载入封面
		ImageCacheParams cache = new ImageCacheParams(context, "thumbs");
		cache.setMemCacheSizePercent(0.25f);

		imageLoader = new ImageLoader(context,
				context.getResources()
						.getDimensionPixelSize(R.dimen.book_cover_width),
				context.getResources()
						.getDimensionPixelSize(R.dimen.book_cover_height));
		imageLoader.setLoadingImage(R.drawable.book_shadow);
		imageLoader.setCacheParams(cache);
		imageLoader.setImageFadeIn(false);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Returns at once; rows appear only after the response handler stores the parsed list and
	 * refreshes, and a failed request leaves the current list as it is.
	 */
	public void loadBooks(String skey, String typeId) {
		final String url = ApiUrls.typeListUrl(skey, typeId);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.get(url, new BooksListResponseHandler(this));
	}

	/**
	 * Does not notify the list view; call refresh afterwards, as TopListActivity does.
	 */
	public void setBooks(ArrayList books) {
		this.books = books;
	}

	@Override
	public int getCount() {
		return this.books == null ? 0 : this.books.size();
	}

	@Override
	public Object getItem(int position) {
		return this.books == null ? null : this.books.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (this.books == null) {
			return 0;
		}

		// Falls back to 0 when the list holds a null entry.
		BookInfo book = (BookInfo) this.getItem(position);
		return book == null ? 0 : book.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Rows are recycled, so each field below is set again on every call; when the item is null
		// a recycled row keeps its previous content.
		if (null == convertView) {
			view = this.inflater.inflate(R.layout.books_list_item, null);
		} else {
			view = convertView;
		}

		BookInfo book = (BookInfo) this.getItem(position);
		if (null != book) {
			ImageView cover = (ImageView) view
					.findViewById(R.id.books_list_item_book_cover);
			if (null != imageLoader) {
				imageLoader.loadImage(book.getCover(), cover);
			}

			TextView name = (TextView) view
					.findViewById(R.id.books_list_item_book_name);
			if (null != name) {
				name.setText(book.getName());
			}

			TextView author = (TextView) view
					.findViewById(R.id.books_list_item_book_author);
			if (null != author) {
				author.setText(book.getAuthor());
			}

			TextView desc = (TextView) view
					.findViewById(R.id.books_list_item_book_summary);
			if (null != desc) {
				desc.setText(book.getDesc());
			}

			// Stored prices are divided by the balance_factor integer resource before formatting;
			// for instance a price of 1200 with a factor of 100 passes 12 to formatFloat.
			int balanceFactor = this.context.getResources()
					.getInteger(R.integer.balance_factor);

			TextView discountPrice = (TextView) view
					.findViewById(R.id.books_list_item_book_discount_price);
			if (null != discountPrice) {
				discountPrice.setText(
						AppUtils.formatFloat(book.getPrice() / balanceFactor));
			}

			TextView originalPrice = (TextView) view
					.findViewById(R.id.books_list_item_book_original_price);
			if (null != originalPrice) {
				// Strike-through is added to the paint's other flags.
				originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				originalPrice.setText(AppUtils
						.formatFloat(book.getOriginPrice() / balanceFactor));
			}
		}

		return view;
	}

}
