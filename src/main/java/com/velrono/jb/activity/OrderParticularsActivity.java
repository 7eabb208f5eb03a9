/*
 * Shows one order's details and offers the next step for it. onCreate reads the order id and a
 * type flag from the launching intent, and the user's id, verify value and token from the "user"
 * preferences. getdata posts them and, on a response code of "100", fills the views and saves the
 * order status. The status decides the stage icon and the action button, and onViewClicked reads
 * that saved status to open the cancel screen, post a receipt confirmation or open the review
 * screen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderParticularsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address2)
    TextView address2;
    @Bind(R.id.has_address)
    RelativeLayout hasAddress;
    @Bind(R.id.iv_goods)
    ImageView ivGoods;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_price)
    TextView goodsPrice;
    @Bind(R.id.goods_num)
    TextView goodsNum;
    @Bind(R.id.sum_money)
    TextView sumMoney;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.bt_quxiao)
    Button btQuxiao;
    @Bind(R.id.iv_tap)
    ImageView ivTap;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    /**
     * Label text for the current status. It stays empty if the response carries a status outside 0
     * to 4, and the status line then shows only its prefix.
     */
    private String orderstatus="";
    private RequestPostModel requestPostModel;
    private SharedPreferences sp;
    private String id;
    /**
     * Status code from the last successful detail response; it is set only in getdata's callback
     * and read by onViewClicked to pick the button's action.
     */
    private String status;
    private String verify;
    private String userId;
    private String userName;
    private String token;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_particulars);
        ButterKnife.bind(this);

        Intent  intent=getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // Missing preference values default to empty strings, so the request is still sent, just
        // with a blank userId, verify or token.
        sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");

        requestPostModel = new RequestPostModelImpl();
        // The request starts at once; until it answers, the views show only what the layout
        // defines.
        getdata(id);

    }


    private void getdata(String id) {
        Map<String ,String> map=new HashMap<>();
        map.put("orderId",id);
        map.put("userId",userId);
        map.put("verify",verify);
        map.put("token",token);
        // Only a type of "2" adds type=orderId to the request; any other value sends the four base
        // fields alone.
        if (type.equals("2")){
            map.put("type","orderId");
        }
        // Request number 1 comes back to the listener as its id argument, which inside these
        // callbacks shadows the order id field.
        requestPostModel.RequestPost(1, "https://www.shop.example/app/seller/integral_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // The answer can arrive after the user has left; returning here avoids writing
                // into the views of a finishing activity.
                if (isFinishing()) return;
                try {
                    JSONObject jsonobject=new JSONObject(result);
                    String code=jsonobject.getString("code");
                    // Any other code is ignored, leaving the screen unfilled and status unset.
                    if (code.equals("100")){

                        status=jsonobject.getString("orderStatus");//0待发货，1待收货，2待评价，3已完成，4已取消
                        // Each status picks a stage icon and whether the action button shows: 0, 1
                        // and 2 show it with cancel, confirm-receipt and review labels, 3 and 4
                        // hide it, and an unknown code leaves both as they were.
                        if (status.equals("0")){
                            orderstatus="待发货";
                            ivTap.setImageResource(R.mipmap.daifahuo);
                            btQuxiao.setVisibility(View.VISIBLE);
                            btQuxiao.setText("取消订单");
                        } else if (status.equals("1")) {
                            orderstatus="待收货";
                            ivTap.setImageResource(R.mipmap.shouhuo);
                            btQuxiao.setVisibility(View.VISIBLE);
                            btQuxiao.setText("确认收货");
                        } else if (status.equals("2")) {
                            orderstatus="待评价";
                            ivTap.setImageResource(R.mipmap.dpj);
                            btQuxiao.setVisibility(View.VISIBLE);
                            btQuxiao.setText("去评论");
                        } else if (status.equals("3")) {
                            orderstatus="已完成";
                            ivTap.setImageResource(R.mipmap.ywc);
                            btQuxiao.setVisibility(View.GONE);
                        } else if (status.equals("4")) {
                            orderstatus="已取消";
                            ivTap.setImageResource(R.mipmap.quxiao);
                            btQuxiao.setVisibility(View.GONE);
                        }
                        name.setText(jsonobject.getString("receiverName"));//对应“receiverName”;
                        phone.setText(jsonobject.getString("receiverTelephone"));//对应“receiverTelephone”；
                        // Area and detail text are joined directly, with no separator between
                        // them.
                        address2.setText(jsonobject.getString("receiverArea")+jsonobject.getString("receiverAreaInfo"));

                        // Glide loads the photo URL into the goods image asynchronously, tied to
                        // this activity's lifecycle.
                        Glide.with(OrderParticularsActivity.this).load(jsonobject.getString("photo")).into(ivGoods);
                        goodsName.setText(jsonobject.getString("goodsName"));
                        // Prices are shown as the raw server string followed by a unit suffix; no
                        // number formatting is applied.
                        goodsPrice.setText(jsonobject.getString("goodsPrice")+"月亮");
                        goodsNum.setText(jsonobject.getString("number"));
                        sumMoney.setText(jsonobject.getString("totalPrice")+"月亮");
                        orderNumber.setText("订单号："+jsonobject.getString("orderId"));
                        orderTime.setText("下单时间："+jsonobject.getString("time"));
                        orderStatus.setText("订单状态："+orderstatus);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored: nothing is shown to the user and status stays unset.
            @Override
            public void onError(int id, String error) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_quxiao:
                // Branches on the status saved by getdata, so this relies on a successful load
                // first; for 3 and 4 the button is hidden and cannot be clicked.
                if (status.equals("0")){
                    // Cancelling happens on another screen, which receives the order id, and this
                    // screen closes.
                    Intent intent=new Intent(this,OrderCancelActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    finish();
                }else if (status.equals("1")) {
                    Map<String ,String> map=new HashMap<>();
                    map.put("orderId",id);
                    map.put("userId",userId);
                    map.put("verify",verify);
                    map.put("token",token);
                    // Request number 2 confirms receipt with the same credentials as the detail
                    // request; unlike getdata's callback, this one has no isFinishing check.
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/seller/integral_order_determine.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonobject=new JSONObject(result);
                                String code=jsonobject.getString("code");
                                // Success closes the screen and shows a confirmation toast; -100
                                // and -200 toast their own errors, and any other code leaves the
                                // screen as it is.
                                if(code.equals("100")){
                                    finish();
                                    Toast.makeText(OrderParticularsActivity.this, "确认收货", Toast.LENGTH_SHORT).show();
                                }else if (code.equals("-100")){
                                    Toast.makeText(OrderParticularsActivity.this, "用户异常", Toast.LENGTH_SHORT).show();
                                }else if (code.equals("-200")) {
                                    Toast.makeText(OrderParticularsActivity.this, "自己只能确认自己的订单", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                } else if (status.equals("2")) {
                    // Reviewing happens on another screen, which receives the order id, and this
                    // screen closes.
                    Intent intent=new Intent(this,OrderEvaluateActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
