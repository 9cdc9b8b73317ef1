/*
 * Edits or creates a shipping address. onCreate reads an optional AddressBean extra: with one,
 * initViews fills every field and the three region ids from it, and without one the form starts
 * empty. The region pickers from AddressSelUtils are chained so that each level needs the one
 * above it, and picking a level resets everything below it. submit validates in a fixed order,
 * builds one parameter map, and sends it to addAddress or editAddress depending on whether a bean
 * was passed.
 */
package com.callalia.yuandiyoupin.core.ui.me.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.http.server.AddressInServer;
import com.callalia.yuandiyoupin.core.oldbean.PccData;
import com.callalia.yuandiyoupin.utils.AddressSelUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxRegTool;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新增/修改收货地址。start(Context, AddressBean) 以修改模式打开，toActivity 打开为新增。
 * 省市区逐级选择，提交的是三级的 id。
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_default)
    SwitchCompat swDefault;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null in add mode; in edit mode the address being changed, whose id goes out as address_id.
     */
    private AddressBean addressBean = null;

    /**
     * Region ids sent as province, city and district. Picking a higher level clears the lower ones.
     */
    private String provinceId = null;
    private String cityId = null;
    private String districtId = null;

    /**
     * Passes bean under the "address" key that onCreate reads; a null bean opens add mode.
     */
    public static void start(Context context, AddressBean bean) {
        Intent starter = new Intent(context, AddAddressActivity.class);
        starter.putExtra("address", bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Read before initViews, since initViews chooses the title and fills the form based on
        // this value.
        addressBean = getSerializableExtra("address");
        initViews();
    }

    private void initViews() {
        if (addressBean == null) {
            setTitle("新增地址");
            return;
        }
        setTitle("修改地址");
        etName.setText(addressBean.getConsignee());
        etPhone.setText(addressBean.getPhone());
        // Preloading the ids lets an unchanged edit pass submit's region check without picking the
        // regions again.
        provinceId = addressBean.getProvince();
        cityId = addressBean.getCity();
        districtId = addressBean.getDistrict();
        tvProvince.setText(addressBean.getProvince_name());
        tvCity.setText(addressBean.getCity_name());
        tvCounty.setText(addressBean.getDistrict_name());
        etAddress.setText(addressBean.getAddress());
        // Only the exact string "1" turns the switch on; submit writes the same "1" or "0" back.
        swDefault.setChecked("1".equals(addressBean.getIs_default()));
    }

    /**
     * The city and county rows fall back to the first level still missing.
     */
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                selProvince();
                break;
            case R.id.tv_city:
                // For example, a tap on county with a province chosen but no city opens the city
                // picker rather than the county picker.
                if (provinceId == null) {
                    selProvince();
                    return;
                }
                selCity();
                break;
            case R.id.tv_county:
                if (provinceId == null) {
                    selProvince();
                    return;
                }
                if (cityId == null) {
                    selCity();
                    return;
                }
                selCounty();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void selProvince() {
        addSubscription(AddressSelUtils.getP(this, new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                provinceId = item.getId();
                tvProvince.setText(item.getName());
                // Cities and counties belong to a province, so a new province clears both. Submit
                // then rejects the form until they are picked again.
                cityId = null;
                tvCity.setText("");
                districtId = null;
                tvCounty.setText("");
            }
        }));
    }

    private void selCity() {
        addSubscription(AddressSelUtils.getCity(this, provinceId, new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                cityId = item.getId();
                tvCity.setText(item.getName());
                // A new city likewise clears only the county; the province stays.
                districtId = null;
                tvCounty.setText("");
            }
        }));
    }

    private void selCounty() {
        // Both higher ids are passed; onViewClicked ensures they are non-null before this runs.
        addSubscription(AddressSelUtils.getDistrict(this, provinceId, cityId, new OnItemPickListener<PccData>() {
            @Override
            public void onItemPicked(int index, PccData item) {
                districtId = item.getId();
                tvCounty.setText(item.getName());
            }
        }));
    }

    private void submit() {
        // The checks run in order: name and phone filled, phone format, all three regions, then
        // the street address. The first failure shows a toast and stops.
        if (TextViewUtils.isEmptyWithToast(etName, etPhone))
            return;
        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etPhone))) {
            ToastUtils.showShortSafe("请输入正确的手机号");
            return;
        }
        if (provinceId == null || cityId == null || districtId == null) {
            ToastUtils.showShortSafe("请选择省市区");
            return;
        }
        if (TextViewUtils.isEmptyWithToast(etAddress))
            return;

        // At most nine entries go in, with address_id added only in edit mode.
        Map<String, String> params = new HashMap<>(10);
        params.put("consignee", TextViewUtils.getText(etName));
        params.put("phone", TextViewUtils.getText(etPhone));
        params.put("province", provinceId);
        params.put("city", cityId);
        params.put("district", districtId);
        params.put("address", TextViewUtils.getText(etAddress));
        // country is not chosen on this screen and is always sent as "0".
        params.put("country", "0");
        params.put("is_default", swDefault.isChecked() ? "1" : "0");
        if (addressBean != null) {
            // Only edit mode sends address_id, taken from the bean passed in.
            params.put("address_id", addressBean.getId());
        }

        // The same map goes to addAddress when no bean was passed and to editAddress otherwise.
        addSubscription((addressBean == null
                ? AddressInServer.Builder.getServer().addAddress(params)
                : AddressInServer.Builder.getServer().editAddress(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showShortSafe("保存成功");
                        // AddressActivity reloads its list in onResume.
                        finish();
                    }
                }));
    }
}
