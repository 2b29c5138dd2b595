package com.sybevan.audiovideomixer.addaudiotovideo.audio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;
import com.sybevan.audiovideomixer.addaudiotovideo.util.SelectedAudioSongList;

/**
 * Lists the device's audio. A tapped song becomes the one audio of AddMusicActivity: all of the
 * song, laid over the whole video, and the result goes back with a non-null Intent.
 */
public class ActivityAudioGallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_gallery);
        // TrimAudioBroadcast finishes this screen through the static reference.
        AddAudioStaticMember.activity_audio_gallery_context = this;

        UtilFunctions.SONGS_LIST = UtilFunctions.listOfSongs(this);
        ListView listView = (ListView) findViewById(R.id.audio_gallery_list);
        listView.setAdapter(new CustomAdapter(this, R.layout.album_listview, UtilFunctions.SONGS_LIST));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSong((MediaItem) UtilFunctions.SONGS_LIST.get(position));
            }
        });
    }

    private void selectSong(MediaItem song) {
        // Only one audio can be attached. The audio runs from 0 to its end and the window on the
        // video from 0 to the video's end; volume 99 is full volume on the log curve.
        AddAudioStaticMember.listof_add_Audio.clear();
        AddAudioStaticMember.listof_add_Audio.add(new SelectedAudioSongList(song, 99, 0,
                (int) song.getDuration(), 0, AddAudioStaticMember.add_audio_video_duration,
                false, song.getPath()));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
