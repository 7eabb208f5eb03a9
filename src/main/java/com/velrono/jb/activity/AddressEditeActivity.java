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
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.bean.JsonBean;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.GetJsonDataUtil;

import java.util.ArrayList;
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
    private String type;
    private String id = "";
    private String area = "";
    private String areaId = "";
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityIds = new ArrayList<>();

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
        if (type.equals("edit")) {
            title.setText("编辑地址");
            id = intent.getStringExtra("id");
            area = intent.getStringExtra("area");
            areaId = intent.getStringExtra("areaId");
            etName.setText(intent.getStringExtra("trueName"));
            etPhone.setText(intent.getStringExtra("telephone"));
            tvArea.setText(area);
            etAddress.setText(intent.getStringExtra("areaInfo"));
            swDefault.setChecked("1".equals(intent.getStringExtra("default")));
        } else {
            title.setText("新增地址");
        }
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
                area = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2);
                areaId = cityIds.get(options1).get(options2);
                tvArea.setText(area);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @OnClick({R.id.iv_back, R.id.rl_area, R.id.sure})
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
            case R.id.sure:
                String trueName = etName.getText().toString().trim();
                String telephone = etPhone.getText().toString().trim();
                String areaInfo = etAddress.getText().toString().trim();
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
                    map.put("default", swDefault.isChecked() ? "1" : "0");
                    requestPostModel.RequestPost(1, Url.UPDATEADDRESS, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject js = new JSONObject(result);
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
