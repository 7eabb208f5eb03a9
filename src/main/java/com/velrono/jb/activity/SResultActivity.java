/*
 * Shows a paged list of goods matching a search term passed in the intent's name extra, fetched
 * over HTTP and appended page by page. onCreate sets up the pull-to-refresh list, whose adapter
 * shares goodsList, and loads the first page. Pulling down clears the list and restarts from page
 * 1, and pulling up asks for the next page. getdata posts the current page and search term and, on
 * success, appends each returned item as a string map before notifying the adapter. The page and
 * flag fields are shared between the refresh callbacks and the response handlers.
 */
package com.velrono.jb.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.ResultAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SResultActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    /**
     * Rows shown by the adapter. The same list instance is passed to it, so it must be changed in
     * place rather than replaced.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    private PullToRefreshListView lvResult;
    private RequestPostModelImpl requestpostmodel;
    private ResultAdapter adapter;
    /**
     * One-based number of the page to request next. getdata reads this field, not its argument.
     */
    private int page = 1;
    private String stname;
    // false once a page comes back empty
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sresult);
        ButterKnife.bind(this);
        // LIGHT_STATUS_BAR only exists from API 23, hence the version check. Together the flags
        // draw content under the status bar with dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        stname = getIntent().getStringExtra("name");
        name = (TextView) findViewById(R.id.name);
        name.setText(stname);
        requestpostmodel = new RequestPostModelImpl();
        lvResult = (PullToRefreshListView) findViewById(R.id.lv_result);
        adapter = new ResultAdapter(this, goodsList);
        lvResult.setAdapter(adapter);
        // BOTH enables pull-down to reload and pull-up to load more.
        lvResult.setMode(PullToRefreshBase.Mode.BOTH);
        lvResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                goodsList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The spinner is stopped after a fixed 1000 ms, whether or not the response has
                // arrived.
                lvResult.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lvResult.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing loaded there is no next page to ask for, so only the spinner is
                // stopped.
                if (goodsList.size() != 0) {
                    if (flag) {
                        page++;
                        getdata(page);
                    } else {
                        // flag is false after an empty page, so instead of requesting a page the
                        // user gets a toast saying there is no more data.
                        Toast.makeText(SResultActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    lvResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvResult.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    lvResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvResult.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        getdata(page);
    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", this.page + "");
        map.put("search", stname);
        map.put("goodsStatus", "0");
        requestpostmodel.RequestPost(1, "http://www.shop.example/app/goods_list_new.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of "true" is handled; any other code leaves the list and views
                    // as they are.
                    if (jsonObject.getString("code").equals("true")) {
                        JSONArray jsarr = jsonObject.getJSONArray("goods_list");
                        // An empty page ends paging. The no-data panel replaces the list only when
                        // nothing has been loaded at all, for example a first page with no
                        // matches.
                        if (jsarr.length() == 0) {
                            flag = false;
                            if (goodsList.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lvResult.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            lvResult.setVisibility(View.VISIBLE);
                            // Each item is copied into a map of six string fields for the adapter.
                            // A missing key throws JSONException, which stops the loop and leaves
                            // earlier items in the list.
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject jsobj = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("storeName", jsobj.getString("storeName"));
                                map.put("photo", jsobj.getString("photo"));
                                map.put("price", jsobj.getString("price"));
                                map.put("name", jsobj.getString("name"));
                                map.put("id", jsobj.getString("id"));
                                map.put("free", jsobj.getString("free"));
                                goodsList.add(map);
                            }
                            if (adapter == null) {
                                adapter = new ResultAdapter(SResultActivity.this, goodsList);
                                lvResult.setAdapter(adapter);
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
                // Steps page back so the failed page is asked for again next time. A failed page 3
                // leaves page at 2, and the next pull-up requests 3 again.
                SResultActivity.this.page--;
                Toast.makeText(SResultActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
