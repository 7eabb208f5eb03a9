/*
 * Sets the title and address passed as intent extras and loads the address into the WebView as
 * soon as the layout is bound. The back arrow closes the screen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;

/**
 * Shows the page at extra url under extra title (e.g. the local 回购须知 page).
 */
public class Web2Activity extends AppCompatActivity {

    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // bind must follow setContentView so that the @Bind fields exist before title and web are
        // used.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title.setText(intent.getStringExtra("title"));
        web.loadUrl(intent.getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
