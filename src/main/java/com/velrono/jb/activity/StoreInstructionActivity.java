/*
 * Lets a seller edit one text of their store, chosen by the "type" Intent extra: "1" edits the
 * store notice, and any other value edits the store description. onCreate sets the matching title
 * and reads the credentials once from the "user" preferences. The confirm click posts the trimmed
 * text to the matching endpoint under the matching key, and closes the screen only when the server
 * answers resultStatus 100.
 */
package com.velrono.jb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class StoreInstructionActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.et_instruction)
    EditText etInstruction;
    protected RequestPostModelImpl requestpostmodel;
    String userid;
    String verify;
    String token;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_instruction);
        ButterKnife.bind(this);
        // The type extra must be present: it is dereferenced here and again in the click handler.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            title.setText("店铺公告");
        } else {
            title.setText("店铺说明");
        }
        SharedPreferences sp = this.getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestpostmodel = new RequestPostModelImpl();
    }

    @OnClick({R.id.iv_back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                // Trimming makes input of spaces only count as empty, which ends in the "fill in
                // text first" toast below.
                String text = etInstruction.getText().toString().trim();
                if (!text.equals("")){
                    String url;
                    // The same type test picks both URL and key. For example, type "1" posts
                    // notice=text to edit_store_notice, and type "2" posts storeInfo=text to
                    // edit_store_storeInfo.
                    if (type.equals("1")) {
                        url = "https://www.shop.example/app/seller/edit_store_notice.htm";
                    } else {
                        url = "https://www.shop.example/app/seller/edit_store_storeInfo.htm";
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userid);
                    map.put("verify", verify);
                    map.put("token", token);
                    if (type.equals("1")) {
                        map.put("notice", text);
                    } else {
                        map.put("storeInfo", text);
                    }
                    requestpostmodel.RequestPost(1, url, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                // 100 means saved: a toast, then finish. Any other status shows
                                // the failure toast and keeps the screen open. Parse and network
                                // errors show nothing.
                                if (js.getInt("resultStatus")==100) {
                                    Toast.makeText(StoreInstructionActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                }else {
                                    Toast.makeText(StoreInstructionActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void onError(int id, String error) {

                        }
                    });
                }else {
                    Toast.makeText(this,"请先填写文本",Toast.LENGTH_SHORT).show();
                }

                break;


        }
    }
}
