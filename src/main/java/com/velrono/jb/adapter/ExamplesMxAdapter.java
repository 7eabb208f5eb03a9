/*
 * Builds transfer record rows from string maps. Each row loads its avatar with Glide into a round
 * image view and fills five text fields, and rows are reused through a ViewHolder in the view tag.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Transfer (转赠) rows: the other user's photo, nickName and username, the amount, the time and
 * the direction in type, "1" sent (转出) or "2" received (转入).
 */
public class ExamplesMxAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public ExamplesMxAdapter(Context context, List<Map<String, String>> datalist) {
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
        // New rows look up all six views once; recycled rows get them back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_examples_mx, viewGroup, false);
            holder.user_img = (CircleImageView) view.findViewById(R.id.user_img);
            holder.nickname = (TextView) view.findViewById(R.id.nickname);
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.number = (TextView) view.findViewById(R.id.number);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Glide is called on every bind, and into replaces any earlier request on the same view. A
        // recycled row therefore ends with the photo for its current position, not the previous
        // user's.
        Glide.with(context).load(list.get(i).get("photo")).into(holder.user_img);
        holder.nickname.setText(list.get(i).get("nickName"));
        holder.username.setText(list.get(i).get("username"));
        // An unknown direction code falls through to the raw code. Every branch sets the text, so
        // a recycled row never shows the previous row's direction.
        String type = list.get(i).get("type");
        if (type.equals("1")) {
            holder.type.setText("转出");
        } else if (type.equals("2")) {
            holder.type.setText("转入");
        } else {
            holder.type.setText(type);
        }
        holder.number.setText(list.get(i).get("number"));
        holder.time.setText(list.get(i).get("time"));
        return view;
    }

    class ViewHolder {
        CircleImageView user_img;
        TextView nickname, username, type, number, time;
    }
}
