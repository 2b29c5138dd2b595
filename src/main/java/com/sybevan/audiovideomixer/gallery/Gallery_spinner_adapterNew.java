/*
 * Spinner adapter over a list of text items. Drop-down rows are inflated fresh from
 * spinner_textview on every call and show the item cast to CharSequence, while the closed spinner
 * uses the standard ArrayAdapter view.
 */
package com.sybevan.audiovideomixer.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sybevan.audiovideomixer.R;

import java.util.List;

public class Gallery_spinner_adapterNew extends ArrayAdapter {
    private int resId;
    private List objects;
    private GalleryActivityNew act;

    public Gallery_spinner_adapterNew(GalleryActivityNew context, List objects,
                                      int resource) {
        super(context, resource, objects);
        this.objects = objects;
        this.act = context;

    }

    @Override
    public int getCount() {

        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        LayoutInflater layoutInflator = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = layoutInflator.inflate(R.layout.spinner_textview, parent, false);

        TextView main_Text = (TextView) convertView.findViewById(R.id.textView1);

        // Items must be CharSequence, such as String, or this cast throws ClassCastException.
        main_Text.setText((CharSequence) objects.get(position));

        return convertView;
    }
}
