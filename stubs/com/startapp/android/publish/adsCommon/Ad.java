// Stand-in for the StartApp SDK (an ad service, not rebuilt here).
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
