/*
 * A two-button choice dialog. The constructor inflates the layout, sets the title and both button
 * labels, and registers the dialog as the click listener for both buttons. Each click dismisses
 * the dialog first and only then reports the choice to the OptionListener, if one was given.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.base.SizedDialog;
import com.jalrivex.merchant.util.ToastUtil;

public class OptionDialog extends SizedDialog implements View.OnClickListener {

    private TextView positiveButton;
    private TextView negativeButton;
    private TextView titleView;
    private OptionListener listener;

    public OptionDialog(final Context context, String title, String left, String right, OptionListener listener) {
        super(context);
        View view = ToastUtil.getInflater(context).inflate(
                R.layout.dialog_about, null);
        setContentView(view);
        this.listener = listener;
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        // left labels positive_button and right labels negative_button, so the caller's argument
        // order decides which callback each label fires.
        positiveButton.setText(left);
        negativeButton.setText(right);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // The title is looked up through the dialog after setContentView, not through the inflated
        // view like the buttons.
        titleView = findViewById(R.id.main_title);
        titleView.setTextColor(context.getResources().getColor(R.color.main_text_color));
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons fall through to the default branch and
        // are ignored.
        switch (v.getId()) {
            case R.id.positive_button:
                dismiss();
                if(listener != null){
                    listener.onPositive();
                }
                break;
            case R.id.negative_button:
                dismiss();
                if(listener != null){
                    listener.onNegative();
                }
                break;
            default:
                break;
        }
    }
}
