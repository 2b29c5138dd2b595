/*
 * Static helpers for the audio picker. They load an album cover from the MediaStore albumart
 * content URI, decode a bundled fallback icon, format durations, and build the song list by
 * querying external audio and filtering it. None of the helpers throws on failure: the bitmap
 * loaders catch everything and return null, and listOfSongs returns only the rows that pass its
 * filters.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.sybevan.audiovideomixer.R;

import java.io.FileDescriptor;
import java.util.ArrayList;

public class UtilFunctions {
    private static String LOG_CLASS;
    public static ArrayList SONGS_LIST=new ArrayList();
    /**
     * Appends the album id to the albumart URI, opens it read-only and decodes the bitmap from the
     * file descriptor. Any Error or Exception, including a null album_id failing to unbox or no
     * artwork existing, is swallowed, so callers must handle a null result.
     */
    public static Bitmap getAlbumart(Context context, Long album_id) {
        Bitmap bm = null;
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        try {
            Uri sArtworkUri =
                    Uri.parse("content://media/external/audio/albumart");
            Uri uri = ContentUris.withAppendedId(
                    sArtworkUri, album_id);
            ParcelFileDescriptor pfd =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                bm = BitmapFactory.decodeFileDescriptor(fd, null, bfo);
                pfd.close();
            }
        } catch (Error | Exception e1) {
        }
        return bm;
    }
    /**
     * Returns null if decoding the drawable throws; the caught Error also covers out-of-memory
     * during decode.
     */
    public static Bitmap getDefaultAlbumArt(Context context){
        Bitmap default_album_art = null;
        try {
            default_album_art =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.music_icon_receive,new BitmapFactory.Options());
        } catch (Error | Exception e1) {
        }
        return default_album_art;
    }

    /**
     * Minutes and seconds are zero-padded but hours are not, and hours appear only when non-zero.
     * For example, 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
     */
    public static String getDuration(long duration) {
        String hourString;
        String minuteString;
        String secondString;
        String duration_;
        long second = (duration / 1000) % 60;
        long minute = (duration / (1000 * 60)) % 60;
        long hour = (duration / (1000 * 60 * 60));
        hourString = hour+"";
        minuteString = minute + "";
        secondString = second + "";
        if (second < 10) {
            secondString = "0" + second;
        }
        if (minute < 10) {
            minuteString = "0" + minute;
        }
        if (hour > 0) {
            duration_ = hourString + ":" + minuteString + ":" + secondString;
        } else {
            duration_ = minuteString + ":" + secondString;
        }

        return duration_;
    }
    /**
     * Queries all columns of external audio sorted by display name and builds one MediaItem per
     * row. A row is kept only if its duration is at least 100 and its extension is not ogg, m4v,
     * 3gp or amr. The extension match is case-sensitive, so "OGG" is kept.
     */
    public static ArrayList listOfSongs(Context context) {
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor musicCursor = musicResolver.query(musicUri, null, null, null, MediaStore.Audio.Media.DISPLAY_NAME);
        ArrayList<MediaItem> songList = new ArrayList<MediaItem>();
        // Checking the count first stops the do-while from reading a row when the cursor is empty.
        if (musicCursor.getCount() > 0) {

            musicCursor.moveToFirst();
            do {
                // The false flag makes CustomAdapter.getView inflate a normal song row for this
                // item.
                MediaItem song = new MediaItem(false);
                // Columns of the MediaStore.Audio
                String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                String artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String album = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long duration = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String path= musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                long album_id=musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                song.setTitle(title);
                song.setAlbum(album);
                song.setArtist(artist);
                song.setDuration(duration);
                song.setPath(path);
                song.setAlbumId(album_id);
                if(duration>=100) {
                    String extension="mp3";
                    try {
                        // Takes the text after the last dot. A path with no dot gives lastIndexOf
                        // -1, so the whole trimmed path becomes the extension, and that item is
                        // kept. A null path throws, which falls back to "mp3", so the item is also
                        // kept.
                        extension = path
                                .trim()
                                .substring(path.trim().lastIndexOf(".") + 1,
                                        path.trim().length());
                    } catch (Exception e) {
                        extension = "mp3";
                    }
                    if (!(extension.equals("ogg") || extension.equals("m4v") || extension.equals("3gp")) && !extension.equals("amr")){
                        songList.add(song);
                    }
                }
            } while (musicCursor.moveToNext());

        }
        // The cursor is closed on both the empty and the non-empty path before the list is
        // returned.
        musicCursor.close();
        return songList;

    }
}
