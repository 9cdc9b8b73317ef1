/*
 * Holds one banner entry as six String fields, each read and written by a plain getter and setter
 * with no checks or conversion. GoodsListBean carries a list of these in list_banner.
 */
package com.callalia.yuandiyoupin.core.bean.goodsout;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 商品列表头部Banner数据源
 */
public class BannerBean implements Serializable {
    /**
     * No constructor or initializer sets any field, so each stays null until its setter runs, and
     * callers must check photo, link or api_url before using them.
     */
    private String ad_id;
    private String photo;
    private String module;
    private String mod_id;
    private String api_url;
    private String link;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMod_id() {
        return mod_id;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
