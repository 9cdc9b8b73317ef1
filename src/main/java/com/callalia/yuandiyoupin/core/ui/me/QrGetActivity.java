/*
 * Scans QR codes with the camera, or from a photo picked from the gallery, and acts on the decoded
 * text. initViews asks for the camera permission and starts the preview once it is granted, while
 * onResume and onPause start and stop the camera as the screen comes and goes. A gallery pick goes
 * through a square UCrop crop in onActivityResult. decoderQrCode then reads the cropped file on
 * the io scheduler while loadingDialog is shown. Both camera hits and gallery decodes end in
 * scanSuccess, which opens a pay screen, a web page or a text dialog.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.http.utils.LogUtils;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.loading.LoadingDialog;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.near.BaoDanActivity;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QrGetActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in onCreate; initViews and initEvent both use it, so they must run
     * after binding.
     */
    @BindView(R.id.zx_view)
    ZXingView zxView;
    /**
     * Created in initViews and shown or dismissed by the decode subscriber, so decoding must not
     * start before initViews has run.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_get);
        ButterKnife.bind(this);
        initViews();
        initEvent();
    }

    private void initViews() {
        setTitle("扫描二维码");
        // tvRight comes from BaseActivity; this label marks the gallery entry that initEvent wires
        // up.
        tvRight.setText("相册");
        loadingDialog = new LoadingDialog(mContext, "解析中");

        // Here the preview starts only after the runtime camera permission is granted; on denial a
        // toast asks the user to enable it.
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        zxView.startCamera();
                        zxView.showScanRect();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShortSafe("请打开相机权限");
                    }
                })
                .start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //  打开后置摄像头开始预览，但是并未开始识别
        zxView.startCamera();
        //  显示扫描矩形框
        zxView.showScanRect();
        // onPause stopped the camera and with it the recognition, so both start again here.
        zxView.startSpotDelay(1);
    }

    @Override
    protected void onPause() {
        // Stops preview and recognition whenever the screen leaves the foreground, including while
        // the gallery and crop screens are open.
        zxView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results arrive here in turn: first the picked image from the gallery, then its
        // cropped copy from UCrop. A cancelled or empty result is ignored at either step.
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    initUCrop(data.getData());
                }

                break;

            case UCrop.REQUEST_CROP:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri resultUri = UCrop.getOutput(data);

                    // The crop output Uri is turned back into a file because the decoder reads
                    // from a path.
                    File tempFile = roadImageView(resultUri);
                    decoderQrCode(tempFile.getPath());
                }

                break;
        }
    }

    private void initEvent() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back to onActivityResult under
                // RxPhotoTool.GET_IMAGE_FROM_PHONE.
                RxPhotoTool.openLocalImage(((Activity) mContext));
            }
        });

        zxView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // Camera results go through the same scanSuccess as gallery decodes.
                vibrate();
                scanSuccess(result);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });

        // Starts recognition after 1 ms; a hit then reports through the delegate set above.
        zxView.startSpotDelay(1);
    }

    private void decoderQrCode(final String imgPath) {

        // The decode runs inside OnSubscribe, so file reading and decoding happen on the io
        // scheduler; a null result means no code was found.
        addSubscription(rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                LogUtils.e(imgPath);
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(imgPath));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.show();
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the user sees the dialog close without a
                        // message.
                        loadingDialog.dismiss();
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // A null result shows a parse-failure toast and any other text goes to
                        // scanSuccess; the dialog is dismissed here and again in onCompleted.
                        if (result == null) {
                            ToastUtils.showShortSafe("解析失败");
                        } else {
                            scanSuccess(result);
                        }
                        loadingDialog.dismiss();
                    }
                }));
    }

    private void scanSuccess(String result) {
        // Any text starting with "http", which includes "https", counts as a link; everything else
        // is shown as plain text.
        if (result.startsWith("http") || result.startsWith("https")) {
//说明有效
            String[] parts = result.split("&");
            // The conditions are evaluated left to right, so parts[1] is read only once parts has
            // at least two entries.
            if (result.contains("M/Index/pay?via=snapp") && parts.length > 1 && parts[1].split("=").length > 1) {
                // For a pay link, the value after the first '=' in the second '&' part is used.
                // For example, "...pay?via=snapp&id=42" gives "42". A pay link without that value
                // opens as a web page like any other link.
                String keyValue = result.split("&")[1];
                String shopId = keyValue.split("=")[1];
                // BaoDanActivity receives the extracted id together with the fixed value "1".
                BaoDanActivity.start(mContext, shopId, "1");

            } else {
                // Every other link opens in WebToolsActivity under the scan-result title, with the
                // raw text as its address.
                WebToolsActivity.startWebActivity(this, "扫码结果", result);
            }
        } else {
            // Plain text is shown in a dialog; recognition resumes only after the user confirms
            // it.
            new ZQShowView(mContext)
                    .setText("扫描结果\n\n" + result)
                    .setOkListener(new OnOkListener() {
                        @Override
                        public void onOk() {
                            zxView.startSpotDelay(1);
                        }
                    })
                    .show();
        }
    }

    private File roadImageView(Uri uri) {
        // RxPhotoTool resolves the content Uri to an absolute file path, which the returned File
        // wraps.
        String path = RxPhotoTool.getImageAbsolutePath(this, uri);

        return new File(path);

    }


    private void initUCrop(Uri source) {
        String photoName;
        // The output file in the cache directory is named from the current time to the second, so
        // a crop made in a new second gets its own file.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        photoName = sDateFormat.format(new Date(System.currentTimeMillis()));
        Uri uri = Uri.fromFile(new File(getCacheDir(), photoName + ".jpeg"));

        // 配置剪切参数
        UCrop.Options options = new UCrop.Options();
        // 手势效果
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 工具栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // 状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        // 最大缩放比例
        options.setMaxScaleMultiplier(5);
        // 图片缩放或移动的动画时间
        options.setImageToCropBoundsAnimDuration(666);
        // 显示的网格列数
        options.setCropGridColumnCount(3);
        // 显示的网格行数
        options.setCropGridRowCount(3);

        // The square crop is at most 1000 by 1000 pixels and returns to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(source, uri)         // 剪切原文件路径,输出的文件路径，输出uri
                .withAspectRatio(1, 1)           // 宽高比 1:1
                .withMaxResultSize(1000, 1000)   // 图片的最大宽高
                .withOptions(options)      // 传入配置参数
                .start(this);                         // 开始剪切

    }


    @Override
    public void finish() {
        super.finish();
        // The scanner view is torn down right after super.finish(), so this runs on every path
        // that finishes the activity.
        zxView.onDestroy();  // 销毁二维码扫描控件
    }

    //震动
    private void vibrate() {
        // Vibrates for 200 ms as scan feedback; the null check covers a missing vibrator service.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
