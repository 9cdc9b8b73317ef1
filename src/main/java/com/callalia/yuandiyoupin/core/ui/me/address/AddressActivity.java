/*
 * Shows the user's saved addresses in a RecyclerView and reloads them from the server on every
 * resume. It has two modes. Launched through start for a result, it is a chooser: tapping a row
 * returns that AddressBean under "address" with RESULT_OK and finishes. Launched otherwise,
 * tapping a row opens a bottom sheet to set the address as default, edit it or delete it.
 * Set-default and delete send a request on the io scheduler, handle the reply on the main thread,
 * and then reload the list.
 */
package com.callalia.yuandiyoupin.core.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.recyclerview.Divider;
import com.callalia.customeview.zqdialog.bottomview.ZQAlertBottomView;
import com.callalia.customeview.zqdialog.impl.OnItemClickListener;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.http.server.AddressInServer;
import com.callalia.yuandiyoupin.core.http.server.AddressOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.AddressAdapter;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressActivity extends BaseActivity {
    /**
     * Set in initViews from whether the "isChooser" extra is present, not from its value, so any
     * launch that adds the key turns on chooser mode.
     */
    private boolean isChooser = false;
    private AddressAdapter addressAdapter;

    /**
     * Request code 3 is what the caller's onActivityResult will receive; the chosen address comes
     * back under the "address" extra.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("isChooser", true);
        activity.startActivityForResult(intent, 3);
    }


    @BindView(R.id.list_content)
    RecyclerView listContent;


    /**
     * The steps must run in this order. Binding has to come before initViews, which uses
     * listContent, and initData creates the adapter that initEvent attaches the click listener to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initViews();
        initData();
        initEvent();
    }

    /**
     * Reloading here covers the first display and also the return from AddAddressActivity after an
     * add or an edit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddressData();
    }


    private void initViews() {
        isChooser = getIntent().hasExtra("isChooser");
        if (isChooser) {
            setTitle("选择地址");
        } else {
            setTitle("地址");
        }
        tvRight.setText("添加");
        listContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 3-unit divider in the default background colour between rows.
        listContent.addItemDecoration(Divider.builder().height(3).color(getResources().getColor(R.color.bgDefaultColor)).build());
    }

    private void initData() {
        addressAdapter = new AddressAdapter();
        listContent.setAdapter(addressAdapter);
    }

    private void initEvent() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddAddressActivity.class);
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isChooser) {
                    setResultData(position);
                } else {
                    popPickWay(position);
                }
            }
        });
    }


    /**
     * Sends the tapped row's bean back to the caller. It must be an Intent-extra type for putExtra
     * to accept it.
     */
    private void setResultData(int i) {
        Intent intent = new Intent();
        intent.putExtra("address", addressAdapter.getItem(i));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * The tapped row index is captured as a final so the sheet's listener can act on that row
     * later.
     */
    private void popPickWay(final int i) {
        List<String> listdata = new ArrayList<>(3);
        listdata.add("设为默认");
        listdata.add("修改");
        listdata.add("删除");
        ZQAlertBottomView<String> bottomView = new ZQAlertBottomView<>(mContext);
        bottomView.setItemsText(listdata);
        bottomView.setItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String text, int position) {
                // The branch numbers follow the order of listdata: 0 sets the default, 1 edits, 2
                // deletes. Reordering the list means changing these branches too.
                if (position == 0) {
                    setDefaultAddress(i);
                } else if (position == 1) {
                    // Edits are made in AddAddressActivity and become visible here through the
                    // reload in onResume.
                    AddAddressActivity.start(mContext, addressAdapter.getItem(i));
                } else if (position == 2) {
                    deleteAddress(i);
                }

            }
        });
        bottomView.show();
    }

    private void loadAddressData() {
        // The list is emptied and redrawn before the request goes out, so addData in the success
        // handler appends to an empty list rather than to old rows.
        addressAdapter.getData().clear();
        addressAdapter.notifyDataSetChanged();
        addSubscription(AddressOutServer.Builder.getServer().address()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<AddressBean>() {
                    @Override
                    public void handleSuccess(List<AddressBean> objects) {
                        addressAdapter.addData(objects);
                    }
                }));
    }


    private void deleteAddress(int i) {
        // The delete is sent by the row's server id. The list is refreshed only after the server
        // confirms success.
        addSubscription(AddressInServer.Builder.getServer().delAddress(addressAdapter.getItem(i).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showShortSafe("删除完成");
                        addressAdapter.getData().clear();
                        addressAdapter.notifyDataSetChanged();
                        loadAddressData();
                    }
                }));
    }

    /**
     * Sets the default by resending every field of the row to the edit endpoint with is_default
     * "1", country "0" and the row's id as address_id. On success it reloads the list so the
     * change shows.
     */
    private void setDefaultAddress(int i) {
        AddressBean bean = addressAdapter.getItem(i);
        Map<String, String> params = new HashMap<>(8);
        params.put("consignee", bean.getConsignee());
        params.put("phone", bean.getPhone());
        params.put("province", bean.getProvince());
        params.put("city", bean.getCity());
        params.put("district", bean.getDistrict());
        params.put("address", bean.getAddress());
        params.put("country", "0");
        params.put("is_default", "1");
        params.put("address_id", bean.getId());

        addSubscription(AddressInServer.Builder.getServer().editAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        loadAddressData();
                    }
                }));
    }

}
