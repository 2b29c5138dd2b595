/*
 * Picks mode 1 in the done dialog. It sets the activity's mode field to 1, turns
 * selectedOptionText green and gives unselectedOptionText the ihatebg color, reaching the activity
 * through the owning DoneButtonClickListener.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.view.View;

import com.sybevan.audiovideomixer.R;

class SelectSelectedPartListener implements View.OnClickListener {
    private DoneButtonClickListener owner;
    SelectSelectedPartListener(DoneButtonClickListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.activity.check_selected_or_not_selected = 1;
        owner.activity.selectedOptionText.setTextColor(owner.activity.getApplicationContext().getResources()
                .getColor(R.color.green));
        owner.activity.unselectedOptionText.setTextColor(owner.activity.getApplicationContext().getResources()
                .getColor(R.color.ihatebg));
    }
}
