/*
 * Lets the user rate a purchased item, write a review, attach photos and submit it for the
 * goods/order pair passed in through start. Photos sit in a horizontal RecyclerView whose footer
 * is an upload icon; tapping the footer or a photo asks the base class to pick an image, and selOk
 * uploads the file and appends or replaces the list entry. submit collects both ratings, the text
 * and the image URLs, posts them, broadcasts refresh events and closes after confirmation. The
 * footer must exist before initData adds it, and the adapter must exist before initEvent registers
 * on it.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseImgActivity;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.Pubout;
import com.callalia.yuandiyoupin.core.oldadapter.me.UploadImgAdapter;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  订单评论
 */
public class OrderCommentActivity extends BaseImgActivity implements View.OnClickListener {
    @BindView(R.id.ratingbar_msxf)
    MaterialRatingBar ratingbarMsxf;
    @BindView(R.id.ratingbar_fwtd)
    MaterialRatingBar ratingbarFwtd;
    @BindView(R.id.list_upload)
    RecyclerView listUpload;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.et_pj_content)
    EditText etPjContent;

    public static void start(Context context, String id, String order_id) {
        Intent starter = new Intent(context, OrderCommentActivity.class);
        starter.putExtra("goods_id", id);
        starter.putExtra("order_id", order_id);
        context.startActivity(starter);
    }

    private UploadImgAdapter uploadImgAdapter;
    private View footerView;
    private FooterViewHolder footerViewHolder;
    /**
     * Both IDs come from the launching intent and are sent unchanged with the review; they stay
     * null when the extras are absent.
     */
    private String goodsId = null;
    private String orderId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goods_id");
        orderId = getIntent().getStringExtra("order_id");
        initViews();
        initFooterView();
        initData();
        initEvent();
    }

    private void initViews() {
        setTitle("评论");
        // Horizontal, so the uploaded photos and the trailing upload icon share one row.
        listUpload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initEvent() {
        // The footer is not part of the activity layout, so its click comes through this listener
        // rather than the @OnClick binding; onClick tells the two sources apart by view id.
        footerViewHolder.ivUpload.setOnClickListener(this);

        uploadImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped photo's index so the newly picked image can replace that
                // photo.
                selImg(position);
            }
        });
    }


    //初始化FooterView
    private void initFooterView() {
        // Inflated with no parent because the adapter attaches it as a footer later.
        footerView = getLayoutInflater().inflate(R.layout.item_list_footer_upload_img, null);
        footerViewHolder = new FooterViewHolder(footerView);
    }

    private void initData() {
        uploadImgAdapter = new UploadImgAdapter();
        uploadImgAdapter.addFooterView(footerView);
        listUpload.setAdapter(uploadImgAdapter);

    }


    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_upload:
                // Passes the current photo count, one past the last index, so selOk appends the
                // picked image; for example, with 2 photos it passes 2.
                selImg(uploadImgAdapter.getData().size());
                break;
        }
    }

    @Override
    protected void selOk(final int viewId, File file) {

        //上传图片
        String time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("evaluate", file.getName(), image);
        MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", "evaluate");
        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());
        MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
        MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
        MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
        MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
        MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));
        MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", time);
        // The signature is the MD5 of a fixed salt plus the first 8 digits of that seconds value,
        // so it changes only once every 100 seconds; apptime sends the full value with it.
        MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5("YOUR_APP_SIGN_SALT" + time.substring(0, 8)));
        // The upload runs on an IO thread and its result arrives on the main thread, where the
        // adapter may be changed; addSubscription hands the subscription to the base class.
        addSubscription(Pubout.Builder.getServer().uploadImage(handlename, photo, user_id, apitype, appname, appos, appphone, appversion, identify, apptime, appsign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<String>(mContext) {
                    @Override
                    public void handleSuccess(String imgUrl) {
                        RxToast.success("上传成功！");
                        ImageBean bean = new ImageBean(imgUrl);
                        // viewId is treated as a list index: a value below the size replaces that
                        // photo, and any other value appends the image. With 3 photos, viewId 1
                        // replaces the second photo and viewId 3 adds a fourth.
                        if (viewId < uploadImgAdapter.getData().size()) {
                            uploadImgAdapter.setData(viewId, bean);
                        } else {
                            uploadImgAdapter.addData(bean);
                        }
                    }
                }));
    }


    class FooterViewHolder {
        @BindView(R.id.iv_upload)
        ImageView ivUpload;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void submit() {
        Map<String, String> params = new HashMap<>(9);
        params.put("goods_id", goodsId);
        params.put("order_id", orderId);

        JSONArray array = new JSONArray();
        // Null items are skipped so the array holds only image URLs; its string form is sent in
        // the images field.
        for (int i = 0; i < uploadImgAdapter.getData().size(); i++) {
            if (uploadImgAdapter.getItem(i) != null) {
                array.put(uploadImgAdapter.getItem(i).getImg());
            }
        }
        LogUtils.e(array + "");
        // Both ratings are sent as the bars' progress values converted to strings.
        params.put("service_attitude", String.valueOf(ratingbarFwtd.getProgress()));
        params.put("commodity_quality", String.valueOf(ratingbarMsxf.getProgress()));
        params.put("evaluation_content", TextViewUtils.getText(etPjContent));
        params.put("images", array + "");

        // The request goes out only when the review text is non-empty; otherwise a toast asks for
        // text and nothing is posted.
        if (TextUtils.isEmpty(etPjContent.getText())) {
            ToastUtils.showShortSafe("请输入评价内容");
            return;
        }

        addSubscription(OrderInServer.Builder.getServer().evaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object object) {
                        // Tells other screens to refresh through RxBus under two codes, then shows
                        // a confirmation; the activity closes only when the user taps OK.
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, 3);
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER_INFO, 6);
                        new ZQShowView(mContext)
                                .setText("评价完成")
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
