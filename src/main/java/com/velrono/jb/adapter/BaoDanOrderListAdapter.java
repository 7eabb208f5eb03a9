/*
 * Lists a user's orders from maps keyed goodsName, totalPrice, freeTotalPrice, number, addTime,
 * photo, orderStatus and id. Each bind fills the row's texts and image, turns orderStatus codes
 * "0" to "3" into status labels, and picks the amount shown in shou_price from the static
 * PersonFragment.usertype. Tapping a row opens BaoDanOrderParticularsActivity with that order's
 * id.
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
import com.velrono.jb.activity.BaoDanOrderParticularsActivity;
import com.velrono.jb.fragment.PersonFragment;

import java.util.List;
import java.util.Map;

public class BaoDanOrderListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    private String type;

    public BaoDanOrderListAdapter(Context context, List<Map<String, String>> list, String type) {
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
        // The holder caches the row's views on first inflation, and recycled rows take it back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baodan_order_list, parent, false);

            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.jinhuoprice = (TextView) convertView.findViewById(R.id.jinhuoprice);
            // The status label lives in the view with id has_dismiss.
            holder.status = (TextView) convertView.findViewById(R.id.has_dismiss);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.shou_price = (TextView) convertView.findViewById(R.id.shou_price);
            holder.number = (TextView) convertView.findViewById(R.id.number);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goods_name.setText(list.get(position).get("goodsName"));
        holder.jinhuoprice.setText("订单总价 ¥" + list.get(position).get("totalPrice"));
        // usertype "0" shows totalPrice and "1" shows freeTotalPrice. Any other value leaves
        // shou_price untouched, so a recycled row keeps the amount of the row it showed before.
        if (PersonFragment.usertype.equals("0")) {
            holder.shou_price.setText("月亮 "+list.get(position).get("totalPrice"));
        } else if (PersonFragment.usertype.equals("1")) {
            holder.shou_price.setText("月亮 "+list.get(position).get("freeTotalPrice"));
        }
        // For example, number "2" is shown as "*2".
        holder.number.setText("*" + list.get(position).get("number"));
        holder.time.setText(list.get(position).get("addTime"));
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_goods);
        String status = list.get(position).get("orderStatus");
        // Only codes "0" to "3" set a label. Other codes leave the label from the row's previous
        // use.
        if (status.equals("0")) {
            holder.status.setText("待支付");
        } else if (status.equals("1")) {
            holder.status.setText("已完成");
        } else if (status.equals("2")) {
            holder.status.setText("审核通过");
        } else if (status.equals("3")) {
            holder.status.setText("未通过");
        }

        // The click listener is replaced on every bind so it opens the order at this position, not
        // a recycled one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BaoDanOrderParticularsActivity.class);
                intent.putExtra("id", list.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods;
        TextView goods_name, shou_price, jinhuoprice, status, number, time;
    }
}
