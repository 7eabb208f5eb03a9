/*
 * Shows a paged list of records fetched from the server for the type and title passed in the
 * starting Intent. onCreate reads the stored user credentials, puts an adapter over the shared
 * datalist and loads page 1. Each pull-up at the end of the list asks getdata for the next page,
 * which is appended to datalist. The flag field turns false once a page comes back empty, after
 * which pull-ups only show a toast. An empty first page swaps the list for the no-data view.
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
import com.velrono.jb.adapter.AcerListAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Acer_ListActivity extends AppCompatActivity {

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
    private AcerListAdapter adapter;
    private RequestPostModelImpl requestpostmodel;
    private String type = "";
    private String titles = "";
    /**
     * Shared with the adapter. getdata appends rows to this same list and never replaces it, so
     * the adapter built in onCreate sees every page.
     */
    private List<Map<String, String>> datalist = new ArrayList();
    /**
     * Last page requested, starting at 1. It goes up before a load-more request, and onError takes
     * it back down so the failed page is asked for again on the next pull.
     */
    private int page = 1;
    private String userType = "";
    /**
     * True while more pages may exist. It is set false by the first empty page and is never reset
     * here.
     */
    private boolean flag=true;
    String userid;
    String verify;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acer__list);
        ButterKnife.bind(this);


        Intent intent = getIntent();
        titles = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        title.setText(titles);
        // Only pulling up from the end of the list is enabled, and that pull drives paging.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        adapter = new AcerListAdapter(Acer_ListActivity.this, datalist);
        list.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        // Credentials saved under the "user" preferences. Missing keys become empty strings and
        // are sent as such.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
//上拉加载，下拉刷新
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only closes the refresh indicator after one second. Nothing is reloaded.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows loaded there is nothing to page past, so the pull just closes its
                // indicator.
                if (datalist.size()!=0){
                    if (flag){
                        page++;
                        getdata(page);
                    }else {
                        Toast.makeText(Acer_ListActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                    }


                    // The indicator closes after one second whether or not the request has
                    // returned yet.
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.onRefreshComplete();
                        }
                    }, 1000);
                }else {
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
     * Posts one page request and handles the reply on the listener. The parameter page shadows the
     * field, so onError reaches the field through Acer_ListActivity.this. Example: after page 3
     * loads, a pull sets page to 4; if that request fails, onError sets it back to 3.
     */
    private void getdata(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);

        map.put("type", type);
        map.put("page", page + "");
        requestpostmodel.RequestPost(1, "https://www.mall.example/app/buyer/acer_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    int code = jsonobject.getInt("code");
                    // Only code 100 is handled. Any other code leaves the rows, the views and flag
                    // untouched.
                    if (code == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        // An empty page ends paging. The no-data view replaces the list only if
                        // nothing was loaded before, so earlier pages stay on screen.
                        if (jsarr.length() == 0) {
                            flag=false;
                            if (datalist.size()==0){
                                nodata.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject js = jsarr.getJSONObject(i);
                                // Each row keeps just number, time and type as strings. A missing
                                // key throws JSONException, which the catch below logs.
                                Map<String, String> map = new HashMap<>();
                                map.put("number", js.getString("number"));
                                map.put("time", js.getString("time"));
                                map.put("type",js.getString("type"));
                                datalist.add(map);

                            }

                            // adapter is created in onCreate before the first request, so the
                            // notify branch is the one normally taken.
                            if (adapter == null) {
                                adapter = new AcerListAdapter(Acer_ListActivity.this, datalist);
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
                Acer_ListActivity.this.page--;
                Toast.makeText(Acer_ListActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
