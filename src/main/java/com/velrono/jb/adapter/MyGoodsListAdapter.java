/*
 * Builds rows for a seller's goods from string maps. Each row shows a picture loaded by Glide, the
 * name, the price with a ¥ prefix, the service fee read from "free", and a status label from
 * goodsStatus. The type given to the constructor is not shown in the row; it is only forwarded in
 * the tap intent with the row's id.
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
import com.velrono.jb.activity.MyGoodsDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * The seller's own goods. goodsStatus "0" 已上架, "1" 已下架, "-1" 审核中, "-2" 未通过 (then with the
 * reason). Tapping a row opens MyGoodsDetailActivity with this list's type and the goods id.
 */
public class MyGoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    private String type;

    public MyGoodsListAdapter(Context context, List<Map<String, String>> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mygoods_list, parent, false);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.fuwufei = (TextView) convertView.findViewById(R.id.fuwufei);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.reason = (TextView) convertView.findViewById(R.id.reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_goods);
        holder.goods_name.setText(list.get(position).get("name"));
        // Values are joined as text, e.g. price "12.50" shows ¥12.50 and free "3" shows 服务费 3.
        holder.price.setText("¥" + list.get(position).get("price"));
        holder.fuwufei.setText("服务费 " + list.get(position).get("free"));
        String status = list.get(position).get("goodsStatus");
        // The reason is hidden first on every bind because rows are recycled. A row that last
        // showed a rejected goods would otherwise keep its reason visible when reused for a listed
        // one.
        holder.reason.setVisibility(View.GONE);
        // A status outside the four codes sets no label, so the status view keeps the text it
        // already had.
        if (status.equals("0")) {
            holder.status.setText("已上架");
        } else if (status.equals("1")) {
            holder.status.setText("已下架");
        } else if (status.equals("-1")) {
            holder.status.setText("审核中");
        } else if (status.equals("-2")) {
            // Only the rejected case shows the reason, e.g. reason "x" shows 原因：x.
            holder.status.setText("未通过");
            holder.reason.setVisibility(View.VISIBLE);
            holder.reason.setText("原因：" + list.get(position).get("reason"));
        }

        // The listener is set on each bind so that it captures this call's position and sends the
        // id of the goods the row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyGoodsDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", list.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods;
        TextView goods_name, price, fuwufei, status, reason;
    }
}
