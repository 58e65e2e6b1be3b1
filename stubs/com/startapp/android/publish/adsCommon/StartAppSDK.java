// Stand-in for the StartApp SDK (an ad service, not rebuilt here):
// init keeps the app id that ads are shown for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
