/*
 * Shows two tabs, each a MyEvaluateListFragment created with its own string and int arguments,
 * plus a back button that closes the screen. Views are bound in onCreate, but the tabs are built
 * in onResume. As a result, every return to the foreground creates fresh fragment instances and a
 * new adapter for the ViewPager.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.MyEvaluateListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.pingfen)
    TextView pingfen;
    @Bind(R.id.rbar_order_evaluate)
    RatingBar rbarOrderEvaluate;
    @Bind(R.id.ll_pf)
    LinearLayout llPf;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    private List<String> list_tile;
    private List<Fragment> List_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initview();
    }

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("全部");
        list_tile.add("未回复");
        // Arguments are passed as given: an empty string and 0 for the first tab, and "0" and 1
        // for the second. They are added in the same order as the titles.
        List_fragment.add(MyEvaluateListFragment.getInstance("", 0));
        List_fragment.add(MyEvaluateListFragment.getInstance("0", 1));

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // With only two pages, a limit of 6 keeps both fragments alive while off screen.
        tabVp.setOffscreenPageLimit(6);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        tab.setupWithViewPager(tabVp);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
            finish();
    }
}
