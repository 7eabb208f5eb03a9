/*
 * Shows the user's profile menu. The avatar and nickname are refreshed on every resume from the
 * "imagepath" preference and the static PersonFragment.nickname. Tapping a row opens the screen
 * for that setting. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * and closes itself when a LoginPasswordChangedEvent is posted in between.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.bean.LoginPasswordChangedEvent;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.view.CircleImageView;

import de.greenrobot.event.EventBus;

public class UserMassageActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_mai_userimage)
    CircleImageView ivMaiUserimage;
    @Bind(R.id.rl_mai_userimage)
    RelativeLayout rlMaiUserimage;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.rl_username)
    RelativeLayout rlUsername;
    @Bind(R.id.rl_erwei)
    RelativeLayout rlErwei;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @Bind(R.id.rl_security_center)
    RelativeLayout rlSecurityCenter;
    private String user = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_massage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so an avatar or nickname changed while another screen was on top is
        // shown on return.
        String image = this.getSharedPreferences("user", MODE_PRIVATE).getString("imagepath", "");
        username.setText(PersonFragment.nickname);
        Glide.with(this).load(image).into(ivMaiUserimage);

    }
    //关闭页面
    public void onEventMainThread(LoginPasswordChangedEvent message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_mai_userimage, R.id.rl_username, R.id.rl_erwei, R.id.rl_address, R.id.rl_bankcard,R.id.rl_security_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_mai_userimage:
                Intent intent = new Intent(UserMassageActivity.this, UserImageActivity.class);
                // Passes the static PersonFragment.usertype to UserImageActivity as the "type"
                // extra.
                intent.putExtra("type", PersonFragment.usertype);
                startActivity(intent);
                break;
            case R.id.rl_username:
                Intent intent1 = new Intent(UserMassageActivity.this, ChangeUserNameActivity.class);
                startActivity(intent1);

                break;
            case R.id.rl_address:

                Intent intent5 = new Intent(UserMassageActivity.this, AddressActivity.class);
                // The address screen is opened with type "2".
                intent5.putExtra("type", "2");
                startActivity(intent5);

                break;
            case R.id.rl_bankcard:
                // A stored "0" opens AddBankCardActivity with type "1". Any other value, including
                // "" when the key is absent, opens it with type "2".
                String isSetBankCard = this.getSharedPreferences("user", MODE_PRIVATE).getString("isSetBankCard", "");
                if (isSetBankCard.equals("0")){
                    Intent intent2 = new Intent(UserMassageActivity.this, AddBankCardActivity.class);
                    intent2.putExtra("type","1");
                    startActivity(intent2);
                }else {
                    Intent intent2 = new Intent(UserMassageActivity.this, AddBankCardActivity.class);
                    intent2.putExtra("type","2");
                    startActivity(intent2);
                }
                break;
            case R.id.rl_security_center:
                Intent intent3 = new Intent(UserMassageActivity.this, SecurityCenterActivity.class);
                startActivity(intent3);

            break;
        }
    }
}
