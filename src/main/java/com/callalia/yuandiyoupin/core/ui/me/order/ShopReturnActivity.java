/*
 * Shows a refund together with the shop's courier name and tracking number, and lets the user
 * confirm receipt. start puts refundId and refundStatus into the Intent, and onCreate reads them,
 * binds views, sets up handlers and loads details through refundInfo. The confirm view appears
 * only for status "6". Confirming calls refundGoodsConfirm, posts an order refresh on RxBus and
 * finishes the screen once the success dialog is acknowledged. A copy button puts the displayed
 * tracking number on the clipboard.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopReturnActivity extends BaseActivity {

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
    @BindView(R.id.tv_user_name_photo)
    TextView tvUserNamePhoto;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.tv_copy_number)
    TextView tvCopyNumber;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_single_number)
    TextView tvSingleNumber;

    /**
     * Passed in at launch and compared only with "6" to decide whether the confirm view appears.
     */
    private String refundStatus = null;
    /**
     * Sent to refundInfo, refundGoodsConfirm and the progress page address.
     */
    private String refundId = null; //退款id

    /**
     * The extras use the same keys onCreate reads. Callers must pass the status as a string code.
     */
    public static void start(Context context, String refundId ,String refundStatus ) {
        Intent intent = new Intent(context, ShopReturnActivity.class);
        intent.putExtra("refund_id", refundId);
        intent.putExtra("refund_status", refundStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_return);
        // Binding must follow setContentView and precede initEvent, which attaches listeners to
        // the bound views.
        ButterKnife.bind(this);
        refundId = getIntent().getStringExtra("refund_id");
        refundStatus = getIntent().getStringExtra("refund_status");
        initViews();
        initEvent();
        orderInfo();
    }

    private void initViews() {
        setTitle("商家已发货");
    }

    private void initEvent() {
        tvCopyNumber.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the text shown in tvSingleNumber, which holds shop_tracking_number only
                // after refundInfo succeeds. Before that it copies the layout's initial text.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                // Replaces whatever the clipboard holds with the tracking number text.
                clip.setText(tvSingleNumber.getText());
                ToastUtils.showLongSafe("复制成功!");
            }
        });

        // No input is gathered on this screen. Tapping goes straight to the confirm request.
        tvSearch.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });

        ivScheduleInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the same refund progress log page, built on HttpConstants.URL_HOME with
                // refundId and source=1.
                WebToolsActivity.startWebActivity(mContext, "进度详情", HttpConstants.URL_HOME + "index.php/M/Order/refund_log?refund_id=" + refundId + "&source=1");
            }
        });
    }

    private void orderInfo() {
        // Loads on the io scheduler and handles the result on the main thread, so the view updates
        // below run on the UI thread.
        addSubscription(OrderOutServer.Builder.getServer().refundInfo(refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ReturnInfoBean>() {
                    @Override
                    public void handleSuccess(ReturnInfoBean returnInfoBean) {

                        tvProcessTitle.setText(returnInfoBean.getProcess().getProcess_title());
                        tvStart.setText(returnInfoBean.getProcess().getProcess_tips().getTitle());
                        tvStartText.setText(returnInfoBean.getProcess().getProcess_tips().getRemark());


                        // Uses the same timeline flag scheme as the return screen. For 4 entries,
                        // index 0 is first, indexes 1 and 2 are middle and index 3 is last. A
                        // single entry is treated as first only.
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
                        tvTime.setText(DateUtils.stampToStr(returnInfoBean.getAdd_time()));
                        // Consignee and phone come from shop_refund_address and are joined by
                        // three spaces.
                        tvUserNamePhoto.setText(returnInfoBean.getShop_refund_address().getConsignee() + "   " + returnInfoBean.getShop_refund_address().getPhone());
                        userAddress.setText(returnInfoBean.getShop_refund_address().getAddress());

                        // The shop's courier details are always filled in here. They are plain
                        // text views, not editable fields.
                        tvExpressName.setText(returnInfoBean.getShop_express());
                        tvSingleNumber.setText(returnInfoBean.getShop_tracking_number());


                        // Only status "6" shows the confirm view. Every other value hides it,
                        // overriding the layout's initial visibility.
                        if (refundStatus.equals("6")) {
                            tvSearch.setVisibility(View.VISIBLE);

                        } else {
                            tvSearch.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFail(String msg) {
                        // Delegates to the base subscriber's own failure handling.
                        super.handleFail(msg);
                    }
                }));

    }

    private void submit() {

        // refundGoodsConfirm needs only refundId. This subscriber is built with mContext, unlike
        // the one in orderInfo.
        addSubscription(OrderInServer.Builder.getServer()
                .refundGoodsConfirm(refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // Posts REFRENSH_ORDER with the value 10 before the dialog shows, so
                        // listeners are notified even if OK is never tapped.
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, 10);
                        new ZQShowView(mContext).setText("收货成功").setOkListener(new OnOkListener() {
                            @Override
                            public void onOk() {
                                // The screen closes only after the dialog's OK is tapped.
                                finish();
                            }
                        }).show();

                    }
                }));
    }

    /**
     * Returns a new row view bound to this activity. count is the total number of steps, and the
     * flags mark how this row connects to its neighbours.
     */
    public AuditProgressView createView(int count, boolean isCurrentComplete, boolean isNextComplete,
                                        boolean isFirstStep, boolean isLastStep, String text) {
        AuditProgressView auditProgressView = new AuditProgressView(ShopReturnActivity.this);
        auditProgressView.setStepCount(count);
        auditProgressView.setIsCurrentComplete(isCurrentComplete);
        auditProgressView.setIsNextComplete(isNextComplete);
        auditProgressView.setIsFirstStep(isFirstStep);
        auditProgressView.setIsLastStep(isLastStep);
        auditProgressView.setText(text);

        return auditProgressView;
    }

}
