/*
 * Plain event object whose only state is a type string written through setType.
 */
package com.velrono.jb.bean;

/*
* 登录密码已修改,需重新登录
* */
public class LoginPasswordChangedEvent {
    private String type;

    public LoginPasswordChangedEvent() {
    }

    public void setType(String type) {
        this.type = type;
    }
}
