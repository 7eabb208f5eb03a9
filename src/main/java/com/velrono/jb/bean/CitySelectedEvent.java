/*
 * Event carrying a chosen city's id and name, filled through setters after the empty constructor.
 * Only the id has a getter.
 */
package com.velrono.jb.bean;

/*
* 选中的城市
* */
public class CitySelectedEvent {
    private String id;
    private String name;

    public CitySelectedEvent() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
