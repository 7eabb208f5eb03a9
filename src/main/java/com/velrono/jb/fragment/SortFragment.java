/*
 * Shows a header name and a grid of goods classes for one category, read from the goods_class.htm
 * endpoint. onCreateView takes the category id, name and type from the arguments, sets the header
 * and builds the adapter over the shared list. It then makes one request. The response callback
 * fills the list with maps of name, path, id and type and notifies the adapter.
 */
package com.velrono.jb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.activity.SortActivity;
import com.velrono.jb.adapter.SortGoodsAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类商品
 */

public class SortFragment extends Fragment {


    /**
     * These two constants are the argument keys onCreateView reads for the category id and the
     * header name.
     */
    public static final String TAG = "SortFragment";    //id
    public static final String TAG2 = "SortFragment2";   //name
    private View view;
    private NoScrollGridView goodslist;
    private TextView goodsname;
    private RequestPostModelImpl requestPostModelImpl;
    private SortGoodsAdapter adapter;
    private String id;
    private String name;
    private String type;
    /**
     * Lives in the fragment rather than the view, so it outlives a recreated view. getdata clears
     * it for that reason.
     */
    private List<Map<String, String>> list = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        goodslist = (NoScrollGridView) view.findViewById(R.id.goodslist);
        goodsname = (TextView) view.findViewById(R.id.name);
        id = getArguments().getString(TAG);
        type = getArguments().getString("type");
        name = getArguments().getString(TAG2);
        goodsname.setText(name);
        requestPostModelImpl = new RequestPostModelImpl();
        // The cast throws ClassCastException if the hosting activity is not a SortActivity.
        adapter = new SortGoodsAdapter((SortActivity) getActivity(), list, type);
        goodslist.setAdapter(adapter);
        getdata();

        return view;
    }

    private void getdata() {
        // Clearing first stops a second onCreateView on the same fragment from appending a
        // duplicate copy of every class.
        list.clear();
        Map<String, String> map = new HashMap<>();

        // The request sends length "0" and the category id taken from the arguments.
        map.put("length", "0");
        map.put("id", id);
        requestPostModelImpl.RequestPost(1, "http://www.shop.example/app/goods_class.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Unlike the paged screens, success here is code reading as the text true. Any
                    // other value adds no rows.
                    if (jsonobject.getString("code").equals("true")) {
                        JSONArray jsarr = jsonobject.getJSONArray("goodsclass_list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // The server field className is stored under the key name. A missing
                            // field throws and ends the loop, keeping earlier rows.
                            map.put("name", js.getString("className"));
                            map.put("path", js.getString("path"));
                            map.put("id", js.getString("id"));
                            map.put("type", js.getString("type"));

                            list.add(map);
                        }
                    }
                    // Runs even when code is not true, so the grid is redrawn from whatever the
                    // list then holds.
                    if (adapter == null) {
                        adapter = new SortGoodsAdapter((SortActivity) getActivity(), list, type);
                        goodslist.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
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
