/*
 * Shows a user's yuanbao balance and four sub-totals, fetched from the server each time the screen
 * comes to the foreground, and opens a detail screen when a row is tapped. onCreate binds the
 * views and reads the user id, verify and token strings once from the "user" preferences. onResume
 * then calls getdata, which posts those strings and fills the five TextViews on success.
 * onViewClicked receives every tap routed by the binder and picks the next screen by view id.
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

public class MyYuanBaoActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.zhuanzen)
    TextView zhuanzen;
    @Bind(R.id.yuanbao)
    TextView yuanbao;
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
    String type;
    String userid;
    String token;
    String verify;
    protected RequestPostModelImpl requestpostmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yuanbao);
        ButterKnife.bind(this);
        // Missing keys fall back to empty strings, which are then sent as they are in every
        // request.
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestpostmodel = new RequestPostModelImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the totals whenever the user comes back
        // from a detail screen.
        getdata();
    }

    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/acer_index.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of "100" updates the screen, and any other code leaves the
                    // previous text. The keys are read in order, so if buyBackTotal is absent,
                    // getString throws after yuanbao and subsidy are set, and the last three views
                    // keep their old values.
                    if (jsonObject.getString("code").equals("100")) {
                        yuanbao.setText(CommonUtil.erweixiaoshu(jsonObject.getString("total")));
                        subsidy.setText(CommonUtil.erweixiaoshu(jsonObject.getString("profitTotal")));
                        repurchase.setText(CommonUtil.erweixiaoshu(jsonObject.getString("buyBackTotal")));
                        offset.setText(CommonUtil.erweixiaoshu(jsonObject.getString("extensionTotal")));
                        transferred.setText(CommonUtil.erweixiaoshu(jsonObject.getString("donationTotal")));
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

    @OnClick({R.id.iv_back, R.id.zhuanzen, R.id.rl_subsidy, R.id.rl_repurchase, R.id.rl_offset, R.id.rl_transferred})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.zhuanzen:
                intent = new Intent(this, ExamplesActivity.class);
                intent.putExtra("type", PersonFragment.usertype);
                startActivity(intent);
                break;
            case R.id.rl_subsidy:
                intent = new Intent(this, Acer_ListActivity.class);
                intent.putExtra("title", "补贴元宝明细");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_repurchase:
                intent = new Intent(this, HuiGouMxActivity.class);
                intent.putExtra("title", "回购明细");
                intent.putExtra("type", "1");
                intent.putExtra("userType", PersonFragment.usertype);
                startActivity(intent);
                break;
            case R.id.rl_offset:
                intent = new Intent(this, Acer_ListActivity.class);
                intent.putExtra("title", "推广明细收益");
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            // Unlike the other rows, this one sends userType "1" with an empty type.
            case R.id.rl_transferred:
                intent = new Intent(this, ExamplesMxActivity.class);
                intent.putExtra("userType", "1");
                intent.putExtra("type", "");
                startActivity(intent);
                break;
        }
    }
}
