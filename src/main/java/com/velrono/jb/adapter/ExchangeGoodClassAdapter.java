/*
 * Fills grid cells from string maps, each with a name and an image loaded by Glide, and reuses
 * cells through a ViewHolder. The inflater is made once in the constructor and used for every new
 * cell. A tap starts ExchangeMainListActivity with the class id as the "id" extra.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.ExchangeMainListActivity;

import java.util.List;
import java.util.Map;

/**
 * Class grid of the exchange page (className, path, id, type), in the item_goods_class cells of
 * GoodClassAdapter. A tap opens the exchange goods of that class.
 */
public class ExchangeGoodClassAdapter extends BaseAdapter {
    private List<Map<String, String>> goodsList;
    private Context context;
    private final LayoutInflater inflater;

    public ExchangeGoodClassAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.goodsList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder starts as null, but both branches assign it, so it is set before use.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_class, parent, false);
            holder = new ViewHolder();
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.goods_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(goodsList.get(position).get("className"));
        Glide.with(context).load(goodsList.get(position).get("path")).into(holder.iv_goods);
        // A new listener on each bind captures this call's position, so a reused cell opens the
        // class it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so the context given to the constructor should be an
                // Activity.
                Intent intent = new Intent(context, ExchangeMainListActivity.class);
                intent.putExtra("id", goodsList.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods;//分类图像
        TextView tv_name;
    }
}
