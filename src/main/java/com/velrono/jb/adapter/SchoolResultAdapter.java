/*
 * Binds article search results into item_school_result rows, each showing a title, a tab label
 * chosen from typeArticle and a photo loaded by Glide. getView inflates once per recycled view,
 * caches the three child views in a ViewHolder tag and rebinds them on each call. A tap starts
 * WebActivity with type "1" and the row's id, whatever tab the article belongs to.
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
import com.velrono.jb.activity.WebActivity;

import java.util.List;
import java.util.Map;

/**
 * Article search results (title, typeArticle, id, photo). typeArticle names the school tab the
 * article belongs to: "0" 目录, "1" 视频, "2" 问答. A tap opens the article.
 */
public class SchoolResultAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public SchoolResultAdapter(Context context, List<Map<String, String>> list) {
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
        // A fresh view is inflated with attachToRoot false and tagged with its holder. A recycled
        // view reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_result, parent, false);
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.type_article = (TextView) convertView.findViewById(R.id.type_article);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).get("title"));
        // typeArticle must be present because equals is called on it. Codes 0, 1 and 2 each set
        // one label, and any other code sets none.
        String typeArticle = list.get(position).get("typeArticle");
        if (typeArticle.equals("0")) {
            holder.type_article.setText("目录");
        } else if (typeArticle.equals("1")) {
            holder.type_article.setText("视频");
        } else if (typeArticle.equals("2")) {
            holder.type_article.setText("问答");
        }
        // Glide loads the photo asynchronously into the cached ImageView, with the request bound
        // to the context.
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_photo);
        // A fresh listener on each bind captures this position, so a recycled row opens the
        // article it now shows.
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

    /**
     * Caches one row's photo, title and tab label views.
     */
    class ViewHolder {
        ImageView iv_photo;
        TextView title, type_article;
    }
}
