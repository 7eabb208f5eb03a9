/*
 * Shows a page-by-page list of orders, filtered by an order status, that it fetches by POST and
 * renders through OrderListAdapter. Every resume and every pull-down clears the shared list,
 * resets the page counter to 1 and the more-data flag to true, then requests page 1. Pull-up
 * requests the next page only while the flag is true. Each successful response appends rows to the
 * list the adapter already holds, so notifying the adapter is enough to redraw. An empty page
 * clears the flag, and an empty first page swaps the list for the no-data layout.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.OrderListAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends Fragment {

    @Bind(R.id.list)
    PullToRefreshListView ware_list;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    private View view;
    private String type;
    private String order_status;
    private OrderListAdapter adapter;

    /**
     * Rows shared by reference with the adapter, one map of string fields per order; callbacks
     * clear and append to it in place.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Last page requested: incremented before a load-more request and stepped back by one if that
     * request fails.
     */
    private int page = 1;
    /**
     * True while more pages may exist; set false when a page comes back empty and reset to true on
     * every reload.
     */
    private boolean flag = true;
    private RequestPostModelImpl requestpostmodel;
    private SharedPreferences sp;
    private String userId;
    private String verify;
    private String token;

    /**
     * Stores the status filter and an int index as arguments; onCreateView reads both, so the
     * fragment depends on being built here.
     */
    public static Fragment getInstance(String order_status,int current) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_status",order_status);
        bundle.putInt("type", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The int argument becomes text, e.g. 2 becomes "2", the form the adapter is given.
        type = bundle.getInt("type")+"";
        order_status = bundle.getString("order_status");
        requestpostmodel = new RequestPostModelImpl();
        // Credentials come from the "user" preferences; a missing key yields an empty string,
        // which is still sent with each request.
        sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("user_id","");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        ware_list = (PullToRefreshListView) view.findViewById(R.id.list);
        //下拉刷新上拉加载
        ware_list.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderListAdapter(getActivity(),list,type);
        ware_list.setAdapter(adapter);
        ware_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request removes stale rows at once; page 1 is appended when
                // its response arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // Closes the indicator after a fixed second, not when the request ends; the
                // getView check skips this once the view is gone, when the list field is already
                // nulled.
                ware_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        ware_list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows loaded there is nothing to extend, so only the indicator is closed.
                if (list.size() != 0){
                    if (flag){
                        page++;
                        getdata(page);
                    }else {
                        Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        return view;
    }

    /**
     * Reloads from page 1 on each resume; this is also the first load, since onCreateView starts
     * none.
     */
    @Override
    public void onResume() {
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page=1;
        flag=true;
        getdata(page);
    }

    private void getdata(int page) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("page",page+"");
        map.put("userId",userId);
        map.put("verify",verify);
        map.put("token",token);
        map.put("orderStatus",order_status);

        requestpostmodel.RequestPost(1, "https://www.shop.example/app/seller/list_integral.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // Responses that arrive after the view is destroyed are dropped, because the bound
                // views are null by then.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of 100 is parsed; any other code, or a body that is not JSON,
                    // leaves the list and the flag unchanged.
                    if (jsonObject.getInt("code") == 100){
                        JSONArray jsonArray = jsonObject.getJSONArray("order_list");
                        if (jsonArray.length() == 0){
                            flag = false;
                            // The no-data layout appears only if nothing was loaded; an empty
                            // later page keeps the rows already shown.
                            if (list.size() == 0){
                                nodata.setVisibility(View.VISIBLE);
                                ware_list.setVisibility(View.GONE);
                            }
                        }else {
                            nodata.setVisibility(View.GONE);
                            ware_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();
                                // Each of these ten keys must exist. A missing one throws a
                                // JSONException, which is caught below, so the rest of that page
                                // is not added.
                                map.put("time",js.getString("time"));
                                map.put("id",js.getString("id"));
                                map.put("number",js.getString("number"));
                                map.put("orderId",js.getString("orderId"));
                                map.put("orderStatus",js.getString("orderStatus"));
                                map.put("photo",js.getString("photo"));
                                map.put("price",js.getString("price"));
                                map.put("status",js.getString("status"));
                                map.put("totalPrice",js.getString("totalPrice"));
                                map.put("goodsName",js.getString("goodsName"));
                                list.add(map);
                            }
                            if (adapter == null){
                                adapter = new OrderListAdapter(getActivity(),list,type);
                                ware_list.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // Writes the field through the outer instance because the parameter page shadows
                // it. A failed request for page 3 sets the counter to 2, so the next pull-up asks
                // for 3 again; a failed page 1 leaves it at 0.
                OrderListFragment.this.page = page - 1;
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
