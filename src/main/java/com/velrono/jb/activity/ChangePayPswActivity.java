/*
 * Lets the user either set a payment password (type "1") or change an existing one (type "2"),
 * showing one of two input panels chosen by the intent extra "type". Each confirm action reads
 * three trimmed fields, checks them in order and stops at the first failure, then posts the stored
 * session values and the old and new passwords to one pay-password endpoint. The JSON reply's
 * "code" decides the outcome: 100 closes the screen, while -100 and -200 show a message and keep
 * it open. Only the set path records success locally, by writing isSetPayPwd = "1".
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class ChangePayPswActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.login_pasw)
    EditText loginPasw;
    @Bind(R.id.et_paypsw)
    EditText etPaypsw;
    @Bind(R.id.et_paypsw_again)
    EditText etPaypswAgain;
    @Bind(R.id.sure_install_pay)
    Button sureInstallPay;
    @Bind(R.id.install_paypsw)
    LinearLayout installPaypsw;
    @Bind(R.id.pasw)
    EditText pasw;
    @Bind(R.id.et_newpsw)
    EditText etNewpsw;
    @Bind(R.id.et_newpsw_again)
    EditText etNewpswAgain;
    @Bind(R.id.sure_chang_pay)
    Button sureChangPay;
    @Bind(R.id.rl_change_pay_psw)
    LinearLayout rlChangePayPsw;
    /**
     * Holds "1" or "2" from the launching intent and is used only in onCreate to pick the visible
     * panel.
     */
    private String type;
    private RequestPostModelImpl requestPostModel;
    private SharedPreferences sp;
    /**
     * userId, verify and token are read once in onCreate; a missing key yields "", which is sent
     * unchanged with each request.
     */
    private String userId;
    private String verify;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_psw);
        // Binding has to follow setContentView because the binder looks views up in the inflated
        // layout, and it has to precede the title and panel updates below.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On API 23 and above, content is laid out under the status bar, and the light-status-bar
        // flag draws the status icons dark so they stay readable on light content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        type = getIntent().getStringExtra("type");
        requestPostModel = new RequestPostModelImpl();
        sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        // A type other than "1" or "2" leaves the title and both panels as the layout declares
        // them.
        if (type.equals("1")) {
            title.setText("设置支付密码");
            installPaypsw.setVisibility(View.VISIBLE);
            rlChangePayPsw.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            title.setText("修改支付密码");
            rlChangePayPsw.setVisibility(View.VISIBLE);
            installPaypsw.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.sure_install_pay, R.id.sure_chang_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure_install_pay:
                //设置支付密码
                String oldPsw = loginPasw.getText().toString().trim();
                String newPsw = etPaypsw.getText().toString().trim();
                String pswAgain = etPaypswAgain.getText().toString().trim();
                // flag stays true until the first failing check, and every later check is guarded
                // by it, so err keeps only the first failure; for example, if the old and new
                // fields are both empty, the old-password message is shown.
                boolean flag = true;
                String err = "";
                if (oldPsw.equals("") && flag) {
                    flag = false;
                    err = "请输入原密码！";
                }
                if (newPsw.equals("") && flag) {
                    flag = false;
                    err = "新密码不能为空！";
                }
                if (pswAgain.equals("") && flag) {
                    flag = false;
                    err = "请再次输入新密码！";
                }
                // The equality check runs only after both entries are non-empty.
                if (!newPsw.equals(pswAgain) && flag) {
                    flag = false;
                    err = "两次密码不一致";
                }
                if (flag) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    // The loginPasw entry goes out as oldPassword and the confirmed new entry as
                    // newPassword.
                    map.put("newPassword", newPsw);
                    map.put("oldPassword", oldPsw);
                    // Request code 1 only labels this call, because the listener never reads
                    // requestCode.
                    requestPostModel.RequestPost(1, "https://www.shop.example/app/buyer/pay_password_modify.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int requestCode, String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // getInt throws JSONException if "code" is absent or not a number,
                                // which sends control to the catch; any code other than the three
                                // handled here shows nothing and leaves the screen open.
                                if (obj.getInt("code") == 100) {
                                    // commit writes synchronously before finish, so a screen that
                                    // reads the "user" preferences next already sees isSetPayPwd =
                                    // "1".
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.putString("isSetPayPwd", "1");
                                    edit.commit();
                                    Toast.makeText(ChangePayPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (obj.getInt("code") == -100) {
                                    Toast.makeText(ChangePayPswActivity.this, "原密码不正确", Toast.LENGTH_SHORT).show();
                                } else if (obj.getInt("code") == -200) {
                                    Toast.makeText(ChangePayPswActivity.this, "用户信息不正确", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(int requestCode, String ex) {

                        }
                    });

                } else {
                    Toast.makeText(ChangePayPswActivity.this, err, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sure_chang_pay:
                //修改支付密码
                String pswOld = pasw.getText().toString().trim();
                String newPayPsw = etNewpsw.getText().toString().trim();
                String payPswAgain = etNewpswAgain.getText().toString().trim();
                boolean falg = true;
                String errow = "";
                if (pswOld.equals("") && falg) {
                    falg = false;
                    errow = "请输入原支付密码！";
                }
                if (newPayPsw.equals("") && falg) {
                    falg = false;
                    errow = "新密码不能为空！";
                }
                if (payPswAgain.equals("") && falg) {
                    falg = false;
                    errow = "请再次输入新密码！";
                }
                if (!newPayPsw.equals(payPswAgain) && falg) {
                    falg = false;
                    errow = "两次密码不一致";
                }
                if (falg) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("newPassword", newPayPsw);
                    map.put("oldPassword", pswOld);
                    // Uses the same endpoint and parameter names as the set branch; the
                    // differences are request code 2, a success path that leaves preferences
                    // unchanged, and a different -100 message.
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/buyer/pay_password_modify.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int requestCode, String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                if (obj.getInt("code") == 100) {
                                    Toast.makeText(ChangePayPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (obj.getInt("code") == -100) {
                                    Toast.makeText(ChangePayPswActivity.this, "原支付密码不正确", Toast.LENGTH_SHORT).show();
                                } else if (obj.getInt("code") == -200) {
                                    Toast.makeText(ChangePayPswActivity.this, "用户信息不正确", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int requestCode, String ex) {

                        }
                    });
                } else {
                    Toast.makeText(ChangePayPswActivity.this, errow, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
