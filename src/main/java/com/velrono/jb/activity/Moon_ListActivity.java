/*
 * Shows a paged list of records fetched from the server for one type passed in the launching
 * Intent, and appends another page each time the user pulls up at the end of the list. onCreate
 * binds the views, reads the title, type and stored user credentials, attaches the adapter over
 * datalist and requests page 1. The pull-up listener raises page and calls getdata, whose response
 * callback either appends rows, shows the empty view, or stops further paging through flag. page,
 * flag and datalist are the state shared between the listener and the request callbacks.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.velrono.jb.adapter.MoonListAdapter;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Moon_ListActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.list)
    PullToRefreshListView list;
    private String type = "";
    private String titles = "";
    /**
     * Rows are maps with the keys number, time and type. This same list instance is handed to the
     * adapter, and new rows are appended to it before notifyDataSetChanged is called.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();
    private MoonListAdapter adapter;
    /**
     * The last page requested. It starts at 1 so the first call loads page 1, and it is
     * decremented again when a request fails.
     */
    private int page = 1;
    private RequestPostModelImpl requestpostmodel;
    private String userType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon__list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        titles = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        title.setText(titles);
        // Only a pull up from the end of the list triggers a refresh, and that refresh is used
        // here to load more rows.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        adapter = new MoonListAdapter(this, datalist, type);
        list.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        //用户信息存放类
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Credentials come from the private "user" preferences and default to empty strings when
        // absent. They are sent with every request.
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With nothing loaded yet there is no next page, so the pull just ends. Otherwise
                // paging continues only while flag is still true.
                if (datalist.size() != 0) {
                    if (flag) {
                        page++;
                        getdata(page);
                    } else { // 没有数据了
                        Toast.makeText(Moon_ListActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }

                    // The spinner closes after a fixed 1000 ms, whether or not the request has
                    // returned by then.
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
     * Filled once in onCreate and read by getdata for every request.
     */
    String userid, verify, token;
    /**
     * Set to false once a page arrives with an empty list. After that, pull-ups only show the
     * no-more-data toast.
     */
    private boolean flag = true;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getdata(int page) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        map.put("type", type);
        // The parameter page shadows the field, so the value sent is the one passed in.
        map.put("page", page + "");
        map.put("userType",PersonFragment.usertype);

        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/moon_list.htm", map, new OnRequestListener() {
            @Override
            public void onError(int id, String error) {
                // Undoes the increment made before the call, so the next pull-up asks for the same
                // page again. For example, a failed page 3 leaves page at 2, and the next pull
                // requests 3.
                Moon_ListActivity.this.page--;
                Toast.makeText(Moon_ListActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    int code = jsonobject.getInt("code");
                    // Responses with any other code are ignored, which leaves datalist and flag
                    // unchanged.
                    if (code == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        if (jsarr.length() == 0) {
                            flag = false;
                            // The empty view replaces the list only when no earlier page produced
                            // rows. An empty later page keeps the rows already shown.
                            if (datalist.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsarr.length(); i++) {
                                // getString throws JSONException on a missing key, which ends the
                                // loop. Rows appended before the failure stay in datalist.
                                JSONObject js = jsarr.getJSONObject(i);
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("number", js.getString("number"));
                                map2.put("time", js.getString("time"));
                                map2.put("type", js.getString("type"));
                                datalist.add(map2);
                            }
                            if (adapter == null) {
                                adapter = new MoonListAdapter(Moon_ListActivity.this, datalist, type);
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
        });
    }
}
