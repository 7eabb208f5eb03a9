/*
 * Robolectric test that starts every activity declared in the app's manifest with one shared set
 * of intent extras. It checks that none of them throws while being created, resumed and given 100
 * ms of main-thread time. Failures are collected rather than thrown, so one run reports every
 * screen that fails.
 */
package com.velrono.jb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every screen in the manifest opens, with the extras its starters send. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

    @Test
    public void everyScreenOpens() throws Exception {
        StandIn.start();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.velrono.jb", PackageManager.GET_ACTIVITIES).activities;
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo a : activities) {
            Class<? extends Activity> screen = Class.forName(a.name).asSubclass(Activity.class);
            Intent intent = new Intent();
            // Every id-like key gets the string "1", so a screen that reads any of them finds a
            // value.
            for (String key : new String[]{"type", "id", "storeid", "orderId", "goodsid", "userType", "usertype"}) {
                intent.putExtra(key, "1");
            }
            intent.putExtra("title", "明细");
            intent.putExtra("name", "黄山毛峰");
            intent.putExtra("url", "file:///android_asset/huigouxuzhi.html");
            intent.putExtra("number", "2");
            intent.putExtra("price", "136.00");
            intent.putExtra("free", "3.40");
            intent.putExtra("photo", "http://www.shop.example/img/g1.png");
            intent.putExtra("phone", "13800000001");
            intent.putExtra("lat", 31.7);
            intent.putExtra("lon", 118.5);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            list.add(new HashMap<String, String>());
            intent.putExtra("list", list);
            // An intent holds one value per key, so this replaces the string "type" with the int 1
            // for these two screens only.
            if (a.name.endsWith(".OrderActivity") || a.name.endsWith(".BaoDanOrderActivity")) {
                intent.putExtra("type", 1);
            }
            try {
                // setup() takes the activity through create, start, post-create, resume and
                // becoming visible.
                Robolectric.buildActivity(screen, intent).setup();
                // Runs main-looper tasks due within the next 100 ms; later delayed posts, such as
                // a 3000 ms carousel step, do not run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (Throwable t) {
                failed.append(a.name).append(": ").append(t).append('\n');
            }
        }
        // An empty string means no screen failed; otherwise the message lists each failing screen
        // with its error.
        assertEquals("", failed.toString());
    }
}
