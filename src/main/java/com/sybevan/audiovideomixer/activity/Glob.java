/*
 * Holds app-wide static state: the privacy page address and a shared list of video paths filled by
 * listAllVideo. The scan looks at one folder's direct entries only, walking the listing from last
 * to first, and appends matching paths.
 */
package com.sybevan.audiovideomixer.activity;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Glob {
    /** The privacy page that WebActivity shows; it ships with the app. */
    public static String privacy_link = "file:///android_asset/privacy.html";

    /**
     * Untyped list of path strings; listAllVideo only appends to it, so scanning the same folder
     * twice adds each path twice.
     */
    public static ArrayList VIDEOFILES = new ArrayList();

    public static void listAllVideo(File folder) {

        File[] fileNames = folder.listFiles();

        // listFiles returns null when the folder does not exist, is not a directory or cannot be
        // read; that case only prints Empty Folder.
        if (fileNames != null) {
            int i = fileNames.length-1;

            while(i>=0) {

                String path = fileNames[i].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");


                // The test is a case-sensitive search of the whole path, so clip.mp4.bak matches
                // and CLIP.MP4 does not; if the folder path itself contains .mp4, every entry
                // matches.
                if (file.toString().contains(".mp4")) {
                    VIDEOFILES.add(path);
                    Log.e("file", "listAllImages: " + path);
                }

                System.out.println(path);

                i--;
            }
        } else {
            System.out.println("Empty Folder");
        }

    }

}
