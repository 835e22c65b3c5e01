/*
 * When the process starts, registers the application Context with the AppInfo singleton and logs
 * the package and version details it reports.
 */
package com.pay.sdk;

import android.app.Application;

public class PayApplication extends Application {

    private void initAppInfo() {
        // 设置Context
        AppInfo.getInstance().setContext(getApplicationContext());
        // 获取应用信息
        AppInfo appInfo = AppInfo.getInstance();
        String msg = " packageName = "
                + appInfo.getPackageName() + " versionCode = "
                + appInfo.getVersionCode() + " versionName = "
                + appInfo.getVersionName() + " packName = "
                + appInfo.getPackName();
        DebugLog.log(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run after super.onCreate; AppInfo getters would throw had setContext not run first.
        initAppInfo();
    }
}
