package com.jalrivex.merchant.widget;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler {
    final FDCustomWheelView view;

    WheelHandler(FDCustomWheelView wheelView) {
        super();
        view = wheelView;
    }

    /**
     * Each message applies the scroller's movement since the last one, then reposts the same what
     * until finished. Afterwards what 0 calls finishScrolling and any other value calls
     * stopScrolling.
     */
    public void handleMessage(Message message) {
        view.scroller.computeScrollOffset();
        int i = view.scroller.getCurrY();
        int j = view.lastScrollOffset - i;
        view.lastScrollOffset = i;
        if (j != 0) {
            view.doScroll(j);
        }
        if (Math.abs(i - view.scroller.getFinalY()) < 1) {
            i = view.scroller.getFinalY();
            view.scroller.forceFinished(true);
        }
        if (!view.scroller.isFinished()) {
            view.handler.sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            view.finishScrolling();
        } else {
            view.stopScrolling();
        }
    }


}
