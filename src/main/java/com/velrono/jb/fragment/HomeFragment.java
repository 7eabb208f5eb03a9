/*
 * Builds the home page. onCreateView registers with EventBus, shows the saved city, wires one
 * HomeAdapter2 RecyclerView to six lists owned here, then starts two POST requests. Each
 * successful response clears and refills its lists in place and calls notifyDataSetChanged, so the
 * adapter keeps reading the same list objects. The static city label and the EventBus subscription
 * live only as long as the view: both are set up in onCreateView and dropped in onDestroyView. A
 * city change comes back as AddressSearchClosedEvent, which rereads the city from the user
 * preferences.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.adapter.HomeAdapter2;
import com.velrono.jb.bean.BannerIndex;
import com.velrono.jb.bean.AddressSearchClosedEvent;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: banner, goods classes, hot goods, news and recommended goods, and the city label.
 */
public class HomeFragment extends Fragment {

    /**
     * City label; Main2Activity sets it when the location arrives. Null while no view exists.
     */
    public static TextView cityName;
    private RecyclerView homeList;
    private HomeAdapter2 adapter;
    private RequestPostModelImpl requestpostModel;
    /**
     * Filled by getbanner. It is shared with the adapter by reference, so it is cleared and
     * refilled, never replaced.
     */
    private List<BannerIndex> bannerList = new ArrayList<BannerIndex>();
    /**
     * Banner image paths in the same order as bannerList.
     */
    private List adimgurl = new ArrayList();
    /**
     * This list and the three below are filled together by getdata, from the goodsclass_list,
     * hot_list, news_list and goods_list arrays.
     */
    private List<Map<String, String>> goodsclassList = new ArrayList<>();
    private List<Map<String, String>> hotlist = new ArrayList<>();
    private List<Map<String, String>> newslist = new ArrayList<>();
    private List<Map<String, String>> goodsList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Each register here needs the matching unregister in onDestroyView, so the subscription
        // follows the view's lifetime.
        EventBus.getDefault().register(this);
        // Storing the label in the static field lets code outside this fragment write to it while
        // the view exists.
        cityName = (TextView) view.findViewById(R.id.city_name);
        homeList = (RecyclerView) view.findViewById(R.id.home_list);
        // Read from the "user" preferences under key "city". An empty string is shown when nothing
        // was saved.
        cityName.setText(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("city", ""));
        cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type other than "1": AddressSearchActivity posts AddressSearchClosedEvent when it closes
                Intent intent = new Intent(getActivity(), AddressSearchActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        requestpostModel = new RequestPostModelImpl();
        // The adapter receives the list objects themselves, so later loads must mutate these lists
        // rather than reassign the fields.
        adapter = new HomeAdapter2(getActivity(), bannerList, goodsList, adimgurl, goodsclassList, newslist, hotlist);
        homeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeList.setAdapter(adapter);
        // Two separate requests, ids 1 and 2, each notify the adapter when they succeed.
        getbanner();
        getdata();
        return view;
    }

    /**
     * EventBus calls this on the main thread for each posted AddressSearchClosedEvent. The label
     * is reread from preferences because the event itself carries no data.
     */
    public void onEventMainThread(AddressSearchClosedEvent messageEvent) {
        cityName.setText(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("city", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dropping the static reference lets the destroyed view hierarchy be garbage collected.
        cityName = null;
    }

    /**
     * Home page banners are ads of type "0".
     */
    private void getbanner() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        // Request id 1 is handed back as the id argument of both callbacks.
        requestpostModel.RequestPost(1, Url.BANNERLIST, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only ret 100 counts as success, and any other ret keeps the old banners.
                    // Both parallel lists are cleared together so index i in bannerList and in
                    // adimgurl refers to the same banner.
                    if (jsonobject.getInt("ret") == 100) {
                        bannerList.clear();
                        adimgurl.clear();
                        // A missing key makes getJSONArray or getString throw JSONException. The
                        // catch below then skips notifyDataSetChanged.
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            BannerIndex bannerindex = new BannerIndex();
                            bannerindex.setId(js.getString("id"));
                            bannerindex.setPath(js.getString("path"));
                            bannerindex.setType(js.getString("type"));
                            // For example, a list holding {id 7, path a.jpg, type 1} yields one
                            // BannerIndex with id 7 and adimgurl equal to [a.jpg].
                            adimgurl.add(js.getString("path"));
                            bannerList.add(bannerindex);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the page keeps whatever banners it already had, or none on
            // the first load.
            @Override
            public void onError(int id, String error) {
            }
        });
    }

    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        // The request is sent with an empty parameter map, and id 2 is handed back to the
        // callbacks.
        requestpostModel.RequestPost(2, Url.GOODLIST2, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // This endpoint signals success with code equal to the string "true", unlike
                    // the banner call's ret 100. A JSON boolean true also matches because
                    // getString converts it to text.
                    if (jsonobject.getString("code").equals("true")) {
                        // All four lists are cleared before parsing, so a reload replaces rows
                        // instead of appending. If an array is missing, parsing stops at the
                        // JSONException and the lists after it stay empty.
                        goodsclassList.clear();
                        hotlist.clear();
                        newslist.clear();
                        goodsList.clear();
                        JSONArray classarr = jsonobject.getJSONArray("goodsclass_list");
                        for (int i = 0; i < classarr.length(); i++) {
                            JSONObject js = classarr.getJSONObject(i);
                            // A fresh map is made per row because the list stores the map object
                            // itself. Reusing one map would make every row show the last entry.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("className", js.getString("className"));
                            map.put("path", js.getString("path"));
                            map.put("id", js.getString("id"));
                            map.put("type", js.getString("type"));
                            goodsclassList.add(map);
                        }
                        // Hot entries keep only photo and id.
                        JSONArray hotarr = jsonobject.getJSONArray("hot_list");
                        for (int i = 0; i < hotarr.length(); i++) {
                            JSONObject js = hotarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("photo", js.getString("photo"));
                            map.put("id", js.getString("id"));
                            hotlist.add(map);
                        }
                        // News entries keep id, title and time, the same keys read by
                        // SchoolMuluAdapter's type "1" rows.
                        JSONArray newsarr = jsonobject.getJSONArray("news_list");
                        for (int i = 0; i < newsarr.length(); i++) {
                            JSONObject js = newsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id", js.getString("id"));
                            map.put("title", js.getString("title"));
                            map.put("time", js.getString("time"));
                            newslist.add(map);
                        }
                        // Goods entries carry photo, storeName, name, price and id, the keys
                        // ResultAdapter rows read.
                        JSONArray goodsarr = jsonobject.getJSONArray("goods_list");
                        for (int i = 0; i < goodsarr.length(); i++) {
                            JSONObject js = goodsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("photo", js.getString("photo"));
                            map.put("storeName", js.getString("storeName"));
                            map.put("name", js.getString("name"));
                            map.put("price", js.getString("price"));
                            map.put("id", js.getString("id"));
                            goodsList.add(map);
                        }
                        // One notify after all four lists are rebuilt, so the RecyclerView redraws
                        // once with consistent data.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures leave all four lists as they were before this request.
            @Override
            public void onError(int id, String error) {
            }
        });
    }
}
