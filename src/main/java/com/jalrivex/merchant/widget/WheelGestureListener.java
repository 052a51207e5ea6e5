/*
 * Turns touch gestures into movement of FDCustomWheelView. A down during scrolling halts the
 * scroller and cancels pending messages. A drag moves the wheel directly through doScroll. A fling
 * starts the scroller and posts scrollMessage, so the wheel's handler steps the animation from
 * there.
 */
package com.jalrivex.merchant.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FDCustomWheelView  view;
    WheelGestureListener(FDCustomWheelView wheelView) {
        super();
        this.view = wheelView;
    }

    public boolean onDown(MotionEvent e) {
        if (view.scrolling) {
            view.scroller.forceFinished(true);
            view.cancelMessages();
            return true;
        } else {
            return false;
        }
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The wheel's absolute pixel position is the start of the fling and of the handler's
        // deltas, e.g. item 3 at height 40 with offset 10 gives 130.
        view.lastScrollOffset = view.currentItem * view.getItemHeight() + view.scrollOffset;
        int maxY;
        int minY;
        if (view.cyclic) {
            maxY = Integer.MAX_VALUE;
        } else {
            maxY = view.adapter.getItemsCount() * view.getItemHeight();
        }
        minY = 0;
        if (view.cyclic) {
            minY = -maxY;
        }
        // Velocity is negated and halved after the int cast, e.g. velocityY = -1001 gives 500. Cyclic
        // wheels fling between ±Integer.MAX_VALUE.
        view.scroller.fling(0, view.lastScrollOffset, 0, (int) (-velocityY) / 2, 0, 0, minY, maxY);
        view.setNextMessage(view.scrollMessage);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.startScrolling();
        // distanceY is the previous position minus the current one, so negating it passes the
        // finger's own movement.
        view.doScroll((int) (-distanceY));
        return true;
    }
}
