package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.activity.WebActivity;

import java.util.List;
import java.util.Map;

/**
 * 资讯 rows of the school page (id, time, title). A tap opens the article.
 */
public class Schoollv1Adapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public Schoollv1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_article, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).get("title"));
        holder.time.setText(list.get(position).get("time"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", list.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title, time;
    }
}
