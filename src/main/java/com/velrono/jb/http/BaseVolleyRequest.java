/*
 * Builds Volley string requests that report to a BaseStrVolleyInterFace, tags them and adds them
 * to the application-wide queue from App.getHttpQueues. The request is returned so the caller can
 * keep or cancel it.
 */
package com.velrono.jb.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.velrono.jb.application.App;

import java.util.Map;

/*
* Volley的GET/POST请求,加入App的请求队列
* */
public class BaseVolleyRequest {

    public static StringRequest StringRequestGet(Context context, String url, String tag,
                                                 BaseStrVolleyInterFace vif) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                vif.loadingListener(), vif.errorListener());
        // The tag lets all requests of one screen be cancelled together through the queue's
        // cancelAll(tag).
        request.setTag(tag);
        App.getHttpQueues().add(request);
        return request;
    }

    public static StringRequest StringRequestPost(Context context, String url, String tag,
                                                  final Map<String, String> params,
                                                  BaseStrVolleyInterFace vif) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                vif.loadingListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        request.setTag(tag);
        App.getHttpQueues().add(request);
        return request;
    }
}
