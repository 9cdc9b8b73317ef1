// Stands in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served): an image to share, given as a
// bitmap, a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Context mContext;
    private Bitmap mBitmap;
    private String mUrl;
    private int mResId;

    public UMImage(Context context, Bitmap bitmap) {
        this.mContext = context;
        this.mBitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.mContext = context;
        this.mUrl = url;
    }

    public UMImage(Context context, int resId) {
        this.mContext = context;
        this.mResId = resId;
    }
}
