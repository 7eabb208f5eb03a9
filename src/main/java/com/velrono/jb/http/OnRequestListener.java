/*
 * Callback that reports a request's result or an error message, tagged with the position the
 * caller supplied.
 */
package com.velrono.jb.http;

/*
* 功能实现的接口方法与现实类进行逻辑关联
* */
public interface OnRequestListener {
     void onSuccess(int position,String result);
     void onError(int position,String error);
}
