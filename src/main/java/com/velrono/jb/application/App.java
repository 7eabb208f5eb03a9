/*
 * Installs MultiDex, then in onCreate stores the instance, its application context and one Volley
 * request queue in static fields that the static getters expose to the whole app.
 */
package com.velrono.jb.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class App extends Application {

    private static App app;
    private static Context context;
    public static RequestQueue queues;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // detectFileUriExposure() exists only from API 24 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.detectFileUriExposure();
            }
        }

        app = this;
        context = this.getApplicationContext();

        // One queue is shared by all callers; getHttpQueues returns null until onCreate has run.
        queues = Volley.newRequestQueue(context);
    }


    public static synchronized App getInstance() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    public static RequestQueue getHttpQueues() {
        return queues;
    }


    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time the
        // rest of startup runs.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
