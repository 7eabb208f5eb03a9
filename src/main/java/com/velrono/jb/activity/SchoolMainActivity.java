/*
 * Hosts a three-tab screen whose title and tab content depend on the type and name extras of the
 * launching intent. onCreate binds the views, shows name in the header and calls initview.
 * initview builds the tab titles and fragments in matching order and hands both to a pager adapter
 * tied to the tab strip.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.SchoolAnswerFragment;
import com.velrono.jb.fragment.SchoolMuluFragment;
import com.velrono.jb.fragment.SchoolVivoFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolMainActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    private String type, name;
    private List<String> list_tile;
    private List<Fragment> List_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_main);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        tvName.setText(name);
        initview();

    }

    private void initview() {
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("目录");
        list_tile.add("视频");
        list_tile.add("问答");
        // Each fragment gets its position as a string and the shared type. Titles and fragments
        // pair up by index, so both lists must change together.
        List_fragment.add(SchoolMuluFragment.getInstance("0", type));
        List_fragment.add(SchoolVivoFragment.getInstance("1", type));
        List_fragment.add(SchoolAnswerFragment.getInstance("2", type));
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 3 covers every page of the three, so switching tabs keeps the fragments alive
        // instead of recreating them.
        tabVp.setOffscreenPageLimit(3);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        // Called after setAdapter so the tabs are built from the pager's pages.
        tab.setupWithViewPager(tabVp);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
