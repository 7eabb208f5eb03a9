/*
 * Registers a new account by phone number. The get-code button checks the typed number and asks
 * the server to text a verification code. On success it starts a once-per-second countdown that
 * keeps the button disabled until the countdown runs out. The register button checks the fields in
 * order and shows the first problem found, or else posts the number, password, code and optional
 * recommender, closing the screen when the server answers code 100.
 */
package com.velrono.jb.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegistActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.get_code)
    Button getCode;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_tuijian_pohne)
    EditText etTuijianPohne;
    @Bind(R.id.bt_regist)
    Button btRegist;

    /**
     * Posts form maps and calls back with the request number and the raw response text.
     */
    protected RequestPostModelImpl requestPostModel;
    /**
     * Seconds left before the get-code button unlocks; it is set back to 60 whenever a code is
     * sent or the countdown ends.
     */
    private int second = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
        // The light-status-bar flag exists only from API 23, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            //布局延伸到状态栏，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code://获取验证码
                String pho = etPhone.getText().toString();
                if (!pho.equals("")) {
                    // matches needs the whole string to fit: "1", one character from the bracket
                    // set, then nine digits, 11 characters in all. For example, 13812345678
                    // passes, while 12812345678 fails on the 2 and a 10-digit entry fails on
                    // length.
                    if (pho.matches("1[3|4|5|7|8|][0-9]{9}")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", pho);
                        requestPostModel.RequestPost(1, "http://www.shop.example/app/send_register_code.htm", map, new OnRequestListener() {
                            @Override
                            public void onSuccess(int id, String result) {
                                try {
                                    JSONObject jsonobject = new JSONObject(result);
                                    // This endpoint reports its result under "ret", unlike the
                                    // register endpoint's "code"; codes other than the four
                                    // handled here give no feedback.
                                    int ret = jsonobject.getInt("ret");

                                    if (ret == 100) {
                                        // Resetting to 60 and then posting message 1 with no delay
                                        // starts a fresh countdown, and the handler's first run
                                        // shows 59 at once.
                                        second= 60;
                                        mHandler.sendEmptyMessageDelayed(1, 0);
                                        Toast.makeText(RegistActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                    }
                                    if (ret == -200) {
                                        Toast.makeText(RegistActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                    }
                                    if (ret == -400) {
                                        Toast.makeText(RegistActivity.this, "操作过于频繁", Toast.LENGTH_SHORT).show();
                                    }
                                    if (ret == -500) {
                                        Toast.makeText(RegistActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int id, String error) {

                            }
                        });
                    } else {
                        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_regist:
                String phone = etPhone.getText().toString();
                String v_code = etCode.getText().toString();
                String psw = etPsw.getText().toString();
                String recommender = etTuijianPohne.getText().toString();
                String msg1 = "";
                // flag turns false at the first failed check, and every later check requires flag,
                // so only the first problem's message survives; for example, an empty phone and an
                // empty code report only the empty phone.
                boolean flag = true;
                if (phone.equals("") && flag) {
                    flag = false;
                    msg1 = "手机号不能为空！";
                }
                if (v_code.equals("") && flag) {
                    flag = false;
                    msg1 = "验证码不能为空！";
                }
                if (psw.equals("") && flag) {
                    flag = false;
                    msg1 = "密码不能为空！";
                }


                // The format check runs last, so an empty phone is reported as empty rather than
                // as badly formatted.
                if ((!phone.matches("1[3|4|5|7|8|][0-9]{9}")) && flag) {
                    flag = false;
                    msg1 = "请输入正确的手机号码！";
                }
                if (flag) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("mobile", phone);
                    map1.put("password", psw);
                    map1.put("verify_code", v_code);
                    // The recommender field is optional and is sent even when blank; device_type
                    // and user_type below are fixed for every sign-up from this screen.
                    map1.put("recommender", recommender);
                    map1.put("device_type", "android");
                    map1.put("user_type", "0");
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/register.htm", map1, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonobject = new JSONObject(result);
                                // The register endpoint's result is read from "code"; a missing
                                // key throws JSONException, which is only logged.
                                int ret = jsonobject.getInt("code");
                                // Success shows a toast and closes the screen; the four error
                                // codes each show their own toast, and any other code shows
                                // nothing.
                                if (ret == 100) {
                                    Toast.makeText(RegistActivity.this, "注册成功,去登录吧", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                if (ret == -100) {
                                    Toast.makeText(RegistActivity.this, "手机注册时验证码错误", Toast.LENGTH_SHORT).show();
                                }
                                if (ret == -200) {
                                    Toast.makeText(RegistActivity.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                                }
                                if (ret == -300) {
                                    Toast.makeText(RegistActivity.this, "推荐人不存在", Toast.LENGTH_SHORT).show();
                                }
                                if (ret == -400) {
                                    Toast.makeText(RegistActivity.this, "推荐人角色不正确", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                } else {
                    Toast.makeText(this, msg1, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on the thread that created the activity, the main thread, so it may update getCode.
     * Each message shows the decremented count and reschedules itself one second later. Traced
     * from 60, it shows 59 down to 0 over about a minute, and the message after showing 0 finds
     * second at 0, resets it to 60 and re-enables the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (second > 0) {//倒计时未结束
                // The decrement happens before concatenation, so when second is 1 the label reads
                // 0 and second becomes 0 for the next run.
                getCode.setText(--second + "秒");
                getCode.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                second = 60;
                getCode.setEnabled(true);
                getCode.setText("发送验证码");

            }
        }
    };

}
