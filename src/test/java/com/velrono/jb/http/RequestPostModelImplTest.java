/*
 * Sends POST requests through RequestPostModelImpl under Robolectric, with StandIn started before
 * each test, and checks the text handed to one shared listener. post() gives StandIn.waitFor a
 * condition that holds once either one-slot array has been filled, so each test reads its result
 * only after a callback has written it.
 */
package com.velrono.jb.http;

import com.velrono.jb.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestPostModelImplTest {
    /**
     * One-element arrays let the anonymous listener store a result while the fields stay final;
     * JUnit makes a new instance per test, so each test starts with both slots null.
     */
    private final String[] success = new String[1];
    private final String[] error = new String[1];
    private final OnRequestListener listener = new OnRequestListener() {
        @Override
        public void onSuccess(int position, String t) {
            success[0] = t;
        }

        @Override
        public void onError(int position, String errr) {
            error[0] = errr;
        }
    };

    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    private void post(String url, Map<String, String> map) throws Exception {
        // The position 1 is only passed through, because the listener ignores it.
        new RequestPostModelImpl().RequestPost(1, url, map, listener);
        // Either callback ends the wait, so a test that expects success but gets an error fails
        // when it parses a null success[0].
        StandIn.waitFor(() -> success[0] != null || error[0] != null);
    }

    @Test
    public void postReachesTheStandInAndGetsTheAdsOfThatType() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        post("http://www.mall.example/app/launch_ad.htm", map);
        JSONObject answer = new JSONObject(success[0]);
        assertEquals(100, answer.getInt("ret"));
        JSONArray list = answer.getJSONArray("list");
        // Exactly two ads are expected for type 1, and the loop checks that every one of them has
        // that type.
        assertEquals(2, list.length());
        for (int i = 0; i < list.length(); i++) {
            assertEquals("1", list.getJSONObject(i).getString("type"));
        }
    }

    @Test
    public void httpsPostGetsTheStoredStore() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("id", "1");
        post("https://www.shop.example/app/store_info.htm", map);
        JSONObject answer = new JSONObject(success[0]);
        assertEquals(100, answer.getInt("resultStatus"));
        assertEquals("王记土特产", answer.getString("storeName"));
        assertEquals(3, answer.getJSONArray("exhibition").length());
    }

    @Test
    public void unknownPathEndsInTheFixedNetworkText() throws Exception {
        post("https://www.shop.example/app/no_such_path.htm", new HashMap<String, String>());
        // An unknown path must end in onError with this fixed text; success[0] is left unchecked.
        assertEquals("请检查您的网络状况", error[0]);
    }
}
