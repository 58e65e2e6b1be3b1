/*
 * Shows the page at Globals.privacyPolicy in a WebView with JavaScript on, plus a back button that
 * closes the screen. A custom WebViewClient keeps http and https pages inside the view, passes
 * other schemes to the system and shows load errors as toasts.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.photo.video.editor.villagephotoeditor.R;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;

public class WebActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.wvPrivacyPolicy);
        // JavaScript is enabled, and scripts may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false keeps http and https pages inside this WebView. Any other scheme
            // goes to the system as ACTION_VIEW; when nothing handles it, the page stays as it is.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            // Shows the error text as a short toast; the load is not retried, so the view keeps
            // whatever it last showed.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        // Logs the URL at error level right before loading it, whatever its value.
        Log.e("privacy", " " + Globals.privacyPolicy);
        webView.loadUrl(Globals.privacyPolicy);
    }
}
