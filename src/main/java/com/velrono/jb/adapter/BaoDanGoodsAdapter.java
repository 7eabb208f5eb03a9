/*
 * Lists goods that can be ordered. Each row is a map with price, name, photo, free and id keys.
 * The row button opens a bottom dialog (spec) where the user sets a quantity, and the total shown
 * is the unit price times that quantity. Confirming starts BaoDanSecondActivity with that total
 * and the item's data. choose_number is a single field on the adapter, so every dialog it opens
 * starts from the last quantity chosen in any earlier dialog, even one for a different item.
 */
package com.velrono.jb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.BaoDanSecondActivity;

import java.util.List;
import java.util.Map;

public class BaoDanGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;
    /**
     * Starts at "1". The add and subtract buttons and typing all update it, and it becomes the
     * starting quantity of the next dialog.
     */
    private String choose_number = "1";

    public BaoDanGoodsAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the constant 0 for every position, as getItemId does. Rows are read from list by
     * position instead.
     */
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
        ViewHolder holder = null;
        // A new row is inflated and its views are cached in a ViewHolder tag. A recycled row
        // reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baodangoodslist, parent, false);
            holder = new ViewHolder();
            holder.fuwufei = (TextView) convertView.findViewById(R.id.fuwufei);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.sure_baodan = (Button) convertView.findViewById(R.id.sure_baodan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.price.setText(list.get(position).get("price"));
        holder.goods_name.setText(list.get(position).get("name"));
        Glide.with(context).load(list.get(position).get("photo")).into(holder.iv_goods);
        holder.fuwufei.setText(list.get(position).get("free"));
        // The listener is set again on every bind, because a recycled row would otherwise open the
        // dialog for the position it showed before.
        holder.sure_baodan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is read at click time, so changes to list after the row was drawn reach
                // the dialog.
                spec(list.get(position).get("name"),list.get(position).get("photo"), list.get(position).get("id"), list.get(position).get("price"), list.get(position).get("free"));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView goods_name, price, fuwufei;
        ImageView iv_goods;
        Button sure_baodan;
    }

    private void spec(final String name, final String photo, final String id, final String price, final String free) {
        // The dialog is pinned to the bottom with full width and content height, and its window
        // padding is cleared so it spans the screen edge.
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spec, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
        window.setWindowAnimations(R.style.dialogStyle); //PS.此处可以设置dialog显示的动画，也可以通过style文件定义
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        final ImageView iv_edit_goods_img = (ImageView) view.findViewById(R.id.iv_edit_goods_img);
        final TextView tv_edit_goodsname = (TextView) view.findViewById(R.id.tv_edit_goodsname);
        final TextView tv_edit_kucun = (TextView) view.findViewById(R.id.tv_edit_kucun);
        final TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        final ImageButton btn_dialog_goods_add = (ImageButton) view.findViewById(R.id.btn_dialog_goods_add);
        final ImageButton btn_dialog_goods_delease = (ImageButton) view.findViewById(R.id.btn_dialog_goods_delease);
        final EditText et_dialog_goods_num = (EditText) view.findViewById(R.id.et_dialog_goods_num);
        final TextView edti_price = (TextView) view.findViewById(R.id.edti_price);
        final Button edit_sure_buy = (Button) view.findViewById(R.id.edit_sure_buy);


        //名称，单价，图片，数量，数量加按钮和减按钮的监听
        tv_edit_goodsname.setText(name);
        Glide.with(context).load(photo).into(iv_edit_goods_img);
        edti_price.setText(price + "");
        // setSelection puts the cursor after the restored quantity so typing appends to it.
        et_dialog_goods_num.setText(choose_number);
        et_dialog_goods_num.setSelection(choose_number.length());
        // Initial total, for example price "12.5" with choose_number "3" gives 37.5. A non-numeric
        // price makes parseDouble throw.
        edti_price.setText(Double.parseDouble(price) * (Double.parseDouble(et_dialog_goods_num.getText().toString().trim())) + "");

        tv_3.setVisibility(View.GONE);

        btn_dialog_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    // "4" becomes "5". The setText also fires afterTextChanged below, which sets
                    // choose_number and the total as well.
                    et_dialog_goods_num.setText(Integer.parseInt((et_dialog_goods_num.getText().toString().trim())) + 1 + "");
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    edti_price.setText(Double.parseDouble(price) * (Integer.parseInt(et_dialog_goods_num.getText().toString().trim())) + "");
                }
            }
        });
        btn_dialog_goods_delease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    // The quantity only goes down while it is above 1, so the buttons never take
                    // it below 1.
                    if (Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) > 1) {
                        et_dialog_goods_num.setText(Integer.parseInt((et_dialog_goods_num.getText().toString().trim())) - 1 + "");
                        edti_price.setText(Double.parseDouble(price) * (Integer.parseInt(et_dialog_goods_num.getText().toString().trim())) + "");
                        choose_number = et_dialog_goods_num.getText().toString().trim();
                    } else {
                        Toast.makeText(context, "数量不能小于1", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        et_dialog_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field is skipped here, so choose_number and the shown total keep
                // their last values until a number is typed.
                if (!s.toString().equals("")) {
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    // Typed "0" gives a total of 0.0, and confirmation then blocks it.
                    edti_price.setText(Double.parseDouble(price) * (Integer.parseInt(et_dialog_goods_num.getText().toString().trim())) + "");
                }
            }
        });
        //立即购买
        edit_sure_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field and the exact text "0" are rejected here.
                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入数量", Toast.LENGTH_SHORT).show();
                } else if (et_dialog_goods_num.getText().toString().trim().equals("0")) {
                    Toast.makeText(context, "输入数量不能为0", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent=new Intent(context,BaoDanSecondActivity.class);
                    intent.putExtra("number",et_dialog_goods_num.getText().toString().trim());
                    intent.putExtra("name",name);
                    intent.putExtra("photo",photo);
                    // The "price" extra carries the computed total, for example 37.5 for three at
                    // 12.5, not the unit price.
                    intent.putExtra("price",edti_price.getText().toString().trim());
                    intent.putExtra("id",id);
                    intent.putExtra("free",free);
                    context.startActivity(intent);
                    // The dialog closes only on a successful confirm. Rejected input leaves it
                    // open.
                    dialog.dismiss();
                }
            }
        });
        dialog.show(); //显示Dialog
    }

}
