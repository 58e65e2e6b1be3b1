// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here):
// the load that every ad of this SDK makes, reported on the main looper after the call returns.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoad {

    /** Reports to the listener that is set when the result arrives: loaded for a non-empty id. */
    interface ListenerSource {
        AdListener listener();
    }

    static void load(final Ad ad, final String placementId, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.listener();
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError("Invalid placement id"));
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
