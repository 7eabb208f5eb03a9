/*
 * Shows orders as six swipeable tabs, each backed by an OrderListFragment, and opens on the tab
 * picked by the caller's integer "type" extra. onCreate binds the views and reads that extra.
 * onResume then rebuilds the titles, the fragments and the pager adapter and links the tab strip
 * to the pager.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.chat)
    TextView chat;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    private List<String> list_tile;//标题列表
    private List<Fragment> List_fragment;//fragment列表
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Defaults to 0, the first tab. Values 0 to 5 match the page positions built in initview.
        type = getIntent().getIntExtra("type",0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();
        initview();
    }

    /**
     * Because onResume calls this, returning to the screen builds new fragments and a new adapter
     * and jumps back to the type page rather than the last tab viewed.
     */
    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("全部");
        list_tile.add("待发货");
        list_tile.add("待收货");
        list_tile.add("待评价");
        list_tile.add("已完成");
        list_tile.add("已取消");
        // Titles and fragments are paired by list position, so both lists must keep the same order
        // and length. Each fragment's second argument equals its position.
        List_fragment.add(OrderListFragment.getInstance("",0));
        List_fragment.add(OrderListFragment.getInstance("0",1));
        List_fragment.add(OrderListFragment.getInstance("1",2));
        List_fragment.add(OrderListFragment.getInstance("2",3));
        List_fragment.add(OrderListFragment.getInstance("3",4));
        List_fragment.add(OrderListFragment.getInstance("4",5));
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 6 on each side keeps all six pages alive while swiping.
        tabVp.setOffscreenPageLimit(6);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        tab.setupWithViewPager(tabVp);
        tabVp.setCurrentItem(type);
    }


    @OnClick({R.id.iv_back, R.id.chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.chat:
                // ACTION_CALL places the call directly instead of opening the dialer first.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:05550100000"));
                //启动
                startActivity(phoneIntent);
                break;
        }
    }

}
