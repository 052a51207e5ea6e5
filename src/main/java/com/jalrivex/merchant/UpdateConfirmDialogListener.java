/*
 * Runs when the update dialog is confirmed. If the response's "description" field is non-empty, it
 * starts downloading from its "url" field through UpdateNotifier with the settings activity's
 * context. With an empty description nothing happens.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.util.UpdateNotifier;
import com.jalrivex.merchant.widget.OptionListener;

import org.json.JSONObject;

class UpdateConfirmDialogListener implements OptionListener {
    final VersionCheckHttpCallback outer;
    private final JSONObject data;

    UpdateConfirmDialogListener(VersionCheckHttpCallback callback, JSONObject data) {
        this.outer = callback;
        this.data = data;
    }

    @Override
    public void onPositive() {
        if (!TextUtils.isEmpty(data.optString("description")))
            new UpdateNotifier(outer.activity.context).startDownload(outer.activity.context,
                    data.optString("url"));
    }

    @Override
    public void onNegative() {
    }
}
