/*
 * The user's profile: phone, nickname, avatar URL, VIP flag and VIP expiry time.
 * OpeningVipActivity reads it from Hawk under "userinfo" to fill its header.
 */
package com.lorritia.liedetector.bean;

public class UserInfoBean {
    private String phone;
    private String nickName;
    private String headImgUrl;
    private boolean vip;
    /**
     * Milliseconds since the epoch.
     */
    private long vipExpireTime;

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }
}
