/*
 * Pages a list of books two at a time in a ViewPager banner. Each page inflates a layout with two
 * images and loads their covers through a shared ImageLoader. Each image is tagged with its
 * BookInfo and given a click listener that opens that book's detail. startAutoScroll posts a
 * repeating task on the main thread that advances the pager and wraps back to the first page.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class GoodThingsBannerAdapter extends PagerAdapter {

    private ArrayList books;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GoodThingsBannerAdapter(Context context, ArrayList books) {
        this.inflater = LayoutInflater.from(context);
        this.books = books;

        ImageCacheParams cacheParams = new ImageCacheParams(context, "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);

        imageLoader = new ImageLoader(context,
                context.getResources().getDimensionPixelSize(R.dimen.book_cover_width),
                context.getResources().getDimensionPixelSize(R.dimen.book_cover_height));
        imageLoader.setLoadingImage(R.drawable.book_shadow);
        imageLoader.setCacheParams(cacheParams);
        imageLoader.setImageFadeIn(false);
    }

    @Override
    public int getCount() {
        // The page count is the book count halved and rounded up; for example, 5 books give 2
        // pages plus 1 for the remainder, so 3 pages.
        int num = books.size()/2;
        if(books.size()%2 > 0) {
            ++num;
        }
        return num;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.good_things_banner_pager, null);

        // Page n holds indexes 2n and 2n+1. With 5 books, page 2 gets index 4 on the left and no
        // right book, because 5 is not below the size.
        BookInfo bookLeft = (BookInfo)books.get(position*2);
        BookInfo bookRight = null;
        if(position*2+1 < books.size()) {
            bookRight = (BookInfo)books.get(position*2+1);
        }

        ImageView image = (ImageView)layout.findViewById(R.id.good_things_banner_pager_image0);
        imageLoader.loadImage(bookLeft.getCover(), image);
        image.setTag(R.id.good_things_banner_book_tag, bookLeft);
        image.setOnClickListener(new BannerLeftClickListener(this));

        image = (ImageView)layout.findViewById(R.id.good_things_banner_pager_image1);
        if(bookRight != null) {
            imageLoader.loadImage(bookRight.getCover(), image);
            image.setTag(R.id.good_things_banner_book_tag, bookRight);
            image.setOnClickListener(new BannerRightClickListener(this));
        } else {
            // INVISIBLE keeps the empty slot's space, so a lone left book stays where it is.
            image.setVisibility(View.INVISIBLE);
        }

        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Moves the pager on a page every few seconds, back to the first page after the last.
     */
    public void startAutoScroll(final ViewPager pager) {
        // Each call starts its own loop, and nothing in this class removes the posted task. It
        // therefore keeps rescheduling itself every 5000 ms while the main looper runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check prevents a modulo by zero when there are no books. With 3 pages, page
                // 2 advances to (2+1)%3 = 0.
                if(getCount() > 0) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount());
                }
                handler.postDelayed(this, 5000);
            }
        }, 5000);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the inflated layout itself, so an identity check matches each
        // page to its view.
        return v==o;
    }

}
