/*
 * Collects a merchant application and submits it as one form: shop name, industry, service-fee
 * tier, province/city/county, a map-picked address with coordinates, contact details, four
 * required document images and a horizontal strip of extra photos. Industry and fee lists are
 * fetched from the server when the screen opens. Each document image is uploaded as soon as it is
 * picked, and only the returned URL is kept in a string field. Extra photos go to the same upload
 * endpoint, and their URLs live in the adapter's items. applyShop reads all of this shared state,
 * validates it and posts the map; after a successful response, a dialog closes the screen once
 * confirmed.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.base.ui.BaseImgActivity;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.IndexOutServer;
import com.callalia.yuandiyoupin.core.http.server.Pubout;
import com.callalia.yuandiyoupin.core.http.server.ShopinServer;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.UploadImgAdapter;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.near.IndustryBean;
import com.callalia.yuandiyoupin.core.oldbean.shopcenter.BaoDanBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.zhongzhui.SelAddressLatlngActivity;
import com.callalia.yuandiyoupin.utils.AddressPickTask;
import com.callalia.yuandiyoupin.utils.AddressSelUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：申请商家
 */
public class ApplyShopActivity extends BaseImgActivity implements View.OnClickListener {
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_sel_industry)
    TextView tvSelIndustry;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.tv_sel_address_xx)
    TextView tvSelAddressXx;
    @BindView(R.id.et_lxr)
    EditText etLxr;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_bank_img)
    ImageView ivBankImg;
    @BindView(R.id.tv_bank_img)
    TextView tvBankImg;
    @BindView(R.id.iv_sfz_zm)
    ImageView ivSfzZm;
    @BindView(R.id.tv_sel_sfz_zm)
    TextView tvSelSfzZm;
    @BindView(R.id.iv_sfz_fm)
    ImageView ivSfzFm;
    @BindView(R.id.tv_sfz_fm)
    TextView tvSfzFm;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.tv_sel_yyzz)
    TextView tvSelYyzz;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.list_upload)
    RecyclerView listUpload;


    /**
     * Inflated in initHeaderView and attached as the adapter's footer; its holder's ivUpload is
     * the button that adds another photo.
     */
    private View footerView;
    private FooterViewHolder footerViewHolder;
    /**
     * Holds the extra photos as ImageBean items whose img is the URL returned by the upload;
     * applyShop joins these URLs.
     */
    private UploadImgAdapter uploadImgAdapter;
    @BindView(R.id.tv_sel_fu_bl)
    TextView tvSelFuBl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Set together, only by popAddressSel; their area ids become province_id, city_id and
     * district_id in the request.
     */
    private Province province;
    private City city;
    private County county;
    /**
     * The four document URL fields start as empty strings and are filled only by uploadImg's
     * success handler; applyShop refuses to submit while any of them is still empty.
     */
    private String licenseImg = "";
    private String idcardImg = "";
    private String idcardImg2 = "";
    private String openImg = "";
    /**
     * A "longitude,latitude" pair taken from the address picker's result; applyShop splits it on
     * the comma.
     */
    private String latlng;
    /**
     * Replaced wholesale by loadIndusty; the picked item's id is sent as industry.
     */
    private List<IndustryBean> industryBeanList;
    private IndustryBean selIndustry;
    /**
     * Fee tiers are converted to IndustryBean in loadBaoDanList so the same single-item picker can
     * show them; the picked item's id is sent as shop_fee_id.
     */
    private IndustryBean selBaodan;
    private List<IndustryBean> baoDanBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        ButterKnife.bind(this);
        // Order matters here. initViews creates baoDanBeanList, which loadBaoDanList later appends
        // to. initHeaderView must run before initData, which attaches footerView to the adapter.
        // initData must run before initEvent, which registers a listener on the adapter that
        // initData creates.
        initViews();
        initHeaderView();
        initData();
        initEvent();
        loadBaoDanList();
        loadIndusty();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload:
                // Passes the item count, which is one past the last index; in selOk's default
                // branch, an index at or beyond the count appends a new photo rather than
                // replacing one.
                selImg(uploadImgAdapter.getData().size());
                break;
        }
    }

    private void initHeaderView() {
        footerView = getLayoutInflater().inflate(R.layout.item_list_footer_upload_img, null);
        footerViewHolder = new FooterViewHolder(footerView);

    }

    private void initViews() {
        if (baoDanBeanList == null) baoDanBeanList = new ArrayList<>();
        setTitle("申请商家");
        // Horizontal, so the extra photos form a single scrolling row with the add button at its
        // end.
        listUpload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initEvent() {
        footerViewHolder.ivUpload.setOnClickListener(this);
        uploadImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's position, so selOk's default branch can replace that
                // photo in place.
                selImg(position, 2, 1);
            }
        });

    }

    private void initData() {
        uploadImgAdapter = new UploadImgAdapter();
        // The footer sits after all items, so the add button stays last as photos are appended.
        uploadImgAdapter.addFooterView(footerView);
        listUpload.setAdapter(uploadImgAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 257 is handled; its result carries the address text shown to the
            // user and the latlng string that applyShop requires.
            if (requestCode == 257) {
                String address = data.getStringExtra("address");
                latlng = data.getStringExtra("latlng");
                tvSelAddressXx.setText(address);
            }
        }
    }

    @Override
    protected void selOk(int viewId, File file) {
        switch (viewId) {
            // Each document has both an image and a caption id, so a tap on either uploads to the
            // same form field.
            case R.id.iv_bank_img://银行卡图片
            case R.id.tv_bank_img:
                uploadImg("open_img", file);
                // The caption is hidden right away, before the upload result arrives; INVISIBLE
                // keeps its layout space so the image area does not shift.
                findViewById(R.id.tv_bank_img).setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_sfz_zm://身份证正面
            case R.id.tv_sel_sfz_zm:
                uploadImg("idcard_img", file);
                findViewById(R.id.tv_sel_sfz_zm).setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_sfz_fm://身份证反面
            case R.id.tv_sfz_fm:
                uploadImg("idcard_img2", file);
                findViewById(R.id.tv_sfz_fm).setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_yyzz://营业执照
            case R.id.tv_sel_yyzz:
                uploadImg("license_img", file);
                findViewById(R.id.tv_sel_yyzz).setVisibility(View.INVISIBLE);
                break;
            default:
                // Any other id is treated as an index into the extra-photo list. The multipart
                // parts are the same as in uploadImg, except the file part and handlename are both
                // "evaluate".
                String timestamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);

                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("evaluate", file.getName(), fileBody);
                MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", "evaluate");

                MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());
                MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
                MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
                MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
                MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
                MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
                MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));
                MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", timestamp);
                MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5("YOUR_APP_SIGN_SALT" + timestamp.substring(0, 8)));
                addSubscription(Pubout.Builder.getServer()
                        .uploadImage(handlename, fileBodyPart, user_id, apitype, appname, appos, appphone, appversion, identify, apptime, appsign)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<String>(mContext) {
                            @Override
                            public void handleSuccess(String s) {
                                RxToast.success("上传成功！");
                                // Example: with 3 photos, index 1 replaces the second photo, while
                                // index 3 appends a fourth.
                                if (viewId < uploadImgAdapter.getData().size()) {
                                    uploadImgAdapter.setData(viewId, new ImageBean(s));
                                } else {
                                    uploadImgAdapter.addData(new ImageBean(s));
                                }

                            }
                        }));
                break;

        }


    }

    @OnClick({R.id.iv_sfz_zm, R.id.tv_sfz_fm, R.id.iv_sfz_fm, R.id.iv_yyzz, R.id.tv_sel_yyzz, R.id.tv_submit, R.id.tv_url, R.id.tv_sel_fu_bl, R.id.tv_sel_address_xx, R.id.tv_sel_industry, R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.iv_bank_img, R.id.tv_bank_img, R.id.tv_sel_sfz_zm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sfz_zm:
            case R.id.tv_sfz_fm:
            case R.id.iv_sfz_fm:
            case R.id.iv_bank_img:
            case R.id.iv_yyzz:
            case R.id.tv_bank_img:
            case R.id.tv_sel_sfz_zm:
            case R.id.tv_sel_yyzz:
                // selOk's cases use these same ids to decide which document field the picked file
                // is uploaded to.
                selImg(view);
                break;

            case R.id.tv_sel_fu_bl:
                popSelBaoDanbl();
                break;
            case R.id.tv_sel_address_xx:
                // The picked address comes back through onActivityResult.
                SelAddressLatlngActivity.start(this);
                break;
            case R.id.tv_sel_industry:
                popSelIndustry();
                break;
            case R.id.tv_province:
            case R.id.tv_city:
            case R.id.tv_county:
                popAddressSel();
                break;
            case R.id.tv_submit:
                applyShop();
                break;
            case R.id.tv_url:
                WebToolsActivity.startWebActivity(this, "商家协议", HttpConstants.URL_API + "Articleout/articleDetail.html?id=11");
                break;
        }
    }

    private void popSelBaoDanbl() {
        // Guards against a missing list so the picker opens even before loadBaoDanList has filled
        // it.
        if (baoDanBeanList == null) baoDanBeanList = new ArrayList<>();
        AddressSelUtils.singlePicker(this, baoDanBeanList, selBaodan, new OnItemPickListener<IndustryBean>() {
            @Override
            public void onItemPicked(int position, IndustryBean item) {
                selBaodan = item;
                // Filling the text view is also what lets applyShop's emptiness check pass for the
                // fee tier.
                tvSelFuBl.setText(item.toString());
            }
        });
    }

    private void popAddressSel() {
        AddressSelUtils.selPcc(this, new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShortSafe("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province1, City city1, County county1) {
                // The names are shown to the user, and the objects are kept because applyShop
                // needs their area ids.
                tvProvince.setText(province1.getAreaName());
                tvCity.setText(city1.getAreaName());
                tvCounty.setText(county1.getAreaName());
                province = province1;
                city = city1;
                county = county1;

            }

        });
    }


    ////选择行业
    private void popSelIndustry() {
        // If the industry list has not arrived yet, the picker is given an empty list; a later
        // loadIndusty result replaces it.
        if (industryBeanList == null) industryBeanList = new ArrayList<>();
        AddressSelUtils.singlePicker(this, industryBeanList, selIndustry, new OnItemPickListener<IndustryBean>() {
            @Override
            public void onItemPicked(int position, IndustryBean item) {
                selIndustry = item;
                tvSelIndustry.setText(item.toString());
            }
        });

    }

    /////获取缴费列表
    private void loadBaoDanList() {
        addSubscription(ShopoutServer.Builder.getServer()
                .feeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new BaseListSubscriber<BaoDanBean>(mContext) {
                    @Override
                    public void handleSuccess(List<BaoDanBean> list) {
                        // Each fee becomes a picker entry labelled with its percent1, for example
                        // percent1 5 gives "服务费5%", and keeps the fee's id.
                        for (int i = 0; i < list.size(); i++) {
                            IndustryBean industryBean = new IndustryBean();
                            industryBean.setName("服务费" + list.get(i).getPercent1() + "%");
                            industryBean.setId(list.get(i).getId());
                            // Entries are appended, not replaced; this relies on the list created
                            // in initViews and on this method running once from onCreate.
                            baoDanBeanList.add(industryBean);
                        }
                    }
                }));

    }


    private void uploadImg(String fieldName, File file) {
        // The first 10 digits of a 13-digit millisecond clock are whole seconds; for example,
        // 1234567890123 ms gives "1234567890".
        String timestamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // fieldName is used both as the file part's name and as the handlename value, and the
        // success handler switches on it.
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData(fieldName, file.getName(), fileBody);
        MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", fieldName);

        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());

        MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
        MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
        MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
        MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
        MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));

        MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", timestamp);
        // The sign hashes the constant prefix with only the first 8 digits of the seconds
        // timestamp, so it stays the same within each 100-second window.
        MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5("YOUR_APP_SIGN_SALT" + timestamp.substring(0, 8)));
        addSubscription(Pubout.Builder.getServer()
                .uploadImage(handlename, fileBodyPart, user_id, apitype, appname, appos, appphone, appversion, identify, apptime, appsign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<String>(mContext) {
                    @Override
                    public void handleSuccess(String s) {
                        RxToast.success("上传成功！");
                        // Stores each returned URL in its own field and shows it in the matching
                        // view: open_img goes to ivBankImg, license_img to ivYyzz, idcard_img2 to
                        // ivSfzFm, and idcard_img to ivSfzZm.
                        switch (fieldName) {
                            case "open_img":
                                openImg = s;
                                ImageLoadUtils.loadImage(ivBankImg, s);
                                break;
                            case "license_img":
                                licenseImg = s;
                                ImageLoadUtils.loadImage(ivYyzz, s);

                                break;
                            case "idcard_img2":
                                idcardImg2 = s;
                                ImageLoadUtils.loadImage(ivSfzFm, s);

                                break;
                            case "idcard_img":
                                idcardImg = s;
                                ImageLoadUtils.loadImage(ivSfzZm, s);


                                break;

                        }
                    }
                }));

    }

    private void loadIndusty() {
        addSubscription(IndexOutServer.Builder.getServer()
                .industryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new BaseListSubscriber<IndustryBean>() {
                    @Override
                    public void handleSuccess(List<IndustryBean> list) {
                        // Replaces the list reference instead of appending, so any empty list
                        // created earlier by popSelIndustry is discarded.
                        industryBeanList = list;
                    }
                }));
    }

    private void applyShop() {
        String imgString = "";
        // Every non-null item's URL is appended followed by "|"; for example, photos a and b build
        // "a|b|", which the next step trims to "a|b". With no photos, the result stays empty.
        for (int i = 0; i <= uploadImgAdapter.getData().size(); i++) {
            if (uploadImgAdapter.getItem(i)!=null){
                imgString += uploadImgAdapter.getItem(i).getImg() + "|";
            }

        }

        // drop the trailing separator
        String images = imgString.isEmpty() ? imgString : imgString.substring(0, imgString.length() - 1);
        LogUtils.e(images);
        // Checks run in a fixed order: all text fields first, then the coordinates, then the four
        // document images. The first failure stops the submission.
        if (TextViewUtils.isEmptyWithToast(etShopName, tvSelIndustry, tvProvince, tvCity, tvCounty, tvSelAddressXx, etLxr, etPhone, etDescription, tvSelFuBl))
            return;

        if (TextUtils.isEmpty(latlng)) {
            ToastUtils.showLongSafe("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(licenseImg) || TextUtils.isEmpty(idcardImg) || TextUtils.isEmpty(idcardImg2) || TextUtils.isEmpty(openImg)) {
            ToastUtils.showShortSafe("请按要求上传图片");
            return;
        }
        Map<String, String> map = new HashMap<>(8);

        map.put("shop_name", TextViewUtils.getText(etShopName));
        // The bank-card image URL is sent as thumb.
        map.put("thumb", openImg);
        map.put("contact_person", TextViewUtils.getText(etLxr));
        map.put("tel", TextViewUtils.getText(etPhone));
        // province, city, county, selIndustry and selBaodan are read without null checks; they are
        // expected to have been set by the pickers that also fill the text views checked above.
        map.put("province_id", province.getAreaId());
        map.put("city_id", city.getAreaId());
        map.put("district_id", county.getAreaId());
        map.put("town_id", "0");
        map.put("address", TextViewUtils.getText(tvSelAddressXx));
        // latlng is "longitude,latitude", so index 1 is latitude; for example, "113.2,23.1" gives
        // latitude 23.1 and longitude 113.2.
        map.put("latitude", latlng.split(",")[1]);
        map.put("longitude", latlng.split(",")[0]);
        // license1 is the ID front, license2 the ID back, and license3 the business licence image.
        map.put("license1", idcardImg);
        map.put("license2", idcardImg2);
        map.put("license3", licenseImg);
        map.put("industry", selIndustry.getId());
        map.put("description", TextViewUtils.getText(etDescription));
        map.put("type", "1");
        map.put("shop_fee_id", selBaodan.getId());
        map.put("images", images);


        addSubscription(ShopinServer.Builder.getServer()
                .applyShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {

                    }

                    @Override
                    public void handSuccessResult(BaseObjResult<Object> baseObjResult) {
                        super.handSuccessResult(baseObjResult);
                        // Shows the server's message in a dialog; the screen closes only when the
                        // user confirms it.
                        new ZQShowView(mContext).setText("" + baseObjResult.getMsg())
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


    /**
     * Binds the footer's add-photo ImageView from the inflated footer view; ButterKnife fills
     * ivUpload through the generated binding class.
     */
    class FooterViewHolder {

        @BindView(R.id.iv_upload)
        ImageView ivUpload;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
