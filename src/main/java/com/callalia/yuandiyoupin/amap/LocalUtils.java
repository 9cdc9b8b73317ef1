/*
 * Wraps an AMap location client that the constructor builds with a fixed high-accuracy, continuous
 * option set, and starts it only after a runtime location-permission request. Callers create it
 * with newInstance or the constructor, attach their own listener through setLocationListener, then
 * call startLocation and later stopLocation. destroyLocation frees the client and sets it to null,
 * so no other instance method may be called after it. formatUTC is a static helper that formats
 * millisecond timestamps through one shared SimpleDateFormat, and the listener field turns each
 * location result and its quality report into a single log message.
 */
package com.callalia.yuandiyoupin.amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LocalUtils {
    /**
     * Used by the permission request in startLocation; initLocation takes only its application
     * context for the client.
     */
    private Context context;
    public static String[] ppcd = {"", "", "", ""};
    public static double[] latLng = {0.0, 0.0};
    /**
     * Created once in the constructor and set to null by destroyLocation; every other instance
     * method dereferences it without a null check.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public LocalUtils(Context context) {
        this.context = context;
        initLocation();
    }

    /**
     * Shared by all calls to formatUTC: it is created on first use with that call's pattern, and
     * later calls change its pattern.
     */
    private static SimpleDateFormat sdf = null;

    public static LocalUtils newInstance(Context context) {
        return new LocalUtils(context);
    }

    /**
     * Replaces whatever listener the client reports to; with continuous location, results arrive
     * on it at each interval until stopLocation.
     */
    public void setLocationListener(AMapLocationListener locationListener) {
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // The same option object is applied again in startLocation before each start.
        locationClient.setLocationOption(locationOption);


    }

    /**
     * The client starts only in the grant callback; on denial it is never started and a toast asks
     * the user to turn on the location permission.
     */
    public void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 开始定位
                        locationClient.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.showShortSafe("请打开定位权限");
                    }
                })
                .start();


    }


    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Repeated calls do nothing once the client is null; after this, startLocation, stopLocation
     * and setLocationListener would dereference null.
     */
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // With onceLocation false and an interval of 2000 ms, the client reports a fresh position
        // every two seconds until stopped, and each network request is bounded by the 30000 ms
        // timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is a static method, so this sets the protocol for the whole process,
        // not just for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 获取格式化后的时间
     *
     */
    public static String formatUTC(long time, String strPattern) {
        // A null or empty pattern falls back to the default, so formatUTC(t, null) and
        // formatUTC(t, "") both format t as yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        // Because the formatter is shared, the pattern passed here stays in effect until the next
        // call changes it.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        // If construction threw, sdf stays null and the literal NULL is returned instead of a
        // date; the next call tries to construct it again.
        return sdf == null ? "NULL" : sdf.format(time);
    }

    /**
     * 获取当前GPS状态的字符串
     */
    private String getGPSStatusString(int statusCode) {
        String statusText = "";
        // Codes other than the five listed constants match no case, and the empty string is
        // returned.
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                statusText = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                statusText = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                statusText = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                statusText = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                statusText = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return statusText;
    }

    /**
     * 定位监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuilder sb = new StringBuilder();
                if (loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");

                    sb.append("省            : " + loc.getProvince() + "\n");

                    sb.append("市            : " + loc.getCity() + "\n");

                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***").append("\n");
                // These quality-report lines run for successful and failed results alike.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

                LogUtils.e("" + sb);

            } else {
                // A null result gets only this short log line and nothing else.
                LogUtils.e("定位失败，loc is null");
            }
        }
    };
}
