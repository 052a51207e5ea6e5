/*
 * Builds a StateListDrawable from two drawable resource ids.
 */
package com.jalrivex.merchant.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawables {

    /**
     * A background that shows pressedId while pressed or selected and normalId otherwise.
     */
    public static Drawable create(Context context, int pressedId, int normalId) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressed = context.getResources().getDrawable(pressedId);
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
        // The same pressed drawable object serves both the pressed and selected states.
        drawable.addState(new int[] { android.R.attr.state_selected }, pressed);
        // The empty state set matches any state, so it must be added last. Added first, it would
        // hide the pressed image.
        drawable.addState(new int[] {}, context.getResources().getDrawable(normalId));
        return drawable;
    }
}
