/*
 * Resets a forgotten login password in three server steps: request an SMS code, check the entered
 * code, then set the new password. The send-code click validates the number and, on a ret of 100,
 * starts the same 60-second mHandler countdown used on the fast-login screen. The confirm click
 * validates all three fields and posts the number and code for checking. Only a ret of 100 from
 * that check calls go_posw, which posts the number and new password and closes the screen on
 * success. onCreate also lays the content out under the status bar.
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

public class ForgetLoginPswActivity extends AppCompatActivity {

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
    @Bind(R.id.bt_sure)
    Button btSure;
    protected RequestPostModelImpl requestPostModel;
    private int second=60;
    /**
     * Same countdown as in FastLoginActivity: while second is above zero, each tick decrements and
     * shows it, keeps getCode disabled and schedules another tick 1000 ms later. The tick that
     * finds 0 restores the button and the 60-second value.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(second>0){
                getCode.setText(--second+"秒");
                getCode.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(1,1000);
            }else{
                second=60;
                getCode.setEnabled(true);
                getCode.setText("发送验证码");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_login_psw);
        ButterKnife.bind(this);

        requestPostModel = new RequestPostModelImpl();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LIGHT_STATUS_BAR
        // draws the bar's icons dark for a light background.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // Light status bar flag exists from API 23 on
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // Untrimmed, unlike the fields read on confirm, so surrounding spaces make the
                // format check fail.
                String pho=etPhone.getText().toString();
                if(pho.equals("")){
                    Toast.makeText(ForgetLoginPswActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This class omits 9, so a number such as 19912345678 is rejected here though the
                // fast-login screen accepts it; 13812345678 passes both.
                if(pho.matches("1[3|4|5|7|8|][0-9]{9}")){
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile",pho);
                    // Sends type 0 to the same endpoint that fast login calls with type 1; here
                    // the reply's -500 is shown as the number not being registered.
                    map.put("type","0");
                    requestPostModel.RequestPost(1, "http://www.shop.example/app/send_code_register.htm", map,
                            new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    try {
                                        JSONObject obj=new JSONObject(result);
                                        int code=obj.getInt("ret");
                                        // Restarting from 60 with an immediate tick shows 59秒
                                        // right away and disables the button until the countdown
                                        // ends.
                                        if(code==100){
                                            second=60;
                                            mHandler.sendEmptyMessageDelayed(1,0);
                                            Toast.makeText(ForgetLoginPswActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-200){
                                            Toast.makeText(ForgetLoginPswActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-400){
                                            Toast.makeText(ForgetLoginPswActivity.this, "操作过于频繁", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-500){
                                            Toast.makeText(ForgetLoginPswActivity.this, "该手机号未注册", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int id, String error) {

                                }
                            });
                }else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sure:
                // phone and password are final because the check-code listener below captures them
                // to pass on to go_posw.
                final String phone=etPhone.getText().toString().trim();
                String code=etCode.getText().toString().trim();
                final String password=etPsw.getText().toString().trim();
                String markstr="";
                // flag keeps the first failing check's message, in the order number, code,
                // password; with code and password both empty, the user sees the code message.
                boolean flag=true;
                if(phone.equals("")&&flag){
                    flag=false;
                    markstr="号码不能为空！";
                }
                if(code.equals("")&&flag){
                    flag=false;
                    markstr="验证码不能为空！";
                }
                if(password.equals("")&&flag){
                    flag=false;
                    markstr="密码不能为空！";
                }
                if(flag){
                    Map<String, String> map = new HashMap<>();
                    // Only the number and the code are sent for checking; the new password is held
                    // back until the code is confirmed.
                    map.put("mobile",phone);
                    map.put("code",code);
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/check_code.htm", map,
                            new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    try {
                                        JSONObject obj=new JSONObject(result);
                                        // Inside the listener, code is the reply's ret status,
                                        // separate from the typed code string in the enclosing
                                        // method.
                                        int code=obj.getInt("ret");
                                        if(code==100){
                                            go_posw(phone,password);
                                        }
                                        // On -100 the user is told the code is wrong, and no
                                        // password request is made.
                                        if(code==-100){
                                            Toast.makeText(ForgetLoginPswActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int id, String error) {

                                }
                            });
                }else {
                    Toast.makeText(this, markstr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the number and the new password; its only call, in the check-code listener, comes
     * after a ret of 100.
     */
    private void go_posw(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("password",password);
        requestPostModel.RequestPost(3, "https://www.shop.example/app/set_password.htm", map,
                new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        try {
                            JSONObject obj=new JSONObject(result);
                            int code=obj.getInt("ret");
                            // Any ret other than 100 shows the generic failure message and keeps
                            // the screen open for another try.
                            if(code==100){
                                Toast.makeText(ForgetLoginPswActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(ForgetLoginPswActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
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
}
