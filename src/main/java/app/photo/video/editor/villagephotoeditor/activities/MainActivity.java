package app.photo.video.editor.villagephotoeditor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.photo.video.editor.villagephotoeditor.R;

/**
 * The editor's entry. The editor is not part of this project, so this screen only shows the app
 * name; back returns to the start screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
