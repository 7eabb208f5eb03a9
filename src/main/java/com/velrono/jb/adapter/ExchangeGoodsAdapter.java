/*
 * Shows goods that can be exchanged. Each row map gives igExchangeCount, name, price, photo and
 * id. A bind writes the exchange count, the name and the price with the "月亮" suffix, then loads
 * the photo center-cropped with GlideRoundTransform(context, 7). Tapping a row opens
 * GoodsDetailsActivity with the item id and type "2".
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
import com.bumptech.glide.RequestManager;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;
import com.velrono.jb.util.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class ExchangeGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    //Glide请求Builder
    private RequestManager glideRequest;

    public ExchangeGoodsAdapter(Context context, List<Map<String, String>> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exchange_goods, parent, false);
            holder = new ViewHolder();
            holder.exchange_number = (TextView) convertView.findViewById(R.id.exchange_number);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // igExchangeCount "12" shows as "已兑换12件". A missing key shows "null", because Java string
        // concatenation turns null into "null".
        holder.exchange_number.setText("已兑换" + list.get(position).get("igExchangeCount") + "件");
        holder.goods_name.setText(list.get(position).get("name"));
        holder.price.setText(list.get(position).get("price") + "月亮");

        // The Glide request is tied to context, so image loads follow that context's lifecycle.
        glideRequest = Glide.with(context);
        glideRequest.load(list.get(position).get("photo")).centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(holder.goods_img);
        // The listener is set on each bind so a recycled row opens the item at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", list.get(position).get("id"));
                // Type "2" is passed to GoodsDetailsActivity with the item id.
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView exchange_number, goods_name, price;
        ImageView goods_img;
    }
}
