/*
 * Adapts Volley's two callback interfaces to one object: a subclass implements onSuccess and
 * onError, and loadingListener and errorListener wrap those methods in Volley listeners that
 * BaseVolleyRequest passes to each request.
 */
package com.velrono.jb.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
* Volley回调的封装,子类实现onSuccess/onError
* */
public abstract class BaseStrVolleyInterFace {
    public Context mContext;
    /**
     * Static, so one value is shared by all instances; each constructor call and each
     * loadingListener or errorListener call replaces it.
     */
    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public BaseStrVolleyInterFace(Context context, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        this.mContext = context;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public abstract void onSuccess(String result);

    public abstract void onError(VolleyError error);

    public Response.Listener<String> loadingListener() {
        mListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onSuccess(response);
            }
        };
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        };
        return mErrorListener;
    }
}
