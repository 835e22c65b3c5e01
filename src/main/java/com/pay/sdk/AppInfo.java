/*
 * Keeps the application Context in a lazily created process-wide singleton and answers package and
 * version queries from it. setContext must run before any getter, or checkContext throws. The
 * PackageInfo is fetched once through the PackageManager on the first version query and then
 * cached. The getters return an empty string when that lookup failed.
 */
package com.pay.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    /**
     * 该类的唯一实例，延迟加载
     */
    private static final class SingletonHolder {
        /**
         * The holder class is initialised only on the first getInstance call, so class
         * initialisation creates one instance without explicit locking.
         */
        private static final AppInfo instance = new AppInfo();
    }

    /**
     * 上下文
     */
    private Context context;
    /**
     * 当前应用程序版本信息
     */
    private PackageInfo packageInfo;

    /**
     * 私有化构造方法
     */
    private AppInfo() {
    }

    /**
     * 获取该类实例
     */
    public static AppInfo getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 判断context是否已经设置
     */
    private void checkContext() {
        if (context == null) {
            throw new ExceptionInInitializerError("context must be set first!");
        }
    }

    /**
     * 获取程序信息
     */
    private void loadPackageInfo() {
        if (packageInfo == null) {
            try {
                // Looks up this app's own package with flags 0. If the lookup fails, packageInfo
                // stays null and the next getter call retries it.
                packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 包名
     */
    public String getPackageName() {
        checkContext();
        return context.getPackageName();
    }

    /**
     * 版本名称
     */
    public String getVersionName() {
        checkContext();
        loadPackageInfo();
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * 版本号
     */
    public String getVersionCode() {
        checkContext();
        loadPackageInfo();
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : "";
    }

    /**
     * 包名
     */
    public String getPackName() {
        checkContext();
        loadPackageInfo();
        return packageInfo != null ? packageInfo.packageName : "";
    }
}
