/*
 * Shows the review progress and details of one refund request. start packs the refund id into the
 * intent, and onCreate reads it back, binds the views, sets up the horizontal image list and the
 * progress-detail link, then requests the refund info. The request runs on an IO thread and its
 * result is applied on the main thread. Each entry of the process line becomes an
 * AuditProgressView appended in order to llAuditContent, flagged as the first, last or a middle
 * step.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.callalia.yuandiyoupin.core.oldadapter.me.ReturnInfoAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.order.ReturnInfoBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.utils.AuditProgressView;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.list_img)
    RecyclerView listImg;

    /**
     * Created in initData and attached to listImg. The bound views must exist before that happens.
     */
    private ReturnInfoAdapter adapter = null;
    /**
     * Read from the launching intent in onCreate and stays null if the extra is missing. Used both
     * as the refundInfo request argument and in the progress-detail URL.
     */
    private String refundId = null;

    /**
     * The "refund_id" key must match the one onCreate reads back. A caller that skips this helper
     * must set the same extra.
     */
    public static void start(Context context, String refundId) {
        Intent intent = new Intent(context, ReturnInfoActivity.class);
        intent.putExtra("refund_id", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info);
        // Fills every @BindView field. initViews and initData dereference those fields, so this
        // must come before them.
        ButterKnife.bind(this);
        // Must run before orderInfo and before any tap on ivScheduleInfo, because both read
        // refundId.
        refundId = getIntent().getStringExtra("refund_id");
        initViews();
        initData();
        // Runs last so that the listeners and the adapter are in place before any result can
        // arrive.
        orderInfo();
    }

    private void initViews() {
        setTitle("客服审核");
        // Horizontal and not reversed, so items are laid out left to right.
        listImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initData() {
        adapter = new ReturnInfoAdapter();
        listImg.setAdapter(adapter);

        ivScheduleInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The refund id and source=1 are appended as query parameters to URL_HOME. A null
                // refundId is concatenated as the text "null".
                WebToolsActivity.startWebActivity(mContext, "进度详情",
                        HttpConstants.URL_HOME + "index.php/M/Order/refund_log?refund_id=" + refundId + "&source=1");
            }
        });
    }

    private void orderInfo() {
        // addSubscription hands the subscription to the base activity. subscribeOn(io) keeps the
        // network call off the UI thread, and observeOn(mainThread) lets handleSuccess touch views
        // directly.
        addSubscription(OrderOutServer.Builder.getServer().refundInfo(refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ReturnInfoBean>() {
                    @Override
                    public void handleSuccess(ReturnInfoBean info) {
                        // The title, the tip title and the tip remark all come from the same
                        // process object.
                        tvProcessTitle.setText(info.getProcess().getProcess_title());
                        tvStart.setText(info.getProcess().getProcess_tips().getTitle());
                        tvStartText.setText(info.getProcess().getProcess_tips().getRemark());
                        // One progress step per line: first, last, or in between
                        for (int i = 0; i < info.getProcess().getProcess_line().size(); i++) {
                            // i + 1 == 1 holds only for index 0. A one-entry list therefore takes
                            // this branch and is drawn as both first and last. Three entries give
                            // first, middle, last. An empty list adds no views.
                            if (i + 1 == 1) {
                                // Every step passes isCurrentComplete as true. The first step also
                                // sets isNextComplete and isFirstStep, and it sets isLastStep only
                                // when the list has exactly one entry.
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, true, true, info.getProcess().getProcess_line().size() == 1, info.getProcess().getProcess_line().get(i)));
                            } else if (i + 1 == info.getProcess().getProcess_line().size()) {
                                // Reached only when the list has two or more entries and i is the
                                // final index, so this step is last but not first.
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, false, false, true, info.getProcess().getProcess_line().get(i)));
                            } else {
                                // Middle steps: neither first nor last, and the next step is not
                                // marked complete.
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, false, false, false, info.getProcess().getProcess_line().get(i)));
                            }
                        }
                        ImageLoadUtils.loadImage(ivGoodsImg, info.getGoods_thumb());
                        tvGoodsName.setText(info.getGoods_name());
                        tvPrice.setText(info.getGoods_price());
                        tvPayNum.setText(info.getGoods_num());
                        tvApplyNum.setText(info.getRefund_num());
                        // tvCopy shows the refund type text rather than anything copied.
                        tvCopy.setText(info.getRefund_type_cn());
                        tvContent.setText(info.getRefund_description());
                        tvNumber.setText(info.getRefund_no());
                        // The raw add_time stamp is turned into display text by
                        // DateUtils.stampToStr.
                        tvTime.setText(DateUtils.stampToStr(info.getAdd_time()));
                    }

                    @Override
                    public void handleFail(String msg) {
                        // Only defers to the base subscriber, so on failure the views keep their
                        // layout defaults and no steps are added.
                        super.handleFail(msg);
                    }
                }));
    }

    /**
     * Builds one step view, and the caller adds it to the container. stepCount is the total number
     * of steps and is the same for every step of one response.
     */
    public AuditProgressView createView(int stepCount, boolean isCurrentComplete, boolean isNextComplete,
                                        boolean isFirstStep, boolean isLastStep, String text) {
        AuditProgressView progressView = new AuditProgressView(this);
        progressView.setStepCount(stepCount);
        progressView.setIsCurrentComplete(isCurrentComplete);
        progressView.setIsNextComplete(isNextComplete);
        progressView.setIsFirstStep(isFirstStep);
        progressView.setIsLastStep(isLastStep);
        progressView.setText(text);
        return progressView;

    }
}
