/*
 * Shows records from string maps in the shared item_record_list layout, one row per map. Unlike
 * the 元宝 ledger, whose label comes from each row, the label here comes from the single type given
 * to the constructor, so all rows of one adapter carry the same label.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.jb.R;

import java.util.List;
import java.util.Map;

/**
 * 月亮 ledger rows (number, time, type). The list's type names the rows: "1" 累计报单, "2" 兑换,
 * "3" 转换元宝 (MyMoonActivity).
 */
public class MoonListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    private String type;

    public MoonListAdapter(Context context, List<Map<String, String>> datalist, String type) {
        this.context = context;
        list = datalist;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and their three text views cached; recycled rows reuse the cached
        // views.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_record_list, viewGroup, false);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.number = (TextView) view.findViewById(R.id.number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // If the type is not "1", "2" or "3", no branch sets the text. The row then keeps whatever
        // text its label view already holds.
        if (type.equals("1")) {
            holder.type.setText("报单");
        } else if (type.equals("2")) {
            holder.type.setText("兑换");
        } else if (type.equals("3")) {
            holder.type.setText("转换元宝");
        }
        holder.time.setText(list.get(i).get("time"));
        holder.number.setText(list.get(i).get("number"));
        return view;
    }

    class ViewHolder {
        TextView type, time, number;
    }
}
