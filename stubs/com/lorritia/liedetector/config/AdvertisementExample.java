// Stand-in for the app's side of the ad SDK (an ad service, not rebuilt here): shows no ad.
package com.lorritia.liedetector.config;

import android.app.Activity;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementExample {
    private static final AdvertisementExample INSTANCE = new AdvertisementExample();

    public static AdvertisementExample getInstance() {
        return INSTANCE;
    }

    /**
     * The splash ad is absent, so it ends at once the way StartActivity waits for: "adover".
     */
    public void OpenScreen(String slotId, FrameLayout container, Activity activity) {
        EventBus.getDefault().post("adover");
    }

    public void loadJlvidio(Activity activity, String slotId) {
    }

    public void loadInsertAd(String slotId, Activity activity) {
    }
}
