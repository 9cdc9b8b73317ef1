/*
 * Drives an image pick-and-crop flow for subclasses. A selImg call records which view asked and
 * the wanted aspect ratio, requests storage and camera permissions, and on grant shows a camera or
 * gallery chooser dialog. The chooser's result returns through onActivityResult, where the image
 * is handed to UCrop. The cropped result becomes a File passed to selOk together with the stored
 * view id. Because the view id and ratio live in fields, only one selection can be in flight, and
 * a new selImg call overwrites the previous one.
 */
package com.callalia.yuandiyoupin.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.customeview.MyRxDialogChooseImage;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract  class BaseImgActivity extends BaseActivity {

    /**
     * Both zero means free-form cropping in initUCrop. The overloads without a ratio pass 1:1, so
     * free-form is reached only when a caller passes 0,0 explicitly.
     */
    private int aspectX=0;
    private int aspectY=0;

    /**
     * Echoed back to selOk so one activity can tell which of several image buttons the file
     * belongs to.
     */
    private int imgBtnId;

    protected void selImg(View view){
        selImg(view,1,1);
    }
    protected void selImg(View view,int aspectX,int aspectY){
        selImg(view.getId(),aspectX,aspectY);
    }

    protected void selImg(int viewID){
        selImg(viewID,1,1);
    }
    protected void selImg(int viewID,int aspectX,int aspectY){
        this.aspectX=aspectX;
        this.aspectY=aspectY;
        this.imgBtnId=viewID;
        requestPermiss();
    }

    /**
     * 选择图片成功
     * @param file
     */
    protected   abstract  void selOk(int imgBtnId,File file);
    /**
     * Both permission groups must be granted before the chooser opens. A refusal only shows a
     * toast, and the selection ends there.
     */
    private void requestPermiss() {
        AndPermission.with(mContext)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        new MyRxDialogChooseImage((Activity) mContext).show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        RxToast.showToast(R.string.stroge_camera_permiss_ask);
                    }
                })
                .start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // For camera results the photo URI is read from RxPhotoTool's static
                    // imageUriFromCamera field, not from the data intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK && data != null) {
                    initUCrop(data.getData());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK && data != null) {
                    // UCrop.getOutput gives the destination URI chosen in initUCrop, which is
                    // resolved to an absolute path before being wrapped in a File.
                    selOk(imgBtnId,getImgFile(UCrop.getOutput(data)));
                }
                break;
            default:
                break;
        }
    }
    private File getImgFile(Uri uri) {
        return new File(RxPhotoTool.getImageAbsolutePath(this,uri));
    }
    /**
     * Each crop writes to a cache file named from the current time in yyyyMMdd_HHmmss form, so two
     * crops in the same second share one file name.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String imageName = dateFormat.format(new Date(System.currentTimeMillis()));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        // ucrop裁剪配置
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        options.setCropGridColumnCount(3);
        options.setCropGridRowCount(3);

        // With a ratio such as 1:1 the crop box is locked to that shape, and with 0,0 the user
        // sizes it freely. Either way the output is scaled down to fit within 1000 by 1000 pixels.
        if(aspectX==0&&aspectY==0) {
            UCrop.of(uri, destinationUri)
                    .withMaxResultSize(1000, 1000)
                    .withOptions(options)
                    .start(this);
        }else {
            UCrop.of(uri, destinationUri)
                    .withAspectRatio(aspectX, aspectY)
                    .withMaxResultSize(1000, 1000)
                    .withOptions(options)
                    .start(this);
        }
    }

}
