/*
 * Store application form. onCreate reads the login fields from the "user" preferences and builds a
 * CityPicker on a background thread. The area row opens that picker, the license image picks and
 * uploads a photo, and submit checks the required fields before posting everything in one request.
 * Area and license values live in fields that start empty, and the checks treat an empty value as
 * not yet chosen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.CityPicker;
import com.velrono.jb.util.ImageUploadUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证信息: 开店申请,提交后由后台审核
 */
public class StoreInformationActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_store_name)
    EditText etStoreName;
    @Bind(R.id.et_store_phone)
    EditText etStorePhone;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.rl_area)
    RelativeLayout rlArea;
    @Bind(R.id.et_store_address)
    EditText etStoreAddress;
    @Bind(R.id.et_store_info)
    EditText etStoreInfo;
    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.sure)
    Button sure;
    private RequestPostModelImpl requestPostModel;
    /**
     * Read once in onCreate; a login change made while this page is open is not seen here.
     */
    private String userId;
    private String verify;
    private String token;
    /**
     * Set together by the picker callback; areaId stays empty until a city is chosen, and an empty
     * areaId blocks submit.
     */
    private String province = "";
    private String city = "";
    private String areaId = "";
    /**
     * Upload path of the license image; it stays empty until an upload reports back, and submit
     * needs it non-empty.
     */
    private String licensePhoto = "";
    /**
     * Null until the background build finishes; the area click checks for this.
     */
    private CityPicker cityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_information);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();
        // The CityPicker is built off the main thread, and the result is assigned through
        // runOnUiThread so cityPicker is written on the same thread that reads it in
        // onViewClicked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CityPicker picker = new CityPicker(StoreInformationActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cityPicker = picker;
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not read, so any OK result with a data Uri is treated as the license
        // photo.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    licensePhoto = path;
                    // A later pick replaces both the preview and the stored path.
                    Glide.with(StoreInformationActivity.this).load(path).into(ivLicense);
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_area, R.id.iv_license, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_area:
                // A tap before the picker is ready only shows a toast, and the user must tap again
                // later.
                if (cityPicker == null) {
                    Toast.makeText(this, "正在解析数据", Toast.LENGTH_SHORT).show();
                } else {
                    cityPicker.show(this, new CityPicker.OnCityListener() {
                        @Override
                        public void onCity(String provinceName, String cityName, String cityId) {
                            province = provinceName;
                            city = cityName;
                            areaId = cityId;
                            // The label joins the two names with no separator: province "P" and
                            // city "C" show "PC".
                            tvArea.setText(province + city);
                        }
                    });
                }
                break;
            case R.id.iv_license:
                ImageUploadUtil.pick(this, 1);
                break;
            case R.id.sure:
                String storeName = etStoreName.getText().toString().trim();
                String storePhone = etStorePhone.getText().toString().trim();
                String storeAddress = etStoreAddress.getText().toString().trim();
                // Checks run in this order and stop at the first failure: name, phone, area,
                // address, license. Store info is optional and is sent even when empty.
                if (storeName.equals("")) {
                    Toast.makeText(this, "店铺名称不能为空！", Toast.LENGTH_SHORT).show();
                } else if (storePhone.equals("")) {
                    Toast.makeText(this, "联系电话不能为空！", Toast.LENGTH_SHORT).show();
                } else if (areaId.equals("")) {
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                } else if (storeAddress.equals("")) {
                    Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
                } else if (licensePhoto.equals("")) {
                    Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
                } else {
                    // The area goes as province name, city name and areaId separately, and the
                    // login fields come from the values read in onCreate.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("storeName", storeName);
                    map.put("storePhone", storePhone);
                    map.put("areaProvince", province);
                    map.put("areaCity", city);
                    map.put("areaId", areaId);
                    map.put("storeAddress", storeAddress);
                    map.put("storeInfo", etStoreInfo.getText().toString().trim());
                    map.put("licensePhoto", licensePhoto);
                    requestPostModel.RequestPost(1, Url.ADDSTORE, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                // Only resultStatus 100 closes the form. Other statuses show a
                                // failure toast and keep the input, and a reply that is not valid
                                // JSON is only logged.
                                if (js.getInt("resultStatus") == 100) {
                                    Toast.makeText(StoreInformationActivity.this, "提交成功,等待审核", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(StoreInformationActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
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
}
