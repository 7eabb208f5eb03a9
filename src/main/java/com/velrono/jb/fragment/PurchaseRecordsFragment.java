/*
 * Shows the buyer's purchase records page by page, loaded by POST and rendered through
 * PurchaseRecordsAdapter over a list shared with this fragment. onCreateView sets up the list,
 * issues the first page-1 request and then marks the view as created. After that, each time the
 * fragment becomes visible, the list is cleared and page 1 is fetched again. Pulling from the end
 * loads the next page while the more-data flag is true. Responses append rows in place, and an
 * empty first page swaps the list for the no-data layout.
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
import com.velrono.jb.adapter.PurchaseRecordsAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRecordsFragment extends Fragment {

    @Bind(R.id.lv_list)
    PullToRefreshListView lvList;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    private View view;
    private PurchaseRecordsAdapter adapter;
    private int page = 1;
    private int pagecount = 1;
    private List<Map<String,String>> list = new ArrayList<>();
    private boolean flag = true;
    /**
     * Set only once the view and adapter exist, because setUserVisibleHint can run before
     * onCreateView and must not touch the adapter until then.
     */
    private boolean isfirst = false;
    private RequestPostModelImpl requestpostmodel;
    String userid;
    String verify;
    String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view  = inflater.inflate(R.layout.fragment_purchase_records, container,false);
        ButterKnife.bind(this, view);
        // Only pulling from the end is enabled; the pull-down handler below runs only if the mode
        // is changed to allow it.
        lvList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Resets the paging state, because the fragment instance and its list can outlive a view
        // and come through here again.
        list.clear();
        page = 1;
        flag = true;
        adapter = new PurchaseRecordsAdapter(getActivity(),list);
        lvList.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        // A missing preference key yields an empty string, which is still sent with each request.
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id","");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // Closes the indicator after a fixed second, whether or not the request has
                // finished; the getView check avoids the nulled field once the view is gone.
                lvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        lvList.onRefreshComplete();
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
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            lvList.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    lvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            lvList.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // The first load happens here; isfirst is set only afterwards, so only later visibility
        // changes trigger reloads.
        getdata(page);
        isfirst = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is shown after its view was created: the rows are cleared
        // and page 1 is fetched.
        if (isVisibleToUser && isfirst){
            list.clear();
            adapter.notifyDataSetChanged();
            page=1;
            flag=true;
            getdata(page);
        }
    }

    private void getdata(int page) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("userId",userid);
        map.put("verify",verify);
        map.put("token", token);
        map.put("page",""+page);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/order_list_jh.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // Responses arriving after the view is destroyed are ignored, because the bound
                // views are null then.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of 100 is parsed; other codes, or a body that is not JSON,
                    // change nothing.
                    if (jsonObject.getInt("code") == 100){
                        JSONArray jsonArray = jsonObject.getJSONArray("order_list");
                        if (jsonArray.length() == 0){
                            flag = false;
                            // The no-data layout appears only when nothing was loaded; an empty
                            // later page keeps the existing rows.
                            if (list.size() == 0){
                                nodata.setVisibility(View.VISIBLE);
                                lvList.setVisibility(View.GONE);
                            }
                        }else{
                            nodata.setVisibility(View.GONE);
                            lvList.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                Map<String,String> map = new HashMap<String, String>();
                                // All ten keys must exist. A missing one throws a JSONException,
                                // which is caught below, so the rest of that page is skipped.
                                map.put("addTime",js.getString("addTime"));
                                map.put("goodsName",js.getString("goodsName"));
                                map.put("photo",js.getString("photo"));
                                map.put("price",js.getString("price"));
                                map.put("storeName",js.getString("storeName"));
                                map.put("phone",js.getString("phone"));
                                map.put("orderNo",js.getString("orderNo"));
                                map.put("number",js.getString("number"));
                                map.put("totalPrice",js.getString("totalPrice"));
                                map.put("goodsId",js.getString("goodsId"));
                                list.add(map);
                            }
                            if (adapter == null){
                                adapter = new PurchaseRecordsAdapter(getActivity(),list);
                                lvList.setAdapter(adapter);
                            } else {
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
                // The parameter page shadows the field, hence the outer-instance write. A failed
                // page 4 request sets the counter to 3, so the next pull-up retries page 4.
                PurchaseRecordsFragment.this.page = page - 1;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
