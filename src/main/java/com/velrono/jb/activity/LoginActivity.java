/*
 * Logs a user in with phone number and password. The login button checks that both trimmed fields
 * are non-empty, shows a progress dialog and posts them to Url.LOGIN through user_login. That
 * callback closes the dialog. On code 100 it saves verify, user_id, token, status and userName in
 * the "user" preferences and closes the screen; other known codes only show a message. Other links
 * open registration, quick login or password reset, and onResume closes the screen once a user_id
 * is stored, so a login completed on another screen also ends this one.
 */
package com.velrono.jb.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
 * 账号密码登录
 */
public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.regist)
    TextView regist;
    @Bind(R.id.fast_login)
    TextView fastLogin;
    @Bind(R.id.forget_psw)
    TextView forgetPsw;
    protected RequestPostModelImpl requestPostModel;
    /**
     * Null until the first login attempt; each attempt replaces it with a new dialog. Either
     * callback or onDestroy dismisses it.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        requestPostModel = new RequestPostModelImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 快捷登录成功后回到这里，已登录就关闭
        if (!getSharedPreferences("user", MODE_PRIVATE).getString("user_id", "").equals("")) {
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_login, R.id.regist, R.id.fast_login, R.id.forget_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                String phone = etPhone.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                // flag stays true until the first failed check, and each later check also tests
                // flag, so only the first problem is reported. With both fields empty, the message
                // shown is the phone one.
                String markstr = "";
                boolean flag = true;
                if (phone.equals("") && flag) {
                    flag = false;
                    markstr = "号码不能为空！";
                }
                if (psw.equals("") && flag) {
                    flag = false;
                    markstr = "密码不能为空！";
                }
                if (flag) {
                    // The dialog is shown before the request is sent, and the callbacks dismiss
                    // whatever pd holds when they run.
                    pd = ProgressDialog.show(this, null, "登录中…");
                    user_login(phone, psw);
                } else {
                    Toast.makeText(this, markstr, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.fast_login:
                startActivity(new Intent(this, FastLoginActivity.class));
                break;
            case R.id.forget_psw:
                startActivity(new Intent(this, ForgetLoginPswActivity.class));
                break;
        }
    }

    /**
     * Sends the trimmed phone as userName together with the password under request id 1. The
     * listener receives that id back but does not check it.
     */
    private void user_login(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", password);
        requestPostModel.RequestPost(1, Url.LOGIN, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // The dialog is dismissed before parsing, so a malformed body cannot leave it
                // showing.
                pd.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws JSONException if code is missing or not numeric. The catch
                    // only prints the trace, so the user then sees no message.
                    int code = obj.getInt("code");
                    if (code == 100) {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Each getString throws if its key is absent, which skips commit and
                        // finish even though the success toast has already appeared.
                        editor.putString("verify", obj.getString("verify"));
                        editor.putString("user_id", obj.getString("user_id"));
                        editor.putString("token", obj.getString("token"));
                        editor.putString("status", obj.getString("status"));
                        editor.putString("userName", obj.getString("userName"));
                        // commit writes synchronously, so user_id is stored before finish and
                        // before any screen that checks it in onResume.
                        editor.commit();
                        finish();
                    }
                    // The codes are tested with independent ifs. Any code other than 100, -100,
                    // -200 and -400 shows nothing and leaves the screen open.
                    if (code == -100) {
                        Toast.makeText(LoginActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                    }
                    if (code == -200) {
                        Toast.makeText(LoginActivity.this, "密码不正确", Toast.LENGTH_SHORT).show();
                    }
                    if (code == -400) {
                        Toast.makeText(LoginActivity.this, "账号冻结", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // Network or server failures dismiss the dialog and show one generic message,
                // whatever the error text is.
                pd.dismiss();
                Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pd is null if no login was attempted. Dismissing it here keeps a dialog from staying
        // attached to the destroyed activity.
        if (pd != null) {
            pd.dismiss();
        }
    }
}
