/*
 * Shows one order's details. onCreate binds the views, takes the order id from the Intent and the
 * stored login (user_id, verify, token) from the "user" preferences, and sets the service-fee row
 * by user type; getdata then posts these values to the server. The response callback maps the
 * numeric orderStatus to a label, an icon and the visibility of the refusal reason, loads the
 * product photo with Glide, and fills the price, quantity, number and time fields. The price shown
 * depends on PersonFragment.usertype, a static shared with that fragment.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoDanOrderParticularsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.iv_goods)
    ImageView ivGoods;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.jinhuoprice)
    TextView jinhuoprice;
    @Bind(R.id.shou_price)
    TextView shouPrice;
    @Bind(R.id.ll_jinhuo)
    LinearLayout llJinhuo;
    @Bind(R.id.goods_num)
    TextView goodsNum;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    @Bind(R.id.sum_money)
    TextView sumMoney;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.ll_reason)
    LinearLayout llReason;
    @Bind(R.id.ll_fuwufei)
    LinearLayout llFuwufei;
    private String token;
    private String userId;
    private SharedPreferences sp;
    private String verify;
    private RequestPostModel requestPostModel;
    private String id;
    private String userName;
    private String status;
    /**
     * Holds the label built from the status code; it stays empty when the server sends a status
     * other than 0 to 3, and the status line then shows only its prefix.
     */
    private String orderstatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_dan_order_particulars);
        ButterKnife.bind(this);
        // This id is sent as the orderId request parameter.
        id = getIntent().getStringExtra("id");
        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // The empty-string defaults mean a signed-out user still sends the request, with empty
        // credentials.
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();

        // The service fee row depends on the user type
        if (PersonFragment.usertype.equals("0"))
        {
            // A user type other than "0" or "1" leaves the row with the visibility set in the
            // layout.
            llFuwufei.setVisibility(View.GONE);
        } else if (PersonFragment.usertype.equals("1"))
        {
            llFuwufei.setVisibility(View.VISIBLE);
        }

        getdata(id);
    }

    /**
     * Builds the four form fields from the order id and the credentials read in onCreate, then
     * posts them; all view updates happen in the callback.
     */
    private void getdata(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);//订单id
        map.put("userId", userId);
        map.put("verify", verify);
        map.put("token", token);
        requestPostModel.RequestPost(1,
                "https://www.shop.example/app/seller/integral_detail.htm", map,
                new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        // The reply can arrive after the user has left, and returning early avoids
                        // touching views and starting a Glide load for a finishing activity.
                        if (isFinishing()) return;
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            // code is compared as a string, so only "100" fills the screen; any
                            // other code, or a missing key (JSONException, only logged), leaves it
                            // unfilled with no message.
                            if (jsonobject.getString("code").equals("100")) {

                                status = jsonobject.getString("orderStatus");
                                // Example: orderStatus "3" sets the refusal label, shows llReason
                                // so the remarks text below becomes visible, and picks the refusal
                                // icon; "1" and "2" share the completion icon.
                                if (status.equals("0"))//待支付
                                {
                                    orderstatus = "待支付";
                                    llReason.setVisibility(View.GONE);
                                    ivStatus.setImageResource(R.mipmap.dzf);
                                } else if (status.equals("1"))//已完成
                                {
                                    orderstatus = "已完成";
                                    llReason.setVisibility(View.GONE);
                                    ivStatus.setImageResource(R.mipmap.wancheng);
                                } else if (status.equals("2"))//审核通过
                                {
                                    orderstatus = "审核通过";
                                    llReason.setVisibility(View.GONE);
                                    ivStatus.setImageResource(R.mipmap.wancheng);
                                } else if (status.equals("3"))//未通过
                                {
                                    orderstatus = "未通过";
                                    llReason.setVisibility(View.VISIBLE);
                                    ivStatus.setImageResource(R.mipmap.weitongguo);
                                }
                                // Each getString below throws JSONException if its key is absent,
                                // which stops filling at that key and keeps the fields already
                                // set.
                                Glide.with(BaoDanOrderParticularsActivity.this).load(jsonobject.getString("photo")).into(ivGoods);
                                goodsName.setText(jsonobject.getString("goodsName"));
                                // The quantity gets a leading asterisk, so number "2" reads "*2".
                                goodsNum.setText("*" + jsonobject.getString("number"));
                                jinhuoprice.setText("订单总价 ¥" + jsonobject.getString("totalPrice"));

                                // User type "0" shows totalPrice here and type "1" shows
                                // freeTotalPrice, while sumMoney below shows freeTotalPrice for
                                // both types.
                                if (PersonFragment.usertype.equals("0"))
                                {
                                    shouPrice.setText("月亮" + jsonobject.getString("totalPrice"));
                                } else if (PersonFragment.usertype.equals("1"))
                                {
                                    shouPrice.setText("月亮" + jsonobject.getString("freeTotalPrice"));
                                }
                                sumMoney.setText(jsonobject.getString("freeTotalPrice"));
                                orderNumber.setText("订单号：" + jsonobject.getString("orderId"));
                                orderTime.setText("下单时间：" + jsonobject.getString("time"));
                                orderStatus.setText("订单状态：" + orderstatus);
                                // remarks is written for every status, but only status "3" makes
                                // its row visible.
                                reason.setText(jsonobject.getString("remarks"));//拒绝通过的原因

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Request errors are ignored, so the screen keeps its empty layout.
                    @Override
                    public void onError(int id, String error) {
                    }
                });
    }

    /**
     * Closing does not cancel the request; the isFinishing check in onSuccess handles a reply that
     * arrives late.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
