/*
 * One entry of the app list: a display name and the URL of its apk.
 */
package com.lorritia.liedetector.base;

public class MoreBean {
    private String appName;
    private String apkUrl;

    public String getAppName() {
        return appName;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
