/*
 * Builds the playback screen from its layout: the VideoView gets a MediaController and then starts
 * on the path that GridViewAdapterVideoNew1 put in the intent extra.
 */
package com.dorsalia.fragmentexample;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sybevan.audiovideomixer.R;

/**
 * Plays the file named by the "videofilename" extra, with the standard playback controls.
 */
public class ActivityViewVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        // This is called right after setVideoPath, before the file is prepared. VideoView records
        // the request and begins playing once preparation finishes.
        videoView.start();
    }
}
