/*
 * Security center menu: a back arrow and three text rows, each opening a separate password screen.
 * ButterKnife fills the fields and wires the clicks in onCreate, and the static mthis is set there
 * so another screen can reach this instance.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;

/**
 * 安全中心
 */
public class SecurityCenterActivity extends AppCompatActivity {

    /**
     * ChangeLoginPswActivity closes this page after the password change.
     */
    public static SecurityCenterActivity mthis;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.change_login_psw)
    TextView changeLoginPsw;
    @Bind(R.id.change_pay_psw)
    TextView changePayPsw;
    @Bind(R.id.forget_pay_psw)
    TextView forgetPayPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        ButterKnife.bind(this);
        mthis = this;
    }

    @OnClick({R.id.iv_back, R.id.change_login_psw, R.id.change_pay_psw, R.id.forget_pay_psw})
    public void onViewClicked(View view) {
        // One handler serves all four ids; each case either closes the page or starts a screen,
        // and this page stays open underneath.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.change_login_psw:
                startActivity(new Intent(this, ChangeLoginPswActivity.class));
                break;
            case R.id.change_pay_psw:
                // "1" 设置支付密码, "2" 修改支付密码
                String isSetPayPwd = getSharedPreferences("user", MODE_PRIVATE).getString("isSetPayPwd", "");
                Intent intent = new Intent(this, ChangePayPswActivity.class);
                intent.putExtra("type", isSetPayPwd.equals("0") ? "1" : "2");
                startActivity(intent);
                break;
            case R.id.forget_pay_psw:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
        }
    }
}
