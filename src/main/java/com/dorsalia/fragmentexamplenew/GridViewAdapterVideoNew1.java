/*
 * Binds each Customlist_Fragment's url to a recycled row holding the file name, a thumbnail loaded
 * by Glide and three click handlers. Each handler passes the path on to ActivityViewVideo or to
 * ActivityOutputFragmentNew. Rows are inflated once and their child views are cached in a
 * ViewHolder tag, so a reused row is only bound again. The extension cut from the path decides
 * whether Delete calls deleteAudio or deleteVideo.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsalia.fragmentexample.ActivityViewVideo;
import com.dorsalia.fragmentexample.Customlist_Fragment;
import com.sybevan.audiovideomixer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the created outputs: thumbnail and name per file. Tapping the thumbnail plays it in
 * ActivityViewVideo; Rename and Delete go through ActivityOutputFragmentNew's dialogs. The column
 * count is set on the grid by the activity.
 */
public class GridViewAdapterVideoNew1 extends ArrayAdapter<Customlist_Fragment> {
    private ActivityOutputFragmentNew activity;
    private LayoutInflater viewInflater;

    public GridViewAdapterVideoNew1(ActivityOutputFragmentNew context, int resource,
                                    ArrayList<Customlist_Fragment> modelList, boolean isFromVideo,
                                    ActivityOutputFragmentNew activity, int gridCol) {
        super(context, resource, modelList);
        this.activity = activity;
        viewInflater = LayoutInflater.from(activity);
    }

    /**
     * Caches the four child views of a row, so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView thumbnail;
        TextView name;
        Button rename;
        Button delete;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle. The row is inflated with attachToRoot
        // false because the grid adds it to itself.
        if (view == null) {
            view = viewInflater.inflate(R.layout.item_output_video, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.outputThumbnail);
            viewHolder.name = (TextView) view.findViewById(R.id.outputName);
            viewHolder.rename = (Button) view.findViewById(R.id.outputRename);
            viewHolder.delete = (Button) view.findViewById(R.id.outputDelete);
            view.setTag(viewHolder);
        } else {
            // A recycled row still carries the holder that was set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        final String path = getItem(position).url;
        // "clip.mp4" gives "mp4"; the rename dialog and the delete choice go by it.
        final String extension = path.substring(path.lastIndexOf(".") + 1);
        // File.getName drops the folders, so "/x/out/clip.mp4" shows as "clip.mp4".
        viewHolder.name.setText(new File(path).getName());
        // The placeholder shows while the load runs and stays if Glide cannot decode the path.
        // Calling into() on a recycled ImageView replaces the load started for its earlier item.
        Glide.with(activity).
                load(path).
                placeholder(R.drawable.placeholder).
                error(R.drawable.placeholder).
                into(viewHolder.thumbnail);

        // All three listeners are set again on every bind, so a recycled row's thumbnail and
        // buttons act on the current path and not on the one it showed first.
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, ActivityViewVideo.class);
                in.putExtra("videofilename", path);
                activity.startActivity(in);
            }
        });
        viewHolder.rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.createAlertForRename(path, extension);
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mp3 and aac, in any case, count as audio, so "CLIP.AAC" goes to
                // deleteAudio. A path with no dot gives lastIndexOf -1, so the extension is the
                // whole path and the file goes to deleteVideo.
                if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("aac")) {
                    ActivityOutputFragmentNew.deleteAudio(path);
                } else {
                    ActivityOutputFragmentNew.deleteVideo(path);
                }
            }
        });
        return view;
    }
}
