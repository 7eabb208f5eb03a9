/*
 * Shows a screen with a back button and a button that opens AddBaoDanGoodsActivity. Both buttons
 * are bound through ButterKnife and handled in onViewClicked by view id.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;

/**
 * 报单: 从库存中选择商品添加进报单
 */
public class BaoDanActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.add_goods)
    Button addGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_dan);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_goods:
                // Started without extras or a request code, so no result comes back to this
                // screen.
                Intent intent = new Intent(this, AddBaoDanGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
