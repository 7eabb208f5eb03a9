/*
 * Shows one store's goods as a paged list that can be pulled down or up. Both onResume and
 * pull-down clear the shared row list, reset page to 1 and flag to true, and then call getdata.
 * Pull-up asks for the next page only while flag is true. The success callback of getdata appends
 * parsed rows to strs, which the adapter reads directly. When a page comes back empty, it instead
 * clears flag and may show the empty-state view. The refresh indicators close after a fixed delay,
 * not when the response arrives.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;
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

public class StoreDetailGoodsFragment extends Fragment {

    private RequestPostModel requestPostModel;
    /**
     * Row data shared with the adapter by reference; each map holds storeName, photo, price, name
     * and id strings, and clearing it empties the visible list once notifyDataSetChanged runs.
     */
    private List<Map<String, String>> strs = new ArrayList<Map<String, String>>();
    /**
     * Last page requested, starting at 1 and advanced by pull-up.
     */
    private int page = 1;
    @Bind(R.id.goods_list)
    PullToRefreshListView goodsList;
    private String storeid = "";
    /**
     * True while more pages may exist; a page with no goods sets it false, and pull-up then shows
     * a toast instead of requesting.
     */
    private boolean flag = true;
    private Adapter adapter;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    private View view;

    /**
     * The store id travels in the arguments bundle under storeid, so it is available again when
     * the fragment is recreated; onCreateView reads it back.
     */
    public static Fragment getInstance(String storeid) {
        Fragment fragment = new StoreDetailGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeid", storeid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_store_detail_goods, container, false);
        // Binding must come before any use of goodsList, nodata or ivNo, which are null until
        // then.
        ButterKnife.bind(this, view);
        storeid = getArguments().getString("storeid");//店铺id
        goodsList.setMode(PullToRefreshBase.Mode.BOTH);// 刷新模式  这是上拉和下拉都可以
        requestPostModel = new RequestPostModelImpl();
        // The adapter is created before any request is sent, so the success path of getdata finds
        // it non-null and only notifies it.
        adapter = new Adapter(getActivity(), strs);
        goodsList.setAdapter(adapter);
        goodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the reload keeps rows from an earlier load from being appended a
                // second time.
                strs.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                flag = true;
                getdata(page);
                // The refresh indicator closes after a fixed 1000 ms, whether or not the request
                // has finished; the getView check skips this if the view was destroyed in the
                // meantime.
                goodsList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        goodsList.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With an empty list no page is requested; only the indicator is closed.
                if (strs.size() != 0) {
                    if (flag) {
                        // The page number moves forward before the request is sent. onError moves
                        // it back.
                        page++;
                        getdata(page);
                    } else {
                        Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                    }

                    goodsList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            goodsList.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    goodsList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            goodsList.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Every resume reloads from page 1, so returning to this screen shows a fresh list.
        super.onResume();
        strs.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        flag = true;
        getdata(page);
    }

    private void getdata(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("storeId", storeid);
        map.put("goodsStatus", "0");
        // Request id 1 carries page, storeId and a fixed goodsStatus; the listener receives the
        // server's raw response text.
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_list_new.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // After onDestroyView the bound fields are null, so a late response is dropped
                // here.
                if (getView() == null) return;
                try {
                    JSONObject js = new JSONObject(result);
                    // Only a code equal to the string true is handled; any other value leaves the
                    // list unchanged.
                    if (js.getString("code").equals("true")) {
                        JSONArray jsarr = js.getJSONArray("goods_list");
                        // An empty page ends paging, and the empty-state view replaces the list
                        // only when no rows are held. Example: page 1 gave 10 rows and page 2
                        // gives none, so flag becomes false and the 10 rows stay visible.
                        if (jsarr.length() == 0) {
                            flag = false;
                            if (strs.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                goodsList.setVisibility(View.GONE);
                            }
                        } else {
                            nodata.setVisibility(View.GONE);
                            goodsList.setVisibility(View.VISIBLE);
                            // Each goods object must carry all five keys; a missing one throws
                            // JSONException, which is only printed.
                            for (int i = 0; i < jsarr.length(); i++) {
                                JSONObject jsobj = jsarr.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("storeName", jsobj.getString("storeName"));
                                map.put("photo", jsobj.getString("photo"));
                                map.put("price", jsobj.getString("price"));
                                map.put("name", jsobj.getString("name"));
                                map.put("id", jsobj.getString("id"));
                                strs.add(map);
                            }
                            if (adapter == null) {
                                adapter = new Adapter(getActivity(), strs);
                                goodsList.setAdapter(adapter);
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
                // This reads the page parameter captured at call time, so a failed request for
                // page 3 sets the field to 2 even if another pull changed it meanwhile.
                StoreDetailGoodsFragment.this.page = page - 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; the getView checks in pending callbacks keep them
        // from being touched afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * Renders strs rows by position and reuses recycled row views through a ViewHolder stored as
     * the view's tag.
     */
    public class Adapter extends BaseAdapter {

        private Context context;
        private List<Map<String, String>> strs;

        public Adapter(Context context, List<Map<String, String>> strs) {
            this.context = context;
            this.strs = strs;
        }

        @Override
        public int getCount() {
            // Reads the size of the fragment's own list, since the constructor keeps that
            // reference.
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

            // The price is shown with a yen sign in front, for example 25.00 becomes ¥25.00.
            holder.price.setText("¥" + strs.get(position).get("price"));
            holder.goods_name.setText(strs.get(position).get("name"));
            holder.address_name.setText(strs.get(position).get("storeName"));
            Glide.with(context).load(strs.get(position).get("photo")).into(holder.iv_goods);

            // A fresh listener is set on every bind, so a recycled view opens the goods at its
            // current position, passing type 1 and that row's id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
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
