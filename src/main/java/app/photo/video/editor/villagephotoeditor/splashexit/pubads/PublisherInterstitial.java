/*
 * Holds the publisher ads in one static, process-wide list that starts empty.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.pubads;

import java.util.ArrayList;

public class PublisherInterstitial {

    public static ArrayList<PubAdsList> pubAdsList = new ArrayList<>();
}
