/*
 * Lists articles matching the search term from the intent's name extra, loaded page by page from a
 * server and shown in a pull-to-refresh list. onCreate sets up the list and loads page 1.
 * Pull-down empties articleList and restarts at page 1, and pull-up moves to the next page while
 * flag allows it. getdata posts the page and term, and its success handler either shows the
 * no-data panel or appends one map per article and refreshes the adapter. page and flag are shared
 * by the refresh callbacks and the response handlers, which run after the request returns.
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
import com.velrono.jb.adapter.SchoolResultAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolResultActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.lv_result)
    PullToRefreshListView lvResult;
    private List<Map<String, String>> articleList = new ArrayList<>();
    private RequestPostModelImpl requestpostmodel;
    private SchoolResultAdapter adapter;
    /**
     * Page to request next, starting at 1. getdata sends this field rather than its parameter, so
     * it must be updated before each call.
     */
    private int page = 1;
    private String stname;
    // false once a page comes back empty
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_result);
        ButterKnife.bind(this);
        // Guarded for API 23 because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR arrives there. The layout is
        // drawn under the status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        stname = getIntent().getStringExtra("name");
        name = (TextView) findViewById(R.id.name);
        name.setText(stname);
        requestpostmodel = new RequestPostModelImpl();
        lvResult = (PullToRefreshListView) findViewById(R.id.lv_result);
        // The adapter wraps articleList directly, so list changes followed by notifyDataSetChanged
        // are what update the rows.
        adapter = new SchoolResultAdapter(this, articleList);
        lvResult.setAdapter(adapter);
        lvResult.setMode(PullToRefreshBase.Mode.BOTH);
        lvResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request keeps old rows from mixing with the reloaded first
                // page, and resetting flag lets pull-up page again.
                articleList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The refresh indicator stops after 1000 ms regardless of when the response comes.
                lvResult.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lvResult.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty list means there is nothing to page past, so no request is sent and
                // only the indicator is reset.
                if (articleList.size() != 0) {
                    if (flag) {
                        page++;
                        getdata(page);
                    } else {
                        // Reached after an empty page set flag to false; the page number stays
                        // where it is.
                        Toast.makeText(SchoolResultActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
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
        requestpostmodel.RequestPost(1, "http://www.shop.example/app/article_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The article endpoint signals success with code "100"; other codes are
                    // ignored without changing the views.
                    if (jsonObject.getString("code").equals("100")) {
                        JSONArray jsarr = jsonObject.getJSONArray("list");
                        // An empty page turns off further paging. If nothing was loaded before, as
                        // when a search has no matches, the no-data panel is shown in place of the
                        // list.
                        if (jsarr.length() == 0) {
                            flag = false;
                            if (articleList.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lvResult.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            lvResult.setVisibility(View.VISIBLE);
                            // Each article keeps four string fields. A JSONException on a missing
                            // key is only printed and ends parsing, and articles already added
                            // stay in articleList.
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject jsobj = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("title", jsobj.getString("title"));
                                map.put("typeArticle", jsobj.getString("typeArticle"));
                                map.put("id", jsobj.getString("id"));
                                map.put("photo", jsobj.getString("photo"));
                                articleList.add(map);
                            }
                            if (adapter == null) {
                                adapter = new SchoolResultAdapter(SchoolResultActivity.this, articleList);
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
                // Undoes the increment from pull-up so the same page is asked for again. A failed
                // request for page 2 puts page back at 1, and the next pull-up asks for 2.
                SchoolResultActivity.this.page--;
                Toast.makeText(SchoolResultActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
