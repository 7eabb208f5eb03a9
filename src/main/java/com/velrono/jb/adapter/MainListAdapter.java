/*
 * Shows a goods list in a RecyclerView, with a header row at position 0 followed by one row per
 * map in mDataset. Positions are shifted by one between the adapter and the dataset, so
 * getItemCount, getItemViewType and onBindViewHolder must stay in step. Tapping a goods row starts
 * GoodsDetailsActivity with that entry's id and type "1".
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;

import java.util.List;
import java.util.Map;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up after the next notify
     * call.
     */
    private List<Map<String, String>> mDataset;
    private String type;

    public MainListAdapter(Context context, List<Map<String, String>> myDataset) {
        mDataset = myDataset;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates item_mainlist_head into ViewHolder1, and any other value inflates
        // item_mainlist_goods into ViewHolder2.
        return viewType == 0 ? new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_mainlist_head, parent, false)) : new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_mainlist_goods, parent, false));
    }

    // 获取类型
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is type 1.
        int type = 0;
        if (position == 0) type = 0;
        else type = 1;
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
        } else {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            // The goods layout contains a title view, and this list always hides it.
            holder2.title.setVisibility(View.GONE);
            // Dataset index is position minus 1: position 1 reads entry 0 and position 4 reads
            // entry 3.
            Glide.with(context).load(mDataset.get(position - 1).get("photo")).into(holder2.img_goods);
            holder2.store_name.setText(mDataset.get(position - 1).get("storeName"));
            holder2.goods_name.setText(mDataset.get(position - 1).get("name"));
            holder2.goods_price.setText(mDataset.get(position - 1).get("price"));
            // The click handler reads mDataset when the tap happens, using the position this row
            // was bound at.
            holder2.goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", mDataset.get(position - 1).get("id"));
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per entry, so an empty dataset still shows the header.
        return mDataset.size()+1;
    }

    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public ImageView index_container;

        public ViewHolder1(View view) {
            super(view);
            index_container = (ImageView) view.findViewById(R.id.index_container);
        }
    }


    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView img_goods;
        public TextView goods_name, goods_price, store_name, title;
        public RelativeLayout goods;

        public ViewHolder2(View view) {
            super(view);
            img_goods = (ImageView) view.findViewById(R.id.img_goods);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            goods_price = (TextView) view.findViewById(R.id.goods_price);
            store_name = (TextView) view.findViewById(R.id.store_name);
            goods = (RelativeLayout) view.findViewById(R.id.goods);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

}
