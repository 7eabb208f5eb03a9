/*
 * Lets the user transfer part of the balance to another account after checking the amount and
 * confirming with a six-digit payment password. onCreate reads the caller's credentials from the
 * "user" preferences and shows the balance held in PersonFragment.yuanbaonum. Pressing sure
 * validates the input and opens a bottom dialog for the password. Once six digits are typed, the
 * code posts a password check. Only when that check returns code 100 does go_tixian compare the
 * amount against the balance and post the transfer. The amount, phone and credential fields set
 * earlier are read later inside these callbacks.
 */
package com.velrono.jb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.kenny.separatededittext.SeparatedEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamplesActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.mingxi)
    TextView mingxi;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.checkbox_regist)
    CheckBox checkboxRegist;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.xuzhi)
    TextView xuzhi;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.activity_examples)
    LinearLayout activityExamples;
    /**
     * Launch mode from the intent's "type" extra; "0" and "1" both show the same balance.
     */
    String type;
    protected RequestPostModelImpl requestpostmodel;
    private boolean agree = true;
    /**
     * Trimmed amount text captured when sure is pressed; go_tixian and the transfer callback read
     * this saved value later.
     */
    private String amount;
    /**
     * Recipient account text captured together with amount and sent as toUserName.
     */
    private String phone;
    /**
     * Read from preferences. The value "0" blocks the transfer until a payment password is set,
     * and the value is an empty string when it was never saved.
     */
    String isSetPayPwd;
    /**
     * Credentials sent with every request as userId, verify and token; each defaults to an empty
     * string when absent.
     */
    String userid;
    String verify;
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examples);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");

        // Credentials are read only once here, so changes made elsewhere while this screen is open
        // are not picked up.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        isSetPayPwd = sp.getString("isSetPayPwd", "");
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");

        requestpostmodel = new RequestPostModelImpl();
        if (type.equals("0")) {
            money.setText(PersonFragment.yuanbaonum);
        } else if (type.equals("1")) {
            money.setText(PersonFragment.yuanbaonum);
        }
    }

    @OnClick({R.id.iv_back, R.id.sure, R.id.mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                // The checks run in order and stop at the first failure: empty amount, empty
                // recipient, amount format and multiple of 100, then whether a pay password is
                // set.
                amount = etAmount.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                if (amount.equals("")) {
                    Toast.makeText(ExamplesActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (phone.equals("")) {
                    Toast.makeText(ExamplesActivity.this, "请输入转赠账号", Toast.LENGTH_SHORT).show();
                } else if (!amount.matches("\\d+\\.?\\d*") || Double.parseDouble(amount) % 100 != 0) {
                    Toast.makeText(ExamplesActivity.this, "请输入100的倍数", Toast.LENGTH_SHORT).show();
                } else if (isSetPayPwd.equals("0")) {
                    Toast.makeText(ExamplesActivity.this, "请先去设置支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is built on every valid press, anchored to the bottom of the
                    // screen at full width and content height.
                    final Dialog dialog = new Dialog(ExamplesActivity.this, R.style.Theme_Light_Dialog);
                    View showView = LayoutInflater.from(ExamplesActivity.this).inflate(
                            R.layout.dialog_pay, null);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    window.setWindowAnimations(R.style.dialogStyle); //设置dialog的动画
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialog.setContentView(showView);

                    ImageView close = (ImageView) showView.findViewById(R.id.close);
                    SeparatedEditText hollow = (SeparatedEditText) showView.findViewById(R.id.edit_hollow);
                    TextView tvForget = (TextView) showView.findViewById(R.id.tv_forget);
                    // The password field masks its digits and hides the cursor.
                    hollow.setShowCursor(false);
                    hollow.setPassword(true);
                    hollow.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // This fires each time the text reaches exactly six characters, so
                            // editing the field back to six characters sends another check.
                            if (s.toString().length() == 6) {


                                Map<String, String> map = new HashMap<String, String>();
                                map.put("userId", userid);
                                map.put("verify", verify);
                                map.put("token", token);
                                map.put("password", s.toString());
                                requestpostmodel.RequestPost(2, "https://www.shop.example/app/buyer/pay_password_check.htm", map, new OnRequestListener() {
                                    @Override
                                    public void onSuccess(int id, String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("code");
                                            // Only code 100 moves on to the transfer, passing the
                                            // typed password and the saved amount. Any other code
                                            // closes the dialog with a wrong-password toast, and a
                                            // JSON error leaves the dialog open.
                                            if (status == 100) {

                                                go_tixian(s.toString(), amount);
                                                dialog.dismiss();
                                            } else {

                                                Toast.makeText(ExamplesActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int id, String error) {
                                        // A network error only shows the message and keeps the
                                        // dialog open.
                                        Toast.makeText(ExamplesActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    dialog.show();
                    // close only dismisses the dialog; no request is sent.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.mingxi:
                // Opens the detail list with userType "1" and an empty type extra.
                Intent intent = new Intent(ExamplesActivity.this, ExamplesMxActivity.class);
                intent.putExtra("userType", "1");
                intent.putExtra("type", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Final step after the password check. Amounts above the balance in PersonFragment.yuanbaonum
     * are rejected; otherwise it posts the amount, recipient and password to the transfer endpoint
     * and maps the reply's status to a message.
     */
    private void go_tixian(String psw,String amount) {
        // Example: with a balance of "500", an amount of "600" gets the insufficient-balance toast
        // without any request, while "300" proceeds.
        if (Double.parseDouble(amount) <= Double.parseDouble(PersonFragment.yuanbaonum)) {


            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", userid);
            map.put("verify", verify);
            map.put("token", token);
            map.put("money", amount);
            map.put("toUserName", phone);
            map.put("payPassword", psw);

            requestpostmodel.RequestPost(3, "https://www.shop.example/app/buyer/happyFruit_zz_save.htm", map, new OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // This reply reports its result under "status", unlike the password check,
                        // which reads "code".
                        int code = jsonObject.getInt("status");
                        // On success the shown balance is reduced locally before the screen
                        // closes; for example, "500" minus "300" displays "200.0".
                        if (code == 100) {

                            String smoney = money.getText().toString().trim();
                            double remaining = Double.parseDouble(smoney) - Double.parseDouble(amount);
                            money.setText(remaining + "");
                            finish();
                            Toast.makeText(ExamplesActivity.this, "转赠成功", Toast.LENGTH_SHORT).show();
                        } else if (code == -100) {
                            Toast.makeText(ExamplesActivity.this, "用户信息有误", Toast.LENGTH_SHORT).show();
                        } else if (code == -200) {
                            Toast.makeText(ExamplesActivity.this, "接收用户异常", Toast.LENGTH_SHORT).show();
                        } else if (code == -300) {
                            Toast.makeText(ExamplesActivity.this, "支付密码错误", Toast.LENGTH_SHORT).show();
                        } else if (code == -400) {
                            Toast.makeText(ExamplesActivity.this, "转赠元宝必须是100的倍数", Toast.LENGTH_SHORT).show();
                        } else if (code == -500) {
                            Toast.makeText(ExamplesActivity.this, "账户可用元宝不足", Toast.LENGTH_SHORT).show();
                        } else if (code == -600) {
                            Toast.makeText(ExamplesActivity.this, "不同用户角色之间不可以转赠元宝", Toast.LENGTH_SHORT).show();
                        } else if (code == -700) {
                            Toast.makeText(ExamplesActivity.this, "被转赠用户商家资料异常", Toast.LENGTH_SHORT).show();
                        } else if (code == -800) {
                            Toast.makeText(ExamplesActivity.this, "转赠用户商家资料异常", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int id, String error) {
                    // On a network error the screen stays open with the entered values kept.
                    Toast.makeText(ExamplesActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(ExamplesActivity.this, "亲，您的余额不足哦", Toast.LENGTH_SHORT).show();

        }
    }

}
