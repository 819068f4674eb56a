// Stand-in for the app's side of the ad SDK (an ad service, not rebuilt here): initializes nothing.
package com.lorritia.liedetector.config;

import android.content.Context;

public class TTAdManagerHolder {
    public static void init(Context context) {
    }
}
