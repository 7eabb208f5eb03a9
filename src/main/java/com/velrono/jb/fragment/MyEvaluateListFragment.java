/*
 * Shows a paged, pull-to-refresh list of evaluations for the signed-in user, filtered by the
 * status given to getInstance. onCreateView reads the arguments and the saved id, verify and
 * token, resets paging and loads page 1. Pulling down clears the list and reloads page 1; pulling
 * up asks for the next page until an empty page has cleared flag. getdata appends each returned
 * evaluation to list, the list shared with the adapter, and on failure moves page back by one so
 * the same page is asked for again.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.adapter.MyEvaluateListAdapter;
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

public class MyEvaluateListFragment extends Fragment {

    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.list)
    PullToRefreshListView ware_list;

    private MyEvaluateListAdapter adapter;

    private List<Map<String, String>> list = new ArrayList<>();

    private View view;
    private RequestPostModel requestPostModel;
    private String userId, verify, token;
    private int page = 1;
    private String storeid = "";
    private boolean flag = true;
    private String type = "";
    private String status = "";

    /**
     * status is stored under the "type" key and current under "current". onCreateView reads them
     * back crosswise: status becomes the request's status parameter, and current, as a string,
     * becomes the adapter's type.
     */
    public static Fragment getInstance(String status, int current) {
        Fragment fragment = new MyEvaluateListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        bundle.putInt("current", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myevaluate_list, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Example: getInstance("1", 2) leaves type "2" for the adapter and status "1" for getdata.
        type = "" + bundle.getInt("current");
        status = bundle.getString("type");

        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");

        ware_list = (PullToRefreshListView) view.findViewById(R.id.list);
        // BOTH turns on pulling in both directions, so both callbacks of the listener below can
        // fire.
        ware_list.setMode(PullToRefreshBase.Mode.BOTH);

        SharedPreferences userpre = getActivity().getSharedPreferences(
                "user", Context.MODE_PRIVATE);
        storeid = userpre.getString("storeId", "");


        requestPostModel = new RequestPostModelImpl();
        // list, page and flag are fields that outlive the view, so they are reset here to keep
        // rows from an earlier view from sitting on top of a fresh page 1.
        list.clear();
        page = 1;
        flag = true;
        adapter = new MyEvaluateListAdapter(getActivity(), list, type);
        ware_list.setAdapter(adapter);

        ware_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The refresh spinner stops after a fixed second, not when the reply arrives.
                // getView() is null once the view is destroyed, so the check avoids touching a
                // detached list.
                ware_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        ware_list.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing loaded there is no next page to ask for, so only the spinner is
                // closed.
                if (list.size() != 0) {
                    if (flag) {
                        page++;
                        getdata(page);
                    } else {
                        // Once an empty page has cleared flag, pulling up only shows a "no more
                        // data" toast.
                        Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    ware_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            ware_list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        getdata(page);
        return view;
    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        // Sends the page as a decimal string, together with the user's credentials and the status
        // filter.
        map.put("page", page + "");
        map.put("userId", userId);
        map.put("verify", verify);
        map.put("token", token);
        map.put("status", status);

        requestPostModel.RequestPost(1, "https://www.shop.example/app/seller/store_list_evaluate.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // getView() is null after onDestroyView, when ButterKnife.unbind has also nulled
                // nodata, so late replies return here before using it.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is compared as the string "100"; getString also accepts a numeric
                    // 100 by turning it into text.
                    if (jsonObject.getString("code").equals("100")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("evaluateList");
                        if (jsonArray.length() == 0) {
                            flag = false;
                            // An empty page clears flag. The no-data panel appears only when no
                            // earlier page added rows.
                            if (list.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                ware_list.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            ware_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("photo", js.getString("photo"));
                                map.put("addTime", js.getString("addTime"));
                                map.put("userName", js.getString("userName"));
                                map.put("info", js.getString("info"));
                                map.put("reply", js.getString("reply"));
                                map.put("replyStatus", js.getString("replyStatus"));
                                map.put("evaluatePhotos", js.getString("evaluatePhotos"));

                                list.add(map);
                            }
                            if (adapter == null) {
                                adapter = new MyEvaluateListAdapter(getActivity(), list, type);
                                ware_list.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing field ends parsing. Rows added so far stay in list, but the
                    // adapter is not refreshed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                // The page parameter hides the field, so the field is set one below the page that
                // failed. Example: a failed page 3 leaves page at 2, and the next pull-up asks for
                // 3 again.
                MyEvaluateListFragment.this.page = page - 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls ivNo, nodata and ware_list, which is why the delayed runnables and
        // onSuccess check getView() first.
        ButterKnife.unbind(this);
    }
}
