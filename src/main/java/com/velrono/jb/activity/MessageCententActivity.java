/*
 * Shows a message-center screen with a back button and two message rows, binds its views through
 * ButterKnife and routes all three clicks to one handler.
 */
package com.velrono.jb.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;

public class MessageCententActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.icon01)
    ImageView icon01;
    @Bind(R.id.system_message)
    RelativeLayout systemMessage;
    @Bind(R.id.icon02)
    ImageView icon02;
    @Bind(R.id.order_message)
    RelativeLayout orderMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_centent);
        // Binding has to follow setContentView, since the binder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);

        // On API 23 and above, the layout draws under the status bar and the bar uses dark icons
        // suited to a light background, while older versions keep the default bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


    }

    @OnClick({R.id.iv_back, R.id.system_message, R.id.order_message})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and the binder attaches this method to exactly
        // these three ids.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.system_message:

                break;
            case R.id.order_message:

                break;
        }
    }
}
