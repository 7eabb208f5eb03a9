/*
 * Shows the current picture for the mode chosen by the "type" extra and lets the user replace it.
 * A tap on choose starts the image picker with request code 1. The picked Uri comes back in
 * onActivityResult, is uploaded by ImageUploadUtil, and the returned path goes to setphoto.
 * setphoto posts it with the stored user id, verify and token to the endpoint for the mode. On
 * status 100 the new path is written to the "user" preferences under the same key onCreate reads,
 * so a later open shows it, and the activity closes.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.ImageUploadUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像(type "0" 买家) / 店铺图片(type "1" 卖家)
 */
public class UserImageActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_user_image)
    ImageView ivUserImage;
    @Bind(R.id.choose)
    Button choose;
    private RequestPostModelImpl requestPostModel;
    private SharedPreferences sp;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_image);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
        // The "user" preferences hold both the session values that setphoto sends and the picture
        // paths shown here.
        sp = getSharedPreferences("user", MODE_PRIVATE);
        type = getIntent().getStringExtra("type");
        // Any type other than "1" takes the avatar branch; the same test later picks the endpoint,
        // the parameter name and the result field in setphoto.
        if (type.equals("1")) {
            title.setText("店铺图片");
            Glide.with(this).load(sp.getString("storePhoto", "")).into(ivUserImage);
        } else {
            title.setText("修改头像");
            Glide.with(this).load(sp.getString("imagepath", "")).into(ivUserImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri starts an upload; a cancelled picker
        // returns without data and nothing happens.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    setphoto(path);
                }
            });
        }
    }

    /**
     * path is final because the response callback writes it to the preferences after the request
     * returns.
     */
    private void setphoto(final String path) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", sp.getString("user_id", ""));
        map.put("verify", sp.getString("verify", ""));
        map.put("token", sp.getString("token", ""));
        String url;
        if (type.equals("1")) {
            url = Url.STOREPHOTO;
            map.put("storePhoto", path);
        } else {
            url = Url.SETUSERPHOTO;
            map.put("photo", path);
        }
        // The first argument, 1, comes back as id in both callbacks.
        requestPostModel.RequestPost(1, url, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    if (type.equals("1")) {
                        // The store endpoint reports its status in "resultStatus" and the avatar
                        // endpoint in "code", with 100 meaning success for both. A missing field
                        // throws JSONException, which is only logged, so the screen stays open and
                        // shows no toast.
                        if (js.getInt("resultStatus") == 100) {
                            // commit writes the new path before finish, so onCreate on a later
                            // open loads the new picture.
                            sp.edit().putString("storePhoto", path).commit();
                            Toast.makeText(UserImageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UserImageActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (js.getInt("code") == 100) {
                            sp.edit().putString("imagepath", path).commit();
                            Toast.makeText(UserImageActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UserImageActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                        }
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

    @OnClick({R.id.iv_back, R.id.choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choose:
                // Request code 1 starts the picker whose result arrives in onActivityResult.
                ImageUploadUtil.pick(this, 1);
                break;
        }
    }
}
