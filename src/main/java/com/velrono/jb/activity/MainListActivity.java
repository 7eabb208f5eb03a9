/*
 * Shows a paged, sortable goods list for the category given by the Intent extras "title", "type"
 * and "id". onCreate builds five custom tabs (index 2 sorts by price, index 3 picks an area, index
 * 4 opens a price filter) and wires them to shared query fields: page, orderBy, orderByType,
 * shiid, price and price1. Each reload clears list and calls init, which posts those fields to the
 * goods endpoint and appends the returned rows. The area comes back from AddressSearchActivity
 * through EventBus and the price range from a right-side dialog, so those two tabs reload later
 * rather than when selected.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.DB.DatabaseHelper;
import com.velrono.jb.R;
import com.velrono.jb.adapter.MainListAdapter;
import com.velrono.jb.bean.CitySelectedEvent;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainListActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these five views from the layout ids, so they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.goods_list_recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;

    private RequestPostModelImpl requestpostModel;
    /**
     * Rows for the adapter, one map per goods item with keys id, name, photo, price and storeName;
     * refreshes clear it and load-more appends to it.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    // 排序字段
    private String orderBy = "";
    // 排序方式 asc/desc
    private String orderByType = "asc";
    /**
     * type and id come from the launching Intent and are sent unchanged with every request.
     */
    private String type = "";
    private String id = "";
    /**
     * 1-based page requested next; onLoadMore raises it and onError lowers it again.
     */
    private int page = 1;
    private DatabaseHelper helper;
    private SQLiteDatabase db;
    /**
     * shi is the saved city name used as tab 3's title, and shiid is the area id sent as areaId;
     * it is empty whenever no area applies.
     */
    private String shi = "";
    private String shiid = "";
    private MainListAdapter adapter;
    /**
     * Tab 3, remembered when the area picker opens so onEventMainThread can relabel it once a city
     * comes back.
     */
    private TabLayout.Tab cityTab = null;
    private List<String> titles;
    private String title;
    /**
     * Lower and upper price bounds from the filter dialog; tabs 0 to 3 reset both to empty
     * strings.
     */
    private String price="";
    private String price1="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);
        ButterKnife.bind(this);
        // Registration lets EventBus deliver CitySelectedEvent to onEventMainThread; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        helper = new DatabaseHelper(MainListActivity.this);
        db = helper.getReadableDatabase();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        tvName.setText(title);
        requestpostModel = new RequestPostModelImpl();
        // The saved city becomes tab 3's title. If the "iscun" flag is set, the address_id table
        // is searched for rows with that city name and the shiid of the last matching row is kept;
        // otherwise shiid stays empty.
        SharedPreferences shared = getSharedPreferences("user", Context.MODE_PRIVATE);
        shi = shared.getString("City", "");
        boolean iscun = shared.getBoolean("iscun", false);
        if (iscun) {
            Cursor cursor = db.query("address_id", new String[]{"_id", "shi", "shiid"}, "shi=?", new String[]{shi}, null, null, null);
            while (cursor.moveToNext()) {
                shiid = cursor.getString(cursor.getColumnIndex("shiid"));
            }
        }
        // On API 23 and later the layout extends under the status bar and the status-bar icons are
        // drawn dark.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This policy only logs disk and network access on this thread; penaltyLog does not stop
        // the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        // titles must be filled before getTabView, which reads titles.get(position); this order
        // fixes the meaning of each tab position used in the listener below.
        titles = new ArrayList<>();
        titles.add("综合");
        titles.add("销量");
        titles.add("价格");
        titles.add(shi);
        titles.add("筛选");
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(0)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(1)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(2)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(3)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(4)));
        // First load: page 1, no sort field, "asc", the area found above and no price range. It
        // runs before the adapter is created at the end of onCreate, which is why onSuccess checks
        // adapter for null. The listener is attached only after the tabs are added, so the first
        // tab's selection does not fire onTabSelected.
        init(id, type, page, orderBy, orderByType, shiid,price,price1);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // changeTabSelect runs before changepricetab so that, for tab 2, the neutral price
                // icon it sets is then replaced by the up or down arrow.
                changeTabSelect(tab);
                int position = tab.getPosition();
                // Every case resets page to 1 so the reload starts from the first page. Tabs 0 to
                // 2 also drop the area and price filters; tab 3 keeps shiid and tab 4 keeps the
                // price range until the dialog confirms a new one.
                switch (position) {
                    case 0:
                        page = 1;
                        orderBy = "";
                        shiid = "";
                        price="";
                        price1="";
                        break;
                    case 1:
                        page = 1;
                        orderBy = "salesVolume";
                        shiid = "";
                        price="";
                        price1="";
                        break;
                    case 2:
                        page = 1;
                        orderBy = "store_price";
                        shiid = "";
                        price="";
                        price1="";
                        break;
                    case 3:
                        cityTab = tab;
                        page = 1;
                        orderBy = "";
                        price="";
                        price1="";
                        // The chosen area comes back as a CitySelectedEvent handled in
                        // onEventMainThread, which reloads the list. No reload happens here.
                        Intent intent = new Intent(MainListActivity.this, AddressSearchActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case 4:
                        page = 1;
                        orderBy = "";
                        shiid = "";
                        // The dialog is shown first and its content then swapped for
                        // dialog_main_list, so the buttons and fields are looked up through the
                        // window. Clearing FLAG_ALT_FOCUSABLE_IM lets the price fields bring up
                        // the soft keyboard.
                        final AlertDialog dialog = new AlertDialog.Builder(MainListActivity.this, R.style.Theme_Light_Dialog).create();
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        //设置布局从右边出现
                        window.setGravity(Gravity.RIGHT);
                        //设置出现和消失的动画
                        window.setWindowAnimations(R.style.dialogStyle2);
                        // With the window at full width, this padding insets the right-anchored
                        // panel 60px from the left edge.
                        window.getDecorView().setPadding(60, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        dialog.setContentView(R.layout.dialog_main_list);
                        Button close = (Button) window.findViewById(R.id.close);
                        Button sure = (Button) window.findViewById(R.id.sure);
                        final EditText low_price = (EditText) window.findViewById(R.id.low_price);
                        final EditText high_price = (EditText) window.findViewById(R.id.high_price);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both bounds must be non-empty after trimming, and the trimmed
                                // text is sent as typed. On confirm the list is cleared and
                                // reloaded with the current sort and page.
                                if (!low_price.getText().toString().trim().equals("") && !high_price.getText().toString().trim().equals("")) {
                                    price = low_price.getText().toString().trim();
                                    price1=high_price.getText().toString().trim();
                                    dialog.dismiss();
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    init(id, type, page, orderBy, orderByType, shiid,price,price1);
                                } else {
                                    Toast.makeText(MainListActivity.this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        break;
                    default:
                        page = 1;
                        orderBy = "salesVolume";
                        shiid = "";
                        price="";
                        price1="";
                        break;
                }
                // Tab 2 toggles orderByType through changepricetab; every other tab forces "desc".
                // Example: after tab 1 sets "desc", choosing tab 2 flips it to "asc" with the up
                // arrow; choosing tab 2 from the initial "asc" gives "desc" with the down arrow.
                if (position == 2) {
                    changepricetab(tab);
                } else {
                    orderByType = "desc";
                }
                // 地区和筛选标签在各自的页面或对话框中刷新
                if (position != 3 && position != 4) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    init(id, type, page, orderBy, orderByType, shiid,price,price1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 2 flips the price order again and reloads. Tab 3 reopens the
                // area picker and tab 4 reopens the filter dialog, neither reloading here. Tabs 0
                // and 1 reload with their current settings.
                int position = tab.getPosition();
                if (position == 2) {
                    page = 1;
                    changepricetab(tab);
                }
                if (position == 4) {
                    page = 1;
                    // Same filter dialog as in onTabSelected, except that orderBy and shiid are
                    // left unchanged, so the new range applies on top of the current sort and
                    // area.
                    final AlertDialog dialog = new AlertDialog.Builder(MainListActivity.this, R.style.Theme_Light_Dialog).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    //设置布局从右边出现
                    window.setGravity(Gravity.RIGHT);
                    //设置出现和消失的动画
                    window.setWindowAnimations(R.style.dialogStyle2);
                    window.getDecorView().setPadding(60, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialog.setContentView(R.layout.dialog_main_list);
                    Button close = (Button) window.findViewById(R.id.close);
                    Button sure = (Button) window.findViewById(R.id.sure);
                    final EditText low_price = (EditText) window.findViewById(R.id.low_price);
                    final EditText high_price = (EditText) window.findViewById(R.id.high_price);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!low_price.getText().toString().trim().equals("") && !high_price.getText().toString().trim().equals("")) {
                                price = low_price.getText().toString().trim();
                                price1=high_price.getText().toString().trim();
                                dialog.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                init(id, type, page, orderBy, orderByType, shiid,price,price1);
                            } else {
                                Toast.makeText(MainListActivity.this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                if (position == 3) {
                    cityTab = tab;
                    page = 1;
                    Intent intent = new Intent(MainListActivity.this, AddressSearchActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (position != 4) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    init(id, type, page, orderBy, orderByType, shiid,price,price1);
                }
            }
        });

        // SpaceItemDecoration(2) puts 2px gaps around the rows.
        mRecyclerView.setLinearLayout();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        adapter = new MainListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        // onRefresh restarts at page 1 and replaces the rows; onLoadMore asks for the next page
        // and appends. Example: after pages 1 and 2, load-more sends page 3; if that fails,
        // onError sets page back to 2, so the next load-more asks for 3 again.
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                init(id, type, page, orderBy, orderByType, shiid,price,price1);
            }

            @Override
            public void onLoadMore() {
                page++;
                init(id, type, page, orderBy, orderByType, shiid,price,price1);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted CitySelectedEvent. The event id
     * becomes the areaId filter, shi is re-read from preferences, and changepricetab relabels
     * cityTab; orderBy is empty after tab 3, so it takes the text branch. The list is then
     * reloaded. It expects cityTab to have been set by choosing tab 3 first.
     */
    public void onEventMainThread(CitySelectedEvent messageEvent) {
        shiid = messageEvent.getId();
        SharedPreferences shared = getSharedPreferences("user", Context.MODE_PRIVATE);
        shi = shared.getString("city", "");
        changepricetab(cityTab);
        list.clear();
        adapter.notifyDataSetChanged();
        init(id, type, page, orderBy, orderByType, shiid,price,price1);
    }

    /**
     * Builds the form parameters from the arguments, which mirror the fields at call time, and
     * posts them with request id 1. goodsStatus is always "0" and orderByTypes goes under the key
     * "orderType". The price and price1 parameters hide the fields of the same name inside this
     * method.
     */
    private void init(String ids, final String types, int pages, String orderBys, String orderByTypes, String shiids,String price,String price1) {
        Map<String, String> param = new HashMap<>();
        param.put("price",price);
        param.put("price1",price1);
        param.put("page", "" + pages);
        param.put("type", types);
        param.put("id", ids);
        param.put("goodsStatus", "0");
        param.put("orderBy", orderBys);
        param.put("orderType", orderByTypes);
        param.put("areaId", shiids);
        requestpostModel.RequestPost(1, "http://www.shop-api.example/app/goods_list_new.htm", param, new OnRequestListener() {
            @Override
            public void onSuccess(int requestId, String response) {
                try {
                    // A response that is not JSON, or an item missing one of the five keys, throws
                    // JSONException. Parsing stops at that item, rows already added stay in list,
                    // and the spinner still ends.
                    JSONObject js = new JSONObject(response);
                    String code = js.getString("code");
                    // Only a code of "true" adds rows. Any answer ends the refresh or load-more
                    // spinner.
                    if (code.equals("true")) {
                        JSONArray array = js.getJSONArray("goods_list");
                        // An empty goods_list shows a toast and adds nothing; page is not rolled
                        // back in this case.
                        if (array.length() == 0) {
                            Toast.makeText(MainListActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                        }else {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject js2 = array.getJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", js2.getString("id"));
                                map.put("name", js2.getString("name"));
                                map.put("photo", js2.getString("photo"));
                                map.put("price", js2.getString("price"));
                                map.put("storeName", js2.getString("storeName"));
                                list.add(map);
                            }
                        }
                        // The null branch covers a reply that arrives before onCreate has created
                        // the adapter.
                        if(adapter==null){
                            adapter = new MainListAdapter(MainListActivity.this, list);
                            mRecyclerView.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mRecyclerView.setPullLoadMoreCompleted();

                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerView.setPullLoadMoreCompleted();
                }

            }

            @Override
            public void onError(int requestId, String errorMsg) {
                // Undoes the page++ from onLoadMore so the same page is requested next time.
                page--;
                Toast.makeText(MainListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Shared by the price tab and the area tab. With an empty orderBy and a title other than tab
     * 0's, the tab is treated as the area tab and its text is set to shi. Otherwise orderByType is
     * flipped and the arrow follows the new order: "asc" becomes "desc" with pricedown, and "desc"
     * becomes "asc" with priceup. The text gets the highlight colour in both cases.
     */
    private void changepricetab(TabLayout.Tab tapicon) {
        View iconView = tapicon.getCustomView();
        ImageView img_title = (ImageView) iconView.findViewById(R.id.imageView);
        TextView txt_title = (TextView) iconView.findViewById(R.id.textView);
        txt_title.setTextColor(Color.parseColor("#F58424"));
        if (orderBy.equals("") && !txt_title.getText().toString().trim().equals("综合")) {
            txt_title.setText(shi);
        } else {
            if (orderByType.equals("asc")) {
                orderByType = "desc";
                img_title.setImageResource(R.mipmap.pricedown);
            } else {
                orderByType = "asc";
                img_title.setImageResource(R.mipmap.priceup);
            }
        }
    }

    /**
     * Returns a tab to grey. Tabs 0, 1 and 4, matched by title, keep no icon; the price tab goes
     * back to the neutral icon and any other title, meaning the area tab, gets the address icon.
     */
    private void changeTabNormal(TabLayout.Tab tapicon) {
        View iconView = tapicon.getCustomView();
        ImageView img_title = (ImageView) iconView.findViewById(R.id.imageView);
        TextView txt_title = (TextView) iconView.findViewById(R.id.textView);
        txt_title.setTextColor(Color.parseColor("#777777"));
        if (!txt_title.getText().toString().equals("综合")
                && !txt_title.getText().toString().equals("销量")
                && !txt_title.getText().toString().equals("筛选")) {
            if (txt_title.getText().toString().equals("价格")) {
                img_title.setImageResource(R.mipmap.priceno);
            } else {
                img_title.setImageResource(R.mipmap.address);
            }
        }
    }

    /**
     * Same title checks as changeTabNormal but with the highlight colour, so the price arrow is
     * reset to neutral until changepricetab sets it.
     */
    private void changeTabSelect(TabLayout.Tab tapicon) {
        View iconView = tapicon.getCustomView();
        ImageView img_title = (ImageView) iconView.findViewById(R.id.imageView);
        TextView txt_title = (TextView) iconView.findViewById(R.id.textView);
        txt_title.setTextColor(Color.parseColor("#F58424"));
        if (!txt_title.getText().toString().equals("综合")
                && !txt_title.getText().toString().equals("销量")
                && !txt_title.getText().toString().equals("筛选")) {
            if (txt_title.getText().toString().equals("价格")) {
                img_title.setImageResource(R.mipmap.priceno);
            } else {
                img_title.setImageResource(R.mipmap.address);
            }
        }
    }

    /**
     * Inflates one tab view from item_tab with the title at this index. Tab 0 starts in the
     * highlight colour because it is the tab selected at start without a listener call. Only tabs
     * 2 and 3 get an icon.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView txt_title = (TextView) v.findViewById(R.id.textView);
        txt_title.setText(titles.get(position));
        ImageView img_title = (ImageView) v.findViewById(R.id.imageView);
        if (position == 0) {
            txt_title.setTextColor(Color.parseColor("#F58424"));
        } else {
            txt_title.setTextColor(Color.parseColor("#777777"));
        }
        if (position == 2) {
            img_title.setImageResource(R.mipmap.priceno);
        } else if (position == 3) {
            img_title.setImageResource(R.mipmap.address);
        }
        return v;
    }

    /**
     * Receives clicks from the ViewBinder's listeners; the search icon opens SearchActivity with
     * type "1".
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(MainListActivity.this, SearchActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds space pixels to the left, right and bottom of every row, and to the top of only the
     * first row, so adjacent rows are separated by one gap, not two. Example with 2: the first row
     * has 2px above and below it, and each later row sits 2px below the previous one.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }


    }
}
