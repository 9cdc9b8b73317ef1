/*
 * Shows the agent's center. On create it fetches the agent's profile and earnings once, fills the
 * header and the monthly tiles, and keeps the area id from the response. Taps are routed through
 * one onViewClicked switch on the tapped view's id to detail, withdrawal, conversion, declaration
 * and shop screens. The own-shop entry passes on the stored area id.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.titleview.ZQTitleView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.AgentoutServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.agent.AgentIndexBean;
import com.callalia.yuandiyoupin.core.ui.me.DeclarationActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.ApplyMoneyActivity;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 经纪人中心
 */

public class AgentCenterActivity extends BaseActivity {

    @BindView(R.id.title)
    ZQTitleView title;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_dpsy)
    TextView tvDpsy;
    @BindView(R.id.ly_tx)
    LinearLayout lyTx;
    @BindView(R.id.rl_money_info)
    LinearLayout rlMoneyInfo;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_month_order_num)
    TextView tvMonthOrderNum;
    @BindView(R.id.tv_month_liulan)
    TextView tvMonthLiulan;
    @BindView(R.id.tv_shop_center)
    TextView tvShopCenter;
    @BindView(R.id.tv_goods_manager)
    TextView tvGoodsManager;
    /**
     * Stays null until agentCenterInfo succeeds. A tap on own shop before that passes null.
     */
    private String area_id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_center);
        // Views must be bound before agentCenterInfo's success handler writes to them.
        ButterKnife.bind(this);
        initViews();
        initEvent();
        // The only data load here; the screen's figures come from this single response.
        agentCenterInfo();
    }

    private void initViews() {
        StatusBarUtils.setStatusHeight(title);

    }

    private void initEvent() {

    }

    /**
     * Every id listed must exist in the layout, since the binder looks each one up as required.
     */
    @OnClick({R.id.tv_dpsy, R.id.ly_tx,R.id.rl_money_info,R.id.tv_shop_center, R.id.tv_goods_manager, R.id.tv_edzh, R.id.ly_month_order_num, R.id.ly_month_money, R.id.ly_month_liulan, R.id.tv_own_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_dpsy and rl_money_info open the same detail page with 0, while the three monthly
            // tiles pass 2, 1 and 3.
            case R.id.tv_dpsy:
                AgentMoneyDetailActivity.start(this, 0);
                break;

            case R.id.rl_money_info:
                AgentMoneyDetailActivity.start(this, 0);

                break;
            case R.id.ly_tx:
                // Passes the text currently on tvDpsy, which after a successful fetch is
                // agent_money and before it is whatever the layout set.
                ApplyMoneyActivity.start(mContext, 3,TextViewUtils.getText(tvDpsy));
                break;
            case R.id.tv_shop_center:
                toActivity(AgentCenterInfoActivity.class);
                break;
            case R.id.tv_goods_manager:
                // Opens declarations for UserInfo's user id with the fixed value "2".
                DeclarationActivity.start(mContext, UserInfo.getInstance().getUserId(),"2");

                break;
            case R.id.tv_edzh:
                toActivity(AgentConversionActivity.class);
                break;
            case R.id.ly_month_order_num:
                //本月订单
                AgentMoneyDetailActivity.start(this, 2);
                break;
            case R.id.ly_month_money:
                //本月收益
                AgentMoneyDetailActivity.start(this, 1);

                break;
            case R.id.ly_month_liulan:
                //本月浏览
                AgentMoneyDetailActivity.start(this, 3);

                break;
            case R.id.tv_own_shop:
                OwnShopActivity.start(this,area_id);
                break;
        }
    }

    /**
     * Only success is handled here; on failure the views keep their layout text, area_id stays
     * null, and error handling is left to BaseObjSubscriber.
     */
    private void agentCenterInfo() {
        addSubscription(
                AgentoutServer.Builder.getServer().agentInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<AgentIndexBean>(mContext) {
                                       @Override
                                       public void handleSuccess(AgentIndexBean bean) {
                                           // observeOn(mainThread) puts this on the UI thread, so
                                           // setViewData can touch views directly.
                                           setViewData(bean);
                                       }
                                   }
                        ));
    }

    private void setViewData(AgentIndexBean bean) {
        //店名
        tvDpmc.setText(bean.getRealname());
        //头像
        ImageLoadUtils.loadImage(civPhoto, bean.getHeadimgurl());
        //店铺收益

        tvDpsy.setText(bean.getAgent_money());
        tvDes.setText(bean.getPhone());
        // This is the only place area_id is set; the own-shop tap reads it.
        area_id=bean.getArea_id();
        tvMonthLiulan.setText(bean.getTx_money());
        tvMonthMoney.setText(bean.getMoney());
        tvMonthOrderNum.setText(bean.getMoney_wait());
    }

}
