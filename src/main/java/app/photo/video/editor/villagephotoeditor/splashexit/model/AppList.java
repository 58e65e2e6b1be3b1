package app.photo.video.editor.villagephotoeditor.splashexit.model;

/**
 * One app of the exit app list.
 */
public class AppList {

    public String app_name;
    public String package_name;
    public String app_icon;
}
