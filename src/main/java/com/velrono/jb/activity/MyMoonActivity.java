/*
 * Shows the signed-in user's running totals and opens detail screens from them. onCreate reads the
 * "type" extra and the stored user id, verify and token, then creates the request model. onResume
 * calls getdata each time the screen comes to the front, so the totals refresh after returning
 * from a detail screen. getdata posts the credentials and user type, and on code "100" it writes
 * five totals through CommonUtil.erweixiaoshu. onViewClicked either finishes or starts another
 * activity with the extras that screen reads.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoonActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.zhuanzen)
    TextView zhuanzen;
    @Bind(R.id.yuel)
    TextView yuel;
    @Bind(R.id.subsidy)
    TextView subsidy;
    @Bind(R.id.rl_subsidy)
    RelativeLayout rlSubsidy;
    @Bind(R.id.repurchase)
    TextView repurchase;
    @Bind(R.id.rl_repurchase)
    RelativeLayout rlRepurchase;
    @Bind(R.id.offset)
    TextView offset;
    @Bind(R.id.rl_offset)
    RelativeLayout rlOffset;
    @Bind(R.id.transferred)
    TextView transferred;
    @Bind(R.id.rl_transferred)
    RelativeLayout rlTransferred;

    /**
     * Read once in onCreate from the "user" preferences and sent with every getdata request.
     */
    String verify;
    String token;
    String userid;
    protected RequestPostModelImpl requestpostmodel;
    String type;

    /**
     * Taken from the "type" extra and sent as userType. The click handlers use
     * PersonFragment.usertype instead.
     */
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_moon);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        usertype = intent.getStringExtra("type");

        // The "user" preference file supplies the credentials. getString returns the given default
        // when a key has never been stored.
        SharedPreferences sp = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestpostmodel = new RequestPostModelImpl();

    }

    /**
     * Runs after onCreate on first start and again on each return, so getdata can fire many times.
     * That is harmless because it only replaces text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();

    }

    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);

        // getStringExtra returns null if the activity was started without a "type" extra, and that
        // null is what goes into the map.
        map.put("userType",usertype);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/moon_index.htm", map,
                new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Success is the string "100". Any other code leaves the previous
                            // totals on screen.
                            if (jsonObject.getString("code").equals("100")) {
                                // Each raw total string is formatted by CommonUtil.erweixiaoshu
                                // before display.
                                yuel.setText(CommonUtil.erweixiaoshu(jsonObject.getString("total")));
                                subsidy.setText(CommonUtil.erweixiaoshu(jsonObject.getString("bdTotal")));
                                repurchase.setText(CommonUtil.erweixiaoshu(jsonObject.getString("zhTotal")));
                                offset.setText(CommonUtil.erweixiaoshu(jsonObject.getString("dhTotal")));
                                transferred.setText(CommonUtil.erweixiaoshu(jsonObject.getString("zzTotal")));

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
     * These six ids match the listeners in the generated binder. Adding an id here also needs a
     * matching view in the layout.
     */
    @OnClick({R.id.iv_back, R.id.zhuanzen, R.id.rl_subsidy, R.id.rl_repurchase, R.id.rl_offset, R.id.rl_transferred})
    public void onViewClicked(View view) {
        Intent intent;
        // Ids outside the six cases fall through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.zhuanzen:
                intent = new Intent(this, MoonExamplesActivity.class);
                // Uses the static PersonFragment.usertype, not this activity's usertype field.
                intent.putExtra("type",PersonFragment.usertype);
                startActivity(intent);

                break;
            case R.id.rl_subsidy:
                // Each list row opens the same Moon_ListActivity with its own title and type code:
                // subsidy sends "1", offset "2" and repurchase "3".
                intent = new Intent(this, Moon_ListActivity.class);
                intent.putExtra("title", "累计报单明细");
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
            case R.id.rl_repurchase:
                intent = new Intent(this, Moon_ListActivity.class);
                intent.putExtra("title", "转换元宝明细");
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.rl_offset:
                intent = new Intent(this, Moon_ListActivity.class);
                intent.putExtra("title", "兑换明细");
                intent.putExtra("type", "2");
                startActivity(intent);

                break;
            case R.id.rl_transferred:
                // The transferred row opens a different screen. It passes userType "2" together
                // with type from PersonFragment.usertype.
                intent = new Intent(this, ExamplesMxActivity.class);
                intent.putExtra("userType","2");
                intent.putExtra("type",PersonFragment.usertype);
                startActivity(intent);

                break;
        }
    }
}
