/*
 * Shows a paged, pull-up-to-load list of goods from the goods_list_new.htm endpoint, each row a
 * map of storeName, photo, price, name and id. Loading restarts from page 1 on resume and again
 * whenever the fragment becomes visible after its view exists. flag records whether more pages are
 * expected. An empty page clears flag, and the first page being empty swaps the list for the
 * no-data panel. A failed request moves page back so the same page is asked for on the next
 * pull-up.
 */
package com.velrono.jb.fragment;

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
import com.velrono.jb.adapter.StockGoodsAdapter;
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

/**
 * 库存商品
 */

public class StockGoodsFragment extends Fragment {


    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.lv_goods)
    PullToRefreshListView lvGoods;
    private View view;
    private StockGoodsAdapter adapter;
    private RequestPostModel requestPostModel;
    private List<Map<String, String>> list = new ArrayList<>();
    private int page = 1;
    /**
     * True while more pages may exist. An empty response sets it false, after which pull-up shows
     * a toast instead of requesting. Every reload to page 1 sets it true again.
     */
    private boolean flag=true;
    /**
     * Stays false until onCreateView has built the adapter. setUserVisibleHint can arrive before
     * that, and without this check it would call notifyDataSetChanged on a null adapter.
     */
    private boolean  isfirst=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stockgoods, container, false);
        ButterKnife.bind(this, view);
        // Only loading from the end is enabled. Page-1 reloads come mainly from onResume and from
        // the visibility hint.
        lvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//上拉加载
        adapter = new StockGoodsAdapter(getActivity(), list);
        lvGoods.setAdapter(adapter);
        requestPostModel = new RequestPostModelImpl();
        lvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                lvGoods.postDelayed(new Runnable() {//延迟一秒刷新
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        lvGoods.onRefreshComplete();
                    }

                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows yet, pull-up requests nothing and only closes the spinner.
                if (list.size() != 0) {
                    if(flag){
                        page++;
                        getdata(page);
                        }
                    else {
                        Toast.makeText(getActivity(),"没有数据了",Toast.LENGTH_SHORT).show();
                    }
                    lvGoods.postDelayed(new Runnable() {//延迟一秒刷新
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            lvGoods.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    lvGoods.postDelayed(new Runnable() {//延迟一秒刷新
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            lvGoods.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });
        // Set last, once the adapter and listeners exist, so a later visibility hint can reload.
        isfirst=true;
        return view;
    }
 @Override
    public void setUserVisibleHint( boolean  isVisibleToUser ){
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser && isfirst ){//可见并且视图已创建时加载数据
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
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        flag = true;
        getdata(page);

    }
    private void getdata(int page) {
// The page parameter shadows the field. It is sent as text with goodsType fixed to "2".
Map<String,String> map=new HashMap<>();
map.put("page",""+page);
map.put("goodsType","2");
requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_list_new.htm", map, new OnRequestListener() {
    @Override
    public void onSuccess(int id, String result) {
        // A response after the view is destroyed is dropped, because the bound views have been
        // nulled by unbind.
        if (getView() == null) return;
        try {
            JSONObject js = new JSONObject(result);
            if (js.getString("code").equals("true")) {
//判断是不是没有数据
                JSONArray jsarr=js.getJSONArray("goods_list");
                // Example: page 1 brings 10 rows and page 2 is empty. flag becomes false, but the
                // 10 rows stay visible, because the no-data panel shows only when the list is also
                // empty.
                if(jsarr.length()==0){
                    flag=false;
                    if(list.size()==0){
                    nodata.setVisibility(View.VISIBLE);//显示没有数据的界面
                    lvGoods.setVisibility(View.GONE);//隐藏有数据的界面
                }}
                else {
                    // Restores the list in case an earlier empty first page had switched to the
                    // no-data panel.
                    nodata.setVisibility(View.GONE);//隐藏没有数据的界面
                    lvGoods.setVisibility(View.VISIBLE);//显示有数据的界面
                    for (int i = 0; i < jsarr.length(); i++) {
                        JSONObject jsobj = jsarr.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        // All five keys are required. A missing one throws JSONException, and the
                        // rows added before it stay in the list.
                        map.put("storeName",jsobj.getString("storeName"));
                        map.put("photo",jsobj.getString("photo"));
                        map.put("price",jsobj.getString("price"));
                        map.put("name",jsobj.getString("name"));
                        map.put("id",jsobj.getString("id"));
                        list.add(map);
                    }
                    if (adapter == null) {
                        adapter = new StockGoodsAdapter(getActivity(), list);
                        lvGoods.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int id, String error) {
        // Uses the request's own page, not the field. Example: a failed request for page 3 sets
        // the field to 2, so the next pull-up asks for 3 again.
        StockGoodsFragment.this.page = page - 1;
    }
});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ivNo, nodata and lvGoods. onSuccess and the delayed runnables check getView before
        // using them.
        ButterKnife.unbind(this);
    }


}
