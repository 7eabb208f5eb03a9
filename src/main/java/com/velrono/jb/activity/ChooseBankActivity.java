/*
 * Shows a fixed list of ten bank names in a ListView through BankAdapter, together with a button
 * whose visibility depends on the intent's "type" extra. onCreate wraps each name in a one-entry
 * map under the key "name", adds the maps in array order, and hands the list to the adapter; the
 * back arrow closes the screen.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBankActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.activity_choose_bank)
    RelativeLayout activityChooseBank;
    @Bind(R.id.go_bang)
    Button goBang;
    /**
     * Filled once in onCreate; each element holds one bank name under the key "name".
     */
    private List<Map<String, String>> list = new ArrayList<>();
    String[] banks = {"中国工商银行",
            "招商银行",
            "中国农业银行",
            "中国建设银行",
            "中国银行",
            "中国民生银行",
            "中国光大银行",
            "交通银行",
            "中国邮政储蓄银行",
            "中信银行"
    };
    private BankAdapter adapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // "1" shows go_bang and "2" hides it; any other value keeps the visibility declared in the
        // layout.
        if (type.equals("1")){
            goBang.setVisibility(View.VISIBLE);
        }else if (type.equals("2")){
            goBang.setVisibility(View.GONE);
        }
        // The loop keeps array order, so row 0 of the list shows the first name in banks.
        for (int i = 0; i < banks.length; i++) {
            Map<String,String>map = new HashMap<>();
            map.put("name",banks[i]);
            list.add(map);
        }
        lvList = (ListView) findViewById(R.id.lv_list);
        adapter = new BankAdapter(this, list);
        lvList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.go_bang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_bang:
                break;
        }
    }
}
