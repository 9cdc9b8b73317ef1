/*
 * Each public method builds one map app's URI from the destination, driving mode and this app's
 * package name as the source. openMap then fires that URI as an ACTION_VIEW intent. There is no
 * check beforehand that the app is installed; a missing app shows up as the exception in openMap.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens driving directions to a point in one of the map apps installed on the phone. The point is
 * in AMap's coordinates (GCJ-02), which is how the shops are stored.
 */
public class MapUtils {

    public static void openBaiDuMap(Context context, double lat, double lng) {
        // Latitude comes before longitude in the latlng value, and coord_type names the coordinate
        // system of the point.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:目的地&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        openMap(context, uri, "百度地图");
    }

    public static void openGdMap(Context context, double lat, double lng) {
        // Latitude and longitude go in separate dlat and dlon parameters here.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=目的地&dev=0&t=0";
        openMap(context, uri, "高德地图");
    }

    public static void openTxMap(Context context, double lat, double lng) {
        // tocoord also takes latitude, then longitude.
        String uri = "qqmap://map/routeplan?type=drive&to=目的地&tocoord=" + lat + "," + lng
                + "&referer=" + context.getPackageName();
        openMap(context, uri, "腾讯地图");
    }

    /**
     * Starts the map app; when it is not installed, says so.
     */
    private static void openMap(Context context, String uri, String mapName) {
        // A custom-scheme URI resolves only to an app that registers that scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast names the map from mapName, so the user knows which app to install.
            ToastUtils.showShortSafe("请先安装" + mapName);
        }
    }
}
