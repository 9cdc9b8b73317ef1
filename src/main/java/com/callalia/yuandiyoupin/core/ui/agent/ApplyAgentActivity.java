/*
 * Collects an agent application and posts it through addAgent: name, cached phone, a service-fee
 * option, and a province with an optional city and county. Fee options load once in onCreate and
 * become IndustryBean entries for a single-choice picker. Each address level is chosen through
 * AddressSelUtils, and choosing a higher level resets the lower ones. submit checks the fields in
 * a fixed order; when a required choice is missing it opens the matching picker instead of
 * sending. A successful submit shows a dialog whose confirmation closes the screen.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.AgentinServer;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldbean.PccData;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.near.IndustryBean;
import com.callalia.yuandiyoupin.core.oldbean.shopcenter.BaoDanBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.utils.AddressSelUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyAgentActivity extends BaseActivity {

    @BindView(R.id.title)
    Toolbar title;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_fwfbl)
    TextView tvFwfbl;

    /**
     * Filled by loadBaoDanList. The picker shows whatever has arrived so far, which is nothing
     * until the fee list reply comes in.
     */
    private List<IndustryBean> baoDanBeanList;
    /**
     * The fee option the user picked; its id is sent as shop_fee_id.
     */
    private IndustryBean selBaodan;

    //当前选择的地址
    private PccData province;
    /**
     * Picking a new province clears city and county, and picking a new city clears county, so
     * they are chosen again within it.
     */
    private PccData city;
    private PccData county;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_agent);
        ButterKnife.bind(this);

        initEvent();

        // The list is created before the request starts, so the success callback can append to it.
        baoDanBeanList=new ArrayList<>();
        loadBaoDanList();
    }

    private void initEvent() {
        tvPhone.setText(UserInfo.getInstance().getPhone());
        title.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The city and county taps fall back to the first missing higher level, so selCity and
     * selCounty never run with a null province or city.
     */
    @OnClick({R.id.tv_xieyi, R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.btn_submit,R.id.ly_fwfbl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                // Opens the agreement page in the in-app web view; the article id is fixed in the
                // URL.
                WebToolsActivity.startWebActivity(ApplyAgentActivity.this,"代理协议",HttpConstants.URL_API + "Articleout/articleDetail.html?id=12");
                break;
            case R.id.ly_fwfbl:
                popSelBaoDanbl();
                break;
            case R.id.tv_province:
                selProvince();
                break;
            case R.id.tv_city:
                if (province == null) {
                    selProvince();
                    return;
                }
                selCity();
                break;
            case R.id.tv_county:
                if (province == null) {
                    selProvince();
                    return;
                }
                if (city == null) {
                    selCity();
                    return;
                }
                selCounty();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void popSelBaoDanbl() {
        // A null list is replaced with an empty one, so the picker always receives a list.
        if (baoDanBeanList==null){
            baoDanBeanList=new ArrayList<>();
        }
        // selBaodan is passed in along with the list. On a pick it is replaced, and the item's
        // toString text is shown in tvFwfbl.
        AddressSelUtils.singlePicker(this,baoDanBeanList,selBaodan,new OnItemPickListener<IndustryBean>(){
            @Override
            public void onItemPicked(int index, IndustryBean item) {
                selBaodan=item;
                tvFwfbl.setText(item.toString());
            }
        });
    }

    private void loadBaoDanList() {
        addSubscription(ShopoutServer.Builder.getServer()
                .feeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseListSubscriber<BaoDanBean>(mContext) {
                    @Override
                    public void handleSuccess(List<BaoDanBean> list) {
                        // Each fee record becomes one picker entry, named from its percent1 value
                        // followed by a percent sign; for example, a percent1 of 5 yields a name
                        // ending in 5%. The id is copied across so the chosen entry can be sent
                        // back as shop_fee_id.
                        for (int i = 0; i < list.size(); i++) {
                            IndustryBean bean=new IndustryBean();
                            bean.setName("服务费"+list.get(i).getPercent1()+"%");
                            bean.setId(list.get(i).getId());
                            baoDanBeanList.add(bean);
                        }

                    }
                }));

    }

    private void selProvince() {
        // The picker call returns a subscription, which is kept with the activity's other
        // subscriptions.
        addSubscription(AddressSelUtils.getP(this, new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                province = item;
                tvProvince.setText(item.getName());
                // Clearing the lower levels keeps a city or county from the previous province from
                // being sent.
                city = null;
                tvCity.setText("");
                county = null;
                tvCounty.setText("");
            }
        }));
    }

    private void selCity() {
        // Requires province to be set; onViewClicked calls this only after that check.
        addSubscription(AddressSelUtils.getCity(this, province.getId(), new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                city = item;
                tvCity.setText(item.getName());
                county = null;
                tvCounty.setText("");
            }
        }));
    }

    private void selCounty() {
        // Requires both province and city, because the county list is looked up by both ids.
        addSubscription(AddressSelUtils.getDistrict(this, province.getId(), city.getId(), new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                county = item;
                tvCounty.setText(item.getName());
            }
        }));
    }

    private void submit() {
        // A capacity of 7 covers the six keys at most that are put here.
        Map<String, String> map = new HashMap<>(7);
        // If either the name or the phone is empty, the method returns before the map is used.
        if (TextViewUtils.isEmptyWithToast(etName, tvPhone)) {
            return;
        }
        map.put("realname", TextViewUtils.getText(etName));
        map.put("phone", TextViewUtils.getText(tvPhone));
        // Missing choices are handled one at a time, fee first and then province. The matching
        // picker opens and nothing is sent, so the user must press submit again after choosing.
        if (selBaodan==null){
            popSelBaoDanbl();
            return;
        }
        map.put("shop_fee_id",selBaodan.getId());
        if (province == null) {
            selProvince();
            return;
        }
        map.put("province_id", province.getId());
        // City and county are optional, and when absent their keys are left out rather than sent
        // empty. For example, a pick with only a province sends realname, phone, shop_fee_id and
        // province_id.
        if (city != null) {
            map.put("city_id", city.getId());
        }
        if (county != null) {
            map.put("district_id", county.getId());
        }

        addSubscription(AgentinServer.Builder.getServer().addAgent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // The screen closes only from the dialog's OK callback, after the user has
                        // seen the confirmation.
                        new ZQShowView(mContext)
                                .setText("提交完成")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }));


    }
}
