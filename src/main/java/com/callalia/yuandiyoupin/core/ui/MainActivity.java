/*
 * Main screen that hosts four tab fragments in fy_content and switches between them by hiding the
 * visible one and showing the chosen one, never re-adding them. The near and me tabs require a
 * logged-in user and otherwise open LoginActivity. Each successful tab switch also requests the
 * SMS status from PuboutService and stores it in UserInfo. A LOGIN_OUT event on RxBus logs the
 * user out and restarts this activity. The static showShopFragment flag makes the next onResume
 * return to the shop tab. Pressing back twice within two seconds ends the process.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.ui.login.LoginActivity;
import com.callalia.yuandiyoupin.core.ui.me.MeFragment;
import com.callalia.yuandiyoupin.core.ui.near.NearFragment;
import com.callalia.yuandiyoupin.core.ui.shop.FirstPurchaseFragment;
import com.callalia.yuandiyoupin.core.ui.shop.ShopFragment;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {


    @BindView(R.id.fy_content)
    FrameLayout fyContent;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.tv_me)
    TextView tvMe;
    /**
     * Index into fragmentList of the fragment now shown; onViewClicked hides this one before
     * showing the next.
     */
    private int currentShow = 0;
    private List<Fragment> fragmentList = null;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long mExitTime = 0;
    //显示首页的fragment
    public static boolean showShopFragment = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        initEvent();
    }


    private void initEvent() {
        // The Integer payload is ignored; any LOGIN_OUT event clears the login, finishes every
        // activity and starts a fresh MainActivity. Delivery is moved to the main thread because
        // the handler shows a toast and starts activities.
        addSubscription(RxBus.getDefault()
                .toObservable(RxCodeConstants.LOGIN_OUT, Integer.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        ToastUtils.showLongSafe("请重新登录");
                        UserInfo.getInstance().logout();
                        RxActivityTool.skipActivityAndFinishAll(mContext, MainActivity.class);
                        overridePendingTransition(0, 0);
                    }
                }));
    }

    private void initViews() {

        // List order fixes the indices that currentShow uses: 0 shop, 1 first purchase, 2 near, 3
        // me.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ShopFragment());
        fragmentList.add(new FirstPurchaseFragment());
        fragmentList.add(new NearFragment());
        fragmentList.add(new MeFragment());
        FragmentManager manager = getSupportFragmentManager();
        // All four fragments are added and then hidden in one transaction, so none is visible
        // until a tab is chosen, and later switches only toggle visibility.
        FragmentTransaction beginTransaction = manager.beginTransaction();
        for (Fragment fragmen : fragmentList) {
            beginTransaction.add(R.id.fy_content, fragmen);
        }
        for (Fragment fragmen : fragmentList) {
            beginTransaction.hide(fragmen);
        }
        beginTransaction.commit();
        // performClick routes through the click binding into onViewClicked. Since currentShow is
        // already 0, the shop fragment is hidden and shown again in the same transaction, and the
        // shop tab is marked selected. The shop tab needs no login, so this always passes the
        // login check.
        tvShop.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showShopFragment) {
            // Cleared before the click so that returning to this activity again does not repeat
            // the switch.
            showShopFragment = false;
            tvShop.performClick();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is forwarded; any other result
        // stops at the super call.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Results for request 1 (SelCityActivity's) go to the fragment at index 2, the
                    // near tab, so reordering fragmentList changes which fragment receives them.
                    fragmentList.get(2).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    @OnClick({R.id.tv_shop, R.id.tv_card, R.id.tv_near, R.id.tv_me})
    public void onViewClicked(View view) {
        // Only these two tabs are gated. When the user is not logged in, the method returns before
        // any selection or fragment change, so the previous tab stays visible and selected.
        if ((view.getId() == R.id.tv_me || view.getId() == R.id.tv_near) && !UserInfo.getInstance().isLogin()) {
            toActivity(LoginActivity.class);
            return;
        }
        // All four tabs are deselected first, so exactly one remains selected after the clicked
        // view is marked.
        tvShop.setSelected(false);
        tvCard.setSelected(false);
        tvNear.setSelected(false);
        tvMe.setSelected(false);
        view.setSelected(true);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        // Hiding first means clicking the current tab again hides and reshows the same fragment in
        // one transaction and leaves it visible.
        beginTransaction.hide(fragmentList.get(currentShow));
        switch (view.getId()) {
            case R.id.tv_shop:
                // Called on every tab switch, including a repeat click on the current tab, so each
                // one sends a new request.
                isSms();
                currentShow = 0;
                beginTransaction.show(fragmentList.get(currentShow));
                break;
            case R.id.tv_card:
                isSms();
                currentShow = 1;
                beginTransaction.show(fragmentList.get(currentShow));
                break;
            case R.id.tv_near:
                isSms();
                currentShow = 2;
                beginTransaction.show(fragmentList.get(currentShow));
                break;
            case R.id.tv_me:
                isSms();
                currentShow = 3;
                beginTransaction.show(fragmentList.get(currentShow));
                break;
            default:
                break;
        }
        beginTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events of a held key. Returning true
        // consumes the press, so the default back action of finishing the activity never runs
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
        // differs by 1500, which is not over 2000, so it exits. A press at 12500 ms instead
        // differs by 2500 and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            RxToast.showToast("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, System.exit ends the whole process rather than only this activity.
            System.exit(0);
        }
    }

    /**
     * 是否 发送信息
     */
    private void isSms() {
        // Only the success path is handled here: the returned code_status becomes the user's SMS
        // setting in UserInfo.
        addSubscription(PuboutService.Builder.getServer().getPubout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<PuboutBean>(mContext) {
                    @Override
                    public void handleSuccess(PuboutBean retData) {
                        UserInfo.getInstance().setSms(retData.getCode_status());
                    }
                }));

    }


}
