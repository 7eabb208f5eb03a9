/*
 * Turns news maps into title rows with reused ViewHolders. A tap opens WebActivity with type "1"
 * and the item's id as extras. The title comes from the map shown in the row, and the id sent on a
 * tap comes from the same map.
 */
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
 * 资讯 (news) rows of the home page, each map with "id" and "title". A tap opens the article.
 */
public class HomeZXAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> newslist;

    public HomeZXAdapter(Context context, List<Map<String, String>> newslist) {
        this.context = context;
        this.newslist = newslist;
    }

    @Override
    public int getCount() {
        return newslist.size();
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
        // A new row is inflated and its title view stored in the tag; a recycled row takes the
        // view from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_zx, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(newslist.get(position).get("title"));
        // The listener is replaced on each bind so that it captures this call's position. A
        // recycled row then opens the article it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", newslist.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
