/*
 * Shows a user's invite screen. onCreate reads the stored user id, verify, token and userName from
 * the "user" preferences. It draws a QR code, with the launcher icon as logo, that encodes a
 * registration URL ending in the user name. It then posts the three credentials to the
 * user_extension endpoint and fills the phone, level, people count, the two achievement texts and
 * the avatar from the JSON reply. ButterKnife.bind must run after setContentView, because the QR
 * image and every later text update use the bound fields.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.QRCode;
import com.velrono.jb.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoQingActivity extends AppCompatActivity {

    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.dengji)
    TextView dengji;
    @Bind(R.id.people_num)
    TextView peopleNum;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.gfx)
    ImageView gfx;
    @Bind(R.id.erwei)
    ImageView erwei;
    @Bind(R.id.user_img)
    CircleImageView userImg;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.zyj)
    TextView zyj;
    @Bind(R.id.ztyj)
    TextView ztyj;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    protected RequestPostModelImpl requestpostmodel;
    /**
     * userid, verify and token hold empty strings when nothing was stored, and they are sent in
     * the request exactly as read.
     */
    String userid;
    String verify;
    String token;
    String type;
    /**
     * The QR image stays null until the first onCreate, so the check below builds it then.
     */
    private Bitmap bitmap;
    private String userName;
    private String shareurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_qing);
        ButterKnife.bind(this);

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");

        requestpostmodel = new RequestPostModelImpl();
        userName = sp.getString("userName", "");

        if (bitmap == null) {
            // With no stored userName the URL ends in "mobile=" and the QR still encodes it.
            shareurl = "http://www.app-server.example/app/reg_user.htm?mobile="+userName;
            Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.launcher);
            // 500 is passed as the size argument together with the decoded logo bitmap.
            bitmap = QRCode.createQRCodeWithLogo(shareurl, 500, logo);
        }
        // If QR creation returns null, erwei keeps whatever image the layout gives it.
        if (bitmap != null) {
            erwei.setImageBitmap(bitmap);
        }

        // The request is sent only after the views are bound, because the callback writes straight
        // into them.
        getdata();
    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);

        requestpostmodel.RequestPost(1, "https://www.app-server.example/app/buyer/user_extension.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // A reply can arrive after the user has left, so views of a finishing activity are
                // not touched.
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The fields are filled only when resultStatus is "100". Any other status
                    // leaves the layout's texts in place. A missing key throws JSONException,
                    // which stops the fields that follow from being filled.
                    if (jsonObject.getString("resultStatus").equals("100")) {
                        userPhone.setText(jsonObject.getString("userName"));
                        dengji.setText(jsonObject.getString("hierarchy"));
                        peopleNum.setText(jsonObject.getString("totalpeople"));
                        zyj.setText(jsonObject.getString("totalAchievement"));
                        ztyj.setText(jsonObject.getString("achievement"));
                        Glide.with(YaoQingActivity.this).load(jsonObject.getString("photo")).into(userImg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Errors are ignored, so a failed request leaves the screen showing only the QR code.
            @Override
            public void onError(int id, String error) {

            }
        });

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    // 邀请页: the page the QR code links to
    @OnClick(R.id.erwei)
    public void onErweiClicked() {
        // The user name goes in the "id" extra, and type "2" selects what WebActivity shows.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("id", userName);
        startActivity(intent);
    }
}
