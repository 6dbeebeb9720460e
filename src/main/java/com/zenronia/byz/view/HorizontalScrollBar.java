/*
 * Detects the end of a scroll by polling. startScrollerTask records scrollX and checks again 100
 * ms later, repeating while the position keeps changing. Once two checks match, it reports a stop
 * and then exactly one of left edge, right edge or middle.
 */
package com.zenronia.byz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动条：after startScrollerTask (called on finger lift) it waits until the scrolling has
 * stopped, then tells the listener whether it stopped at the left edge, the right edge or between.
 */
public class HorizontalScrollBar extends HorizontalScrollView {

	public interface OnScrollStopListner {
		void onScrollStoped();

		void onScrollToLeftEdge();

		void onScrollToRightEdge();

		void onScrollToMiddle();
	}

	private static final int CHECK_DELAY = 100;

	private OnScrollStopListner onScrollStopListner;
	private int initialPosition;
	private Runnable scrollerTask;

	public HorizontalScrollBar(Context context) {
		super(context);
		init();
	}

	public HorizontalScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scrollerTask = new Runnable() {
			@Override
			public void run() {
				int newPosition = getScrollX();
				if (initialPosition - newPosition == 0) {
					if (onScrollStopListner == null) {
						return;
					}
					onScrollStopListner.onScrollStoped();
					// maxScroll is the child's width minus the view's. A 1500 px child in a 500 px
					// view reaches the right edge at scrollX 1000; with no child, maxScroll is 0.
					int maxScroll = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0;
					if (newPosition <= 0) {
						onScrollStopListner.onScrollToLeftEdge();
					} else if (newPosition >= maxScroll) {
						onScrollStopListner.onScrollToRightEdge();
					} else {
						onScrollStopListner.onScrollToMiddle();
					}
				} else {
					// Storing the new position makes the next check compare against where the
					// scroll was 100 ms earlier.
					initialPosition = getScrollX();
					postDelayed(scrollerTask, CHECK_DELAY);
				}
			}
		};
	}

	public void setOnScrollStopListner(OnScrollStopListner listner) {
		onScrollStopListner = listner;
	}

	public void startScrollerTask() {
		initialPosition = getScrollX();
		postDelayed(scrollerTask, CHECK_DELAY);
	}
}
