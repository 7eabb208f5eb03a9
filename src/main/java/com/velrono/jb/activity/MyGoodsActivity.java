/*
 * Shows five tabs, each a MyGoodsListFragment created with its own string and int arguments, with
 * buttons to go back or to open AddGoodsActivity. The tabs are rebuilt in onResume rather than in
 * onCreate. Returning from AddGoodsActivity or any other screen therefore creates new fragment
 * instances and a new adapter for the ViewPager.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.MyGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    @Bind(R.id.activity_my_goods)
    LinearLayout activityMyGoods;
    private List<String> list_tile;
    private List<Fragment> List_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initview();
    }

    private int curTab = 0;

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("全部");
        list_tile.add("已上架");
        list_tile.add("已下架");
        list_tile.add("审核中");
        list_tile.add("未通过");
        // Titles and fragments are added in the same order, so index i of each list belongs to the
        // same tab.
        List_fragment.add(MyGoodsListFragment.getInstance("", 1));
        List_fragment.add(MyGoodsListFragment.getInstance("0", 2));
        List_fragment.add(MyGoodsListFragment.getInstance("1", 4));
        List_fragment.add(MyGoodsListFragment.getInstance("-1", 5));
        List_fragment.add(MyGoodsListFragment.getInstance("-2", 6));

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 6 covers all five pages, so no fragment is destroyed when the user switches
        // tabs.
        tabVp.setOffscreenPageLimit(6);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        tab.setupWithViewPager(tabVp);
    }

    @OnClick({R.id.iv_back, R.id.add})
    public void onViewClicked(View view) {
        // One handler serves both bound buttons. An id that matches neither case does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                    finish();
                break;
            case R.id.add:
                // Opened without extras and without requesting a result. When it closes, onResume
                // rebuilds the tabs.
                Intent intent = new Intent(this, AddGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
