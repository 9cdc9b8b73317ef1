/*
 * Lets the user request after-sale service on one order line. The detail of that line is loaded
 * first, and its refund types become a single-choice list; the reason comes from a fixed dialog,
 * the quantity is prefilled with the ordered count, and the user can add a description and photos.
 * Each photo is uploaded on its own as soon as it is picked, and only the URLs that come back are
 * sent with the final returnOrder request. subOrder is the state that gates submitting. After a
 * successful submit the screen posts two RxBus events and closes from the confirmation dialog's
 * OK.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseImgActivity;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.http.server.Pubout;
import com.callalia.yuandiyoupin.core.oldadapter.me.AfterSaleAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.me.OrderImgAdapter;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.me.order.SubOrderDBean;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONArray;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请售后：对订单中的一件商品选择售后类型、原因、数量，可附说明和图片
 */
public class AfterSaleActivity extends BaseImgActivity {

    @BindView(R.id.list_type)
    RecyclerView listType;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_refund_num)
    EditText etRefundNum;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.list_upload)
    RecyclerView listUpload;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * id is the order goods line (OrderInfoGoodsAdapter's getId()), sent as order_goods_id.
     */
    public static void start(Context context, String id) {
        // onCreate reads the id back under the same "order_goods_id" key, so the two keys must
        // change together.
        Intent starter = new Intent(context, AfterSaleActivity.class);
        starter.putExtra("order_goods_id", id);
        context.startActivity(starter);
    }

    /**
     * Read once in onCreate and sent only to subOrderDetail. The submission uses subOrder's order
     * and goods ids instead.
     */
    private String orderGoodsId = null;
    /**
     * Null until the detail request succeeds. submit returns silently while it is null, so a
     * failed load leaves the button doing nothing.
     */
    private SubOrderDBean subOrder = null;
    private AfterSaleAdapter typeAdapter;
    private OrderImgAdapter imgAdapter;
    /**
     * The upload button lives in this footer. As a BaseQuickAdapter footer it sits after the last
     * image and is not counted in getData().
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        // Must be read before loadData, which sends it.
        orderGoodsId = getIntent().getStringExtra("order_goods_id");
        // initViews creates the adapters and the footer that initEvent attaches listeners to and
        // that loadData fills, so these three calls must keep this order.
        initViews();
        initEvent();
        loadData();
    }

    private void initViews() {
        setTitle("申请售后");
        typeAdapter = new AfterSaleAdapter();
        listType.setLayoutManager(new LinearLayoutManager(this));
        listType.setAdapter(typeAdapter);

        // Inflated here, before initEvent, so the iv_upload lookup there finds it.
        footerView = getLayoutInflater().inflate(R.layout.item_list_footer_upload_img, null);
        imgAdapter = new OrderImgAdapter(true);
        imgAdapter.addFooterView(footerView);
        // Horizontal, so uploaded images line up in a row with the footer button at the end.
        listUpload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listUpload.setAdapter(imgAdapter);
    }

    private void initEvent() {
        // 售后类型单选
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets checked only on the tapped position, leaving exactly one type checked. With
                // three types, tapping position 1 gives false, true, false.
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    typeAdapter.getData().get(i).setChecked(i == position);
                }
                // A full refresh is needed because the row that was checked before changes as
                // well.
                typeAdapter.notifyDataSetChanged();
            }
        });

        ImageView ivUpload = footerView.findViewById(R.id.iv_upload);
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current image count is one past the last index. Passing it makes selOk
                // append the upload rather than replace an image.
                selImg(imgAdapter.getData().size());
            }
        });
        // 点击已上传的图片重新选择，替换该位置
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selImg(position);
            }
        });
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing the item also drops its URL from the submission, because submit
                    // reads the adapter's data.
                    imgAdapter.remove(position);
                }
            }
        });
    }

    @OnClick({R.id.tv_reason, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reason:
                selReason();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void selReason() {
        RefundReasonDialog dialog = new RefundReasonDialog(mContext);
        // The chosen string itself is what submit sends as the reason.
        dialog.setCnList(Arrays.asList("商品质量问题", "商品与描述不符", "发错货或漏发", "商品破损", "不想要了", "其他"));
        dialog.setCallBack(new RefundReasonDialog.CallBack() {
            @Override
            public void onSel(String reason) {
                // The label's text is the only record of the choice. submit checks it for
                // emptiness and sends it as it is.
                tvReason.setText(reason);
            }
        });
        dialog.show();
    }

    private void loadData() {
        addSubscription(OrderOutServer.Builder.getServer().subOrderDetail(orderGoodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<SubOrderDBean>(mContext) {
                    @Override
                    public void handleSuccess(SubOrderDBean bean) {
                        subOrder = bean;
                        // Prefills the full ordered quantity. The user may change it, and submit
                        // sends whatever text the field holds.
                        etRefundNum.setText(bean.getGoods_num());
                        // Clearing first means a repeated load replaces the types instead of
                        // appending duplicates.
                        typeAdapter.getData().clear();
                        typeAdapter.addData(bean.getRefund_type());
                    }
                }));
    }

    @Override
    protected void selOk(final int viewId, File file) {
        // Keeps the first ten characters of the millisecond clock. A 13-digit value such as
        // 1234567890123 gives apptime "1234567890".
        String time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The file goes under the form name "refund", the same value that handlename carries.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("refund", file.getName(), image);
        MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", "refund");
        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());
        MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
        MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
        MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
        MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
        MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));
        MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", time);
        // MD5 of the constant followed by the first eight characters of the same time string. With
        // "1234567890" the hashed suffix is "12345678", so the signature always pairs with the
        // apptime sent in this request.
        MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5("YOUR_APP_SIGN_SALT" + time.substring(0, 8)));
        addSubscription(Pubout.Builder.getServer().uploadImage(handlename, photo, user_id, apitype, appname, appos, appphone, appversion, identify, apptime, appsign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<String>(mContext) {
                    @Override
                    public void handleSuccess(String imgUrl) {
                        RxToast.success("上传成功！");
                        ImageBean bean = new ImageBean(imgUrl);
                        // A viewId below the image count replaces the image at that index.
                        // Otherwise the new URL is appended, which is the footer's case.
                        if (viewId < imgAdapter.getData().size()) {
                            imgAdapter.setData(viewId, bean);
                        } else {
                            imgAdapter.addData(bean);
                        }
                    }
                }));
    }

    private void submit() {
        if (subOrder == null) {
            return;
        }
        // Keeps the last checked type it sees. The single-choice listener ensures there is at most
        // one.
        SubOrderDBean.RefundTypeBean type = null;
        for (SubOrderDBean.RefundTypeBean bean : typeAdapter.getData()) {
            if (bean.isChecked()) {
                type = bean;
            }
        }
        if (type == null) {
            ToastUtils.showShortSafe("请选择售后类型");
            return;
        }
        if (TextViewUtils.isEmpty(tvReason)) {
            ToastUtils.showShortSafe("请选择退款原因");
            return;
        }
        // An empty quantity stops the submit here. The value is not parsed or bounded and is sent
        // as text.
        if (TextViewUtils.isEmptyWithToast(etRefundNum)) {
            return;
        }
        // Collects the image URLs in list order. With no images the request carries "[]".
        JSONArray array = new JSONArray();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            array.put(imgAdapter.getItem(i).getImg());
        }

        // returnOrder's parameters are positional: order id, type id, reason, images JSON, goods
        // id, description and quantity. This order must match its declaration.
        addSubscription(OrderInServer.Builder.getServer().returnOrder(subOrder.getOrder_id(), type.getId(),
                TextViewUtils.getText(tvReason), array.toString(), subOrder.getGoods_id(),
                TextViewUtils.getText(etDescription), TextViewUtils.getText(etRefundNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // 订单列表与订单详情刷新
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, 3);
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER_INFO, 6);
                        // The screen stays open behind the dialog and closes only from its OK
                        // listener.
                        new ZQShowView(mContext)
                                .setText("提交成功")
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
