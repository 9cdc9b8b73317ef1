/*
 * Shows a launch image or video before moving on to the guide screen or the main screen. onCreate
 * starts a request for the start-page media and then asks for runtime permissions. When that
 * request succeeds, it records the media type and duration in UserInfo, plus the local path if the
 * file is already under DCIM/Camera. Once permissions are granted, showLaunchMedia reads that
 * path. With no path it moves on at once, an image moves on after the stored number of seconds,
 * and a video moves on when it ends. The skip text, the timer and the video end all lead into
 * toNextActivity, which the jumped flag lets act only once.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.oldbean.me.FileBean;
import com.callalia.yuandiyoupin.utils.FileDownload;
import com.callalia.yuandiyoupin.utils.FileUtils;
import com.callalia.yuandiyoupin.utils.Mp4FileDownload;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.SPUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_tiao)
    TextView tvTiao;

    /**
     * Set in the image branch of showLaunchMedia; together with permissionGranted it gates the
     * delayed jump.
     */
    boolean imgLoaded = false;
    boolean permissionGranted = false;
    /**
     * Image display time in milliseconds, taken from the start-page record's time in seconds; it
     * stays 0 until showLaunchMedia sets it, and a 0 posts the jump with no wait.
     */
    private long delayMillis = 0;
    /**
     * Set by the first jump, so skip, the delayed runnable and the video end lead on only once.
     */
    private boolean jumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws;
        // the fullscreen flag hides the status bar during the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Binding needs the inflated layout, so it follows setContentView; filetype uses tvTiao
        // and therefore has to come after it.
        ButterKnife.bind(this);
        // The media request goes out before the permission prompt, so it can run while the user
        // answers.
        filetype();
        initPermission();
    }

    private void filetype() {
        Subscription subscription =
                PuboutService.Builder.getServer().startPage("1", "start_page")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseListSubscriber<FileBean>(mContext) {
                                       @Override
                                       public void handleSuccess(List<FileBean> bean) {
                                           // Only the first record is used; its type and duration
                                           // go into the shared UserInfo, where showLaunchMedia
                                           // reads them later.
                                           UserInfo.getInstance().setFile(bean.get(0).getType());
                                           UserInfo.getInstance().setFileTime(bean.get(0).getVideo_time());
                                           // Type "0" takes the image path here and in
                                           // showLaunchMedia; any other value is handled as a
                                           // video.
                                           if (bean.get(0).getType().equals("0")) {
                                               imgFile(bean.get(0).getVideo());
                                           } else {
                                              mp4File(bean.get(0).getVideo());
                                           }

                                       }

                                       // A failure stores nothing, so showLaunchMedia sees
                                       // whatever file path UserInfo already holds.
                                       @Override
                                       public void handleFail(String message) {

                                       }
                                   }
                        );
        addSubscription(subscription);

        // The skip text is wired however the request ends, and a tap leads on through the same
        // once-only toNextActivity.
        tvTiao.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toNextActivity();
            }
        });
    }

    private void mp4File(String url) {

        // The local name is the text after the last slash, e.g. ".../media/start.mp4" gives
        // "start.mp4"; with no slash, lastIndexOf returns -1 and the whole url is used.
        String fileName = url.substring(url.lastIndexOf("/")+1);
        // Only a file already present under DCIM/Camera sets the file path here; otherwise a
        // download is started and this method sets no path.
        if (!new FileUtils().isFileExist(fileName, "/DCIM/Camera/")) {
            Mp4FileDownload.downLoad(url, fileName);
        } else {
            UserInfo.getInstance().setFileUrl(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        }
    }

    /**
     * Same naming and lookup as mp4File, but the image download goes through FileDownload with the
     * activity's context.
     */
    private void imgFile(String imgUrl) {
        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/")+1);
        if (!new FileUtils().isFileExist(fileName, "/DCIM/Camera/")) {
            FileDownload.getInstance().downLoadImg(mContext, imgUrl);
        } else {
            UserInfo.getInstance().setFileUrl(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        }

    }


    private void initPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                )
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A denial re-runs the whole request, so the splash does not advance until
                        // permission is granted. A permission denied for good ("don't ask again")
                        // is not asked for again, since the system would refuse it at once.
                        if (!AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, permissions)) {
                            initPermission();
                        }

                        ToastUtils.showShortSafe("请打开授权");
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Recorded before showLaunchMedia runs so the image branch's check sees it
                        // as true.
                        permissionGranted = true;

                        showLaunchMedia();

                        // Runs after the media is shown or skipped; its result only updates
                        // UserInfo and nothing here waits for it.
                        isSms();
                    }
                })
                .start();

    }

    private void showLaunchMedia() {

        // TextUtils.isEmpty is true for null as well as "", so with no stored path nothing is
        // shown and the splash leads straight on.
        if (TextUtils.isEmpty(UserInfo.getInstance().getFileUrl())){
            toNextActivity();
        }else{
            // Seconds to milliseconds, e.g. a stored time of 3 gives 3000.
            delayMillis=UserInfo.getInstance().getFileTime()*1000;

            if (UserInfo.getInstance().getFile().equals("0")) {
                LogUtils.e(UserInfo.getInstance().getFileUrl());
                ivImg.setVisibility(View.VISIBLE);
                File imageFile = new File(UserInfo.getInstance().getFileUrl());
                // Glide loads the file asynchronously into ivImg; the timer below is started from
                // this call, not from when the bitmap appears.
                Glide.with(this)
                        .load(imageFile)
                        .asBitmap()
                        .into(ivImg);
                imgLoaded = true;
                if (permissionGranted && imgLoaded) {  //只有权限和图片加载成功才跳转界面
                    activityRuter();
                }
            } else {
                videoView.setVisibility(View.VISIBLE);
                File file = new File(UserInfo.getInstance().getFileUrl());
                MediaController mediaController = new MediaController(mContext);

                // A path that no longer names an existing file leads straight on.
                if (file.exists()) {
                    videoView.setVideoPath(file.getAbsolutePath());
                    videoView.setMediaController(mediaController);
                    videoView.requestFocus();
                    // A failure to start is only logged; the completion listener is still set, and
                    // skip stays available.
                    try {
                        videoView.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //播放完成回调
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            toNextActivity();
                        }
                    });
                } else {
                    toNextActivity();
                }
            }
        }
    }

    private void activityRuter() {
        /**
         * 设置闪屏界面
         * 传递2个参数，一个Runnable对象，表示要执行的任务
         * 一个是时间，单位：毫秒
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //执行的任务

                toNextActivity();
            }
        }, delayMillis);


    }

    private void toNextActivity() {
        if (jumped) return;
        jumped = true;
        // Drops the fullscreen look before the next screen opens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        //是否第一次安装
        boolean isFirst = SPUtils.noUserInstance().getBoolean("FIST_IN", true);
        // The old version code is read before the next line overwrites it; reading it afterwards
        // would always compare equal to the current code.
        int acode = SPUtils.noUserInstance().getInt("APP_VERION_CODE", 0);
        //记录新版本号
        SPUtils.noUserInstance().put("APP_VERION_CODE", RxAppTool.getAppVersionCode(mContext));
        // The guide opens when the version code grew since the last stored value or the first-run
        // flag is still true (its default when unset), e.g. stored 0 against current 5 gives the
        // guide. Equal codes with the flag false give MainActivity.
        if (RxAppTool.getAppVersionCode(mContext) > acode || isFirst) {
            //首次安装或版本更新后，进入引导页
            RxActivityTool.skipActivityAndFinish(this, FirstInActivity.class);
        } else {
            //进入主界面
            RxActivityTool.skipActivityAndFinish(this, MainActivity.class);
        }
        // Called after the activity switch so that neither screen change animates.
        overridePendingTransition(0, 0);

    }


    /**
     * Fetches a code status and stores it in UserInfo; a failure is ignored, and the splash never
     * waits on this call.
     */
    private void isSms() {

        Subscription subscription =
                PuboutService.Builder.getServer().getPubout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<PuboutBean>(mContext) {
                                       @Override
                                       public void handleSuccess(PuboutBean bean) {
                                           UserInfo.getInstance().setSms(bean.getCode_status());

                                       }

                                       @Override
                                       public void handleFail(String message) {

                                       }
                                   }
                        );
        // Handed to BaseActivity's addSubscription, like the request in filetype.
        addSubscription(subscription);

    }


}
