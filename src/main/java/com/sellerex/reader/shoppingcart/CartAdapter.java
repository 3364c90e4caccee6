/*
 * Feeds the shopping cart's book list to a ListView, one row per BookInfo. The constructor builds
 * an image loader sized to the cover dimensions. getView reuses rows, fills in the name, the
 * author and the two prices, and asks the loader for the cover. Prices are shown after dividing by
 * the balance_factor integer resource, the same factor the cart screen uses for its total.
 */
package com.sellerex.reader.shoppingcart;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {

    /**
     * Raw list of BookInfo objects; it may be null, which getCount and getItem treat as an empty
     * list.
     */
    private ArrayList books;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;

    public CartAdapter(Context context, ArrayList books) {
        this.books = books;
        this.context = context;

        inflater = LayoutInflater.from(context);

        // Thumbnail cache named thumbs, with its memory share set to 0.25. The loader is given the
        // cover width and height, shows book_shadow while loading and does not fade covers in.
        ImageCacheParams cacheParams = new ImageCacheParams(this.context, "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);

        imageLoader = new ImageLoader(this.context, this.context.getResources()
                .getDimensionPixelSize(R.dimen.book_cover_width),
                this.context.getResources().getDimensionPixelSize(R.dimen.book_cover_height));
        imageLoader.setLoadingImage(R.drawable.book_shadow);
        imageLoader.setCacheParams(cacheParams);
        imageLoader.setImageFadeIn(false);
    }

    @Override
    public int getCount() {
        return this.books != null ? this.books.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null instead of throwing for a null list or a position outside 0..size-1, so
        // getView can skip that row.
        return (this.books == null || i < 0 || i >= this.books.size()) ? null : books.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v;
        // Recycled rows are reused as they are, so every field below is overwritten when a book
        // exists; a null book leaves the recycled row's old contents in place.
        v = convertView == null ?
                inflater.inflate(R.layout.books_list_item, null) : convertView;

        BookInfo bi = (BookInfo)getItem(i);
        if (bi != null) {
            TextView bookName = (TextView)v.findViewById(R.id.books_list_item_book_name);
            bookName.setText(bi.getName());

            TextView bookAuthor = (TextView)v.findViewById(R.id.books_list_item_book_author);
            bookAuthor.setText(bi.getAuthor());

            TextView bookDiscountPrice = (TextView)v.findViewById(
                    R.id.books_list_item_book_discount_price);
            int balanceFactor = context.getResources().getInteger(R.integer.balance_factor);
            bookDiscountPrice.setText(AppUtils.formatFloat(bi.getPrice() / balanceFactor));

            TextView bookOriginalPrice = (TextView)v.findViewById(
                    R.id.books_list_item_book_original_price);
            bookOriginalPrice.setText(AppUtils.formatFloat(bi.getOriginPrice() / balanceFactor));
            // Strike-through is added to the paint's other flags.
            bookOriginalPrice.getPaint().setFlags(bookOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            ImageView bookCover = (ImageView)v.findViewById(R.id.books_list_item_book_cover);
            imageLoader.loadImage(bi.getCover(), bookCover);
        }

        return v;
    }

}
