/*
 * Shows a paged list of article rows, each a map with id and title, in a pull-to-refresh list that
 * loads from the article_list.htm endpoint. onCreateView reads the arguments, builds the adapter
 * over the shared data list and sets up both pull gestures. onResume and pull-down clear data, set
 * page back to 1 and fetch again. Pull-up asks for the next page, which is appended. Each fetch's
 * callback adds rows to data and notifies the adapter, while the refresh spinner is closed by a
 * fixed one-second timer whether or not the request has finished.
 */
package com.velrono.jb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.SchoolMuluAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 學校-目錄
 */

public class SchoolMuluFragment extends Fragment {
    @Bind(R.id.list)
    PullToRefreshListView list;
    private View view;

    private String type;
    private String typeArticle;
    /**
     * The adapter is given this same list instance, so adding rows here and calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private SchoolMuluAdapter adapter;
    /**
     * One-based page number sent with each request. It is reset to 1 on resume and pull-down, and
     * incremented by pull-up.
     */
    private int page = 1;

    private RequestPostModelImpl requestpostmodel;
    /**
     * The typeArticle argument is stored under "type" and current under "current". onCreateView
     * reads them back crosswise, into typeArticle and type.
     */
    public static Fragment getInstance(String typeArticle, String current) {
        Fragment fragment = new SchoolMuluFragment();
        Bundle args = new Bundle();
        args.putString("type", typeArticle);
        args.putString("current", current);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_school_mulu, container, false);
        // Must come before any use of list, which stays null until ButterKnife binds it.
        ButterKnife.bind(this, view);
         Bundle bundle=getArguments();
        type=bundle.getString("current");
        typeArticle=bundle.getString("type");
        requestpostmodel=new RequestPostModelImpl();
        list.setMode(PullToRefreshBase.Mode.BOTH);//上拉下拉刷新
        adapter = new SchoolMuluAdapter(getActivity(), data,"2");
        list.setAdapter(adapter);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Emptying the rows and notifying before the new fetch keeps old rows from staying
                // on screen next to the fresh page 1.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                //先清空数据再重新添加数据
                getdata(page);
                // The guard in run matters because the view can be destroyed within the second.
                // Unbinding then nulls list, and getView returns null.
                list.postDelayed(new Runnable() {//延迟一秒刷新
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        list.onRefreshComplete();
                    }

                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows loaded, for example after a failed first fetch, pull-up requests
                // nothing and only closes the spinner.
                if (data.size() != 0) {
                    page++;
                    getdata(page);
                    list.postDelayed(new Runnable() {//延迟一秒刷新
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    list.postDelayed(new Runnable() {//延迟一秒刷新
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always swaps the list for a fresh
        // page 1.
        data.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getdata(page);
    }
    /**
     * The page parameter hides the field of the same name. The request sends type, page as a
     * decimal string (page 3 becomes "3") and typeArticle.
     */
    private void getdata(int page){
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", ""+page);
        map.put("typeArticle",typeArticle);
        requestpostmodel.RequestPost(1, "http://www.shop.example/app/article_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only code 100 adds rows. Any other code leaves data unchanged, with no
                    // message.
                    if (jsonobject.getInt("code") == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // getString throws JSONException on a missing key. The catch then ends
                            // the loop, and rows added earlier in the same response stay in data.
                            map.put("id", js.getString("id"));
                            map.put("title", js.getString("title"));
                            data.add(map);
                        }
                        if (adapter == null) {
                            adapter = new SchoolMuluAdapter(getActivity(), data,"2");
                            list.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls list. Delayed runnables check getView before touching it.
        ButterKnife.unbind(this);
    }

}
