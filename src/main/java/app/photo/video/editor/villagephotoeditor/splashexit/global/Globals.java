/*
 * Static state and helpers: the exit app list and privacy link kept for the life of the process, a
 * connectivity check through ConnectionDetector, and boolean flags in the app's default
 * SharedPreferences.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.global;

import android.content.Context;
import android.preference.PreferenceManager;

import app.photo.video.editor.villagephotoeditor.model.ConnectionDetector;
import app.photo.video.editor.villagephotoeditor.splashexit.model.AppList;

import java.util.ArrayList;

public class Globals {

    // Set from the exit app list's answer; WebActivity shows it.
    public static String privacyPolicy;
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    public static boolean CheckNet(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }

    /**
     * A key that was never set reads as false.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so an
     * immediate get sees the new value.
     */
    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
