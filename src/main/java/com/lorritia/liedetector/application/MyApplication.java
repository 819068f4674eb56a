/*
 * Stores itself in a static field for getInstance and sets up the libraries that the rest of the
 * app reads at startup. onCreate initializes Hawk storage, screen adaptation, the Sugar context
 * and utilcode Utils, and turns off utilcode logging. attachBaseContext installs MultiDex before
 * onCreate runs. UMConfigure pre-init and TTAdManagerHolder setup live apart in
 * ThreePartyInitialization, which onCreate does not call. getProxy creates one
 * HttpProxyCacheServer per application on first use.
 */
package com.lorritia.liedetector.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorritia.liedetector.config.TTAdManagerHolder;
import com.orhanobut.hawk.Hawk;
import com.orm.SugarContext;
import com.umeng.commonsdk.UMConfigure;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MyApplication extends Application {

    /**
     * This is mutable static state: setUUID replaces the value for every later getUUID caller.
     */
    public static String UUID = "MIIEvQIBADANBgk";
    public static String appKey = "YOUR_APP_KEY";
    public static String appSecretKey = "YOUR_APP_SECRET_KEY";


    private static MyApplication instance;

    private HttpProxyCacheServer proxy;
    public static String str = "181746383171";


    public static MyApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Hawk must be built before any Hawk.contains or Hawk.get, such as the ones in
        // VoiceActivity.initView.
        Hawk.init(this).build();
        ScreenAdapterTools.init(this);
        SugarContext.init(this);
        Utils.init(this);
        LogUtils.getConfig()
                .setLogSwitch(false) // 设置 log 总开关
                .setLogHeadSwitch(false)//设置 log 头信息开关
                .setBorderSwitch(false);// 设置 log 边框开关
    }

    public void ThreePartyInitialization() {
        //友盟相关
        UMConfigure.preInit(MyApplication.this, StringContent.UMKEY, StringContent.UM_CHANNEL_NEW);
        //穿山甲
        TTAdManagerHolder.init(this);
    }

    public static String getUUID() {
        return UUID;
    }

    public static void setUUID(String UUID) {
        MyApplication.UUID = UUID;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load during the
        // initialization that follows.
        MultiDex.install(base);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be a MyApplication; the first call builds
        // the proxy and later calls return that same instance.
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


}
