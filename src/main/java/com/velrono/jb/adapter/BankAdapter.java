/*
 * Lists bank names, one text row per map, and turns a tap into the picker's result. The adapter
 * holds the ChooseBankActivity itself rather than a plain Context, so the click handler can finish
 * it after posting the selection on the default EventBus.
 */
package com.velrono.jb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.activity.ChooseBankActivity;
import com.velrono.jb.bean.BankSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Bank names to pick from. A tap posts the name (AddBankCardActivity shows it in tv_bank) and
 * closes the picker.
 */
public class BankAdapter extends BaseAdapter {
    private ChooseBankActivity context;
    private List<Map<String, String>> list;

    public BankAdapter(ChooseBankActivity context, List<Map<String, String>> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).get("name"));
        // The listener is set on every bind, not only when the row is inflated. A recycled row
        // therefore posts the name at its current position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BankSelectedEvent(list.get(position).get("name")));
                context.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
