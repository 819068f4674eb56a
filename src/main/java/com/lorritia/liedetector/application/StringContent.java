/*
 * Holds constants for channel names, request codes, SDK keys and ad slot ids, plus UM_CHANNEL,
 * which maps a store code to a channel name.
 */
package com.lorritia.liedetector.application;

public class StringContent {
    /**
     * MyApplication.ThreePartyInitialization passes this to UMConfigure.preInit; it equals the
     * result of UM_CHANNEL(2).
     */
    public static final String UM_CHANNEL_NEW = "vivo_channel";
    /**
     * Codes 1 to 4 map to channel names; any other code, 0 included, falls through the default
     * case and returns null.
     */
    public static String UM_CHANNEL(int code) {
        switch (code) {
            case 1:
                return "huawei_channel";
            case 2:
                return "vivo_channel";
            case 3:
                return "oppo_channel";
            case 4:
                return "xiaomi_channel";
            default:
                break;
        }
        return null;
    }

    /**
     * Each request code has a distinct value, so results for different requests can be told apart
     * by code.
     */
    public static final int REQUEST_CODE_SCAN = 111;
    public static final int REQUEST_CODE_ONE=10086;
    public static final int REQUEST_CODE_TWO=10087;
    public static final int REQUEST_CODE_THREE=10088;
    public static final int REQUEST_CODE_FOR=10089;


    /**
     * Unlike the ad ids, this field is not final and can be reassigned before
     * ThreePartyInitialization reads it.
     */
    public static String UMKEY = "YOUR_UMENG_APP_KEY";

    /**
     * 穿山甲广告位id
     */
    public static final String CSJ_APPID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_FULL = "YOUR_CSJ_FULL_SLOT_ID";
    /**
     * VoiceActivity.initView passes this slot id to loadJlvidio when ads are enabled and the user
     * is not a VIP.
     */
    public static final String CSJ_JLSP = "YOUR_CSJ_REWARD_VIDEO_SLOT_ID";
    public static final String CSJ_BANNER="YOUR_CSJ_BANNER_SLOT_ID";
    public static final String OPEN_SCREEN = "YOUR_CSJ_SPLASH_SLOT_ID";

    /**
     * 微信
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APPSECRET = "YOUR_WX_APP_SECRET";

    /**
     * 计算页广告位
     */
    public static final String PLUGINSCREEN = "YOUR_CSJ_PLUGIN_SCREEN_SLOT_ID";

    public static final int AD_TIME_OUT = 3000;

}
