package com.dorsalia.fragmentexamplenew;

import com.dorsalia.fragmentexample.Customlist_Fragment;

import java.util.ArrayList;

/**
 * The list view of the created outputs: the same rows as the grid, in one column.
 */
public class ListViewAdapterVideoNew1 extends GridViewAdapterVideoNew1 {

    public ListViewAdapterVideoNew1(ActivityOutputFragmentNew context, int resource,
                                    ArrayList<Customlist_Fragment> modelList, boolean isFromVideo,
                                    ActivityOutputFragmentNew activity) {
        super(context, resource, modelList, isFromVideo, activity, 1);
    }
}
