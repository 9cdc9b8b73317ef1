// Stands in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served). A plain stand-in of the third-party
// sign-in: there is no WeChat or Umeng service here, so it signs nobody in. Nobody is ever authorized, and every
// call reports onStart and then onError on the main thread, so the app's own failure path runs.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    /**
     * The context is ignored in this stub, whereas Umeng's get builds its single instance from the
     * context it is given.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Always false: no platform account is ever authorized here.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_DELETE, listener, "没有已授权的" + platform + "账号");
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener, "本机没有" + platform + "授权服务");
    }

    private void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                      final String message) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, new IllegalStateException(message));
            }
        });
    }
}
