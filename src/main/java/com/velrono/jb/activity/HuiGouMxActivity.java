/*
 * Shows a paged list of records for the logged-in user. Page 1 loads in onCreate, and each later
 * page loads when the user pulls up at the end of the list. getdata posts the stored credentials,
 * the userType extra and the page number, turns the "list" array into maps and appends them to
 * datalist, which the adapter displays. An empty page clears flag, so later pulls only show a
 * no-more-data toast. It also switches to the no-data layout if nothing was ever loaded.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.HGMingXiAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuiGouMxActivity extends AppCompatActivity {
    /**
     * 返回
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 整个头
     */
    @Bind(R.id.tab)
    RelativeLayout tab;
    /**
     * 无数据图片
     */
    @Bind(R.id.iv_no)
    ImageView ivNo;
    /**
     * 无数据布局
     */
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    /**
     * 列表
     */
    @Bind(R.id.list)
    PullToRefreshListView list;
    /**
     * Built over datalist in onCreate; getdata appends rows to that same list and then notifies
     * this adapter.
     */
    private HGMingXiAdapter adapter;
    private RequestPostModelImpl requestpostmodel;
    private String type = "";
    String verify;
    String userid;
    String token;
    /**
     * Collects the rows from every loaded page. Each map holds the eight string keys read in
     * getdata.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();
    /**
     * Last page requested. onError rolls it back by one, so a failed page is requested again on
     * the next pull.
     */
    private int page = 1;
    private String userType = "";
    private String title = "";
    /**
     * Stays true until a page returns an empty list, and nothing sets it back to true.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_gou_mx);
        ButterKnife.bind(this);
        Intent in = getIntent();
        title = in.getStringExtra("title");
        type = in.getStringExtra("type");
        userType = in.getStringExtra("userType");

        // Only pulling up from the list end triggers a refresh, and that is how further pages are
        // loaded.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HGMingXiAdapter(HuiGouMxActivity.this, datalist);
        list.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Missing preferences default to empty strings, which are sent as they are.
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");

        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down only closes the indicator after one second and does not reload
                // anything.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the list is empty, because the first page was empty or failed, pulling up
                // loads nothing and only closes the indicator.
                if (datalist.size() != 0) {
                    if (flag) {
                        // For example, after page 1 has loaded, the first pull requests page 2. If
                        // page 2 comes back empty, flag turns false and the next pull shows the
                        // toast instead.
                        page++;
                        getdata(page);
                    } else {
                        Toast.makeText(HuiGouMxActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    // The indicator closes on a fixed one-second timer, not when the response
                    // arrives.
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        getdata(page);
    }

    /**
     * The page parameter shadows the field; only the caller and onError change the field.
     */
    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        map.put("userType", userType);
        map.put("page", page + "");
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/acer_hg_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                JSONObject jsonobject = null;
                try {
                    jsonobject = new JSONObject(result);
                    // This endpoint reports its status under "code", not "ret". Any value other
                    // than 100 leaves the list unchanged and shows no message.
                    int code = jsonobject.getInt("code");
                    if (code == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        if (jsarr.length() == 0) {
                            flag = false;
                           // The no-data layout replaces the list only when no earlier page added
                           // rows, so an empty later page keeps the loaded rows visible.
                           if (datalist.size()==0){
                               nodata.setVisibility(View.VISIBLE);
                               list.setVisibility(View.GONE);}
                        } else {
                            nodata.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsarr.length(); i++) {
                                // getString throws if any of the eight keys is missing. Rows added
                                // before that item stay in datalist, but the adapter is not
                                // notified until a later page succeeds.
                                JSONObject js = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("number", js.getString("number"));
                                map.put("time", js.getString("time"));
                                map.put("type", js.getString("type"));
                                map.put("remarks", js.getString("remarks"));
                                map.put("bank", js.getString("bank"));
                                map.put("account", js.getString("account"));
                                map.put("status", js.getString("status"));
                                map.put("name", js.getString("name"));
                                datalist.add(map);
                            }
                            // adapter is already set in onCreate, so this normally takes the
                            // notify branch.
                            if (adapter == null) {
                                adapter = new HGMingXiAdapter(HuiGouMxActivity.this, datalist);
                                list.setAdapter(adapter);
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
                // The qualified name reaches the field rather than the parameter. For example, a
                // failed request for page 3 sets page back to 2, so the next pull asks for page 3
                // again. A failed first load leaves page at 0.
                HuiGouMxActivity.this.page--;
                Toast.makeText(HuiGouMxActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
