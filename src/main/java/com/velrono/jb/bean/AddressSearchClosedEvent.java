/*
 * Carries no data. Posting it on EventBus makes HomeFragment reread the city from preferences.
 */
package com.velrono.jb.bean;

/*
* 城市选择页已关闭
* */
public class AddressSearchClosedEvent {

    public AddressSearchClosedEvent() {
    }
}
