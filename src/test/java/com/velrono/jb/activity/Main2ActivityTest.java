/*
 * Drives the app's main screen in Robolectric. The launch helper resolves whichever activity the
 * manifest's launcher intent names and runs it through setup. shown() reads the fragment manager
 * to find the single visible fragment among the four in the container. tap() clicks a view and
 * drains the main looper, so fragment transactions and toasts have landed before the assertions
 * run. The tests cover tab switching, the double-back exit window and recreation, which puts a new
 * activity into the field the helpers read.
 */
package com.velrono.jb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.application.App;
import com.velrono.jb.fragment.ExchangeFragment;
import com.velrono.jb.fragment.HomeFragment;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.fragment.SchoolFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01: the app starts from the manifest's launcher; the bottom tabs; back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * The screen under test; shown() and tap() read it, so the rotation test reassigns it to the
     * recreated instance.
     */
    private FragmentActivity activity;

    @Before
    public void launch() throws Exception {
        StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the test follows whichever
        // activity the manifest marks as launcher instead of naming one.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        activity = (FragmentActivity) Robolectric.buildActivity(main, launcher).setup().get();
        // Idling runs work posted during setup, such as the first fragment transaction, before any
        // test looks at the tabs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the four in the container that isn't hidden. */
    private Class<?> shown() {
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the container count; any other fragment the manager holds
            // is skipped.
            if (f.getId() == R.id.fragment_container) fragments.add(f);
        }
        assertEquals(4, fragments.size());
        Class<?> shown = null;
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                // A second visible fragment fails here, so the method proves exactly one of the
                // four is shown.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(activity instanceof Main2Activity);
        assertEquals(HomeFragment.class, shown());
        tap(R.id.rb_school);
        assertEquals(SchoolFragment.class, shown());
        tap(R.id.rb_person);
        assertEquals(PersonFragment.class, shown());
        tap(R.id.rb_exchange);
        // The exchange tab only shows a toast and leaves the previous tab, here the person tab, in
        // view.
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonFragment.class, shown());
        tap(R.id.rb_baozang);
        assertEquals(HomeFragment.class, shown());
        assertFalse(ExchangeFragment.class.equals(shown()));
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        activity.onBackPressed();
        assertEquals("再按一次退出巨呗", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // after three seconds a single press only warns again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press falls inside the window the previous press opened, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsFourTabsAndStopsTheOldLocating() {
        // The location and phone-state grants let the activity start locating during setup, which
        // the isStarted check below relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        // The client is read straight from the activity's field, which the test can reach because
        // it shares the package.
        AMapLocationClient locating = main.get().mLocationClient;
        assertTrue(locating.isStarted());
        // recreate() replaces the instance; keeping the old client lets the test check that it was
        // stopped rather than left running.
        activity = main.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locating.isStarted());
        assertEquals(HomeFragment.class, shown());
        tap(R.id.rb_school);
        assertEquals(SchoolFragment.class, shown());
    }
}
