/*
 * Shows the details of one goods item, fetched by the id passed in the starting intent. onCreate
 * binds the views and attaches two image grids to adapters that share the two list fields by
 * reference, then calls getdata. getdata posts the id to the goods detail endpoint. Its success
 * callback fills the text views, appends image entries to both lists and calls
 * notifyDataSetChanged so the grids redraw. The back button finishes the activity.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.adapter.MyGoodsAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsDetailActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.et_store_name)
    TextView etStoreName;
    @Bind(R.id.goods_image_list)
    NoScrollGridView goodsImageList;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.goods_type)
    TextView goodsType;
    @Bind(R.id.choose_goods_type)
    RelativeLayout chooseGoodsType;
    @Bind(R.id.et_sale_price)
    TextView etSalePrice;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.rl_service_price)
    RelativeLayout rlServicePrice;
    @Bind(R.id.et_stock_number)
    TextView etStockNumber;
    @Bind(R.id.goods_particulars_image_list)
    NoScrollGridView goodsParticularsImageList;
    @Bind(R.id.bt_shangjia)
    Button btShangjia;
    @Bind(R.id.activity_my_goods_detail)
    LinearLayout activityMyGoodsDetail;
    @Bind(R.id.et_shichan_price)
    TextView etShichanPrice;
    /**
     * Created in onCreate before getdata runs, since getdata sends the request through it.
     */
    private RequestPostModelImpl requestPostModel;
    private MyGoodsAdapter adapter;
    private MyGoodsAdapter adapter2;
    /**
     * Backing list for adapter and the main image grid. Each entry is a one-key map under "img",
     * and it is filled only by the success callback.
     */
    private List<Map<String, String>> goodstypelist = new ArrayList<>();
    /**
     * Backing list for adapter2 and the detail image grid, with the same "img" entry shape as
     * goodstypelist.
     */
    private List<Map<String, String>> goodsparticularslist = new ArrayList<>();
    private String type = "";
    /**
     * Replaced in onCreate by getStringExtra, which returns null when the "id" extra is absent, so
     * the initial value does not survive.
     */
    private String goods_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        goods_id = intent.getStringExtra("id");
        ButterKnife.bind(this);
        requestPostModel = new RequestPostModelImpl();

        // The adapter keeps a reference to goodstypelist. Entries added later show up only after
        // notifyDataSetChanged.
        adapter = new MyGoodsAdapter(MyGoodsDetailActivity.this, goodstypelist, "1");
        goodsImageList.setAdapter(adapter);

        adapter2 = new MyGoodsAdapter(MyGoodsDetailActivity.this, goodsparticularslist, "1");
        goodsParticularsImageList.setAdapter(adapter2);
        // Called last so that both adapters and the request model exist before the callback can
        // touch them.
        getdata();
    }

    /**
     * Requests this item's details and fills the screen from the JSON reply. It runs only from
     * onCreate, so the lists are appended to once per activity instance.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", goods_id);
        // Request id 1 is passed back to the listener as its id argument. The body sends only the
        // goods id.
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field is compared as the string "true". Any other value leaves
                    // every view as the layout set it, with no message.
                    if (jsonObject.getString("code").equals("true")) {
                        etStoreName.setText(jsonObject.getString("name"));
                        // A comma means several paths. For example "a.jpg,b.jpg" becomes two
                        // entries, {"img":"a.jpg"} and {"img":"b.jpg"}. Otherwise the whole value
                        // becomes one entry.
                        if (jsonObject.getString("mainPaths").contains(",")) {
                            String[] touimg = jsonObject.getString("mainPaths").split(",");
                            for (int i = 0; i < touimg.length; i++) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("img", touimg[i]);
                                goodstypelist.add(map);
                            }
                        } else {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("img", jsonObject.getString("mainPaths"));
                            goodstypelist.add(map);
                        }
                        // Notified once, after every main image entry has been added.
                        adapter.notifyDataSetChanged();

                        // The detail paths are split the same way as mainPaths and go into the
                        // second grid's list.
                        if (jsonObject.getString("detailPath").contains(",")) {
                            String[] touimg = jsonObject.getString("detailPath").split(",");
                            for (int i = 0; i < touimg.length; i++) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("img", touimg[i]);
                                goodsparticularslist.add(map);
                            }
                        } else {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("img", jsonObject.getString("detailPath"));
                            goodsparticularslist.add(map);
                        }
                        adapter2.notifyDataSetChanged();
                        goodsType.setText(jsonObject.getString("className"));
                        etSalePrice.setText(jsonObject.getString("goodsPrice"));

                        // The proportion is scaled to a percentage and concatenated as a double.
                        // For example free "3" with freeProportion "0.1" gives "3(10.0%)". A
                        // non-numeric proportion throws NumberFormatException, and the store price
                        // below is then never set.
                        servicePrice.setText(jsonObject.getString("free") + "(" + Double.parseDouble(jsonObject.getString("freeProportion")) * 100 + "%)");
                        etShichanPrice.setText(jsonObject.getString("storePrice"));


                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onError(int id, String error) {

            }
        });
    }

    /**
     * Reached through the binder's debounced listener on iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
