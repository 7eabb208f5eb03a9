/*
 * Feeds a list view from string maps, one row per map, and reuses rows through a ViewHolder kept
 * in the view tag. The list is held by reference, so a caller that changes it and calls
 * notifyDataSetChanged sees the new rows.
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
 * 元宝 ledger rows (number, time, type). type "1" is a subsidy, "3" a promotion income, as the
 * list's own type in MyYuanBaoActivity.
 */
public class AcerListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public AcerListAdapter(Context context, List<Map<String, String>> datalist) {
        this.context = context;
        list = datalist;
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
        // A null view means a new row must be inflated; otherwise the holder stored on the
        // recycled row supplies its three text views without further findViewById calls.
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
        // Codes other than "1" and "3" are shown as the raw code, e.g. "2" shows 2. Every branch
        // sets the text, so a recycled row never keeps its old label.
        String type = list.get(i).get("type");
        if (type.equals("1")) {
            holder.type.setText("补贴元宝");
        } else if (type.equals("3")) {
            holder.type.setText("推广收益");
        } else {
            holder.type.setText(type);
        }
        holder.time.setText(list.get(i).get("time"));
        holder.number.setText(list.get(i).get("number"));
        return view;
    }

    class ViewHolder {
        TextView type, time, number;
    }
}
