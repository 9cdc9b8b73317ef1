/*
 * Shows a QR code for a payment link passed in the intent and lets the user save the code image.
 * onCreate reads the link in initViews and only then encodes it; encoding before initViews would
 * encode a null link. The code is drawn in black on white with the launcher icon as its logo,
 * built off the main thread and placed in the image view when ready. A null bitmap or an error
 * shows a failure toast, and the save button hands the image view itself to SaveImageUtils.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.SaveImageUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreatQrCodeActivity extends BaseActivity {
    @BindView(R.id.iv_link_code)
    ImageView ivLinkCode;
    @BindView(R.id.btn_save_img)
    Button btnSaveImg;
    /**
     * Filled from the "pay_url" extra in initViews; stays null if the extra is missing.
     */
    private String payUrl = null;

    /**
     * Accepts any Context and starts without a result; the link travels as the "pay_url" extra.
     */
    public static void start(Context context, String payUrl) {
        Intent intent = new Intent(context, CreatQrCodeActivity.class);
        intent.putExtra("pay_url", payUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_qr_code);
        ButterKnife.bind(this);
        initViews();
        initEvent();
        createQRCodeWithLogo(payUrl);
    }

    private void initViews() {
        setTitle("收款码");
        payUrl = getIntent().getStringExtra("pay_url");
    }

    private void initEvent() {
        btnSaveImg.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the image view, not a bitmap, so what gets saved is whatever the view
                // holds when tapped.
                SaveImageUtils.saveBitmap(ivLinkCode);
            }
        });
    }

    /**
     * 生成带Logo的二维码
     */
    private void createQRCodeWithLogo(final String url) {
        LogUtils.e(url);
        // Decoding the logo and encoding the code both run on an IO thread. Only the finished
        // bitmap reaches the main thread.
        // Registered so the encoding work belongs to the activity's subscriptions.
        addSubscription(Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Decoded on each call, on the IO thread like the encode below.
                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                // Size is 130 dp converted to pixels for this screen, for example 390 px at
                // density 3.0, with black modules on white and the logo bitmap passed in.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(mContext, 130), Color.BLACK, Color.WHITE, logo);
                // A null result is emitted too; onNext tests for null, not this producer.
                subscriber.onNext(bitmap);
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
                        // Same toast as the null-bitmap case, so both failure paths look alike to
                        // the user.
                        ToastUtils.showShortSafe("生成二维码失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A null bitmap means encoding produced nothing, and the view keeps its
                        // previous image.
                        if (bitmap != null) {
                            ivLinkCode.setImageBitmap(bitmap);
                        } else {
                            ToastUtils.showShortSafe("生成二维码失败");
                        }
                    }
                }));
    }

}
