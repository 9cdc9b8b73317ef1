/*
 * Shop-owner screen that loads the shop's stored details, lets the user edit them and posts them
 * back. On create it inflates a footer upload button and wires the horizontal gallery, then fires
 * two independent requests: the shop detail, which fills shopDetailBean and the views, and the
 * industry list for the picker. The region, location and industry pickers write into
 * shopDetailBean or selIndustry. Images chosen through the base class arrive in selOk, which
 * uploads them and keeps the returned URL as the storefront thumb or as a gallery entry. submit
 * checks the fields, joins the gallery URLs and sends everything in one update request.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseImgActivity;
import com.callalia.yuandiyoupin.core.bean.nearout.ShopInfoBean;
import com.callalia.yuandiyoupin.core.http.server.IndexOutServer;
import com.callalia.yuandiyoupin.core.http.server.Pubout;
import com.callalia.yuandiyoupin.core.http.server.ShopinServer;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.UploadImgAdapter;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.near.IndustryBean;
import com.callalia.yuandiyoupin.core.ui.zhongzhui.SelAddressLatlngActivity;
import com.callalia.yuandiyoupin.utils.AddressPickTask;
import com.callalia.yuandiyoupin.utils.AddressSelUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTool;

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

public class ShopCenterInfoActivity extends BaseImgActivity {


    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_card1)
    ImageView ivCard1;
    @BindView(R.id.iv_card2)
    ImageView ivCard2;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.list_upload)
    RecyclerView listUpload;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.btn_shop_address)
    Button btnShopAddress;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_sel_fwfbl)
    Button btn_sel_fwfbl;

    private UploadImgAdapter uploadImgAdapter;
    private View footerView;
    private FooterViewHolder footerViewHolder;
    /**
     * URL of the storefront image. It is filled from the loaded shop or from a -10 upload, and
     * submit refuses to send while it is empty.
     */
    private String thumb;
    @BindView(R.id.et_shop_ow)
    EditText etShopOw;
    @BindView(R.id.btn_sel_hangye)
    Button btnSelHangye;
    /**
     * Null until the industry request succeeds; popSelIndustry substitutes an empty list if the
     * picker is opened before that.
     */
    private List<IndustryBean> industryBeanList;
    /**
     * Current industry choice. setViewData seeds it with only the stored id, so submit can send an
     * id even if the picker is never opened.
     */
    private IndustryBean selIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center_info);
        ButterKnife.bind(this);

        // Order matters here: initHeaderView must run before initData, which attaches footerView
        // to the adapter, and initEvent needs both the adapter and footerViewHolder. The two
        // requests at the end run independently and may finish in either order.
        initViews();
        initHeaderView();
        initData();
        initEvent();
        shopCenterInfo();
        loadIndusty();
    }

    private void initData(){
        uploadImgAdapter = new UploadImgAdapter(true);
        // A horizontal list with the upload button added as a footer, so the button always sits
        // after the last image.
        listUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        listUpload.setAdapter(uploadImgAdapter);
        uploadImgAdapter.addFooterView(footerView);
    }

    private void initEvent() {
        // Tapping an image passes its own position, so a new pick can take its place. The footer
        // button passes the current size, which is one past the last index.
        uploadImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selImg(position,2,1);
            }
        });
        uploadImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the image at that position from the adapter only, with no request. The
                // removal reaches the server through the next submit, which sends the remaining
                // list.
                adapter.remove(position);
            }
        });

        footerViewHolder.ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selImg(uploadImgAdapter.getData().size(),2,1);
            }
        });
    }

    private void initHeaderView() {

        // Inflated apart from the activity layout, so its iv_upload is a different view from the
        // activity's ivUpload and needs its own holder and click listener.
        footerView = getLayoutInflater().inflate(R.layout.item_list_footer_upload_img,null);
        footerViewHolder = new FooterViewHolder(footerView);
    }



    private void initViews() {
        setTitle("店铺信息");
    }



    /**
     * The three region labels share one picker. iv_upload here is the activity's storefront image,
     * not the footer button, and it passes -10 so that the uploaded URL becomes thumb.
     */
    @OnClick({R.id.tv_p, R.id.tv_s, R.id.tv_x, R.id.btn_shop_address, R.id.btn_sel_fwfbl, R.id.btn_sel_hangye, R.id.iv_upload, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_p:
            case R.id.tv_s:
            case R.id.tv_x:
                popAddressSel();
                break;
            case R.id.btn_sel_hangye:
                popSelIndustry();
                break;
            case R.id.btn_shop_address:
                SelAddressLatlngActivity.start(this);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_upload:
                selImg(-10);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data!=null) {
            // 257: result of the address/location picker, kept only once the shop detail has loaded
            if(requestCode == 257 && shopDetailBean != null) {
                // latlng is split with longitude first: "120.1,30.2" sets longitude 120.1 and
                // latitude 30.2. The address is only shown on the button, and submit later reads
                // it back from the button label.
                String address = data.getStringExtra("address");
                String latlng = data.getStringExtra("latlng");
                shopDetailBean.getShop().setLongitude(latlng.split(",")[0]);
                shopDetailBean.getShop().setLatitude(latlng.split(",")[1]);
                btnShopAddress.setText(address);
            }
        }
    }

    @Override
    protected void selOk(final int viewId, File file) {
        // Dropping the last three digits of the 13-digit millisecond count leaves whole seconds,
        // which are sent as apptime.
        String timeStampSeconds = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The file goes under the form field return_order_imgs, which handlename also names; the
        // remaining parts describe the app and the device.
        MultipartBody.Part body = MultipartBody.Part.createFormData("return_order_imgs", file.getName(), requestFile);
        MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", "return_order_imgs");
        MultipartBody.Part userId = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());
        MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
        MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
        MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
        MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
        MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));
        MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", timeStampSeconds);
        // request signature: MD5 of the signing secret plus the first 8 digits of the timestamp
        MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5("YOUR_APP_SIGN_SECRET"+timeStampSeconds.substring(0,8)));

        // The upload runs on the io scheduler and its result is handled on the main thread, so
        // handleSuccess can touch views and the adapter.
        addSubscription(Pubout.Builder.getServer().uploadImage(handlename,body,userId,apitype,appname,appos,appphone,appversion,identify,apptime,appsign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObjSubscriber<String>(mContext) {
                @Override
                public void handleSuccess(String s) {
                    // -10 marks the storefront image, other ids are positions in the gallery
                    if(viewId == -10){
                        thumb = s;
                        ImageLoadUtils.loadImage(ivUpload,s);
                    } else if(viewId<uploadImgAdapter.getData().size()){
                        uploadImgAdapter.setData(viewId,new ImageBean(s));
                    }else {
                        uploadImgAdapter.addData(new ImageBean(s));
                    }
                }
            })
        );
    }

    private void popAddressSel(){
        AddressSelUtils.selPcc(this, new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShortSafe("数据初始化失败");
            }
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Picks are dropped until the shop detail has loaded, because both names and ids
                // are written into shopDetailBean, which submit reads.
                if(shopDetailBean == null){
                    return;
                }
                tvP.setText(province.getAreaName());
                tvS.setText(city.getAreaName());
                tvX.setText(county.getAreaName());

                shopDetailBean.getShop().setProvince(province.getAreaName());
                shopDetailBean.getShop().setCity(city.getAreaName());
                shopDetailBean.getShop().setDistrict(county.getAreaName());

                // Ids are stored next to the names so that submit can send both.
                shopDetailBean.getShop().setProvince_id(province.getAreaId());
                shopDetailBean.getShop().setCity_id(city.getAreaId());
                shopDetailBean.getShop().setDistrict_id(county.getAreaId());
            }
        });
    }

    private ShopInfoBean shopDetailBean;
    private void shopCenterInfo(){
        // Latitude and longitude come from LocalUtils.latLng indices 0 and 1, and shop_id is the
        // logged-in user's id.
        Map<String,String> par = new HashMap<>(10);
        par.put("latitude", String.valueOf(LocalUtils.latLng[0]));
        par.put("longitude",String.valueOf(LocalUtils.latLng[1]));
        par.put("shop_id",String.valueOf(UserInfo.getInstance().getUserId()));

        addSubscription(ShopoutServer.Builder.getServer().shopDetail(par)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ShopInfoBean>(mContext) {
                    @Override
                    public void handleSuccess(ShopInfoBean shopInfoBean) {
                        // Stored before setViewData because that method reads every field from
                        // shopDetailBean.
                        shopDetailBean = shopInfoBean;
                        setViewData();
                    }
                }));
    }

    private void popSelIndustry(){
        // If the industry list has not arrived, the picker opens on an empty list rather than on
        // null.
        if(industryBeanList == null){
            industryBeanList = new ArrayList<>();
        }
        AddressSelUtils.singlePicker(this, industryBeanList, selIndustry, new OnItemPickListener<IndustryBean>() {
            @Override
            public void onItemPicked(int index, IndustryBean item) {
                selIndustry = item;
                // The button shows the item's toString text, while submit sends only selIndustry's
                // id.
                btnSelHangye.setText(item.toString());
            }
        });
    }

    private void loadIndusty(){
        // Only stores the list; nothing refreshes a picker that is already open.
        addSubscription(IndexOutServer.Builder.getServer().industryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseListSubscriber<IndustryBean>() {
                    @Override
                    public void handleSuccess(List<IndustryBean> list) {
                        industryBeanList = list;
                    }
                }));
    }

    private void setViewData(){
        // thumb is set even when the stored value is empty, so submit still blocks until a
        // storefront image exists.
        thumb = shopDetailBean.getShop().getThumb();
        etShopName.setText(shopDetailBean.getShop().getShop_name());
        etPhone.setText(shopDetailBean.getShop().getPhone());
        etShopOw.setText(shopDetailBean.getShop().getContact_person());
        btnShopAddress.setText(shopDetailBean.getShop().getAddress());
        etDesc.setText(shopDetailBean.getShop().getDescription());
        btnSelHangye.setText(shopDetailBean.getShop().getIndustry_name());
        selIndustry = new IndustryBean();
        selIndustry.setId(shopDetailBean.getShop().getIndustry());

        // Only the storefront image skips loading on an empty URL; the three license images load
        // whatever value is stored.
        if(!TextUtils.isEmpty(shopDetailBean.getShop().getThumb()))
        ImageLoadUtils.loadImage(ivUpload,shopDetailBean.getShop().getThumb());
        ImageLoadUtils.loadImage(ivUpload1,shopDetailBean.getShop().getLicense3());
        ImageLoadUtils.loadImage(ivCard1,shopDetailBean.getShop().getLicense1());
        ImageLoadUtils.loadImage(ivCard2,shopDetailBean.getShop().getLicense2());
        btn_sel_fwfbl.setText(shopDetailBean.getShop().getShop_fee_name());

        // Loaded images are appended to whatever the adapter already holds.
        if(shopDetailBean.getList_img()!=null){
            for(String img:shopDetailBean.getList_img()){
                uploadImgAdapter.addData(new ImageBean(img));
            }
        }
        // Each region label keeps its layout text when the matching field is empty.
        if(!TextUtils.isEmpty(shopDetailBean.getShop().getProvince())){
            tvP.setText(shopDetailBean.getShop().getProvince());
        }
        if(!TextUtils.isEmpty(shopDetailBean.getShop().getCity())){
            tvS.setText(shopDetailBean.getShop().getCity());
        }
        if(!TextUtils.isEmpty(shopDetailBean.getShop().getDistrict())){
            tvX.setText(shopDetailBean.getShop().getDistrict());
        }
    }


    private void submit(){
        Map<String,String> map = new HashMap<>(16);
        // Nothing is sent before the shop detail has loaded, since most of the fields come from
        // shopDetailBean.
        if(shopDetailBean == null){
            return;
        }
        if(TextViewUtils.isEmptyWithToast(etShopName,etPhone,etShopOw,btnShopAddress,btnSelHangye)){
            return;
        }
        if(TextUtils.isEmpty(thumb)){
            ToastUtils.showShortSafe("请选择门头图片");
            return;
        }
        // Requiring at least one image means the joined string always ends with a separator, which
        // the trim below relies on.
        if(uploadImgAdapter.getData().size()<1){
            ToastUtils.showShortSafe("请上传店铺图片");
            return;
        }

        String images = "";
        // For images "a" and "b" the loop builds "a|b|", and the substring drops the last "|" to
        // leave "a|b".
        for (int i = 0;i<uploadImgAdapter.getData().size();i++){
            images = images+uploadImgAdapter.getItem(i).getImg()+"|";
        }
        images = images.substring(0,images.length()-1);
        LogUtils.e(images);

        map.put("shop_name",TextViewUtils.getText(etShopName));
        map.put("contact_person",TextViewUtils.getText(etShopOw));
        map.put("tel",TextViewUtils.getText(etPhone));

        // Region names, ids and coordinates come from shopDetailBean as updated by the pickers and
        // the location result, not from the labels.
        map.put("province",shopDetailBean.getShop().getProvince());
        map.put("city",shopDetailBean.getShop().getCity());
        map.put("district",shopDetailBean.getShop().getDistrict());

        map.put("province_id",shopDetailBean.getShop().getProvince_id());
        map.put("city_id",shopDetailBean.getShop().getCity_id());
        map.put("district_id",shopDetailBean.getShop().getDistrict_id());

        map.put("address",TextViewUtils.getText(btnShopAddress));
        map.put("description",TextViewUtils.getText(etDesc));
        map.put("latitude",shopDetailBean.getShop().getLatitude());
        map.put("longitude",shopDetailBean.getShop().getLongitude());
        map.put("thumb",thumb);
        map.put("images",images);
        // selIndustry is never null here, because setViewData creates it before submit can pass
        // the shopDetailBean check.
        map.put("industry",selIndustry.getId());


        addSubscription(ShopinServer.Builder.getServer().updateshop(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObjSubscriber<Object>() {
            @Override
            public void handleSuccess(Object s) {
                // On success a dialog confirms the change, and its OK button closes the screen.
                new ZQShowView(ShopCenterInfoActivity.this.mContext).setText("修改成功").setOkListener(new OnOkListener() {
                    @Override
                    public void onOk() {
                        ShopCenterInfoActivity.this.finish();
                    }
                }).show();
            }
        })
        );



    }

    /**
     * Holds the footer's upload button. The constructor binds it through the generated binding
     * class for this holder.
     */
    class FooterViewHolder{

        @BindView(R.id.iv_upload)
        ImageView ivUpload;

        FooterViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

}
