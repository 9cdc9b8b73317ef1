/*
 * Shows the user's share link as a QR code and lets the user share that image. onCreate binds the
 * views, wires the share text to shareQrCode, and requests the user record from UserOutServer on
 * the io scheduler. On success, setViewData passes the share URL to createQRCodeWithLogo. That
 * method encodes a 260dp black-on-white code with the launcher icon on a background thread and
 * shows it in ivQrcode on the main thread. Sharing captures whatever ivQrcode currently draws, so
 * it only yields the code after loading finishes. Both requests are registered through
 * addSubscription.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.SaveImageUtils;
import com.callalia.yuandiyoupin.utils.umeng.UMShareUtils;
import com.callalia.yuandiyoupin.utils.umeng.ZQUMShareListener;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtool.view.RxToast;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyQrCodeActivity extends BaseActivity {

    /**
     * Receives the generated QR bitmap and is also the view that shareQrCode turns into the shared
     * image.
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Tapping this text starts sharing.
     */
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_qr_code);
        // Must run after setContentView and before initEvent, because initEvent uses tvQrCode,
        // which stays null until binding.
        ButterKnife.bind(this);
        setTitle("我的二维码");
        initEvent();

        loadQrCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initEvent() {

        // The share action hangs on PerfectClickListener's onNoDoubleClick, not on a plain
        // onClick.
        tvQrCode.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                shareQrCode();
            }
        });
    }

    private void loadQrCode() {
        // Only the success path is overridden here; no failure handler is added for this request.
        addSubscription(UserOutServer.Builder.getServer().index()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<UserInfoBean>() {
                    @Override
                    public void handleSuccess(UserInfoBean bean) {
                        setViewData(bean);
                    }
                })
        );
    }

    //    分享
    private void shareQrCode() {
        // Renders the view's current content, so sharing before the code is generated sends
        // whatever ivQrcode shows at that moment.
        UMImage image = new UMImage(mContext, SaveImageUtils.getBitmapByView(ivQrcode));
        UMShareUtils.sharedImage(this, new ZQUMShareListener(), "我的二维码", image);
    }

    private void setViewData(UserInfoBean bean) {
        // Only the share URL from the user record is used, and it becomes the QR payload.
        createQRCodeWithLogo(bean.getShare_url());
    }


    private void createQRCodeWithLogo(final String url) {

        addSubscription(
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {

                        // Decoding the icon and encoding the code both run inside OnSubscribe, so
                        // subscribeOn(io) keeps this work off the main thread.
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                        // The side length is 260dp converted to pixels for this screen; with a
                        // density factor of 3 that is about 780 px.
                        Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(MyQrCodeActivity.this, 260), Color.BLACK, Color.WHITE, logo);

                        // The encoder result is passed on even if null, because onNext turns a
                        // null into a failure toast.
                        subscriber.onNext(qrBitmap);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An exception while decoding or encoding lands here on the main
                                // thread and shows the same message as a null bitmap.
                                RxToast.showToast("生成二维码失败");
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {

                                if (bitmap != null) {
                                    ivQrcode.setImageBitmap(bitmap);
                                } else {
                                    RxToast.showToast("生成二维码失败");
                                }
                            }
                        }
                        ));


    }

}
