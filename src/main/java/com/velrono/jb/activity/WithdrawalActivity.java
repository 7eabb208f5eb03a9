/*
 * Runs a withdrawal screen: the user enters an amount, confirms it with a six-digit payment
 * password, and the amount is posted to a cash request endpoint. onCreate binds views and shows
 * the balance held in PersonFragment.yuanbaonum. onResume reloads the user id, verify, token and
 * flags from the "user" preferences and, when a bank card is set, fetches its name and last four
 * digits. The confirm click validates the amount and opens a bottom password dialog; only a
 * successful remote password check calls go_tixian, which posts the withdrawal. All three requests
 * share one RequestPostModelImpl and use request ids 1, 2 and 3.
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
import android.widget.CompoundButton;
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

public class WithdrawalActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.change_bank)
    TextView hgmx;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    @Bind(R.id.go_bang)
    Button goBang;
    @Bind(R.id.no_bang)
    RelativeLayout noBang;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.ll_bank)
    RelativeLayout llBank;
    @Bind(R.id.money)
    TextView money;

    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.ll)
    LinearLayout ll;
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
    @Bind(R.id.has_bang)
    RelativeLayout hasBang;
    /**
     * type is the launching intent's "type" extra and is passed on to the detail screen; amount
     * holds the value read at the last confirm click and is what the password callback submits.
     */
    private String type,amount;
    private boolean agree = true;
    /**
     * Filled from preferences in onResume, which runs before the user can click, so the request
     * maps and the isSetPayPwd check see current values.
     */
    String userid,verify,token,isSetPayPwd;
    protected RequestPostModelImpl requestpostmodel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        checkboxRegist = (CheckBox) findViewById(R.id.checkbox_regist);
        // Unchecking disables the confirm button and swaps its background, so no withdrawal can
        // start until the box is checked again.
        checkboxRegist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sure.setBackgroundResource(R.mipmap.bigbut);
                    sure.setEnabled(true);
                    sure.setClickable(true);
                    agree = true;
                } else {
                    sure.setBackgroundResource(R.drawable.bt_sure_bg);
                    sure.setEnabled(false);
                    sure.setClickable(false);
                    agree = false;
                }
            }
        });
        type = getIntent().getStringExtra("type");
        requestpostmodel = new RequestPostModelImpl();

            // Both known types show the same balance; any other type leaves the balance text as
            // laid out.
            if (type.equals("0")) {
                money.setText(PersonFragment.yuanbaonum);
            } else if (type.equals("1")) {
                money.setText(PersonFragment.yuanbaonum);
            }



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so preference changes made while another screen was on top are
        // seen when the user returns.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        String isSetBankCard = preferences.getString("isSetBankCard", "");
        isSetPayPwd = preferences.getString("isSetPayPwd","");
        userid = preferences.getString("user_id","");
        verify = preferences.getString("verify","");
        token = preferences.getString("token","");

        // Only "0" counts as no card; any other value, including a missing key that defaults to
        // "", shows the card row and requests its details.
        if (isSetBankCard.equals("0")){
            noBang.setVisibility(View.VISIBLE);
            hasBang.setVisibility(View.GONE);
        }else {
            noBang.setVisibility(View.GONE);
            hasBang.setVisibility(View.VISIBLE);
            Map<String,String> map = new HashMap<>();
            map.put("userId",userid);
            map.put("verify",verify);
            map.put("token",token);
            // The callback ignores the request id; an error leaves the card row with its layout
            // text.
            requestpostmodel.RequestPost(1, "https://www.mall.example/app/buyer/get_bankcard.htm", map, new OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("verify") == 100){
                            String bankCard = jsonObject.getString("bankCard");
                            // Keeps the last four characters of the card number, e.g. "6222001234"
                            // gives "1234", and the row shows the bank name followed by them in
                            // parentheses.
                            String lastFour = bankCard.substring(bankCard.length() - 4, bankCard.length());
                            bankName.setText(jsonObject.getString("bankName")+"("+lastFour+")");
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

    @OnClick({R.id.iv_back, R.id.sure,R.id.go_bang,R.id.xuzhi,R.id.change_bank,R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                amount = etAmount.getText().toString().trim();
                if (amount.equals("")){
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                }else if (!amount.matches("\\d+\\.?\\d*") || Double.parseDouble(amount) % 100 != 0){
                    Toast.makeText(this, "请输入100的倍数", Toast.LENGTH_SHORT).show();
                }else if (isSetPayPwd.equals("0")) {
                    Toast.makeText(this, "请先去设置支付密码", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this,ChangePayPswActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                } else if (Double.parseDouble(amount) > Double.parseDouble(PersonFragment.yuanbaonum)){
                    Toast.makeText(this, "元宝不足", Toast.LENGTH_SHORT).show();
                }else {
                    // The dialog sits at the bottom at full width and wraps its content; its
                    // six-box password field is masked and shows no cursor.
                    final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);

                    View addView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
                    Window window = dialog.getWindow();

                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.dialogStyle);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //设置窗口推进宽度为全屏
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(lp);
                    dialog.setContentView(addView);
                    ImageView close = (ImageView) addView.findViewById(R.id.close);
                    SeparatedEditText separatedEditText
                            = (SeparatedEditText) addView.findViewById(R.id.edit_hollow);
                    TextView title = (TextView) addView.findViewById(R.id.tv_forget);
                    separatedEditText.setShowCursor(false);
                    separatedEditText.setPassword(true);
                    separatedEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Fires whenever the text reaches six characters, sending the password
                            // with the same credentials as the other requests under request id 2.
                            if (s.toString().length() == 6) {
                                Map<String,String> map2 = new HashMap<>();
                                map2.put("userId",userid);
                                map2.put("verify",verify);
                                map2.put("token", token);
                                map2.put("password",s.toString());
                                requestpostmodel.RequestPost(2, "https://www.mall.example/app/buyer/pay_password_check.htm", map2, new OnRequestListener(){
                                    @Override
                                    public void onSuccess(int id, String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // On code 100 the same six digits go to go_tixian as
                                            // the payment password; any other code closes the
                                            // dialog after a toast, so the user must tap confirm
                                            // again to retry. A JSON error leaves the dialog open.
                                            if (jsonObject.getInt("code")==100){
                                                go_tixian(amount,s.toString());
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(WithdrawalActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int id, String error) {
                                        // A transport error only shows the message; the dialog
                                        // stays open.
                                        Toast.makeText(WithdrawalActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    dialog.show();
                    // The close icon dismisses the dialog without sending any request.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.go_bang:
                // Opens the bank card screen with type "1", while the ll_bank branch opens the
                // same screen with "2".
                Intent intent = new Intent(this, AddBankCardActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.xuzhi:
                // Opens a local asset page in Web2Activity under a fixed title.
                Intent intent4 = new Intent(this, Web2Activity.class);
                intent4.putExtra("url", "file:///android_asset/huigouxuzhi.html");
                intent4.putExtra("title", "巨呗回购须知");
                startActivity(intent4);
                break;
            case R.id.change_bank:
                // The detail screen receives type "1" plus this screen's own type as userType.
                Intent intent6 = new Intent(this, HuiGouMxActivity.class);
                intent6.putExtra("title", "回购明细");
                intent6.putExtra("type","1");
                intent6.putExtra("userType",type);
                startActivity(intent6);
                break;
            case R.id.ll_bank:
                Intent intent3 = new Intent(this, AddBankCardActivity.class);
                intent3.putExtra("type","2");
                startActivity(intent3);
                break;
        }
    }

    /**
     * Checks the amount against the shared balance again, because that value is read afresh after
     * the password round trip. Request id 3 sends the credentials, the amount and the password,
     * and status 100 means accepted.
     */
    private void go_tixian(final String amount, String psw) {
        if (Double.parseDouble(amount) <= Double.parseDouble(PersonFragment.yuanbaonum)){
            Map<String,String> map = new HashMap<>();
            map.put("userId",userid);
            map.put("verify",verify);
            map.put("token",token);
            map.put("money",amount);
            map.put("payPassword",psw);
            requestpostmodel.RequestPost(3, "https://www.mall.example/app/buyer/happyFruit_cash_save.htm", map, new OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        if (response.getInt("status") == 100) {
                            // The shown balance is reduced locally just before the screen closes,
                            // e.g. "500" minus "200" shows "300.0"; PersonFragment.yuanbaonum is
                            // not changed here.
                            String smoney =  money.getText().toString().trim();
                            double mone = Double.parseDouble(smoney) - Double.parseDouble(amount);
                            money.setText(""+mone);
                            finish();
                            Toast.makeText(WithdrawalActivity.this, "已提交,待审核", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other status shows the server's msg text and keeps the screen
                            // open.
                            Toast.makeText(WithdrawalActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int id, String error) {
                    Toast.makeText(WithdrawalActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Reached when the balance read now is below the amount, and no request is sent.
            Toast.makeText(this, "亲，您的元宝不足", Toast.LENGTH_SHORT).show();
        }

    }


}
