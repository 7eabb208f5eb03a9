/*
 * Shows a paged, pull-to-refresh list of article rows, each a map with id, title and photo, loaded
 * from the article_list.htm endpoint. onCreateView reads the arguments and creates the adapter
 * over the shared data list. onResume and pull-down clear it and request page 1. Pull-up requests
 * the following page and appends the results. The network callback adds the rows and notifies the
 * adapter. The refresh indicator is closed one second after each pull, separate from when the
 * response arrives.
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
import com.velrono.jb.adapter.SchoolVivoAdapter;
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
 * 學校-風采
 */

public class SchoolVivoFragment extends Fragment {
    @Bind(R.id.list)
    PullToRefreshListView list;
    private View view;

    private String type;
    private String typeArticle;
    /**
     * Shared with the adapter as the same instance. Changing it and then calling
     * notifyDataSetChanged redraws the list.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private SchoolVivoAdapter adapter;
    /**
     * Page counter starting at 1. It goes back to 1 on resume and pull-down and goes up by one on
     * each pull-up that fetches.
     */
    private int page = 1;


    private RequestPostModelImpl requestpostmodel;
    /**
     * typeArticle goes under "type" and current under "current". onCreateView reads "current"
     * into type and "type" into typeArticle.
     */
    public static Fragment getInstance(String typeArticle, String current) {
        Fragment fragment = new SchoolVivoFragment();
        Bundle args = new Bundle();
        args.putString("type", typeArticle);
        args.putString("current", current);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_school_vivo, container, false);
        // Binding fills list, which the following lines need to be non-null.
        ButterKnife.bind(this, view);
        Bundle bundle=getArguments();
        type=bundle.getString("current");
        typeArticle=bundle.getString("type");
        requestpostmodel=new RequestPostModelImpl();
        list.setMode(PullToRefreshBase.Mode.BOTH);//上拉下拉刷新
        adapter = new SchoolVivoAdapter(getActivity(), data);
        list.setAdapter(adapter);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying first means the list shows empty until page 1 returns,
                // rather than mixing old and new rows.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                //先清空数据再重新添加数据
                getdata(page);
                // If the view is destroyed before the second passes, getView returns null and the
                // callback returns. Otherwise list, now nulled by unbind, would be used.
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
                // An empty list makes pull-up skip the request, so a page beyond 1 is never asked
                // for before page 1 has given rows.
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
        // Each resume reloads from page 1, replacing whatever pages had been appended.
        data.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getdata(page);
    }
    /**
     * This page argument shadows the field. Its value is sent as text, so page 2 goes as "2",
     * together with type and typeArticle.
     */
    private void getdata(int page){
        Map<String, String> map = new HashMap<>();

        map.put("type",type);
        map.put("page", ""+page);
        map.put("typeArticle",typeArticle);
        requestpostmodel.RequestPost(1, "http://www.shop.example/app/article_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Rows are added only when code equals 100. Other codes change nothing.
                    if (jsonobject.getInt("code") == 100) {
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // Each row must have id, title and photo. A missing key throws
                            // JSONException and stops the loop, keeping the rows already added.
                            map.put("id", js.getString("id"));
                            map.put("title", js.getString("title"));
                            map.put("photo",js.getString("photo"));
                            data.add(map);
                        }
                        if (adapter == null) {
                            adapter = new SchoolVivoAdapter(getActivity(), data);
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
        // Clears list, which is why the delayed runnables check getView first.
        ButterKnife.unbind(this);
    }

}
