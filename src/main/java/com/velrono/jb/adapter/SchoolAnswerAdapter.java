/*
 * Binds each question map to a row showing the asker's name and photo, the question text and, when
 * the answer is non-empty, a reply block whose fixed prefix is tinted orange. Rows are recycled
 * through a ViewHolder kept in the row's tag, so every bind must reset both the texts and the
 * reply block's visibility.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class SchoolAnswerAdapter extends  BaseAdapter{
    /**
     * Each map must carry the keys nikeName, photo, content and answer; the list is kept by
     * reference, so the owner's changes appear after notifyDataSetChanged.
     */
    private List<Map<String, String>> data;
    private Context context;

    public SchoolAnswerAdapter(Context context, List<Map<String, String>> list) {
        this.data = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        CircleImageView user_img;
        TextView question, username, answer;
        RelativeLayout rl_answer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_answer, parent, false);
            holder.user_img = (CircleImageView) convertView.findViewById(R.id.user_img);
            holder.question = (TextView)convertView.findViewById(R.id.question);
            holder.username = (TextView)convertView.findViewById(R.id.username);
            holder.answer = (TextView)convertView.findViewById(R.id.answer);
            holder.rl_answer = (RelativeLayout)convertView.findViewById(R.id.rl_answer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.username.setText(data.get(position).get("nikeName"));
        Glide.with(context).load(data.get(position).get("photo")).into(holder.user_img);
        holder.question.setText(data.get(position).get("content"));
        // The answer value must be present, since equals is called on it. The else branch is
        // needed because a recycled row may still have the block visible.
        if (!data.get(position).get("answer").equals("")) {
            holder.rl_answer.setVisibility(View.VISIBLE);
            String ans = "官方回复: " + data.get(position).get("answer");

            // The prefix sits at index 0, so for the five-character prefix fstart is 0 and fend is
            // 5, and the colour covers the prefix but not the following space or answer.
            int fstart = ans.indexOf("官方回复:");
            int fend = fstart + "官方回复:".length();
            SpannableStringBuilder style = new SpannableStringBuilder(ans);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#f58424")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.answer.setText(style);
        } else {
            holder.rl_answer.setVisibility(View.GONE);
        }
        return convertView;
    }
}
