/*
 * Shows a paged, pull-to-refresh list of exchange goods that match a search term passed in the
 * "name" extra. onCreate binds the views, sets up the adapter over the shared goodsList and loads
 * the first page through getdata. Each successful reply appends rows to goodsList and notifies the
 * adapter. Pull-down clears the list and restarts at page 1, while pull-up advances page only
 * while flag still allows more data. The page and flag fields are shared between the refresh
 * callbacks and the request callbacks, which adjust them after each reply.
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
import com.velrono.jb.adapter.ExchangeResultAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExChangeResultActivity extends AppCompatActivity {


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
    /**
     * Search term from the launching intent; it is also shown as the title text.
     */
    private String stname;
    private ExchangeResultAdapter adapter;
    /**
     * Backing list shared with the adapter; rows are only appended or cleared here, each time
     * followed by notifyDataSetChanged.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    private RequestPostModelImpl requestpostmodel;
    /**
     * Next page to request, starting at 1; getdata sends this field's current value.
     */
    private int page = 1;
    /**
     * Stays true until a reply carries an empty goods_list; after that, pull-up only shows a
     * no-more-data toast until a pull-down resets it.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change_result);
        ButterKnife.bind(this);

        // On Android 6.0 and later the layout draws under the status bar and the status icons turn
        // dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        stname = getIntent().getStringExtra("name");
        name = (TextView) findViewById(R.id.name);
        name.setText(stname);

        requestpostmodel = new RequestPostModelImpl();

        lvResult = (PullToRefreshListView) findViewById(R.id.lv_result);
        adapter = new ExchangeResultAdapter(ExChangeResultActivity.this, goodsList);
        lvResult.setAdapter(adapter);
        // Mode BOTH turns on both callbacks below: pull-down refresh and pull-up load-more.
        lvResult.setMode(PullToRefreshBase.Mode.BOTH);
        lvResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                goodsList.clear();
                // The list is emptied and the adapter notified before the reload so old rows are
                // not shown; page and flag are reset so paging starts over.
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The refresh indicator closes after a fixed 1000 ms, whether or not the request
                // has answered yet.
                lvResult.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lvResult.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                if (goodsList.size() != 0) {

                    // Example: pages 1 and 2 load, then page 3 returns an empty array, so flag is
                    // false and every further pull-up only toasts.
                    if (flag == true) {
                        page++;
                        getdata(page);
                    } else {
                        Toast.makeText(ExChangeResultActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }

                    lvResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvResult.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    // With an empty list there is nothing to page past, so only the indicator is
                    // closed.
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

    /**
     * Posts the page number and search term. On success the code value must be the string "true",
     * and each goods_list entry becomes a map of id, igExchangeCount, name, photo and price
     * appended to goodsList.
     */
    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", this.page + "");
        map.put("search", stname);

        requestpostmodel.RequestPost(1, "http://www.shop.example/app/integral_goods_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any other code leaves the list and views unchanged; a missing key or
                    // malformed JSON goes to the catch and is only printed.
                    if (jsonObject.getString("code").equals("true")) {
                        JSONArray jsarr = jsonObject.getJSONArray("goods_list");
                        // An empty page ends paging; the no-data panel replaces the list only when
                        // nothing has been loaded at all.
                        if (jsarr.length() == 0) {
                            flag = false;
                            if (goodsList.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lvResult.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-empty page always brings the list back into view, for example
                            // after a pull-down that follows an empty first result.
                            nodata.setVisibility(View.GONE);
                            lvResult.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject js = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", js.getString("id"));
                                map.put("igExchangeCount", js.getString("igExchangeCount"));
                                map.put("name", js.getString("name"));
                                map.put("photo", js.getString("photo"));
                                map.put("price", js.getString("price"));

                                goodsList.add(map);
                            }

                            if (adapter == null) {
                                adapter = new ExchangeResultAdapter(ExChangeResultActivity.this, goodsList);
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
                // Steps page back so that a failed load-more asks for the same page again on the
                // next pull-up.
                ExChangeResultActivity.this.page--;
                Toast.makeText(ExChangeResultActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
