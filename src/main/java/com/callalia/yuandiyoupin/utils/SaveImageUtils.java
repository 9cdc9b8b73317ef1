/*
 * getBitmapByView gets a Bitmap from whatever the ImageView shows right now. saveBitmap uses it to
 * write a timestamped PNG, broadcasts a media scan and toasts each outcome. Nothing is fetched
 * again, so saving works only once the image has been shown.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the picture an ImageView shows, to share it or to save it to the gallery.
 */
public class SaveImageUtils {

    /**
     * The bitmap of the view's drawable, or the drawable drawn into a new bitmap at its own size
     * (the view's size when it has none); null when the view shows nothing.
     */
    public static Bitmap getBitmapByView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable whose bitmap is null goes on to the drawing path below.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // This is the bitmap the view itself displays, so recycling it would affect the view
            // too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, takes the view's size: a
        // 300x200 view gives a 300x200 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        // A view not yet laid out, with a drawable of no size, gives null here. saveBitmap reports
        // that as not yet loaded.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 keeps transparency for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture as a PNG under DCIM/Camera, asks the media scanner to add it to the
     * gallery, and toasts the outcome.
     */
    public static void saveBitmap(ImageView imageView) {
        Bitmap bitmap = getBitmapByView(imageView);
        if (bitmap == null) {
            ToastUtils.showShortSafe("图片还未加载完成");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("保存失败");
            return;
        }
        // The scan request is sent only after the write succeeded.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        imageView.getContext().sendBroadcast(intent);
        ToastUtils.showShortSafe("保存成功，图片已存入相册");
    }
}
