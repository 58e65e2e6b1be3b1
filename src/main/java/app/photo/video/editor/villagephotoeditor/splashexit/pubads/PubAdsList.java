package app.photo.video.editor.villagephotoeditor.splashexit.pubads;

/**
 * One entry of the publisher ads list.
 */
public class PubAdsList {

    public String ads_image;
    public String package_name;
}
