/*
 * Feeds purchase-record rows to a list view from maps keyed by orderNo, addTime, photo, goodsName,
 * price, number, totalPrice, storeName and phone. getView inflates item_purchase_records only when
 * no recycled view is given, keeps the nine child views in a ViewHolder tag and rebinds them all
 * from the row at each call. The rows are display-only and get no click listener.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;

import java.util.List;
import java.util.Map;

/**
 * 进货 purchase records: order number and time, the goods, unit price, quantity and total, and the
 * supplying store with its phone.
 */
public class PurchaseRecordsAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public PurchaseRecordsAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with attachToRoot false lets the list attach the row itself. The holder stored
        // as the tag saves the findViewById lookups when the view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_records, parent, false);
            holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.total_price = (TextView) convertView.findViewById(R.id.total_price);
            holder.store_name = (TextView) convertView.findViewById(R.id.store_name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fixed prefixes are added to the stored values. For example, price 12.5, number 3 and
        // totalPrice 37.5 show as ¥12.5, *3 and 合计 ¥37.5. A missing key in a concatenated field
        // shows as the text null.
        holder.order_number.setText("订单号：" + list.get(position).get("orderNo"));
        holder.time.setText(list.get(position).get("addTime"));
        // Glide loads the photo URL asynchronously into the cached ImageView, with the request
        // tied to the context.
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_goods);
        holder.goods_name.setText(list.get(position).get("goodsName"));
        holder.price.setText("¥" + list.get(position).get("price"));
        holder.number.setText("*" + list.get(position).get("number"));
        holder.total_price.setText("合计 ¥" + list.get(position).get("totalPrice"));
        holder.store_name.setText(list.get(position).get("storeName"));
        holder.phone.setText("电话：" + list.get(position).get("phone"));
        return convertView;
    }

    /**
     * Caches the nine child views of one row for reuse on recycling.
     */
    class ViewHolder {
        ImageView iv_goods;
        TextView order_number, time, goods_name, price, number, total_price, store_name, phone;
    }
}
