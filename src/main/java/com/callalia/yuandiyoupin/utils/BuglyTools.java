/*
 * Wraps Bugly crash reporting and upgrade checks behind a lazily created single instance. init
 * must run with the Application before checkUpgrade is used. It sets the upgrade dialog layout,
 * registers the app version and package name with CrashReport, starts Bugly and allows
 * MainActivity to show the upgrade prompt.
 */
package com.callalia.yuandiyoupin.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.ui.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.vondear.rxtool.RxAppTool;

public final class BuglyTools {

    private Context context = null;

    private static BuglyTools instance;

    public static BuglyTools newInstance() {
        if (instance == null) {
            synchronized (BuglyTools.class) {
                if (instance == null) {
                    instance = new BuglyTools();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean isDebug) {
        context = application;
        // Assigned before Bugly.init so the custom layout is already in place when an upgrade
        // dialog is built.
        Beta.upgradeDialogLayoutId = R.layout.dialog_updata;
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setAppVersion(RxAppTool.getAppVersionName(context));
        userStrategy.setAppPackageName(RxAppTool.getAppPackageName(context));
        Bugly.init(context, "YOUR_BUGLY_APP_ID", isDebug, userStrategy);
        addShowUpActs(MainActivity.class);
    }

    /**
     * 设置 显示更新的Activity
     */
    public void addShowUpActs(Class<? extends Activity> activityClazz) {
        // Upgrade dialogs are shown only over activities in this list, so screens other than
        // MainActivity must be added here to show one.
        Beta.canShowUpgradeActs.add(activityClazz);
    }

    /**
     * 手动更新
     */
    public void checkUpgrade() {
        Beta.checkUpgrade();
    }

}
