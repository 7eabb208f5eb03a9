package com.velrono.jb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Header image pager of the goods detail, one Glide image per URL.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;

    public ViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        // A copy: the caller clears its list on every reload before it sets a new adapter, and a
        // pager whose count changes without notifyDataSetChanged throws.
        this.urls = new ArrayList<>(urls);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(urls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
