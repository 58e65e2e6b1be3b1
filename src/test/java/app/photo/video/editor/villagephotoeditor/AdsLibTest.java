/*
 * Drives the ads library's banner and interstitial calls from a plain activity, and the app's own
 * screens for banners and native ads, then checks what each network code reports. Every callback
 * goes through a Recorder into the shared results list, so the assertions read outcomes in call
 * order. Each helper idles the main looper right after its call, so one callback lands before the
 * next request is made. Entries added to Comman.arrayAds supply the network and id that
 * MyCreationActivity and SplashActivity use for their ad views.
 */
package app.photo.video.editor.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.MyCreationActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.SplashActivity;

import com.jalnotia.adslib.BannerView;
import com.jalnotia.adslib.InterstitialView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Banners, interstitials and native ads, routed by network. */
@RunWith(RobolectricTestRunner.class)
public class AdsLibTest {

    private Activity activity;
    /**
     * Shared by every Recorder, with one string per callback: "success " plus the ad's text, "fail
     * " plus the message, or "close".
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the work queued on the main looper, including the callbacks the assertions wait for,
     * before the next line runs.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the library reports, for banners and interstitials alike. */
    private class Recorder implements BannerView.MyCallback, InterstitialView.MyCallback {
        /**
         * The ad view is cast to TextView, so a success with any other view type fails the test
         * with a ClassCastException.
         */
        @Override
        public void callbackCallSuccess(View adView) {
            results.add("success " + ((TextView) adView).getText());
        }

        /**
         * An empty message is kept as "fail " with nothing after it, which is how the unknown
         * networks show up below.
         */
        @Override
        public void callbackCallFail(String text) {
            results.add("fail " + text);
        }

        @Override
        public void callbackCallClose() {
            results.add("close");
        }
    }

    private void banner(int network, String adId) {
        BannerView.getInstance().BannerAds(activity, network, 1, adId, new Recorder());
        idle();
    }

    private void interstitial(int network, String adId) {
        InterstitialView.getInstance().InterstitialAd(activity, network, adId, new Recorder());
        // An unknown network dismisses the progress dialog at once; the others when the ad reports.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(network <= 3, progress.isShowing());
        // Once the queued work has run, the dialog must be gone for every network code.
        idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void bannerReportsEachNetworksAdOrItsFailure() {
        // A network "2" banner entry, which MyCreationActivity is expected to turn into exactly
        // one view in llBanner: a TextView reading "Ad".
        Comman.arrayAds.add(TestSupport.ad("Banner", "2", "google-banner"));
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        LinearLayout banner = creations.findViewById(R.id.llBanner);
        assertEquals(1, banner.getChildCount());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        // Networks 1 and 3 with ids give "success Ad" twice. Network 1 without an id fails with
        // some non-empty message. Network 2 without an id fails with "1". The unknown network 7
        // fails with an empty message.
        banner(1, "fb-banner");
        banner(3, "startapp-app");
        banner(1, "");
        banner(2, "");
        banner(7, "id");
        assertEquals(5, results.size());
        assertEquals("success Ad", results.get(0));
        assertEquals("success Ad", results.get(1));
        assertTrue(results.get(2).startsWith("fail ") && results.get(2).length() > 5);
        assertEquals("fail 1", results.get(3));
        assertEquals("fail ", results.get(4));
    }

    @Test
    public void interstitialShowsProgressThenReportsCloseOrFailure() {
        interstitial(1, "fb-interstitial");
        interstitial(2, "google-interstitial");
        interstitial(3, "startapp-app");
        assertEquals(Arrays.asList("close", "close", "close"), results);

        results.clear();
        // Without ids, networks 1 and 3 fail with non-empty messages and network 2 with "1".
        // Network 9 is unknown, so its dialog is never shown and it fails with an empty message.
        interstitial(1, "");
        interstitial(2, "");
        interstitial(3, "");
        interstitial(9, "id");
        assertEquals(4, results.size());
        assertTrue(results.get(0).startsWith("fail ") && results.get(0).length() > 5);
        assertEquals("fail 1", results.get(1));
        assertTrue(results.get(2).startsWith("fail ") && results.get(2).length() > 5);
        assertEquals("fail ", results.get(3));
    }

    @Test
    public void startScreenShowsTheNativeAdOrHidesItsContainer() {
        Comman.arrayAds.add(TestSupport.ad("Native", "1", "fb-native"));
        SplashActivity facebook = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        LinearLayout container = facebook.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Network "1" puts a TextView straight into the container, while network "2" below adds a
        // layout whose tv_headline holds the text.
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());

        Comman.arrayAds.add(TestSupport.ad("Native", "2", "google-native"));
        SplashActivity google = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        container = google.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView headline = container.getChildAt(0).findViewById(com.jalnotia.adslib.R.id.tv_headline);
        assertEquals("Ad", headline.getText().toString());

        // A network "2" entry with an empty id is expected to leave the container GONE rather than
        // show an empty view.
        Comman.arrayAds.add(TestSupport.ad("Native", "2", ""));
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, failed.findViewById(R.id.native_ad_container).getVisibility());
    }
}
