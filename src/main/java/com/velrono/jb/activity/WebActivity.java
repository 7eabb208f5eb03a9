/*
 * Shows a web page chosen by the launching intent. onCreate binds the views, reads the "id" and
 * "type" extras, configures the WebView, then loads one of two pages with id appended as a query
 * value; the back icon closes the screen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.view.MyWebViewClient;

public class WebActivity extends AppCompatActivity {

    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    /**
     * Both values come from intent extras in onCreate, where the initial empty id is overwritten.
     */
    private String type,id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        web.setWebViewClient(new MyWebViewClient());
        WebSettings mWebSettings=web.getSettings();
        mWebSettings.setSupportZoom(true);
        // Network images are blocked, so loaded pages appear without their remote images.
        mWebSettings.setBlockNetworkImage(true);
        // Wide viewport plus overview mode fits a desktop-width page to the screen width, and zoom
        // lets the user enlarge it.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // type "1" loads an article page with id as its id parameter, and "2" loads a registration
        // page with id as the mobile parameter; any other value loads nothing and sets no title.
        if (type.equals("1")){
            title.setText("详情");
            web.loadUrl("http://www.mall.example/wap/article_detail.htm?id="+id);
        }else if (type.equals("2")){
            title.setText("邀请");
            web.loadUrl("http://www.mall.example/app/reg_user.htm?mobile="+id);
        }


    }




    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
