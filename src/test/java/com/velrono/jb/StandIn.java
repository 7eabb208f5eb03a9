package com.velrono.jb;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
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
            // before the stand-in's own TLS context: the first default context fixes the trust of later ones
            System.setProperty("javax.net.ssl.trustStore", "stubs/shop-server/trust.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            server = new ShopServer(0);
            String port = String.valueOf(server.port());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
        }
        return server;
    }

    /**
     * A fresh account (phone 139…, password 123456, the given fields over the defaults) that is logged
     * in as LoginActivity leaves it: a session in the stand-in and prefs user_id, verify, token, userName.
     */
    public static Map<String, String> login(String... fieldValues) throws Exception {
        ShopServer s = start();
        String phone = String.valueOf(13900000000L + s.model.table("user").size() + 1);
        Map<String, String> u = s.model.insert("user", "userName", phone, "password", "123456",
                "nickName", "用户" + phone.substring(7), "userType", "0", "isOpen", "0", "agent", "0",
                "storeId", "0", "status", "0", "happyFruit", "0", "happyFlower", "0");
        for (int i = 0; i < fieldValues.length; i += 2) u.put(fieldValues[i], fieldValues[i + 1]);
        s.endpoints.startSession(u);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user_id", u.get("id")).putString("verify", u.get("verify"))
                .putString("token", u.get("token")).putString("userName", phone).commit();
        return u;
    }

    /** Takes the stand-in out of reach (a closed port), as when the network fails, or brings it back. */
    public static void network(boolean up) throws Exception {
        String port = up ? String.valueOf(start().port()) : "1";
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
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
