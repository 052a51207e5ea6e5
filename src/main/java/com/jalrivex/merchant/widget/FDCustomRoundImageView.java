/*
 * An ImageView whose drawing is clipped to a rounded rectangle. onLayout records the view's size
 * in bounds, and draw paints a white rounded rectangle into an offscreen layer. It then draws the
 * image into a second layer that is composited onto the first with SRC_IN, so only pixels inside
 * the rounded shape remain.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FDCustomRoundImageView extends ImageView {
    private final RectF bounds = new RectF();
    private float cornerRadius = 20;
    private final Paint maskPaint;
    private final Paint backgroundPaint;

    public FDCustomRoundImageView(Context context) {
        super(context);
        maskPaint = new Paint();
        backgroundPaint = new Paint();
        initPaints();
    }

    public FDCustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint();
        backgroundPaint = new Paint();
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
        final float scale = getResources().getDisplayMetrics().density;
        // The default radius is in dp: 20 on a density 2.0 screen becomes 40 px. setCornerRadius
        // takes pixels and is not scaled.
        cornerRadius *= scale;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The inner restore merges the image layer onto the white shape through maskPaint's
        // SRC_IN, and the outer restore puts the result on the screen canvas. The two saves must
        // be matched in this order.
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // Until the first layout, bounds stays empty, so the layers cover no area and nothing is
        // drawn.
        bounds.set(0, 0, w, h);
    }
    
    public void setCornerRadius(float radius) {
    	this.cornerRadius = radius;
    	this.invalidate();
    }
}
