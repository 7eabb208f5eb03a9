/*
 * Shows the confirmation after an exchange. onCreate reads the orderId extra and shows it after a
 * fixed label. The back icon and the go-back button both close the screen. The look-order button
 * opens OrderParticularsActivity with the same id and type "2".
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;

/**
 * 兑换成功. Extra orderId is the new order's number.
 */
public class ExChangeSuccessActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.look_order)
    Button lookOrder;
    @Bind(R.id.go_back)
    Button goBack;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change_success);
        ButterKnife.bind(this);
        // A missing extra leaves orderId null, and string concatenation then shows the text null
        // after the label.
        orderId = getIntent().getStringExtra("orderId");
        orderNumber.setText("订单号：" + orderId);
    }

    @OnClick({R.id.iv_back, R.id.look_order, R.id.go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Fall-through: the back icon and the go-back button share finish(), so both simply
            // return to the previous screen.
            case R.id.iv_back:
            case R.id.go_back:
                finish();
                break;
            case R.id.look_order:
                // type "2": the id is an order number
                Intent intent = new Intent(this, OrderParticularsActivity.class);
                // The orderId kept from onCreate is passed on unchanged, but under the key id
                // rather than orderId.
                intent.putExtra("id", orderId);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
