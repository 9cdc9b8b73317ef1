// Stands in for com.umeng.socialize.media.UMWeb (Umeng share SDK, not served): a web link to share with its
// title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        this.mUrl = url;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }
}
