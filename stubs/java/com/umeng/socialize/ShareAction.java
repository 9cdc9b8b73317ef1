// Stands in for com.umeng.socialize.ShareAction (Umeng share SDK, not served). A plain stand-in of the share
// board: there is no WeChat or Umeng service here, so open() shares nothing and reports onStart and then onError
// for the first listed platform on the main thread, so the app's own failure path runs.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private String mText;
    private Object mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.mMedia = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    public void open() {
        // With no callback set, this stub returns without doing anything, whereas Umeng's open
        // still shows its share board and only skips reporting.
        if (mListener == null) {
            return;
        }
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mDisplayList.length > 0 ? mDisplayList[0] : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new IllegalStateException("本机没有分享服务"));
            }
        });
    }
}
