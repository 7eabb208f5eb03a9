/*
 * Shows the user's personal page in buyer or seller mode and routes taps on it to other screens.
 * onResume reads the stored login from the "user" preferences. With an id present, it lays out the
 * panel for the mode held in the static flag and fetches that mode's summary through getinit or
 * getmaiinit. Their POST callbacks fill the text views and copy values into public static fields
 * and preferences, or they wipe the stored login when the server reports a verification error.
 * onViewClicked switches on the view id, gating most actions on a non-empty userId and some on the
 * cached status and storeStatus strings.
 */
package com.velrono.jb.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.activity.Acer_ListActivity;
import com.velrono.jb.activity.BaoDanActivity;
import com.velrono.jb.activity.BaoDanOrderActivity;
import com.velrono.jb.activity.LoginActivity;
import com.velrono.jb.activity.MaiUserMessageActivity;
import com.velrono.jb.activity.MyCollectActivity;
import com.velrono.jb.activity.MyEvaluateActivity;
import com.velrono.jb.activity.MyGoodsActivity;
import com.velrono.jb.activity.MyMoonActivity;
import com.velrono.jb.activity.MyYuanBaoActivity;
import com.velrono.jb.activity.OrderActivity;
import com.velrono.jb.activity.SettingActivity;
import com.velrono.jb.activity.StockActivity;
import com.velrono.jb.activity.StoreDetailsActivity;
import com.velrono.jb.activity.StoreInformationActivity;
import com.velrono.jb.activity.UserMassageActivity;
import com.velrono.jb.activity.WithdrawalActivity;
import com.velrono.jb.activity.YaoQingActivity;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class PersonFragment extends Fragment { @Bind(R.id.user_img)
    CircleImageView userImg;
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView. They are usable only between those calls, and a read
     * after onDestroyView gets null. They have no access modifier because the binder class in this
     * package writes them directly.
     */
    @Bind(R.id.go_login)
    RelativeLayout goLogin;
    @Bind(R.id.buyer_img)
    CircleImageView buyerImg;
    @Bind(R.id.buyer_setting)
    ImageView buyerSetting;
    @Bind(R.id.change)
    ImageView change;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.buyer_name)
    TextView buyerName;
    @Bind(R.id.buyer_sign)
    TextView buyerSign;
    @Bind(R.id.tv_get_yuanbao)
    TextView tvGetYuanbao;
    @Bind(R.id.get_yuanbao)
    LinearLayout getYuanbao;
    @Bind(R.id.tv_huigou_yuanbao)
    TextView tvHuigouYuanbao;
    @Bind(R.id.ll_huigou_yuanbao)
    LinearLayout llHuigouYuanbao;
    @Bind(R.id.tv_my_moon)
    TextView tvMyMoon;
    @Bind(R.id.ll_my_moon)
    LinearLayout llMyMoon;
    @Bind(R.id.is_buyer)
    LinearLayout isBuyer;
    @Bind(R.id.iv_daifa)
    ImageView ivDaifa;
    @Bind(R.id.tv_daifa)
    TextView tvDaifa;
    @Bind(R.id.ll_daifa)
    LinearLayout llDaifa;
    @Bind(R.id.iv_daishou)
    ImageView ivDaishou;
    @Bind(R.id.tv_daishou)
    TextView tvDaishou;
    @Bind(R.id.ll_daishou)
    LinearLayout llDaishou;
    @Bind(R.id.iv_buyer_pingjia)
    ImageView ivBuyerPingjia;
    @Bind(R.id.tv_buyer_pingjia)
    TextView tvBuyerPingjia;
    @Bind(R.id.ll_buyer_pingjia)
    LinearLayout llBuyerPingjia;
    @Bind(R.id.iv_dismiss)
    ImageView ivDismiss;
    @Bind(R.id.tv_dismiss)
    TextView tvDismiss;
    @Bind(R.id.ll_dismiss)
    LinearLayout llDismiss;
    @Bind(R.id.ll_buy_order)
    LinearLayout llBuyOrder;
    @Bind(R.id.baodan)
    Button baodan;
    @Bind(R.id.iv_pingjia)
    ImageView ivPingjia;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.ll_jiesuan)
    LinearLayout llJiesuan;
    @Bind(R.id.iv_chushen)
    ImageView ivChushen;
    @Bind(R.id.tv_chushen)
    TextView tvChushen;
    @Bind(R.id.ll_chushen)
    LinearLayout llChushen;
    @Bind(R.id.iv_fushen)
    ImageView ivFushen;
    @Bind(R.id.tv_fushen)
    TextView tvFushen;
    @Bind(R.id.ll_fushen)
    LinearLayout llFushen;
    @Bind(R.id.iv_die)
    ImageView ivDie;
    @Bind(R.id.tv_die)
    TextView tvDie;
    @Bind(R.id.ll_die)
    LinearLayout llDie;
    @Bind(R.id.ll_mai_order)
    LinearLayout llMaiOrder;
    @Bind(R.id.icon01)
    ImageView icon01;
    @Bind(R.id.message)
    RelativeLayout message;
    @Bind(R.id.icon02)
    ImageView icon02;
    @Bind(R.id.moon)
    RelativeLayout moon;
    @Bind(R.id.icon03)
    ImageView icon03;
    @Bind(R.id.yuanbao)
    RelativeLayout yuanbao;
    @Bind(R.id.icon04)
    ImageView icon04;
    @Bind(R.id.huigou)
    RelativeLayout huigou;
    @Bind(R.id.icon05)
    ImageView icon05;
    @Bind(R.id.recommend)
    RelativeLayout recommend;
    @Bind(R.id.icon06)
    ImageView icon06;
    @Bind(R.id.my_collect)
    RelativeLayout myCollect;
    @Bind(R.id.icon08)
    ImageView icon08;
    @Bind(R.id.rl_jinhuo)
    RelativeLayout rlJinhuo;
    @Bind(R.id.icon09)
    ImageView icon09;
    @Bind(R.id.guanli_goods)
    RelativeLayout guanliGoods;
    @Bind(R.id.icon10)
    ImageView icon10;
    @Bind(R.id.guanli_store)
    RelativeLayout guanliStore;
    @Bind(R.id.icon11)
    ImageView icon11;
    @Bind(R.id.my_pinglun)
    RelativeLayout myPinglun;
    @Bind(R.id.icon12)
    ImageView icon12;
    @Bind(R.id.change_mai)
    RelativeLayout changeMai;
    @Bind(R.id.buy_order_more)
    TextView buyOrderMore;
    @Bind(R.id.mai_order_more)
    TextView maiOrderMore;
    @Bind(R.id.rl_buyer)
    RelativeLayout rlBuyer;
    @Bind(R.id.join_us)
    RelativeLayout joinUs;
    @Bind(R.id.buy_baodan)
    RelativeLayout buyBaodan;
    @Bind(R.id.icon13)
    ImageView icon13;
    @Bind(R.id.icon18)
    ImageView icon18;
    @Bind(R.id.setting2)
    RelativeLayout setting2;
    @Bind(R.id.kefu)
    RelativeLayout kefu;
    /**
     * Root of the inflated layout, kept so onCreateView can return it. The request callbacks check
     * the fragment's getView() instead of this field.
     */
    private View view;
    /**
     * Current mode: true shows the buyer panel, false the seller panel. Because it is static, it
     * survives this fragment being recreated and is shared by every instance. The change click
     * flips it, and Login_out resets it to true.
     */
    public static boolean flag = true;
    private RequestPostModelImpl requestPostModel;
    /**
     * Shared copies of values from the last successful summary reply. Being public static, they
     * keep their last value after a logout, except where code below resets them: nickname is
     * cleared when verification fails.
     */
    public static String nickname = "";
    public static String happy_tree = "";
    public static String moonnum = "";
    public static String yuanbaonum = "";
    public static String allyuanbao = "";
    public static String happy_seed = "";
    public static String shixiao_happy_tree = "";
    /**
     * Holds the buyer reply's isOpen value and drives the mode switch and the store shortcuts. It
     * is "" until the first successful buyer reply, and "" matches none of the branches that
     * compare it, so a change click before then does nothing.
     */
    public static String status = "";
    /**
     * Set to "0" after a buyer reply and "1" after a seller reply. It is passed as a String extra
     * named type or usertype to several screens, and Login_out resets it to "0".
     */
    public static String usertype = "0";
    /**
     * Store id from the buyer reply. guanliStore refuses when it is "0" and otherwise passes it to
     * StoreDetailsActivity.
     */
    private String storeid = "";
    /**
     * Login credentials copied from preferences on every onResume. They are sent with each
     * request, and userId equal to "" is the logged-out test used throughout onViewClicked.
     */
    private String userId;
    private String verify;
    private String token;
    private String userName;
    /**
     * Store state from the seller reply. "0" lets baodan, guanliGoods and guanliStore proceed,
     * while "1", "2" and "3" show frozen, pending-review and rejected toasts. A buyer reply forces
     * it to "0".
     */
    private String storeStatus = "";

    /**
     * The layout is inflated with attachToRoot false because the fragment framework adds the
     * returned view to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_person, container, false);
        // Must run right after inflation: every bound field is null until this call, and onResume
        // dereferences them.
        ButterKnife.bind(this, view);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check. It
        // asks for dark status-bar icons, and LAYOUT_FULLSCREEN lets content draw beneath the bar.
        // These flags change the host activity's window, not just this fragment's views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A new request model is created for each created view. Both summary requests use it, and
        // the join_us dialog reuses it for its own request.
        requestPostModel = new RequestPostModelImpl();
        return view;
    }

    /**
     * Runs each time the page returns to the foreground, so a login or logout done in another
     * screen is picked up here. Each resume while logged in issues a fresh summary request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every getString uses "" as its default, so a missing key and a logged-out state look the
        // same to the checks below.
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        userName = sp.getString("userName", "");
        // Logged-out layout: the buyer order panel, buyBaodan, settings and favourites rows are
        // visible, seller rows are hidden and balance texts are blanked. No request is made in
        // this case.
        if (userId.equals("")) {
            isBuyer.setVisibility(View.GONE);
            goLogin.setVisibility(View.VISIBLE);
            llMaiOrder.setVisibility(View.GONE);
            llBuyOrder.setVisibility(View.VISIBLE);
            changeMai.setVisibility(View.GONE);
            joinUs.setVisibility(View.GONE);
            guanliGoods.setVisibility(View.GONE);
            guanliStore.setVisibility(View.GONE);
            rlJinhuo.setVisibility(View.GONE);
            myPinglun.setVisibility(View.GONE);
            buyBaodan.setVisibility(View.VISIBLE);
            setting2.setVisibility(View.VISIBLE);
            myCollect.setVisibility(View.VISIBLE);
            buyerSign.setText("");
            tvGetYuanbao.setText("");
            tvHuigouYuanbao.setText("");
            tvMyMoon.setText("");
        } else {
            isBuyer.setVisibility(View.VISIBLE);
            goLogin.setVisibility(View.GONE);
            // flag picks the mode. Both branches set the same group of rows, so adding a row means
            // updating both branches here, the change click, Login_out and the
            // verification-failure branches.
            if (flag) {
                // Buyer branch: joinUs is made visible now, and getinit hides it again if the
                // reply says agent is "1".
                rlBuyer.setBackgroundResource(R.mipmap.bg_buyer);
                llMaiOrder.setVisibility(View.GONE);
                llBuyOrder.setVisibility(View.VISIBLE);
                changeMai.setVisibility(View.VISIBLE);
                joinUs.setVisibility(View.VISIBLE);
                guanliGoods.setVisibility(View.GONE);
                guanliStore.setVisibility(View.GONE);
                rlJinhuo.setVisibility(View.GONE);
                myPinglun.setVisibility(View.GONE);
                buyBaodan.setVisibility(View.VISIBLE);
                buyerSign.setText("我是买家");
                setting2.setVisibility(View.GONE);
                myCollect.setVisibility(View.VISIBLE);
                getinit();
            } else {
                rlBuyer.setBackgroundResource(R.mipmap.shangjia);
                llMaiOrder.setVisibility(View.VISIBLE);
                llBuyOrder.setVisibility(View.GONE);
                changeMai.setVisibility(View.GONE);
                joinUs.setVisibility(View.GONE);
                guanliGoods.setVisibility(View.VISIBLE);
                guanliStore.setVisibility(View.VISIBLE);
                rlJinhuo.setVisibility(View.VISIBLE);
                myPinglun.setVisibility(View.GONE);
                buyBaodan.setVisibility(View.GONE);
                setting2.setVisibility(View.GONE);
                myCollect.setVisibility(View.GONE);
                // The seller branch requests after setting visibility. The seller reply fills only
                // texts, the avatar and cached values, never visibility.
                getmaiinit();
                buyerSign.setText("我是卖家");
            }
        }
    }

    /**
     * Posts the stored credentials to the seller summary endpoint with request id 2. The
     * listener's methods do not read their id parameter.
     */
    private void getmaiinit() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("verify",verify);
        map.put("token",token);
        requestPostModel.RequestPost(2, "https://www.shop-api.example/app/seller/main.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // getView() is null once onDestroyView has run and unbind has nulled the fields,
                // so a reply arriving after the user left the page is dropped instead of touching
                // null views.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A msg equal to the verification-error text is treated as an expired login.
                    // The page switches to the logged-out layout and the stored credentials are
                    // overwritten with "", so the next onResume also sees no user.
                    if(jsonObject.has("msg") && jsonObject.getString("msg").equals("验证信息错误")){
                            Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                            isBuyer.setVisibility(View.GONE);
                            goLogin.setVisibility(View.VISIBLE);
                            llMaiOrder.setVisibility(View.GONE);
                            llBuyOrder.setVisibility(View.VISIBLE);
                            joinUs.setVisibility(View.GONE);
                            changeMai.setVisibility(View.GONE);
                            guanliGoods.setVisibility(View.GONE);
                            guanliStore.setVisibility(View.GONE);
                            rlJinhuo.setVisibility(View.GONE);
                            myPinglun.setVisibility(View.GONE);
                            buyBaodan.setVisibility(View.VISIBLE);
                            setting2.setVisibility(View.VISIBLE);
                            myCollect.setVisibility(View.VISIBLE);
                            // Of the static fields, only nickname is reset here; the others keep
                            // their previous values.
                            nickname = "";
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user_id", "");
                            editor.putString("userName", "");
                            editor.putString("token", "");
                            editor.putString("verify", "");
                            // commit writes synchronously, so the cleared login is on disk before
                            // this callback returns.
                            editor.commit();
                    }else {
                        // getInt accepts a JSON number or a numeric string, and a missing key
                        // throws into the catch below. Any resultStatus other than 100 shows the
                        // failure toast and leaves the screen unchanged.
                        if (jsonObject.getInt("resultStatus") == 100) {
                            // This is set before the remaining getString calls. If a later key
                            // such as storeStatus is missing, the JSONException stops the work
                            // with usertype already "1", some texts updated and the preference
                            // write skipped.
                            usertype = "1";
                            // The same buyerImg view shows the store photo in seller mode and the
                            // user photo in buyer mode; each reply overwrites it.
                            Glide.with(getActivity()).load(jsonObject.getString("storePhoto")).into(buyerImg);
                            buyerName.setText(jsonObject.getString("storeName"));
                            tvGetYuanbao.setText(jsonObject.getString("totalIncome"));
                            tvHuigouYuanbao.setText(jsonObject.getString("fruit"));
                            tvMyMoon.setText(jsonObject.getString("freeTotal"));
                            happy_tree = jsonObject.getString("happyTree");
                            moonnum = jsonObject.getString("happyFlower");
                            yuanbaonum = jsonObject.getString("fruit");
                            shixiao_happy_tree = jsonObject.getString("invalidHappyTree");
                            happy_seed = jsonObject.getString("happySeed");
                            // Cached for the baodan, guanliGoods and guanliStore clicks.
                            storeStatus = jsonObject.getString("storeStatus");
                            // The store photo URL is persisted under "storePhoto", a different key
                            // from the "imagepath" that the buyer reply writes.
                            SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("storePhoto",jsonObject.getString("storePhoto"));
                            edit.commit();
                        } else {
                            Toast.makeText(getActivity(), "信息获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure or a missing key is only printed. Any updates made before
                    // the failing key remain on screen.
                    e.printStackTrace();
                }

            }

            // Network errors are ignored, and the page keeps whatever it showed before.
            @Override
            public void onError(int id, String error) {

            }
        });

    }

    /**
     * Buyer counterpart of getmaiinit, using request id 1. Besides the texts, it sets status and
     * storeid, the visibility of change, joinUs and recommend, and several preference keys.
     */
    private void getinit() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("verify",verify);
        map.put("token",token);
        requestPostModel.RequestPost(1, "https://www.shop-api.example/app/buyer/user_main.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                if (getView() == null) return;
                try {
                    JSONObject obj = new JSONObject(result);
                    // Same expired-login handling as the seller request, except that this branch
                    // also blanks the three balance texts.
                    if(obj.has("msg") && obj.getString("msg").equals("验证信息错误")){
                            Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                            isBuyer.setVisibility(View.GONE);
                            goLogin.setVisibility(View.VISIBLE);
                            llMaiOrder.setVisibility(View.GONE);
                            llBuyOrder.setVisibility(View.VISIBLE);
                            changeMai.setVisibility(View.GONE);
                            joinUs.setVisibility(View.GONE);
                            guanliGoods.setVisibility(View.GONE);
                            guanliStore.setVisibility(View.GONE);
                            rlJinhuo.setVisibility(View.GONE);
                            myPinglun.setVisibility(View.GONE);
                            buyBaodan.setVisibility(View.VISIBLE);
                            setting2.setVisibility(View.VISIBLE);
                            myCollect.setVisibility(View.VISIBLE);
                            nickname = "";
                            tvGetYuanbao.setText("");
                            tvHuigouYuanbao.setText("");
                            tvMyMoon.setText("");
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user_id", "");
                            editor.putString("userName", "");
                            editor.putString("token", "");
                            editor.putString("verify", "");
                            editor.commit();
                    }else {
                        // Worked example: a reply with resultStatus 100, isOpen "1", userType "1"
                        // and agent "0" shows the change icon and joinUs and hides recommend. A
                        // later change click can then switch to seller mode.
                        if (obj.getInt("resultStatus") == 100) {
                            tvGetYuanbao.setText(obj.getString("totalIncome"));
                            tvHuigouYuanbao.setText(obj.getString("happyFruit"));
                            tvMyMoon.setText(obj.getString("declarationTotal"));
                            happy_tree = obj.getString("happyTree");
                            moonnum = obj.getString("happyFlower");
                            yuanbaonum = obj.getString("happyFruit");
                            shixiao_happy_tree = obj.getString("invalidHappyTree");
                            happy_seed = obj.getString("happySeed");
                            Glide.with(getActivity()).load(obj.getString("photo")).into(buyerImg);
                            // isOpen becomes the shared status string that the change and
                            // change_mai clicks branch on.
                            status = obj.getString("isOpen");
                            buyerName.setText(obj.getString("nickName"));
                            nickname = obj.getString("nickName");
                            storeid = obj.getString("storeId");
                            // Fixed values for buyer mode. usertype "0" is what MyMoonActivity and
                            // the others receive, and storeStatus "0" lets the store shortcuts
                            // pass their storeStatus check until a seller reply replaces it.
                            usertype = "0";
                            storeStatus = "0";
                            // Only "0" and "1" change the switch icon; any other userType leaves
                            // its visibility as it was.
                            if(obj.getString("userType").equals("0")){
                                change.setVisibility(View.GONE);
                            }else if(obj.getString("userType").equals("1")){
                                change.setVisibility(View.VISIBLE);
                            }
                            // agent "0" offers joinUs and hides recommend, and "1" does the
                            // reverse. Other values leave both rows as they were.
                            if (obj.getString("agent").equals("0")) {
                                joinUs.setVisibility(View.VISIBLE);
                                recommend.setVisibility(View.GONE);
                            } else if (obj.getString("agent").equals("1")) {
                                joinUs.setVisibility(View.GONE);
                                recommend.setVisibility(View.VISIBLE);
                            }
                            // These preference writes happen only when every key above was read; a
                            // missing key throws before reaching them.
                            SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("isSetPayPwd", obj.getString("isSetPayPwd"));
                            edit.putString("isSetBankCard", obj.getString("isSetBankCard"));
                            edit.putString("userType", obj.getString("userType"));
                            edit.putString("imagepath", obj.getString("photo"));
                            edit.putString("storeId", obj.getString("storeId"));
                            edit.commit();
                        } else {
                            Toast.makeText(getActivity(), "信息获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors leave the page and the cached static values unchanged.
            @Override
            public void onError(int id, String error) {

            }
        });



    }

    /**
     * Unbinding here nulls the view fields. Replies still in flight rely on their getView() checks
     * so they do not touch those fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this call, the fragment would keep references to views of a layout that has been
        // discarded.
        ButterKnife.unbind(this);
    }

    /**
     * Every id that has a listener in the binder is listed here, and the annotation and binder
     * must agree. kefu additionally triggers the no-argument overload below.
     */
    @OnClick({R.id.get_yuanbao, R.id.ll_huigou_yuanbao, R.id.ll_my_moon, R.id.ll_daifa, R.id.ll_daishou, R.id.ll_buyer_pingjia, R.id.ll_dismiss, R.id.baodan, R.id.buy_order_more, R.id.mai_order_more, R.id.ll_jiesuan, R.id.ll_chushen, R.id.ll_fushen, R.id.ll_die, R.id.buy_baodan, R.id.huigou, R.id.recommend, R.id.my_collect, R.id.rl_jinhuo, R.id.guanli_goods, R.id.guanli_store, R.id.my_pinglun, R.id.change_mai, R.id.join_us, R.id.kefu, R.id.go_login, R.id.buyer_img, R.id.buyer_setting, R.id.change, R.id.moon, R.id.yuanbao,R.id.message, R.id.setting2})
    public void onViewClicked(View view) {
        // Most cases check userId first and show a please-log-in toast when it is empty. go_login,
        // buyer_img, buyer_setting, change and setting2 skip that check.
        switch (view.getId()) {
            case R.id.yuanbao:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent4 = new Intent(getActivity(), MyYuanBaoActivity.class);
                    getActivity().startActivity(intent4);
                }
                break;
            case R.id.message:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
                }
                break;
            // No login check here. After LoginActivity, the next onResume reads the new
            // credentials.
            case R.id.go_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                break;
            // Opens the buyer or seller profile screen, depending on the current flag.
            case R.id.buyer_img:
                if (flag) {
                    Intent intent1 = new Intent(getActivity(), UserMassageActivity.class);
                    getActivity().startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), MaiUserMessageActivity.class);
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.buyer_setting:
                Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent1);
                break;
            // Worked example: with status "1" and flag true, a tap flips flag to false, applies
            // the seller layout and requests seller data. A second tap flips back and re-requests
            // buyer data. Other status values show a toast or dialog and keep the current mode.
            case R.id.change:
                if (status.equals("1")) {
                    flag = !flag;
                    if (flag) {
                        rlBuyer.setBackgroundResource(R.mipmap.bg_buyer);
                        llMaiOrder.setVisibility(View.GONE);
                        llBuyOrder.setVisibility(View.VISIBLE);
                        changeMai.setVisibility(View.VISIBLE);
                        joinUs.setVisibility(View.VISIBLE);
                        guanliGoods.setVisibility(View.GONE);
                        guanliStore.setVisibility(View.GONE);
                        rlJinhuo.setVisibility(View.GONE);
                        myPinglun.setVisibility(View.GONE);
                        buyBaodan.setVisibility(View.VISIBLE);
                        setting2.setVisibility(View.GONE);
                        myCollect.setVisibility(View.VISIBLE);
                        getinit();
                        buyerSign.setText("我是买家");
                    } else {
                        rlBuyer.setBackgroundResource(R.mipmap.shangjia);
                        llMaiOrder.setVisibility(View.VISIBLE);
                        llBuyOrder.setVisibility(View.GONE);
                        changeMai.setVisibility(View.GONE);
                        joinUs.setVisibility(View.GONE);
                        guanliGoods.setVisibility(View.VISIBLE);
                        guanliStore.setVisibility(View.VISIBLE);
                        rlJinhuo.setVisibility(View.VISIBLE);
                        myPinglun.setVisibility(View.GONE);
                        buyBaodan.setVisibility(View.GONE);
                        setting2.setVisibility(View.GONE);
                        myCollect.setVisibility(View.GONE);
                        getmaiinit();
                        buyerSign.setText("我是卖家");
                    }
                } else if (status.equals("0")) {
                    Toast.makeText(getActivity(), "请先去设置中完善认证信息", Toast.LENGTH_SHORT).show();
                    Intent intent4 = new Intent(getActivity(), StoreInformationActivity.class);
                    startActivity(intent4);
                } else if (status.equals("2")) {
                    Toast.makeText(getActivity(), "店铺已冻结", Toast.LENGTH_SHORT).show();
                } else if (status.equals("3")) {
                    Toast.makeText(getActivity(), "认证信息正在审核中", Toast.LENGTH_SHORT).show();
                } else if (status.equals("4")) {
                    // The custom layout is set after show() because the dialog installs its own
                    // content when first shown, which would replace anything set earlier. close
                    // only dismisses; sure opens StoreInformationActivity and then dismisses.
                    final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
                    dlg.show();
                    Window window = dlg.getWindow();
                    window.setContentView(R.layout.status_dialog);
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
                            Intent intent4 = new Intent(getActivity(), StoreInformationActivity.class);
                            getActivity().startActivity(intent4);
                            dlg.dismiss();
                        }
                    });
                } else if (status.equals("5")) {
                    Toast.makeText(getActivity(), "账户已冻结", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the list screen with a title and type "1", both as String extras.
            case R.id.get_yuanbao:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent15 = new Intent(getActivity(), Acer_ListActivity.class);
                    intent15.putExtra("title", "补贴元宝明细");
                    intent15.putExtra("type", "1");
                    startActivity(intent15);
                }
                break;
            case R.id.ll_huigou_yuanbao:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent14 = new Intent(getActivity(), MyYuanBaoActivity.class);
                    getActivity().startActivity(intent14);
                }
                break;
            case R.id.ll_my_moon:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent13 = new Intent(getActivity(), MyMoonActivity.class);
                    // usertype travels as a String extra, so the receiver has to read it as a
                    // String. The order rows below put int extras instead.
                    intent13.putExtra("type", usertype);
                    getActivity().startActivity(intent13);
                }
                break;
            case R.id.buy_order_more:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent13 = new Intent(getActivity(), OrderActivity.class);
                    // OrderActivity gets an int type: 0 from the "more" link, and 1, 2, 3 and 5
                    // from the order status rows.
                    intent13.putExtra("type",0);
                    startActivity(intent13);
                }
                break;
            case R.id.ll_daifa:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), OrderActivity.class);
                    intent11.putExtra("type",1);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_daishou:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), OrderActivity.class);
                    intent11.putExtra("type",2);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_buyer_pingjia:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), OrderActivity.class);
                    intent11.putExtra("type",3);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_dismiss:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), OrderActivity.class);
                    intent11.putExtra("type",5);
                    startActivity(intent11);
                }
                break;
            // Worked example: status "1" with storeStatus "0" opens BaoDanActivity, while status
            // "0" asks for verification first. storeStatus "1", "2" or "3" shows the frozen,
            // pending or rejected toast, and any other value, such as "" before any reply, does
            // nothing.
            case R.id.baodan:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if(status.equals("0")){
                        Toast.makeText(getActivity(), "请先完善认证信息", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("0")){
                        Intent intent10 = new Intent(getActivity(), BaoDanActivity.class);
                        getActivity().startActivity(intent10);
                    }else if(storeStatus.equals("1")){
                        Toast.makeText(getActivity(), "店铺已冻结", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("2")){
                        Toast.makeText(getActivity(), "店铺待审核", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("3")){
                        Toast.makeText(getActivity(), "店铺审核不通过", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.mai_order_more:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // BaoDanOrderActivity receives an int type plus the String usertype.
                    // mai_order_more, ll_die and buy_baodan use type 0, ll_jiesuan uses 1, and
                    // ll_chushen and ll_fushen use 2.
                    Intent intent12 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent12.putExtra("type",0);
                    intent12.putExtra("usertype",usertype);
                    startActivity(intent12);
                }
                break;
            case R.id.ll_jiesuan:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent11.putExtra("type",1);
                    intent11.putExtra("usertype",usertype);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_chushen:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent11.putExtra("type",2);
                    intent11.putExtra("usertype",usertype);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_fushen:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent11 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent11.putExtra("type",2);
                    intent11.putExtra("usertype",usertype);
                    startActivity(intent11);
                }
                break;
            case R.id.ll_die:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent12 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent12.putExtra("type",0);
                    intent12.putExtra("usertype",usertype);
                    startActivity(intent12);
                }
                break;
            case R.id.buy_baodan:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent12 = new Intent(getActivity(), BaoDanOrderActivity.class);
                    intent12.putExtra("type",0);
                    intent12.putExtra("usertype",usertype);
                    startActivity(intent12);
                }
                break;
            case R.id.moon:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent3 = new Intent(getActivity(), MyMoonActivity.class);
                    intent3.putExtra("type", usertype);
                    getActivity().startActivity(intent3);
                }
                break;

            // Opens the withdrawal screen, passing usertype as its String type extra.
            case R.id.huigou:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent5 = new Intent(getActivity(), WithdrawalActivity.class);
                    intent5.putExtra("type", usertype);
                    getActivity().startActivity(intent5);
                }
                break;
            case R.id.recommend:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent8 = new Intent(getActivity(), YaoQingActivity.class);
                    getActivity().startActivity(intent8);
                }
                break;
            case R.id.my_collect:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent6 = new Intent(getActivity(), MyCollectActivity.class);
                    getActivity().startActivity(intent6);
                }
                break;
            case R.id.rl_jinhuo:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent7 = new Intent(getActivity(), StockActivity.class);
                    getActivity().startActivity(intent7);
                }
                break;
            // Goes through the same status and storeStatus checks as baodan but opens
            // MyGoodsActivity; its "0" toast points the user to settings.
            case R.id.guanli_goods:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if(status.equals("0")){
                        Toast.makeText(getActivity(), "请先去设置中完善信息", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("0")){
                        Intent intent12 = new Intent(getActivity(), MyGoodsActivity.class);
                        getActivity().startActivity(intent12);
                    }else if(storeStatus.equals("1")){
                        Toast.makeText(getActivity(), "店铺已冻结", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("2")){
                        Toast.makeText(getActivity(), "店铺待审核", Toast.LENGTH_SHORT).show();
                    }else if(storeStatus.equals("3")){
                        Toast.makeText(getActivity(), "店铺审核不通过", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Worked example: storeid "0" is refused with a toast even when status is "1". storeid
            // "12" with storeStatus "0" opens StoreDetailsActivity for that id.
            case R.id.guanli_store:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // storeid is "" before any buyer reply, which passes this check and then
                    // depends on storeStatus.
                    if(storeid.equals("0")||status.equals("0")){
                        Toast.makeText(getActivity(), "请先去设置中完善信息", Toast.LENGTH_SHORT).show();
                    }else {
                        if(storeStatus.equals("0")){
                            Intent intent14 = new Intent(getActivity(), StoreDetailsActivity.class);
                            intent14.putExtra("storeid", storeid);
                            getActivity().startActivity(intent14);
                        }else if(storeStatus.equals("1")){
                            Toast.makeText(getActivity(), "店铺已冻结", Toast.LENGTH_SHORT).show();
                        }else if(storeStatus.equals("2")){
                            Toast.makeText(getActivity(), "店铺待审核", Toast.LENGTH_SHORT).show();
                        }else if(storeStatus.equals("3")){
                            Toast.makeText(getActivity(), "店铺审核不通过", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.my_pinglun:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent12 = new Intent(getActivity(), MyEvaluateActivity.class);
                    getActivity().startActivity(intent12);
                }
                break;
            // Unlike change, status "0" and "1" both open StoreInformationActivity, and "5" also
            // logs the user out locally.
            case R.id.change_mai:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // status "3" shows a materials-under-review toast, and "2" shows store frozen.
                    if (status.equals("3")) {
                        Toast.makeText(getActivity(), "资料审核中", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0") || status.equals("1")) {
                        Intent intent7 = new Intent(getActivity(), StoreInformationActivity.class);
                        startActivity(intent7);
                    } else if (status.equals("4")) {
                        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
                        dlg.show();
                        Window window = dlg.getWindow();
                        window.setContentView(R.layout.status_dialog);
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
                                Intent intent4 = new Intent(getActivity(), StoreInformationActivity.class);
                                getActivity().startActivity(intent4);
                                dlg.dismiss();
                            }
                        });
                    } else if (status.equals("2")) {
                        Toast.makeText(getActivity(), "店铺已冻结", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("5")) {
                        Toast.makeText(getActivity(), "账户已冻结", Toast.LENGTH_SHORT).show();
                        // Runs after the toast. It clears the stored credentials and resets mode
                        // and usertype, so the next onResume shows the logged-out page.
                        Login_out();
                    }
                }
                break;
            case R.id.join_us:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The confirm button posts to set_agent with request id 3. Only a code of
                    // "100" dismisses the dialog and reloads through getinit, which then hides
                    // joinUs and shows recommend if agent is "1". Other codes keep the dialog open
                    // and show a failure toast.
                    final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
                    dlg.show();
                    Window window = dlg.getWindow();
                    window.setContentView(R.layout.dialog_join_us);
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
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", userId);
                            map.put("verify", verify);
                            map.put("token", token);
                            requestPostModel.RequestPost(3, "https://www.shop-api.example/app/buyer/set_agent.htm", map, new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    // Same stale-view check as the summary requests, so a reply
                                    // after leaving the page neither dismisses the dialog nor
                                    // reloads views.
                                    if (getView() == null) return;
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        // getString turns a numeric code into text, so both 100
                                        // and "100" pass this comparison.
                                        if (obj.getString("code").equals("100")) {
                                            Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                                            dlg.dismiss();
                                            getinit();
                                        } else {
                                            Toast.makeText(getActivity(), "设置失败", Toast.LENGTH_SHORT).show();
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
                    });
                }
                break;
            // kefu opens a chat URI through ACTION_VIEW. If no installed app handles that scheme,
            // startActivity throws ActivityNotFoundException and a toast asks the user to install
            // one.
            case R.id.kefu:
                if (userId.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=1000000000";
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Same destination as buyer_setting, reached without a login check.
            case R.id.setting2:
                Intent intent19 = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent19);
                break;
        }
    }

    /**
     * Local logout: overwrites the stored credentials with "", restores buyer mode and usertype
     * "0", and shows the logged-out layout. No request is sent to the server.
     */
    private void Login_out() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_id", "");
        editor.putString("userName", "");
        editor.putString("token", "");
        editor.putString("verify", "");
        editor.commit();
        // Because flag is reset, the next login starts in buyer mode even if the user left in
        // seller mode.
        flag = true;
        usertype = "0";
        isBuyer.setVisibility(View.GONE);
        goLogin.setVisibility(View.VISIBLE);
        llMaiOrder.setVisibility(View.GONE);
        llBuyOrder.setVisibility(View.VISIBLE);
        changeMai.setVisibility(View.GONE);
        joinUs.setVisibility(View.GONE);
        guanliGoods.setVisibility(View.GONE);
        guanliStore.setVisibility(View.GONE);
        rlJinhuo.setVisibility(View.GONE);
        myPinglun.setVisibility(View.GONE);
        // Only the three balance texts are blanked; the name, the avatar and the static summary
        // values keep their last contents.
        tvGetYuanbao.setText("");
        tvHuigouYuanbao.setText("");
        tvMyMoon.setText("");
    }

    /**
     * Second handler for kefu, called by the binder right after onViewClicked(View). Its body is
     * empty, so kefu's behavior comes from the switch above.
     */
    @OnClick(R.id.kefu)
    public void onViewClicked() {
    }

}
