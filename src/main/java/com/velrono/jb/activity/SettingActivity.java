/*
 * Settings page whose only action besides back is logging out. onCreate hides the logout button
 * when no user id is stored; a logout click empties the stored login fields, flags PersonFragment
 * through its static fields and closes the page.
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.fragment.PersonFragment;

/**
 * 设置
 */
public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.login_out)
    Button loginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // 未登录时没有可退出的账号
        if (getSharedPreferences("user", MODE_PRIVATE).getString("user_id", "").equals("")) {
            loginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_out:
                // 与 PersonFragment.Login_out 相同，PersonFragment.onResume 会重新加载
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.putString("user_id", "");
                editor.putString("userName", "");
                editor.putString("token", "");
                editor.putString("verify", "");
                // commit writes synchronously, so the cleared values are stored before finish
                // returns control to the earlier screen.
                editor.commit();
                PersonFragment.flag = true;
                PersonFragment.usertype = "0";
                finish();
                break;
        }
    }
}
