/*
 * Lists the user's collected stores in a BaseAdapter, one row per map in goodsList, showing area
 * name, store name and photo. Credentials are read once from the "user" SharedPreferences when the
 * adapter is built. They are posted together with the row's favoriteId when the delete icon is
 * tapped. A reply whose code is "100" removes that row from the shared list and redraws it.
 * Tapping anywhere else on a row opens StoreDetailsActivity for that store.
 */
package com.velrono.jb.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.StoreDetailsActivity;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectStoreAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> goodsList;
    private final LayoutInflater inflater;
    private RequestPostModel requestPostModel;
    /**
     * Read once in the constructor, with an empty string for any missing key, so later changes to
     * the stored values are not seen by this adapter.
     */
    String userid, verify, token;

    public MyCollectStoreAdapter(Context context, List<Map<String, String>> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(this.context);
        this.requestPostModel = new RequestPostModelImpl();
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
    }

    @Override
    public int getCount() {
        // One row per map; the list is held by reference and shrinks when a delete succeeds.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and stores its holder as the tag, and a recycled row reads
        // that holder back, so each row looks up its views only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collect_storelist, parent, false);
            holder = new ViewHolder();
            holder.store_name = (TextView) convertView.findViewById(R.id.store_name);
            holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.delect = (ImageView) convertView.findViewById(R.id.delect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsList.remove(position);
                notifyDataSetChanged();
            }
        });
        // Each map needs areaName, storeName and photo keys for the row's text and image.
        holder.address_name.setText(goodsList.get(position).get("areaName"));
        holder.store_name.setText(goodsList.get(position).get("storeName"));
        Glide.with(context).load(goodsList.get(position).get("photo")).into(holder.iv_goods);
        holder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request body for the delete call: the three stored credentials and this row's
                // favoriteId.
                Map<String, String> map = new HashMap<>();
                map.put("userId", userid);
                map.put("verify", verify);
                map.put("token", token);
                // favoriteId names the saved entry, while the id key (used for
                // StoreDetailsActivity below) names the store itself.
                map.put("id", goodsList.get(position).get("favoriteId"));
                // The answer may come after another row was removed, so the row itself is removed.
                final Map<String, String> row = goodsList.get(position);
                requestPostModel.RequestPost(1, "https://www.store-app.example/app/buyer/del_store_favorite.htm", map, new OnRequestListener() {
                    @Override
                    public void onSuccess(int type, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code "100" removes the row and shows a toast. Any other code, a
                            // JSON error or a network error leaves the list as it was, with no
                            // message to the user.
                            if (jsonObject.getString("code").equals("100")) {
                                // List.remove(Object) drops the first map equal to row, and map
                                // equality compares contents, so an earlier entry with identical
                                // keys and values would be removed instead.
                                goodsList.remove(row);
                                notifyDataSetChanged();
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int type, String error) {

                    }
                });
            }
        });
        // The click reads goodsList when the tap happens, using the position this row was bound
        // at, and passes that entry's id key as storeid.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailsActivity.class);
                intent.putExtra("storeid", goodsList.get(position).get("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView store_name, address_name;
        ImageView iv_goods, delect;
    }

}
