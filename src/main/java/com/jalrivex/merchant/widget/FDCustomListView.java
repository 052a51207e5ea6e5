/*
 * A ListView that lays out every row at full height rather than scrolling. It measures with a very
 * large AT_MOST height and the parent's own width spec.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FDCustomListView extends ListView {
	
	public FDCustomListView(Context context) {
        super(context);
    }
    
    public FDCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FDCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with a practically unbounded height so all items are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The shift by two fits the bound into the size bits of a MeasureSpec, whose top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
