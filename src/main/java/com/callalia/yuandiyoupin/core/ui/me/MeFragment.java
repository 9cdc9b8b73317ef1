/*
 * Shows the user's "me" screen: a header with avatar, nickname, VIP level and balance, order
 * shortcuts, and a list of rows that each open another screen. onActivityCreated builds the row
 * list and wires its clicks. It then calls loadUser, which fetches the service phone, QQ number
 * and gxsl text. If UserInfo reports a login, it also calls loadUserInfo for the profile, and
 * onResume and un-hiding repeat that profile fetch. setViewData writes the profile into both the
 * views and the UserInfo singleton, and the shop and agent status stored there later decide which
 * screen the 商家中心 and 代理中心 rows open.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.customeview.recyclerview.Divider;
import com.callalia.customeview.zqdialog.alterview.ZQAlertView;
import com.callalia.customeview.zqdialog.bottomview.ZQAlertBottomView;
import com.callalia.customeview.zqdialog.impl.OnItemClickListener;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.me.MeBtnItemBean;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.MeBtnItemAdapter;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.core.ui.me.asset.MyAssetActivity;
import com.callalia.yuandiyoupin.core.ui.me.bankcards.BankCardsActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.MyCollectActivity;
import com.callalia.yuandiyoupin.core.ui.me.fans.MyFansActivity;
import com.callalia.yuandiyoupin.core.ui.me.order.OrderActivity;
import com.callalia.yuandiyoupin.core.ui.agent.AgentCenterActivity;
import com.callalia.yuandiyoupin.core.ui.agent.ApplyAgentActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ApplyMoneyActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ApplyShopActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ShopCenterActivity;
import com.callalia.yuandiyoupin.jpush.JpushUtil;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxActivityTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能:我的
 */
public class MeFragment extends BaseFragment {
    /**
     * ButterKnife fills these in onCreateView, and unbind sets them back to null in onDestroyView,
     * so they hold views only between those two calls.
     */
    @BindView(R.id.iv_user_photo)
    CircleImageView ivUserPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_xiaofei)
    TextView tvXiaofei;
    @BindView(R.id.tv_gxsl)
    TextView tvGxsl;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_order1)
    TextView tvOrder1;
    @BindView(R.id.tv_order2)
    TextView tvOrder2;
    @BindView(R.id.tv_order3)
    TextView tvOrder3;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; its unbind throws if
     * called a second time on the same binding.
     */
    Unbinder unbinder;
    /**
     * Clicking it runs qiandao through onViewClicked.
     */
    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;


    /**
     * Created in initViews and filled once in initData; its rows never change afterwards.
     */
    private MeBtnItemAdapter meBtnItemAdapter;
    /**
     * Built the first time the 联系客服 row is tapped and reused after that, so its items and listener
     * are set only once.
     */
    private ZQAlertBottomView<String> contactWayView;
    /**
     * Stays null until initViews sets it. A confirmed logout passes it to the authorization check.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Null until loadUser succeeds; while it is null or empty, choosing 电话联系 does nothing.
     */
    private String phone = null;
    /**
     * Null until loadUser succeeds; while it is null or empty, choosing QQ联系 does nothing.
     */
    private String QQ = null;

    @Override
    public int setContent() {
        // Every id bound in onCreateView must exist in this layout, or the binding throws while
        // the view is created.
        return R.layout.fragment_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen here, before onActivityCreated, because initViews uses listContent
        // and lyTop.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 客服联系方式选择
     */
    protected OnItemClickListener<String> selEnd = new OnItemClickListener<String>() {

        @Override
        public void onItemClick(final String text, final int position) {
            // The overridable hook runs first. Position 0 is QQ联系 and position 1 is 电话联系, matching
            // the order the list is built in initEvent.
            onContactWaySelEnd(text, position);
            switch (position) {//QQ联系
                case 0:
                    if (!TextUtils.isEmpty(QQ)) {
                        // Without an installed handler for the mqqwpa scheme, startActivity would
                        // throw ActivityNotFoundException, so the package is checked first.
                        if (checkApkExist(mContext, "com.tencent.mobileqq")) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1")));
                        } else {
                            ToastUtils.showLongSafe("本机未安装QQ应用");
                        }
                    }

                    break;
                case 1://电话联系
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so it needs no call permission.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initViews creates the adapter that initData fills and initEvent
        // attaches a listener to; calling either one earlier would hit a null adapter.
        initViews();
        initData();
        initEvent();
        // The contact data loads whether or not the user is logged in; the profile loads only
        // after a login.
        loadUser();
        if (UserInfo.getInstance().isLogin()) {
            loadUserInfo();
        }
    }

    private void loadUser() {
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // handleSuccess needs because it sets tvGxsl.
        addSubscription(PuboutService.Builder.getServer().getPubout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<PuboutBean>(mContext) {
                    @Override
                    public void handleSuccess(PuboutBean bean) {
                        // These values feed selEnd. A contact choice made before this success
                        // still sees the earlier nulls.
                        phone = bean.getKefu_mobile();
                        QQ = bean.getQq();
                        tvGxsl.setText(bean.getGxsl());
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume. On first display this runs right after the fetch in
        // onActivityCreated, so two profile requests go out.
        if (UserInfo.getInstance().isLogin()) {
            loadUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing through a fragment transaction does not call onResume, so becoming
        // visible again triggers its own refresh.
        if (!hidden) {
            if (UserInfo.getInstance().isLogin()) {
                loadUserInfo();
            }
        }
    }

    private void initViews() {
        // A confirmed logout revokes this platform's authorization.
        platform = SHARE_MEDIA.WEIXIN;
        StatusBarUtils.setPaddingHeight(lyTop);
        meBtnItemAdapter = new MeBtnItemAdapter();
        Divider divider = Divider.builder()
                .color(getResources().getColor(R.color.bgDefaultColor))
                .height(3)
                .build();
        listContent.addItemDecoration(divider);
        // Rows stack vertically, one per MeBtnItemBean, with the divider above between them.
        listContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        listContent.setAdapter(meBtnItemAdapter);
    }

    /**
     * These titles must match the case labels in initEvent exactly. A renamed title here makes its
     * row do nothing.
     */
    private void initData() {
        // The order of these calls sets row positions only; initEvent dispatches on the title, so
        // rows can be reordered without touching the click handling.
        meBtnItemAdapter.addData(new MeBtnItemBean("我的钱包", R.drawable.me_wodezichan));
        meBtnItemAdapter.addData(new MeBtnItemBean("我的粉丝", R.drawable.me_wodefensi));
        meBtnItemAdapter.addData(new MeBtnItemBean("我的二维码", R.drawable.me_wodeerweima));
        meBtnItemAdapter.addData(new MeBtnItemBean("我的收藏", R.drawable.me_wodeshoucang));
        meBtnItemAdapter.addData(new MeBtnItemBean("我的优惠券", R.drawable.me_yhq));
        meBtnItemAdapter.addData(new MeBtnItemBean("领券中心", R.drawable.me_lqzx));
        meBtnItemAdapter.addData(new MeBtnItemBean("我的银行卡", R.drawable.me_wodeyinhangka));
        meBtnItemAdapter.addData(new MeBtnItemBean("收货地址", R.drawable.me_address_img));
        meBtnItemAdapter.addData(new MeBtnItemBean("设置", R.drawable.me_setting));
        meBtnItemAdapter.addData(new MeBtnItemBean("商家中心", R.drawable.me_shop_center));
        meBtnItemAdapter.addData(new MeBtnItemBean("代理中心", R.drawable.me_agent_center));
        meBtnItemAdapter.addData(new MeBtnItemBean("联系客服", R.drawable.me_kefu));
    }

    private void initEvent() {
        meBtnItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position comes from the adapter's own data, so its title
                // decides the action.
                MeBtnItemBean meBtnItemBean = meBtnItemAdapter.getItem(position);
                // A title that matches no case falls through and the tap does nothing.
                switch (meBtnItemBean.getTitle()) {
                    case "我的钱包":
                        // Same destination and argument as a tap on tvXiaofei in onViewClicked.
                        MyAssetActivity.start(getActivity(), 0);
                        break;
                    case "我的粉丝":
                        toActivity(MyFansActivity.class);
                        break;
                    case "我的二维码":
                        toActivity(MyQrCodeActivity.class);
                        break;
                    case "我的收藏":
                        toActivity(MyCollectActivity.class);
                        break;
                    case "我的优惠券":
                        toActivity(YhqActivity.class);
                        break;
                    case "领券中心":
                        toActivity(CouponCenterActivity.class);
                        break;
                    case "我的银行卡":
                        toActivity(BankCardsActivity.class);
                        break;
                    case "收货地址":
                        toActivity(AddressActivity.class);
                        break;
                    case "商家中心":
                        // Only a shop status exactly equal to "1" opens ShopCenterActivity. Any
                        // other value, including null before a profile has loaded, opens
                        // ApplyShopActivity, and calling equals on the literal avoids a null
                        // dereference.
                        toActivity("1".equals(UserInfo.getInstance().getShopStatus()) ? ShopCenterActivity.class : ApplyShopActivity.class);
                        break;
                    case "代理中心":
                        // Same rule as the shop row: only agent status "1" opens
                        // AgentCenterActivity, and anything else opens ApplyAgentActivity.
                        toActivity("1".equals(UserInfo.getInstance().getAgentStatus()) ? AgentCenterActivity.class : ApplyAgentActivity.class);
                        break;
                    case "设置":
                        toActivity(SettingActivity.class);
                        break;
                    case "联系客服":
                        if (contactWayView == null) {
                            // The item order here gives QQ联系 position 0 and 电话联系 position 1, as
                            // the switch in selEnd expects.
                            List<String> list = new ArrayList<>();
                            list.add("QQ联系");
                            list.add("电话联系");
                            contactWayView = new ZQAlertBottomView<String>(mContext);
                            contactWayView.setItemsText(list);
                            contactWayView.setItemClickListener(selEnd);
                        }
                        contactWayView.show();
                        break;
                }
            }
        });
    }


    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName 应用包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
            // the return means the package was found.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Each id here must also be present in the layout. ly_tx has no field in this class and is
     * bound only for this click.
     */
    @OnClick({R.id.iv_user_photo, R.id.tv_nickname, R.id.tv_scan, R.id.tv_xiaofei, R.id.tv_order1, R.id.tv_order2,
            R.id.tv_order3, R.id.tv_after_sale, R.id.tv_logout, R.id.tv_qiandao, R.id.ly_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_photo:
            case R.id.tv_nickname:
                // The avatar and the nickname share one destination.
                toActivity(UserInfoActivity.class);
                break;
            case R.id.tv_scan:
                toActivity(QrGetActivity.class);
                break;
            case R.id.tv_xiaofei:
                MyAssetActivity.start(getActivity(), 0);
                break;
            case R.id.ly_tx:
                // Passes the text tvXiaofei shows right now: the money value from the last
                // setViewData, or the layout's own text if no profile has loaded yet.
                ApplyMoneyActivity.start(mContext, 1, TextViewUtils.getText(tvXiaofei));
                break;
            case R.id.tv_order1:
                OrderActivity.start(mContext, 1);
                break;
            case R.id.tv_order2:
                OrderActivity.start(mContext, 2);
                break;
            case R.id.tv_order3:
                OrderActivity.start(mContext, 3);
                break;
            case R.id.tv_after_sale:
                OrderActivity.start(mContext, 5);
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_qiandao:
                qiandao();
                break;
        }
    }

    private void qiandao() {
        // Only success is handled here, with a toast and no view change; a failure falls to
        // BaseObjSubscriber's own handling.
        addSubscription(UserinServer.Builder.getServer().signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showLongSafe("签到成功");
                    }
                }));
    }

    private void loadUserInfo() {
        // Unlike loadUser and qiandao, this subscriber is built without mContext.
        addSubscription(UserOutServer.Builder.getServer().index()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<UserInfoBean>() {
                    @Override
                    public void handleSuccess(UserInfoBean bean) {
                        setViewData(bean);
                    }

                    @Override
                    public void handleFail(String message) {
                        super.handleFail(message);
                    }
                }));
    }

    private void setViewData(UserInfoBean bean) {
        ImageLoadUtils.loadHeaderImage(ivUserPhoto, bean.getHeadimgurl());
        // The nickname and head image shown here are also stored in UserInfo below.
        tvNickname.setText(bean.getNickname());

        tvXiaofei.setText(bean.getMoney());

        UserInfo.getInstance().setHeadImgUrl(bean.getHeadimgurl());
        UserInfo.getInstance().setNickName(bean.getNickname());

        LogUtils.e(bean.getIs_shop());
        // The stored shop and agent status are what initEvent reads, so those rows follow the last
        // successful profile fetch.
        UserInfo.getInstance().setShopStatus(bean.getIs_shop());
        UserInfo.getInstance().setAgentStatus(bean.getIs_agent());
        UserInfo.getInstance().setLevel(bean.getLevel());
        // An is_paypwd of 1 maps to true; any other value maps to false.
        UserInfo.getInstance().setPayPwd(bean.getIs_paypwd() == 1);
        tvVipLevel.setText(bean.getLevel_name());
        // The label and the icon take the same selected state from UserInfo.vipStatue, so their
        // selected styling switches together.
        tvVipLevel.setSelected(UserInfo.getInstance().vipStatue());
        ivVipLevel.setSelected(UserInfo.getInstance().vipStatue());
    }

    private void logout() {
        // Nothing happens unless the user confirms; dismissing the dialog leaves the session as it
        // is.
        new ZQAlertView(mContext)
                .setText("确定退出？")
                .setOkListener(new OnOkListener() {
                    @Override
                    public void onOk() {
                        // The social login authorization is revoked only once the logout is
                        // confirmed.
                        if (UMShareAPI.get(mContext).isAuthorize(getActivity(), platform)) {
                            UMShareAPI.get(mContext).deleteOauth(getActivity(), platform, umAuthListener);
                        }
                        // UserInfo is cleared before the jump to MainActivity, so the screens
                        // opened afterwards see a logged-out state.
                        UserInfo.getInstance().logout();
                        RxActivityTool.skipActivityAndFinishAll(mContext, MainActivity.class);
                        // Passing 0 for both animations turns off the transition for this activity
                        // switch.
                        getActivity().overridePendingTransition(0, 0);
                        JpushUtil.deleteAlias(mContext);
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the next onCreateView binds a fresh set.
        unbinder.unbind();
    }

    /**
     * Passed to deleteOauth in logout. Only onError and onCancel act, and both just log.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.e("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e("授权取消");
        }
    };

    /**
     * Empty by default and called before selEnd's own handling, so a subclass can react to the
     * chosen item and its position.
     */
    protected void onContactWaySelEnd(final String text, final int position) {
    }
}
