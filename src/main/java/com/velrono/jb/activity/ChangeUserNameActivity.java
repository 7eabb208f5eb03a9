/*
 * Lets the user change their nickname. onCreate loads the session values userId, verify and token
 * from the "user" SharedPreferences, and the finish button posts them with the trimmed nickname to
 * the set-nickname endpoint. A reply whose "code" is 100 copies the nickname into PersonFragment's
 * static nickname field and closes the screen; any other code shows a failure message and keeps it
 * open. An empty nickname never reaches the network.
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserNameActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.bt_finish)
    TextView btFinish;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.activity_change_user_name)
    LinearLayout activityChangeUserName;
    private RequestPostModelImpl requestPostModel;
    private SharedPreferences sp;
    private String userId;
    private String verify;
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
        sp = getSharedPreferences("user", MODE_PRIVATE);
         // Missing keys fall back to "" and are sent as they are.
         userId = sp.getString("user_id", "");
         verify = sp.getString("verify", "");
         token = sp.getString("token", "");
    }

    @OnClick({R.id.iv_back, R.id.bt_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_finish:
                // nick is final because the anonymous listener reads it when the reply arrives;
                // trimming means "  Tom " is sent and stored as "Tom", and input made only of
                // spaces is treated as empty.
                final String nick = etUsername.getText().toString().trim();
                if (!nick.equals("")){
                    Map<String,String>map = new HashMap<>();
                    map.put("userId",userId);
                    map.put("verify",verify);
                    map.put("token",token);
                    map.put("nickName",nick);
                    requestPostModel.RequestPost(1, "https://www.shop.example/app/buyer/set_nickname.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int requestCode, String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                if (obj.getInt("code") == 100) {

                                    // Through this static field the new name reaches
                                    // PersonFragment without any activity result being passed
                                    // back.
                                    PersonFragment.nickname = nick;
                                    Toast.makeText(ChangeUserNameActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else  {
                                    Toast.makeText(ChangeUserNameActivity.this, "设置失败", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                // An unparseable body or a missing or non-numeric "code" ends
                                // here, with no message to the user.
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(int requestCode, String ex) {

                        }
                    });
                }else {
                    Toast.makeText(ChangeUserNameActivity.this, "请填写昵称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
