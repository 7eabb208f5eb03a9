/*
 * Backs an order list view whose rows are string maps keyed by orderId, orderStatus, photo,
 * goodsName, price, number, totalPrice, time and id. getView inflates item_order_list only when no
 * recycled view is given, keeps the child views in a ViewHolder tag, then fills them from the row
 * at that position and attaches a click listener. The list is stored by reference, so after the
 * caller changes it the adapter needs notifyDataSetChanged.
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
import com.velrono.jb.activity.OrderParticularsActivity;

import java.util.List;
import java.util.Map;

/**
 * Exchange orders (priced in 月亮). Tapping a row opens OrderParticularsActivity with the row's id
 * and type "1" (type "2" is the exchange-success page, which passes an order number instead).
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    private String type;

    public OrderListAdapter(Context context, List<Map<String, String>> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Row count is the live size of the caller's list, read again on every layout pass.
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
        // A null convertView means no recycled row is available. The layout is inflated against
        // parent for its layout params, with attachToRoot false because the list attaches the row
        // itself, and the child views are cached in the tag so later reuses skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
            holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.total_price = (TextView) convertView.findViewById(R.id.total_price);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            // On a recycled row the holder from its first inflation is reused, so every field
            // below is set again for the new position.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.order_number.setText("订单号：" + list.get(position).get("orderId"));
        // Every row must carry orderStatus because equals is called on it directly. Codes 0 to 4
        // each pick one fixed label.
        String status = list.get(position).get("orderStatus");
        if (status.equals("0")) {
            holder.status.setText("待发货");
        } else if (status.equals("1")) {
            holder.status.setText("待收货");
        } else if (status.equals("2")) {
            holder.status.setText("待评价");
        } else if (status.equals("3")) {
            holder.status.setText("已完成");
        } else if (status.equals("4")) {
            holder.status.setText("已取消");
        }
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_goods);
        holder.goods_name.setText(list.get(position).get("goodsName"));
        // Values are shown as stored, with the 月亮 unit appended and no arithmetic done here. For
        // example, price 50, number 2 and totalPrice 100 render as 50月亮, *2 and 合计 100月亮.
        holder.price.setText(list.get(position).get("price") + "月亮");
        holder.number.setText("*" + list.get(position).get("number"));
        holder.total_price.setText("合计 " + list.get(position).get("totalPrice") + "月亮");
        holder.time.setText(list.get(position).get("time"));

        // A new listener replaces the old one on every bind, so a recycled row opens the detail
        // for the position it now shows, captured through the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderParticularsActivity.class);
                intent.putExtra("id", list.get(position).get("id"));
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so binding a recycled row needs no findViewById.
     */
    class ViewHolder {
        ImageView iv_goods;
        TextView order_number, status, goods_name, price, number, total_price, time;
    }
}
