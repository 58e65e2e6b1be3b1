/*
 * Runs the start screen: three card buttons, a native ad slot, a storage-permission request and a
 * one-time dialog for some device makers that sends the user to their auto-start settings.
 * onCreate sets up the layout, binds the cards, loads the native ad from the shared
 * Comman.arrayAds list and checks the saved "isPermission" flag before showing the dialog. Clicks
 * on the start and creation cards switch between ad accounts 1 and 2 through the static
 * Comman.CountAds toggle. Each shows an interstitial and opens the next screen from the ad
 * callback, whether the ad closes or fails. A connectivity receiver lives from onResume to
 * onPause, and Back opens the exit screen and waits for its result.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.photo.video.editor.villagephotoeditor.R;
import app.photo.video.editor.villagephotoeditor.activities.MainActivity;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;
import app.photo.video.editor.villagephotoeditor.splashexit.pubads.PubAdsList;
import app.photo.video.editor.villagephotoeditor.splashexit.pubads.PubAdsListJSONParser;
import app.photo.video.editor.villagephotoeditor.splashexit.pubads.PublisherInterstitial;
import app.photo.video.editor.villagephotoeditor.splashexit.reciever.NetworkChangeReceiver;

import com.jalnotia.adslib.InterstitialView;
import com.jalnotia.adslib.NativeView;

import java.util.ArrayList;

/**
 * Also receives the publisher ad list through OnPubAdsListReceived and stores it in
 * PublisherInterstitial.pubAdsList.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener, PubAdsListJSONParser.PubAdsListListener {

    /**
     * Loaded and chained only inside ShowDialog; textView is the dialog's animated text, not a
     * view of the main layout.
     */
    private Animation zoomin, zoomout;
    private TextView textView;
    /**
     * A new receiver is created on every onResume, and onPause unregisters it.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    /**
     * Bound by bindview; all three cards are handled by onClick.
     */
    private CardView iv_start,iv_rate,iv_creation;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Both bindview and LoadAd look up views, so they must run after setContentView.
        bindview();

        LoadAd();

        // Asks for read access with request code 1. When the system says a rationale should be
        // shown, the empty branch makes no request on that launch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
        }


        // The flag becomes true only when OK in the dialog is tapped. Until then the dialog comes
        // back on every launch, but only for these six manufacturer names, compared ignoring case.
        if (!Globals.getPrefBoolean(this, "isPermission")) {

            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Letv") || Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("vivo") || Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.MANUFACTURER.equalsIgnoreCase("Honor")) {

                ShowDialog(SplashActivity.this);
            }
        }
    }

    /**
     * Builds a full-screen translucent dialog that cannot be cancelled, so the back key does not
     * close it and tapping OK is the only way out.
     */
    private void ShowDialog(SplashActivity splashActivity) {

        final Dialog dialog = new Dialog(splashActivity, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        dialog.setCancelable(false);

        // The animations are reloaded each time the dialog is built; zoomin is started first and
        // zoomout follows from its end listener.
        zoomin= AnimationUtils.loadAnimation(this,R.anim.zoomin);
        zoomout= AnimationUtils.loadAnimation(this,R.anim.zoomout);

        textView=dialog.findViewById(R.id.textView);
        textView.startAnimation(zoomin);

        // Starts zoomout on the same text when zoomin ends, which gives one zoom-in then zoom-out
        // pulse.
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(zoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Its listener does nothing on end, so the pulse runs once and does not loop.
        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ((TextView) dialog.findViewById(R.id.txtDescription2)).setText(String.format(getString(R.string.description2), getString(R.string.app_name)));

        // Opens the vendor's auto-start settings screen, trying known activities in turn
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            // The first matching branch wins: the first three test Build.BRAND, while the last two
            // test Build.MANUFACTURER. A device shown the dialog because of its manufacturer,
            // whose brand matches no branch, gets no settings screen, but the finally block still
            // closes the dialog and sets the flag.
            public void onClick(View v) {
                try {
                    try {
                        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            SplashActivity.this.startActivity(intent);
                        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                            SplashActivity.this.startActivity(intent);
                        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                            SplashActivity.this.startActivity(intent);
                        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                            // Tries three component names in turn. If one is not installed,
                            // startActivity throws and the next is tried. If the last one also
                            // fails, its exception is swallowed.
                            try {
                                Intent intent = new Intent();
                                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                                SplashActivity.this.startActivity(intent);
                            } catch (Exception e2) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                                    SplashActivity.this.startActivity(intent);
                                } catch (Exception e5) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                        SplashActivity.this.startActivity(intent);
                                    } catch (Exception e6) {
                                    }
                                }
                            }
                        } else if (Build.MANUFACTURER.contains("vivo")) {
                            
                            // Same fallback chain of three targets, but through a mix of
                            // setComponent and setClassName.
                            try {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                                SplashActivity.this.startActivity(intent);
                            } catch (Exception e7) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                                    SplashActivity.this.startActivity(intent);
                                } catch (Exception e8) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                                        SplashActivity.this.startActivity(intent);
                                    } catch (Exception e9) {
                                        try {
                                            // Reached only when all three targets fail; it prints
                                            // the trace of the second attempt's failure.
                                            e8.printStackTrace();
                                        } catch (Exception e10) {
                                            Log.e(" ", "Failed to launch AutoStart Screen ", e10);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ActivityNotFoundException anfe) {
                        // Catches launch failures from the three single-attempt branches, which
                        // have no inner try of their own.
                        Log.e(" ", "Failed to launch AutoStart Screen ", anfe);
                    } catch (Exception e) {
                        Log.e(" ", "Failed to launch AutoStart Screen ", e);
                    }
                } finally {
                    // Runs whether or not a settings screen opened, so after one tap on OK the
                    // dialog is never shown again.
                    dialog.dismiss();
                    Globals.setPrefBoolean(SplashActivity.this, "isPermission", true);
                }
            }
        });
        dialog.show();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; no memory is released here.
        Log.e("Low_Memory", "SplashActivity low memory jdoe");
    }
    private void bindview()
    {
        // Each card gets this activity as its click listener; only the start card gets the
        // heartbeat animation.
        iv_start=findViewById(R.id.iv_start);
        iv_start.setOnClickListener(this);

        iv_rate=findViewById(R.id.iv_rate);
        iv_rate.setOnClickListener(this);

        iv_creation=findViewById(R.id.iv_creation);
        iv_creation.setOnClickListener(this);

        iv_start.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat1));
    }

    @Override
    public void onClick(View v) {

        // The start and creation cases follow the same ad pattern and differ only in the screen
        // they open.
        switch (v.getId()) {
            case R.id.iv_start:

                // CountAds works as a shared two-state toggle. Value 1 uses account 1 and stores
                // 2; any other value uses account 2 and stores 1. Example: from 1, a start click
                // shows an account-1 ad, and the next click on either card sees 2, uses account 2
                // and resets to 1.
                if (Comman.CountAds == 1) {
                    Comman.CountAds = 2;
                    // Takes the first interstitial entry whose account type is "1". When none
                    // matches, Interstitial_Ads_id keeps whatever value it already had.
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial") && Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("1")) {
                            Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                            Comman.Interstitial_Account_Type = 1;
                            break;
                        }
                    }
                    // Account type ends as 1 whether or not the loop found an entry.
                    Comman.Interstitial_Account_Type = 1;
                    // The main screen is opened only from the callbacks, so it appears after the
                    // ad is closed or fails to load, with request code 1020.
                    InterstitialView.getInstance().InterstitialAd(this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id,
                            new InterstitialView.MyCallback(){

                                @Override
                                public void callbackCallFail(String error) {
                                    startActivityForResult(new Intent(SplashActivity.this, MainActivity.class), 1020);
                                }

                                @Override
                                public void callbackCallClose() {
                                    startActivityForResult(new Intent(SplashActivity.this, MainActivity.class), 1020);
                                }
                            });
                } else {
                    Comman.CountAds = 1;
                    // Set before the loop, so the account type is 2 even when no entry matches.
                    Comman.Interstitial_Account_Type = 2;
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial") && Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("2")) {
                            Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                            Comman.Interstitial_Account_Type = 2;
                            break;
                        }
                    }

                    InterstitialView.getInstance().InterstitialAd(this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id,
                            new InterstitialView.MyCallback(){

                                @Override
                                public void callbackCallFail(String error) {
                                    startActivityForResult(new Intent(SplashActivity.this, MainActivity.class), 1020);
                                }

                                @Override
                                public void callbackCallClose() {
                                    startActivityForResult(new Intent(SplashActivity.this, MainActivity.class), 1020);
                                }
                            });
                }
                break;

            case R.id.iv_rate:
                // Builds a store link from this app's own package name.
                gotoStore("market://details?id=" + getPackageName());
                break;

            case R.id.iv_creation:

                // Uses the same toggle and lookup as the start card, but opens MyCreationActivity
                // with a plain startActivity, so no result comes back here.
                if (Comman.CountAds == 1) {
                    Comman.CountAds = 2;
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial") && Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("1")) {
                            Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                            Comman.Interstitial_Account_Type = 1;
                            break;
                        }
                    }
                    Comman.Interstitial_Account_Type = 1;
                    InterstitialView.getInstance().InterstitialAd(this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id,
                            new InterstitialView.MyCallback(){

                                @Override
                                public void callbackCallFail(String error) {
                                    startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
                                }

                                @Override
                                public void callbackCallClose() {
                                    startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
                                }
                            });
                } else {
                    Comman.CountAds = 1;
                    Comman.Interstitial_Account_Type = 2;
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial") && Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("2")) {
                            Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                            Comman.Interstitial_Account_Type = 2;
                            break;
                        }
                    }

                    InterstitialView.getInstance().InterstitialAd(this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id,
                            new InterstitialView.MyCallback(){

                                @Override
                                public void callbackCallFail(String error) {
                                    startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
                                }

                                @Override
                                public void callbackCallClose() {
                                    startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
                                }
                            });
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1020 result is ignored. Only RESULT_OK with 1023 from the exit screen closes this
        // screen; any other result leaves it open.
        if(requestCode==1020 && resultCode== Activity.RESULT_OK)
        {

        }
        else if (requestCode == 1023 && resultCode == Activity.RESULT_OK)
        {
            finish();
        }
    }

    /**
     * Opens the given URI with ACTION_VIEW; when no installed app handles it, a long toast is
     * shown instead.
     */
    public void gotoStore(String storedetails) {
        Uri uri = Uri.parse(storedetails);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            SplashActivity.this.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnPubAdsListReceived(ArrayList<PubAdsList> pubAdsLists) {
        // A null or empty list is replaced by a new empty list, so this method never stores null.
        if (pubAdsLists != null && pubAdsLists.size() > 0) {
            PublisherInterstitial.pubAdsList = pubAdsLists;
        } else {
            PublisherInterstitial.pubAdsList = new ArrayList<PubAdsList>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps each registration matched with
        // exactly one unregister.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    /**
     * Does not call super, so Back never closes this screen directly; it closes only through the
     * 1023 result handled in onActivityResult.
     */
    public void onBackPressed()
    {
        startActivityForResult(new Intent(SplashActivity.this, ExitActivity.class), 1023);
    }

    /**
     * Only delegates to Nativeads.
     */
    public void LoadAd() {
        Nativeads();
    }

    public void Nativeads() {

        // The loop has no break, so the last "Native" entry wins. Example: with two entries, the
        // second one's id and account are used. If there is no entry, the earlier Comman values
        // stay. A non-numeric account type makes parseInt throw NumberFormatException.
        for (int i = 0; i < Comman.arrayAds.size(); i++) {
            if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Native")) {
                Comman.Native_Ads_id = Comman.arrayAds.get(i).getAdsId();
                Comman.Native_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
            }
        }

        // Final so the callbacks below can reach it.
        final LinearLayout adContainer_native = findViewById(R.id.native_ad_container);

        NativeView.getInstance().NativeAds(this, Comman.Native_Account_Type, Comman.Native_Ads_id, new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View template_view) {
                // On success the container is shown and emptied before the ad view is added, so it
                // never holds more than one ad.
                adContainer_native.setVisibility(View.VISIBLE);
                adContainer_native.removeAllViews();
                adContainer_native.addView(template_view);
            }

            @Override
            public void callbackCallFail(String error) {
                Log.d("error", error);
                // On failure the container is hidden, so it takes no space in the layout.
                adContainer_native.setVisibility(View.GONE);
            }

            @Override
            public void callbackCallClose() {

            }
        });
    }
}
