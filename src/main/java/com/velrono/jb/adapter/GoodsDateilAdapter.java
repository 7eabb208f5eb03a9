/*
 * Shows a list of image addresses as rows, passing each string straight to Glide. The row's
 * ImageView is cached in a ViewHolder on the recycled view.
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

/**
 * Detail images of a goods, one image per row at full width (item_goods_detail_img).
 */
public class GoodsDateilAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public GoodsDateilAdapter(Context context, List<String> list) {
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
        // Only a new row is inflated and searched; a recycled row reuses the ImageView held in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_img, parent, false);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loading on every bind lets Glide drop a reused row's earlier request, so the row ends
        // with the image for its current position.
        Glide.with(context).load(list.get(position)).into(holder.iv_img);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
    }
}
