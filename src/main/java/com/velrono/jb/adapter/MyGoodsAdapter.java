/*
 * Shows each map's "img" address as a picture in a grid cell, reusing cells through a ViewHolder
 * in the view tag.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;

import java.util.List;
import java.util.Map;

/**
 * Image grid of a goods' pictures, one map per image under "img". The rows look the same for
 * every type its callers pass ("1" in MyGoodsDetailActivity, "2" in AddGoodsActivity).
 */
public class MyGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public MyGoodsAdapter(Context context, List<Map<String, String>> list, String type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated once and its ImageView cached; a recycled cell reuses it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_goods, parent, false);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // centerCrop scales the image to fill the cell and trims the overflow, so pictures of
        // different shapes still fill cells of the same size.
        Glide.with(context).load(list.get(position).get("img")).centerCrop().into(holder.iv_img);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
    }
}
