/*
 * Both methods build a ShareAction for the given Activity, limit the board to the two WeChat
 * targets, attach the caller's listener and open it. The listener, such as ZQUMShareListener, then
 * receives how the share ended. The WeChat keys these targets use are set in UmengTools.init.
 */
package com.callalia.yuandiyoupin.utils.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens Umeng's share board (WeChat friends and moments) for a link or a picture.
 */
public class UMShareUtils {

    /**
     * A web link with its title, description and thumbnail.
     */
    public static void sharedLink(Activity activity, String url, String title, String desc,
                                  UMImage thumb, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(desc);
        // open() only shows the board. Nothing is shared until the user picks a target, and the
        // outcome reaches the listener.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }

    /**
     * A picture with a line of text.
     */
    public static void sharedImage(Activity activity, UMShareListener listener, String text, UMImage image) {
        // The caption and the picture go into one ShareAction; unlike sharedLink, there is no
        // title, description or link.
        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }
}
