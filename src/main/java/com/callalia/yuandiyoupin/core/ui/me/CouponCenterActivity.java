/*
 * Shows the coupons offered for claiming in a vertical list. onCreate builds the RecyclerView and
 * its CouponCenterAdapter first, then fetches the list once from CouponoutServer.couponList and
 * hands the result to the adapter on the main thread.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.recyclerview.Divider;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.CouponoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.CouponCenterAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.utils.DimeUtils;
import com.callalia.yuandiyoupin.utils.QuickAdapterUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 领券中心：可领取的优惠券列表，领取由 CouponCenterAdapter 的按钮完成
 */
public class CouponCenterActivity extends BaseActivity {

    @BindView(R.id.list_content)
    RecyclerView listContent;

    /**
     * Created in initViews, which must run before loadData because the success callback writes
     * into it.
     */
    private CouponCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        setTitle("领券中心");
        adapter = new CouponCenterAdapter();
        // Placeholder for when the adapter has no items, such as after the server returns an empty
        // list.
        adapter.setEmptyView(QuickAdapterUtils.newInstance().getNodataView(mContext));
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Separates the cards with a 7 dp gap in the default background colour, converted to
        // pixels with DimeUtils.dip2px.
        listContent.addItemDecoration(Divider.builder().height(DimeUtils.dip2px(7)).color(getResources().getColor(R.color.bgDefaultColor)).build());
        listContent.setAdapter(adapter);
    }

    private void loadData() {
        addSubscription(CouponoutServer.Builder.getServer().couponList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<CouponBean>(mContext) {
                    @Override
                    public void handleSuccess(List<CouponBean> list) {
                        // addData adds to whatever the adapter already holds, so loading again
                        // without clearing it would show the coupons twice.
                        adapter.addData(list);
                    }
                }));
    }
}
