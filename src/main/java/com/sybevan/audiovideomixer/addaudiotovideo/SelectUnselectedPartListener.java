/*
 * Picks mode 2 in the done dialog. It sets the activity's mode field to 2, gives
 * selectedOptionText the ihatebg color and turns unselectedOptionText green, reaching the activity
 * through the owning DoneButtonClickListener.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.view.View;

import com.sybevan.audiovideomixer.R;

class SelectUnselectedPartListener implements View.OnClickListener {
    private DoneButtonClickListener owner;

    SelectUnselectedPartListener(DoneButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.check_selected_or_not_selected = 2;
        owner.activity.selectedOptionText.setTextColor(owner.activity.getApplicationContext().getResources()
                .getColor(R.color.ihatebg));
        owner.activity.unselectedOptionText.setTextColor(owner.activity.getApplicationContext().getResources()
                .getColor(R.color.green));

    }
}
