/*
 * Shows a paged list of goods for the store id saved in the "user" preferences. onCreate sets up a
 * pull-to-load list backed by a shared list of string maps and loads page 1. Pulling past the end
 * bumps the page counter and fetches the next page. Each response's goods_list entries are
 * appended to that list and the adapter is told to redraw. The back button closes the screen.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.BaoDanGoodsAdapter;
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
 * 添加进报单 选择库存中商品
 */

public class AddBaoDanGoodsActivity extends AppCompatActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.lv_goods)
    PullToRefreshListView lvGoods;
    /**
     * Backing list shared with the adapter; rows are appended in place, so the adapter shows them
     * after notifyDataSetChanged.
     */
    private List<Map<String, String>> list=new ArrayList<>();
    /**
     * Last page number requested; starts at 1 and goes up by one on each pull-up made while the
     * list has rows.
     */
    private int page=1;
    private int pagecount=1;
    private String storeid="";
    private BaoDanGoodsAdapter adapter;
    private String phone;
    private RequestPostModel requestPostModel;
    private boolean flag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bao_dan_goods);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // If no store id was saved, an empty string is sent as storeId.
        SharedPreferences sp=getSharedPreferences("user",Context.MODE_PRIVATE);
        storeid=sp.getString("storeId","");
        lvGoods=(PullToRefreshListView)findViewById(R.id.lv_goods);
        requestPostModel= new RequestPostModelImpl();
        // Only pulling past the end of the list is enabled, so in this mode loading goes through
        // onPullUpToRefresh.
        lvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter=new BaoDanGoodsAdapter(AddBaoDanGoodsActivity.this,list);
        lvGoods.setAdapter(adapter);
        // Requests page 1; its rows arrive later in the request listener and are added to list.
        getdata(page);
        lvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Empties the list and resets the counter to page 1, then closes the refresh
                // indicator after one second.
                list.clear();
                page=1;
                // The indicator is closed on a fixed one-second delay, whether or not any request
                // has answered by then.
                lvGoods.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lvGoods.onRefreshComplete();
                    }
                },1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows loaded, nothing is requested and the indicator is simply closed.
                // Example: with pages 1 and 2 loaded, page is 2; a pull sets it to 3 and requests
                // page 3.
                if (list.size()==0){
                    lvGoods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvGoods.onRefreshComplete();
                        }
                    },1000);
                }
                else {
                    page = page + 1;
                    getdata(page);
                    lvGoods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvGoods.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

    }
    /**
     * Posts the page number, store id and goodsStatus "0"; the parameter shadows the page field.
     * When code is "true", an empty goods_list clears flag and shows a toast; otherwise each
     * entry's six fields are copied as strings into a new map and appended to list. Any other code
     * leaves the list as it was, and request errors are ignored.
     */
    private void getdata(int page){
        Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        map.put("storeId",storeid);
        map.put("goodsStatus","0");
        requestPostModel.RequestPost(1, "http://www.mallapp.example/app/goods_list_new.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("code").equals("true")){
                        JSONArray jsarr=jsonObject.getJSONArray("goods_list");
                        if (jsarr.length()==0){
                            flag=false;
                            Toast.makeText(AddBaoDanGoodsActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // getString throws JSONException if any of the six keys is missing;
                            // that ends the loop, but rows added before that entry stay in list.
                            for (int i=0;i<jsarr.length();i++){
                                JSONObject jsobj=jsarr.getJSONObject(i);
                                Map<String,String> map=new HashMap<>();
                                map.put("storeName",jsobj.getString("storeName"));
                                map.put("photo",jsobj.getString("photo"));
                                map.put("price",jsobj.getString("price"));
                                map.put("name",jsobj.getString("name"));
                                map.put("id",jsobj.getString("id"));
                                map.put("free",jsobj.getString("free"));
                                list.add(map);
                            }
                            // onCreate sets adapter before its first getdata call, so here adapter
                            // is non-null and only a redraw is needed.
                            if (adapter==null){
                                adapter=new BaoDanGoodsAdapter(AddBaoDanGoodsActivity.this,list);
                                lvGoods.setAdapter(adapter);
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

            }
        });
    }
    /**
     * Bound to iv_back; closes this activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
