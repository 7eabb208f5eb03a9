/*
 * Two-level class browser: onCreate reads the type extra, fetches the top-level classes into a
 * list shown by a SimpleAdapter, and each tap swaps in a SortFragment for that class. The first
 * class is shown automatically once the list arrives. The activity also listens on the default
 * EventBus for GoodsClassSelectedEvent and finishes when one is posted, so it stays registered
 * from onCreate until onDestroy.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.bean.GoodsClassSelectedEvent;
import com.velrono.jb.fragment.SortFragment;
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
 * 分类. Top classes on the left; the chosen one's sub-classes in a SortFragment. Extra type "1"
 * browses (a class opens its goods list), "2" picks a class for AddGoodsActivity (GoodsClassSelectedEvent).
 */
public class SortActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.lv_class)
    ListView lvClass;
    /**
     * Passed unchanged to every SortFragment; it is null when the caller sets no extra.
     */
    private String type;
    private RequestPostModelImpl requestPostModel;
    /**
     * Backing data for the adapter: each entry holds "className", which is displayed, and "id".
     * The adapter reads this same list object, so it must be changed in place, not replaced.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        requestPostModel = new RequestPostModelImpl();
        adapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_1,
                new String[]{"className"}, new int[]{android.R.id.text1});
        lvClass.setAdapter(adapter);
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showsort(position);
            }
        });
        getdata();
    }

    /**
     * Top level: parent id "0".
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("length", "0");
        map.put("id", "0");
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_class.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only a "code" equal to the string "true" fills the list; any other value
                    // leaves it empty and no fragment is shown.
                    if (jsonobject.getString("code").equals("true")) {
                        JSONArray jsarr = jsonobject.getJSONArray("goodsclass_list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            // Each class becomes a map holding only the two keys that the adapter
                            // and showsort read.
                            Map<String, String> map = new HashMap<>();
                            map.put("className", js.getString("className"));
                            map.put("id", js.getString("id"));
                            list.add(map);
                        }
                        adapter.notifyDataSetChanged();
                        // Guards an empty goodsclass_list, where showsort(0) would fail on
                        // list.get(0).
                        if (list.size() != 0) {
                            showsort(0);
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

    /**
     * Builds a new SortFragment for the row each time and replaces whatever fragment is in
     * sort_container, so only one is attached. Tapping row 2, for example, passes that row's id
     * under SortFragment.TAG, its name under TAG2, plus the type.
     */
    private void showsort(int position) {
        SortFragment fragment = new SortFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SortFragment.TAG, list.get(position).get("id"));
        bundle.putString(SortFragment.TAG2, list.get(position).get("className"));
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.sort_container, fragment).commit();
    }

    // 选好分类（type "2"）后回到发布商品
    public void onEventMainThread(GoodsClassSelectedEvent messageEvent) {
        // EventBus calls this method by its name on the main thread for every posted
        // GoodsClassSelectedEvent, whatever the event holds.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; without it the bus would keep calling this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
