/*
 * Banner ad that implements BannerImageFac, so the banner loader can ask any item for its image
 * URL, which here is photo.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

import com.callalia.yuandiyoupin.utils.BannerImageLoader;

/**
 * 广告位：photo 为图片，module 和 link 决定点击后的去向（link 为 "0" 时不跳转）
 */
public class AdBean implements BannerImageLoader.BannerImageFac {
    private String photo;
    private String link;
    private String module;
    private String title;

    public String getPhoto() {
        return photo;
    }

    /**
     * getImgUrl reads the same field, so changing photo also changes the banner image.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLink() {
        return link;
    }

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getImgUrl() {
        return photo;
    }
}
