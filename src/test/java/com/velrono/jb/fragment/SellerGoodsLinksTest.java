/*
 * Robolectric test of where the person tab's goods and declaration links lead for a seller, first
 * in buyer mode and then in seller mode. One test inserts a store, logs in its owner, opens
 * Main2Activity on the person tab and reads views from the window's root. The store record is
 * changed in place and the activity paused and resumed so the tab reloads it. A frozen store gets
 * a toast, while an open store gets its screens and intent extras. After each test, buyerModeAgain
 * resets the static PersonFragment fields, which outlive the activity.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.BaoDanActivity;
import com.velrono.jb.activity.BaoDanOrderActivity;
import com.velrono.jb.activity.Main2Activity;
import com.velrono.jb.activity.MyGoodsActivity;
import com.velrono.jb.activity.StockActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Where the person tab opens J54 my goods, J56 stock, J58 declaration and J59 declaration orders. */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsLinksTest {
    private ActivityController<Main2Activity> main;
    private View person;

    @After
    public void buyerModeAgain() {
        // Pending main-thread work runs before the reset, so none of it can change the statics
        // afterwards.
        shadowOf(getMainLooper()).idle();
        // flag and usertype are static, so without this the seller mode set here would carry into
        // the next test in the same process.
        PersonFragment.flag = true;
        PersonFragment.usertype = "0";
    }

    private String text(int id) {
        return ((TextView) person.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null when it started nothing.
     */
    private Intent tap(int id) {
        person.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void opens(int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(id).getComponent().getClassName());
    }

    @Test
    public void sellerAndBuyerLinksOpenTheirScreens() throws Exception {
        // The returned map is changed later in the test and the app sees the change, so it is the
        // live store record.
        Map<String, String> store = StandIn.start().model.insert("store", "storeName", "链接小店", "storeStatus", "1");
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        store.put("userId", u.get("id"));
        main = Robolectric.buildActivity(Main2Activity.class).setup();
        main.get().findViewById(R.id.rb_person).performClick();
        while (shadowOf(main.get()).getNextStartedActivity() != null) ; // the location permission request
        // The root view of the window holds the whole person tab, so text and tap can find any of
        // its views by id.
        person = main.get().findViewById(R.id.change).getRootView();
        StandIn.waitFor(() -> text(R.id.buyer_name).equals(u.get("nickName")));
        // Logging in stores the account's store id in the "user" preferences.
        assertEquals(store.get("id"), main.get().getSharedPreferences("user", Context.MODE_PRIVATE).getString("storeId", ""));
        Intent orders = tap(R.id.buy_baodan);
        assertEquals(BaoDanOrderActivity.class.getName(), orders.getComponent().getClassName());
        // In buyer mode the orders screen gets usertype "0".
        assertEquals("0", orders.getStringExtra("usertype"));

        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("链接小店"));
        tap(R.id.guanli_goods);
        // A store with status "1" gets the same toast from both seller links.
        assertEquals("店铺已冻结", ShadowToast.getTextOfLatestToast());
        tap(R.id.baodan);
        assertEquals("店铺已冻结", ShadowToast.getTextOfLatestToast());
        store.put("storeStatus", "0");
        store.put("storeName", "链接小店0");
        // Pausing and resuming makes the tab reload the store; waiting for the new name shows the
        // reload has finished before the links are tapped.
        main.pause().resume();
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("链接小店0"));
        opens(R.id.guanli_goods, MyGoodsActivity.class);
        opens(R.id.rl_jinhuo, StockActivity.class);
        opens(R.id.baodan, BaoDanActivity.class);
        orders = tap(R.id.ll_jiesuan);
        assertEquals(BaoDanOrderActivity.class.getName(), orders.getComponent().getClassName());
        // In seller mode the settlement link opens the same orders screen with type 1 and usertype
        // "1".
        assertEquals(1, orders.getIntExtra("type", -1));
        assertEquals("1", orders.getStringExtra("usertype"));
    }
}
