/*
 * Wraps every subclass layout in a shared frame that holds an optional title bar, a right-hand
 * text view and a loading overlay, and locks the screen to portrait. onCreate builds that frame
 * first. The overridden setContentView then inflates the subclass layout into the frame's
 * rl_content container and hands the whole frame to the superclass. A foreground flag, updated in
 * onResume and onPause, gates a bus listener that shows or hides the loading overlay. Rx
 * subscriptions are collected into one composite that is unsubscribed in onDestroy, and helpers
 * cover starting activities, a login check, Serializable extras and light status-bar styling.
 */
package com.callalia.yuandiyoupin.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends SwipeBackActivity {

    //上下文
    protected Context mContext;

    /**
     * True only between onResume and onPause. The bus listener in initBaseEvent ignores loading
     * events while it is false, so an activity in the background never toggles its overlay.
     */
    protected boolean isFront = false;

    /**
     * 全局基本View
     **/
    protected View baseView;
    protected TextView tvRight;

    protected View contentView;

    private AVLoadingIndicatorView aviLoadingView;
    private RelativeLayout rlLoading;


    //订阅器 管理器
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onStart() {
        super.onStart();
        mContext = this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the frame is built because the touch listener and toActivity both read
        // it.
        mContext = this;
        // The frame must exist before any setContentView call, so subclasses must call
        // super.onCreate before setting their layout; otherwise baseView is still null there.
        initBaseViews();
        initBaseEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout root's own params are dropped and replaced
        // below with match-parent on both axes.
        contentView = LayoutInflater.from(this).inflate(layoutResID, null, false);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rlContent = baseView.findViewById(R.id.rl_content);
        contentView.setLayoutParams(contentParams);
        rlContent.addView(contentView);
        // The window's real content is the shared frame, and contentView sits inside its
        // rl_content child.
        super.setContentView(baseView);
    }

    private void initBaseViews() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        baseView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        tvRight=baseView.findViewById(R.id.tv_right);
        rlLoading = baseView.findViewById(R.id.rl_loading);
        aviLoadingView = baseView.findViewById(R.id.avi_loading_view);
        userIvStatus(true);
        // Any touch that reaches the frame itself hides the soft keyboard. Returning true consumes
        // the event, so it goes no further.
        baseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RxKeyboardTool.hideSoftInput((Activity) mContext);
                return true;
            }
        });
    }

    /**
     * The title bar becomes visible only once a title is set. Its back icon simply finishes this
     * activity.
     */
    protected void setTitle(@NonNull String titleStr) {
        baseView.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        TextView tvTitle = baseView.findViewById(R.id.tv_title);
        tvTitle.setText(titleStr);
        baseView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Only a true argument does anything; passing false later does not undo the status-bar padding
     * that onCreate already applied.
     */
    protected void userIvStatus(boolean isStatus){
        if(isStatus){
            StatusBarUtils.setStatusHeight(baseView.findViewById(R.id.rl_title));
        }
    }



    //展示  Loading
    public void showLoadingView() {
        aviLoadingView.show();
        rlLoading.setVisibility(View.VISIBLE);
    }

    //关闭 loading
    public void hideLoadingView() {
        aviLoadingView.hide();
        rlLoading.setVisibility(View.GONE);
    }


    private void initBaseEvent() {
        // Listens on bus code 0 for Boolean values: true shows the overlay and false hides it, and
        // only the foreground activity reacts. Because the subscription is added to the composite,
        // onDestroy ends it.
        addSubscription(RxBus.getDefault().toObservable(0,Boolean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(isFront){
                            if(aBoolean){
                                showLoadingView();
                            }else {
                                hideLoadingView();
                            }
                        }
                    }
                }));
    }




    protected void toActivity(Class cl) {
        startActivity(new Intent(mContext,cl));

    }
    /**
     * putExtras copies the bundle's entries into the new intent before the target starts.
     */
    protected void toActivity(Class cl,Bundle bundle){
        Intent intent=new Intent(mContext,cl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the login screen when the user is not logged in, then reads the login state again and
     * returns it. Callers therefore get false and can stop their own action while login starts.
     */
    protected boolean isLogin(){
        if(!UserInfo.getInstance().isLogin()){
            toActivity(LoginActivity.class);
        }
        return UserInfo.getInstance().isLogin();
    }


    /**
     * The composite is created lazily on first use, so subclasses may add subscriptions at any
     * point after construction.
     */
    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes everything collected so far. In RxJava 1 the composite then stays unsubscribed,
     * so any subscription added to it afterwards is unsubscribed at once.
     */
    public void removeSubscription() {
        if (null != mCompositeSubscription && mCompositeSubscription.hasSubscriptions()) {
            this.mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 获取Serializable
     *
     */
    public <T extends Serializable> T getSerializableExtra(String key) {
        return getSerializableExtra(key,null);
    }

    /**
     * 获取Serializable
     *
     */
    public <T extends Serializable> T getSerializableExtra(String key,T defaultValue) {

        // Returns the extra only when the key exists and its value is non-null; a missing key or a
        // null value yields defaultValue. The cast is unchecked, so a stored value of another
        // Serializable type fails with ClassCastException where the caller assigns it.
        if (getIntent().hasExtra(key) && getIntent().getSerializableExtra(key) != null) {
            return (T) getIntent().getSerializableExtra(key);
        }
        return defaultValue;
    }

    /**
     * 状态栏设为浅色模式（深色字体）
     */
    public void setStatusBarLightMode(int color) {
        // From API 23 the window draws behind a transparent status bar with dark icons in the
        // given colour. Below that the colour argument is unused, and only RxBarTool's
        // vendor-specific light-mode calls are tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 改变颜色
            getWindow().setStatusBarColor(color);
        } else {
            // MIUI
            RxBarTool.MIUISetStatusBarLightMode(getWindow(), true);
            // Flyme
            RxBarTool.FlymeSetStatusBarLightMode(getWindow(), true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every subscription collected through addSubscription, including the loading-event
        // listener, so no callback runs against destroyed views.
        if (null != mCompositeSubscription && mCompositeSubscription.hasSubscriptions()) {
            this.mCompositeSubscription.unsubscribe();
        }

    }
}
