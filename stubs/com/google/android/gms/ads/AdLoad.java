// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here):
// the load that every ad of this SDK makes, reported on the main looper after the call returns.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoad {

    /** The ad being loaded; its listener is read when the result arrives. */
    interface Target {
        AdListener listener();

        default void loaded() {
            if (listener() != null) {
                listener().onAdLoaded();
            }
        }
    }

    static void load(final String adUnitId, final Target target) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                target.loaded();
            } else if (target.listener() != null) {
                target.listener().onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }
}
