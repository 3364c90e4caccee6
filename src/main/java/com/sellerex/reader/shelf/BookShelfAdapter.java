/*
 * Binds BookInfo items to shelf cells, each showing the name, a new tag for unread books, a cover
 * and a delete button that is visible only in edit mode. Covers load through an ImageLoader sized
 * to the book cover dimensions, backed by a "thumbs" cache with its memory share set to 0.25.
 * Negative ids instead get a bundled drawable. Delete taps go to a DeleteClickListener, which
 * removes the item from this adapter and then informs the registered OnBookDeleteListener.
 */
package com.sellerex.reader.shelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.view.BookCoverImageView;
import com.sellerex.reader.view.widget.ItemAdapter;
import com.sellerex.yiwenbook.R;

import java.util.List;

public class BookShelfAdapter extends ItemAdapter {

    private ImageLoader coverLoader;
    
    private boolean editMode;
    
    private Context context;
    
    /**
     * Package-private so DeleteClickListener can read it; when it is null, deletes happen without
     * a callback.
     */
    OnBookDeleteListener listener;

    public BookShelfAdapter(Context context, List items, int cellLayoutId) {
        super(context, items, cellLayoutId);
        this.context = context;
        ImageCacheParams imgCache = new ImageCacheParams(this.context, "thumbs");
        imgCache.setMemCacheSizePercent(0.25f);
        coverLoader = new ImageLoader(this.context,
                this.context.getResources().getDimensionPixelSize(R.dimen.book_cover_width),
                this.context.getResources().getDimensionPixelSize(R.dimen.book_cover_height));
        // This drawable shows in the cell while a cover is still loading.
        coverLoader.setLoadingImage(R.drawable.book_shadow);
        coverLoader.setCacheParams(imgCache);
        coverLoader.setImageFadeIn(false);
    }
    
    public void setOnDeleteListener(OnBookDeleteListener l) {
    	listener = l;
    }
    
    public void setEditMode(boolean editMode) {
    	// Cells are not redrawn here; the flag takes effect as getView next binds each cell.
    	this.editMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Recycled views are reused; a cell is inflated only when none is passed in.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.book_item, null);
        }
        BookInfo b = (BookInfo) getItem(position);
        if (b != null) {
            ((TextView) v.findViewById(R.id.book_item_name)).setText(b.getName());

            BookCoverImageView img = (BookCoverImageView) v.findViewById(R.id.book_item_cover);
            img.setShowNewTag(!b.isHasRead());

            // negative ids mark the bundled default book
            if (b.getId() < 0) {
                img.setImageResource(R.drawable.book_default_0_cover);
            } else {
                coverLoader.loadImage(b.getCover(), img);
            }
            
            ImageView iv = (ImageView) v.findViewById(R.id.book_item_delete);
            iv.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            
            // A fresh listener is set on every bind, so a recycled cell's button captures its
            // current position rather than an old one.
            iv.setOnClickListener(new DeleteClickListener(this, position));
        }
        return v;
    }

}
