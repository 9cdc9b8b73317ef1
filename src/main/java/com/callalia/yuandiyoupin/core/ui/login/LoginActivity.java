/*
 * Runs the login screen: phone-and-password login, WeChat login through UMShareAPI, and links to
 * registration and password reset. Both login paths end in setViewData, which fills the UserInfo
 * singleton, sets the push alias and finishes the activity. When the WeChat reply has type "2" and
 * no phone, BindingPhoneActivity is opened instead, with the openid, name and icon URL from the
 * authorization map. A layout listener on the scroll view treats a height change larger than a
 * third of the screen as the keyboard opening or closing, and slides the form and scales the logo
 * to match.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http.utils.LogUtils;
import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.userin.LoginResultBean;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.jpush.JpushUtil;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxAnimationTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxRegTool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    public static boolean IS_SHOW = false;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * 屏幕高度
     */
    private int screenHeight = 0;
    /**
     * 软件盘弹起后所占高度阀值
     */
    private int keyHeight = 0;
    /**
     * The same factor is passed to zoomIn and zoomOut, so shrinking and restoring the logo use one
     * value.
     */
    private float scale = 0.6f;
    private int height = 0;
    private UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform = null;
    private String uid = null;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Creates the WeChat API object and registers the same app id with it before any button
        // can be pressed.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        platform = SHARE_MEDIA.WEIXIN;
        // Requests the storage permission group at start; a grant does nothing further and a
        // denial only shows a toast, so nothing else in this class waits on the answer.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShortSafe("请打开文件操作权限");
                    }
                })
                .start();

        initViews();
        initEvent();
    }


    /**
     * 初始化界面信息
     */
    private void initViews() {
        setTitle("登录");
        RxKeyboardTool.hideSoftInput(this);
        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3


    }

    /**
     * 登录
     */
    private void loginSubmit() {
        // The phone must match the simple mobile pattern and the password must be non-empty before
        // the request goes out; each failure shows its own toast and returns.
        if (!RxRegTool.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.showShortSafe("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showShortSafe("请输入手机号");
            return;
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            ToastUtils.showShortSafe("请输入密码");
            return;
        }

        // Login runs on an IO thread with results on the main thread; only success is handled
        // here, so errors go to BaseObjSubscriber.
        addSubscription(UserinServer.Builder.getServer().login(etPhone.getText().toString(), etPassword.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<LoginResultBean>(mContext) {
                    @Override
                    public void handleSuccess(LoginResultBean loginResultBean) {
                        setViewData(loginResultBean);
                    }
                }));
    }


    /**
     * Shared by both login paths; the stored password is read from etPassword, so on the WeChat
     * path it stores whatever that field holds at the time.
     */
    private void setViewData(LoginResultBean loginResultBean) {
        ToastUtils.showShortSafe("登录成功");
        UserInfo.getInstance().setUserId(loginResultBean.getId());
        UserInfo.getInstance().setNickName(loginResultBean.getNickname());
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setHeadImgUrl(loginResultBean.getHeadimgurl());
        UserInfo.getInstance().setPhone(loginResultBean.getPhone());
        UserInfo.getInstance().setLevel(loginResultBean.getLevel());
        UserInfo.getInstance().setPwd(TextViewUtils.getText(etPassword));

        UserInfo.getInstance().setSmrz(loginResultBean.getRealname().isEmpty() ? false : true);
        LogUtils.e("别名：" + loginResultBean.getId());
        //调用设置极光alias的函数
        JpushUtil.setAlias(mContext, loginResultBean.getId());
        // Finishing returns to the activity that opened the login screen, with no transition
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 授权
     */
    private void authorization(SHARE_MEDIA platform) {
        // getPlatformInfo authorizes with the platform and returns the user's profile as a string
        // map; only onComplete continues to wxLogin, while error and cancel just show a toast.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                wxLogin(map);
                LogUtils.e(map.get("openid"));
                LogUtils.e(map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showShortSafe("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShortSafe("授权取消");
            }
        });
    }

    /**
     * map is final because the success callback reads openid, name and iconurl from it again for
     * BindingPhoneActivity.
     */
    private void wxLogin(final Map<String, String> map) {
        addSubscription(UserinServer.Builder.getServer().wxLogin(
                map.get("openid")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<LoginResultBean>(mContext) {
                    @Override
                    public void handleSuccess(LoginResultBean loginResultBean) {
                        // wxtype chooses the outcome: "1" and "3" log in at once, "2" logs in only
                        // if the reply already has a phone and otherwise opens
                        // BindingPhoneActivity, and any other value does nothing. For example,
                        // wxtype "2" with an empty phone leaves this screen open and starts the
                        // bind screen on top of it.
                        if (loginResultBean.getWxtype().equals("1")) {
                            setViewData(loginResultBean);
                        } else if (loginResultBean.getWxtype().equals("2")) {
                            if (TextUtils.isEmpty(loginResultBean.getPhone())) {
                                BindingPhoneActivity.start(LoginActivity.this, map.get("openid"), map.get("name"), map.get("iconurl"));
                            } else {
                                setViewData(loginResultBean);
                            }
                        } else if (loginResultBean.getWxtype().equals("3")) {
                            setViewData(loginResultBean);
                        }
                    }
                }));

    }

    /**
     * Clicks on the four ids land here and are told apart by view id.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget_pwd, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginSubmit();
                break;
            case R.id.btn_register:
                toActivity(RegistActivity.class);
                break;
            case R.id.btn_forget_pwd:
                toActivity(ForgotPwdActivity.class);
                break;
            case R.id.wx_login:
                authorization(platform);
                break;
        }
    }

    private void initEvent() {
        // Any touch on the scroll view hides the keyboard; returning true consumes the event, so
        // the scroll view does not scroll from these touches.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RxKeyboardTool.hideSoftInput((Activity) mContext);
                return true;
            }
        });
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Both bottoms must be non-zero so the first layout pass, where oldBottom is 0, is
                // not mistaken for the keyboard. Example: with keyHeight 640, a bottom falling
                // from 1800 to 1000 is an 800 px drop; if content ends at 1300, dist is 300 and
                // the form slides up 300 px while the logo shrinks.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    int dist = content.getBottom() - bottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(content, "translationY", 0.0f, -dist);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        RxAnimationTool.zoomIn(logo, scale, dist);
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    // Compares against oldBottom, the height while the keyboard was open, so the
                    // form is restored only if it reached below that edge and was therefore moved
                    // up.
                    if ((content.getBottom() - oldBottom) > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        RxAnimationTool.zoomOut(logo, scale);
                    }
                }
            }
        });
    }


}
