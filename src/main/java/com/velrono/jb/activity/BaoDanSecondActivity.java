/*
 * Confirms one goods line and posts it as an order to Url.ADD_ORDER. onCreate reads the goods id,
 * quantity, total, per-item service fee, name and photo from the intent, shows them, computes the
 * fee total and builds the invoice-type list for the dialog. Two invoice images are picked with
 * request codes 1 and 2 and uploaded in onActivityResult, while invoice type and pay type come
 * from two AlertDialogs. The confirm button needs a phone number, the first invoice image and both
 * choices before posting, and maps the reply code to a toast.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.bean.InvoiceType;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.CommonUtil;
import com.velrono.jb.util.ImageUploadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认报单: 商品、数量来自BaoDanGoodsAdapter的选择,填写消费者手机号、发票和支付方式后提交
 */
public class BaoDanSecondActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_goods)
    ImageView ivGoods;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.fuwufei)
    TextView fuwufei;
    @Bind(R.id.ll_fuwu)
    LinearLayout llFuwu;
    @Bind(R.id.goods_num)
    TextView goodsNum;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.iv_invoice2)
    ImageView ivInvoice2;
    @Bind(R.id.ll_add2)
    LinearLayout llAdd2;
    @Bind(R.id.invoice_image2)
    ImageView invoiceImage2;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.all_fuwu)
    TextView allFuwu;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.invoice_type)
    TextView invoiceType;
    @Bind(R.id.rl_invoice_type)
    RelativeLayout rlInvoiceType;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.iv_invoice)
    ImageView ivInvoice;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.invoice_image)
    ImageView invoiceImage;
    @Bind(R.id.pay_type)
    TextView payType;
    @Bind(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.activity_bao_dan_second)
    LinearLayout activityBaoDanSecond;
    /**
     * Backs the invoice-type dialog. It lives as long as the activity, so the checked flag of the
     * last pick still shows when the dialog opens again.
     */
    List<InvoiceType> datas = new ArrayList<>();
    /**
     * Labels for the invoice-type list; the chosen label itself, not an index, is sent as
     * invoiceType.
     */
    String[] strings = {"普通发票", "增值税发票"};
    /**
     * The chosen label is sent as payType exactly as written here.
     */
    String[] paytypes = {"月亮支付", "线下支付"};
    private RequestPostModelImpl requestPostModel;
    private String userId;
    private String verify;
    private String token;
    /**
     * goodsid and number come straight from the intent and are sent unchanged with the order.
     */
    private String goodsid;
    private String number;
    /**
     * An empty string means "not chosen yet", and the submit checks rely on that; the same holds
     * for invoicePhoto. invoicePhoto2 is optional and is sent as "" when no second image was
     * uploaded.
     */
    private String chooseinvoicetype = "";
    private String choosepaytype = "";
    private String invoicePhoto = "";
    private String invoicePhoto2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_dan_second);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();
        Intent intent = getIntent();
        goodsid = intent.getStringExtra("id");
        number = intent.getStringExtra("number");
        // price是该商品的合计(单价×数量), free是单件服务费
        String total = intent.getStringExtra("price");
        String free = intent.getStringExtra("free");
        goodsName.setText(intent.getStringExtra("name"));
        Glide.with(this).load(intent.getStringExtra("photo")).into(ivGoods);
        // price and allPrice both show the passed total, since this screen holds a single goods
        // line.
        price.setText("¥" + total);
        fuwufei.setText(free);
        goodsNum.setText("*" + number);
        allPrice.setText("¥" + total);
        // Fee total = per-item fee × quantity. Example: free "2.5" and number "3" give 7.5, passed
        // as "7.5" to CommonUtil.erweixiaoshu. Both extras must parse as numbers here.
        allFuwu.setText(CommonUtil.erweixiaoshu(Double.parseDouble(free) * Integer.parseInt(number) + ""));
        // Adds one unchecked InvoiceType per label, in the same order, so the dialog's which index
        // matches strings.
        for (int i = 0; i < strings.length; i++) {
            InvoiceType ivtype = new InvoiceType();
            ivtype.setType(strings[i]);
            datas.add(ivtype);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    // Code 1 comes from iv_invoice and fills the required first image; any other
                    // code, here 2 from iv_invoice2, fills the optional second one. The preview
                    // appears only after the upload returns its path.
                    if (requestCode == 1) {
                        invoicePhoto = path;
                        invoiceImage.setVisibility(View.VISIBLE);
                        Glide.with(BaoDanSecondActivity.this).load(path).into(invoiceImage);
                    } else {
                        invoicePhoto2 = path;
                        invoiceImage2.setVisibility(View.VISIBLE);
                        Glide.with(BaoDanSecondActivity.this).load(path).into(invoiceImage2);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_invoice2, R.id.rl_invoice_type, R.id.iv_invoice, R.id.rl_pay_type, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_invoice:
                ImageUploadUtil.pick(this, 1);
                break;
            case R.id.iv_invoice2:
                ImageUploadUtil.pick(this, 2);
                break;
            case R.id.rl_invoice_type:
                // A new adapter is made each time the dialog opens, but it reads the shared datas
                // list.
                InvoiceAdapter adapter = new InvoiceAdapter(this, datas);
                new AlertDialog.Builder(this).setTitle("发票类型").setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing every flag before setting the picked one keeps at most one
                        // entry checked.
                        for (InvoiceType data : datas) {
                            data.setChecked(false);
                        }
                        datas.get(which).setChecked(true);
                        chooseinvoicetype = datas.get(which).getType();
                        invoiceType.setText(chooseinvoicetype);
                    }
                }).show();
                break;
            case R.id.rl_pay_type:
                new AlertDialog.Builder(this).setTitle("支付方式").setItems(paytypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choosepaytype = paytypes[which];
                        payType.setText(choosepaytype);
                    }
                }).show();
                break;
            case R.id.sure:
                String mobile = phone.getText().toString().trim();
                // Only the first failing check shows a toast; the second invoice image is not
                // checked.
                if (mobile.equals("")) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (invoicePhoto.equals("")) {
                    Toast.makeText(this, "请上传发票", Toast.LENGTH_SHORT).show();
                } else if (chooseinvoicetype.equals("")) {
                    Toast.makeText(this, "请选择发票类型", Toast.LENGTH_SHORT).show();
                } else if (choosepaytype.equals("")) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("goodsId", goodsid);
                    map.put("number", number);
                    map.put("phone", mobile);
                    map.put("invoiceType", chooseinvoicetype);
                    map.put("payType", choosepaytype);
                    map.put("invoicePhoto", invoicePhoto);
                    map.put("invoicePhoto2", invoicePhoto2);
                    requestPostModel.RequestPost(1, Url.ADD_ORDER, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Code 100 closes the screen, and -100 to -500 each show their own
                                // message. Any other code shows nothing and leaves the form open.
                                int code = jsonObject.getInt("code");
                                if (code == 100) {
                                    Toast.makeText(BaoDanSecondActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (code == -100) {
                                    Toast.makeText(BaoDanSecondActivity.this, "下单用户异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -200) {
                                    Toast.makeText(BaoDanSecondActivity.this, "下单商品异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -300) {
                                    Toast.makeText(BaoDanSecondActivity.this, "下单异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -400) {
                                    Toast.makeText(BaoDanSecondActivity.this, "月亮数量不足", Toast.LENGTH_SHORT).show();
                                } else if (code == -500) {
                                    Toast.makeText(BaoDanSecondActivity.this, "该手机号未注册", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Row adapter for the invoice-type dialog: each row shows the type label and a checkbox that
     * mirrors the entry's checked flag.
     */
    private class InvoiceAdapter extends BaseAdapter {
        private Context context;
        private List<InvoiceType> datas;

        public InvoiceAdapter(Context context, List<InvoiceType> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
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
            // Reuses a recycled row and its ViewHolder when one is offered, so findViewById runs
            // only for newly inflated rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_invoice2, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The check state is set on every bind, because a recycled row may still carry another
            // entry's state.
            holder.checkbox.setChecked(datas.get(position).isChecked());
            holder.name.setText(datas.get(position).getType());
            return convertView;
        }

        class ViewHolder {
            TextView name;
            CheckBox checkbox;
        }
    }
}
