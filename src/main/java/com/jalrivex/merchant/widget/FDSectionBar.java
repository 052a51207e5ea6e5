/*
 * A vertical A to Z plus '#' index bar drawn centered in the view. Touching or dragging over a
 * letter asks the attached list's adapter, which must implement ItemIndexer, for that letter's
 * position and jumps the ListView there. setListView must be called after the adapter is set.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalrivex.merchant.R;

public class FDSectionBar extends View {

    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            '#'
    };

    private Paint paint;
    private int offsetY;
    private ListView listView;
    private ItemIndexer indexer;
    private int textSize = 12;
    /**
     * Both sizes start in dp, giving 14 dp rows, and initPaints turns them into pixels once.
     */
    private int itemHeight = textSize + 2;

    public FDSectionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FDSectionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * For example, 14 dp at 320 dpi gives 14 × 2 + 0.5 = 28.5, truncated to 28 px.
     */
    public static int dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int)(dp * (density / DisplayMetrics.DENSITY_DEFAULT) + 0.5); 
    }

    private void initPaints() {
        textSize = dpToPx(textSize, getContext());
        itemHeight = dpToPx(itemHeight, getContext());
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.DarkGray));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            // Each letter's baseline sits one row below the top of its slot, plus 5 px.
            canvas.drawText(String.valueOf(LETTERS[i]), getMeasuredWidth() / 2, itemHeight + itemHeight * i + offsetY + 5, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centers the column. A height of 800 with 28 px rows and 27 letters gives 400 − 378 = 22.
        offsetY = getMeasuredHeight() / 2 - itemHeight * LETTERS.length / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // Touch y maps to a slot: y 100 gives (100 − 22) / 28 = 2, which is 'C'. Points past
            // either end clamp to the first or last letter. Because division truncates toward
            // zero, a point slightly above the column also maps to 'A'.
            int index = ((int)event.getY() - offsetY) / itemHeight;
            if (index >= LETTERS.length) {
                index = LETTERS.length - 1;
            } else if (index < 0) {
                index = 0;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (indexer != null) {
                    int position = indexer.indexOf(String.valueOf(LETTERS[index]));
                    // A result of -1 means the letter has no position, and the list stays where it
                    // is.
                    if (position != -1) {
                        if (listView != null) {
                            listView.setSelection(position);
                        }
                    }
                }
            }
        }
        return true;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter != null && adapter instanceof ItemIndexer) {
            indexer = (ItemIndexer) adapter;
        } else {
            throw new RuntimeException("ListView must set Adapter or Adapter must implements Indexer interface");
        }
    }
}
