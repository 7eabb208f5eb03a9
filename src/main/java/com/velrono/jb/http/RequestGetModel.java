/*
 * Contract for issuing a GET to a URL and reporting the outcome through the listener.
 */
package com.velrono.jb.http;

/*
* 功能方法接口
* */
public interface RequestGetModel {
    void RequestGet(int position,String url,OnRequestListener onRequestListener);
}
