/*
 * A vertical picker that draws adapter strings as stacked text lines around a current item, with a
 * highlight drawable over the middle row and an optional label to the right. Measuring finds the
 * widest text and builds StaticLayouts for the neighbouring items, the selected item and the
 * label, which onDraw shifts by scrollOffset. Touches feed a GestureDetector, and animation runs
 * on a Scroller and handler messages. doScroll turns pixel offsets into item steps, and
 * finishScrolling snaps to a row before stopScrolling. Changing the item, adapter, label or cyclic
 * flag drops the layouts so the next draw rebuilds them.
 */
package com.jalrivex.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.wheel.OnWheelChangedListener;
import com.jalrivex.merchant.wheel.OnWheelScrollListener;
import com.jalrivex.merchant.wheel.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

public class FDCustomWheelView extends View {

	/**
	 * setNextMessage cancels both codes before posting one, so a new message replaces a pending
	 * one.
	 */
	final int scrollMessage = 0x0;
	final int justifyMessage = 0x1;

	/**
	 * Read only when initResources first creates the paints, so it must be set before the first
	 * measure or draw to affect them.
	 */
	public int textSize;
	private final int itemPadding = textSize / 5;
	Scroller scroller;

	private TextPaint itemPaint;
	private TextPaint labelPaint;

	private Drawable centerDrawable;

	WheelAdapter adapter = null;

	int lastScrollOffset;
	int scrollOffset;

	int currentItem = 0;
	private int itemsWidth = 0;
	private int labelWidth = 0;
	
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedItemLayout;
	
	private int visibleItems = 5;
	private int cachedItemHeight = 0;
	private String label;
	
	boolean cyclic = false;
	
	boolean scrolling;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

	public FDCustomWheelView(Context context) {
		super(context);
		initData(context);
	}

	public FDCustomWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public FDCustomWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}
	
	/**
	 * For example, 40 px rows and 5 visible items give 200 minus twice the padding minus 15. With
	 * no layout the wheel asks for no height.
	 */
	private int getDesiredHeight(Layout layout) {
		if (layout == null) {
			return 0;
		}
		int desired = getItemHeight() * visibleItems - itemPadding * 2 - 15;
		return Math.max(desired, getSuggestedMinimumHeight());
	}

	/**
	 * Out-of-range indexes give null, which is a blank line, unless the wheel is cyclic. Then,
	 * with 10 items, -3 maps to 7 and 12 maps to 2.
	 */
	private String getItemText(int index) {
		if ((adapter == null) || (adapter.getItemsCount() == 0)) {
			return null;
		}
		int count = adapter.getItemsCount();
		if (((index < 0) || (index >= count)) && (!cyclic)) {
			return null;
		}
		while (index < 0) {
			index += count;
		}
		return this.adapter.getItem(index % count);
	}

	/**
	 * Builds visibleItems/2+1 lines on each side of the current item, joined by newlines with none
	 * at the end. With 5 visible and current item 7, that is items 4 to 10. When not scrolling,
	 * the current line is left empty because selectedItemLayout draws it.
	 */
	private String buildItemsText(boolean scrolling) {
		StringBuilder builder = new StringBuilder();
		int addItems = visibleItems / 2 + 1;
		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if ((scrolling) || (i != currentItem)) {
				String text = getItemText(i);
				if (text != null) {
					builder.append(text);
				}
			}
			if (i < currentItem + addItems) {
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	private void initData(Context context) {
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
	}

	private void drawLabels(Canvas canvas) {
		labelPaint.setColor(-0x10000000);
		labelPaint.drawableState = getDrawableState();
		
		Rect bounds = new Rect();
		itemsLayout.getLineBounds(visibleItems / 2, bounds);
		if (labelLayout != null) {
			canvas.save();
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}
		
		if (selectedItemLayout != null) {
			canvas.save();
			canvas.translate(0, bounds.top + scrollOffset);
			selectedItemLayout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Moves the current item by whole rows. With 40 px rows, an offset of 95 gives count 2, so the
	 * item two above becomes current and 15 px remain. Cyclic wheels wrap the position; others
	 * clamp it, and while scrolling they also cut count to the steps available so the extra offset
	 * stays. Expects an adapter.
	 */
	void doScroll(int delta) {
		scrollOffset += delta;
		
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;
		
		if (cyclic && (adapter.getItemsCount() > 0)) {
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (scrolling) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				count = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
		}
		
		// setCurrentItem clears the layouts and resets scrollOffset to 0, so the offset is saved
		// first and the remainder is restored below.
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		
		scrollOffset = offset - count * getItemHeight();
		if (scrollOffset > getHeight()) {
			// With a height of 200, an offset of 450 folds back to 250.
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	private void drawItems(Canvas canvas) {
		canvas.save();
		
		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);
		
		itemPaint.setColor(Color.BLACK);
		itemPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	/**
	 * Items get the width of "0" times the longest text length, plus 10. Length 6 with a 12 px
	 * digit gives 82, and a 30 px label makes the free width 82+30+28 = 140. An AT_MOST limit of
	 * 100 forces the width: the remaining 72 px are split by ratio, 52 to the items and 20 to the
	 * label.
	 */
	private int measureWidth(int specSize, int specMode) {
		int maxLength;

		initResources();
		
		if ((maxLength = getMaxTextLength()) > 0) {
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0",itemPaint));
			this.itemsWidth = ((int) (maxLength * textWidth));
		} else {
			this.itemsWidth = 0;
		}
		this.itemsWidth += 10;

		this.labelWidth = 0;
		if ((this.label != null) && (this.label.length() > 0)) {
			this.labelWidth = ((int) FloatMath.ceil(Layout.getDesiredWidth(this.label, this.labelPaint)));
		}

		boolean widthForced = false;
		int width = 0;
		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;
			widthForced = true;
		} else {
			width = this.itemsWidth + this.labelWidth + 8 * 2 + 4;
			if (this.labelWidth > 0) {
				width += 8;
			}

			width = Math.max(width, getSuggestedMinimumWidth());

			if ((specMode == MeasureSpec.AT_MOST) && (specSize < width)) {
				width = specSize;
				widthForced = true;
			}
		}
		if (widthForced) {
			int avaWidth = width - 8 - 4 - 8 * 2;
			if (avaWidth <= 0) {
				this.labelWidth = (this.itemsWidth = 0);
			}
			if (this.labelWidth > 0) {
				this.itemsWidth = ((int) ((double) this.itemsWidth * avaWidth
						/ (this.itemsWidth + this.labelWidth)));
				this.labelWidth = (avaWidth - this.itemsWidth);
			} else {
				this.itemsWidth = (avaWidth + 8);
			}
		}

		if (this.itemsWidth > 0) {
			this.createLayouts(this.itemsWidth, this.labelWidth);
		}

		return width;
	}

	/**
	 * One row high and vertically centered; onDraw draws it last, so it lies over the text.
	 */
	private void drawCenterDrawable(Canvas canvas) {
		int left = 0;
		int right = getWidth();
		int center = getHeight() / 2;
		int prefer = getItemHeight() / 2;
		centerDrawable.setBounds(left, center - prefer, right,
				center + prefer);
		centerDrawable.draw(canvas);
	}

	private void clearLayouts() {
		this.itemsLayout = null;
		this.selectedItemLayout = null;
		this.scrollOffset = 0;
	}

	/**
	 * A layout that is not wider than requested is widened in place; otherwise it is rebuilt.
	 * Lines get 15 px of extra spacing. Text is right-aligned toward the label when the label has
	 * width, and centered otherwise.
	 */
	private void createLayouts(int widthItems, int widthLabel) {
		if ((this.itemsLayout != null) && (this.itemsLayout.getWidth() <= widthItems)) {
			this.itemsLayout.increaseWidthTo(widthItems);
		} else {
			this.itemsLayout = new StaticLayout(buildItemsText(this.scrolling),
					this.itemPaint, widthItems, widthLabel > 0 ? Alignment.ALIGN_OPPOSITE : Alignment.ALIGN_CENTER, 1, 15, false);
		}
		
		// While scrolling, the selected layout is dropped, since itemsLayout then holds the
		// current item. Otherwise it is built from that item, using an empty string if the adapter
		// gives null.
		if ((!this.scrolling) && ((this.selectedItemLayout == null) || (this.selectedItemLayout.getWidth() > widthItems))) {
			String text;
			if (getAdapter() != null) {
				text = getAdapter().getItem(this.currentItem);
			} else {
				text = null;
			}
			if (text == null) {
				text = "";
			}
			this.selectedItemLayout = new StaticLayout(text, this.labelPaint,
					widthItems, widthLabel > 0 ? Alignment.ALIGN_OPPOSITE : Alignment.ALIGN_CENTER,
							1, 15, false);
		} else if (this.scrolling) {
			this.selectedItemLayout = null;
		} else {
			this.selectedItemLayout.increaseWidthTo(widthItems);
		}

		if (widthLabel > 0) {
			if ((this.labelLayout != null) && (this.labelLayout.getWidth() <= widthLabel)) {
				this.labelLayout.increaseWidthTo(widthLabel);
			} else {
				this.labelLayout = new StaticLayout(this.label, this.labelPaint, widthLabel, Alignment.ALIGN_NORMAL, 1, 15, false);
			}
		}
	}

	private void initResources() {
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.setTextSize(textSize);
		}

		if (this.labelPaint == null) {
			this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(textSize);
			labelPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
		}

		if (this.centerDrawable == null) {
			this.centerDrawable = getContext().getResources().getDrawable(R.drawable.fd_wheel_val);
		}
		
		setBackgroundColor(Color.WHITE);
	}

	final void cancelMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(justifyMessage);
	}

	/**
	 * Snaps to a row. With 40 px rows, an offset of 25 is past half a row and becomes 25-41 = -16;
	 * the Scroller animates that distance over 400 ms, then justifyMessage is posted. An offset of
	 * 1 px or less stops scrolling at once.
	 */
	final void finishScrolling() {
		if (this.adapter != null) {
			this.lastScrollOffset = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();
			boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount()	: currentItem > 0;
			if (((cyclic) || (needToIncrease))&& (Math.abs((float) offset) > itemHeight / 2.0F)) {
				offset = offset < 0 ? (offset + itemHeight + 1) : (offset - itemHeight - 1);
			}
			if (Math.abs(offset) > 1) {
				this.scroller.startScroll(0, 0, 0, offset, 400);
				setNextMessage(justifyMessage);
			} else {
				stopScrolling();
			}
		}
	}

	final int getItemHeight() {
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		}
		if ((itemsLayout != null) && (itemsLayout.getLineCount() > 2)) {
			cachedItemHeight = (itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1));
			return cachedItemHeight;
		}
		return getHeight() / visibleItems;
	}

	/**
	 * Without a positive adapter maximum, it scans from visibleItems/2 before the current item up
	 * to visibleItems past it, clamped to the adapter. Current item 0 with 5 visible checks items
	 * 0 to 4.
	 */
	private int getMaxTextLength() {
	    WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}

		int adapterLength = adapter.getMaximumLength();
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) {
			String text = adapter.getItem(i);
			if ((text != null)
					&& ((maxText == null) || (maxText.length() < text.length()))) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	final void startScrolling() {
		if (!this.scrolling) {
			this.scrolling = true;
			notifyScrollingStarted();
		}
	}

	final void setNextMessage(int message) {
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	protected void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Out-of-range indexes are ignored on non-cyclic wheels. Cyclic wheels wrap them, so with 10
	 * items -1 becomes 9. Animated changes only hand the difference to scrollItems. Otherwise the
	 * layouts are cleared, listeners get the old and new values, and the view redraws.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if ((adapter == null) || (adapter.getItemsCount() == 0)) {
			return;
		}

		boolean condition = (index < 0) || (index >= adapter.getItemsCount());
		if ((condition) && (!cyclic))
			;
		else {
			while (index < 0) {
				index += adapter.getItemsCount();
			}
			index %= adapter.getItemsCount();
			if (index != currentItem) {
				if (animated) {
					scrollItems(index - currentItem, 400);
				} else {
					clearLayouts();

					int old = currentItem;
					currentItem = index;

					notifyChanged(old, currentItem);

					invalidate();
				}
			}
		}
	}
	
	protected void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * With 40 px rows, 2 items and an offset of 10, the Scroller starts at 10 and moves 70 px. A
	 * running scroll is cut short first.
	 */
	public void scrollItems(int addItems, int animationDuration) {
		this.scroller.forceFinished(true);
		this.lastScrollOffset = this.scrollOffset;

		int distance = addItems * getItemHeight();
		this.scroller.startScroll(0, lastScrollOffset, 0, distance - lastScrollOffset, animationDuration);
		setNextMessage(scrollMessage);

		startScrolling();
	}

	/**
	 * Finish listeners fire only if a scroll was running. The layouts are always cleared, so the
	 * next draw rebuilds them.
	 */
	void stopScrolling() {
		if (this.scrolling) {
			notifyScrollingFinished();
			this.scrolling = false;
		}
		clearLayouts();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public String getLabel() {
		return this.label;
	}

	public int getVisibleItems() {
		return this.visibleItems;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// If no width has been worked out yet, the current width is treated as exact.
		if (this.itemsLayout == null) {
			if (itemsWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			canvas.translate(10, -itemPadding);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}

		drawCenterDrawable(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Width comes first because measureWidth builds itemsLayout, which getDesiredHeight reads.
		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = getDesiredHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always consumes the touch. An UP that the detector leaves unhandled snaps to a row.
		if (getAdapter() != null) {
			if ((!gestureDetector.onTouchEvent(event))
					&& (event.getAction() == MotionEvent.ACTION_UP)) {
				finishScrolling();
			}
		}
		return true;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		clearLayouts();
		invalidate();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;

		invalidate();
		clearLayouts();
	}

	public void setInterpolator(Interpolator interpolator) {
		this.scroller.forceFinished(true);
		this.scroller = new Scroller(getContext(), interpolator);
	}

	public void setLabel(String newLabel) {
		if ((this.label == null) || (!this.label.equals(newLabel))) {
			this.label = newLabel;
			this.labelLayout = null;
			invalidate();
			clearLayouts();
		}
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		invalidate();
	}
	
	/**
	 * Target of the messages that setNextMessage posts and cancelMessages removes.
	 */
	Handler handler = new WheelHandler(this);
}
