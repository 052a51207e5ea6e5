/*
 * Shows a modal loading indicator whose frame animation comes from the background of the inflated
 * image view. show posts an AnimationStarter through a DelayHandler to start that animation, and
 * dismiss stops it, so both methods act on the package-visible animation field.
 */
package com.jalrivex.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalrivex.merchant.R;

public class LoadingDialog extends Dialog {

    private ImageView imageView;
    AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.loading_dialog_wait, null);
        imageView = v.findViewById(R.id.loadingWaitProgress);
        // The cast requires the image's background to be an AnimationDrawable, or a
        // ClassCastException is thrown while constructing the dialog.
        animation = (AnimationDrawable) imageView.getBackground();
        setContentView(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        DelayHandler handler = new DelayHandler(this);
        // The start is posted 10 ms after the dialog is shown, and AnimationStarter checks
        // isRunning first, so showing again won't restart a running animation.
        handler.postDelayed(new AnimationStarter(this), 10);
    }
}
