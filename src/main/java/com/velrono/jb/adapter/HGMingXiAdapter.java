/*
 * Lists records tied to a bank card. Each row shows the holder name, the bank and account, the
 * "number" value in the price view, a time, and a status code. Status codes "0" to "4" each set a
 * label and a color shared by the price and status text, and codes "3" and "4" also show the
 * iv_status image. Tapping a row whose status is not "0", "1" or "2" opens a dialog with that
 * record's "remarks" text.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.jb.R;

import java.util.List;
import java.util.Map;

public class HGMingXiAdapter extends BaseAdapter {
    private List<Map<String, String>> list;
    private Context context;

    public HGMingXiAdapter(Context context, List<Map<String, String>> datalist) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Creates the row and its holder only when there is no view to recycle; otherwise it takes
        // the holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_hg_mingxi, viewGroup, false);
            holder.card_holder = (TextView) view.findViewById(R.id.card_holder);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.card_number = (TextView) view.findViewById(R.id.card_number);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.card_holder.setText("持卡人:" + list.get(i).get("name"));
        // Joins bank and account with ": ", so bank "X" and account "123" show as "X: 123".
        holder.card_number.setText(list.get(i).get("bank") + ": " + list.get(i).get("account"));
        holder.price.setText(list.get(i).get("number"));
        holder.time.setText(list.get(i).get("time"));

        // Status is compared as a string. The labels are "0" under review, "1" awaiting payment,
        // "2" completed, "3" not approved and "4" payment failed.
        if (list.get(i).get("status").equals("0")) {
            // Codes 0 and 1 use one color for both the price and the status text, code 2 uses a
            // second color, and codes 3 and 4 use a third.
            holder.price.setTextColor(Color.parseColor("#9abb29"));
            holder.status.setTextColor(Color.parseColor("#9abb29"));
            holder.status.setText("审核中");
            // iv_status is hidden again for codes 0 to 2 because a recycled row may have shown it
            // for a code 3 or 4 record.
            holder.iv_status.setVisibility(View.GONE);
        } else if (list.get(i).get("status").equals("1")) {
            holder.price.setTextColor(Color.parseColor("#9abb29"));
            holder.status.setTextColor(Color.parseColor("#9abb29"));
            holder.status.setText("待打款");
            holder.iv_status.setVisibility(View.GONE);
        } else if (list.get(i).get("status").equals("2")) {
            holder.price.setTextColor(Color.parseColor("#333333"));
            holder.status.setTextColor(Color.parseColor("#333333"));
            holder.status.setText("已完成");
            holder.iv_status.setVisibility(View.GONE);
        } else if (list.get(i).get("status").equals("3")) {
            holder.price.setTextColor(Color.parseColor("#e91010"));
            holder.status.setTextColor(Color.parseColor("#e91010"));
            holder.status.setText("不通过");
            // Only codes 3 and 4 show iv_status, and a tap on these rows opens the remarks dialog.
            holder.iv_status.setVisibility(View.VISIBLE);
        } else if (list.get(i).get("status").equals("4")) {
            holder.price.setTextColor(Color.parseColor("#e91010"));
            holder.status.setTextColor(Color.parseColor("#e91010"));
            holder.status.setText("打款失败");
            holder.iv_status.setVisibility(View.VISIBLE);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negated checks mean that any status other than "0", "1" or "2" opens the
                // dialog, including codes above 4. For example, status "3" opens it and status "2"
                // does nothing.
                if (!list.get(i).get("status").equals("0") &&
                        !list.get(i).get("status").equals("1") &&
                        !list.get(i).get("status").equals("2")) {

                    final AlertDialog dlg = new AlertDialog.Builder(context).create();
                    // show() runs before getWindow().setContentView because showing installs the
                    // AlertDialog's own layout. Content set earlier would be replaced, so
                    // dialog_hgmx is set afterwards.
                    dlg.show();
                    Window window = dlg.getWindow();
                    // 设置窗口里的内容
                    window.setContentView(R.layout.dialog_hgmx);
                    Button ok = (Button) window.findViewById(R.id.ok);
                    TextView tv_mx = (TextView) window.findViewById(R.id.tv_mx);
                    // The remarks value goes straight into the message view. A missing key gives a
                    // null value, which the TextView shows as empty text.
                    tv_mx.setText(list.get(i).get("remarks"));
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The OK button only closes the dialog; the dialog returns no result
                            // to the list.
                            dlg.dismiss();
                        }
                    });
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView card_holder;
        TextView price;
        TextView card_number;
        TextView time;
        TextView status;
        ImageView iv_status;
    }
}
