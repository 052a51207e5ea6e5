/*
 * Supplies the list that PullToRefreshBase wraps, built from the layout's attributes, and answers
 * isReadyForPull so a pull may only begin while the list shows its top.
 */
package com.jalrivex.merchant.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView, which takes the layout's list attributes.
 */
public class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The layout's id stays on this view only.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public ListView getRefreshableView() {
        return (ListView) super.getRefreshableView();
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        // An empty list counts as at the top. Otherwise row 0 must be visible and its top must sit
        // at or below the top padding, so a partly scrolled first row still blocks the pull.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
