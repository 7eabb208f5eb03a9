/*
 * Sends a POST with the given parameter map through BaseVolleyRequest using the application
 * context. It relays the response body, or a fixed network-check message on failure, to the
 * caller's listener with the position unchanged.
 */
package com.velrono.jb.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.velrono.jb.application.App;

import java.util.Map;

/*
* 功能方法的实现类
* */
public class RequestPostModelImpl implements RequestPostModel {
    private Context context = App.getContext();
    public void RequestPost(final int position, final String url ,
                            final Map<String, String> map, final OnRequestListener onRequestListener) {
        // The tag joins the URL with the map's text, so posts to one URL with different parameters
        // get different tags, e.g. url plus {id=1}.
        final String TAG = url+map.toString();
        Log.e(TAG, "POST请求参数-->" + map.toString());
        BaseVolleyRequest.StringRequestPost(context, url, TAG, map,
                new BaseStrVolleyInterFace(context, BaseStrVolleyInterFace.mListener,
                        BaseStrVolleyInterFace.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "POST请求成功-->" + result);
                        onRequestListener.onSuccess(position,result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.e(TAG, "POST请求失败-->" + error.toString());
                        // As with GET, the error detail is only logged and the listener gets a
                        // fixed message.
                        onRequestListener.onError(position,"请检查您的网络状况");
                    }
                });
    }
}
