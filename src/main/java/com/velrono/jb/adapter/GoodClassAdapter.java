/*
 * Fills a grid of goods categories. Each cell shows a circular image from "path" and the
 * "className" text. Tapping a cell parses its "id": a value of zero or less opens SortActivity
 * with type "1", and a positive value opens MainListActivity with the category's title, id and
 * type. HomeAdapter builds one of these adapters for the category grid in its header row.
 */
package com.velrono.jb.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.MainListActivity;
import com.velrono.jb.activity.SortActivity;
import com.velrono.jb.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class GoodClassAdapter extends BaseAdapter {
    private List<Map<String, String>> goodsList;
    private FragmentActivity context;
    private final LayoutInflater inflater;

    public GoodClassAdapter(FragmentActivity context, List<Map<String, String>> list) {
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
        ViewHolder holder = null;

        // Inflates a cell and finds its two views only when there is nothing to recycle. Otherwise
        // it reuses the holder kept in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_class, parent, false);
            holder = new ViewHolder();
            holder.iv_goods = (CircleImageView) convertView.findViewById(R.id.goods_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(goodsList.get(position).get("className"));
        // The image comes from the "path" key, not "photo" as in the goods adapters.
        Glide.with(context).load(goodsList.get(position).get("path")).into(holder.iv_goods);

        // The listener is set on the whole cell and replaced on each bind, so it always uses the
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException if "id" is missing or not a whole number.
                // For example, "0" or "-1" leads to SortActivity, and "12" leads to
                // MainListActivity.
                int id = Integer.parseInt(goodsList.get(position).get("id"));
                if (id <= 0) {
                    Intent intent = new Intent(context, SortActivity.class);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MainListActivity.class);
                    intent.putExtra("title", goodsList.get(position).get("className"));
                    intent.putExtra("id", goodsList.get(position).get("id"));
                    // The category's own "type" string is passed on unchanged. The SortActivity
                    // branch sends a fixed "1" instead.
                    intent.putExtra("type", goodsList.get(position).get("type"));
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        CircleImageView iv_goods;//商品图像
        TextView tv_name;
    }
}
