/*
 * Binds goods rows, maps keyed by name, storeName, price, photo and id, into item_goodslist views,
 * and opens GoodsDetailsActivity on a tap. The package-private three-argument constructor lets a
 * subclass in this package choose the type passed through to the detail screen. One LayoutInflater
 * is resolved in the constructor and reused for every row.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;

import java.util.List;
import java.util.Map;

/**
 * Goods search results (storeName, photo, price, name, id, free), in item_goodslist rows like
 * ExchangeResultAdapter. A tap opens the goods detail, type "1" (regular goods).
 */
public class ResultAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's changes appear after notifyDataSetChanged.
     */
    private List<Map<String, String>> goodsList;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Fixed at construction and sent unchanged as the type extra on every tap.
     */
    private final String type;

    public ResultAdapter(Context context, List<Map<String, String>> list) {
        this(context, list, "1");
    }

    /**
     * type is the goods detail's type a tap opens: "1" regular goods, "3" the 进货 view.
     */
    ResultAdapter(Context context, List<Map<String, String>> list, String type) {
        this.context = context;
        this.goodsList = list;
        this.type = type;
        // Resolving the inflater once avoids a lookup on each getView call.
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
        if (convertView == null) {
            // Only a fresh view is inflated and given a holder. attachToRoot is false because the
            // list adds the row itself.
            convertView = inflater.inflate(R.layout.item_goodslist, parent, false);
            holder = new ViewHolder();
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.rl_goods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.goods_name.setText(goodsList.get(position).get("name"));
        holder.company_name.setText(goodsList.get(position).get("storeName"));
        holder.price.setText("¥" + goodsList.get(position).get("price"));
        Glide.with(context).load(goodsList.get(position).get("photo")).into(holder.iv_goods);
        // Clicks are taken on rl_goods rather than on convertView. The listener is replaced on
        // each bind so the captured position matches the row being shown.
        holder.rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // For example, a StockGoodsAdapter row with id 42 starts the detail with type "3"
                // and id "42", while a plain ResultAdapter row sends type "1".
                intent.putExtra("type", type);
                intent.putExtra("id", goodsList.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's image, store name, goods name, price and the clickable layout.
     */
    class ViewHolder {
        ImageView iv_goods;//商品图像
        TextView company_name;//公司名称
        TextView goods_name;//商品名称
        TextView price;//价格
        RelativeLayout rl_goods;
    }
}
