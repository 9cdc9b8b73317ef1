/*
 * Completes a WeChat sign-in for an account that has no phone number yet. The caller passes the
 * WeChat openid, nickname and avatar URL through start, and onCreate reads them back from the
 * intent. The submit button sends them with the typed phone number to bindOpenid. On success the
 * shared UserInfo singleton is filled from the reply, the push alias is set to the user id, and
 * MainActivity is opened while the open activities are finished.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.userin.LoginResultBean;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.jpush.JpushUtil;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxActivityTool;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindingPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Copied from the launching intent in initViews; they stay null if the activity was opened
     * without start, and are sent to the server exactly as read.
     */
    private String openid = null;
    private String nickname = null;
    private String headimgurl = null;


    /**
     * Used by LoginActivity when the WeChat login reply has no phone; the extra keys written here
     * must match the ones read back in initViews.
     */
    public static void start(Activity activity,  String openid , String nickname , String headimgurl) {
        Intent intent = new Intent(activity, BindingPhoneActivity.class);
        intent.putExtra("openid" , openid);
        intent.putExtra("nickname" , nickname);
        intent.putExtra("headimgurl" , headimgurl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);

        // initViews must run first so the three intent values are set before a click can send
        // them.
        initViews();
        initEvent();
    }

    private void initViews() {
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");

        setTitle("绑定");
    }

    private void initEvent() {
        // Clicks arrive through onNoDoubleClick of PerfectClickListener; an empty phone field
        // shows a toast and returns, so no request is sent.
        btnSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextViewUtils.isEmpty(etPhone)) {
                    ToastUtils.showLongSafe("请输入绑定手机号");
                    return;

                }

                bangDing();
            }
        });
    }

    private void bangDing() {
        // bindOpenid runs on an IO thread and delivers on the main thread; only handleSuccess is
        // overridden, so failures are left to BaseObjSubscriber's own handling.
        addSubscription(UserinServer.Builder.getServer().bindOpenid(TextViewUtils.getText(etPhone),
                openid , nickname ,headimgurl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<LoginResultBean>(mContext) {
                    @Override
                    public void handleSuccess(LoginResultBean loginResultBean) {
                        ToastUtils.showShortSafe("登录成功");
                        UserInfo.getInstance().setUserId(loginResultBean.getId());
                        UserInfo.getInstance().setNickName(loginResultBean.getNickname());
                        UserInfo.getInstance().setLogin(true);
                        UserInfo.getInstance().setHeadImgUrl(loginResultBean.getHeadimgurl());
                        UserInfo.getInstance().setPhone(loginResultBean.getPhone());
                        UserInfo.getInstance().setLevel( loginResultBean.getLevel());
                        // The real-name flag is true only when the returned realname is non-empty.
                        UserInfo.getInstance().setSmrz(loginResultBean.getRealname().isEmpty() ? false : true);
                        JpushUtil.setAlias(mContext, loginResultBean.getId());
                        // Opens MainActivity through skipActivityAndFinishAll, and the zero
                        // transition ids suppress the switch animation.
                        RxActivityTool.skipActivityAndFinishAll(mContext, MainActivity.class);
                        overridePendingTransition(0, 0);
                    }

                }));
    }


}
