package com.velrono.jb;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the shop stand-in once and points the app's JVM at it by settings only. */
public final class StandIn {
    private static ShopServer server;

    private StandIn() {
    }

    public static synchronized ShopServer start() throws Exception {
        if (server == null) {
            server = new ShopServer(0);
            String port = String.valueOf(server.port());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("javax.net.ssl.trustStore", "stubs/shop-server/trust.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return server;
    }

    /** Runs the main looper (and its clock) until done says so, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
