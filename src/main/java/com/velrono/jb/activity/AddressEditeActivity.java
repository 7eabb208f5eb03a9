/*
 * Adds a new delivery address or edits an existing one, depending on the "type" extra. In edit
 * mode onCreate fills the form from intent extras and keeps the address id. In both modes it
 * builds a CityPicker on a background thread and hands it to the UI thread once ready. The area
 * row opens that picker, whose callback sets area and areaId; the confirm button validates the
 * form and posts it to Url.UPDATEADDRESS, adding the id only when editing.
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
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.CityPicker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增地址(type "add") / 编辑地址(type "edit",地址字段随extras传入)
 */
public class AddressEditeActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.rl_area)
    RelativeLayout rlArea;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.sw_default)
    Switch swDefault;
    @Bind(R.id.sure)
    Button sure;
    private RequestPostModelImpl requestPostModel;
    private String userId;
    private String verify;
    private String token;
    /**
     * Any value other than "edit" is treated as adding a new address.
     */
    private String type;
    /**
     * Server id of the address being edited; it is sent only in edit mode.
     */
    private String id = "";
    /**
     * area is the display text sent to the server and areaId the picked city id. Validation
     * requires areaId, so an add must go through the picker, while an edit starts with the
     * passed-in id.
     */
    private String area = "";
    private String areaId = "";
    /**
     * Null until the background construction finishes; it is only written on the UI thread,
     * through runOnUiThread.
     */
    private CityPicker cityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edite);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Edit mode preloads every field, so saving without changes resubmits the same values.
        if (type.equals("edit")) {
            title.setText("编辑地址");
            id = intent.getStringExtra("id");
            area = intent.getStringExtra("area");
            areaId = intent.getStringExtra("areaId");
            etName.setText(intent.getStringExtra("trueName"));
            etPhone.setText(intent.getStringExtra("telephone"));
            tvArea.setText(area);
            etAddress.setText(intent.getStringExtra("areaInfo"));
            // The switch is on only when the "default" extra is exactly "1"; a missing extra
            // leaves it off.
            swDefault.setChecked("1".equals(intent.getStringExtra("default")));
        } else {
            title.setText("新增地址");
        }
        // CityPicker is built off the main thread, and the field is assigned back on the UI
        // thread, so clicks see either null or a fully built picker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CityPicker picker = new CityPicker(AddressEditeActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cityPicker = picker;
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.rl_area, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_area:
                // Until construction finishes a tap only shows a toast, and the user has to tap
                // again later.
                if (cityPicker == null) {
                    Toast.makeText(this, "正在解析数据", Toast.LENGTH_SHORT).show();
                } else {
                    cityPicker.show(this, new CityPicker.OnCityListener() {
                        @Override
                        public void onCity(String province, String city, String cityId) {
                            // Example: province "A" and city "B" give area "AB"; areaId takes the
                            // city id, not a province id.
                            area = province + city;
                            areaId = cityId;
                            tvArea.setText(area);
                        }
                    });
                }
                break;
            case R.id.sure:
                String trueName = etName.getText().toString().trim();
                String telephone = etPhone.getText().toString().trim();
                String areaInfo = etAddress.getText().toString().trim();
                // The first failing check wins; the phone number is only checked for emptiness.
                if (trueName.equals("")) {
                    Toast.makeText(this, "收货人不能为空！", Toast.LENGTH_SHORT).show();
                } else if (telephone.equals("")) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
                } else if (areaId.equals("")) {
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                } else if (areaInfo.equals("")) {
                    Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    if (type.equals("edit")) {
                        map.put("id", id);
                    }
                    map.put("trueName", trueName);
                    map.put("telephone", telephone);
                    map.put("area", area);
                    map.put("areaInfo", areaInfo);
                    map.put("areaId", areaId);
                    // The switch state is sent as "1" or "0".
                    map.put("default", swDefault.isChecked() ? "1" : "0");
                    requestPostModel.RequestPost(1, Url.UPDATEADDRESS, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                // Success is judged by the reply's "verify" field equalling
                                // "true", not by a code value; on success the screen closes.
                                if (js.getString("verify").equals("true")) {
                                    Toast.makeText(AddressEditeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AddressEditeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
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
