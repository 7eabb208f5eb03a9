/*
 * Shows the activity_exchange_order layout and does nothing more.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velrono.jb.R;

public class ExchangeOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_order);
    }
}
