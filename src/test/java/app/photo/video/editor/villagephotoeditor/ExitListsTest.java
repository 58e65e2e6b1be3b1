/*
 * Checks the two lists fetched from a MockWebServer when a connectivity broadcast arrives, along
 * with the exit screen's buttons and back key, the start screen's auto-start prompt and
 * WebActivity's privacy page. APIClient.BASE_URL is pointed at the mock server before any activity
 * is built. Each test then waits on the static field the response fills: Globals.exitAppList,
 * Globals.privacyPolicy or PublisherInterstitial.pubAdsList. Since these fields are static, setUp
 * replaces pubAdsList and one test nulls exitAppList before waiting, so that a wait cannot pass on
 * an earlier value.
 */
package app.photo.video.editor.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.ExitActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.SplashActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.WebActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;
import app.photo.video.editor.villagephotoeditor.splashexit.pubads.PublisherInterstitial;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lists loaded on connectivity, the exit screen and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class ExitListsTest {

    /**
     * One server per test, shut down in tearDown. Each test enqueues the responses it expects, in
     * request order.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
        // Set before any activity is built so that the list requests go to this server.
        APIClient.BASE_URL = server.url("/").toString();
        // A fresh empty list, so the publisher-list wait passes only once a response has been
        // parsed into it.
        PublisherInterstitial.pubAdsList = new ArrayList<>();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void connectivityChanged() {
        // Sends CONNECTIVITY_ACTION to the app's receivers; each list request in these tests is
        // expected to follow this broadcast.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void exitAppListSetsThePrivacyLinkThatWebActivityLoads() throws Exception {
        String link = server.url("/privacy.html").toString();
        // The privacy link points back at the mock server, and the list holds a single app.
        server.enqueue(new MockResponse().setBody("{\"privacy_policy\":\"" + link + "\",\"data\":["
                + "{\"app_name\":\"One\",\"package_name\":\"com.one\",\"app_icon\":\"http://x/1.png\"}]}"));
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();

        connectivityChanged();
        TestSupport.idleUntil(() -> !Globals.exitAppList.isEmpty());

        // takeRequest returns the first recorded request, which here is the exit-list fetch.
        assertEquals("/applist", server.takeRequest().getPath());
        assertEquals("com.one", Globals.exitAppList.get(0).package_name);
        assertEquals(link, Globals.privacyPolicy);
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent web = shadowOf(exit).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = webActivity.findViewById(R.id.wvPrivacyPolicy);
        // The WebView's last loaded URL must be exactly the link from the response.
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyShowsTheToastWhenTheListFailedOrOffline() throws Exception {
        // The field is nulled after the activity is built, so the wait below ends only when the
        // failed request assigns a list.
        server.enqueue(new MockResponse().setResponseCode(500));
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Globals.exitAppList = null;
        connectivityChanged();
        TestSupport.idleUntil(() -> Globals.exitAppList != null);

        // A failed fetch leaves an empty list rather than null. The privacy click then shows the
        // no-connection toast and starts no WebActivity.
        assertTrue(Globals.exitAppList.isEmpty());
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());

        // Even with a link set, having no active network gives the same toast. Resetting
        // ShadowToast first makes sure the assertion reads the toast from this click.
        Globals.privacyPolicy = "http://127.0.0.1/privacy.html";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void yesClosesTheStartScreenNoGoesBackAndBackShowsTheBottomBar() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        // Back on the start screen opens ExitActivity for result with request code 1023.
        assertEquals(1023, started.requestCode);
        assertEquals(ExitActivity.class.getName(), started.intent.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, started.intent).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        // Passing RESULT_OK back to the start screen makes it finish as well.
        shadowOf(splash).receiveResult(started.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(splash.isFinishing());

        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class).setup().get();
        View bottom = stay.findViewById(R.id.llBottom);
        // llBottom is hidden first so that the assertion shows back making it visible again.
        bottom.setVisibility(View.GONE);
        stay.onBackPressed();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        stay.findViewById(R.id.btnNo).performClick();
        assertTrue(stay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stay).getResultCode());
    }

    @Test
    public void startScreenReceivesThePublisherAdsList() throws Exception {
        // The publisher list is fetched from /pubads, and each item's package_name and ads_image
        // are copied into PublisherInterstitial.pubAdsList.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"ads_image\":\"http://x/a.png\",\"package_name\":\"com.pub\"}]}"));
        Robolectric.buildActivity(SplashActivity.class).setup();

        connectivityChanged();
        TestSupport.idleUntil(() -> !PublisherInterstitial.pubAdsList.isEmpty());

        assertEquals("/pubads", server.takeRequest().getPath());
        assertEquals("com.pub", PublisherInterstitial.pubAdsList.get(0).package_name);
        assertEquals("http://x/a.png", PublisherInterstitial.pubAdsList.get(0).ads_image);
    }

    @Test
    public void autoStartDialogShowsOnXiaomiUntilOk() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the default build values, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // With this manufacturer and brand set, the start screen shows a dialog whose second
        // description line includes the app name.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView description = dialog.findViewById(R.id.txtDescription2);
        assertTrue(description.getText().toString().contains(context.getString(R.string.app_name)));

        // OK dismisses the dialog, stores true under the isPermission preference and starts an
        // activity in the package checked below.
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Globals.getPrefBoolean(context, "isPermission"));
        assertEquals("com.miui.securitycenter", shadowOf(splash).getNextStartedActivity().getComponent().getPackageName());

        // The manufacturer is still set, yet a new start screen shows no dialog once the
        // preference has been stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webPageBackFinishesAndOtherSchemesGoToActionView() {
        Globals.privacyPolicy = "http://127.0.0.1/privacy.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = web.findViewById(R.id.wvPrivacyPolicy);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The client keeps https links in the WebView. It hands a mailto link to ACTION_VIEW and
        // reports that link as handled.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/terms.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("mailto:help@example.com"), view.getData());

        // A load error is shown as a toast of its description.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://127.0.0.1/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
