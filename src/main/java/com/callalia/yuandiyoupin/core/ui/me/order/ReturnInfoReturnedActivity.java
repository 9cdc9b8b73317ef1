/*
 * Shows one refund request and lets the user enter the courier name and tracking number for the
 * goods being sent back. The static start method packs refundId and refundStatus into the Intent.
 * onCreate reads them back, binds views, wires the click handlers and then loads the refund
 * details through refundInfo. The status passed in at launch decides whether the courier form
 * stays editable. Submitting sends both fields through refundAddInfo, posts an order refresh on
 * RxBus and closes the screen once the user confirms the success dialog.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldbean.me.order.ReturnInfoBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.AuditProgressView;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.TextViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnInfoReturnedActivity extends BaseActivity {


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
    @BindView(R.id.tv_shop_name_phone)
    TextView tvShopNamePhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.et_express_name)
    EditText etExpressName;
    @BindView(R.id.et_single_number)
    EditText etSingleNumber;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Used by refundInfo, refundAddInfo and the progress page address. It stays null until
     * onCreate reads the extra.
     */
    private String refundId = null; //退款id
    /**
     * Taken only from the launching Intent, never from the server response. orderInfo compares it
     * against the string codes "4" to "7".
     */
    private String refundStatus = null;

    /**
     * The extra keys must match the ones onCreate reads. Both values travel as strings.
     */
    public static void start(Context context, String refundId, String refundStatus) {
        Intent intent = new Intent(context, ReturnInfoReturnedActivity.class);
        intent.putExtra("refund_id", refundId);
        intent.putExtra("refund_status", refundStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info_returned);
        // Binding has to follow setContentView so the ids resolve in this layout. It also has to
        // precede initEvent and orderInfo, which both touch the bound fields.
        ButterKnife.bind(this);

        refundId = getIntent().getStringExtra("refund_id");
        refundStatus = getIntent().getStringExtra("refund_status");
        initViews();
        initEvent();
        // Called last because its callback writes into the views bound above. The request is
        // asynchronous, so the layout's initial content shows until the response arrives.
        orderInfo();
    }

    private void initViews() {
        setTitle("退货");
    }

    private void initEvent() {
        tvSearch.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        ivScheduleInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the refund progress log in the in-app web screen. The address is built on
                // HttpConstants.URL_HOME with refundId and source=1 as query parameters.
                WebToolsActivity.startWebActivity(mContext, "进度详情", HttpConstants.URL_HOME + "index.php/M/Order/refund_log?refund_id=" + refundId + "&source=1");
            }
        });
    }

    private void orderInfo() {

        // refundInfo runs on the io scheduler and delivers its result on the main thread, where
        // the view updates in handleSuccess are allowed. The subscription is handed to
        // addSubscription.
        addSubscription(OrderOutServer.Builder.getServer().refundInfo(refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ReturnInfoBean>() {
                    @Override
                    public void handleSuccess(ReturnInfoBean returnInfoBean) {
                        tvProcessTitle.setText(returnInfoBean.getProcess().getProcess_title());
                        tvStart.setText(returnInfoBean.getProcess().getProcess_tips().getTitle());
                        tvStartText.setText(returnInfoBean.getProcess().getProcess_tips().getRemark());


                        // Each process_line entry becomes one AuditProgressView, appended to
                        // llAuditContent and given the total count, and every entry is marked
                        // current-complete. For 3 entries, index 0 is first-step and
                        // next-complete, index 1 gets no position flags and index 2 is last-step.
                        // With 1 entry only the first branch runs, so that view is marked first
                        // but not last. With 0 entries nothing is added.
                        for (int i = 0; i < returnInfoBean.getProcess().getProcess_line().size(); i++) {
                            if (i + 1 == 1) {//第一个
                                llAuditContent.addView(createView(returnInfoBean.getProcess().getProcess_line().size(), true, true, true, false, returnInfoBean.getProcess().getProcess_line().get(i)));
                            } else if (i + 1 == returnInfoBean.getProcess().getProcess_line().size()) {//最后一个
                                llAuditContent.addView(createView(returnInfoBean.getProcess().getProcess_line().size(), true, false, false, true, returnInfoBean.getProcess().getProcess_line().get(i)));
                            } else {
                                llAuditContent.addView(createView(returnInfoBean.getProcess().getProcess_line().size(), true, false, false, false, returnInfoBean.getProcess().getProcess_line().get(i)));
                            }
                        }
                        ImageLoadUtils.loadImage(ivGoodsImg, returnInfoBean.getGoods_thumb());
                        tvGoodsName.setText(returnInfoBean.getGoods_name());
                        tvPrice.setText(returnInfoBean.getGoods_price());
                        tvPayNum.setText(returnInfoBean.getGoods_num());
                        tvApplyNum.setText(returnInfoBean.getRefund_num());
                        tvNumber.setText(returnInfoBean.getRefund_no());
                        // add_time is a timestamp that DateUtils.stampToStr turns into display
                        // text.
                        tvTime.setText(DateUtils.stampToStr(returnInfoBean.getAdd_time()));
                        // The consignee and phone of the shop's return address share one line,
                        // joined by three spaces.
                        tvShopNamePhone.setText(returnInfoBean.getShop_refund_address().getConsignee() + "   " + returnInfoBean.getShop_refund_address().getPhone());
                        tvShopAddress.setText(returnInfoBean.getShop_refund_address().getAddress());

                        // The refund total is shown as received with only a currency sign
                        // prepended. No number formatting happens here.
                        tvRefundAmount.setText("￥" +returnInfoBean.getRefund_total());

                        // For status "4", "5", "6" or "7" the form becomes read-only. Both fields
                        // lose editing and focus, the submit view is hidden, and the fields show
                        // the courier data already stored. For any other status the fields stay
                        // editable and empty.
                        if (refundStatus.equals("4") || refundStatus.equals("5") || refundStatus.equals("6") || refundStatus.equals("7")) {
                            etExpressName.setEnabled(false);
                            etExpressName.setFocusable(false);
                            etExpressName.setKeyListener(null);
                            etSingleNumber.setEnabled(false);
                            etSingleNumber.setFocusable(false);
                            etSingleNumber.setKeyListener(null);

                            tvSearch.setVisibility(View.GONE);

                            etExpressName.setText(returnInfoBean.getUser_express());
                            etSingleNumber.setText(returnInfoBean.getUser_tracking_number());

                        }

                    }

                    @Override
                    public void handleFail(String msg) {

                    }
                }));
    }

    /**
     * Stops at the first empty field, checking the courier name before the tracking number. No
     * request is sent unless both hold text.
     */
    private void submit() {
        if (TextViewUtils.isEmptyWithToast(etExpressName)) {
            return;
        }
        if (TextViewUtils.isEmptyWithToast(etSingleNumber)) {
            return;
        }

        // The arguments are refundId, the courier name, the tracking number as read by
        // TextViewUtils.getText, and an empty string as the fourth argument.
        addSubscription(OrderInServer.Builder.getServer().refundAddInfo(refundId, TextViewUtils.getText(etExpressName), TextViewUtils.getText(etSingleNumber), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // Posts REFRENSH_ORDER with the value 10 so other RxBus subscribers can
                        // reload order data. It is sent before the dialog appears, so it goes out
                        // even if OK is never tapped.
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, 10);
                        new ZQShowView(mContext).setText("提交成功").setOkListener(new OnOkListener() {
                            @Override
                            public void onOk() {
                                // The activity closes only when the dialog's OK is tapped.
                                finish();
                            }
                        }).show();

                    }
                }));
    }

    /**
     * Builds one fresh, unattached timeline row bound to this activity. count is the total number
     * of steps, and the four flags tell the row how to draw itself relative to its neighbours.
     */
    public AuditProgressView createView(int count, boolean isCurrentComplete, boolean isNextComplete,
                                        boolean isFirstStep, boolean isLastStep, String text) {
        AuditProgressView auditProgressView = new AuditProgressView(ReturnInfoReturnedActivity.this);
        auditProgressView.setStepCount(count);
        auditProgressView.setIsCurrentComplete(isCurrentComplete);
        auditProgressView.setIsNextComplete(isNextComplete);
        auditProgressView.setIsFirstStep(isFirstStep);
        auditProgressView.setIsLastStep(isLastStep);
        auditProgressView.setText(text);

        return auditProgressView;
    }

}
