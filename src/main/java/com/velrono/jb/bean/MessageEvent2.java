package com.velrono.jb.bean;

/*
* 选中的银行
* */
public class MessageEvent2 {
    private String bankname;

    public MessageEvent2(String bankname) {
        this.bankname = bankname;
    }

    public String getBankname() {
        return bankname;
    }
}
