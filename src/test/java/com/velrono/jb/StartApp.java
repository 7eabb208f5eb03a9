/*
 * Boots the app the way a launcher would, under Robolectric with native graphics on a 360x640dp
 * xhdpi screen, once StandIn has set the JVM's proxy and trust settings toward the ShopServer. The
 * single test resolves the launcher activity from the package manager, waits for the home list to
 * fill and for image loads to settle, then lays out the decor view, prints its visible texts
 * through print and renders it to a PNG.
 */
package com.velrono.jb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the shop stand-in, then the manifest's launcher activity under
 * Robolectric. Prints what the first screen shows and draws it to target/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs first so the proxy and trust-store system properties are in place before the
        // launched activity makes any request.
        StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent's component names the activity class; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        final RecyclerView home = (RecyclerView) activity.findViewById(R.id.home_list);
        // Waits, at most ten seconds through StandIn.waitFor, for the home adapter to hold more
        // than two items before anything is drawn.
        StandIn.waitFor(() -> home.getAdapter().getItemCount() > 2);
        // Glide decodes the pictures on its own threads and hands them over on the main looper.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a real 100 ms sleep plus 100 ms of looper time, about two seconds
            // each, give Glide's threads time to decode and post their results to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        // Measures again at the window's current size with EXACTLY specs, so content that arrived
        // after setup is laid out before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("==== " + activity.getClass().getSimpleName() + " (" + context.getApplicationInfo().className + ")");
        print(root, "");
        // ARGB_8888 keeps alpha; with NATIVE graphics mode, draw renders real pixels into this
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Android ignores the quality argument for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== drawn to " + png.getPath());
    }

    /** The texts of the views a person sees, in layout order. */
    private static void print(View v, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt.
            if (text.length() == 0) text = ((TextView) v).getHint();
            if (text != null && text.length() > 0) System.out.println(indent + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children get the parent's indent unchanged, so the output is a flat list in
            // depth-first child order.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
