/*
 * Shared base for the app's fragments. onAttach stores the host Context, and toActivity and
 * isLogin both build intents from it, so those helpers work only once the fragment is attached.
 * Subscriptions are collected lazily into one composite and cancelled together when the fragment
 * is destroyed.
 */
package com.callalia.yuandiyoupin.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base tab/page: a subclass names its layout in setContent(), which onCreateView inflates;
 * subclasses bind their views on the returned view. Rx subscriptions added here are released in
 * onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    //上下文
    protected Context mContext;

    //订阅器 管理器
    private CompositeSubscription mCompositeSubscription;

    /**
     * 布局
     */
    public abstract int setContent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the layout root's params resolve against it.
        return inflater.inflate(setContent(), container, false);
    }

    protected void toActivity(Class cl) {
        startActivity(new Intent(mContext, cl));
    }

    protected void toActivity(Class cl, Bundle bundle) {
        Intent intent = new Intent(mContext, cl);
        // Copies the bundle's entries into the intent's extras, so the started screen reads them
        // from getIntent().getExtras().
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens LoginActivity when not logged in and returns the state read afterwards; callers should
     * stop on false.
     */
    protected boolean isLogin() {
        if (!UserInfo.getInstance().isLogin()) {
            toActivity(LoginActivity.class);
        }
        // Read again rather than reusing the check above; startActivity only queues the login
        // screen, so right after it this is normally still false.
        return UserInfo.getInstance().isLogin();
    }

    public void addSubscription(Subscription subscription) {
        // Created on the first add, and again on any add after onDestroy has set it to null.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCompositeSubscription) {
            // A fresh composite takes later adds, since an unsubscribed one would cancel them.
            this.mCompositeSubscription.unsubscribe();
            this.mCompositeSubscription = null;
        }
    }
}
