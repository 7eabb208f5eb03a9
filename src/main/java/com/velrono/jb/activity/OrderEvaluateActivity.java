/*
 * Lets a user rate and comment on an exchange order. onCreate keeps the id extra as the order id.
 * The submit button rejects an empty trimmed comment; otherwise it posts the order id, star count,
 * comment and the stored user_id, verify and token to Url.ORDER_EVALUATE. Result code "100" shows
 * success and closes the screen, and "-100" and "-200" show their own messages. Other codes and
 * request errors show nothing.
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换订单评价
 */
public class OrderEvaluateActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rbar_order_evaluate)
    RatingBar rbarOrderEvaluate;
    @Bind(R.id.et_evaluate)
    EditText etEvaluate;
    @Bind(R.id.sure)
    Button sure;
    private RequestPostModelImpl requestPostModel;
    /**
     * The order id from the id extra, sent as orderId. Inside onSuccess and onError the callback's
     * own id parameter shadows this field.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        requestPostModel = new RequestPostModelImpl();
    }

    @OnClick({R.id.iv_back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                String info = etEvaluate.getText().toString().trim();
                if (info.equals("")) {
                    Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Credentials come from the "user" preferences written at login; missing keys
                    // are sent as empty strings.
                    SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", id);
                    // The float rating is cast to int, which drops any fraction: 3.5 stars is sent
                    // as "3".
                    map.put("star", (int) rbarOrderEvaluate.getRating() + "");
                    map.put("info", info);
                    map.put("userId", sp.getString("user_id", ""));
                    map.put("verify", sp.getString("verify", ""));
                    map.put("token", sp.getString("token", ""));
                    requestPostModel.RequestPost(1, Url.ORDER_EVALUATE, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // code is read as a string and compared as text. getString also
                                // converts a numeric code, so both 100 and "100" in the response
                                // match.
                                String code = jsonObject.getString("code");
                                if (code.equals("100")) {
                                    Toast.makeText(OrderEvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                    // The screen closes only on success, so the comment stays in
                                    // place for another try after an error code.
                                    finish();
                                } else if (code.equals("-100")) {
                                    Toast.makeText(OrderEvaluateActivity.this, "用户异常", Toast.LENGTH_SHORT).show();
                                } else if (code.equals("-200")) {
                                    Toast.makeText(OrderEvaluateActivity.this, "自己只能评价自己的订单", Toast.LENGTH_SHORT).show();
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
