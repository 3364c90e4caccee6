/*
 * Supplies list rows for book groups, each row showing a group's cover and name. loadThings turns
 * a path into a full activity url and starts an asynchronous GET, whose response goes to
 * BookThingsResponseHandler along with this adapter. The count, item and row methods all read the
 * package-visible items list, and refresh redraws the list after that list changes. While items is
 * null, the list shows no rows.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookGroup;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class BookThingsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /**
     * Raw list whose entries getView casts to BookGroup; null means nothing has been loaded yet.
     */
    ArrayList items;

    public BookThingsAdapter(Context _context) {
        context = _context;
        inflater = LayoutInflater.from(context);

        // Covers are decoded to the book cover dimensions and use the cache name thumbs with a
        // memory-cache share of 0.25. A default picture shows while each image loads.
        ImageCacheParams cacheParams = new ImageCacheParams(context, "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);

        imageLoader = new ImageLoader(context,
                context.getResources().getDimensionPixelSize(R.dimen.book_cover_width),
                context.getResources().getDimensionPixelSize(R.dimen.book_cover_height));
        imageLoader.setLoadingImage(R.drawable.book_things_default_img);
        imageLoader.setCacheParams(cacheParams);
        imageLoader.setImageFadeIn(false);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void loadThings(String url) {
        url = ApiUrls.activityUrl(url);

        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.get(url, new BookThingsResponseHandler(this));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id when it lies inside the list and 0 otherwise; for example,
        // position 5 in a 3-item list gives 0.
        return items == null || position < 0 || position >= items.size() ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so its image and title are overwritten only when a
        // BookGroup is found at this position.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.book_things_item, null);
        }

        BookGroup bookGroup = (BookGroup)getItem(position);
        if(bookGroup != null) {
            ImageView image = (ImageView)convertView.findViewById(R.id.book_things_item_image);
            imageLoader.loadImage(bookGroup.getCover(), image);

            TextView text = (TextView)convertView.findViewById(R.id.book_things_item_title);
            if(null != text) {
                text.setText(bookGroup.getName());
            }
        }

        return convertView;
    }
}
