/*
 * Edits the store's display images. The caller passes the current images as a serializable "list"
 * extra of maps, and DisplayAdapter shows them in a grid with a delete action on each cell. A
 * picked image is uploaded and appended, and save sends all remaining paths in one request. The
 * activity and the adapter hold the same list object, so deletions in the grid and additions from
 * onActivityResult both change what save sends.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.ImageUploadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺展示图片: 添加或删除,保存时提交全部图片地址
 */
public class StoreDisplayActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.gv_display)
    GridView gvDisplay;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.sure)
    Button sure;
    private RequestPostModelImpl requestPostModel;
    /**
     * Each map needs a "path" key. The list is cast from the intent as is, so it must be a mutable
     * list of string maps for add and remove to work.
     */
    private List<Map<String, String>> list;
    private DisplayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_display);
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();
        list = (List<Map<String, String>>) getIntent().getSerializableExtra("list");
        adapter = new DisplayAdapter(this, list);
        gvDisplay.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not read, so any OK result with a data Uri is treated as the image picked
        // from iv_add.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    Map<String, String> map = new HashMap<>();
                    // New images get an empty exhibitionId; only "path" is read when saving.
                    map.put("exhibitionId", "");
                    map.put("path", path);
                    list.add(map);
                    // The adapter shares this list, so notifying it is enough to show the new
                    // cell.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Request code 1 starts the pick whose result comes back to onActivityResult.
                ImageUploadUtil.pick(this, 1);
                break;
            case R.id.sure:
                // Joins every path with commas and no trailing comma: paths a and b give "a,b", a
                // single path gives just that path, and an empty list sends an empty string.
                StringBuilder paths = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        paths.append(",");
                    }
                    paths.append(list.get(i).get("path"));
                }
                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                Map<String, String> map = new HashMap<>();
                map.put("userId", sp.getString("user_id", ""));
                map.put("verify", sp.getString("verify", ""));
                map.put("token", sp.getString("token", ""));
                map.put("paths", paths.toString());
                // Only resultStatus 100 counts as saved and closes the page. Any other status
                // keeps the edits on screen with a failure toast, and a reply that is not valid
                // JSON is only logged.
                requestPostModel.RequestPost(1, Url.STOREEXHIBITION, map, new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        try {
                            JSONObject js = new JSONObject(result);
                            if (js.getInt("resultStatus") == 100) {
                                Toast.makeText(StoreDisplayActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(StoreDisplayActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int id, String error) {

                    }
                });
                break;
        }
    }

    /**
     * Grid adapter over the activity's own list; cells reuse their views through ViewHolder tags.
     */
    private class DisplayAdapter extends BaseAdapter {
        private Context context;
        private List<Map<String, String>> list;

        public DisplayAdapter(Context context, List<Map<String, String>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_store_display, parent, false);
                holder = new ViewHolder();
                holder.iv_display = (ImageView) convertView.findViewById(R.id.iv_display);
                holder.delete = (TextView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each call rebinds the image and replaces the delete listener, so a recycled cell
            // deletes the position it currently shows, not the one it was first made for.
            Glide.with(context).load(list.get(position).get("path")).into(holder.iv_display);
            //删除图片
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index shifts later images down by one; notifyDataSetChanged then
                    // rebuilds the cells so their listeners pick up the new positions.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iv_display;
            TextView delete;
        }
    }
}
