/*
 * Moves the service selection on a row tap. For a position other than the current one, it records
 * the chosen type and position on the activity, updates the adapter's selectedPosition and
 * redraws. Tapping the row that is already selected changes nothing.
 */
package com.jalrivex.merchant;

import android.view.View;
import android.widget.AdapterView;

class ServiceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final FDSelectServiceToPublishActivity activity;

    ServiceTypeItemClickListener(FDSelectServiceToPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (activity.serviceAdapter.getSelectedPosition() != position) {
            activity.selectedType = activity.serviceAdapter.getType(position);
            activity.selectedPosition = position;
            activity.serviceAdapter.setSelectedPosition(position);
            activity.serviceAdapter.notifyDataSetChanged();
        }
    }
}
