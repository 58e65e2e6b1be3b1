/*
 * Top-level Gson shape of the adsid reply; data stays null when the reply lacks it.
 */
package app.photo.video.editor.villagephotoeditor.Request;

public class MainResponse {

    private Data data;

    public Data getData() {
        return data;
    }
}
