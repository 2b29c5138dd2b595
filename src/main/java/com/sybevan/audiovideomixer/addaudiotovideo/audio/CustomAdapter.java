/*
 * An ArrayAdapter that draws the audio gallery list from a list of MediaItem objects. Unflagged
 * items get a row inflated from album_listview, showing title, album and a formatted duration, and
 * the row's child views are cached in a ViewHolder kept as the row's tag. Flagged items supply
 * their own ready-made View through getObj, which is returned as is. The constructor also picks a
 * random position from 1 to 3, capped by the list size, and stores it in the static AD_INDEX,
 * which every adapter instance shares.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.audio;

import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybevan.audiovideomixer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CustomAdapter extends ArrayAdapter {
    public static int AD_INDEX = 2;
    private int evenOdd;
    String[] proj = { MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED};
    private ArrayList listOfSongs=new ArrayList();
    private ActivityAudioGallery context;

    public CustomAdapter(ActivityAudioGallery context, int listrowadd, ArrayList listsong) {
        super(context, listrowadd, listsong);
        this.listOfSongs = listsong;
        this.context = context;
        viewInflater = LayoutInflater.from(context);
        inflator = LayoutInflater.from(context);

        // The guard matters because setIndex only returns a value no larger than the list size, so
        // with an empty list it would loop forever. Because AD_INDEX is static, each new non-empty
        // adapter overwrites the value for every instance.
        if (listOfSongs.size() > 0) {
            AD_INDEX = setIndex();
        }
    }

    /**
     * Each field is the remainder left after the larger units are removed. For example, 3,725,000
     * ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, which formats as
     * "01:02:05".
     */
    public static String getTimeForTrackFormat(long timeInMilliSeconds) {

        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds))
        );
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so the result is rounded
     * rather than truncated. For example, 3 at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public int convertToDp(int pixels) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float logicalDensity = metrics.density;
        return (int) (pixels * logicalDensity + 0.5f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Flagged items skip the holder path entirely, so a recycled convertView is only reused
        // for unflagged rows.
        if (!((MediaItem) listOfSongs.get(position)).isFlag()) {
            // reuse the row only when it already carries a holder
            if (convertView != null && (convertView instanceof LinearLayout) && convertView.getTag() != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflator.inflate(R.layout.album_listview, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.albumArt = (ImageView) convertView.findViewById(R.id.album_art);
                viewHolder.title = (TextView) convertView.findViewById(R.id.textView1);
                viewHolder.album = (TextView) convertView.findViewById(R.id.textview5);
                viewHolder.duration = (TextView) convertView.findViewById(R.id.textView2);
                viewHolder.albumArt.setPadding(5, 5, 5, 5);

                convertView.setTag(viewHolder);
            }
            viewHolder.albumArt.getParent();
            MediaItem song = (MediaItem) listOfSongs.get(position);
            viewHolder.title.setText(song.toString());
            viewHolder.album.setText(song.getAlbum());
            viewHolder.duration.setText(getTimeForTrackFormat(song.getDuration()));

            return convertView;
        }
        // The stored object must already be a View; the cast fails for any other type.
        return (View) (((MediaItem) listOfSongs.get(position)).getObj());
    }

    /**
     * Draws 1, 2 or 3 and retries until the draw is no larger than the list size. With two songs,
     * 1 and 2 are accepted and 3 is drawn again.
     */
    public int setIndex() {
        while (true) {
            int r = new Random().nextInt(3) + 1;
            if (listOfSongs.size() >= r) {
                return r;
            }
        }
    }

    private List<MediaItem> viewObject;
    private LayoutInflater viewInflater;
    private LayoutInflater inflator;

    /**
     * Holds the four child views of one inflated row so that reused rows skip findViewById.
     */
    private class ViewHolder {
        ImageView albumArt;
        TextView album;
        TextView duration;
        TextView title;

        private ViewHolder() {
        }

    }

}
