/*
 * Lets the user choose a city, either from the saved "City" preference or from a province/city
 * picker, saves the choice in SharedPreferences and looks up its id in the local address_id table.
 * onCreate binds the views, opens the database and posts MSG_LOAD_DATA. That message starts one
 * background thread running initJsonData, which fills the picker lists from the address.json
 * asset. When the thread posts MSG_LOAD_SUCCESS, isLoaded turns true and the choose button can
 * open the picker. On destroy the chosen name and id (shi, shiid) are posted on EventBus, or a
 * closed event is posted when the type extra is not "1".
 */
package com.velrono.jb;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.velrono.jb.DB.DatabaseHelper;
import com.velrono.jb.bean.JsonBean;
import com.velrono.jb.bean.AddressSearchClosedEvent;
import com.velrono.jb.bean.CitySelectedEvent;
import com.velrono.jb.bean.ZitiBean;
import com.velrono.jb.util.GetJsonDataUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The fields are shared by the click handler, the picker callback, the Handler and onDestroy, all
 * of which run on the main thread.
 */
public class AddressSearchActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate injects these views; each of the four is also a click source
     * routed to onViewClicked.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.address)
    Button address;
    @Bind(R.id.choose)
    Button choose;
    @Bind(R.id.sure)
    TextView sure;

    /**
     * Current full city name. It comes from the "City" preference or from the picker and is posted
     * in onDestroy.
     */
    private String shi;
    private String qu;
    /**
     * Id of shi from address_id. It stays empty when no row matches or when the "iscun" lookup is
     * skipped.
     */
    private String shiid = "";
    List<Map<String, String>> idlist = new ArrayList<>();
    List<ZitiBean.DataBean> list = new ArrayList<>();
    private DatabaseHelper helper;
    private SQLiteDatabase db;
    private SharedPreferences preferences;
    private String sheng;
    /**
     * The intent's "type" extra; the value "1" decides which event onDestroy posts.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        helper = new DatabaseHelper(this);
        // Readable handle kept for the whole activity, used by every address_id lookup.
        db = helper.getReadableDatabase();
        // Starts parsing the asset right away so the picker data can be ready before choose is
        // pressed; the main-thread Handler receives this message and spawns the worker.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        shi = preferences.getString("City", "");
        // The saved city is turned into an id only when the "iscun" flag is set; otherwise shiid
        // keeps its initial empty value.
        if (preferences.getBoolean("iscun", false)) {
            Cursor cursor = db.query("address_id", new String[]{"_id", "shi", "shiid"},
                    "shi=?", new String[]{shi}, null, null, null);
            // The loop keeps the shiid of the last matching row; with no match, shiid is left
            // unchanged.
            while (cursor.moveToNext()) {
                shiid = cursor.getString(cursor.getColumnIndex("shiid"));
            }
            cursor.close();
        }
    }

    /**
     * One handler for all four views, chosen by view id; iv_back and sure both just close the
     * screen, which leads to onDestroy posting its event.
     */
    @OnClick({R.id.iv_back, R.id.sure, R.id.address, R.id.choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                finish();
                break;
            case R.id.address:
                // Re-reads the saved full name, so a city picked earlier in the picker (which also
                // writes "City") is what this button shows.
                shi = preferences.getString("City", "");
                if (preferences.getBoolean("iscun", false)) {
                    Cursor cursor = db.query("address_id", new String[]{"_id", "shi", "shiid"},
                            "shi=?", new String[]{shi}, null, null, null);
                    while (cursor.moveToNext()) {
                        shiid = cursor.getString(cursor.getColumnIndex("shiid"));
                    }
                    cursor.close();
                }
                // Highlights this button and resets choose to its unselected look and label, so
                // the two buttons swap their selected look.
                address.setBackgroundResource(R.mipmap.yanzhengma);
                address.setText(shi);
                address.setTextColor(Color.parseColor("#ffffff"));
                choose.setBackgroundResource(R.drawable.bt_bg5);
                choose.setTextColor(Color.parseColor("#333333"));
                choose.setText("选择");
                // Stores a short form under the lowercase "city" key: the text before the first 市,
                // so 杭州市 becomes 杭州, while a name without 市 is stored as is; "City" keeps the full
                // name.
                SharedPreferences.Editor editor = preferences.edit();
                if (shi.contains("市")) {
                    editor.putString("city", shi.substring(0, shi.indexOf("市")));
                } else {
                    editor.putString("city", shi);
                }
                editor.commit();
                break;
            case R.id.choose:
                // Before MSG_LOAD_SUCCESS is handled the option lists may still be empty, so
                // clicks here are ignored without feedback.
                if (isLoaded) {// 数据解析完成后才能选择
                    ShowPickerView();
                }
                break;
        }
    }

    /**
     * Posts after super.onDestroy, so a subscriber gets shi and shiid as the last button press or
     * picker selection left them; shiid is empty if no lookup matched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type.equals("1")) {
            CitySelectedEvent event = new CitySelectedEvent();
            event.setId(shiid);
            event.setName(shi);
            EventBus.getDefault().post(event);
        } else {
            EventBus.getDefault().post(new AddressSearchClosedEvent());
        }
    }

    /**
     * Builds a new picker every time it is shown; only the province and city levels go to
     * setPicker, and setOutSideCancelable(false) means a tap outside does not dismiss it.
     */
    private void ShowPickerView() {// 弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The lists are index-aligned: options2Items.get(p).get(c) is city c of province
                // p, and options3Items has the same nesting with at least one entry per city.
                qu = options3Items.get(options1).get(options2).get(options3);
                shi = options2Items.get(options1).get(options2);
                sheng = options1Items.get(options1).getPickerViewText();

                // Looks up the picked city's id every time, unlike the address button, which
                // checks iscun first; the last matching row wins.
                Cursor cursor = db.query("address_id", new String[]{"_id", "shi", "shiid"},
                        "shi=?", new String[]{shi}, null, null, null);
                while (cursor.moveToNext()) {
                    shiid = cursor.getString(cursor.getColumnIndex("shiid"));
                }
                cursor.close();
                choose.setBackgroundResource(R.mipmap.yanzhengma);
                choose.setText(shi);
                choose.setTextColor(Color.parseColor("#ffffff"));

                address.setBackgroundResource(R.drawable.bt_bg5);
                address.setTextColor(Color.parseColor("#333333"));
                // Unlike the address button, this writes both keys, so the picked full name
                // becomes the saved "City" that the address button and onCreate read later.
                SharedPreferences.Editor editor = preferences.edit();
                if (shi.contains("市")) {
                    editor.putString("city", shi.substring(0, shi.indexOf("市")));
                } else {
                    editor.putString("city", shi);
                }
                editor.putString("City", shi);
                editor.commit();
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//添加数据源
        pvOptions.show();
    }

    /**
     * Set only by MSG_LOAD_SUCCESS on the main thread and read by the choose click; it is never
     * reset, so parsing happens once per activity instance.
     */
    private boolean isLoaded = false;

    /**
     * Created on the main thread while the activity is constructed, so it is tied to the main
     * looper and the worker's sendEmptyMessage calls are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA therefore cannot start another parse that would
                    // append duplicate entries to options2Items and options3Items.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Toast.makeText(AddressSearchActivity.this, "开始解析数据", Toast.LENGTH_SHORT).show();
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    Toast.makeText(AddressSearchActivity.this, "解析数据成功", Toast.LENGTH_SHORT).show();
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(AddressSearchActivity.this, "解析数据失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Worker running initJsonData; it is null until the first MSG_LOAD_DATA is handled.
     */
    private Thread thread;

    /**
     * Message codes for mHandler: request a parse, parse done, parse failed.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Picker data in three parallel levels: provinces, each province's city names and each city's
     * area names, all indexed by the same province and city positions.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Runs on the worker thread. It loads the asset, parses it, builds the city and area lists
     * province by province, then signals success.
     */
    private void initJsonData() {//解析数据

        /**
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "address.json");//获取assets目录下的json文件数据

        // parseData returns an empty list for malformed JSON; the loops then add nothing and
        // MSG_LOAD_SUCCESS is still sent.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Example: a province with two cities, where the second has no areas, adds two names to
        // CityList and two lists to Province_AreaList, the second holding only "".
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getSeconds().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getSeconds().get(c).getSecondName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getSeconds().get(c).getThirds() == null
                        || jsonBean.get(i).getSeconds().get(c).getThirds().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getSeconds().get(c).getThirds().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getSeconds().get(c).getThirds().get(d).getThirdName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent only after all three lists are built, so isLoaded turns true only with complete
        // data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array string element by element into JsonBean objects with Gson. Any exception
     * stops the parse and the beans read so far are returned, so an invalid string gives an empty
     * list.
     */
    public static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
