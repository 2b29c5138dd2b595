/*
 * Fills a list view with one row per entry of three parallel lists. Each row shows a name, an
 * image loaded by Glide from the icon list, and a label that replays a bounce animation whenever
 * the row is bound. Rows are recycled through a ViewHolder stored as the view's tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.sybevan.audiovideomixer.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybevan.audiovideomixer.R;

import java.util.ArrayList;

public class AppList_AdapterBack extends BaseAdapter {

    private Activity activity;
    /**
     * Parallel lists read by row position. The dLink size sets the row count, and dName and dIcon
     * supply each row's content, so both must be at least as long as dLink.
     */
    private ArrayList dLink = new ArrayList();
    private ArrayList dName = new ArrayList();
    private ArrayList dIcon = new ArrayList();
    private SparseBooleanArray mSparseBooleanArray;
    private int width;

    /**
     * The argument order is links, icons, names. The caller's lists are stored by reference, not
     * copied.
     */
    public AppList_AdapterBack(Activity activity, ArrayList dLink, ArrayList dIcon, ArrayList dName) {
        this.activity = activity;
        this.dLink = dLink;
        this.dName = dName;
        this.dIcon = dIcon;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new SparseBooleanArray(dLink.size());

    }

    public int getCount() {
        return dLink.size();
    }

    /**
     * Returns the position itself rather than a list entry, so getItem yields an Integer.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater inflater = null;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row is available for reuse. A new row is inflated and its
        // child views are cached in a ViewHolder tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_list_backmusic, parent, false);

            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.img_item); // app icon
            holder.title = (TextView) convertView.findViewById(R.id.recentSongTitle_music); // app name
            holder.label = (TextView) convertView.findViewById(R.id.labelNew_Item);
            holder.title.setSelected(true);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each name must be a CharSequence, or this cast throws ClassCastException.
        holder.title.setText((CharSequence) dName.get(position));

        // Each icon entry is cast to String and used as the Glide source. The noimg drawable shows
        // until the image loads.
        Glide.with(activity)
                .load((String) dIcon.get(position))
                .centerCrop()
                .placeholder(R.drawable.noimg)
                .crossFade()
                .into(holder.icon);

        System.gc();

        // The animation is loaded and started on every bind, so the label bounces again each time
        // a row scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce);


        holder.label.startAnimation(animation);


        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView label;
    }
}
