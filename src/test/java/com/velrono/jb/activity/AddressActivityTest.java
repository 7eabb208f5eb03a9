/*
 * Walks the address book from the user screen: an empty list, adding a first address through the
 * edit screen and its area dialog, editing it, making it default and deleting a second one, each
 * step checked against the ShopServer model. started waits for a tap's asynchronous navigation,
 * checks the target class and consumes the intent; button searches a view tree for a Button by its
 * label. The list screen is kept as one ActivityController and paused then resumed so it reloads
 * after other screens change data. The second test starts another session for the same user and
 * expects the list to empty.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J17 manage addresses: add, edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * peekNextStartedActivity leaves the queue alone while waiting; getNextStartedActivity then
     * takes the intent so a later call only sees newer starts.
     */
    private static Intent started(Activity from, Class<?> screen) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search returning the first Button whose whole label equals text, or null; for a
     * view that is not a ViewGroup the loop condition fails at once.
     */
    private static View button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads the username field of a laid-out row; getChildAt returns null for a row that has no
     * child view.
     */
    private static String name(ListView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void managesAddresses() throws Exception {
        ShopServer server = StandIn.start();
        Map<String, String> u = StandIn.login();
        Activity me = Robolectric.buildActivity(UserMassageActivity.class).setup().get();
        tap(me.findViewById(R.id.rl_address));
        ActivityController<AddressActivity> screen =
                Robolectric.buildActivity(AddressActivity.class, started(me, AddressActivity.class)).setup();
        AddressActivity list = screen.get();
        // A fresh account has no addresses, so the screen is expected to show no_address once its
        // load returns.
        StandIn.waitFor(() -> list.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);

        tap(list.findViewById(R.id.no_add_address));
        Activity add = Robolectric.buildActivity(AddressEditeActivity.class,
                started(list, AddressEditeActivity.class)).setup().get();
        // Saving an empty form must stop at the first check with a toast and close nothing.
        tap(add.findViewById(R.id.sure));
        assertEquals("收货人不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000001");
        ((EditText) add.findViewById(R.id.et_address)).setText("长安街1号");
        // Taps the area row until a tap raises no toast, clearing toasts before each try so an
        // earlier one is not counted; waitFor gives up after ten seconds.
        StandIn.waitFor(() -> {
            ShadowToast.reset();
            tap(add.findViewById(R.id.rl_area));
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // Confirms the area dialog with its default selection; the asserts that follow pin that to
        // 北京市北京市 and areaId 110100.
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        tap(add.findViewById(R.id.sure));
        StandIn.waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Later asserts read first again and expect it to show the edits made through the screens.
        Map<String, String> first = server.model.find("address", "userId", u.get("id"));
        assertEquals("110100", first.get("areaId"));
        // A second address goes straight into the model with default 0, giving the list two rows
        // and one to delete.
        server.model.insert("address", "userId", u.get("id"), "trueName", "李四", "telephone", "13700000002",
                "area", "北京市北京市", "areaInfo", "王府井2号", "areaId", "110100", "default", "0");

        // Pause and resume are expected to reload the list, picking up the inserted row.
        screen.pause().resume();
        ListView rows = list.findViewById(R.id.lv_address);
        StandIn.waitFor(() -> rows.getChildCount() == 2);
        // Row 0 is the first address, as the rename to 张三丰 is then checked on first.
        tap(rows.getChildAt(0).findViewById(R.id.edit));
        Activity edit = Robolectric.buildActivity(AddressEditeActivity.class,
                started(list, AddressEditeActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        tap(edit.findViewById(R.id.sure));
        StandIn.waitFor(edit::isFinishing);
        assertEquals("张三丰", first.get("trueName"));

        screen.pause().resume();
        // Waits on the new name as well as the count, since the count was already 2 before this
        // reload.
        StandIn.waitFor(() -> rows.getChildCount() == 2 && name(rows, 0).equals("张三丰"));
        // Tapping the row body makes it default; the radio button is checked only after the server
        // answers, hence the wait.
        tap(rows.getChildAt(0).findViewById(R.id.item_address_list));
        StandIn.waitFor(() -> ((RadioButton) rows.getChildAt(0).findViewById(R.id.rbtn_item_address_list)).isChecked());
        assertEquals("1", first.get("default"));

        // Row 1 is the inserted 李四 address; delete asks for confirmation in a dialog whose sure
        // button is tapped next.
        tap(rows.getChildAt(1).findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 1);
        // This find matches on both userId and trueName, so null means the 李四 row is gone while
        // first may remain.
        assertNull(server.model.find("address", "userId", u.get("id"), "trueName", "李四"));
    }

    @Test
    public void anEndedSessionShowsNoOldAddress() throws Exception {
        ShopServer server = StandIn.start();
        Map<String, String> u = StandIn.login();
        server.model.insert("address", "userId", u.get("id"), "trueName", "王五", "telephone", "13700000003",
                "area", "北京市北京市", "areaInfo", "西单3号", "areaId", "110100", "default", "1");
        Activity me = Robolectric.buildActivity(UserMassageActivity.class).setup().get();
        tap(me.findViewById(R.id.rl_address));
        ActivityController<AddressActivity> screen =
                Robolectric.buildActivity(AddressActivity.class, started(me, AddressActivity.class)).setup();
        ListView rows = screen.get().findViewById(R.id.lv_address);
        // The one inserted address shows under the first session.
        StandIn.waitFor(() -> rows.getChildCount() == 1);
        // signed in elsewhere, then back on this screen: the list is refused
        server.endpoints.startSession(u);
        screen.pause().resume();
        // Waiting for zero rows checks the old row is removed from the screen, not merely left
        // over.
        StandIn.waitFor(() -> rows.getChildCount() == 0);
    }
}
