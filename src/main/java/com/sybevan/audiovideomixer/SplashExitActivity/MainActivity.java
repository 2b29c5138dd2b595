/*
 * Wires three buttons to the gallery in AddAudio mode, the saved outputs and the web page. It
 * keeps the application context in a static field, so that the static getaudiopath can copy an
 * asset without an activity at hand.
 */
package com.sybevan.audiovideomixer.SplashExitActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorsalia.fragmentexamplenew.ActivityOutputFragmentNew;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.gallery.GalleryActivityNew;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The home screen: opens the screens that nothing else opens.
 */
public class MainActivity extends AppCompatActivity {
    /** The operation in progress; 3 is the size comparison. */
    public static int SelectOperation;
    /**
     * Set in onCreate and read by getaudiopath, so this screen must have been created at least
     * once in the process before that method is called.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The application context is stored rather than the activity, so the static field does not
        // keep the screen alive after it closes.
        context = getApplicationContext();

        findViewById(R.id.btn_add_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GalleryActivityNew.class);
                // The gallery stores this extra as its mode.
                intent.putExtra("isHalfviewVisibleflag", "AddAudio");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_my_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivityOutputFragmentNew.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WebActivity.class));
            }
        });
    }

    /**
     * A silent 5 s mp3 that gives a clip with no audio track one: copied once from the app's
     * assets into its files folder.
     */
    public static String getaudiopath() {
        File blank = new File(context.getFilesDir(), "blank.mp3");
        // The copy runs only when the file is missing. Once the file exists, later calls skip the
        // asset and just return its path.
        if (!blank.exists()) {
            try (InputStream in = context.getAssets().open("blank.mp3");
                 OutputStream out = new FileOutputStream(blank)) {
                byte[] buffer = new byte[8192];
                int n;
                // Each pass fills up to 8192 bytes, and only the n bytes actually read are
                // written. The loop ends when read returns -1 at the end of the asset.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // A failed copy is only printed. The method still returns the path below.
                e.printStackTrace();
            }
        }
        // The absolute path under the app's files folder, ending in "blank.mp3", is returned
        // whether or not the copy succeeded.
        return blank.getAbsolutePath();
    }
}
