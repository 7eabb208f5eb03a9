/*
 * Shows goods categories as image-and-name rows, and on a tap either broadcasts the chosen
 * category or opens a list screen for it, depending on the mode string given at construction. In
 * mode "2", a GoodsClassSelectedEvent carrying the item's name and id goes to the default EventBus
 * for any registered subscriber. Any other mode starts MainListActivity with the item's name as
 * title, plus its id and its own type value.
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
import com.velrono.jb.activity.MainListActivity;
import com.velrono.jb.bean.GoodsClassSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class SortGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> list;
    /**
     * This adapter-wide mode is compared against "2" on each tap, so it must not be null. It is
     * separate from the per-item "type" key forwarded in the intent.
     */
    String type;

    public SortGoodsAdapter(Context context, List<Map<String, String>> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    class ViewHolder {
        ImageView iv_goods;
        TextView tv_name;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sortgoods, parent, false);
            holder = new ViewHolder();
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.goods_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).get("name"));
      Glide.with(context).load( list.get(position).get("path")).into(holder.iv_goods);
        // A new listener is set on every bind, because a recycled row would otherwise keep a
        // listener holding its previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("2")) {
                    GoodsClassSelectedEvent messageEvent4 = new GoodsClassSelectedEvent();
                    messageEvent4.setName(list.get(position).get("name"));
                    messageEvent4.setId(list.get(position).get("id"));
                    EventBus.getDefault().post(messageEvent4);
                } else {
                    Intent intent = new Intent(context, MainListActivity.class);
                    intent.putExtra("title", list.get(position).get("name"));
                    intent.putExtra("id", list.get(position).get("id"));
                    intent.putExtra("type", list.get(position).get("type"));
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

}
