package com.velrono.jb.bean;

/*
* 登录密码已修改,需重新登录
* */
public class MessageEvent6 {
    private String type;

    public MessageEvent6() {
    }

    public void setType(String type) {
        this.type = type;
    }
}
