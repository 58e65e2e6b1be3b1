/*
 * Runs the app's first splash screen: after a one-second pause it checks connectivity, then
 * fetches the ad list and moves on. If the device is offline, a dialog that cannot be dismissed
 * offers two buttons that behave the same way: they recheck the connection and either fetch or
 * close the activity. GetData replaces the shared Comman.arrayAds only on a successful, non-empty
 * reply. Every reply or failure ends in HomePage, which waits another second before starting
 * SplashActivity. The earliest hand-off is therefore about two seconds plus network time.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.Api.APIInterface;
import app.photo.video.editor.villagephotoeditor.R;
import app.photo.video.editor.villagephotoeditor.Request.MainResponse;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.model.ConnectionDetector;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstSplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 3000;
    Context context;
    ConnectionDetector connectionDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash);

        context=this;
        // On any version above Gingerbread, the thread policy is replaced with one that permits
        // every operation, so StrictMode raises no thread-policy violations from here on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // This must be built before checkConnection, because the delayed runnable and both dialog
        // listeners read it.
        connectionDetector=new ConnectionDetector(this);
        checkConnection();
    }
    public void checkConnection()
    {
        // The Handler is created on the main thread, so the check runs there after 1000 ms and the
        // splash layout stays visible for at least that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {



                if (!connectionDetector.isConnectingToInternet()) {
                    // This is only reached when offline. Because isCancellable(false) is set, one
                    // of the two buttons is the only way out of the dialog.
                    new FancyAlertDialog.Builder(FirstSplashActivity.this)
                            .setTitle(getString(R.string.noInterNetConnect))
                            .setBackgroundColor(ContextCompat.getColor(FirstSplashActivity.this.getApplicationContext(), R.color.colorAccent))  //Don't pass R.color.colorvalue
                            .setMessage(FirstSplashActivity.this.getString(R.string.no_internet_body))
                            .setPositiveBtnBackground(ContextCompat.getColor(FirstSplashActivity.this.getApplicationContext(), R.color.colorAccent))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText(getString(R.string.ok))
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setNegativeBtnText(getString(R.string.cancel))
                            .setIcon(R.mipmap.ic_no_connect, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                // The connection is checked again on click. If it has come back,
                                // the flow continues to GetData. Otherwise the activity finishes
                                // without ever reaching SplashActivity.
                                @Override
                                public void OnClick() {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        GetData();
                                    } else {
                                        finish();
                                    }
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                // The negative button does exactly what the positive button does.
                                @Override
                                public void OnClick() {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        GetData();
                                    } else {
                                        finish();
                                    }
                                }
                            })
                            .build();
                } else {
                    GetData();
                }
            }
        },1000);

    }

    /**
     * Builds the API service, sends one asynchronous request and always hands control to HomePage
     * once a reply or failure arrives.
     */
    public void GetData()
    {
        APIInterface apiInterface = APIClient.APIRequest().create(APIInterface.class);

        // The fixed argument is passed through unchanged.
        Call<MainResponse> getAccess = apiInterface.adsid("38");
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread.
        getAccess.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {


                // An unsuccessful HTTP status skips the update and leaves whatever arrayAds held
                // before.
                if (response.isSuccessful())
                {
                    // An empty ad list is ignored rather than copied, so an earlier non-empty list
                    // survives it.
                    if (response.body().getData().getAdsid().size()>0)
                    {
                        // The list is cleared before adding, so it holds exactly the new entries
                        // with no duplicates from an earlier run.
                        Comman.arrayAds.clear();
                        Comman.arrayAds.addAll( response.body().getData().getAdsid());
                    }
                }
                // Navigation happens whether or not the ad list changed.
                HomePage();


            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                // On a network or parsing failure, arrayAds is left untouched and the app still
                // moves on.
                HomePage();
            }
        });
    }


    /**
     * Waits a further 1000 ms, then starts SplashActivity. Calling finish keeps this screen off
     * the back stack.
     */
    private void HomePage()
    {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(FirstSplashActivity.this,SplashActivity.class);
                startActivity(i);
                finish();
            }
        }, 1000);
    }

    /**
     * The empty body ignores the back key, so the splash flow cannot be interrupted.
     */
    @Override
    public void onBackPressed() {

    }
}
