/*
 * Shows a three-tab list of orders. onCreate inflates and binds the layout and reads the starting
 * tab and user type from the launching Intent. initview then builds one BaoDanOrderListFragment
 * per tab and links them to the tab strip through a pager adapter. The title list and fragment
 * list are kept index-aligned, and the back button closes the screen.
 */
package com.velrono.jb.activity;

import android.content.Intent;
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
import com.velrono.jb.fragment.BaoDanOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoDanOrderActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    private List<Fragment> List_fragment;
    private List<String> list_tile;
    private int type;
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_dan_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // type picks the first page shown, and a missing extra means 0, the first tab; ViewPager's
        // setCurrentItem clamps values outside 0..2 to the nearest page.
        type = intent.getIntExtra("type", 0);
        usertype = intent.getStringExtra("usertype");
        initview();

    }

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("全部");
        list_tile.add("待支付");
        list_tile.add("已完成");
        // Each fragment gets a status filter and its position: the empty filter goes with the
        // first title, and "0" and "1" with the next two, in the same order as the titles.
        List_fragment.add(BaoDanOrderListFragment.getInstance("", 0));
        List_fragment.add(BaoDanOrderListFragment.getInstance("0", 1));
        List_fragment.add(BaoDanOrderListFragment.getInstance("1", 2));
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 3 pages on each side keeps all three fragments alive, so switching tabs does
        // not recreate their lists.
        tabVp.setOffscreenPageLimit(3);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        // This runs after setAdapter, so the tabs are built from the adapter's three titles.
        tab.setupWithViewPager(tabVp);
        // Selecting the page after the tabs are linked lets the tab strip's highlight follow the
        // pager to the chosen page.
        tabVp.setCurrentItem(type);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
