/*
 * Shows a confirmation screen for leaving the app. "Yes" sets RESULT_OK before finishing, so the
 * activity that started this screen can tell a confirmed exit apart. "No" finishes without setting
 * a result, which leaves Android's default RESULT_CANCELED. The privacy-policy link opens
 * WebActivity only when the network check passes and Globals.privacyPolicy is set. A connectivity
 * receiver is registered in onResume and unregistered in onPause, so the two calls always come in
 * matching pairs. App-list results are stored into Globals.exitAppList.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.photo.video.editor.villagephotoeditor.R;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;
import app.photo.video.editor.villagephotoeditor.splashexit.model.AppList;
import app.photo.video.editor.villagephotoeditor.splashexit.parser.AppListJSONParser;
import app.photo.video.editor.villagephotoeditor.splashexit.reciever.NetworkChangeReceiver;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {

    private TextView no;
    private TextView yes;
    private LinearLayout llBottom;

    /**
     * Created fresh in every onResume and released in onPause; it is only registered while the
     * activity is in the foreground.
     */
    BroadcastReceiver networkReceiver;

    private TextView txtPrivacyPolicy;
ArrayList<AppList> appList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        bindConfirmExit();
    }

    /**
     * Wires the three clickable views; the views must exist in activity_exit or findViewById
     * returns null and the listener calls throw.
     */
    private void bindConfirmExit() {

        appList=new ArrayList<>();
        llBottom = findViewById(R.id.llBottom);
        no = findViewById(R.id.btnNo);
        yes = findViewById(R.id.btnYes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both conditions must hold; if either fails, including when the network is up but
                // no policy is loaded, the same "No Internet" toast is shown.
                if (Globals.CheckNet(ExitActivity.this) && Globals.privacyPolicy != null)
                {
                    Intent intent = new Intent(ExitActivity.this, WebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }





    @Override
    public void onBackPressed() {
        // Back never finishes this screen; it only reveals the hidden bottom panel with a slide
        // animation. Once the panel is visible, further presses do nothing, so leaving goes
        // through the buttons.
        if (llBottom.getVisibility() == View.GONE) {
            llBottom.setVisibility(View.VISIBLE);
            llBottom.setAnimation(AnimationUtils.loadAnimation(this,R.anim.anim_bottom_slide));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume; each pause releases exactly
        // the instance registered by the last resume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> exitAppList, boolean error) {
        // A null or empty result is replaced with a new empty list, so this method never stores
        // null in Globals.exitAppList; the error flag is not consulted.
        if (exitAppList != null && exitAppList.size() > 0) {
            Globals.exitAppList = exitAppList;
        } else {
            Globals.exitAppList = new ArrayList<>();
        }
    }
}
