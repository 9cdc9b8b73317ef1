/*
 * Both loaders pass the URL through fullUrl, then hand it to Glide for the view. They differ in
 * cropping, animation and the placeholder and error drawables. fullUrl leaves empty values and
 * absolute http or https addresses as given and puts URL_HOME in front of anything else.
 */
package com.callalia.yuandiyoupin.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.http.HttpConstants;

/**
 * Glide loads for the app's images. The server gives some paths relative to its home address;
 * those get the host in front, as BannerImageLoader does.
 */
public class ImageLoadUtils {

    public static void loadImage(ImageView imageView, String url) {
        // centerCrop fills the view and cuts off the edges that overflow. DiskCacheStrategy.ALL
        // keeps both the source image and the resized result on disk.
        Glide.with(imageView.getContext())
                .load(fullUrl(url)).centerCrop().crossFade()
                .error(R.drawable.picloaderr)
                .placeholder(R.drawable.bg_image_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * For avatars and shop logos, mostly shown in a CircleImageView, which cannot draw Glide's
     * cross-fade, so the image is set without animation.
     */
    public static void loadHeaderImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(fullUrl(url)).dontAnimate()
                .error(R.drawable.default_header)
                .placeholder(R.drawable.default_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    // 相对路径补全为完整地址
    private static String fullUrl(String url) {
        // Checking for empty first keeps startsWith from running on null.
        if (TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        }
        // "upload/a.jpg" and "/upload/a.jpg" both become URL_HOME + "upload/a.jpg", because a
        // leading slash is dropped first.
        return HttpConstants.URL_HOME + (url.startsWith("/") ? url.substring(1) : url);
    }
}
