package app.photo.video.editor.villagephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.Request.Adsid;
import app.photo.video.editor.villagephotoeditor.model.Comman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and does the host's part: launches the
 * manifest's launcher activity against the ad-id service at APIClient.BASE_URL (the stand-in
 * server in stubs/server), runs the main looper through the splash delays, and prints each screen
 * it reaches and the ad entries loaded. Not a test: the README's start command selects it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Ad-id service: " + APIClient.BASE_URL);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
            System.out.println("Screen: " + screenClass.getSimpleName());
            TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            next = shadowOf(screen).getNextStartedActivity();
            if (screen.isFinishing()) {
                System.out.println("Ad entries loaded: " + Comman.arrayAds.size());
                for (Adsid ad : Comman.arrayAds) {
                    System.out.println("  " + ad.getAdsType() + " account " + ad.getAccountType() + ": " + ad.getAdsId());
                }
            }
        }
    }
}
