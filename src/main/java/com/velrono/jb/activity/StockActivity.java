/*
 * Tabbed stock page: initview builds two titles and two fragments, hands them to a pager adapter
 * and links the TabLayout to the ViewPager. Back closes the page.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.PurchaseRecordsFragment;
import com.velrono.jb.fragment.StockGoodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货: stock goods and purchase records tabs. Each fragment loads when its tab is shown.
 */
public class StockActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    private List<String> list_tile;
    private List<Fragment> List_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        // Titles and fragments line up by index: title 0 goes with StockGoodsFragment and title 1
        // with PurchaseRecordsFragment. Adding a tab means adding to both lists at the same
        // position.
        list_tile.add("库存商品");
        list_tile.add("进货记录");
        List_fragment.add(new StockGoodsFragment());
        List_fragment.add(new PurchaseRecordsFragment());

        // Fixed mode with fill gravity gives the two tabs equal shares of the width.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tab.setupWithViewPager(tabVp);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
