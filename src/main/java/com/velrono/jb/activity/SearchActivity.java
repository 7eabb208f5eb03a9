/*
 * Runs a search and keeps a history of past queries in a local SQLite table. onCreate opens the
 * database and attaches a one-column list adapter. onResume reloads every saved query, newest
 * first, into the shared list. Submitting a non-empty query or tapping a history row calls
 * gosearch, which makes that query the newest row and opens the result screen chosen by the type
 * extra, passing the query as name. The database opened in onCreate is closed in onDestroy.
 */
package com.velrono.jb.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索. Extra type: "1" goods, "2" exchange goods, "3" school articles. Past searches are kept in
 * table_history and listed under the box.
 */
public class SearchActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    private String type;
    private SQLiteDatabase db;
    /**
     * Backing list shared with the adapter; each row is a map with the single key content. It has
     * to be changed in place and followed by notifyDataSetChanged, not replaced, or the adapter
     * keeps showing the old list.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // A writable handle is needed because gosearch deletes and inserts rows. It stays open
        // until onDestroy.
        db = new DatabaseHelper(this).getWritableDatabase();
        adapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_1,
                new String[]{"content"}, new int[]{android.R.id.text1});
        lvHistory.setAdapter(adapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the tapped row's content is
                // searched again.
                gosearch(list.get(position).get("content"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 最近的搜索在前
        list.clear();
        // Reloading in onResume rather than onCreate shows queries added by gosearch when the user
        // returns from a result screen. Newest-first ordering holds as long as each insert gets a
        // larger _id than the earlier rows.
        Cursor cursor = db.query(DatabaseHelper.TABLE_NAME, new String[]{"content"}, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            map.put("content", cursor.getString(0));
            list.add(map);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }

    @OnClick({R.id.iv_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                String text = etSearch.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    gosearch(text);
                }
                break;
        }
    }

    private void gosearch(String text) {
        // 同一内容只记一次，再次搜索时移到最前
        db.delete(DatabaseHelper.TABLE_NAME, "content=?", new String[]{text});
        ContentValues values = new ContentValues();
        values.put("content", text);
        // Delete then insert: with history a, b (b newest), searching a again leaves the order b,
        // a, so a is listed first.
        db.insert(DatabaseHelper.TABLE_NAME, null, values);
        Intent intent = null;
        // type must be "1", "2" or "3" to open a screen. Any other value still records the query
        // but opens nothing.
        if (type.equals("1")) {
            intent = new Intent(this, SResultActivity.class);
        } else if (type.equals("2")) {
            intent = new Intent(this, ExChangeResultActivity.class);
        } else if (type.equals("3")) {
            intent = new Intent(this, SchoolResultActivity.class);
        }
        if (intent != null) {
            // Each result screen receives the query under the key name.
            intent.putExtra("name", text);
            startActivity(intent);
        }
    }
}
