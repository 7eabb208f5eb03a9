/*
 * Renders evaluation entries in a BaseAdapter, one row per map in list, with user name, time,
 * avatar, text and an optional photo. The type fixed at construction picks between two row modes.
 * Type "1" shows the rl_hufu block and hides the answer block. Any other type hides rl_hufu and
 * shows an official reply only when the entry's replyStatus is "1", with its prefix coloured
 * orange.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class MyEvaluateListAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String,String>> list;
    /**
     * Compared with equals in getView, so it must not be null; only the exact value "1" selects
     * the rl_hufu mode.
     */
    private String type;

    public MyEvaluateListAdapter(Context context, List<Map<String,String>> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // One row per map, with no header.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its views in a holder set as the tag. A
        // recycled row reuses that holder, so every visibility set below must be set again on each
        // bind.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_evaluate_list,parent,false);
            holder.answer = (TextView) convertView.findViewById(R.id.answer);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.rl_answer = (RelativeLayout) convertView.findViewById(R.id.rl_answer);
            holder.rl_hufu = (RelativeLayout) convertView.findViewById(R.id.rl_hufu);
            holder.user_img = (CircleImageView) convertView.findViewById(R.id.user_img);
            holder.iv_reply = (ImageView) convertView.findViewById(R.id.iv_reply);
            holder.huifu = (Button) convertView.findViewById(R.id.huifu);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each map needs userName, addTime, photo and info for these fields.
        holder.username.setText(list.get(position).get("userName"));
        holder.time.setText(list.get(position).get("addTime"));
        Glide.with(context).load(list.get(position).get("photo")).into(holder.user_img);
        holder.info.setText(list.get(position).get("info"));
        // Every entry must carry evaluatePhotos, because equals is called on it. An empty string
        // hides iv_reply. Any other value shows it and loads that evaluatePhotos value into it.
        if (list.get(position).get("evaluatePhotos").equals("")){
            holder.iv_reply.setVisibility(View.GONE);
        }else {
            holder.iv_reply.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).get("evaluatePhotos")).into(holder.iv_reply);
        }
        // Each visibility is set in both branches so a recycled row bound earlier in the other
        // mode does not keep that mode's blocks showing.
        if (type.equals("1")){
            holder.rl_answer.setVisibility(View.GONE);
            holder.rl_hufu.setVisibility(View.VISIBLE);
        }else {
            holder.rl_hufu.setVisibility(View.GONE);
            // replyStatus must be present because equals is called on it. "0" hides the answer
            // block and "1" fills and shows it. Any other value changes neither its visibility nor
            // its text.
            if (list.get(position).get("replyStatus").equals("0")){
                holder.rl_answer.setVisibility(View.GONE);
            }else if (list.get(position).get("replyStatus").equals("1")){
                holder.rl_answer.setVisibility(View.VISIBLE);
                // The reply key is joined after a fixed prefix and a space; a missing reply adds
                // the text "null".
                String ans = "官方回复: " + list.get(position).get("reply");
                // The text starts with the prefix, so fstart is 0 and fend is 0 plus the prefix's
                // 5 characters. The colour covers only the prefix, not the space or the reply.
                int fstart = ans.indexOf("官方回复:");
                int fend = fstart + "官方回复:".length();
                SpannableStringBuilder style = new SpannableStringBuilder(ans);
                // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted right at the span's end would
                // also take the colour, but text inserted at its start would not.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#f58424")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
                holder.answer.setText(style);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView answer, username, time, info;
        Button huifu;
        RelativeLayout rl_answer, rl_hufu;
        CircleImageView user_img;
        ImageView iv_reply;
    }
}
