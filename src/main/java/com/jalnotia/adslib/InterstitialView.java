/*
 * Shows a full-screen interstitial ad from one of three SDKs while a transparent progress dialog
 * covers the screen, then tells the caller when the ad closes or fails. A lazily created shared
 * instance keeps the latest callback and dialog in fields. InterstitialAd builds and shows the
 * dialog, then dispatches to a per-network loader. That loader's listener dismisses the dialog
 * once the ad loads, displays or fails, and shows the ad as soon as it is ready. The callback
 * field is never cleared, so every later event from an ad reaches whichever callback is stored at
 * that moment.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class InterstitialView {
    private static InterstitialView mInstance;
    /**
     * Recreated on every InterstitialAd call, so it always refers to the latest request's dialog;
     * each listener dismisses it through this field.
     */
    AlertDialog progressDialog;
    /**
     * Creates the one shared instance on first call; all callers share its callback, dialog and ad
     * fields.
     */
    public static InterstitialView getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialView();
        }
        return mInstance;
    }
    private MyCallback myCallback;
    /**
     * Kept in fields so the load listeners can call show on the same object once it has loaded.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private String TAG ="Facebook_ADS";

    /**
     * Failure receives the SDK error text or code as a string, or an empty string for an unknown
     * network number; close fires when a shown ad is dismissed.
     */
    public interface MyCallback {

        void callbackCallFail(String text);

        void callbackCallClose();
    }

    /**
     * The dialog is inflated from the library's progress layout and cannot be cancelled by
     * touching outside it. If the activity is finishing, nothing is shown and no callback is made.
     * An exception while showing or dispatching is only printed, so the caller gets no callback in
     * that case either.
     */
    public void InterstitialAd(Activity context, int typeAds, String adId, MyCallback myCallback) {
        this.myCallback = myCallback;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.progessbar_load, null);
        dialogBuilder.setView(dialogView);
        progressDialog = dialogBuilder.create();
        progressDialog.setCanceledOnTouchOutside(false);

        if (!context.isFinishing()) {
            try {
                // The transparent window background leaves only the inflated progress view
                // visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
                // 1 = Facebook, 2 = Google, 3 = StartApp
                switch (typeAds) {
                    case 1:
                        Facebook(context,adId);
                        break;
                    case 2:
                        GoogleAds(context, adId);
                        break;
                    case 3:
                        // For StartApp the adId is the SDK initialisation id, and the splash ad is
                        // disabled before the interstitial is requested.
                        StartAppSDK.init(context, adId , true);
                        StartAppAd.disableSplash();
                        StartAds(context);
                        break;
                    default:
                        // An unknown network number, such as 0 or 4, closes the dialog that was
                        // just shown and reports failure with an empty message.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (InterstitialView.this.myCallback != null) {
                            InterstitialView.this.myCallback.callbackCallFail("");
                        }
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    //region GoogleAds
    private void GoogleAds(Activity context, String id) {
        // The request carries a G content rating with child-directed treatment off, and registers
        // one test device.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(id);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdRequest request = new AdRequest.Builder()
                .addTestDevice("BB5D5B608A980D8EDC17CF3FD1D776B9")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(false)
                .build();

        mInterstitialAd.loadAd(request);
        // The listener dismisses the dialog and shows the ad as soon as it loads. A close reports
        // close, and a failed load reports the integer error code as text, so code 3 becomes "3".
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (InterstitialView.this.myCallback != null) {
                    InterstitialView.this.myCallback.callbackCallClose();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (InterstitialView.this.myCallback != null) {
                    InterstitialView.this.myCallback.callbackCallFail(String.valueOf(errorCode));
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                mInterstitialAd.show();
            }
        });
    }
    //endregion

    //region Facebook
    private void Facebook(Activity context, String id) {
        // A load dismisses the dialog and shows the ad at once, a dismissal reports close, and an
        // error dismisses the dialog and reports the SDK message.
        interstitialAd = new InterstitialAd(context, id);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (InterstitialView.this.myCallback != null) {
                    InterstitialView.this.myCallback.callbackCallClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (InterstitialView.this.myCallback != null) {
                    InterstitialView.this.myCallback.callbackCallFail(adError.getErrorMessage());
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();
    }
    //endregion

    //region StartApp
    private void StartAds(final Activity context) {
        // StartApp loads and shows in one showAd call with no separate load step, so the dialog
        // stays up until the ad is either displayed or reported as not displayed.
        StartAppAd startAppAd = new StartAppAd(context);
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Hiding only reports close, because the dialog was already dismissed when the ad
                // was displayed.
                if (InterstitialView.this.myCallback != null) {
                    InterstitialView.this.myCallback.callbackCallClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (InterstitialView.this.myCallback != null) {
                    // The error text is read from the ad object passed to this listener.
                    InterstitialView.this.myCallback.callbackCallFail(ad.getErrorMessage());
                }
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }
    //endregion
}
