/*
 * Shows one product's details in one of three modes chosen by the intent's "type" extra: "1" buys,
 * "2" exchanges for 月亮, and "3" places a 待发货 order. onResume reloads the login values, toggles
 * section visibility for the mode and fetches the detail asynchronously. The response fills the
 * views and the shared fields, such as exchangePrice, store data and favorite, that onViewClicked
 * later reads. The quantity dialogs spec and spec2 keep choose_number and specNumber in step for
 * the orders. Navigation geocodes the store address through AMap and opens a map on the first
 * match.
 */
package com.velrono.jb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.adapter.GoodsDateilAdapter;
import com.velrono.jb.adapter.ViewPagerAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.util.ResizableImageView;
import com.velrono.jb.view.CircleImageView;
import com.velrono.jb.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsActivity extends AppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.layout_goods_imgs)
    RelativeLayout layoutGoodsImgs;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.coupon)
    TextView coupon;
    @Bind(R.id.rl_buy_price)
    RelativeLayout rlBuyPrice;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.sc_price)
    TextView scPrice;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.spec_number)
    TextView specNumber;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.evaluation_tag)
    TextView evaluationTag;
    @Bind(R.id.evaluate_tag)
    RelativeLayout evaluateTag;
    @Bind(R.id.user_img)
    CircleImageView userImg;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.tv_pl)
    TextView tvPl;
    @Bind(R.id.evaluate_withimg)
    TextView evaluateWithimg;
    @Bind(R.id.pull_up)
    TextView pullUp;
    @Bind(R.id.exchange_image)
    ResizableImageView exchangeImage;
    @Bind(R.id.iv_goods_list)
    NoScrollGridView ivGoodsList;
    @Bind(R.id.pullsc)
    ScrollView pullsc;
    @Bind(R.id.service)
    LinearLayout service;
    @Bind(R.id.store)
    LinearLayout store;
    @Bind(R.id.collect)
    LinearLayout collect;
    @Bind(R.id.button_buy)
    TextView buttonBuy;
    @Bind(R.id.button_exchange)
    TextView buttonExchange;
    @Bind(R.id.button_order)
    TextView buttonOrder;
    @Bind(R.id.go_buy)
    RelativeLayout goBuy;
    @Bind(R.id.tv_exchange_price)
    TextView tvExchangePrice;
    @Bind(R.id.has_exchange)
    TextView hasExchange;
    @Bind(R.id.ll_pl_goods)
    LinearLayout llPlGoods;
    @Bind(R.id.exchange_goods)
    RelativeLayout exchangeGoods;
    @Bind(R.id.buy_goods)
    LinearLayout buyGoods;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.no_pinglun)
    RelativeLayout noPinglun;
    @Bind(R.id.has_pinglun)
    LinearLayout hasPinglun;
    @Bind(R.id.jinhuoprice)
    TextView jinhuoprice;
    @Bind(R.id.shou_price)
    TextView shouPrice;
    @Bind(R.id.ll_jinhuo)
    LinearLayout llJinhuo;
    @Bind(R.id.gsname)
    TextView gsname;
    @Bind(R.id.chat)
    Button chat;
    @Bind(R.id.go_dian)
    Button goDian;
    @Bind(R.id.store_mess)
    RelativeLayout storeMess;
    @Bind(R.id.xiadan)
    RelativeLayout xiadan;
    @Bind(R.id.ll_pull_up)
    RelativeLayout llPullUp;

    /**
     * Mode copied from the intent: "1", "2" or "3". onResume, getdata and onViewClicked all branch
     * on it.
     */
    private String type = "";
    /**
     * Goods id from the intent. It is sent in every detail request and passed on as goodsid to
     * OrderDetailsActivity.
     */
    private String id = "";
    /**
     * Quantity kept as text, starting at "1". The dialog buttons and the text watcher rewrite it,
     * and both order paths send it. It lives on between dialog openings and seeds the field each
     * time a dialog opens.
     */
    private String choose_number = "1";
    /**
     * Filled from storeId only by getdata. Until then, the store screens receive an empty string.
     */
    private String storeid = "";
    /**
     * Header image URLs for the ViewPager. It is cleared at the start of each fetch, so returning
     * to the screen does not append duplicates.
     */
    private List<String> touimglist = new ArrayList<>();
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * goods_name, goods_price and goods_photo are set only inside the quantity dialogs' responses.
     * They are forwarded to OrderDetailsActivity.
     */
    private String goods_name = "";
    private String goods_price = "";
    private String goods_photo = "";
    //电话
    private String callphone = "";
    //厂家详细地址
    private String xianaddress = "";
    //省
    private String shen = "";
    //市
    private String shi = "";
    //区
    private String qu = "";
    /**
     * userid, verify and token are reloaded from the "user" preferences on every resume. An empty
     * userid is treated as logged out by the collect, exchange and 待发货 handlers.
     */
    private String userid = "";
    private String verify = "";
    private String token="";
    /**
     * isFavorite from getdata, kept as text. The collect handler acts only on "0" or "1", so a tap
     * before the response arrives does nothing.
     */
    private String favorite="";
    /**
     * Unit price as text, null until a detail response sets it. rl2 refuses to open a dialog while
     * it is null, because both dialogs parse it at once.
     */
    private String exchangePrice;
    //月亮库存
    private String kuncun="0";
    //详情图片list
    private List<String> imglist = new ArrayList<>();
    private List<Map<String, String>> iv_list = new ArrayList<>();
    /**
     * Created fresh on each navigation tap. Its result arrives in onGeocodeSearched.
     */
    protected GeocodeSearch geocoderSearch;

    /**
     * Shared by every post in this class. Each call supplies its own listener, and every onError
     * body here is empty.
     */
    private RequestPostModelImpl requestPostModel;
    private GoodsDateilAdapter adapter;
    /**
     * Static handle to the latest instance, assigned in onCreate. Nothing in this class clears it.
     */
    public static GoodsDetailsActivity mlthis = null;

    /**
     * Only binds views and reads the extras. Loading is left to onResume, so it reruns whenever
     * the screen returns to the front, for example after LoginActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must follow setContentView, since the binder requires every id to be present in
        // the inflated layout.
        ButterKnife.bind(this);
        //详情节面，分为兑换和购买 ,待发货
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        requestPostModel=new RequestPostModelImpl();
        mlthis = this;

    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Re-read on every resume, so a login completed in LoginActivity, which several handlers
        // open when userid is empty, takes effect on return.
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token=sp.getString("token","");

        // Visibility is set before the request, so the right sections show while data loads. For
        // types "1" and "3", getdata later overrides llPullUp and the goods grid.
        if (type.equals("1")) {
            //详情节面，分为兑换和购买
            llJinhuo.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            tvExchangePrice.setVisibility(View.GONE);
            hasExchange.setVisibility(View.GONE);
            rlBuyPrice.setVisibility(View.VISIBLE);
            llPlGoods.setVisibility(View.GONE);
            exchangeGoods.setVisibility(View.GONE);
            buyGoods.setVisibility(View.VISIBLE);
            exchangeImage.setVisibility(View.GONE);
            storeMess.setVisibility(View.GONE);
            xiadan.setVisibility(View.GONE);
            llPullUp.setVisibility(View.GONE);

            // Buy mode uses the regular detail request, which also supplies the store phone, id
            // and address used by calling and navigation.
            getdata(id);
        } else if (type.equals("2")) {
            llJinhuo.setVisibility(View.GONE);
            rl2.setVisibility(View.VISIBLE);
            tvExchangePrice.setVisibility(View.VISIBLE);
            hasExchange.setVisibility(View.VISIBLE);
            rlBuyPrice.setVisibility(View.GONE);
            llPlGoods.setVisibility(View.GONE);
            exchangeGoods.setVisibility(View.VISIBLE);
            buyGoods.setVisibility(View.GONE);
            exchangeImage.setVisibility(View.VISIBLE);
            storeMess.setVisibility(View.GONE);
            xiadan.setVisibility(View.GONE);
            llPullUp.setVisibility(View.GONE);
            // Exchange mode uses the integral detail request. That request sets the price,
            // exchange count and images but no store fields, so callphone, storeid and the address
            // parts keep their earlier values (empty on first load).
            getduihuandata(id);

        } else if (type.equals("3")) {
            llJinhuo.setVisibility(View.VISIBLE);
            storeMess.setVisibility(View.GONE);
            rl2.setVisibility(View.VISIBLE);
            tvExchangePrice.setVisibility(View.GONE);
            hasExchange.setVisibility(View.GONE);
            rlBuyPrice.setVisibility(View.GONE);
            llPlGoods.setVisibility(View.GONE);
            exchangeGoods.setVisibility(View.GONE);
            buyGoods.setVisibility(View.GONE);
            exchangeImage.setVisibility(View.GONE);
            xiadan.setVisibility(View.VISIBLE);
            llPullUp.setVisibility(View.GONE);
            // 待发货 mode shares getdata with buy mode. getdata hides the goods grid and llPullUp
            // when type is "3".
            getdata(id);

        }

    }

    /**
     * Fetches the exchange-mode detail and fills the views when code is "100". Any other code
     * leaves the screen as it was.
     */
    private void getduihuandata(String id) {
        imglist.clear();
        touimglist.clear();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        requestPostModel.RequestPost(1, "http://www.shop.example/app/integral_goods_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getString("code").equals("100")){
                        goodsName.setText(jsonObject.getString("name"));
                        // The price is shown with the 月亮 suffix but stored raw. For example, "30"
                        // displays as "30月亮" and exchangePrice holds "30" for the dialogs'
                        // arithmetic.
                        tvExchangePrice.setText(jsonObject.getString("price")+"月亮");
                        exchangePrice=jsonObject.getString("price");
                        hasExchange.setText("已兑换"+jsonObject.getString("igExchangeCount")+"件");
                        //设置头部图片
                        if(jsonObject.getString("mainPaths").contains(",")){
                            String [] touimg=jsonObject.getString("mainPaths").split(",");
                            for (int i=0;i<touimg.length;i++){
                                touimglist.add(touimg[i]);
                            }
                        }else{
                            touimglist.add(jsonObject.getString("mainPaths"));
                        }


                        // A new adapter is built on each fetch instead of notifying the old one,
                        // so the pager shows the freshly cleared and refilled list.
                        mViewPagerAdapter = new ViewPagerAdapter(GoodsDetailsActivity.this,touimglist);
                        viewpager.setAdapter(mViewPagerAdapter);

                        if(jsonObject.getString("detailPath").contains(",")){
                            String [] detailimg=jsonObject.getString("detailPath").split(",");
                            for (int i=0;i<detailimg.length;i++){
                                Glide.with(GoodsDetailsActivity.this).load(detailimg[i]).into(exchangeImage);
                            }
                        }else{
                            Glide.with(GoodsDetailsActivity.this).load(jsonObject.getString("detailPath")).into(exchangeImage);
                        }
                        adapter = new GoodsDateilAdapter(GoodsDetailsActivity.this, imglist);
                        ivGoodsList.setAdapter(adapter);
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
     * Fetches the regular detail, including the user id so the response can report isFavorite for
     * this user. Success here is the string "true", unlike the exchange endpoint's "100".
     */
    private void getdata(String id) {
        imglist.clear();
        touimglist.clear();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", userid);
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {

                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getString("code").equals("true")){
                        goodsName.setText(jsonObject.getString("name"));
                        price.setText(jsonObject.getString("storePrice"));
                        // jinhuoprice shows goodsPrice and shouPrice shows storePrice, both with a
                        // ¥ prefix, while price shows storePrice bare. exchangePrice receives
                        // storePrice for the quantity dialog.
                        jinhuoprice.setText("¥"+jsonObject.getString("goodsPrice"));
                        exchangePrice=jsonObject.getString("storePrice");
                        shouPrice.setText("¥"+jsonObject.getString("storePrice"));
                        coupon.setText("送"+jsonObject.getString("totalStars")+"颗星星");
                        gsname.setText(jsonObject.getString("storeName"));
                        storeid=jsonObject.getString("storeId");
                        callphone=jsonObject.getString("storePhone");
                        // Appends 省 only when it is missing, so the geocode query reads province,
                        // city, area, street. For example, "X" becomes "X省" while "X省" stays as it
                        // is.
                        if(jsonObject.getString("areaProvince").contains("省")){
                            shen=jsonObject.getString("areaProvince");
                        }else
                            shen=jsonObject.getString("areaProvince")+"省";
                        qu=jsonObject.getString("area");
                        xianaddress=jsonObject.getString("address");
                        shi=jsonObject.getString("areaCity");
                        favorite=jsonObject.getString("isFavorite");
                        //评论
                        if(jsonObject.getJSONArray("evaluateList").length()==0){
                            noPinglun.setVisibility(View.VISIBLE);
                            hasPinglun.setVisibility(View.GONE);
                        }else{
                            // Only the first evaluation is shown: its photo, user name and text.
                            JSONObject js=jsonObject.getJSONArray("evaluateList").getJSONObject(0);
                            Glide.with(GoodsDetailsActivity.this).load(js.getString("photo")).into(userImg);
                            userPhone.setText(js.getString("userName"));
                            tvPl.setText(js.getString("info"));
                        }
                        // isFavorite is read as an int for the icon but kept as text in favorite.
                        // Values other than 0 or 1 leave the icon unchanged.
                        if(jsonObject.getInt("isFavorite")==0){
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.collect),null,null);
                        }else if(jsonObject.getInt("isFavorite")==1){
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.scok),null,null);
                        }
                        //设置头部图片
                        if(jsonObject.getString("mainPaths").contains(",")){
                            String [] touimg=jsonObject.getString("mainPaths").split(",");
                            for (int i=0;i<touimg.length;i++){
                                touimglist.add(touimg[i]);
                            }
                        }else{
                            touimglist.add(jsonObject.getString("mainPaths"));
                        }


                        mViewPagerAdapter = new ViewPagerAdapter(GoodsDetailsActivity.this,touimglist);
                        viewpager.setAdapter(mViewPagerAdapter);


                        // Overrides the GONE set in onResume. The goods grid and llPullUp appear
                        // in buy mode and stay hidden in 待发货 mode.
                        if(type.equals("3")){
                            ivGoodsList.setVisibility(View.GONE);
                            llPullUp.setVisibility(View.GONE);
                        }else {
                            ivGoodsList.setVisibility(View.VISIBLE);
                            llPullUp.setVisibility(View.VISIBLE);
                        }


                        // detailPath follows the same comma rule as mainPaths and fills imglist
                        // for the grid adapter.
                        if(jsonObject.getString("detailPath").contains(",")){
                            String [] detailimg=jsonObject.getString("detailPath").split(",");
                            for (int i=0;i<detailimg.length;i++){
                                imglist.add(detailimg[i]);
                            }
                        }else{
                            imglist.add(jsonObject.getString("detailPath"));
                        }

                    }
                    // These two lines sit outside the code check. The grid is therefore reset for
                    // any parseable response, with an empty list when code is not "true".
                    adapter = new GoodsDateilAdapter(GoodsDetailsActivity.this, imglist);
                    ivGoodsList.setAdapter(adapter);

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
     * Single handler for every bound click. It relies on fields filled by the detail responses, so
     * taps before data arrives see empty strings or a null price.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.rl2, R.id.evaluate_withimg, R.id.chat, R.id.go_dian,
            R.id.exchange_goods, R.id.xiadan, R.id.service, R.id.store, R.id.collect, R.id.go_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl2://规格
                // Both dialogs parse exchangePrice immediately, so neither can open before a
                // detail response has set it.
                if (exchangePrice == null) break;// 详情还没返回
                // 待发货 mode opens spec2 with 2. Exchange mode, the other one that shows rl2, opens
                // spec with 1.
                if(type.equals("3")){
                    spec2(2);
                }else
                spec(1);

                break;
            case R.id.chat://电话
                //打电话
                if (callphone.trim().length() != 0) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + callphone));
                    startActivity(phoneIntent);
                } else {
                    Toast.makeText(this, "号码有误", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.go_dian://店面信息
                Intent intent = new Intent(this, StoreDetailsActivity.class);
                intent.putExtra("storeid", storeid);
                startActivity(intent);
                break;
            case R.id.exchange_goods://兑换去下单
                if(userid.equals("")){
                    Intent intent3=new Intent(this,LoginActivity.class);
                    startActivity(intent3);
                }else{
                    // Only the quantity dialog's buttons and confirm fill specNumber, so an empty
                    // value means no quantity was set there. That dialog's request is also what
                    // fills the goods_* fields sent below.
                    if(specNumber.getText().toString().trim().equals("")){
                        Toast.makeText(this,"请先选择规格",Toast.LENGTH_SHORT).show();
                    }else{

                        Intent intent1=new Intent(this,OrderDetailsActivity.class);
                        intent1.putExtra("name",goods_name);
                        intent1.putExtra("price",goods_price);
                        intent1.putExtra("photo",goods_photo);
                        intent1.putExtra("goodsid",id);
                        intent1.putExtra("number",choose_number);
                        startActivity(intent1);
                    }
                }

                break;
            case R.id.xiadan://待发货下单
                // The 待发货 order requires login and a quantity other than "0". It then posts the
                // credentials, goods id and choose_number.
                if(!userid.equals("")){
                    if(!choose_number.equals("0")){

                        Map<String,String> map1=new HashMap<>();
                        map1.put("userId",userid);
                        map1.put("goodsId",id);
                        map1.put("verify",verify);
                        map1.put("token",token);
                        map1.put("number",choose_number);
                        requestPostModel.RequestPost(3, "https://www.shop.example/app/seller/add_order_jh.htm", map1, new OnRequestListener() {
                            @Override
                            public void onSuccess(int id, String result) {
                                try {
                                    JSONObject  jsonObject=new JSONObject(result);
                                    // Code 100 opens the confirmation dialog. Codes -100 to -500
                                    // show user, goods, order, 月亮 balance and stock errors in that
                                    // order, and any other code shows nothing.
                                    int code=jsonObject.getInt("code");
                                    if(code==100){
                                       showdialog();
                                    }else if(code==-100){
                                        Toast.makeText(GoodsDetailsActivity.this,"下单用户异常",Toast.LENGTH_SHORT).show();
                                    }else if(code==-200){
                                        Toast.makeText(GoodsDetailsActivity.this,"下单商品异常",Toast.LENGTH_SHORT).show();
                                    }else if(code==-300){
                                        Toast.makeText(GoodsDetailsActivity.this,"下单异常",Toast.LENGTH_SHORT).show();
                                    }else if(code==-400){
                                        Toast.makeText(GoodsDetailsActivity.this,"月亮数量不足",Toast.LENGTH_SHORT).show();
                                    }else if(code==-500){
                                        Toast.makeText(GoodsDetailsActivity.this,"商品库存不足",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int id, String error) {

                            }
                        });
                    }else{
                        Toast.makeText(this,"选择数量",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Reuses the intent local declared in the go_dian case. This is legal because
                    // the whole switch body is one scope.
                    intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.service://电话
                // Unlike chat, a blank number here is ignored without a message.
                if (callphone.trim().length() != 0) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + callphone));
                    startActivity(phoneIntent);
                }
                break;
            case R.id.store://店面
                Intent storeIntent = new Intent(this, StoreDetailsActivity.class);
                storeIntent.putExtra("storeid", storeid);
                startActivity(storeIntent);
                break;
            case R.id.collect://收藏
                if(userid.equals("")){

                    intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{

                    // favorite holds "1" or "0" once getdata has answered. The empty initial value
                    // matches neither branch, so nothing is sent.
                    if(favorite.equals("1")){
                        Toast.makeText(this,"已收藏",Toast.LENGTH_LONG).show();
                    }else if(favorite.equals("0")){
                        Map<String,String> map1=new HashMap<>();
                        map1.put("userId",userid);
                        map1.put("verify",verify);
                        map1.put("token",token);
                        map1.put("id",id);
                        requestPostModel.RequestPost(5, "https://www.shop.example/app/buyer/add_goods_favorite.htm", map1, new OnRequestListener() {
                            @Override
                            public void onSuccess(int id, String result) {

                                try {
                                    JSONObject jsonObject=new JSONObject(result);
                                    // ret 0 means added, and any other ret is reported as already
                                    // collected. On success both the flag and the icon switch, so
                                    // a second tap only shows the toast.
                                    if(jsonObject.getInt("ret")==0){
                                        Toast.makeText(GoodsDetailsActivity.this,"收藏成功",Toast.LENGTH_LONG).show();
                                        favorite="1";
                                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.scok),null,null);
                                    }else{
                                        Toast.makeText(GoodsDetailsActivity.this,"已收藏",Toast.LENGTH_LONG).show();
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
                break;
            case R.id.go_buy://导航
                // Geocoding is asynchronous, with the activity as listener. The result arrives in
                // onGeocodeSearched, not here.
                geocoderSearch = new GeocodeSearch(this);
                // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
                GeocodeQuery query = new GeocodeQuery(shen + shi + qu+xianaddress, shi);
                geocoderSearch.setOnGeocodeSearchListener(this);
                geocoderSearch.getFromLocationNameAsyn(query);
                break;
        }
    }

    /**
     * Confirmation after a successful 待发货 order. The sure button calls the store phone, and both
     * buttons dismiss the dialog.
     */
    private void showdialog() {
        final AlertDialog dlg = new AlertDialog.Builder(GoodsDetailsActivity.this).create();
        dlg.show();
        // The content is replaced after show() because AlertDialog installs its own layout when
        // first shown. If set earlier, buy_dialog would be overwritten.
        Window window = dlg.getWindow();
        //设置窗口的内容页面,buy_dialog.xml文件中定义view内容
        window.setContentView(R.layout.buy_dialog);
        Button close = (Button) window.findViewById(R.id.close);
        Button sure = (Button) window.findViewById(R.id.sure);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打电话
                if (callphone.trim().length() != 0) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + callphone));
                    startActivity(phoneIntent);
                } else {
                    Toast.makeText(GoodsDetailsActivity.this, "号码有误", Toast.LENGTH_LONG).show();
                }
                // Dismissal follows the call attempt whether or not a number was present.
                dlg.dismiss();
            }
        });

    }

    /**
     * Quantity dialog for 待发货 mode, priced with exchangePrice as a double. It reloads the name,
     * storePrice and first header image into the goods_* fields, and every quantity change updates
     * choose_number and the total.
     */
    private void spec2(final int type) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_spec, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        //一定要设置这句，否则下边和左右有空隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度铺满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        final ImageView iv_edit_goods_img = (ImageView) view.findViewById(R.id.iv_edit_goods_img);
        final TextView tv_edit_goodsname = (TextView) view.findViewById(R.id.tv_edit_goodsname);
        final TextView tv_edit_kucun = (TextView) view.findViewById(R.id.tv_edit_kucun);
        ImageButton btn_dialog_goods_add = (ImageButton) view.findViewById(R.id.btn_dialog_goods_add);
        ImageButton btn_dialog_goods_delease = (ImageButton) view.findViewById(R.id.btn_dialog_goods_delease);
        final EditText et_dialog_goods_num = (EditText) view.findViewById(R.id.et_dialog_goods_num);
        final TextView edti_price = (TextView) view.findViewById(R.id.edti_price);
        Button edit_sure_buy = (Button) view.findViewById(R.id.edit_sure_buy);
        // The field is seeded before the TextWatcher is attached, so this setText triggers no
        // recalculation. The cursor is then placed at the end.
        et_dialog_goods_num.setText(choose_number);
        et_dialog_goods_num.setSelection(choose_number.length());
        // Initial total is price × quantity as doubles. For example, "12.5" and "2" give " 25.0",
        // and the leading space is part of the displayed text.
        edti_price.setText(" " + Double.parseDouble(exchangePrice) * Double.parseDouble(et_dialog_goods_num.getText().toString().trim()));
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // No userId is sent here, unlike getdata. Only name, storePrice and the first mainPaths
        // entry are used.
        requestPostModel.RequestPost(1, "http://www.shop.example/app/goods_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("true")) {
                        tv_edit_goodsname.setText(jsonObject.getString("name"));
                        goods_name = jsonObject.getString("name");
                        goods_price = jsonObject.getString("storePrice");

                        if (jsonObject.getString("mainPaths").contains(",")) {
                            String[] touimg = jsonObject.getString("mainPaths").split(",");
                            goods_photo = touimg[0];
                            Glide.with(GoodsDetailsActivity.this).load(touimg[0]).into(iv_edit_goods_img);
                        } else {
                            goods_photo = jsonObject.getString("mainPaths");
                            Glide.with(GoodsDetailsActivity.this).load(jsonObject.getString("mainPaths")).into(iv_edit_goods_img);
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

        btn_dialog_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(GoodsDetailsActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    // This setText also fires the TextWatcher below, which recomputes
                    // choose_number and the total to the same values. For example, 3 becomes 4,
                    // and a "12.5" price shows " 50.0".
                    et_dialog_goods_num.setText(Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) + 1 + "");
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    specNumber.setText(choose_number + "件");

                    edti_price.setText(" " + Double.parseDouble(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                }
            }
        });

        btn_dialog_goods_delease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(GoodsDetailsActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    // The lower bound is 1. At 1 only a toast appears, so this button never takes
                    // the count to 0, although typing can.
                    if (Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) > 1) {
                        et_dialog_goods_num.setText(Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) - 1 + "");
                        edti_price.setText(" " + Double.parseDouble(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                        choose_number = et_dialog_goods_num.getText().toString().trim();
                        specNumber.setText(choose_number + "件");
                    } else {
                        Toast.makeText(GoodsDetailsActivity.this, "数量不能小于1", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        et_dialog_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves choose_number at its last value. Typed text updates
                // choose_number and the total but not specNumber, which only the buttons and
                // confirm write.
                if (!s.toString().equals("")) {
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    edti_price.setText(" " + Double.parseDouble(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                }
            }
        });

        edit_sure_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 2, as passed from rl2, confirm only validates the typed text and writes
                // specNumber. The order itself is placed by the xiadan button.
                if (type == 2) {//待发货
                    if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodsDetailsActivity.this, "请设置数量", Toast.LENGTH_SHORT).show();
                    } else {
                        if (et_dialog_goods_num.getText().toString().trim().equals("0")) {
                            Toast.makeText(GoodsDetailsActivity.this, "输入数量不能为0", Toast.LENGTH_SHORT).show();
                        } else {
                            specNumber.setText(choose_number + "件");
                            dialog.dismiss();
                        }
                    }

                } else {
                    Intent intent1 = new Intent(GoodsDetailsActivity.this, OrderDetailsActivity.class);
                    intent1.putExtra("name", goods_name);
                    intent1.putExtra("price", goods_price);
                    intent1.putExtra("photo", goods_photo);
                    intent1.putExtra("goodsid", id);
                    intent1.putExtra("number", et_dialog_goods_num.getText().toString().trim());
                    startActivity(intent1);
                    dialog.dismiss();
                }
            }

        });
        // Shown last, after all listeners are attached. The detail request above may still be in
        // flight, so the name and image can fill in after the dialog appears.
        dialog.show();

    }

    /**
     * Quantity dialog for exchange mode. It reloads the integral detail into the goods_* fields
     * and stores igGoodsCount in kuncun, which is both displayed and checked on confirm. Its
     * totals after the first use integer arithmetic on exchangePrice.
     */
    private void spec(final int type) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_spec, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        //一定要设置这句，否则下边和左右有空隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度铺满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        final ImageView iv_edit_goods_img = (ImageView) view.findViewById(R.id.iv_edit_goods_img);
        final TextView tv_edit_goodsname = (TextView) view.findViewById(R.id.tv_edit_goodsname);
        final TextView tv_edit_kucun = (TextView) view.findViewById(R.id.tv_edit_kucun);
        ImageButton btn_dialog_goods_add = (ImageButton) view.findViewById(R.id.btn_dialog_goods_add);
        ImageButton btn_dialog_goods_delease = (ImageButton) view.findViewById(R.id.btn_dialog_goods_delease);
        final EditText et_dialog_goods_num = (EditText) view.findViewById(R.id.et_dialog_goods_num);
        final TextView edti_price = (TextView) view.findViewById(R.id.edti_price);
        Button edit_sure_buy = (Button) view.findViewById(R.id.edit_sure_buy);
        et_dialog_goods_num.setText(choose_number);
        et_dialog_goods_num.setSelection(choose_number.length());
        // The initial total still uses doubles, so "30" × "1" shows " 30.0". The buttons and
        // watcher below use ints and show " 30".
        edti_price.setText(" " + Double.parseDouble(exchangePrice) * Double.parseDouble(et_dialog_goods_num.getText().toString().trim()));

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        requestPostModel.RequestPost(1, "http://www.shop.example/app/integral_goods_detail.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("100")) {
                        tv_edit_goodsname.setText(jsonObject.getString("name"));
                        goods_name = jsonObject.getString("name");
                        goods_price = jsonObject.getString("price");
                        tv_edit_kucun.setText(jsonObject.getString("igGoodsCount"));
                        // Until this response arrives, kuncun stays "0".
                        kuncun=jsonObject.getString("igGoodsCount");
                        if (jsonObject.getString("mainPaths").contains(",")) {
                            String[] touimg = jsonObject.getString("mainPaths").split(",");
                            goods_photo = touimg[0];
                            Glide.with(GoodsDetailsActivity.this).load(touimg[0]).into(iv_edit_goods_img);
                        } else {
                            goods_photo = jsonObject.getString("mainPaths");
                            Glide.with(GoodsDetailsActivity.this).load(jsonObject.getString("mainPaths")).into(iv_edit_goods_img);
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

        btn_dialog_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(GoodsDetailsActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    et_dialog_goods_num.setText(Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) + 1 + "");
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    specNumber.setText(choose_number + "件");

                    // Integer total. For example, price "30" and quantity 3 show " 90".
                    edti_price.setText(" " + Integer.parseInt(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                }
            }
        });

        btn_dialog_goods_delease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                    Toast.makeText(GoodsDetailsActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
                } else {
                    if (Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) > 1) {
                        et_dialog_goods_num.setText(Integer.parseInt(et_dialog_goods_num.getText().toString().trim()) - 1 + "");
                        edti_price.setText(" " + Integer.parseInt(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                        choose_number = et_dialog_goods_num.getText().toString().trim();
                        specNumber.setText(choose_number + "件");
                    } else {
                        Toast.makeText(GoodsDetailsActivity.this, "数量不能小于1", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        et_dialog_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    choose_number = et_dialog_goods_num.getText().toString().trim();
                    // Runs on every text change, including those made by the add and decrease
                    // buttons. The displayed total therefore always follows the field's current
                    // number.
                    edti_price.setText(" " + Integer.parseInt(exchangePrice) * Integer.parseInt(et_dialog_goods_num.getText().toString().trim()));
                }
            }
        });

        edit_sure_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {//兑换

                    // Stock is checked first, against choose_number. For example, "5" with kuncun
                    // "3" shows the stock toast, and while kuncun is still "0" any quantity of 1
                    // or more is refused.
                    if((Double.parseDouble(choose_number)>Double.parseDouble(kuncun))){
                        Toast.makeText(GoodsDetailsActivity.this,"库存不足",Toast.LENGTH_SHORT).show();
                    }else {
                        // The empty and "0" checks read the field text, while the stock check
                        // above read choose_number. An empty field still passes the stock check
                        // with the last non-empty value.
                        if (et_dialog_goods_num.getText().toString().trim().equals("")) {
                            Toast.makeText(GoodsDetailsActivity.this, "请设置数量", Toast.LENGTH_SHORT).show();
                        } else {
                            if (et_dialog_goods_num.getText().toString().trim().equals("0")) {
                                Toast.makeText(GoodsDetailsActivity.this, "输入数量不能为0", Toast.LENGTH_SHORT).show();
                            } else {
                                // Writing specNumber is what lets the exchange_goods handler
                                // proceed to OrderDetailsActivity.
                                specNumber.setText(choose_number + "件");
                                dialog.dismiss();
                            }
                        }
                    }
                } else {
                    Intent intent1 = new Intent(GoodsDetailsActivity.this, OrderDetailsActivity.class);
                    intent1.putExtra("name", goods_name);
                    intent1.putExtra("price", goods_price);
                    intent1.putExtra("photo", goods_photo);
                    intent1.putExtra("goodsid", id);
                    intent1.putExtra("number", et_dialog_goods_num.getText().toString().trim());
                    startActivity(intent1);
                    dialog.dismiss();
                }
            }

        });
        dialog.show();
    }


    /**
     * Required by the listener interface. Only forward geocoding is requested in this class, so it
     * does nothing.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        // Navigation happens only on a success code with at least one match. Success with no
        // matches does nothing, and any other code shows the address-error toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // The first match is taken as the store location. Its latitude and longitude are
                // passed to GpsMapActivity as double extras named lat and lon.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                Intent intent1 = new Intent(GoodsDetailsActivity.this, GpsMapActivity.class);
                intent1.putExtra("lat", address.getLatLonPoint().getLatitude());
                intent1.putExtra("lon", address.getLatLonPoint().getLongitude());
                startActivity(intent1);
            }

        } else {
            Toast.makeText(this, "商家地址有误,请联系商家", Toast.LENGTH_SHORT).show();
        }

    }

}
