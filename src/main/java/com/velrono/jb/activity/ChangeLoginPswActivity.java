/*
 * Lets a signed-in user change the login password. onCreate binds the views, lets the layout draw
 * under a light status bar on Android M and later, and loads the stored credentials from the
 * "user" preferences. The confirm click checks the three inputs in order and posts the old and new
 * passwords with the credentials. On success it clears the stored login, notifies listeners
 * through EventBus and closes both this screen and SecurityCenterActivity; server codes -100 and
 * -200 show their own toasts.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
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
import com.velrono.jb.bean.LoginPasswordChangedEvent;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPswActivity extends AppCompatActivity {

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
    @Bind(R.id.sure_change_forget)
    Button sureChangeForget;
    private RequestPostModelImpl requestPostModel;
    private String type;
    private SharedPreferences sp;
    private String userId;
    private String verify;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw);
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check;
        // LAYOUT_FULLSCREEN lets the content extend behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        requestPostModel = new RequestPostModelImpl();
        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        // The credentials are read once here and sent unchanged, even if the preferences change
        // while this screen is open.
        token = sp.getString("token", "");
    }

    @OnClick({R.id.iv_back, R.id.sure_change_forget})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure_change_forget:
                // Inputs are trimmed, so a password of only spaces counts as empty and surrounding
                // spaces are never sent.
                String psw = loginPasw.getText().toString().trim();
                String newpsw = etPaypsw.getText().toString().trim();
                String pswagain = etPaypswAgain.getText().toString().trim();
                // flag stays true until the first check fails, and each later check also tests
                // flag, so markstr keeps only the first error; for example, a blank old password
                // with mismatched new ones shows only the old-password prompt.
                boolean flag = true;
                String markstr = "";
                if (psw.equals("") && flag) {
                    flag = false;
                    markstr = "请输入原密码！";
                }
                if (newpsw.equals("") && flag) {
                    flag = false;
                    markstr = "新密码不能为空！";
                }
                if (pswagain.equals("") && flag) {
                    flag = false;
                    markstr = "请再次输入新密码！";
                }
                // This runs only when all three fields are filled, and nothing here compares the
                // new password with the old one.
                if (!newpsw.equals(pswagain) && flag) {
                    flag = false;
                    markstr = "两次密码不一致";
                }
                if (flag) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("newPassword", newpsw);
                    map.put("oldPassword", psw);
                    requestPostModel.RequestPost(1,
                            "https://www.shop.example/app/buyer/password_modify.htm", map, new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // code is read as an int here; a missing code key throws
                                        // JSONException, which is only logged, so the user sees no
                                        // message.
                                        if (jsonObject.getInt("code") == 100) {
                                            // Password changed: clear the stored login so the user signs in again
                                            SharedPreferences preferences = ChangeLoginPswActivity.this.getSharedPreferences("user", MODE_PRIVATE);
                                            SharedPreferences.Editor edit = preferences.edit();
                                            edit.putString("user_id", "");
                                            edit.putString("userName", "");
                                            edit.putString("token", "");
                                            edit.putString("verify", "");
                                            // commit writes synchronously, so the cleared values
                                            // are stored before listeners receive the event below.
                                            edit.commit();
                                            // Sets PersonFragment.flag and posts a LoginPasswordChangedEvent
                                            // with the current user type to EventBus subscribers,
                                            // after the login has been wiped.
                                            PersonFragment.flag = true;
                                            LoginPasswordChangedEvent event = new LoginPasswordChangedEvent();
                                            event.setType(PersonFragment.usertype);
                                            EventBus.getDefault().post(event);

                                            Toast.makeText(ChangeLoginPswActivity.this, "修改成功,请重新登录", Toast.LENGTH_SHORT).show();
                                            // Finishes this activity and then
                                            // SecurityCenterActivity through its static mthis
                                            // reference, taking the user back past both screens.
                                            finish();
                                            SecurityCenterActivity.mthis.finish();
                                        } else if (jsonObject.getInt("code") == -100) {
                                            Toast.makeText(ChangeLoginPswActivity.this, "原密码不正确", Toast.LENGTH_SHORT).show();
                                        } else if (jsonObject.getInt("code") == -200) {
                                            Toast.makeText(ChangeLoginPswActivity.this, "用户信息不正确", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed request is ignored and the form keeps what was typed,
                                // so the user can tap confirm again.
                                @Override
                                public void onError(int id, String error) {

                                }
                            }
                    );
                } else {
                    // When a check fails, only the first error found is shown and nothing is sent.
                    Toast.makeText(ChangeLoginPswActivity.this, markstr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
