package app.photo.video.editor.villagephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.photo.video.editor.villagephotoeditor.Request.Adsid;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Test helpers: fresh static state, and running the main looper while a request is answered. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears the static holders that the screens share. */
    public static void reset() {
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
