/*
 * Lets a user sign in with a phone number and an SMS code. Tapping the send-code button checks the
 * number's format and posts it to the send-code endpoint. When the reply's ret is 100, it starts a
 * 60-second countdown, driven by mHandler, that keeps the button disabled. Tapping login checks
 * that both fields are filled, shows a progress dialog and calls user_login. On a reply code of
 * 100, user_login saves the returned session fields to the "user" preferences and closes the
 * screen. onCreate binds the views and creates requestPostModel, both of which the click handlers
 * use.
 */
package com.velrono.jb.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

public class FastLoginActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.get_code)
    Button getCode;
    @Bind(R.id.bt_login)
    Button btLogin;
    protected RequestPostModelImpl requestPostModel;
    /**
     * Seconds left on the send-code countdown; it is 60 when idle, and only mHandler and a
     * successful send-code reply change it.
     */
    private int second=60;
    /**
     * Progress dialog shown during login; it stays null until a login attempt passes validation,
     * which is why onDestroy checks for null.
     */
    private ProgressDialog pd;
    /**
     * Runs one countdown tick per message: while second is above zero, each tick decrements it,
     * shows it on the button and schedules the next tick 1000 ms later. From 60 the first tick
     * shows 59秒. The tick after 0秒 finds second at 0, resets it to 60 and re-enables the button,
     * so the button stays disabled for about 60 seconds.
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
        setContentView(R.layout.activity_fast_login);
        ButterKnife.bind(this);

        requestPostModel = new RequestPostModelImpl();
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // This text is not trimmed, so a number typed with surrounding spaces fails the
                // format check below.
                String pho=etPhone.getText().toString();
                if(pho.equals("")){
                    Toast.makeText(FastLoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts 11 characters that start with 1, take the second character from the
                // bracketed class and end in nine digits; 13812345678 passes, while 12812345678
                // fails on its second digit.
                if(pho.matches("1[3|4|5|7|8|9|][0-9]{9}")){
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile",pho);
                    // ForgetLoginPswActivity posts the same endpoint with type 0; here the reply's
                    // -500 is reported as the number already being registered.
                    map.put("type","1");
                    requestPostModel.RequestPost(1, "http://www.shop.example/app/send_code_register.htm", map,
                            new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    try {
                                        JSONObject obj=new JSONObject(result);
                                        // The send-code reply carries its status under ret; only
                                        // 100 starts the countdown, and ret values other than 100,
                                        // -200, -400 and -500 show nothing.
                                        int code=obj.getInt("ret");
                                        if(code==100){
                                            // Resetting to 60 and sending a tick with no delay
                                            // shows 59秒 at once and disables the button for the
                                            // whole countdown.
                                            second=60;
                                            mHandler.sendEmptyMessageDelayed(1,0);
                                            Toast.makeText(FastLoginActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-200){
                                            Toast.makeText(FastLoginActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-400){
                                            Toast.makeText(FastLoginActivity.this, "操作过于频繁", Toast.LENGTH_SHORT).show();
                                        }
                                        if(code==-500){
                                            Toast.makeText(FastLoginActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show();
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
            case R.id.bt_login:
                String phone=etPhone.getText().toString().trim();
                String code=etCode.getText().toString().trim();
                String markstr="";
                // flag keeps only the first failing check's message: with both trimmed fields
                // empty, the user sees the number message, not the code one.
                boolean flag=true;
                if(phone.equals("")&&flag){
                    flag=false;
                    markstr="号码不能为空！";
                }
                if(code.equals("")&&flag){
                    flag=false;
                    markstr="验证码为空！";
                }
                if(flag){
                    // The dialog is kept in pd so the login callbacks and onDestroy can dismiss
                    // it.
                    pd=ProgressDialog.show(this,null,"登录中…");
                    user_login(phone,code);
                }else {
                    Toast.makeText(this, markstr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Posts the number as userName and the SMS code as modelCode; unlike the send-code reply, this
     * reply's status is read from the code key.
     */
    private void user_login(String phone,String smsCode){
        Map<String, String> map = new HashMap<>();
        map.put("userName",phone);
        map.put("modelCode",smsCode);
        requestPostModel.RequestPost(2, "https://www.shop.example/app/app_login_model.htm", map,
                new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        try {
                            JSONObject obj=new JSONObject(result);
                            int code=obj.getInt("code");
                            if(code==100){
                                Toast.makeText(FastLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                SharedPreferences preferences=getSharedPreferences("user",MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putString("verify",obj.getString("verify"));
                                editor.putString("user_id",obj.getString("user_id"));
                                editor.putString("token",obj.getString("token"));
                                editor.putString("status",obj.getString("status"));
                                editor.putString("userName",obj.getString("userName"));
                                // commit writes the preferences synchronously, so the saved
                                // session is in place before finish runs.
                                editor.commit();

                                pd.dismiss();
                                finish();
                            }
                            // Each listed failure code dismisses the dialog before showing its own
                            // message, leaving the user on this screen to try again.
                            if(code==-100){
                                pd.dismiss();
                                Toast.makeText(FastLoginActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            }
                            if(code==-200){
                                pd.dismiss();
                                Toast.makeText(FastLoginActivity.this, "密码不正确", Toast.LENGTH_SHORT).show();
                            }
                            if(code==-300){
                                pd.dismiss();
                                Toast.makeText(FastLoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            }
                            if(code==-400){
                                pd.dismiss();
                                Toast.makeText(FastLoginActivity.this, "账号冻结", Toast.LENGTH_SHORT).show();
                            }
                            if(code==-500){
                                pd.dismiss();
                                Toast.makeText(FastLoginActivity.this, "用户角色不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int id, String error) {
                        // A failed request also dismisses the dialog and shows a server-error
                        // message.
                        pd.dismiss();
                        Toast.makeText(FastLoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pd!=null){
            pd.dismiss();
        }
    }
}
