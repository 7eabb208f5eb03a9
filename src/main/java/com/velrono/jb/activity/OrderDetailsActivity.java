/*
 * Shows a confirmation screen for redeeming a goods item, filled from the launching intent's
 * extras and the user's default delivery address, and places the order when the user confirms.
 * onCreate displays the name, quantity, price and total. onResume fetches the default address
 * again each time the screen returns, so an address added in AddressActivity appears on return.
 * The fetch sets hasaddress and addressid, which onViewClicked needs before it sends the order. A
 * 100 reply opens ExChangeSuccessActivity with the new order id and closes this screen.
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
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.not_add_address)
    RelativeLayout notAddAddress;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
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
    @Bind(R.id.sure)
    Button sure;
    /**
     * Goods values from the intent; a missing extra replaces the empty default with null.
     */
    private String gsname = "";
    private String gsprice = "";
    private String gsnumber = "";
    private String gsphoto = "";
    private String gsid = "";
    /**
     * Id of the fetched default address, sent as addId.
     */
    private String addressid = "";
    String userid;
    String verify;
    String token;
    protected RequestPostModelImpl requestpostmodel;
    /**
     * Set only by the address reply. It stays false until the first fetch succeeds, so an early
     * tap on confirm just asks for an address.
     */
    private boolean hasaddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        requestpostmodel = new RequestPostModelImpl();
        Intent intent = getIntent();
        gsname = intent.getStringExtra("name");
        gsprice = intent.getStringExtra("price");
        gsnumber = intent.getStringExtra("number");
        gsphoto = intent.getStringExtra("photo");
        gsid = intent.getStringExtra("goodsid");

        // Credentials come from the same "user" preferences and default to empty strings.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        goodsNum.setText("*" + gsnumber);
        goodsName.setText(gsname);
        goodsPrice.setText(gsprice + "月亮");
        // Glide loads the photo into ivGoods asynchronously.
        Glide.with(this).load(gsphoto).into(ivGoods);
        // The total is price times quantity as a double. Price "12.5" with number "3" shows 37.5,
        // and price "10" with number "2" shows 20.0. Both extras must be numeric strings, or
        // parsing throws and onCreate fails.
        sumMoney.setText(Double.parseDouble(gsprice) * Integer.parseInt(gsnumber) + "月亮");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the address after the user returns from
        // the address screen.
        getdefaultaddress();
    }

    private void getdefaultaddress() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/get_default_address.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // code is read as an int; any code other than 100 shows the add-address panel
                    // instead.
                    if (jsonobject.getInt("code") == 100) {
                        notAddAddress.setVisibility(View.GONE);
                        hasAddress.setVisibility(View.VISIBLE);
                        name.setText(jsonobject.getString("trueName"));
                        phone.setText(jsonobject.getString("telephone"));
                        // Stored for the order request; the address text joins area and areaInfo
                        // with no separator.
                        addressid = jsonobject.getString("id");
                        address.setText(jsonobject.getString("area") + jsonobject.getString("areaInfo"));
                        hasaddress = true;
                    } else {
                        hasaddress = false;

                        notAddAddress.setVisibility(View.VISIBLE);
                        hasAddress.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    // A reply that fails to parse is only logged and leaves hasaddress at its
                    // previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.not_add_address, R.id.has_address, R.id.sure})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.not_add_address:
                // Both panels open AddressActivity with the same type extra, whether or not an
                // address exists yet.
                Intent intent3 = new Intent(this, AddressActivity.class);
                intent3.putExtra("type", "1");
                startActivity(intent3);

                break;
            case R.id.has_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.sure:
                // The order needs a fetched address id, so without one the user only sees a
                // prompt.
                if (hasaddress) {
                    /*
                    userId  用户id
                    verify  token 验证
                    token 校验
                    integralGoodsId  商品id
                    addId  地址id
                    */
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userid);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("integralGoodsId", gsid);
                    map.put("number", gsnumber);
                    map.put("addId", addressid);
                    // type comes from the static PersonFragment.usertype, so it holds whatever
                    // value that field was last given.
                    map.put("type", PersonFragment.usertype);
                    requestpostmodel.RequestPost(2, "https://www.shop.example/app/seller/add_order_moon.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonobject = new JSONObject(result);
                                int code = jsonobject.getInt("code");
                                // On success the new order id from the reply is passed on, and
                                // this screen closes so that back does not return to it. Codes
                                // -100 to -400 only show a toast, and other codes show nothing.
                                if (code == 100) {
                                    Intent intent1 = new Intent(OrderDetailsActivity.this, ExChangeSuccessActivity.class);
                                    intent1.putExtra("orderId",jsonobject.getString("orderId"));
                                    startActivity(intent1);
                                    finish();

                                } else if (code == -100) {
                                    Toast.makeText(OrderDetailsActivity.this, "兑换用户异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -200) {
                                    Toast.makeText(OrderDetailsActivity.this, "兑换商品异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -300) {
                                    Toast.makeText(OrderDetailsActivity.this, "兑换异常", Toast.LENGTH_SHORT).show();
                                } else if (code == -400) {
                                    Toast.makeText(OrderDetailsActivity.this, "月亮数量不足", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });

                } else {
                    Toast.makeText(this, "请添加地址", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
