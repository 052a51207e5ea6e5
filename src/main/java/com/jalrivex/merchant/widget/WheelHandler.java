/*
 * Steps FDCustomWheelView's scroller one message at a time and reposts the same message until the
 * scroller finishes.
 */
package com.jalrivex.merchant.widget;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler {
    final FDCustomWheelView view;

    WheelHandler(FDCustomWheelView wheelView) {
        super();
        view = wheelView;
    }

    public void handleMessage(Message message) {
        view.scroller.computeScrollOffset();
        int currY = view.scroller.getCurrY();
        // The delta is the previous offset minus the current one, e.g. going from 130 to 120 gives
        // 10 for doScroll.
        int delta = view.lastScrollOffset - currY;
        view.lastScrollOffset = currY;
        if (delta != 0) {
            view.doScroll(delta);
        }
        // Within a pixel of the final Y, the scroller is forced to finish so the repost loop ends.
        if (Math.abs(currY - view.scroller.getFinalY()) < 1) {
            currY = view.scroller.getFinalY();
            view.scroller.forceFinished(true);
        }
        if (!view.scroller.isFinished()) {
            view.handler.sendEmptyMessage(message.what);
        } else if (message.what == view.scrollMessage) {
            view.finishScrolling();
        } else {
            view.stopScrolling();
        }
    }


}
