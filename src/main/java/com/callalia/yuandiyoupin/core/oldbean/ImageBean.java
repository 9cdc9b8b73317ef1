/*
 * Holds a single image address string, set through the constructor or setter and returned
 * unchanged.
 */
package com.callalia.yuandiyoupin.core.oldbean;

public class ImageBean {
    private String img;

    public ImageBean(String img) {
        this.img = img;
    }

    public ImageBean() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
