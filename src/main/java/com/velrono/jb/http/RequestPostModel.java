/*
 * Contract for posting string form parameters to a URL, with the result delivered through the
 * listener.
 */
package com.velrono.jb.http;

import java.util.Map;

/*
* 功能方法接口
* */
public interface RequestPostModel {
    void RequestPost(int position,String url,Map<String, String>  map,OnRequestListener onRequestListener);
}
