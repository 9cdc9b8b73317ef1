/*
 * Drives the exchange screen for one refund. onCreate reads the refund id and status from the
 * intent, wires three tap handlers and fetches the refund info, whose handler draws the progress
 * steps, fills the goods and shop address, and locks the form for statuses "4" to "7". In the
 * other statuses the user picks an address through AddressActivity. That result comes back in
 * onActivityResult, is stored in addressBean and shown by setAddressView. submit validates the two
 * text fields and addressBean, sends them, broadcasts a refresh on RxBus and closes the screen
 * after the confirmation dialog's OK.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.app.Activity;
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
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldbean.me.order.ReturnInfoBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.AuditProgressView;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Exchange screen. Besides the progress and goods details, it shows the shop's return address. The
 * user enters a courier name and tracking number and picks a receiving address, unless the refund
 * status is "4", "5", "6" or "7".
 */
public class ReturnInfoExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_process_title)
    TextView tvProcessTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_text)
    TextView tvStartText;
    @BindView(R.id.ll_audit_content)
    LinearLayout llAuditContent;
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
    @BindView(R.id.tv_shop_name_phone)
    TextView tvShopNamePhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_user_name_phone)
    TextView tvUserNamePhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.et_express_name)
    EditText etExpressName;
    @BindView(R.id.et_single_number)
    EditText etSingleNumber;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Read from the intent in onCreate. Used for the info request, the submit request and the
     * progress URL.
     */
    private String refundId = null;
    /**
     * Compared with equals in two places, the address tap and the info response, so the same four
     * statuses must be listed in both.
     */
    private String refundStatus = null;
    /**
     * Set only by onActivityResult and read by setAddressView and submit. It stays null in the
     * locked statuses, where the address comes from the server response instead.
     */
    private AddressBean addressBean = null;

    /**
     * Both extras are read back in onCreate under the same keys. refundStatus is compared as a
     * string.
     */
    public static void start(Context context, String refundId, String refundStatus) {
        Intent intent = new Intent(context, ReturnInfoExchangeActivity.class);
        intent.putExtra("refund_id", refundId);
        intent.putExtra("refund_status", refundStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info_exchange);
        ButterKnife.bind(this);
        refundId = getIntent().getStringExtra("refund_id");
        refundStatus = getIntent().getStringExtra("refund_status");
        initViews();
        initData();
        orderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 3 and a non-null intent is taken. A pick that returns no
        // intent leaves the previous addressBean in place.
        if(requestCode == 3 && data != null) {
            // If the intent has no "address" extra, this becomes null and setAddressView brings
            // the hint back.
            addressBean = (AddressBean) data.getSerializableExtra("address");
            setAddressView();
        }
    }

    /**
     * Shows either the hint tvTs or the address block lyAddress, never both, depending on whether
     * addressBean is null.
     */
    private void setAddressView() {

        if(addressBean == null){
            lyAddress.setVisibility(View.GONE);
            tvTs.setVisibility(View.VISIBLE);
        }else{
            tvTs.setVisibility(View.GONE);
            lyAddress.setVisibility(View.VISIBLE);
            // Name and phone are joined with three spaces, the same format as the shop address
            // line.
            tvUserNamePhone.setText(addressBean.getConsignee()+"   "+addressBean.getPhone());
            tvUserAddress.setText(addressBean.getAddress());
        }

    }

    private void initViews() {

        setTitle("换货");

    }

    private void initData() {
        tvSearch.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Validation happens inside submit, so a tap with empty fields sends nothing.
                submit();
            }
        });
        tvAddress.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // In statuses "4", "5", "6" and "7" the tap does nothing. Otherwise it opens the
                // address picker, whose result arrives in onActivityResult. The else covers only
                // the single statement after it.
                if(refundStatus.equals("4") || refundStatus.equals("5") || refundStatus.equals("6") || refundStatus.equals("7")){
                    // The address can no longer be changed in these states
                }else
                AddressActivity.start((Activity) mContext);
            }
        });
        ivScheduleInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same progress-detail URL as ReturnInfoActivity, built from refundId with
                // source=1.
                WebToolsActivity.startWebActivity(mContext, "进度详情", HttpConstants.URL_HOME + "index.php/M/Order/refund_log?refund_id=" + refundId + "&source=1");
            }
        });
    }

    private void orderInfo() {
        addSubscription(OrderOutServer.Builder.getServer().refundInfo(refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ReturnInfoBean>() {
                    @Override
                    public void handleSuccess(ReturnInfoBean info) {
                        tvProcessTitle.setText(info.getProcess().getProcess_title());
                        tvStart.setText(info.getProcess().getProcess_tips().getTitle());
                        tvStartText.setText(info.getProcess().getProcess_tips().getRemark());
                        // One progress step per line: first, last, or in between
                        for (int i = 0; i < info.getProcess().getProcess_line().size(); i++) {
                            // i + 1 == 1 holds only for index 0. Unlike ReturnInfoActivity, this
                            // first step always passes isLastStep as false, so a one-entry list is
                            // drawn as first but not last.
                            if (i + 1 == 1) {
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, true, true, false, info.getProcess().getProcess_line().get(i)));
                            } else if (i + 1 == info.getProcess().getProcess_line().size()) {
                                // Reached only for the final index of a list with two or more
                                // entries.
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, false, false, true, info.getProcess().getProcess_line().get(i)));
                            } else {
                                llAuditContent.addView(createView(info.getProcess().getProcess_line().size(), true, false, false, false, info.getProcess().getProcess_line().get(i)));
                            }
                        }
                        ImageLoadUtils.loadImage(ivGoodsImg, info.getGoods_thumb());
                        tvGoodsName.setText(info.getGoods_name());
                        tvPrice.setText(info.getGoods_price());
                        tvPayNum.setText(info.getGoods_num());
                        tvApplyNum.setText(info.getRefund_num());
                        tvNumber.setText(info.getRefund_no());
                        tvTime.setText(DateUtils.stampToStr(info.getAdd_time()));
                        // The shop's return address is shown in every status.
                        tvShopNamePhone.setText(info.getShop_refund_address().getConsignee() + "   " + info.getShop_refund_address().getPhone());
                        tvShopAddress.setText(info.getShop_refund_address().getAddress());

                        // Same status set as the address tap handler. The form is made read-only
                        // in three ways per field: disabling it, removing focus, and dropping its
                        // key listener.
                        if(refundStatus.equals("4") || refundStatus.equals("5") || refundStatus.equals("6") || refundStatus.equals("7")){
                            etExpressName.setEnabled(false);
                            etExpressName.setFocusable(false);
                            etExpressName.setKeyListener(null);
                            etSingleNumber.setEnabled(false);
                            etSingleNumber.setFocusable(false);
                            etSingleNumber.setKeyListener(null);
                            // Hiding the submit button means submit cannot be reached in these
                            // statuses.
                            tvSearch.setVisibility(View.GONE);
                            // Shows the courier and tracking number already on record instead of
                            // user input.
                            etExpressName.setText(info.getUser_express());
                            etSingleNumber.setText(info.getUser_tracking_number());
                            tvTs.setVisibility(View.GONE);
                            // Shows the address returned by the server. addressBean is not set
                            // here, so it stays null.
                            lyAddress.setVisibility(View.VISIBLE);
                            tvUserNamePhone.setText(info.getUser_address().getConsignee()+"   "+info.getUser_address().getPhone());
                            // The zip code is placed directly before the address with no
                            // separator.
                            tvUserAddress.setText(info.getUser_address().getZip_code()+info.getUser_address().getAddress());
                        }

                    }

                    @Override
                    public void handleFail(String msg) {
                        super.handleFail(msg);
                    }
                }));
    }

    /**
     * The checks run in order, courier name, then tracking number, then the picked address, and
     * the first failure stops the submission.
     */
    private void submit() {

        if(TextViewUtils.isEmptyWithToast(etExpressName)){
            return;
        }
        if(TextViewUtils.isEmptyWithToast(etSingleNumber)){
            return;
        }
        if(addressBean == null){
            // The text fields have their own empty check, so only the missing address needs an
            // explicit toast here.
            ToastUtils.showLongSafe("请选择收货地址");
            return;
        }

        // Sends the refund id, both field texts and the picked address's id. The address id is why
        // the non-null check above is required.
        addSubscription(OrderInServer.Builder.getServer().refundAddInfo(refundId,TextViewUtils.getText(etExpressName),TextViewUtils.getText(etSingleNumber),
                addressBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {

                    @Override
                    public void handleSuccess(Object object) {
                        // Posts REFRENSH_ORDER with the value 10 so that RxBus subscribers to that
                        // code can react.
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, 10);
                        new ZQShowView(mContext).setText("提交成功").setOkListener(new OnOkListener() {
                            @Override
                            public void onOk() {
                                // The screen closes only after OK is pressed in the success
                                // dialog, not on success itself.
                                finish();
                            }
                        })
                        .show();
                    }

                }));
    }

    /**
     * Identical to ReturnInfoActivity.createView: builds one step view and leaves adding it to the
     * caller.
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
