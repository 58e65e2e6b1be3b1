/*
 * Runs FirstSplashActivity against a MockWebServer. The launcher requests the ad ids with
 * app_id=38, fills Comman.arrayAds from the response and then starts SplashActivity. The launch
 * helper idles the main looper until an activity has been started, then takes that Intent off the
 * queue. A server error and a refused connection still lead to SplashActivity. With no active
 * network a dialog appears: OK closes the launcher, and Cancel tries again once the network is
 * back. find locates the dialog's buttons by their exact label.
 */
package app.photo.video.editor.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.FirstSplashActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.SplashActivity;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher asks the ad-id service for app 38, then opens the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Shut down in tearDown; one test also shuts it down midway so that the next request fails to
     * connect.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        TestSupport.reset();
        APIClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Idles until the activity has started something, then consumes that Intent, so a later call
     * waits for a new launch.
     */
    private Intent launch(FirstSplashActivity activity) throws InterruptedException {
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlineLoadsTheAdEntriesAndOpensTheStartScreen() throws Exception {
        // Two entries in the data.adsid array. The assertions below expect them in Comman.arrayAds
        // in the same order, with ads_type, ads_id and account_type read from each entry.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"adsid\":["
                + "{\"ads_type\":\"Banner\",\"account_type\":\"2\",\"ads_id\":\"b2\",\"ads_size\":\"1\"},"
                + "{\"ads_type\":\"Native\",\"account_type\":\"1\",\"ads_id\":\"n1\",\"ads_size\":\"1\"}]}}"));
        FirstSplashActivity activity = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();

        Intent next = launch(activity);

        RecordedRequest request = server.takeRequest();
        assertEquals("/adsid?app_id=38", request.getPath());
        assertEquals(2, Comman.arrayAds.size());
        assertEquals("Banner", Comman.arrayAds.get(0).getAdsType());
        assertEquals("b2", Comman.arrayAds.get(0).getAdsId());
        assertEquals("1", Comman.arrayAds.get(1).getAccountType());
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorOrNoServerStillOpensTheStartScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Intent next = launch(Robolectric.buildActivity(FirstSplashActivity.class).setup().get());
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // With the server down the request cannot connect. This is still expected to end at
        // SplashActivity, with no ad entries loaded.
        server.shutdown();
        next = launch(Robolectric.buildActivity(FirstSplashActivity.class).setup().get());
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Comman.arrayAds.isEmpty());
    }

    @Test
    public void offlineShowsTheNoInternetDialogOkClosesWhileOfflineAndCancelRetriesOnline() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the retry below can restore the same connected state.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<FirstSplashActivity> controller = Robolectric.buildActivity(FirstSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertNotNull(find(content, context.getString(R.string.noInterNetConnect)));
        assertNotNull(find(content, context.getString(R.string.no_internet_body)));
        assertNotNull(find(content, "Cancel"));

        find(content, "OK").performClick();
        assertFalse(dialog.isShowing());
        // After OK and three more seconds, nothing has been started, the launcher is finishing and
        // the server has seen no request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
        assertEquals(0, server.getRequestCount());

        ShadowDialog.reset();
        // A second launcher, also built offline. The network is restored before Cancel is pressed,
        // so the retried request reaches the server and its 500 answer still leads to
        // SplashActivity.
        FirstSplashActivity retry = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(cm).setActiveNetworkInfo(online);
        server.enqueue(new MockResponse().setResponseCode(500));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel").performClick();
        assertEquals(SplashActivity.class.getName(), launch(retry).getComponent().getClassName());
        assertEquals("/adsid?app_id=38", server.takeRequest().getPath());
    }

    /** The view under view that shows text, or null. */
    static View find(View view, String text) {
        // The whole text is compared with equals, so a label that only contains the text does not
        // match. The view itself is tested before its children.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth first in index order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
