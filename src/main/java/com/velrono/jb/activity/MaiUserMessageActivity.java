/*
 * Shows the details of the store tied to the signed-in user and opens related screens when rows
 * are tapped. onCreate binds the views and creates the request model that onResume relies on. Each
 * onResume reads the id, verify and token from the private "user" preferences and calls initdata.
 * initdata posts those values and, on success, fills the text fields and up to three exhibition
 * images. The exhibition entries are collected in the shared list, which onViewClicked hands to
 * StoreDisplayActivity.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.velrono.jb.view.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaiUserMessageActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.iv_mai_userimage)
    CircleImageView ivMaiUserimage;
    @Bind(R.id.arrr)
    ImageView arrr;
    @Bind(R.id.rl_mai_userimage)
    RelativeLayout rlMaiUserimage;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.mai_username)
    TextView maiUsername;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.mai_user_address)
    TextView maiUserAddress;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.iv_store_display1)
    ImageView ivStoreDisplay1;
    @Bind(R.id.iv_store_display2)
    ImageView ivStoreDisplay2;
    @Bind(R.id.iv_store_display3)
    ImageView ivStoreDisplay3;
    @Bind(R.id.rl_store_display)
    RelativeLayout rlStoreDisplay;
    @Bind(R.id.text5)
    TextView text5;
    @Bind(R.id.store_announcement)
    TextView storeAnnouncement;
    @Bind(R.id.arrw2)
    ImageView arrw2;
    @Bind(R.id.rl_announcement)
    RelativeLayout rlAnnouncement;
    String userid;
    String verify;
    String token;
    @Bind(R.id.text6)
    TextView text6;
    @Bind(R.id.store_instruction)
    TextView storeInstruction;
    @Bind(R.id.arrw)
    ImageView arrw;
    @Bind(R.id.rl_store_instruction)
    RelativeLayout rlStoreInstruction;
    @Bind(R.id.renzhen)
    TextView renzhen;
    protected RequestPostModelImpl requestpostmodel;
    /**
     * Holds one map per exhibition, with the keys exhibitionId and path. Its runtime types,
     * ArrayList and HashMap, are Serializable, which lets onViewClicked put it in a Bundle.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mai_user_message);
        ButterKnife.bind(this);
        requestpostmodel = new RequestPostModelImpl();
    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return to this screen, so the store data is requested
        // again each time, using an empty string for any missing preference.
        super.onResume();
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        initdata();

    }

    private void initdata() {
        // Cleared before the request so that a reply does not append to the previous reply's
        // entries. Until the reply arrives, the list stays empty.
        list.clear();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/store_info.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // The reply can arrive after the user has left. Stopping here keeps the callback
                // from setting text or starting Glide loads on a finishing activity.
                if (isFinishing()) return;
                try {
                    JSONObject js = new JSONObject(result);
                    // Only a resultStatus of 100 fills the views; any other value shows a short
                    // toast and leaves the old contents. A missing key makes getString throw into
                    // the catch below, and views set before that key keep their new values.
                    if (js.getInt("resultStatus") == 100) {
                        maiUsername.setText(js.getString("storeName"));
                        Glide.with(MaiUserMessageActivity.this).load(js.getString("storePhoto")).into(ivMaiUserimage);
                        // Area and address are joined with no separator, so an area of "X" and a
                        // storeAddress of "Y" display as "XY".
                        maiUserAddress.setText(js.getString("area") + js.getString("storeAddress"));
                        storeInstruction.setText(js.getString("storeInfo"));
                        storeAnnouncement.setText(js.getString("notice"));
                        JSONArray jsarr = js.getJSONArray("exhibition");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject object = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            map.put("exhibitionId", object.getString("exhibitionId"));
                            map.put("path", object.getString("path"));
                            list.add(map);
                        }
                        // Show up to the first three exhibition images; slots past the list are emptied
                        Glide.clear(ivStoreDisplay1);
                        Glide.clear(ivStoreDisplay2);
                        Glide.clear(ivStoreDisplay3);
                        // With two entries, slots 1 and 2 load paths 0 and 1 while slot 3 stays
                        // cleared. With zero entries no branch runs. With five entries only the
                        // first three appear, but all five remain in the list.
                        if (list.size() == 1) {
                            Glide.with(MaiUserMessageActivity.this).load(list.get(0).get("path")).into(ivStoreDisplay1);
                        } else if (list.size() == 2) {
                            Glide.with(MaiUserMessageActivity.this).load(list.get(0).get("path")).into(ivStoreDisplay1);
                            Glide.with(MaiUserMessageActivity.this).load(list.get(1).get("path")).into(ivStoreDisplay2);
                        } else if (list.size() >= 3) {
                            Glide.with(MaiUserMessageActivity.this).load(list.get(0).get("path")).into(ivStoreDisplay1);
                            Glide.with(MaiUserMessageActivity.this).load(list.get(1).get("path")).into(ivStoreDisplay2);
                            Glide.with(MaiUserMessageActivity.this).load(list.get(2).get("path")).into(ivStoreDisplay3);
                        }
                    } else {
                        Toast.makeText(MaiUserMessageActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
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

    /**
     * Each id here also gets a listener in the binder. An id with no matching case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_mai_userimage, R.id.rl_store_display, R.id.rl_announcement, R.id.rl_store_instruction, R.id.renzhen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_mai_userimage:
                Intent intent2 = new Intent(MaiUserMessageActivity.this, UserImageActivity.class);
                // Passes the value of PersonFragment.usertype as it stands at click time.
                intent2.putExtra("type", PersonFragment.usertype);
                startActivity(intent2);
                break;
            case R.id.rl_store_display:
                Intent intent = new Intent(this, StoreDisplayActivity.class);
                Bundle bundle = new Bundle();
                // Sends whatever the list holds at click time, which is empty if the reply has not
                // arrived yet.
                bundle.putSerializable("list", (Serializable) list);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_announcement:
                Intent intent3 = new Intent(this, StoreInstructionActivity.class);
                // The announcement row and the instruction row open the same activity, told apart
                // only by type "1" here and "2" below.
                intent3.putExtra("type", "1");
                startActivity(intent3);
                break;
            case R.id.rl_store_instruction:
                Intent intent4 = new Intent(this, StoreInstructionActivity.class);
                intent4.putExtra("type", "2");
                startActivity(intent4);
                break;
            case R.id.renzhen:
                Intent intent5 = new Intent(this, RenZhenActivity.class);
                startActivity(intent5);
                break;
        }
    }
}
