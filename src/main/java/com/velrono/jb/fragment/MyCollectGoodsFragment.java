/*
 * Shows the user's favourite goods as a paged list. onCreateView reads the stored credentials,
 * requests page 1 and adds a scroll listener that asks for the next page whenever the list comes
 * to rest on its last row. getdata posts the page request, and its callback appends the returned
 * goods to the list that the Adapter holds by reference, then tells the adapter to redraw. The
 * flag field stops further paging once the server returns an empty page, and the empty view
 * replaces the list only when no row has ever arrived. Tapping a row opens GoodsDetailsActivity
 * with that row's id.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;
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
 * 收藏的宝贝: favorite_list.htm with type "0"; a row opens the goods.
 */
public class MyCollectGoodsFragment extends Fragment {

    SwipeMenuListView lvGoods;
    RelativeLayout nodata;

    /**
     * Built over the same list object as the field below, so rows that getdata adds show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private Adapter adapter;
    private RequestPostModelImpl requestpostmodel;
    String userid, verify, token;

    /**
     * One-based page number sent with each request; it is raised just before each next-page
     * request.
     */
    private int page = 1;
    /**
     * One map per goods row, with the keys photo, name, price, storeName and id; getdata fills it
     * and the Adapter reads it.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * False once a page comes back empty.
     */
    private boolean flag = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collectgoods, container, false);
        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        lvGoods = (SwipeMenuListView) view.findViewById(R.id.lv_goods);
        adapter = new Adapter(getActivity(), list);
        lvGoods.setAdapter(adapter);
        requestpostmodel = new RequestPostModelImpl();
        // Credentials must be read before the first getdata call, since every request sends them;
        // missing keys become empty strings.
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        getdata(page);
        lvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部时加载下一页
                if (scrollState == SCROLL_STATE_IDLE && flag
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Example: with 10 rows the list is at its end when the last visible position
                    // is 9, so the page goes from 1 to 2 and page 2 is requested.
                    page++;
                    getdata(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        return view;
    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        map.put("type", "0");
        // The page number travels as a decimal string, e.g. "2".
        map.put("page", page + "");

        requestpostmodel.RequestPost(1, "https://www.shop.example/app/buyer/favorite_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 100 is handled; any other code leaves the list and the flag
                    // unchanged.
                    if (jsonObject.getInt("code") == 100) {
                        JSONArray jsonArray = jsonObject.getJSONArray("goods_list");
                        if (jsonArray.length() == 0) {
                            // Ends paging, because the scroll listener checks this flag before
                            // raising the page.
                            flag = false;
                            // The list is swapped for the empty view only when the very first page
                            // is empty; an empty later page keeps the rows already shown.
                            if (list.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lvGoods.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            lvGoods.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                // Rows are appended, so pages pile up in request order; getString
                                // throws JSONException when a key is missing, and the catch below
                                // only logs it.
                                Map<String, String> map = new HashMap<>();
                                // photo is a path on the shop host, as on the store tab
                                map.put("photo", "http://www.shop.example/" + js.getString("photo"));
                                map.put("name", js.getString("name"));
                                map.put("price", js.getString("price"));
                                map.put("storeName", js.getString("storeName"));
                                map.put("id", js.getString("id"));
                                list.add(map);
                            }
                            // One redraw after the whole page has been added.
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

    /**
     * Goods rows (item_storedetail_goods): price, name, store name, photo; a tap opens the goods.
     */
    public class Adapter extends BaseAdapter {

        private Context context;
        private List<Map<String, String>> strs;

        /**
         * Keeps the caller's list reference rather than a copy, so changes to that list show after
         * notifyDataSetChanged.
         */
        public Adapter(Context context, List<Map<String, String>> strs) {
            this.context = context;
            this.strs = strs;
        }

        @Override
        public int getCount() {
            return strs.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A row layout is inflated only when no recycled row is offered, and its views are
            // cached in a ViewHolder tag; a recycled row reuses that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_storedetail_goods, parent, false);
                holder = new ViewHolder();
                holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
                holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind resets all four views, since a recycled row still shows the previous
            // row's values; the price gets a ¥ prefix, e.g. "12.50" shows as "¥12.50".
            holder.price.setText("¥" + strs.get(position).get("price"));
            holder.goods_name.setText(strs.get(position).get("name"));
            holder.address_name.setText(strs.get(position).get("storeName"));
            Glide.with(context).load(strs.get(position).get("photo")).into(holder.iv_goods);
            // The listener is replaced on each bind, so a recycled row opens the goods at its
            // current position, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    // "type" is sent as the string "1", and "id" as the goods id from this row.
                    intent.putExtra("type", "1");
                    intent.putExtra("id", strs.get(position).get("id"));
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView goods_name;
            TextView address_name;
            TextView price;
            ImageView iv_goods;
        }
    }
}
