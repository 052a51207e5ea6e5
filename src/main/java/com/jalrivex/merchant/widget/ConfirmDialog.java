/*
 * A sized dialog that shows a gray message and a single button titled by the caller. Tapping the
 * button dismisses the dialog and then, when a listener was passed, calls its onConfirm.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.base.SizedDialog;
import com.jalrivex.merchant.util.ToastUtil;

public class ConfirmDialog extends SizedDialog implements View.OnClickListener {

    private OnConfirmListener callback;
    private TextView confirmButton;
    private TextView messageView;
    
    public ConfirmDialog(Context context, String message, String buttonTitle, OnConfirmListener callBack) {
        super(context);
        View view = ToastUtil.getInflater(this.context).inflate(R.layout.fd_confirm_dialog, null);
        this.setContentView(view);
        callback = callBack;
        // The content view is inflated without a parent and set before these lookups, so both ids
        // resolve within that layout.
        confirmButton = view.findViewById(R.id.confirm_cancel);
        confirmButton.setText(buttonTitle);
        confirmButton.setOnClickListener(this);
        messageView = findViewById(R.id.confirm_message);
        messageView.setTextColor(context.getResources().getColor(R.color.Gray));
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_cancel:
                // Dismissal comes first, so the callback runs with the dialog already closing; a
                // null listener just closes it.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;

            default:
                break;
        }
    }
}
