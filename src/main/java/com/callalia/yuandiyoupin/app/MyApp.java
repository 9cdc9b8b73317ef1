/*
 * Application class that initializes the app's libraries once per process in onCreate and holds
 * two string maps that callers share through its getters. isApkInDebug reads the debuggable flag,
 * and its result is passed to the crash tool and to both HTTP utilities.
 */
package com.callalia.yuandiyoupin.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;

import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.http.HttpUtilsS;
import com.callalia.yuandiyoupin.utils.BuglyTools;
import com.callalia.yuandiyoupin.utils.SmartRefreshLayoutTools;
import com.callalia.yuandiyoupin.utils.Utils;
import com.callalia.yuandiyoupin.utils.umeng.UmengTools;
import com.vondear.rxtool.RxTool;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class MyApp extends MultiDexApplication {
    private Map<String, String> guigeMap;
    private Map<String, String> guigeName;

    @Override
    public void onCreate() {
        // super.onCreate runs first; every library initialized after it receives this application
        // as its context.
        super.onCreate();
        Utils.init(this);
        RxTool.init(this);
        BuglyTools.newInstance().init(this, isApkInDebug(this));
        HttpUtils.getInstance().init(this, isApkInDebug(this));
        HttpUtilsS.getInstance().init(this, isApkInDebug(this));
        BGASwipeBackHelper.init(this, null);
        new SmartRefreshLayoutTools();
        UmengTools.init(this);
        LitePal.initialize(MyApp.this);
        //将规格信息存储起来
        guigeMap = new HashMap<>();
        guigeName = new HashMap<>();

        //调试模式设置
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit: flags with that bit set give true, and any exception
            // while reading the info gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }

    }

    public Map<String, String> getGuigeMap() {
        return guigeMap;
    }

    public Map<String, String> getGuigeNameMap() {

        return guigeName;
    }
}
