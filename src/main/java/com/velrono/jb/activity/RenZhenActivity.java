/*
 * Shows the store details submitted earlier. onCreate binds the views and immediately calls
 * getdata, which posts the stored user_id, verify and token to the store-info endpoint. When
 * resultStatus is 100, the response's name, phone, area and address fill the text views and Glide
 * loads the licence photo URL into the image. Any other status shows a failure message. The back
 * icon closes the screen.
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证信息(只读): 开店时提交的资料
 */
public class RenZhenActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.store_phone)
    TextView storePhone;
    @Bind(R.id.store_area)
    TextView storeArea;
    @Bind(R.id.store_address)
    TextView storeAddress;
    @Bind(R.id.iv_license)
    ImageView ivLicense;
    private RequestPostModelImpl requestPostModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
        // getdata must run after ButterKnife.bind, because its callback writes into the bound
        // views.
        getdata();
    }

    private void getdata() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        // Missing preference keys are sent as empty strings.
        map.put("userId", sp.getString("user_id", ""));
        map.put("verify", sp.getString("verify", ""));
        map.put("token", sp.getString("token", ""));
        requestPostModel.RequestPost(1, "https://www.shop.example/app/store_info.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    // getInt throws if resultStatus is missing. A missing field partway through
                    // leaves the views before it filled and the rest blank, since the catch only
                    // prints the trace.
                    if (js.getInt("resultStatus") == 100) {
                        storeName.setText(js.getString("storeName"));
                        storePhone.setText(js.getString("storePhone"));
                        storeArea.setText(js.getString("area"));
                        storeAddress.setText(js.getString("storeAddress"));
                        // Glide.with(this activity) ties the image request to the activity's
                        // lifecycle.
                        Glide.with(RenZhenActivity.this).load(js.getString("licensePhoto")).into(ivLicense);
                    } else {
                        Toast.makeText(RenZhenActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
