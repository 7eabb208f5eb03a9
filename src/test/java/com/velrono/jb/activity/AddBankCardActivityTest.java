/*
 * Drives the bank-card flow through real screens, from the main activity's person tab to the
 * profile, the card form and the bank list, and checks toasts, the saved preference and the
 * ShopServer's bank_card row. tap clicks and then idles the main looper so posted work runs; next
 * takes the intent a tap started and builds that activity with setup, since Robolectric does not
 * launch started activities itself. The second test builds the form directly and checks that each
 * tap on sure reports only the first failing check.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: add the bank card from the profile page, picking its bank, then change it. */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity next(Activity from, int id) throws Exception {
        tap(from, id);
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // started screen; if the tap started nothing, i is null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, so one helper opens whichever screen the
        // tap leads to.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    private static void pickBank(Activity form, int row) throws Exception {
        // Opens the bank list from the form's bank row, clicks the row-th laid-out child of its
        // list and expects the list to finish; the asserts after each call show which bank a row
        // puts on the form.
        Activity banks = next(form, R.id.rl_bank);
        ((ListView) banks.findViewById(R.id.lv_list)).getChildAt(row).performClick();
        assertTrue(banks.isFinishing());
    }

    @Test
    public void addsThenChangesTheCard() throws Exception {
        Map<String, String> u = StandIn.login();
        // Set before Main2Activity is built so the person tab sees it from its first load.
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(main, R.id.rb_person);
        // The person tab has loaded once it shows the nickname login gave the account, 用户 plus the
        // last four digits of the phone: phone 13900000005 gives 用户0005.
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals(u.get("nickName")));
        Activity profile = next(main, R.id.buyer_img);
        Activity form = next(profile, R.id.rl_bankcard);
        pickBank(form, 1);
        assertEquals("招商银行", text(form, R.id.tv_bank));
        type(form, R.id.bankcard, "6225880212345678");
        type(form, R.id.zhi_bank, "花山支行");
        type(form, R.id.card_name, "李四");
        type(form, R.id.card_id, "34050019900101123X");
        type(form, R.id.bank_phone, "13912345678");
        tap(form, R.id.sure);
        // Saving takes a round trip to the server, so the test waits for the form to finish
        // instead of checking right after the tap.
        StandIn.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // isSetBankCard must read 1 after a successful add; the empty default would show it was
        // never written.
        assertEquals("1", form.getSharedPreferences("user", Context.MODE_PRIVATE).getString("isSetBankCard", ""));

        // the profile now opens the card to change, filled in from the stand-in
        Activity edit = next(profile, R.id.rl_bankcard);
        // The edit form's fields are filled asynchronously, so the wait is on the card number
        // appearing.
        StandIn.waitFor(() -> text(edit, R.id.bankcard).equals("6225880212345678"));
        assertEquals("招商银行", text(edit, R.id.tv_bank));
        assertEquals("34050019900101123X", text(edit, R.id.card_id));
        pickBank(edit, 0);
        tap(edit, R.id.sure);
        StandIn.waitFor(edit::isFinishing);
        // The change is read back from this user's bank_card row in the model; trueName stays 李四
        // because only the bank was changed.
        Map<String, String> card = StandIn.start().model.find("bank_card", "userId", u.get("id"));
        assertEquals("中国工商银行", card.get("bankName"));
        assertEquals("李四", card.get("trueName"));
    }

    @Test
    public void theFirstFailingCheckIsShown() throws Exception {
        StandIn.login();
        // Built directly with extra type 1 rather than through the profile; login still supplies
        // the session prefs.
        Activity form = Robolectric.buildActivity(AddBankCardActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        // Only the phone holds a value, a bad one, yet the first toast concerns the bank: checks
        // run in a fixed order and stop at the first failure.
        type(form, R.id.bank_phone, "12345");
        tap(form, R.id.sure);
        assertEquals("开户银行不能为空！", ShadowToast.getTextOfLatestToast());
        // tv_bank is set as plain text here, skipping the bank list.
        type(form, R.id.tv_bank, "中国银行");
        type(form, R.id.bankcard, "6216600000001234");
        type(form, R.id.zhi_bank, "花山支行");
        type(form, R.id.card_name, "李四");
        tap(form, R.id.sure);
        assertEquals("身份证号不能为空！", ShadowToast.getTextOfLatestToast());
        // With the id filled, clearing the phone shows the empty check runs before the format
        // check that follows.
        type(form, R.id.card_id, "340500199001011234");
        type(form, R.id.bank_phone, "");
        tap(form, R.id.sure);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.bank_phone, "12345");
        tap(form, R.id.sure);
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        // No submit passed every check, so the form stays open.
        assertTrue(!form.isFinishing());
    }
}
