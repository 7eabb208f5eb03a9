/*
 * Sends a GET through BaseVolleyRequest using the application context. It then passes Volley's
 * response body, or a fixed network-check message, to the caller's listener with the same
 * position.
 */
package com.velrono.jb.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.velrono.jb.application.App;

/*
* 功能方法的实现类
* */
public class RequestGetModelImpl implements RequestGetModel{
   private Context context= App.getContext();
    public void RequestGet(final int position, final String url, final OnRequestListener
           onRequestListener){
        Log.e(url,"GET");
        // The URL is passed as both the address and the request tag.
        BaseVolleyRequest.StringRequestGet(context, url, url, new BaseStrVolleyInterFace(context,
                BaseStrVolleyInterFace.mListener,
                BaseStrVolleyInterFace.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i(url,"GET请求成功-->" + result);
                onRequestListener.onSuccess(position,result);
            }

            @Override
            public void onError(VolleyError error) {
                Log.i(url, "GET请求失败-->" + error.toString());
                // The VolleyError detail is only logged, so the listener always receives the same
                // fixed message on failure.
                onRequestListener.onError(position,"请检查您的网络状况");
            }
        });
    }
}
