/*
 * Shows exchangeable goods in a RecyclerView, with one card for each map in the list passed to the
 * constructor. Each card shows the map's photo, name and price. A tap on a card opens
 * GoodsDetailsActivity with that item's id and the type "2". The adapter keeps the caller's list
 * rather than a copy, so counting and binding read its current contents, and changes appear only
 * after the usual RecyclerView notify calls.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;

import java.util.List;
import java.util.Map;

public class ExchangeMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, String>> mDataset;
    private String type;


    public ExchangeMainListAdapter(Context mContext, List<Map<String, String>> myDataset) {
        mDataset = myDataset;
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
            // Inflates item_exchange_mainlist without attaching it, because RecyclerView adds the
            // view to the parent itself. Every row uses this one holder type.
            View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_mainlist, parent,
                 false);
             ViewHolder2 vh = new ViewHolder2(view);
             return vh;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {

        // The cast holds because onCreateViewHolder only ever creates ViewHolder2.
        final ViewHolder2 holder2 = (ViewHolder2) holder;

        Glide.with(context).load(mDataset.get(position).get("photo")).centerCrop().into(holder2.iv_goods);

        holder2.goods_name.setText(mDataset.get(position).get("name"));

        // The price gets a text suffix, so a price of "30" shows as "30月亮".
        holder2.price.setText(mDataset.get(position).get("price")+"月亮");
        holder2.goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goodsintent = new Intent(context, GoodsDetailsActivity.class);
                // Reads the map at the position captured when this card was bound, so the id sent
                // is that row's id.
                goodsintent.putExtra("id", mDataset.get(position).get("id"));
                goodsintent.putExtra("type", "2");
                context.startActivity(goodsintent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        public ImageView iv_goods;//商品图像
        public TextView goods_name;//商品名称
        public TextView price;//价格
        public LinearLayout goods;//选中效果

        /**
         * Looks up the card's views once, so binding does not search the layout again on each
         * scroll.
         */
        public ViewHolder2(View v) {
            super(v);
            iv_goods = (ImageView) v.findViewById(R.id.iv_goods);
            goods_name = (TextView) v.findViewById(R.id.goods_name);
            price = (TextView) v.findViewById(R.id.price);
            goods = (LinearLayout) v.findViewById(R.id.goods);

        }
    }


}
