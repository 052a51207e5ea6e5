/*
 * Vertical layout with a text header above a refreshable view that the subclass creates; the
 * header's height is what the user sees of it. A downward drag is intercepted once it passes the
 * touch slop while isReadyForPull holds, and from then on the header grows by half the drag.
 * Releasing past headerHeight enters refreshing through setRefreshing, which the fragments also
 * call directly. The refreshing flag, read by all the touch methods, blocks a second refresh until
 * onRefreshComplete clears it and collapses the header.
 */
package com.jalrivex.merchant.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above a refreshable view. Pulling down from the top further than the header's height,
 * or calling setRefreshing(), enters refreshing and calls the listener; onRefreshComplete() ends
 * it.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    private final TextView headerView;
    /**
     * Both the header height while refreshing and the pull threshold: 60 dp, e.g. 180 px at
     * density 3.0.
     */
    private final int headerHeight;
    private final int touchSlop;
    private final View refreshableView;

    private OnRefreshListener onRefreshListener;
    /**
     * Default true: touches still reach the list during a refresh unless a caller turns this off.
     */
    private boolean scrollingWhileRefreshingEnabled = true;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        // Height 0 keeps the header hidden until a drag or a refresh gives it height.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the refreshable view fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its top, so that a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public View getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * When false, the refreshable view gets no touches while a refresh runs.
     */
    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    /**
     * Shows the header as refreshing and calls the listener, unless a refresh is already running.
     */
    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        setHeaderHeight(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            // Returning true takes the gesture away from the list during a refresh when scrolling
            // is disabled.
            return !scrollingWhileRefreshingEnabled;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (event.getY() - downY > touchSlop && isReadyForPull()) {
                pulling = true;
            }
            break;
        }
        // Once pulling is true, the rest of this gesture goes to onTouchEvent instead of the list.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollingWhileRefreshingEnabled;
        }
        // The header follows half the drag distance.
        int distance = (int) (event.getY() - downY) / 2;
        // distance uses downY from the intercepted ACTION_DOWN; e.g. a 400 px drag gives 200,
        // which exceeds a 180 px headerHeight, so releasing starts a refresh.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            // The gesture is claimed only when the list shows its top.
            return isReadyForPull();
        case MotionEvent.ACTION_MOVE:
            setHeaderHeight(Math.max(distance, 0));
            headerView.setText(distance > headerHeight ? "松开刷新" : "下拉刷新");
            return true;
        case MotionEvent.ACTION_UP:
            pulling = false;
            if (distance > headerHeight) {
                setRefreshing();
            } else {
                // A short pull just collapses the header, without calling the listener.
                setHeaderHeight(0);
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            setHeaderHeight(0);
            return true;
        }
        return false;
    }
}
