package com.jalrivex.merchant.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FDCustomWheelView  view;
    WheelGestureListener(FDCustomWheelView wheelView) {
        super();
        this.view = wheelView;
    }

    /**
     * A touch while scrolling stops the scroller and pending messages and consumes the event.
     */
    public boolean onDown(MotionEvent motionevent) {
        if (view.scrolling) {
            view.scroller.forceFinished(true);
            view.cancelMessages();
            return true;
        } else {
            return false;
        }
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        // Absolute offset, e.g. item 3, height 40, offset 5 gives 125.
        view.lastScrollOffset = view.currentItem * view.getItemHeight() + view.scrollOffset;
        int i;
        int j;
        if (view.cyclic) {
            i = 0x7fffffff;
        } else {
            i = view.adapter.getItemsCount() * view.getItemHeight();
        }
        j = 0;
        if (view.cyclic) {
            j = -i;
        }
        // Velocity is negated and halved after the int cast, e.g. f1 = -1001 gives 500. Cyclic
        // wheels fling between ±Integer.MAX_VALUE.
        view.scroller.fling(0, view.lastScrollOffset, 0, (int) (-f1) / 2, 0, 0, j, i);
        view.setNextMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        view.startScrolling();
        view.doScroll((int) (-f1));
        return true;
    }
}
