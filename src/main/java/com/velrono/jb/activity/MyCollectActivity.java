/*
 * Shows two swipeable tabs, backed by MyCollectGoodsFragment and MyColllectStoreFragment, with a
 * back button that finishes the activity. onCreate binds the views and then builds the title and
 * fragment lists. It hands both lists to a FragmentTabPagerAdapter on the ViewPager and links the
 * TabLayout to that pager.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.MyCollectGoodsFragment;
import com.velrono.jb.fragment.MyColllectStoreFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    @Bind(R.id.activity_my_collect)
    LinearLayout activityMyCollect;
    private List<String> list_tile;
    private List<Fragment> List_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        // Titles and fragments are added in the same order, so index i of each list belongs to the
        // same tab.
        list_tile.add("宝贝");
        list_tile.add("店铺");
        List_fragment.add(new MyCollectGoodsFragment());
        List_fragment.add(new MyColllectStoreFragment());

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        tabVp.setOffscreenPageLimit(2);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        // Called after setAdapter so that the TabLayout builds its tabs from the adapter's pages.
        tab.setupWithViewPager(tabVp);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
