/*
 * Lets a seller publish a goods item. The form collects a name, main and detail images, a
 * category, purchase and sale prices and a stock count, then posts them to Url.GOODSADD. On start
 * it asks Url.GOODSADDCHECK whether listings need review and what the service-fee proportion is,
 * and each later sale-price edit recomputes the fee label from that proportion. Images go through
 * ImageUploadUtil: pick starts a chooser with request code 1 or 2, and onActivityResult uploads
 * the result and appends its path to the matching list and adapter. The category arrives as an
 * EventBus event, so registration in onCreate must pair with unregistration in onDestroy.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.Url;
import com.velrono.jb.adapter.MyGoodsAdapter;
import com.velrono.jb.bean.GoodsClassSelectedEvent;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.CommonUtil;
import com.velrono.jb.util.ImageUploadUtil;
import com.velrono.jb.view.NoScrollGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布商品
 */
public class AddGoodsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.et_store_name)
    EditText etStoreName;
    @Bind(R.id.goods_image_list)
    NoScrollGridView goodsImageList;
    @Bind(R.id.iv_goods_list)
    ImageView ivGoodsList;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.goods_type)
    TextView goodsType;
    @Bind(R.id.choose_goods_type)
    RelativeLayout chooseGoodsType;
    @Bind(R.id.et_jinhuo_price)
    EditText etJinhuoPrice;
    @Bind(R.id.et_sale_price)
    EditText etSalePrice;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.rl_service_price)
    RelativeLayout rlServicePrice;
    @Bind(R.id.et_stock_number)
    EditText etStockNumber;
    @Bind(R.id.goods_particulars_image_list)
    NoScrollGridView goodsParticularsImageList;
    @Bind(R.id.iv_particulars_goods_list)
    ImageView ivParticularsGoodsList;
    @Bind(R.id.sure)
    Button sure;
    /**
     * Created in onCreate before getcheck runs; the submit request also uses it, passing id 2
     * instead of 1.
     */
    private RequestPostModelImpl requestPostModel;
    /**
     * adapter shows goodsimagelist (main images, request code 1) and adapter2 shows
     * goodsparticularslist (detail images, request code 2). The activity appends to these lists
     * and then calls notifyDataSetChanged on the matching adapter.
     */
    private MyGoodsAdapter adapter;
    private MyGoodsAdapter adapter2;
    /**
     * Each entry is a one-key map {"img": uploaded path}; joinimg reads that key when building the
     * request.
     */
    private List<Map<String, String>> goodsimagelist = new ArrayList<>();
    private List<Map<String, String>> goodsparticularslist = new ArrayList<>();
    /**
     * Session values read from the "user" preferences, empty strings if a key is missing, and sent
     * as they are with every request.
     */
    private String userId;
    private String verify;
    private String token;
    /**
     * Stays empty until a GoodsClassSelectedEvent arrives; the submit checks refuse to post while
     * it is empty.
     */
    private String classId = "";
    //上架商品是否需要审核,"1":需要
    private String check = "0";
    /**
     * Decimal fraction from the server, e.g. "0.5" for 50%; it stays "0" until getcheck succeeds,
     * so the fee label reads zero before then.
     */
    private String freeProportion = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy; without that pairing the bus would keep
        // delivering category events to a finished activity.
        EventBus.getDefault().register(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();

        adapter = new MyGoodsAdapter(AddGoodsActivity.this, goodsimagelist, "2");
        goodsImageList.setAdapter(adapter);
        adapter2 = new MyGoodsAdapter(AddGoodsActivity.this, goodsparticularslist, "2");
        goodsParticularsImageList.setAdapter(adapter2);

        // Only afterTextChanged acts: each edit of the sale price refreshes the service-fee label.
        etSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showfree();
            }
        });
        // Runs last so requestPostModel and the views are ready. The reply may arrive after the
        // user has typed a price, which is why showfree runs again there.
        getcheck();
    }

    private void getcheck() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("verify", verify);
        map.put("token", token);
        // Sends only the session values; a code other than 100 leaves check at "0" and
        // freeProportion at "0".
        requestPostModel.RequestPost(1, Url.GOODSADDCHECK, map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getInt("code") == 100) {
                        check = js.getString("check");
                        freeProportion = js.getString("freeProportion");
                        // Recomputes with the new proportion in case a price was typed before the
                        // reply arrived.
                        showfree();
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

    // 服务费 = 售价 × 服务费比例
    private void showfree() {
        // An empty or non-numeric sale price counts as 0. Example: price "20" and freeProportion
        // "0.5" give 20 × 0.5 = 10.0, passed as "10.0" to CommonUtil.erweixiaoshu and followed by
        // "(50.0%)", because 0.5 × 100 is joined as a double.
        double price;
        try {
            price = Double.parseDouble(etSalePrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        double proportion = Double.parseDouble(freeProportion);
        servicePrice.setText(CommonUtil.erweixiaoshu(price * proportion + "") + "(" + proportion * 100 + "%)");
    }

    //选择的分类,SortActivity(type "2")发出
    public void onEventMainThread(GoodsClassSelectedEvent event) {
        // EventBus's onEventMainThread convention delivers this on the main thread, so the
        // TextView can be set directly; a later selection overwrites the earlier id and name.
        goodsType.setText(event.getName());
        classId = event.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a URI. requestCode is final so the upload
        // callback can tell which list the image belongs to.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUploadUtil.upload(this, data.getData(), new ImageUploadUtil.OnUploadListener() {
                @Override
                public void onUpload(String path) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("img", path);
                    // Code 1 comes from the main-image button; any other code, here 2 from the
                    // detail button, goes to the detail list.
                    if (requestCode == 1) {
                        goodsimagelist.add(map);
                        adapter.notifyDataSetChanged();
                    } else {
                        goodsparticularslist.add(map);
                        adapter2.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 图片地址用逗号连接
    private String joinimg(List<Map<String, String>> list) {
        // Example: entries {"img":"a"} and {"img":"b"} give "a,b", and an empty list gives "". The
        // comma is added before every entry except the first, so there is no trailing separator.
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                paths.append(",");
            }
            paths.append(list.get(i).get("img"));
        }
        return paths.toString();
    }

    /**
     * Routes all five clickable views. iv_goods_list and iv_particulars_goods_list differ only in
     * the request code that later selects the target list.
     */
    @OnClick({R.id.iv_back, R.id.iv_goods_list, R.id.choose_goods_type, R.id.iv_particulars_goods_list, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_goods_list:
                ImageUploadUtil.pick(this, 1);
                break;
            case R.id.iv_particulars_goods_list:
                ImageUploadUtil.pick(this, 2);
                break;
            case R.id.choose_goods_type:
                // The category picked in SortActivity with type "2" comes back as the
                // GoodsClassSelectedEvent handled above, not as an activity result.
                Intent intent = new Intent(this, SortActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.sure:
                String name = etStoreName.getText().toString().trim();
                String goodsPrice = etJinhuoPrice.getText().toString().trim();
                String storePrice = etSalePrice.getText().toString().trim();
                String goodsCount = etStockNumber.getText().toString().trim();
                // Checks run in a fixed order and only the first failing one shows a toast; prices
                // and stock are only checked for emptiness, not parsed.
                if (name.equals("")) {
                    Toast.makeText(this, "商品名称不能为空！", Toast.LENGTH_SHORT).show();
                } else if (goodsimagelist.size() == 0) {
                    Toast.makeText(this, "请上传商品图片", Toast.LENGTH_SHORT).show();
                } else if (classId.equals("")) {
                    Toast.makeText(this, "请选择商品分类", Toast.LENGTH_SHORT).show();
                } else if (goodsPrice.equals("")) {
                    Toast.makeText(this, "进货价不能为空！", Toast.LENGTH_SHORT).show();
                } else if (storePrice.equals("")) {
                    Toast.makeText(this, "售价不能为空！", Toast.LENGTH_SHORT).show();
                } else if (goodsCount.equals("")) {
                    Toast.makeText(this, "库存数量不能为空！", Toast.LENGTH_SHORT).show();
                } else if (goodsparticularslist.size() == 0) {
                    Toast.makeText(this, "请上传商品详情图片", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    map.put("name", name);
                    // Main and detail images are sent as comma-joined path strings built by
                    // joinimg.
                    map.put("mainPaths", joinimg(goodsimagelist));
                    map.put("classId", classId);
                    map.put("goodsPrice", goodsPrice);
                    map.put("storePrice", storePrice);
                    map.put("goodsCount", goodsCount);
                    map.put("detailPath", joinimg(goodsparticularslist));
                    requestPostModel.RequestPost(2, Url.GOODSADD, map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                // Only code 100 counts as success. The toast text then depends on
                                // the check flag fetched earlier, and finish closes the form; any
                                // other code shows a failure toast and keeps the input.
                                if (js.getInt("code") == 100) {
                                    if (check.equals("1")) {
                                        Toast.makeText(AddGoodsActivity.this, "发布成功,等待审核", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(AddGoodsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    }
                                    finish();
                                } else {
                                    Toast.makeText(AddGoodsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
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
                break;
        }
    }
}
