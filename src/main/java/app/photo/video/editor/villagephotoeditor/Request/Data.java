/*
 * Gson shape of the reply's data object; the list starts empty, so a reply without adsid yields no
 * entries.
 */
package app.photo.video.editor.villagephotoeditor.Request;

import java.util.ArrayList;

public class Data {

    private ArrayList<Adsid> adsid = new ArrayList<>();

    public ArrayList<Adsid> getAdsid() {
        return adsid;
    }
}
