package com.velrono.jb.bean;

/*
* 城市选择页已关闭
* */
public class MessageEvent8 {

    public MessageEvent8() {
    }
}
