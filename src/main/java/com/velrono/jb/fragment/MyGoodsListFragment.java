/*
 * Shows a paged, pull-to-refresh list of goods for the store id saved in the "user" preferences,
 * filtered by the goods status given to getInstance. The list restarts at page 1 on each onResume,
 * on each visible setUserVisibleHint once the view exists, and on pull-down. Pull-up requests the
 * next page until an empty page clears flag. getdata posts store id, status and page, appends the
 * returned goods to list (the list the adapter was built on), and rolls page back by one on
 * failure.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.MyGoodsListAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsListFragment extends Fragment {

    @Bind(R.id.nodata)
    RelativeLayout nodata;
    /**
     * Unlike nodata, this field is looked up by hand in onCreateView.
     */
    private PullToRefreshListView ware_list;

    private MyGoodsListAdapter adapter;

    private List<Map<String, String>> list = new ArrayList<>();

    private View view;
    private RequestPostModel requestPostModel;

    private int page = 1;
    private String storeid = "";
    private boolean flag = true;
    private String type = "";
    /**
     * setUserVisibleHint can run before onCreateView, while adapter is still null; this flag keeps
     * that early call from reloading.
     */
    private boolean isfirst = false;

    /*在创建MyGoodsListFragment对象的时候调用
    且在这里获取到的变量值, adapter初始都为空
    因为根本就还没有创建View
     */
    public static Fragment getInstance(String goodsStatus, int current) {
        Fragment fragment = new MyGoodsListFragment();
        Bundle bundle = new Bundle();
        // goodsStatus comes back in onCreateView as type, which serves both as the goodsStatus
        // request parameter and as the adapter's type.
        bundle.putString("type", goodsStatus);
        bundle.putInt("current", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mygoods_list, container, false);
        Bundle bundle = getArguments();
        ButterKnife.bind(this, view);
        type = bundle.getString("type");

        ware_list = (PullToRefreshListView) view.findViewById(R.id.list);
        ware_list.setMode(PullToRefreshBase.Mode.BOTH);

        SharedPreferences userpre = getActivity().getSharedPreferences(
                "user", Context.MODE_PRIVATE);
        // A missing storeId falls back to an empty string, which is still sent.
        storeid = userpre.getString("storeId", "");

        requestPostModel = new RequestPostModelImpl();
        adapter = new MyGoodsListAdapter(getActivity(), list, type);
        ware_list.setAdapter(adapter);
        ware_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The spinner closes after a fixed second, whether or not the reply has arrived.
                ware_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ware_list.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If nothing is loaded there is no next page, so only the spinner is closed.
                if (list.size() != 0) {
                    if (flag) {
                        page++;
                        getdata(page);
                    } else {
                        Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        // view is ready, so setUserVisibleHint may load data from now on
        isfirst = true;

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: swiping to this page after onCreateView has run clears the rows and reloads
        // page 1; a call made before the view was created does nothing.
        if (isVisibleToUser && isfirst) {
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            flag = true;
            getdata(page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards loaded pages and starts again from page 1 with flag reset.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        flag = true;
        getdata(page);

    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Sends no user credentials; the store id and status alone select the goods.
        map.put("storeId", storeid);
        map.put("goodsStatus", type);
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_list_new.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success here is the string "true" in code, unlike the "100" used by the
                    // other lists.
                    if (jsonObject.getString("code").equals("true")) {
                        JSONArray jsarr = jsonObject.getJSONArray("goods_list");
                        // An empty page clears flag. The no-data panel appears only when nothing
                        // was loaded before.
                        if (jsarr.length() == 0) {
                            flag = false;
                            if (list.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                ware_list.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            ware_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject jsobj = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("storeName", jsobj.getString("storeName"));
                                // The photo is kept exactly as returned, with no site prefix
                                // added.
                                map.put("photo", jsobj.getString("photo"));
                                map.put("price", jsobj.getString("price"));
                                map.put("name", jsobj.getString("name"));
                                map.put("id", jsobj.getString("id"));
                                map.put("free", jsobj.getString("free"));
                                map.put("reason", jsobj.getString("reason"));
                                map.put("goodsPrice", jsobj.getString("goodsPrice"));
                                map.put("goodsStatus", jsobj.getString("goodsStatus"));
                                list.add(map);
                            }
                            if (adapter == null) {
                                adapter = new MyGoodsListAdapter(getActivity(), list, type);
                                ware_list.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing field stops parsing. Rows added so far stay in list, but the
                    // adapter is not refreshed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // The page parameter hides the field. Example: a failed page 2 leaves page at 1,
                // so the next pull-up requests 2 again.
                MyGoodsListFragment.this.page = page - 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls nodata, so onSuccess checks getView() before using it.
        ButterKnife.unbind(this);
    }
}
