/*
 * Binds each merge segment in a draggable grid. Every call inflates a new item, colours its
 * background by whether it is the activity's selectedPosition, sizes a square icon from the screen
 * width and loads that icon with Glide from the segment's getSegmentname value. The remove icon
 * calls activity.deleteMergeSegment with the item's position.
 */
package com.sybevan.audiovideomixer.gallery;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.CustomListCutInfo;

import draglistview.ui.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class DragDropGripAdapterNew extends BaseDynamicGridAdapter {
    GalleryActivityNew activity;
    private ImageView image;
    private int columnCount = 2;
    /**
     * Static and replaced by each new instance, so it holds the segments of the adapter created
     * most recently.
     */
    public static List listinfo;

    public DragDropGripAdapterNew(GalleryActivityNew act,
                                  List segments, int columnCount) {
        super(act, segments, columnCount);

        listinfo = segments;
        activity = act;
        this.columnCount = columnCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so the highlight and the click handler are always rebuilt
        // from the current position.
        View mRoot =LayoutInflater.from(getContext()).inflate(R.layout.drag_merge_item, null);

        // the selected segment gets a highlighted background
        if(position ==activity.selectedPosition){
            mRoot.findViewById(R.id.relc).setBackgroundColor(Color.parseColor("#4fa2f2"));
        }else{
            mRoot.findViewById(R.id.relc).setBackgroundColor(Color.parseColor("#cccccc"));
        }
        image = (ImageView) mRoot.findViewById(R.id.segmentIcon);
        double mwidth = activity.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) image.getLayoutParams();
        // The divisor is the column count plus one, which leaves slack around each icon: with 2
        // columns on a 1080 px screen the icon is 1080 / 3 = 360 px.
        par.width = (int) (mwidth / (columnCount+1));
        par.height = (int) (mwidth / (columnCount+1));
        image.setLayoutParams(par);

        final ImageView remove = (ImageView) mRoot.findViewById(R.id.iv_remove);
        remove.setTag("" + position);
        remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.deleteMergeSegment(position);
            }
        });
        Glide.with(getContext()).
                load(((CustomListCutInfo)listinfo.get(position)).getSegmentname()).
                placeholder(R.drawable.placeholder).
                error(R.drawable.placeholder).
                into(image);
        return mRoot;
    }

}
