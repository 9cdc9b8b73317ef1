/*
 * Handles address selection on screen. selPcc runs an AddressPickTask for province, city and
 * county, seeded from the location cached in LocalUtils.ppcd when there is one. getP, getCity and
 * getDistrict each fetch one level of PccData from AddressOutServer on an IO thread, then show
 * that list in a wheel picker on the main thread. The caller chains the levels by passing the
 * picked item's code into the next request. The caller also owns each returned Subscription and
 * can unsubscribe it when the screen goes away.
 */
package com.callalia.yuandiyoupin.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.core.http.server.AddressOutServer;
import com.callalia.yuandiyoupin.core.oldbean.PccData;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressSelUtils {

    /**
     * 选择地址（省市区）
     */
    public static void selPcc(Activity activity, AddressPickTask.Callback callback) {
        // Both hide flags are false, so the task shows all three columns; the callback is set
        // before execute so it is in place when the task reports a result.
        AddressPickTask task = new AddressPickTask(activity);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(callback);
        // An empty first entry means no located address is cached, so the task starts without a
        // preset; otherwise entries 0, 1 and 3 of LocalUtils.ppcd are passed in as the initial
        // selection.
        if (TextUtils.isEmpty(LocalUtils.ppcd[0])) {
            task.execute();
        } else {
            task.execute(LocalUtils.ppcd[0], LocalUtils.ppcd[1], LocalUtils.ppcd[3]);
        }
    }


    public static Subscription getP(Activity activity, final OnItemPickListener<PccData> itemPickListener){
      // The request runs on Schedulers.io() and results are observed on the main thread, because
      // the picker is a dialog that must be built on the UI thread.
      return  AddressOutServer.Builder.getServer().province().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListSubscriber<PccData>(activity) {
            @Override
            public void handleSuccess(List<PccData> list) {
                singlePicker(activity, list, itemPickListener);
            }
        });
    }


    public static Subscription getCity(Activity activity, String provinceCode, final OnItemPickListener<PccData> itemPickListener){
        // The provinceCode argument decides which province's cities the server returns.
        return  AddressOutServer.Builder.getServer().city(provinceCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListSubscriber<PccData>(activity) {
            @Override
            public void handleSuccess(List<PccData> list) {
                singlePicker(activity, list, itemPickListener);
            }
        });
    }


    public static  Subscription getDistrict(Activity activity, String provinceCode, String cityCode, final OnItemPickListener<PccData> itemPickListener){
      // The district request is keyed by cityCode.
      return  AddressOutServer.Builder.getServer().district(cityCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListSubscriber<PccData>(activity) {
            @Override
            public void handleSuccess(List<PccData> list) {
                singlePicker(activity, list, itemPickListener);
            }
        });
    }


    //TODO 乡镇
    public static void getTown(Activity activity, String districtCode, final OnItemPickListener itemPickListener){

    }


    /**
     * An overload with no preselected item, so the wheel opens on its first row.
     */
    public static<T> void singlePicker(Activity activity, List<T> dataList, @NonNull OnItemPickListener<T> itemPickListener) {
        singlePicker(activity,dataList,null,itemPickListener);
    }
    /**
     * Builds and shows a looping wheel picker over dataList, with item width 300 and text size 18;
     * the colours are fully opaque ARGB ints for selected and unselected rows.
     */
    public static<T> void singlePicker(Activity activity, List<T> dataList,T select, @NonNull OnItemPickListener<T> itemPickListener) {
        SinglePicker<T> picker = new SinglePicker<T>(activity, dataList);
        picker.setCanLoop(true);//不禁用循环
        picker.setLineVisible(true);//显示上下两条线
        picker.setTextSize(18);
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(true);
        picker.setWeightWidth(1);
        picker.setItemWidth(300);
        // This runs after setSelectedIndex(0), so a non-null select overrides the first-row
        // default, while null keeps row 0.
        if (select!=null) {
            picker.setSelectedItem(select);
        }
        picker.setSelectedTextColor(0xff279BAA);
        picker.setUnSelectedTextColor(0xff999999);

        // The listener is attached before show so the user's pick reaches the caller.
        picker.setOnItemPickListener(itemPickListener);
        picker.show();
    }


}
