/*
 * Shows the details of one refund request. The screen is opened with a refund id, loads that
 * refund from the server and fills its views with the result, adding one progress-step view for
 * each entry of the process line. onCreate runs in a fixed order: layout, view binding, reading
 * the id, title, click handler, then the request, so each later step finds its views bound and the
 * id set. Tapping the schedule icon opens a web page with the log for the same refund.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldbean.me.order.ReturnInfoBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.utils.AuditProgressView;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnInfoRefundActivity extends BaseActivity {

    @BindView(R.id.tv_process_title)
    TextView tvProcessTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ll_audit_content)
    LinearLayout llAuditContent;
    @BindView(R.id.tv_start_text)
    TextView tvStartText;
    @BindView(R.id.iv_schedule_info)
    ImageView ivScheduleInfo;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    /**
     * Set once in onCreate from the refund_id extra and used for both the server request and the
     * log page address; stays null when the extra is missing.
     */
    private String refundId = null;

    /**
     * Opens this screen with the id stored under the same refund_id key that onCreate reads back.
     */
    public static void start(Context context, String refundId) {
        Intent starter = new Intent(context, ReturnInfoRefundActivity.class);
        starter.putExtra("refund_id", refundId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info_refund);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        refundId = getIntent().getStringExtra("refund_id");
        initViews();
        initData();
        orderInfo();
    }

    private void initViews() {
        setTitle("退款");
    }

    private void initData() {
        ivScheduleInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The address is URL_HOME plus the refund log path, with refund_id read from the
                // field at click time and source fixed at 1.
                WebToolsActivity.startWebActivity(mContext, "进度详情", HttpConstants.URL_HOME + "index.php/M/Order/refund_log?refund_id=" + refundId + "&source=1");
            }
        });
    }


    private void orderInfo() {
        // The request runs on an io thread and its result is delivered on the main thread, which
        // the view updates in handleSuccess need; the subscription is handed to addSubscription
        // from BaseActivity.
        addSubscription(OrderOutServer.Builder.getServer().refundInfo(refundId)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObjSubscriber<ReturnInfoBean>() {
                    @Override
                    public void handleSuccess(ReturnInfoBean data) {
                        tvProcessTitle.setText(data.getProcess().getProcess_title());
                        tvStart.setText(data.getProcess().getProcess_tips().getTitle());
                        tvStartText.setText(data.getProcess().getProcess_tips().getRemark());

                        // Adds one step view per process line entry, in list order, with flags
                        // chosen by position: for three entries, index 0 gets first and
                        // next-complete set, index 1 gets neither end flag, and index 2 gets last
                        // set; every step is marked current-complete.
                        for (int i = 0; i < data.getProcess().getProcess_line().size(); i++) {
                            // i + 1 == 1 is the same as i == 0; because it is tested first, a
                            // single-entry list takes this branch and its only step is not marked
                            // last.
                            if (i + 1 == 1) {
                                llAuditContent.addView(createView(data.getProcess().getProcess_line().size(), true, true, true, false, data.getProcess().getProcess_line().get(i)));
                            } else if (i + 1 == data.getProcess().getProcess_line().size()) {
                                llAuditContent.addView(createView(data.getProcess().getProcess_line().size(), true, false, false, true, data.getProcess().getProcess_line().get(i)));
                            } else {
                                llAuditContent.addView(createView(data.getProcess().getProcess_line().size(), true, false, false, false, data.getProcess().getProcess_line().get(i)));
                            }
                        }

                        // The remaining views are filled directly from the bean; the time is
                        // converted by DateUtils.stampToStr and the refund amount gets a ￥ sign in
                        // front.
                        ImageLoadUtils.loadImage(ivGoodsImg, data.getGoods_thumb());
                        tvGoodsName.setText(data.getGoods_name());
                        tvPrice.setText(data.getGoods_price());
                        tvPayNum.setText(data.getGoods_num());
                        tvApplyNum.setText(data.getRefund_num());
                        tvNumber.setText(data.getRefund_no());
                        tvTime.setText(DateUtils.stampToStr(data.getAdd_time()));
                        tvRefundAmount.setText("￥" + data.getRefund_total());
                    }

                    @Override
                    public void handleFail(String msg) {

                    }
                }));
    }

    /**
     * Builds one step view. count is the total number of steps. isCurrentComplete and isNextComplete
     * go to setIsCurrentComplete and setIsNextComplete, and text is the step's label.
     */
    public AuditProgressView createView(int count, boolean isCurrentComplete, boolean isNextComplete, boolean isFirst, boolean isLast, String text) {
        // The view is built in code with this activity as its context; the caller sets its
        // position by the order in which it adds the view to llAuditContent.
        AuditProgressView auditProgressView = new AuditProgressView(this);
        auditProgressView.setStepCount(count);
        auditProgressView.setIsCurrentComplete(isCurrentComplete);
        auditProgressView.setIsNextComplete(isNextComplete);
        auditProgressView.setIsFirstStep(isFirst);
        auditProgressView.setIsLastStep(isLast);
        auditProgressView.setText(text);
        return auditProgressView;
    }
}
