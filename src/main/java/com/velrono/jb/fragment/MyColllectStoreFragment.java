/*
 * Shows the signed-in user's saved stores in a swipe-to-delete list and loads them from the shop
 * server one page at a time; each row carries a favoriteId, a store name and an area. onCreateView
 * reads the id, verify and token stored under the "user" preferences and requests page 1. It also
 * gives every row one red delete button and adds a scroll listener that asks for the next page.
 * getdata posts those values with the page number and appends each returned store to list, the
 * same list the adapter was built on, so refreshing the adapter shows the new rows.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.MyCollectStoreAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyColllectStoreFragment extends Fragment {

    SwipeMenuListView lvGoods;
    RelativeLayout nodata;

    private MyCollectStoreAdapter adapter;
    private RequestPostModelImpl requestpostmodel;
    String userid, verify, token;

    /**
     * Last page requested; the scroll listener raises it by one each time the list comes to rest
     * at its bottom.
     */
    private int page = 1;
    private int pagecount = 1;
    /**
     * Rows shared with the adapter; each map holds photo, favoriteId, storeName, areaName and id
     * as strings.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    private View view;

    private boolean flag = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_collectgoods, container, false);
        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        lvGoods = (SwipeMenuListView) view.findViewById(R.id.lv_goods);
        // The adapter holds this same list, so rows appended later in getdata only need
        // notifyDataSetChanged to appear.
        adapter = new MyCollectStoreAdapter(getActivity(), list);
        lvGoods.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        // Missing keys fall back to empty strings, which are still sent as request parameters.
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        getdata(page);
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(120);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // set creator
        lvGoods.setMenuCreator(creator);
        lvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    // The bottom check runs only once scrolling stops, so a fling past the end
                    // requests one page rather than one per frame.
                    case SCROLL_STATE_IDLE:
                        // 判断是否滚动到底部
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            page++;
                            getdata(page);
                        }
                        break;
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        lvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // position is an adapter index, but getChildAt counts only on-screen rows,
                        // so the first visible index is subtracted. With position 7 and first
                        // visible 5, this clicks the delete view in child 2, and that row's own
                        // click handler does the deleting.
                        lvGoods.getChildAt(position - lvGoods.getFirstVisiblePosition()).findViewById(R.id.delect).performClick();

                        break;
                }
                return false;
            }
        });


        return view;
    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        // The list type is fixed at 1, and the page number is sent as a decimal string.
        map.put("type", "1");
        map.put("page", page + "");

        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/favorite_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 100 counts as success; any other code leaves list and the views
                    // unchanged.
                    if (jsonObject.getInt("code") == 100) {
                        JSONArray jsonArray = jsonObject.getJSONArray("goods_list");

                        if (jsonArray.length() == 0) {
                            // An empty page clears flag. The no-data panel replaces the list only
                            // if no earlier page added rows, so running past the last page keeps
                            // what is already shown.
                            flag = false;
                            if (list.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lvGoods.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            lvGoods.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                // The server returns a relative photo path, so the site root is
                                // prefixed here.
                                map.put("photo", "http://www.shop.example/" + js.getString("photo"));
                                map.put("favoriteId", js.getString("favoriteId"));
                                map.put("storeName", js.getString("storeName"));
                                map.put("areaName", js.getString("areaName"));
                                map.put("id", js.getString("id"));
                                list.add(map);
                            }
                            if (adapter == null) {
                                adapter = new MyCollectStoreAdapter(getActivity(), list);
                                lvGoods.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A missing field ends the loop. Rows added before it stay in list, but the
                    // adapter is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {

            }
        });
    }


}
