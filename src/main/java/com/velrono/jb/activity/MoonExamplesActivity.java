/*
 * Lets the user transfer part of the balance held in PersonFragment.moonnum to another account, in
 * amounts that are multiples of 100. onCreate reads the session values from the "user" preferences
 * and the transfer type from the launching intent, then shows the balance. Tapping confirm
 * validates the amount and recipient and opens a bottom dialog for a six-digit payment password.
 * Once six digits are typed, the password is checked with the server, and on success go_tixian
 * checks the balance locally and posts the transfer. The details label opens ExamplesMxActivity
 * instead.
 */
package com.velrono.jb.activity;

import android.app.Dialog;
import android.content.Context;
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

public class MoonExamplesActivity extends AppCompatActivity {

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
     * Session values loaded in onCreate and sent with both server requests, each defaulting to an
     * empty string when its preference is absent.
     */
    String userid;
    String verify;
    String token;
    /**
     * Transfer type from the launching intent, sent to the server as cashType.
     */
    String type;
    /**
     * Trimmed inputs captured on a confirm tap, and go_tixian reads phone as the recipient, so it
     * must be set before the password check succeeds.
     */
    private String amount;
    private String phone;

    /**
     * One request helper, created in onCreate and shared by the password check and the transfer
     * post.
     */
    protected RequestPostModelImpl requestpostmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon_examples);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        SharedPreferences sp = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestpostmodel = new RequestPostModelImpl();
        // Both known types show the same balance from PersonFragment.moonnum, and any other type
        // leaves the label as laid out.
        if(type.equals("0")){
            money.setText(PersonFragment.moonnum);
        }else if(type.equals("1")){
            money.setText(PersonFragment.moonnum);
        }

    }

    @OnClick({R.id.iv_back,  R.id.sure, R.id.mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                // Inputs are read fresh on each tap and trimmed, so an entry of only spaces counts
                // as empty.
                amount = etAmount.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty amount, then empty
                // recipient, then format and multiple of 100.
                if (amount.equals("")) {
                    Toast.makeText(MoonExamplesActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (phone.equals("")) {
                    Toast.makeText(MoonExamplesActivity.this, "请输入转赠账号", Toast.LENGTH_SHORT).show();
                } else if(!amount.matches("\\d+\\.?\\d*")||Double.parseDouble(amount)%100!=0){
                    Toast.makeText(MoonExamplesActivity.this, "请输入100的倍数", Toast.LENGTH_SHORT).show();
                }else{
                    // A new dialog is built for each valid confirm tap, with its own password
                    // field and listeners.
                    final Dialog dialog = new Dialog(MoonExamplesActivity.this, R.style.Theme_Light_Dialog);
                    LayoutInflater inflater = LayoutInflater.from(MoonExamplesActivity.this);
                    View dialogView = inflater.inflate(R.layout.dialog_pay,null);
                    // Bottom gravity, zero decor padding and a match-parent width make the dialog
                    // span the screen width along the bottom edge, with its height sized to the
                    // content.
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.dialogStyle);
                    window.getDecorView().setPadding(0,0,0,0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialog.setContentView(dialogView);
                    ImageView close = (ImageView) dialogView.findViewById(R.id.close);
                    final SeparatedEditText hollow = (SeparatedEditText) dialogView.findViewById(R.id.edit_hollow);
                    final TextView forgetView = (TextView) dialogView.findViewById(R.id.tv_forget);
                    // The password field hides its cursor and masks each typed digit.
                    hollow.setShowCursor(false);
                    hollow.setPassword(true);
                    hollow.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The check fires only when the text reaches exactly six characters,
                            // so deleting to five and retyping the sixth sends it again.
                            if(s.toString().length() == 6){
                                // The password check sends the three session values plus the typed
                                // password.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("userId", userid);
                                map.put("verify", verify);
                                map.put("token", token);
                                map.put("password", s.toString());
                                requestpostmodel.RequestPost(2, "https://shop.example/app/buyer/pay_password_check.htm", map, new OnRequestListener() {
                                    @Override
                                    public void onSuccess(int id, String result) {
                                        try {
                                            JSONObject obj = new JSONObject(result);
                                            int code = obj.getInt("code");
                                            // Code 100 starts the transfer, using the same six
                                            // characters as the payment password, while any other
                                            // code shows a wrong-password message. Either way the
                                            // dialog closes, so a retry needs another confirm tap.
                                            if(code ==100){
                                                go_tixian(s.toString(),amount);
                                                dialog.dismiss();
                                            }else{
                                                Toast.makeText(MoonExamplesActivity.this,"密码错误",Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            // A reply that is not JSON or lacks a numeric code is
                                            // only printed, and the dialog stays open.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int id, String error) {
                                        // A request failure shows the error text and leaves the
                                        // dialog open, so editing the digits back to six resends
                                        // the check.
                                        Toast.makeText(MoonExamplesActivity.this,error,Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    dialog.show();
                    // The close icon only dismisses the dialog and sends nothing.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.mingxi:
                // The details screen always gets userType "2", and its type comes from
                // PersonFragment.usertype rather than from this activity's own type.
                Intent intent = new Intent(this,ExamplesMxActivity.class);
                intent.putExtra("userType", "2");
                intent.putExtra("type", PersonFragment.usertype);
                startActivity(intent);
                break;
        }
    }
    /**
     * Posts the transfer after a local balance check in which the amount must not exceed
     * PersonFragment.moonnum. For example, 300 against a balance of 500 passes, while 600 stops
     * with a low-balance message and no request. psw is the password that already passed the
     * check, and it is sent again as payPassword; the server's -300 status reports a wrong payment
     * password.
     */
    private void go_tixian(final String psw, final String amount) {
        if(Double.parseDouble(amount) <= Double.parseDouble(PersonFragment.moonnum)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", userid);
            map.put("verify", verify);
            map.put("token", token);
            map.put("money", amount);
            map.put("cashType", type);
            // phone is the value captured on the confirm tap, sent as the recipient's user name.
            map.put("toUserName", phone);
            map.put("payPassword", psw);
            requestpostmodel.RequestPost(3, "https://shop.example/app/buyer/moon_zz_save.htm", map, new OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        // This reply carries its result under status, unlike the password check,
                        // which reads code.
                        int tixian_result = obj.getInt("status");
                        if (tixian_result == 100){
                            // On success the label drops by the amount: "500" minus "300" gives
                            // 200.0, shown with a trailing ".0" because a double is concatenated.
                            // finish then closes the screen, and the toast follows it.
                            String smoney = money.getText().toString().trim();
                            double mone = Double.parseDouble(smoney) - Double.parseDouble(amount);
                            money.setText(mone +"");
                            finish();
                            Toast.makeText(MoonExamplesActivity.this,"转赠成功",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -100){
                            Toast.makeText(MoonExamplesActivity.this,"用户信息有误",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -200){
                            Toast.makeText(MoonExamplesActivity.this,"接收用户异常",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -300){
                            Toast.makeText(MoonExamplesActivity.this,"支付密码错误",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -400){
                            Toast.makeText(MoonExamplesActivity.this,"转赠月亮必须是100的倍数",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -500){
                            Toast.makeText(MoonExamplesActivity.this,"账户可用月亮不足",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -600){
                            Toast.makeText(MoonExamplesActivity.this,"不同用户角色之间不可以转赠月亮",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -700){
                            Toast.makeText(MoonExamplesActivity.this,"被转赠用户商家资料异常",Toast.LENGTH_SHORT).show();
                        }else if (tixian_result == -800){
                            Toast.makeText(MoonExamplesActivity.this,"转赠用户商家资料异常",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON or has no numeric status is only printed, and
                        // the user sees no message.
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(int id, String error) {
                    // A request failure shows the error text, and the screen stays open for
                    // another attempt.
                    Toast.makeText(MoonExamplesActivity.this,error,Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // When the amount exceeds the balance, a low-balance message is shown and no request
            // is made.
            Toast.makeText(MoonExamplesActivity.this,"亲，您的余额不足哦",Toast.LENGTH_SHORT).show();
        }

    }
}
