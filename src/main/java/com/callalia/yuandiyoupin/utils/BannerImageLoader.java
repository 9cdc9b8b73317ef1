/*
 * Loads banner images with Glide for the banner widget, accepting a plain URL string or any object
 * that implements BannerImageFac.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    /**
     * 自定义富对象
     */
    public interface BannerImageFac {
        String getImgUrl();
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String imgUrl = "";

        if(path instanceof BannerImageFac){
            imgUrl = ((BannerImageFac) path).getImgUrl();
        }else {
            // Any other path type must be a String, or this cast throws ClassCastException.
            imgUrl = (String) path;
        }
        // 相对路径补全为完整地址
        if (!(imgUrl.contains("http:")||imgUrl.contains("https:"))){
            imgUrl = HttpConstants.URL_HOME+imgUrl;
        }
        Glide.with(context)
                .load(imgUrl).centerCrop().crossFade()
                .error(R.drawable.picloaderr)
                .placeholder(R.drawable.bg_image_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
