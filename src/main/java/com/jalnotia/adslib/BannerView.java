/*
 * Loads one banner ad from one of three ad SDKs, chosen by an integer, and hands the resulting
 * View back through a caller-supplied callback. A lazily created shared instance keeps the latest
 * caller's callback in a field. BannerAds stores that callback and dispatches to a per-network
 * loader, and the loader's listener reports success or failure through the field. A successful
 * load nulls the field so later events from that view are not forwarded. The Facebook and Google
 * loaders map an integer size code onto an SDK size and fall back to the smallest banner for
 * unknown codes.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BannerView {
    /**
     * Shared across all requests; reset to false at the start of each BannerAds call and when a
     * Google banner fails to load.
     */
    static boolean adReady = false;
    private static BannerView mInstance;
    /**
     * Creates the single instance on first call and returns the same object afterwards, so every
     * caller shares its callback field.
     */
    public static BannerView getInstance() {
        if (mInstance == null) {
            mInstance = new BannerView();
        }
        return mInstance;
    }
    /**
     * Holds only the most recent caller's callback: each BannerAds call overwrites it and a
     * successful load sets it to null, which is why every listener checks for null before use.
     */
    private MyCallback myCallback;

    /**
     * Success delivers the view to attach to a layout. Failure passes the SDK error text or code
     * as a string, or an empty string for an unknown network number. Close is raised only by the
     * Google banner's closed event.
     */
    public interface MyCallback {
        void callbackCallSuccess(View adView);
        void callbackCallFail(String text);
        void callbackCallClose();
    }

    /**
     * Stores the callback before dispatch because the loaders and their listeners read it from the
     * field rather than from a parameter. For example, typeAds 2 with bannerSize 4 builds a Google
     * banner of MEDIUM_RECTANGLE size, while typeAds 7 fails at once with an empty message.
     */
    public void BannerAds(Activity context, int typeAds, int bannerSize, String adId, MyCallback myCallback) {
        adReady = false;
        this.myCallback = myCallback;
        // 1 = Facebook, 2 = Google, 3 = StartApp
        switch (typeAds) {
            case 1:
                FbBanner(context, bannerSize,adId);
                break;
            case 2:
                GoogleBanner(context, bannerSize,adId);
                break;
            case 3:
                // For StartApp, adId goes to SDK initialisation rather than to a banner, and the
                // splash ad is turned off before the banner is made.
                StartAppSDK.init(context, adId , true);
                StartAppAd.disableSplash();
                StartAdds(context);
                break;
            default:
                if (BannerView.this.myCallback != null) {
                    BannerView.this.myCallback.callbackCallFail("");
                }
                break;
        }
    }

    private void FbBanner(Activity context, int bannerSize, String adId) {
        AdView adView;
        // Size codes 1, 2 and 3 pick heights 50, 90 and a 250 rectangle; any other code, such as 0
        // or 4, falls back to height 50.
        switch (bannerSize) {
            case 1:
                adView = new AdView(context, adId, AdSize.BANNER_HEIGHT_50);
                break;
            case 2:
                adView = new AdView(context, adId, AdSize.BANNER_HEIGHT_90);
                break;
            case 3:
                adView = new AdView(context, adId, AdSize.RECTANGLE_HEIGHT_250);
                break;
            default:
                adView = new AdView(context, adId, AdSize.BANNER_HEIGHT_50);
                break;
        }
        adView.loadAd();
        // On an error the listener forwards the message but keeps the callback. On a load it
        // passes this view to the caller and clears the callback, so success fires at most once.
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                if (BannerView.this.myCallback != null) {
                    BannerView.this.myCallback.callbackCallFail(adError.getErrorMessage());
                }
                Log.e("add", adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (BannerView.this.myCallback != null) {
                    BannerView.this.myCallback.callbackCallSuccess(adView);
                    BannerView.this.myCallback = null;
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });
    }

    /**
     * The request marks the ad as child-directed and limits content to the G rating through the
     * AdMob extras bundle. Size codes 1 to 5 map onto BANNER, FULL_BANNER, LARGE_BANNER,
     * MEDIUM_RECTANGLE and SMART_BANNER, and any other code uses BANNER.
     */
    private void GoogleBanner(Activity context, int value, String adId) {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        final AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();

        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        // The load clears the shared callback, so the close goes to this request's own caller.
        final MyCallback callback = BannerView.this.myCallback;
        switch (value) {
            case 1:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                break;
            case 2:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.FULL_BANNER);
                break;
            case 3:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                break;
            case 4:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                break;
            case 5:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                break;
            default:
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                break;

        }
        // Size, unit id and listener are all set on the view before loadAd is called at the end of
        // the method.
        mAdView.setAdUnitId(adId);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {

                if (BannerView.this.myCallback != null) {
                    BannerView.this.myCallback.callbackCallSuccess(mAdView);
                    BannerView.this.myCallback = null;
                }


                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the error code is reported as text, the view is destroyed and the
                // callback is cleared; the destroy happens only while a callback is still present.
                adReady = false;
                // Code to be executed when an ad request fails.
                if (BannerView.this.myCallback != null) {
                    BannerView.this.myCallback.callbackCallFail(String.valueOf(errorCode));
                    mAdView.destroy();
                    BannerView.this.myCallback = null;
                }
                Log.e("add", "No");

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {

                if (callback != null) {
                    callback.callbackCallClose();
                }
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        mAdView.loadAd(request);


    }

    //region StartApp
    private void StartAdds(final Activity context) {
        // Hands a new StartApp banner to the caller straight away, without waiting for any load
        // event, and leaves the callback field set.
        Banner banner = new Banner(context);
        myCallback.callbackCallSuccess(banner);
    }
    //endregion


}
