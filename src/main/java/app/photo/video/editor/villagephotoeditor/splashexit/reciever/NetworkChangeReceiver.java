package app.photo.video.editor.villagephotoeditor.splashexit.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;
import app.photo.video.editor.villagephotoeditor.splashexit.parser.AppListJSONParser;
import app.photo.video.editor.villagephotoeditor.splashexit.pubads.PubAdsListJSONParser;

/**
 * Registered by a screen for connectivity changes. When online, it loads the lists that the
 * screen listens for and hands each to it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private Context context;

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (!Globals.CheckNet(context)) {
            return;
        }
        if (context instanceof AppListJSONParser.AppListListener) {
            new AppListJSONParser((AppListJSONParser.AppListListener) context).load();
        }
        if (context instanceof PubAdsListJSONParser.PubAdsListListener) {
            new PubAdsListJSONParser((PubAdsListJSONParser.PubAdsListListener) context).load();
        }
    }
}
