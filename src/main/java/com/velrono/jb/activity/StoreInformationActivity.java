package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.bean.JsonBean;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.GetJsonDataUtil;
import com.velrono.jb.util.ImageUploadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证信息: 开店申请,提交后进入审核(isOpen "3")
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
    private String userId;
    private String verify;
    private String token;
    private String province = "";
    private String city = "";
    private String areaId = "";
    private String licensePhoto = "";
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityIds = new ArrayList<>();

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    // 省市数据,城市id作为areaId
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "address.json");
        final ArrayList<JsonBean> jsonBean = AddressSearchActivity.parseData(JsonData);
        final ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        final ArrayList<ArrayList<String>> ids = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<String> IdList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getSeconds().size(); c++) {
                CityList.add(jsonBean.get(i).getSeconds().get(c).getSecondName());
                IdList.add("" + jsonBean.get(i).getSeconds().get(c).getSecondId());
            }
            cityNames.add(CityList);
            ids.add(IdList);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                options1Items = jsonBean;
                options2Items = cityNames;
                cityIds = ids;
            }
        });
    }

    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                areaId = cityIds.get(options1).get(options2);
                tvArea.setText(province + city);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    licensePhoto = path;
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
                if (options1Items.size() == 0) {
                    Toast.makeText(this, "正在解析数据", Toast.LENGTH_SHORT).show();
                } else {
                    ShowPickerView();
                }
                break;
            case R.id.iv_license:
                ImageUploadUtil.pick(this, 1);
                break;
            case R.id.sure:
                String storeName = etStoreName.getText().toString().trim();
                String storePhone = etStorePhone.getText().toString().trim();
                String storeAddress = etStoreAddress.getText().toString().trim();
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
