/*
 * Loads one native ad, from network 1 through Facebook's NativeAd or from network 2 through
 * Google's AdLoader, builds a view from it and hands that view to the caller's MyCallback. State
 * lives in a lazily created shared instance. Each request overwrites its single callback slot, and
 * Success clears the slot, so only the first success of a request is passed on.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shared holder that routes a native ad request to one of two networks and reports the result
 * through the single stored MyCallback.
 */
public class NativeView {
    private static NativeView mInstance;

    public static NativeView getInstance() {
        if (mInstance == null) {
            mInstance = new NativeView();
        }
        return mInstance;
    }
    /**
     * There is one slot for all requests: if a second NativeAds call comes before the first ad
     * answers, it replaces the slot, and the first ad's result then goes to the second caller.
     */
    private MyCallback myCallback;

    public interface MyCallback {
        void callbackCallSuccess(View adView);
        void callbackCallFail(String text);
        void callbackCallClose();
    }

    public void NativeAds(Activity context, int typeAds, String adId, MyCallback myCallback) {
        this.myCallback = myCallback;
        // 1 = Facebook, 2 = Google
        switch (typeAds) {
            case 1:
                FbNative(context, adId);
                break;
            case 2:
                GoogleNative(context, adId);
                break;
            // Any other network number, for example 3, fails at once with empty text.
            default:
                Fail("");
                break;
        }
    }

    private void FbNative(final Activity context, String adId) {
        final NativeAd nativeAd = new NativeAd(context, adId);
        // The listener is attached before loadAd, so no event of this load can be missed. Only
        // load and error events are passed on.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Fail(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Builds the view with Facebook's NativeAdView.render template from the captured
                // nativeAd.
                Success(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    private void GoogleNative(final Activity context, String adId) {
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflated with a null parent, so the view has no layout params until the
                        // caller adds it. Only the headline is filled in.
                        View adView = LayoutInflater.from(context).inflate(R.layout.native_ad_google, null);
                        ((TextView) adView.findViewById(R.id.tv_headline)).setText(unifiedNativeAd.getHeadline());
                        Success(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The numeric error code is passed on as decimal text; for example, 3
                        // becomes "3".
                        Fail(String.valueOf(errorCode));
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Success is delivered once, as in BannerView: later results of this ad no longer reach the
    // caller.
    private void Success(View adView) {
        if (myCallback != null) {
            myCallback.callbackCallSuccess(adView);
            myCallback = null;
        }
    }

    private void Fail(String error) {
        // Unlike Success, this leaves the callback in place, so a later result for the same
        // request can still reach the caller.
        if (myCallback != null) {
            myCallback.callbackCallFail(error);
        }
    }
}
