/*
 * Shows a list of image names as swipeable pages: each page is a freshly inflated image view whose
 * picture is loaded from a fixed media host prefix joined with that page's name. The page is added
 * to the pager container and removed again when the pager discards it.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.image.ApiClient;

public class AlbumPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] images;

    public AlbumPagerAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so that addView below adds it exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview2, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        ApiClient.loadImage("http://media.example/" + images[position], imageView, 0, 0);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison
        // matches them.
        return view == object;
    }

}
