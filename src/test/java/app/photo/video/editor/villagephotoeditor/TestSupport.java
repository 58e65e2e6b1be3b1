package app.photo.video.editor.villagephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.Request.Adsid;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** Test helpers: fresh static state, and running the main looper while a request is answered. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears the static holders that the screens share, and points the ad-id service at server. */
    public static void reset(MockWebServer server) {
        APIClient.BASE_URL = server.url("/").toString();
        Comman.arrayAds.clear();
        Comman.CountAds = 1;
        Comman.Interstitial_Ads_id = "";
        Globals.privacyPolicy = null;
        Globals.exitAppList = new ArrayList<>();
    }

    /** One entry of the ad-id service's answer. */
    public static Adsid ad(String type, String account, String id) {
        return new Gson().fromJson("{\"ads_type\":\"" + type + "\",\"account_type\":\"" + account
                + "\",\"ads_id\":\"" + id + "\",\"ads_size\":\"1\"}", Adsid.class);
    }

    /** Runs the main looper, its delays included, until the condition holds or 5 s have passed. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
