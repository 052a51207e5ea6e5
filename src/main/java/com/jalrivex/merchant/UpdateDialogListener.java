/*
 * Button handler for the update dialog. Cancel does nothing. Accept starts UpdateNotifier's
 * download of the data's url, but only when the same data also has a non-empty description.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.util.UpdateNotifier;
import com.jalrivex.merchant.widget.OptionListener;

import org.json.JSONObject;

class UpdateDialogListener implements OptionListener {
    final UpdateCheckCallback parent;
    private final JSONObject updateData;

    UpdateDialogListener(UpdateCheckCallback parent, JSONObject updateData) {
        this.parent = parent;
        this.updateData = updateData;
    }

    @Override
    public void onNegative() {}

    @Override
    public void onPositive() {
        if (!TextUtils.isEmpty(updateData.optString("description"))) {
            new UpdateNotifier(parent.activity.context).startDownload(parent.activity.context,
                    updateData.optString("url"));
        }
    }
}
