/*
 * Shows one store, taken from the "storeid" Intent extra, as a fixed two-tab pager (goods and
 * store info), with a button that adds the store to the logged-in user's favorites. onCreate binds
 * the views, reads the store id and creates the request model. Every onResume reloads the user's
 * credentials from the "user" preferences, fetches the store info again (image paths and favorite
 * state) and rebuilds the tabs. So each return to this screen repeats both steps. The favorite
 * field is shared by the info response and the click handler, and "1" there stops a second add
 * request.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.StoreDetailGoodsFragment;
import com.velrono.jb.fragment.StoreDetailStoreMessageFragment;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.collect)
    ImageView collect;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    @Bind(R.id.activity_store_details)
    LinearLayout activityStoreDetails;
    /**
     * Holds the "path" of each exhibition entry from the store info response. It is cleared in
     * onResume before each fetch so paths do not pile up across resumes.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * These three are filled from preferences in onResume. An empty userid means no stored login,
     * and the favorite click then sends the user to log in.
     */
    String userid;
    String verify;
    String token;
    private List<String> list_tile;
    private List<Fragment> List_fragment;
    protected RequestPostModelImpl requestpostmodel;
    private String storeid;
    /**
     * Starts empty, so until the info response sets it, neither "0" nor "1" matches and a favorite
     * click goes straight to the add request.
     */
    private String favorite  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent. The value is passed unchecked to
        // both requests and both fragments.
        storeid = getIntent().getStringExtra("storeid");
        requestpostmodel = new RequestPostModelImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are read here, not in onCreate, so a login made in LoginActivity is picked
        // up when the user comes back to this screen.
        SharedPreferences sp = this.getSharedPreferences("user", MODE_PRIVATE);
        userid = sp.getString("user_id","");
        verify = sp.getString("verify","");
        token = sp.getString("token","");
        list.clear();
        initbanner();
        initview();
    }

    private void initbanner() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userid);
        map.put("id",storeid);
        // Posts the user id and store id. Only a resultStatus of 100 is used. Network errors are
        // ignored, and a missing key throws JSONException, which is only printed, leaving whatever
        // paths were already added.
        requestpostmodel.RequestPost(1, "http://www.shop.example/app/store_info.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getInt("resultStatus")==100) {
                        JSONArray jsarr = js.getJSONArray("exhibition");
                        for (int i=0;i<jsarr.length();i++){
                            JSONObject jso = jsarr.getJSONObject(i);
                            list.add(jso.getString("path"));
                        }
                        // isFavorite picks the icon: "0" gives the sc image, "1" gives xzsc, and
                        // any other value keeps the current icon while still storing the value in
                        // favorite.
                        favorite=js.getString("isFavorite");
                        if (favorite.equals("0"))
                            collect.setImageResource(R.mipmap.sc);
                        else if (favorite.equals("1"))
                            collect.setImageResource(R.mipmap.xzsc);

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
    private void initview() {

        // New lists and a new adapter are built on every resume. Titles and fragments are added in
        // matching order: goods first, then store info.
        list_tile = new ArrayList<>();
        List_fragment = new ArrayList<>();
        list_tile.add("商品");
        list_tile.add("商家信息");
        List_fragment.add(StoreDetailGoodsFragment.getInstance(storeid));
        List_fragment.add(StoreDetailStoreMessageFragment.getInstance(storeid));
        tablayout.setTabMode(TabLayout.MODE_FIXED);//固定标题 也就是不能左右滑动
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs never tears
        // down the other page.
        tabVp.setOffscreenPageLimit(2);
        tabVp.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), List_fragment, list_tile));
        // Takes the tab labels from the adapter's page titles and keeps the selected tab and the
        // pager page in step in both directions.
        tablayout.setupWithViewPager(tabVp);


    }

    @OnClick({R.id.iv_back, R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.collect:
                //收藏商家
                if (userid.equals("")){
                    Intent intent = new Intent(StoreDetailsActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // "1" means the store is already a favorite, so only a toast is shown and no
                    // request is sent.
                    if (favorite.equals("1"))
                        Toast.makeText(this,"已收藏",Toast.LENGTH_LONG).show();
                    else {
                        Map<String,String> map = new HashMap<>();
                        map.put("userId",userid);
                        map.put("verify",verify);
                        map.put("token",token);
                        map.put("id",storeid);
                        // Sends the credentials and store id. Success is judged by "ret" == 0, not
                        // resultStatus. On success favorite becomes "1" and the filled icon is
                        // shown, so later clicks stop at the check above. Any other ret shows the
                        // already-favorited toast.
                        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/add_store_favorite.htm", map, new OnRequestListener() {
                            @Override
                            public void onSuccess(int id, String result) {
                                try {
                                    JSONObject js = new JSONObject(result);
                                    if (js.getInt("ret") == 0) {
                                        Toast.makeText(StoreDetailsActivity.this,"收藏成功",Toast.LENGTH_LONG).show();
                                        favorite = "1";
                                        collect.setImageResource(R.mipmap.xzsc);
                                    } else {
                                        Toast.makeText(StoreDetailsActivity.this,"已收藏",Toast.LENGTH_LONG).show();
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
                }
                break;
        }
    }
}
