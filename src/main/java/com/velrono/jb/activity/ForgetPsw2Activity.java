/*
 * Second step of password recovery. It takes the phone number passed from the code-check screen,
 * reads a new password typed twice, and posts both to the server's pay-password endpoint. onCreate
 * binds the views, reads the intent extras and creates the request model; onViewClicked then
 * handles the back and finish taps. A reply with ret 100 shows a success toast and closes the
 * screen, and any other ret value only shows a failure toast.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ForgetPsw2Activity extends AppCompatActivity  {
    /**
     * 返回
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 输入新密码
     */
    @Bind(R.id.et_newpsw)
    EditText etNewpsw;
    /**
     * 再次输入新密码
     */
    @Bind(R.id.et_newpsw_again)
    EditText etNewpswAgain;
    /**
     * 完成
     */
    @Bind(R.id.bt_finish)
    Button btFinish;
    /**
     * 传递过来的type
     */
    private String type;
    /**
     * 手机号
     */
    private String phone;
    /**
     * Created in onCreate and used for the one request this screen sends.
     */
    protected RequestPostModelImpl requestPostModel;
    @Bind(R.id.activity_forget_psw2)
    LinearLayout activityForgetPsw2;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw2);
        ButterKnife.bind(this);
    Intent in = getIntent();
    type = in.getStringExtra("type");
        phone = in.getStringExtra("phone");
        requestPostModel = new RequestPostModelImpl();
}

    @OnClick({R.id.iv_back, R.id.bt_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_finish:

                // flag starts true, and each check below can only turn it false. One failed check
                // is enough to skip the request, and no message is shown in that case.
                boolean flag = true;
                // Both entries are trimmed, so "abc " and "abc" count as matching, and an entry of
                // only spaces counts as empty.
                String newpsw = etNewpsw.getText().toString().trim();
                String newpswagain = etNewpswAgain.getText().toString().trim();
                if (newpsw.equals("") && flag){
                    flag = false;
                }
                if (newpswagain.equals("") && flag){
                    flag = false;
                }
                if (!newpsw.equals(newpswagain) && flag){
                    flag = false;
                }

                if (flag){
                    Map<String,String> map = new HashMap<>();

                        // phone comes from the "phone" extra set by ForgetPswActivity; if that
                        // extra was absent, null is put here.
                        map.put("mobile",phone);
                        map.put("password",newpsw);


                    // Request id 1 is passed back to the listener. The response body is parsed as
                    // JSON with an integer "ret".
                    requestPostModel.RequestPost(1, "https://www.shop.example/app/set_pay_password.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {

                            try {
                                JSONObject jo  = new JSONObject(result);
                                int ret = jo.getInt("ret");
                                if (ret==100){
                                    Toast.makeText(ForgetPsw2Activity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                    // Closing here leads back past the first step, because
                                    // ForgetPswActivity finished itself when it started this
                                    // screen.
                                    finish();
                                }else{
                                    Toast.makeText(ForgetPsw2Activity.this, "设置失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON or has no integer "ret" is only logged,
                                // and the screen stays open with no message.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                }
                break;
        }
    }
}
