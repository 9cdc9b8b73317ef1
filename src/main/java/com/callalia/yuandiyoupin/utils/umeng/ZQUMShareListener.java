/*
 * Maps each way a share can end to a toast through ToastUtils, so the callbacks may arrive on any
 * thread. Starting a share shows nothing.
 */
package com.callalia.yuandiyoupin.utils.umeng;

import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended.
 */
public class ZQUMShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showShortSafe("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The error's message follows a full-width colon only when it exists; a null Throwable or
        // a null message gives the bare failure text.
        ToastUtils.showShortSafe("分享失败" + (t != null && t.getMessage() != null ? "：" + t.getMessage() : ""));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showShortSafe("分享已取消");
    }
}
