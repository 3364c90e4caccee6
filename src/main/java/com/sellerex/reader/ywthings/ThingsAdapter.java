package com.sellerex.reader.ywthings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.OnlineBook;
import com.sellerex.yiwenbook.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Each row shows a cover and the book title. A cover missing from the things directory is
 * requested from book.getUrl(). The items list is used as given, not copied.
 */
public class ThingsAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private ArrayList items;

    private AsyncHttpClient httpClient;

    public ThingsAdapter(Context context, ArrayList items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        httpClient = new AsyncHttpClient();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineBook book = (OnlineBook) getItem(position);

        // Inflates only when no recycled row is given. A recycled row shows the placeholder until
        // this book's cover is set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ywthings_list_item, null);
        }
        ImageView itemImage = (ImageView) convertView.findViewById(R.id.ywthings_item_image);
        itemImage.setImageResource(R.drawable.ywthings_default_image);
        // The cache path is the things directory plus the cover key. For example, directory "/x"
        // and key "a.jpg" give "/x/a.jpg". The row's tag names the cover it now waits for.
        String fullKey = StorageUtils.getThingsDir() + "/" + book.getCoverKey();
        itemImage.setTag(fullKey);
        if (!StorageUtils.fileExists(fullKey)) {
            File coverFile = new File(fullKey);
            ImageDownloadHandler handler = new ImageDownloadHandler(this, coverFile, itemImage);
            httpClient.get(context, book.getUrl(), handler);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(fullKey);
            if (bitmap != null) {
                itemImage.setImageBitmap(bitmap);
            } else {
                // Cached file cannot be decoded; remove it so it is fetched again
                StorageUtils.deleteFile(fullKey);
            }
        }

        TextView itemName = (TextView) convertView.findViewById(R.id.ywthings_item_name);
        itemName.setText(book.getTitle());

        return convertView;
    }
}
