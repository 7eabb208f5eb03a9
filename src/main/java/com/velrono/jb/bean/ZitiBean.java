/*
 * Has no fields. Its only member is an empty nested DataBean type.
 */
package com.velrono.jb.bean;

/*
* 自提点
* */
public class ZitiBean {

    public static class DataBean {
    }
}
