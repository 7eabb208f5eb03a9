/*
 * Shows goods records for the id passed in the intent in a two-column grid and loads more pages
 * when the end is reached. onCreate sets up the grid, the spacing, and an LRecyclerViewAdapter
 * wrapping the list adapter with an extra footer view, then requests page 1. onLoadMore raises
 * page and requests again. getdata posts page and id; on success it appends the parsed goods to
 * list and notifies the wrapper, and once a page comes back empty it removes the footer.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.velrono.jb.R;
import com.velrono.jb.adapter.ExchangeMainListAdapter;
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

public class ExchangeMainListActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.goods_list_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * Id taken from the intent and sent with every page request.
     */
    private String id;
    private RequestPostModel requestpostModel;
    /**
     * Rows shared with the adapter; each page's goods are appended here.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private ExchangeMainListAdapter adapter;
    /**
     * Page of the latest request: it starts at 1, rises in onLoadMore and falls back in onError.
     */
    private int page = 1;
    /**
     * Wraps the list adapter so a footer can be added; change notifications are sent to this
     * wrapper.
     */
    private LRecyclerViewAdapter mlrecycleradapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_main_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        requestpostModel = new RequestPostModelImpl();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Pull-to-refresh is off, so load-more at the end is the only way to fetch new data.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        // Every cell gets 26 pixels of spacing, see SpaceItemDecoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(26));
        adapter = new ExchangeMainListAdapter(this, list);
        mlrecycleradapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mlrecycleradapter);
        // The CommonHeader view is attached as a footer and stays until a response shows there are
        // no more goods.
        CommonHeader headerView = new CommonHeader(this, R.layout.layout_home_header);
        mlrecycleradapter.addFooterView(headerView);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                page++;
                getdata(page);

                // refreshComplete runs right after the request is issued, without waiting for the
                // response.
                mRecyclerView.refreshComplete();
            }
        });
        getdata(page);


    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("id", id);


        requestpostModel.RequestPost(1, "http://www.shop.example/app/integral_goods_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Only a code field equal to the string "true" is handled; any other value
                    // leaves list unchanged.
                    if (jsonObject.getString("code").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("goods_list");
                        // There are three cases: no goods at all removes the footer quietly, an
                        // empty later page shows a toast and removes it, and a non-empty page
                        // appends its rows.
                        if (list.size() == 0 && jsonArray.length() == 0) {
                            mlrecycleradapter.removeFooterView();
                        } else {

                            if (jsonArray.length() == 0) {
                                Toast.makeText(ExchangeMainListActivity.this, "没有更多商品了", Toast.LENGTH_SHORT).show();
                                mlrecycleradapter.removeFooterView();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", js.getString("id"));
                                    map.put("igExchangeCount", js.getString("igExchangeCount"));
                                    map.put("name", js.getString("name"));
                                    map.put("photo", js.getString("photo"));
                                    map.put("price", js.getString("price"));
                                    list.add(map);
                                }
                            }
                            // Both adapters are created in onCreate, so normally only the wrapper
                            // is notified.
                            if (adapter == null || mlrecycleradapter == null) {
                                adapter = new ExchangeMainListAdapter(ExchangeMainListActivity.this, list);
                                mlrecycleradapter = new LRecyclerViewAdapter(adapter);
                                mRecyclerView.setAdapter(mlrecycleradapter);
                            } else {
                                mlrecycleradapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // Undoes the increment from onLoadMore so the same page is asked for next time.
                ExchangeMainListActivity.this.page--;
                Toast.makeText(ExchangeMainListActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picks the action by view id; iv_back closes the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


    /**
     * Adds space pixels on the left, right and bottom of every item, and on top only for position
     * 0. With 26, the first cell gets 26 on all four sides and the others get no top offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
