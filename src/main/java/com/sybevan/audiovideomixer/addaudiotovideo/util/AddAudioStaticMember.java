/*
 * Process-wide static state for the add-audio flow. It holds the gallery activity and the progress
 * dialog that the broadcast receivers close, the list of selected audio clips, and the video URL
 * and duration. It also has helpers that build output and temporary file paths in folders they
 * create, clear a directory together with its MediaStore entries, and format times.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.sybevan.audiovideomixer.addaudiotovideo.audio.ActivityAudioGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddAudioStaticMember {
        /**
         * The broadcast receivers finish or dismiss these and then null them, so any code that
         * reads them must check for null.
         */
        public static ActivityAudioGallery activity_audio_gallery_context = null;
	public static ProgressDialog progress_dialog = null;
	public static List<SelectedAudioSongList> listof_add_Audio = new ArrayList<SelectedAudioSongList>();
    public static String video_url;
  public static long add_audio_video_duration = 0;

    /**
     * Clears the parent directory of the given path, not the path itself, so ".../.Temp/a.mp3"
     * empties .Temp. For each child it deletes the file and removes any external audio MediaStore
     * row whose DATA matches. A failure on one child is swallowed so the loop continues.
     */
    public static void deleteAllDirFile(Context context, String path) {
        File my_dir = new File(new File(path).getParent());
        if (my_dir.isDirectory()) {
            String[] children = my_dir.list();
            for (String aChildren : children) {
                try {
                    File yourfile = new File(my_dir, aChildren);
                    yourfile.delete();
                    context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{yourfile.toString()});
                    scanMediaCard(yourfile.toString());
                } catch (Exception e) {
                }
            }
        }
    }

    public static void scanMediaCard(String path) {
    }
    /**
     * From KitKat onward the folder is always VideoEditors/AddAudio on primary external storage.
     * Below KitKat, the SECONDARY_STORAGE volume is preferred when it is set, unless it has under
     * 150,000,000 bytes free or the folder cannot be created there. The result is
     * "<dir>/<name>.<type>", so ("out", "mp3") ends in "AddAudio/out.mp3".
     */
    public static String getAudioPath(String script_filename, String type) {
        File dir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()+"/VideoEditors/AddAudio");
            if (!dir.exists()) {
                dir.mkdirs();
            }

        } else {

            if (System.getenv("SECONDARY_STORAGE") != null) {

                dir = new File(System.getenv("SECONDARY_STORAGE")+"/VideoEditors/AddAudio");
                File fake_external_storage = new File(System.getenv("SECONDARY_STORAGE"));
                if(fake_external_storage.getFreeSpace() < 150000000L){
                    dir = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath()+"/VideoEditors/AddAudio");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }else if (!dir.exists()) {

                    // mkdirs returns false when the folder cannot be created, and only then does
                    // the code fall back to primary storage.
                    if(!dir.mkdirs()){
                        dir = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath()+"/VideoEditors/AddAudio");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                }

            }else{
                dir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()+"/VideoEditors/AddAudio");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }

        return dir.getAbsolutePath() + "/" + script_filename + "." + type;
    }
    /**
     * Makes the same storage choice as getAudioPath, but under VideoEditors/.Temp.
     */
    public static String getTempPath(String script_filename, String type) {
        File dir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()+"/VideoEditors/.Temp");
            if (!dir.exists()) {
                dir.mkdirs();
            }

        } else {

            if (System.getenv("SECONDARY_STORAGE") != null) {

                dir = new File(System.getenv("SECONDARY_STORAGE")+"/VideoEditors/.Temp");
                File fake_external_storage = new File(System.getenv("SECONDARY_STORAGE"));
                if(fake_external_storage.getFreeSpace() < 150000000L){
                    dir = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath()+"/VideoEditors/.Temp");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }else if (!dir.exists()) {

                    if(!dir.mkdirs()){
                        dir = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath()+"/VideoEditors/.Temp");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                }

            }else{
                dir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()+"/VideoEditors/.Temp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }

        return dir.getAbsolutePath() + "/" + script_filename + "." + type;
    }
	/**
	 * Truncates to whole seconds, so 59,999 ms formats as "00:00:59".
	 */
	public static String getTimeForTrackFormat(int timeInMilliSeconds) {

		return String.format("%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds),
				TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds) -
						TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds)),
				TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds))
		);
	}
}
