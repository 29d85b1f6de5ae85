package com.tornetor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn rotated by -90 degrees so that progress runs from bottom to top; width and height
 * are swapped in measure and size callbacks to match.
 */
public class lstVerticalSeekBar extends SeekBar {

	public int width;
	public int oldWidth;
	public int height;
	public int oldHeight;

	public SeekBar.OnSeekBarChangeListener progressListener;

	public lstVerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void onDraw(Canvas c) {

		// draw rotated so the bar runs bottom to top
		c.rotate(-90);
		// After the -90 degree rotation the content lies above the origin, so shifting by the view
		// height brings it back into the visible area.
		c.translate(-getHeight(), 0);

		super.onDraw(c);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are passed swapped so the inner bar is measured lying on its side; the
		// result is swapped back below.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The extra 30 pixels widen the view beyond the rotated bar's measured height.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth() + 30);
	}

	@Override
	public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The parent gets the swapped size so its horizontal layout matches the rotated drawing;
		// the fields keep the real, unswapped values.
		super.onSizeChanged(h, w, oldh, oldw);
		this.width = w;
		this.height = h;
		this.oldWidth = oldw;
		this.oldHeight = oldh;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			setSelected(true);
			setPressed(true);

			if (progressListener != null) {
				progressListener.onStartTrackingTouch(this);
			}
			break;

		case MotionEvent.ACTION_MOVE:

			// Touch Y is flipped so the top edge gives max and the bottom gives 0; e.g. max 100,
			// height 200, y 50 gives 100 - 25 = 75. A touch above or below the view can give a
			// value outside 0..max, which setProgress clamps and reports to the listener.
			int p = getMax() - (int) (getMax() * event.getY() / getHeight());
			setProgress(p);
			// Re-sends the current size so the parent recomputes the thumb position for the new
			// progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			
			break;

		case MotionEvent.ACTION_UP:
			setSelected(false);
			setPressed(false);
			if (progressListener != null) {
				progressListener.onStopTrackingTouch(this);
			}

		}
		return true;
	}

	@Override
	public synchronized void setProgress(int progress) {
		// Negative values are clamped to 0 here and values past max by the bar; the listener below
		// receives the clamped value.
		if (progress >= 0) {
			super.setProgress(progress);
		} else {
			super.setProgress(0);
		}
		
		// Replays the stored size so the thumb is repositioned in the rotated layout.
		onSizeChanged(width, height, oldWidth, oldHeight);
		try {
			if (progressListener != null) {
				progressListener.onProgressChanged(this, getProgress(), true);
			}
		} catch (NullPointerException exception) {
		}
		invalidate();
	}

}
