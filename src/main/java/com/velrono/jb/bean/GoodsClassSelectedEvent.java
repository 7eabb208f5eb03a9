/*
 * Event carrying the id and name of a chosen goods class. Both are filled through setters after
 * the empty constructor and read back through getters.
 */
package com.velrono.jb.bean;

/*
* 选中的商品分类
* */
public class GoodsClassSelectedEvent {
    private String name;
    private String id;

    public GoodsClassSelectedEvent() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
