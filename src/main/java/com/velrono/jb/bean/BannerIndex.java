/*
 * Holds one banner's id, image path and type as parsed by HomeFragment.getbanner. path has a
 * setter but no getter, so HomeFragment keeps the paths in its parallel adimgurl list.
 */
package com.velrono.jb.bean;

/*
* 轮播图(launch_ad.htm的list)
* */
public class BannerIndex {
    private String id;
    private String path;
    private String type;

    public BannerIndex() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
