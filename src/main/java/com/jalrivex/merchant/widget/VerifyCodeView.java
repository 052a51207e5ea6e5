/*
 * A form row with a name, a text field and a send button, inflated from one layout and added as a
 * child. Tapping send goes through VerifyCodeClickListener, which starts the countdown if there is
 * one and then calls the OnTimeTickClickListener. SendCodeTimer drives the button's text and
 * enabled state while counting.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrivex.merchant.R;

public class VerifyCodeView extends FrameLayout {

    private View contentView;
    private TextView nameView;
    private EditText editText;
    TextView sendButton;
    private View rootView;
    
    /**
     * Package-visible so VerifyCodeClickListener can reach it. When null, taps only start any
     * countdown.
     */
    OnTimeTickClickListener clickListener;
    
    /**
     * Also read by VerifyCodeClickListener, which calls start on it at each tap.
     */
    SendCodeTimer countDownTimer;
    
    public VerifyCodeView(Context context) {
        super(context);
        // Inflated without a parent. initViews adds it, so each constructor must set contentView
        // before calling initViews.
        contentView = LayoutInflater.from(context).inflate(R.layout.fd_verify_code_item, null);
        initViews(context);
    }
    
    public VerifyCodeView(Context context, int type) {
        super(context);
        // Only type 0 creates the timer and starts a 60-second countdown with 1-second ticks.
        // Other types and the one-argument constructor leave it null, and send starts no countdown.
        if (type == 0) {
            countDownTimer = new SendCodeTimer(this, 60 * 1000, 1000);
            countDownTimer.start();
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.fd_verify_code_item, null);
        initViews(context);
    }

    private void initViews(Context context) {
        nameView = contentView.findViewById(R.id.verify_code_name);
        editText = contentView.findViewById(R.id.verify_code_value);
        sendButton = contentView.findViewById(R.id.verify_code_options);
        sendButton.setOnClickListener(new VerifyCodeClickListener(this));
        rootView = contentView.findViewById(R.id.verify_code_root_view);
        addView(contentView);
    }

    /**
     * Returns null only when the field holds no Editable.
     */
    public String getEditTextValue() {
        Editable editable = editText.getText();
        return editable != null ? editable.toString() : null;
    }

    /**
     * The phone type also limits input to digits and 11 characters; other types change only the
     * input type.
     */
    public void setEditInputType(int type) {
        editText.setInputType(type);
        switch (type) {
            case InputType.TYPE_CLASS_PHONE:
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;

            default:
                break;
        }
        invalidate();
    }

    /**
     * A hint makes the field editable, while setEditText shows a fixed value and disables the
     * field.
     */
    public void setEditPlaceHolder(String hint) {
        editText.setHint(hint);
        editText.setEnabled(true);
        invalidate();
    }

    public void setEditText(String text) {
        editText.setText(text);
        editText.setEnabled(false);
        invalidate();
    }

    public void setName(String name) {
        nameView.setText(name);
        invalidate();
    }
    
    public void setOnTimeTickClickListener(
            OnTimeTickClickListener tickClickListener) {
        this.clickListener = tickClickListener;
    }

    /**
     * An empty value leaves the visibility as it was.
     */
    public void setOptionsValue(String value) {
        sendButton.setText(value);
        if (!TextUtils.isEmpty(value)) {
            sendButton.setVisibility(View.VISIBLE);
        }
        invalidate();
    }

    public void setRootViewBackGround(int resId) {
        // Zero clears the background instead of loading a resource.
        if (resId == 0) {
            rootView.setBackgroundDrawable(null);
        } else {
            rootView.setBackgroundDrawable(getResources().getDrawable(resId));
        }
        invalidate();
    }
}
