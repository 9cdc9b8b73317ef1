/*
 * Shows the signed-in agent's profile. The phone number comes from the cached UserInfo singleton.
 * Name, region, agent area and the fee label come from one agentInfo request. onCreate binds the
 * views, wires the toolbar, then starts the request, and setViewData copies the reply into the
 * text views on the main thread. Nothing is cached between visits, so each creation of the
 * activity sends a fresh request.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.AgentoutServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.agent.AgentIndexBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**个人中心
 */

public class AgentCenterInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    Toolbar title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jiedao)
    TextView tvAgentArea;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_fwfbl)
    TextView tvFwfbl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_center_info);
        // Views must be bound before initEvent and loadAgentInfo run, because both write to the
        // bound fields.
        ButterKnife.bind(this);

        initEvent();
        loadAgentInfo();
    }


    private void initEvent() {
        // The phone is filled from local state right away, so it is shown before the network reply
        // and does not depend on it.
        tvPhone.setText(UserInfo.getInstance().getPhone());
        title.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAgentInfo() {
        // addSubscription hands the subscription to BaseActivity. The request runs on the io
        // scheduler and its result is observed on the main thread, so handleSuccess can write to
        // the views directly.
        addSubscription(AgentoutServer.Builder.getServer()
                .agentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<AgentIndexBean>(mContext) {
                    @Override
                    public void handleSuccess(AgentIndexBean agentIndexBean) {
                        setViewData(agentIndexBean);
                    }
                }));

    }

    /**
     * Each view takes the bean's value as returned, with no formatting, so an empty field in the
     * reply shows as an empty line.
     */
    private void setViewData(AgentIndexBean agentIndexBean) {
        tvName.setText(agentIndexBean.getRealname());
        tvProvince.setText(agentIndexBean.getProvince());
        tvCity.setText(agentIndexBean.getCity());
        tvCounty.setText(agentIndexBean.getDistrict());
        // tv_jiedao shows the agent area, not a street address.
        tvAgentArea.setText(agentIndexBean.getAgent_area());
        tvFwfbl.setText(agentIndexBean.getShop_fee_name());


    }
}
