/*
 * Custom ViewGroup that shows the reading history four book covers at a time. init builds the four
 * cover views and one image loader. refreshCovers fills the covers from the ReadHistory given
 * through setHistoryManager, using page to choose which block of four entries to show; nextPage,
 * previousPage and resetPage change page and refresh. onMeasure and onLayout place the covers in
 * an overlapping, centered row along the bottom edge.
 */
package com.sellerex.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.ReadHistory;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.reader.view.BookCoverImageView;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class HistoryListView extends ViewGroup {
	
	/**
	 * Zero-based index of the block of four history entries currently shown.
	 */
	private int page;
	
	private int coverWidth;
	private int coverOverlay;
	private int coverBottomDelta;
	
    private BookCoverImageView covers[];
    private ImageLoader coverLoader;
    
    UserAccount user;
    ReadHistory historyManager;
    
    public HistoryListView(Context context) {
    	super(context);
    	init();
    }
    
    public HistoryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
    	// Guards against building the covers a second time; every constructor calls init.
    	if (covers != null) {
    		Log.v("jdoe", "cover views are not null???");
    		return;
    	}
    	coverOverlay = this.getResources().getDimensionPixelSize(R.dimen.history_cover_overlay);
		coverBottomDelta = this.getResources().getDimensionPixelSize(R.dimen.history_cover_bottom_delta);
    	coverWidth = this.getResources()
    			.getDimensionPixelSize(R.dimen.history_cover_width);
    	
    	int coverHeight = this.getResources()
    			.getDimensionPixelSize(R.dimen.history_cover_height);
    	
    	// Odd-indexed covers use this taller height, so the row alternates between the two
    	// heights.
    	int coverHeightSlant = coverHeight + this.getResources()
    			.getDimensionPixelSize(R.dimen.history_cover_height_delta);
    	
    	covers = new BookCoverImageView[4];

		for (int i = 0; i < covers.length; ++i) {
			covers[i] = new BookCoverImageView(getContext());
			covers[i].setImageResource(R.drawable.book_default_cover);
			covers[i].setCornerRadius(R.dimen.book_cover_corner_radius);
			covers[i].setShowNewTag(false);
			// Covers start hidden and become visible only once refreshCovers assigns a book to
			// them.
			covers[i].setVisibility(View.INVISIBLE);
			
			int height;
			if ((i & 1) == 1) {
				height = coverHeightSlant;
			} else {
				height = coverHeight;
			}
			
			LayoutParams params = new LayoutParams(coverWidth, height);
			
			this.addView(covers[i], params);
		}
		
		
		
		// Thumbnails use a cache named "thumbs" with a memory cache size percent of 0.25. Fade-in
		// is off, so page flips swap the images at once.
		ImageCacheParams cache = new ImageCacheParams(this.getContext(), "thumbs");
		cache.setMemCacheSizePercent(0.25f);
		coverLoader = new ImageLoader(getContext(),
				getResources().getDimensionPixelSize(
						R.dimen.book_detail_cover_width), getResources().getDimensionPixelSize(R.dimen.book_detail_cover_height));
		coverLoader.setLoadingImage(R.drawable.book_shadow);
		coverLoader.setCacheParams(cache);
		coverLoader.setImageFadeIn(false);
		
		// During construction historyManager is still null, so this call returns at once. The
		// owner must call setHistoryManager and then refreshCovers.
		refreshCovers();
    }
    
    public void refreshCovers() {
    	if (this.historyManager == null) {
    		return;
    	}

    	ArrayList books = this.historyManager.getHistory();
    	
    	for (int i = 0; i < this.covers.length; ++i) {
    		// Slot i of page p shows history entry p*4+i; e.g. page 1, slot 2 shows entry 6.
    		int bookIndex = page * 4 + i;
    		
    		if (books != null && bookIndex < books.size()) {
    			BookInfo book = (BookInfo)books.get(bookIndex);
    			// Entries with a negative id show the bundled default cover instead of a loaded
    			// image.
    			if (book.getId() < 0) {
    				covers[i].setImageResource(R.drawable.book_default_0_cover);
    			} else {
    				coverLoader.loadImage(((BookInfo)books.get(bookIndex)).getCover(), covers[i]);
    			}
    			
    			covers[i].setVisibility(View.VISIBLE);
    			// Attaches the BookInfo to the cover view under the book_item_cover key, next to
    			// its click listener.
    			covers[i].setTag(R.id.book_item_cover, books.get(bookIndex));
    			covers[i].setOnClickListener(new HistoryItemClickListener(this));
    		} else {
    			covers[i].setVisibility(View.INVISIBLE);
    			covers[i].setTag(null);
    		}
    	}
    }
    
    public void nextPage() {
    	if (this.historyManager == null) {
    		return;
    	}

    	ArrayList books = this.historyManager.getHistory();
    	
    	if (books == null) {
    		return;
    	}
    	
    	// end becomes the last page index, ceil(size / 4) - 1. For 9 books it is 2 + 1 - 1 = 2, so
    	// pages 0 to 2; an empty history gives -1, so page never advances.
    	int end = books.size() / 4;
    	
    	if (books.size() % 4 > 0) {
    		end += 1;
    	}
    	
    	end -= 1;
    	
    	if (page < end) {
    		this.page += 1;
    		refreshCovers();
    	}
    }
    
    public void previousPage() {
    	if (this.historyManager == null) {
    		return;
    	}

    	if (historyManager.getHistory() == null) {
    		return;
    	}
    	
    	if (this.page > 0) {
    		this.page -= 1;
    		refreshCovers();
    	}
    }
    
    public void resetPage() {
    	this.page = 0;
    	this.refreshCovers();
    }
    
    public void reload() {
    	this.refreshCovers();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	
    	// Centers a row whose covers overlap by coverOverlay, so the row is 4 * coverWidth - 3 *
    	// coverOverlay wide. E.g. a width of 1080 with cover 200 and overlap 40 gives a 680-wide
    	// row starting at x = 200.
    	int startX = (getMeasuredWidth() - (4 * coverWidth - 3 * coverOverlay)) / 2;
    	
    	for (int i = 0; i < covers.length; ++i) {
    		// Bottom-aligns each cover, then pushes it coverBottomDelta pixels lower, so covers of
    		// both heights share one bottom line.
    		int top = getMeasuredHeight() - covers[i].getMeasuredHeight() + coverBottomDelta;
    		covers[i].layout(startX, top, startX + covers[i].getMeasuredWidth(), top + covers[i].getMeasuredHeight());
    		
    		startX += (covers[i].getMeasuredWidth() - coverOverlay);
    	}
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The children's LayoutParams have fixed sizes, so each child measures at coverWidth by
        // its own height before onLayout reads those sizes.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        
        // super.onMeasure sets this view's own size from the incoming specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void setHistoryManager(ReadHistory historyManager) {
    	this.historyManager = historyManager;
    }

    public void setUser(UserAccount user) {
    	this.user = user;
    }
    
}
