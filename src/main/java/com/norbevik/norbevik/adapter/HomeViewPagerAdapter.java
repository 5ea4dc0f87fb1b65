/*
 * Shows a fixed list of ready-built ImageViews as ViewPager pages. instantiateItem adds a view
 * from the list to the container and returns a view as the page key. isViewFromObject then matches
 * pages by identity, and destroyItem removes the view again.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮 播 图 适 配 器
 */

public class HomeViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageView> images;

    public HomeViewPagerAdapter(Context context, List<ImageView> imageViews){
        this.context = context;
        this.images = imageViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images!=null?images.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so a page must be detached when it leaves the pager's
        // range before instantiateItem adds it again. Because getCount equals the list size, the
        // modulo leaves the position unchanged; for example, 2 of 3 stays 2.
        position%=images.size();
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position%images.size();
        container.addView(images.get(index));
        return images.get(position);
    }
}
