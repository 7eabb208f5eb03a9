/*
 * Shows a paged list of records fetched from the server for the logged-in user, and loads more
 * pages when the user pulls up. onCreate binds the views, reads the intent extras and the saved
 * credentials, attaches the adapter to datalist and requests page 1. Each pull-up raises page and
 * calls getdata again. getdata posts the credentials and page number; on success it appends the
 * parsed rows to datalist and notifies the adapter. An empty page clears flag, after which a
 * pull-up only shows a toast, and if nothing has loaded at all the nodata layout replaces the
 * list.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.ExamplesMxAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamplesMxActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.list)
    PullToRefreshListView list;
    private ExamplesMxAdapter adapter;
    private String type = "";
    private String title = "";
    /**
     * Rows shown by the adapter, each map holding the six string fields parsed in getdata; pages
     * are appended and no row is ever removed.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();
    /**
     * Page of the latest request: it starts at 1, rises before each pull-up request and falls back
     * when that request reports an error.
     */
    private int page = 1;
    private RequestPostModelImpl requestpostmodel;
    String userid;
    String verify;
    String token;
    private String userType = "";
    /**
     * Cleared once the server returns an empty list and never set back to true, so from then on
     * pull-up stops requesting pages.
     */
    private boolean flag=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examples_mx);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // type is sent as the userType request parameter, while the userType extra only chooses
        // which endpoint getdata calls.
        type = intent.getStringExtra("type");
        userType = intent.getStringExtra("userType");

        // Only pulling from the end is enabled, so onPullUpToRefresh drives paging and
        // onPullDownToRefresh only closes its indicator.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new ExamplesMxAdapter(this, datalist);
        list.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        // Credentials saved under the "user" preferences; a missing key becomes an empty string
        // and is sent as it is.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down loads nothing; the indicator is simply cleared after one second.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Paging only happens once at least one row is loaded; with an empty list the
                // gesture just closes its indicator.
                if (datalist.size() != 0) {
                    if(flag) {
                        // page is raised before the request, for example from 1 to 2, and onError
                        // lowers it again so the next pull asks for the same page.
                        page++;

                        getdata(page);
                    }else
                    {

                        Toast.makeText(ExamplesMxActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                    }
                    // The indicator closes on a fixed one-second timer, whether or not the request
                    // has returned.
                    list.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             list.onRefreshComplete();
                                         }
                                     }
                            ,
                            1000);
                } else {

                    list.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             list.onRefreshComplete();
                                         }
                                     }
                            ,
                            1000);
                }
            }
        });

        getdata(page);
    }

    private void getdata(int page) {
        String url = "";
        // A userType of "1" selects the first list endpoint; any other value selects the second.
        if (userType.equals("1")) {
            url = "https://www.shop.example/app/buyer/acer_zz_list.htm";
        } else {
            url = "https://www.shop.example/app/buyer/moon_zz_list.htm";
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        // Sent as a decimal string, so page 2 becomes "2".
        map.put("page", page + "");
        map.put("userType", type);
        requestpostmodel.RequestPost(1, url, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {

                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only code 100 changes the list; other codes and onError leave it as it is.
                    if (jsonobject.getInt("code") == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        // An empty page means there is no more data: flag is cleared, and the
                        // empty-state view replaces the list only if no rows were loaded before.
                        if(jsarr.length()==0) {
                            flag=false;
                            if(datalist.size()==0) {
                                nodata.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }

                        }else{
                            // A non-empty page shows the list again and hides the empty-state
                            // view.
                            nodata.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);

                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject js = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("number", js.getString("number"));

                                map.put("time", js.getString("time"));
                                map.put("type", js.getString("type"));
                                map.put("nickName", js.getString("nickName"));
                                map.put("photo", js.getString("photo"));
                                map.put("username", js.getString("username"));
                                datalist.add(map);
                            }
                            // adapter is already created in onCreate, so normally only the notify
                            // branch runs.
                            if(adapter==null) {
                                adapter = new ExamplesMxAdapter(ExamplesMxActivity.this, datalist);
                                list.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged; rows appended before the
                    // failing item stay in datalist.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // Undoes the increment made before the request that failed.
                ExamplesMxActivity.this.page--;
                Toast.makeText(ExamplesMxActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
    }
   /**
    * Bound to iv_back through the view binder's click listener; closes this activity.
    */
   @OnClick(R.id.iv_back)
  public void onViewClicked() {
      finish();
   }
}
