/*
 * Event carrying the name of a chosen bank, set only through the constructor and read back through
 * its getter.
 */
package com.velrono.jb.bean;

/*
* 选中的银行
* */
public class BankSelectedEvent {
    private String bankname;

    public BankSelectedEvent(String bankname) {
        this.bankname = bankname;
    }

    public String getBankname() {
        return bankname;
    }
}
