/*
 * Plain field holder for one banner entry, with no behavior.
 */
package com.cynevel.zhimihealth.model;

public class BannerData {
    public long id;
    public String url;
    public String desc;
    public String image;
    public int sort;
    public String name;
}
