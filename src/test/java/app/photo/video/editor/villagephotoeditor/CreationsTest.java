/*
 * Exercises MyCreationActivity and the start screen's buttons against real files written into the
 * album folder under Pictures on external storage. write creates each test file, and list forces a
 * layout so that RecyclerView rows exist to click and count. MyCreationActivity.IMAGEALLARY is
 * static, so each test reads the paths gathered by the most recently built activity. Interstitial
 * clicks are checked through Comman's static account type and id fields, and then by waiting for
 * the activity they start.
 */
package app.photo.video.editor.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.photo.video.editor.villagephotoeditor.activities.MainActivity;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.other.Util;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.MyCreationActivity;
import app.photo.video.editor.villagephotoeditor.splashexit.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen's buttons, My Creations and the editor's entry. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * The folder the creations screen is expected to scan; write creates it on first use.
     */
    private File album;

    @Before
    public void setUp() {
        TestSupport.reset();
        album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + Util.ALBUM);
    }

    /**
     * Creates the folder if needed and writes a file of exactly size bytes. Size matters, because
     * the list keeps 2048-byte files but not a 1024-byte one.
     */
    private File write(String name, int size) throws Exception {
        album.mkdirs();
        File file = new File(album, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. The 480 by 2000
     * bounds make room for both rows these tests create, so getChildCount equals the number of
     * listed images. Calling it again after a delete lays the rows out anew.
     */
    private RecyclerView list(MyCreationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void listsTheImagesOverOneKibNewestNameFirst() throws Exception {
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertTrue(MyCreationActivity.IMAGEALLARY.isEmpty());
        assertEquals(0, list(empty).getAdapter().getItemCount());

        // Of the four files, only img_2024.jpg and img_2025.png are expected. The .jpeg has
        // exactly 1024 bytes, which is not over one KiB, and the .txt is not an image. The
        // expected order puts img_2025.png first.
        File older = write("img_2024.jpg", 2048);
        File newer = write("img_2025.png", 2048);
        write("img_2026.jpeg", 1024);
        write("notes.txt", 2048);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();

        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyCreationActivity.IMAGEALLARY);
        assertEquals(2, list(activity).getChildCount());
    }

    @Test
    public void rowsShowShareAndDeleteTheirImage() throws Exception {
        File older = write("img_2024.jpg", 2048);
        File newer = write("img_2025.png", 2048);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = list(activity);

        // Rows follow IMAGEALLARY, so row 1 is the older file and row 0 the newer one.
        list.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());

        // Share wraps an ACTION_SEND for the row's file in a chooser, with the file Uri as the
        // stream extra.
        list.getChildAt(1).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting asks first, and only the positive button removes the file. The looper must idle
        // before the list and the row count reflect the deletion. With one image left, the empty
        // toast must not appear.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getPath()), MyCreationActivity.IMAGEALLARY);
        assertEquals(1, list(activity).getChildCount());
        assertFalse("No Image Found..".equals(ShadowToast.getTextOfLatestToast()));

        // The relayout above made row 0 the older file. Removing it empties the list and brings up
        // the "No Image Found.." toast.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertTrue(MyCreationActivity.IMAGEALLARY.isEmpty());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAndMyCreationsGoThroughAlternatingInterstitials() throws Exception {
        Comman.arrayAds.add(TestSupport.ad("Interstitial", "1", "fb-interstitial"));
        Comman.arrayAds.add(TestSupport.ad("Interstitial", "2", "google-interstitial"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Creating the splash screen already starts one activity for result, with request code 1.
        // Taking it off the queue here leaves only the click's launch for the checks below.
        assertEquals(1, shadowOf(splash).getNextStartedActivityForResult().requestCode);

        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(1, Comman.Interstitial_Account_Type);
        assertEquals("fb-interstitial", Comman.Interstitial_Ads_id);
        // The target screen is started only after the interstitial flow has run on the looper, so
        // the test idles until something is queued.
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult main = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1020, main.requestCode);
        assertEquals(MainActivity.class.getName(), main.intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(MainActivity.class, main.intent).setup().get().findViewById(android.R.id.content) != null);

        // Cleared so that the next wait can only succeed on the My Creations launch.
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.iv_creation).performClick();
        assertEquals(2, Comman.Interstitial_Account_Type);
        assertEquals("google-interstitial", Comman.Interstitial_Ads_id);
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A third click goes back to network 1, so the choice alternates 1, 2, 1.
        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(1, Comman.Interstitial_Account_Type);
    }

    @Test
    public void rateOpensTheStoreOrShowsTheToast() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.iv_rate).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=app.photo.video.editor.villagephotoeditor"), store.getData());

        // With activity checking on, starting an Intent that no activity resolves throws
        // ActivityNotFoundException. The screen answers it with the toast instead of the store
        // page.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
