// Stand-in for the StartApp SDK (an ad service, not rebuilt here):
// showAd reports on the main looper: displayed, then hidden, once init was given an app id;
// else not displayed, with an error message.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    // The stand-in shows no splash ad, so there is nothing to turn off.
    public static void disableSplash() {
    }

    public void showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty()) {
                listener.adDisplayed(this);
                listener.adHidden(this);
            } else {
                errorMessage = "StartApp SDK was not initialized with an app id";
                listener.adNotDisplayed(this);
            }
        });
    }
}
