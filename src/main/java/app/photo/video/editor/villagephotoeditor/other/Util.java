package app.photo.video.editor.villagephotoeditor.other;

public class Util {

    // Folder under Pictures where the editor saves its creations.
    public static final String ALBUM = "Village Photo Editor";
}
