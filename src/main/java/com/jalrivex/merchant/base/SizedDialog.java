/*
 * Dialog using SizedDialogTheme. Each time it is shown, its window is centred on a transparent
 * background and its width is set to 280 dp converted to pixels. height is never assigned here, so
 * it stays 0 and the window keeps its default height.
 */
package com.jalrivex.merchant.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jalrivex.merchant.R;

public class SizedDialog extends Dialog {
    protected Context context;
    private int width;
    private final int designWidth = 280;
    private int height;


    public SizedDialog(Context context) {
        super(context, R.style.SizedDialogTheme);

        initSize(context);
    }

    private void applyLayoutParams() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        // A zero value leaves the window's own size unchanged.
        if (width > 0)
            params.width = width;
        if (height > 0)
            params.height = height;

        window.setAttributes(params);
    }

    private void initSize(Context context) {
        this.context = context;
        // Pixel width is 280 times screen density, cut to an int. For example, a density of 1.5
        // gives 420 px and 3.0 gives 840 px.
        this.width = (int) (designWidth * getDensity(context));
    }

    private float getDensity(Context context) {
        return this.getDisplayMetrics(context).density;
    }

    private DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        applyLayoutParams();

        try {
            // Exceptions from showing the window are swallowed, so a failed show leaves no trace.
            super.show();
        } catch (Exception e) {
        }
    }

}
