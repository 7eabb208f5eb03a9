/*
 * First step of password recovery. The user enters a phone number, asks the server to text a
 * verification code, then submits the code for checking. A successful send starts a 60-second
 * countdown: mHandler re-posts itself once a second, and during that time the send button is
 * disabled and shows the seconds left. A successful check opens ForgetPsw2Activity with the phone
 * number and finishes this screen. Views are bound in onCreate, and every tap is routed through
 * onViewClicked by view id.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ForgetPswActivity extends AppCompatActivity {
    /**
     * 返回
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 输入手机号
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    /**
     * 输入验证码
     */
    @Bind(R.id.et_code)
    EditText etCode;
    /**
     * 获取验证码
     */
    @Bind(R.id.get_code)
    Button getCode;
    /**
     * 下一步
     */
    @Bind(R.id.bt_next)
    Button btNext;
    private String type;
    /**
     * Seconds left in the countdown. It is set to 60 before each countdown starts and again when
     * the count reaches zero.
     */
    private int second = 60;
    protected RequestPostModelImpl requestPostModel;
    @Bind(R.id.activity_forget_psw)
    LinearLayout activityForgetPsw;
    /**
     * Each message decrements second, shows it on the button and schedules the next message one
     * second later. Starting from 60, the first message shows 59, and after 60 decrements the next
     * message finds 0, re-enables the button and restores its label. The message's what value is
     * never examined.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (second > 0) {
                second--;
                getCode.setText(second + "秒");
                getCode.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                second = 60;
                getCode.setEnabled(true);
                getCode.setText("发送验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // This value is not trimmed, unlike in the bt_next branch, so a number with
                // surrounding spaces fails the pattern below.
                String pho = etPhone.getText().toString();
                if (pho.equals("")){
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }else if (pho.matches("1[3|4|5|7|8|][0-9]{9}")){
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", pho);
                    // Every code request from this screen sends type "0".
                    map.put("type", "0");
                    requestPostModel.RequestPost(1, "http://www.shop.example/app/send_code_register.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                int code = jo.getInt("ret");
                                if (code == 100) {
                                    // second is reset before the zero-delay message, so the
                                    // countdown always starts from a full 60 and the button shows
                                    // 59 on the next pass of the main loop.
                                    second = 60;
                                    mHandler.sendEmptyMessageDelayed(1, 0);
                                    Toast.makeText(ForgetPswActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                }
                                // The ret codes are checked one by one: -200 means sending failed,
                                // -400 means requests are too frequent, and -500 means the number
                                // is not registered. Any other value besides 100 shows no message.
                                if (code == -200) {
                                    Toast.makeText(ForgetPswActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                }
                                if (code == -400) {
                                    Toast.makeText(ForgetPswActivity.this, "操作过于频繁", Toast.LENGTH_SHORT).show();
                                }
                                if (code == -500) {
                                    Toast.makeText(ForgetPswActivity.this, "该手机号未注册", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                }else{
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_next:
                // Declared final because the listener below reads it when the response arrives.
                final String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // The checks run in order and the first one that fails decides: empty number, then
                // bad pattern, then empty code. Only the empty-number case shows no toast.
                if (phone.equals("")){
                    // an empty number is ignored silently
                }else if (!phone.matches("1[3|4|5|7|8|][0-9]{9}")){
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }else if (code.equals("")){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else{
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("code", code);
                    // Request id 2 marks this check, while id 1 marks the code request; each
                    // listener handles only its own reply.
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/check_code.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                int code = jo.getInt("ret");
                                if (code == 100) {
                                    Intent in = new Intent(ForgetPswActivity.this, ForgetPsw2Activity.class);
                                    // ForgetPsw2Activity reads this back with
                                    // getStringExtra("type").
                                    in.putExtra("type", type);
                                    in.putExtra("phone", phone);
                                    startActivity(in);
                                    // Finishing here takes this step off the back stack, so going
                                    // back from the next screen skips it.
                                    finish();
                                }
                                // -100 means the code was wrong; other values besides 100 show
                                // nothing.
                                if (code == -100) {
                                    Toast.makeText(ForgetPswActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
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
