/*
 * Runs as an AsyncTask. doInBackground stores the start names passed to execute and parses the
 * asset into Province objects. onPostExecute then runs on the main thread and either reports
 * failure to the callback or builds and shows an AddressPicker with the hide flags and start
 * selection. Set the hide flags and the callback before execute, because onPostExecute reads them
 * and calls the callback without a null check.
 */
package com.callalia.yuandiyoupin.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Picks a province, city and county. The areas are read off the main thread from the asset
 * city.json ([{areaId, areaName, cities: [{areaId, areaName, counties: [{areaId, areaName}]}]}]),
 * then an AddressPicker shows them. execute(province, city, county) names the areas the picker
 * starts on.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * Start selection; any name that execute does not pass keeps its initial value.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Names are read in the order province, city, county. Extra arguments are ignored, and
        // missing ones leave the rest unchanged, so execute("A", "B") sets only province and city.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        try {
            // The whole file is copied into memory in 4096-byte chunks and then decoded as UTF-8
            // before parsing.
            InputStream is = activity.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return new Gson().fromJson(out.toString("UTF-8"), new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // An empty list is treated like a failed read, so the picker never opens with nothing to
        // show.
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // The picker starts on the names given to execute; matching those names to entries is left
        // to AddressPicker.
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnLinkageListener(new OnLinkageListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The chosen areas go unchanged to the callback set before execute.
                callback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
