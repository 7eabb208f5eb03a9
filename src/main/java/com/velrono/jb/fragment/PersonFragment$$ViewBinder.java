/*
 * Connects PersonFragment's view fields and its click handler to the inflated layout. bind looks
 * up each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and stores it on target. Ids that also carry a click binding get a debouncing listener that
 * passes the clicked view to target.onViewClicked(View), which switches on the id. unbind sets
 * every field that bind assigned back to null. bind has to run after the layout is inflated and
 * before any field is read, and unbind once that view is discarded.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

/**
 * The type parameter lets one binder serve PersonFragment and any subclass. The fields it writes
 * carry no access modifier on PersonFragment, so this class has to sit in the same package to
 * reach them.
 */
public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are fetched in a fixed order, each with a description that ButterKnife puts in its
     * error message. A missing required id stops binding with an exception at that point, so the
     * fields after it are never assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the layout lacks the id, so each
        // field below is non-null after a complete bind. castView then converts to the field's
        // type: for user_img that is CircleImageView. Binding fails if the layout holds a
        // different view class under that id.
        View view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
        target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
        // The description names both the field and the method because this view is also wired to
        // onViewClicked. The local variable view is reused for the listener that follows, so each
        // lookup, field assignment and listener must stay together in this order.
        view = finder.findRequiredView(source, R.id.go_login, "field 'goLogin' and method 'onViewClicked'");
        target.goLogin = finder.castView(view, R.id.go_login, "field 'goLogin'");
        // DebouncingOnClickListener drops repeated clicks that land in quick succession, so a fast
        // double tap on one of these rows runs its action once rather than opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final so the anonymous listener can capture it. The handler
                // receives the clicked view and dispatches on its id, which lets every listener in
                // this method forward to the same method.
                target.onViewClicked(v);
            }
        });
        // buyerImg is both the image Glide loads the avatar into and a click target. The handler
        // opens one of two profile screens, depending on the fragment's static buyer/seller flag.
        view = finder.findRequiredView(source, R.id.buyer_img, "field 'buyerImg' and method 'onViewClicked'");
        target.buyerImg = finder.castView(view, R.id.buyer_img, "field 'buyerImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // buyerSetting and setting2 both lead to SettingActivity in the handler. setting2 is the
        // copy the fragment shows only while no user is logged in.
        view = finder.findRequiredView(source, R.id.buyer_setting, "field 'buyerSetting' and method 'onViewClicked'");
        target.buyerSetting = finder.castView(view, R.id.buyer_setting, "field 'buyerSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // change is the buyer/seller switch. The fragment shows or hides it according to the
        // userType in the buyer reply, and a click toggles the mode only when the cached status is
        // "1".
        view = finder.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
        target.change = finder.castView(view, R.id.change, "field 'change'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl, buyerName, buyerSign and the text fields that follow get no listener. Taps on them
        // reach no handler in this binder; the fragment only sets their text, visibility or
        // background.
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl, "field 'rl'");
        view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyerName'");
        target.buyerName = finder.castView(view, R.id.buyer_name, "field 'buyerName'");
        view = finder.findRequiredView(source, R.id.buyer_sign, "field 'buyerSign'");
        target.buyerSign = finder.castView(view, R.id.buyer_sign, "field 'buyerSign'");
        // tvGetYuanbao only receives a value, while the row around it, getYuanbao, is the bound
        // click target. The same label-plus-row pairing repeats for the balance rows below.
        view = finder.findRequiredView(source, R.id.tv_get_yuanbao, "field 'tvGetYuanbao'");
        target.tvGetYuanbao = finder.castView(view, R.id.tv_get_yuanbao, "field 'tvGetYuanbao'");
        view = finder.findRequiredView(source, R.id.get_yuanbao, "field 'getYuanbao' and method 'onViewClicked'");
        target.getYuanbao = finder.castView(view, R.id.get_yuanbao, "field 'getYuanbao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_huigou_yuanbao, "field 'tvHuigouYuanbao'");
        target.tvHuigouYuanbao = finder.castView(view, R.id.tv_huigou_yuanbao, "field 'tvHuigouYuanbao'");
        view = finder.findRequiredView(source, R.id.ll_huigou_yuanbao, "field 'llHuigouYuanbao' and method 'onViewClicked'");
        target.llHuigouYuanbao = finder.castView(view, R.id.ll_huigou_yuanbao, "field 'llHuigouYuanbao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_moon, "field 'tvMyMoon'");
        target.tvMyMoon = finder.castView(view, R.id.tv_my_moon, "field 'tvMyMoon'");
        view = finder.findRequiredView(source, R.id.ll_my_moon, "field 'llMyMoon' and method 'onViewClicked'");
        target.llMyMoon = finder.castView(view, R.id.ll_my_moon, "field 'llMyMoon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // isBuyer is the container PersonFragment shows once a user id is stored and hides when
        // that id is empty. It has no click binding.
        view = finder.findRequiredView(source, R.id.is_buyer, "field 'isBuyer'");
        target.isBuyer = finder.castView(view, R.id.is_buyer, "field 'isBuyer'");
        // Each order shortcut is bound as an icon, a label and a row, and only the row (llDaifa
        // here) gets a listener. The handler opens an order screen with an int type chosen by the
        // row's id.
        view = finder.findRequiredView(source, R.id.iv_daifa, "field 'ivDaifa'");
        target.ivDaifa = finder.castView(view, R.id.iv_daifa, "field 'ivDaifa'");
        view = finder.findRequiredView(source, R.id.tv_daifa, "field 'tvDaifa'");
        target.tvDaifa = finder.castView(view, R.id.tv_daifa, "field 'tvDaifa'");
        view = finder.findRequiredView(source, R.id.ll_daifa, "field 'llDaifa' and method 'onViewClicked'");
        target.llDaifa = finder.castView(view, R.id.ll_daifa, "field 'llDaifa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_daishou, "field 'ivDaishou'");
        target.ivDaishou = finder.castView(view, R.id.iv_daishou, "field 'ivDaishou'");
        view = finder.findRequiredView(source, R.id.tv_daishou, "field 'tvDaishou'");
        target.tvDaishou = finder.castView(view, R.id.tv_daishou, "field 'tvDaishou'");
        view = finder.findRequiredView(source, R.id.ll_daishou, "field 'llDaishou' and method 'onViewClicked'");
        target.llDaishou = finder.castView(view, R.id.ll_daishou, "field 'llDaishou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_buyer_pingjia, "field 'ivBuyerPingjia'");
        target.ivBuyerPingjia = finder.castView(view, R.id.iv_buyer_pingjia, "field 'ivBuyerPingjia'");
        view = finder.findRequiredView(source, R.id.tv_buyer_pingjia, "field 'tvBuyerPingjia'");
        target.tvBuyerPingjia = finder.castView(view, R.id.tv_buyer_pingjia, "field 'tvBuyerPingjia'");
        view = finder.findRequiredView(source, R.id.ll_buyer_pingjia, "field 'llBuyerPingjia' and method 'onViewClicked'");
        target.llBuyerPingjia = finder.castView(view, R.id.ll_buyer_pingjia, "field 'llBuyerPingjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss'");
        target.ivDismiss = finder.castView(view, R.id.iv_dismiss, "field 'ivDismiss'");
        view = finder.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss'");
        target.tvDismiss = finder.castView(view, R.id.tv_dismiss, "field 'tvDismiss'");
        view = finder.findRequiredView(source, R.id.ll_dismiss, "field 'llDismiss' and method 'onViewClicked'");
        target.llDismiss = finder.castView(view, R.id.ll_dismiss, "field 'llDismiss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llBuyOrder and llMaiOrder are the two order panels the fragment swaps between buyer and
        // seller mode. Both must exist in the layout even though only one is visible at a time.
        view = finder.findRequiredView(source, R.id.ll_buy_order, "field 'llBuyOrder'");
        target.llBuyOrder = finder.castView(view, R.id.ll_buy_order, "field 'llBuyOrder'");
        // baodan is a Button rather than a layout, so castView resolves to Button here, and
        // binding fails if the layout's baodan view is another class. The handler checks status
        // and storeStatus before opening BaoDanActivity.
        view = finder.findRequiredView(source, R.id.baodan, "field 'baodan' and method 'onViewClicked'");
        target.baodan = finder.castView(view, R.id.baodan, "field 'baodan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_pingjia, "field 'ivPingjia'");
        target.ivPingjia = finder.castView(view, R.id.iv_pingjia, "field 'ivPingjia'");
        view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'");
        target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
        view = finder.findRequiredView(source, R.id.ll_jiesuan, "field 'llJiesuan' and method 'onViewClicked'");
        target.llJiesuan = finder.castView(view, R.id.ll_jiesuan, "field 'llJiesuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_chushen, "field 'ivChushen'");
        target.ivChushen = finder.castView(view, R.id.iv_chushen, "field 'ivChushen'");
        view = finder.findRequiredView(source, R.id.tv_chushen, "field 'tvChushen'");
        target.tvChushen = finder.castView(view, R.id.tv_chushen, "field 'tvChushen'");
        view = finder.findRequiredView(source, R.id.ll_chushen, "field 'llChushen' and method 'onViewClicked'");
        target.llChushen = finder.castView(view, R.id.ll_chushen, "field 'llChushen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_fushen, "field 'ivFushen'");
        target.ivFushen = finder.castView(view, R.id.iv_fushen, "field 'ivFushen'");
        view = finder.findRequiredView(source, R.id.tv_fushen, "field 'tvFushen'");
        target.tvFushen = finder.castView(view, R.id.tv_fushen, "field 'tvFushen'");
        // llFushen is handled like llChushen: both open BaoDanOrderActivity with type 2 and the
        // current usertype.
        view = finder.findRequiredView(source, R.id.ll_fushen, "field 'llFushen' and method 'onViewClicked'");
        target.llFushen = finder.castView(view, R.id.ll_fushen, "field 'llFushen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_die, "field 'ivDie'");
        target.ivDie = finder.castView(view, R.id.iv_die, "field 'ivDie'");
        view = finder.findRequiredView(source, R.id.tv_die, "field 'tvDie'");
        target.tvDie = finder.castView(view, R.id.tv_die, "field 'tvDie'");
        view = finder.findRequiredView(source, R.id.ll_die, "field 'llDie' and method 'onViewClicked'");
        target.llDie = finder.castView(view, R.id.ll_die, "field 'llDie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The icon image views are bound only as fields. Their neighbouring rows (message, moon,
        // yuanbao and the rest) carry the listeners.
        view = finder.findRequiredView(source, R.id.ll_mai_order, "field 'llMaiOrder'");
        target.llMaiOrder = finder.castView(view, R.id.ll_mai_order, "field 'llMaiOrder'");
        view = finder.findRequiredView(source, R.id.icon01, "field 'icon01'");
        target.icon01 = finder.castView(view, R.id.icon01, "field 'icon01'");
        // message opens nothing. Once a user is logged in, a click only shows a toast.
        view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon02, "field 'icon02'");
        target.icon02 = finder.castView(view, R.id.icon02, "field 'icon02'");
        view = finder.findRequiredView(source, R.id.moon, "field 'moon' and method 'onViewClicked'");
        target.moon = finder.castView(view, R.id.moon, "field 'moon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon03, "field 'icon03'");
        target.icon03 = finder.castView(view, R.id.icon03, "field 'icon03'");
        view = finder.findRequiredView(source, R.id.yuanbao, "field 'yuanbao' and method 'onViewClicked'");
        target.yuanbao = finder.castView(view, R.id.yuanbao, "field 'yuanbao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon04, "field 'icon04'");
        target.icon04 = finder.castView(view, R.id.icon04, "field 'icon04'");
        view = finder.findRequiredView(source, R.id.huigou, "field 'huigou' and method 'onViewClicked'");
        target.huigou = finder.castView(view, R.id.huigou, "field 'huigou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon05, "field 'icon05'");
        target.icon05 = finder.castView(view, R.id.icon05, "field 'icon05'");
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onViewClicked'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon06, "field 'icon06'");
        target.icon06 = finder.castView(view, R.id.icon06, "field 'icon06'");
        view = finder.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onViewClicked'");
        target.myCollect = finder.castView(view, R.id.my_collect, "field 'myCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon08, "field 'icon08'");
        target.icon08 = finder.castView(view, R.id.icon08, "field 'icon08'");
        view = finder.findRequiredView(source, R.id.rl_jinhuo, "field 'rlJinhuo' and method 'onViewClicked'");
        target.rlJinhuo = finder.castView(view, R.id.rl_jinhuo, "field 'rlJinhuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon09, "field 'icon09'");
        target.icon09 = finder.castView(view, R.id.icon09, "field 'icon09'");
        view = finder.findRequiredView(source, R.id.guanli_goods, "field 'guanliGoods' and method 'onViewClicked'");
        target.guanliGoods = finder.castView(view, R.id.guanli_goods, "field 'guanliGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon10, "field 'icon10'");
        target.icon10 = finder.castView(view, R.id.icon10, "field 'icon10'");
        // guanliStore passes the cached storeid to StoreDetailsActivity. It is refused while
        // storeid or status equals "0".
        view = finder.findRequiredView(source, R.id.guanli_store, "field 'guanliStore' and method 'onViewClicked'");
        target.guanliStore = finder.castView(view, R.id.guanli_store, "field 'guanliStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon11, "field 'icon11'");
        target.icon11 = finder.castView(view, R.id.icon11, "field 'icon11'");
        view = finder.findRequiredView(source, R.id.my_pinglun, "field 'myPinglun' and method 'onViewClicked'");
        target.myPinglun = finder.castView(view, R.id.my_pinglun, "field 'myPinglun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon12, "field 'icon12'");
        target.icon12 = finder.castView(view, R.id.icon12, "field 'icon12'");
        view = finder.findRequiredView(source, R.id.change_mai, "field 'changeMai' and method 'onViewClicked'");
        target.changeMai = finder.castView(view, R.id.change_mai, "field 'changeMai'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // buyOrderMore and maiOrderMore are TextViews, yet they get the same listener type. The
        // handler sends the first to OrderActivity and the second to BaoDanOrderActivity, both
        // with type 0.
        view = finder.findRequiredView(source, R.id.buy_order_more, "field 'buyOrderMore' and method 'onViewClicked'");
        target.buyOrderMore = finder.castView(view, R.id.buy_order_more, "field 'buyOrderMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mai_order_more, "field 'maiOrderMore' and method 'onViewClicked'");
        target.maiOrderMore = finder.castView(view, R.id.mai_order_more, "field 'maiOrderMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlBuyer has no click binding. The fragment swaps its background image when it switches
        // between buyer and seller mode.
        view = finder.findRequiredView(source, R.id.rl_buyer, "field 'rlBuyer'");
        target.rlBuyer = finder.castView(view, R.id.rl_buyer, "field 'rlBuyer'");
        // joinUs opens a confirmation dialog. Its confirm button posts a request and, on a code of
        // "100", reloads the buyer data.
        view = finder.findRequiredView(source, R.id.join_us, "field 'joinUs' and method 'onViewClicked'");
        target.joinUs = finder.castView(view, R.id.join_us, "field 'joinUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_baodan, "field 'buyBaodan' and method 'onViewClicked'");
        target.buyBaodan = finder.castView(view, R.id.buy_baodan, "field 'buyBaodan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon13, "field 'icon13'");
        target.icon13 = finder.castView(view, R.id.icon13, "field 'icon13'");
        view = finder.findRequiredView(source, R.id.icon18, "field 'icon18'");
        target.icon18 = finder.castView(view, R.id.icon18, "field 'icon18'");
        // setting2 is bound like buyerSetting and opens the same settings screen.
        view = finder.findRequiredView(source, R.id.setting2, "field 'setting2' and method 'onViewClicked'");
        target.setting2 = finder.castView(view, R.id.setting2, "field 'setting2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // kefu is listed with two click methods, so its listener below calls both overloads of
        // onViewClicked, in order.
        view = finder.findRequiredView(source, R.id.kefu, "field 'kefu', method 'onViewClicked', and method 'onViewClicked'");
        target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The View overload runs first and handles kefu through its switch. The
                // no-argument overload called next has an empty body in PersonFragment, so kefu's
                // action comes only from this first call.
                target.onViewClicked(v);
                target.onViewClicked();
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in PersonFragment.onDestroyView. It nulls each field that
     * bind assigned, so the fragment stops referencing views of the discarded layout and any later
     * read of these fields yields null.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any callback that touches these fields must first check that the
        // fragment still has a view, as PersonFragment's request callbacks do with getView().
        target.userImg = null;
        target.goLogin = null;
        target.buyerImg = null;
        target.buyerSetting = null;
        target.change = null;
        target.rl = null;
        target.buyerName = null;
        target.buyerSign = null;
        target.tvGetYuanbao = null;
        target.getYuanbao = null;
        target.tvHuigouYuanbao = null;
        target.llHuigouYuanbao = null;
        target.tvMyMoon = null;
        target.llMyMoon = null;
        target.isBuyer = null;
        target.ivDaifa = null;
        target.tvDaifa = null;
        target.llDaifa = null;
        target.ivDaishou = null;
        target.tvDaishou = null;
        target.llDaishou = null;
        target.ivBuyerPingjia = null;
        target.tvBuyerPingjia = null;
        target.llBuyerPingjia = null;
        target.ivDismiss = null;
        target.tvDismiss = null;
        target.llDismiss = null;
        target.llBuyOrder = null;
        target.baodan = null;
        target.ivPingjia = null;
        target.tvPingjia = null;
        target.llJiesuan = null;
        target.ivChushen = null;
        target.tvChushen = null;
        target.llChushen = null;
        target.ivFushen = null;
        target.tvFushen = null;
        target.llFushen = null;
        target.ivDie = null;
        target.tvDie = null;
        target.llDie = null;
        target.llMaiOrder = null;
        target.icon01 = null;
        target.message = null;
        target.icon02 = null;
        target.moon = null;
        target.icon03 = null;
        target.yuanbao = null;
        target.icon04 = null;
        target.huigou = null;
        target.icon05 = null;
        target.recommend = null;
        target.icon06 = null;
        target.myCollect = null;
        target.icon08 = null;
        target.rlJinhuo = null;
        target.icon09 = null;
        target.guanliGoods = null;
        target.icon10 = null;
        target.guanliStore = null;
        target.icon11 = null;
        target.myPinglun = null;
        target.icon12 = null;
        target.changeMai = null;
        target.buyOrderMore = null;
        target.maiOrderMore = null;
        target.rlBuyer = null;
        target.joinUs = null;
        target.buyBaodan = null;
        target.icon13 = null;
        target.icon18 = null;
        target.setting2 = null;
        // kefu is cleared last, matching the order in bind. The order carries no meaning here,
        // since only references are dropped.
        target.kefu = null;
    }
}
