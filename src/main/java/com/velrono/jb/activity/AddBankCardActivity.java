/*
 * Collects bank card details (bank name, card number, branch, holder name, ID number and phone),
 * checks them and posts them to the server. When started with type "2", it first fetches the saved
 * card and fills the form from it. The bank name arrives as a BankSelectedEvent on EventBus, so
 * the activity registers in onCreate and unregisters in onDestroy. A successful save stores
 * isSetBankCard in the "user" preferences and closes the screen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.bean.BankSelectedEvent;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.bankcard)
    EditText bankcard;
    @Bind(R.id.zhi_bank)
    EditText zhiBank;
    @Bind(R.id.card_name)
    EditText cardName;
    @Bind(R.id.card_id)
    EditText cardId;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.bank_phone)
    EditText bankPhone;
    @Bind(R.id.sure)
    Button sure;
    String userid;
    String verify;
    String token;
    protected RequestPostModelImpl requestpostmodel;
    /**
     * Must be present in the starting Intent, because onCreate calls equals on it.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果是6.0以上将状态栏文字改为黑色，并让布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // Registered before the chooser can be opened, so onEventMainThread receives the picked
        // bank. onDestroy undoes this.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestpostmodel = new RequestPostModelImpl();
        // Only for type "2" is the form pre-filled from get_bankcard. Other types start with empty
        // fields.
        if (type.equals("2")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userid);
            map.put("verify", verify);
            map.put("token", token);
            requestpostmodel.RequestPost(1, "https://www.mall.example/app/buyer/get_bankcard.htm", map, new OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Status is read from the verify key. Both branches fill the same six
                        // fields, so the value does not change the outcome. A missing field throws
                        // and stops filling the fields after it.
                        int code = jsonObject.getInt("verify");
                        if (code == 100) {
                            tvBank.setText(jsonObject.getString("bankName"));
                            bankcard.setText(jsonObject.getString("bankCard"));
                            cardName.setText(jsonObject.getString("trueName"));
                            cardId.setText(jsonObject.getString("card"));
                            bankPhone.setText(jsonObject.getString("telephone"));
                            zhiBank.setText(jsonObject.getString("bankBranch"));
                        } else {
                            tvBank.setText(jsonObject.getString("bankName"));
                            bankcard.setText(jsonObject.getString("bankCard"));
                            cardName.setText(jsonObject.getString("trueName"));
                            cardId.setText(jsonObject.getString("card"));
                            bankPhone.setText(jsonObject.getString("telephone"));
                            zhiBank.setText(jsonObject.getString("bankBranch"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failures are ignored, and the form stays as it was.
                @Override
                public void onError(int id, String error) {

                }
            });
        }

    }

    /**
     * EventBus calls this on the main thread for each BankSelectedEvent, so the TextView can be
     * set directly.
     */
    public void onEventMainThread(BankSelectedEvent message) {
        tvBank.setText(message.getBankname());
    }

    @OnClick({R.id.iv_back, R.id.rl_bank, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bank:
                // The picked bank comes back through onEventMainThread, not through an activity
                // result.
                Intent intent = new Intent(this, ChooseBankActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.sure:
                String bankname = tvBank.getText().toString().trim();
                String bank_card = bankcard.getText().toString().trim();
                String zhihang = zhiBank.getText().toString().trim();
                String name = cardName.getText().toString().trim();
                String idcard = cardId.getText().toString().trim();
                String phone = bankPhone.getText().toString().trim();
                String markstr = "";
                // flag stays true until the first failed check, and each later check tests it, so
                // only the first problem's message is kept. Example: an empty branch and an empty
                // phone show only the branch message.
                boolean flag = true;
                if (bankname.equals("") && flag) {
                    flag = false;
                    markstr = "开户银行不能为空！";
                }
                if (bank_card.equals("") && flag) {
                    flag = false;
                    markstr = "银行卡号不能为空！";
                }
                if (zhihang.equals("") && flag) {
                    flag = false;
                    markstr = "支行名称不能为空！";
                }
                if (name.equals("") && flag) {
                    flag = false;
                    markstr = "持卡人不能为空！";
                }
                if (idcard.equals("") && flag) {
                    flag = false;
                    markstr = "身份证号不能为空！";
                }
                // matches tests the whole string: 15 digits, or 17 digits followed by a digit or
                // an uppercase X. A lowercase x fails.
                if (!idcard.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)") && flag) {
                    flag = false;
                    markstr = "身份证号有误";
                }
                if (phone.equals("") && flag) {
                    flag = false;
                    markstr = "手机号不能为空！";
                }
                // The whole string must be 1, then one character from the bracket class, then nine
                // digits. For example, 13812345678 passes and 12812345678 fails.
                if (!phone.matches("1[3|4|5|7|8|9|][0-9]{9}") && flag) {
                    flag = false;
                    markstr = "手机号码有误！";
                }
                if (flag) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userid);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("bankName", bankname);
                    map.put("trueName", name);
                    map.put("card", idcard);
                    map.put("telephone", phone);
                    map.put("bankCard", bank_card);
                    map.put("bankBranch", zhihang);
                    requestpostmodel.RequestPost(1, "https://www.mall.example/app/buyer/set_bankcard.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject jsonobject = new JSONObject(result);
                                // Success is read from verify again. Only 100 saves the flag and
                                // closes; any other value leaves the form open with no message.
                                int code = jsonobject.getInt("verify");
                                if (code == 100) {
                                    Toast.makeText(AddBankCardActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                                    SharedPreferences sp = getSharedPreferences("user",MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    // commit writes synchronously, so the value is stored before
                                    // finish closes the activity.
                                    edit.putString("isSetBankCard","1");
                                    edit.commit();
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                } else {
                    Toast.makeText(this, markstr, Toast.LENGTH_SHORT).show();

                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
