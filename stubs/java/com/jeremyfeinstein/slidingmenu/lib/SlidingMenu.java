package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding side-menu library's menu view, which no registry serves: a FrameLayout
 * holding the menu ("behind") view and the content ("above") view. showMenu moves the content to
 * the right, leaving the behind offset of it in view, and shows the menu on the left; showContent
 * moves it back; a touch on the content while the menu shows closes the menu. Only LEFT mode is
 * used, so setMode, and the setters that only tune looks or dragging (shadow, fade, scroll scale,
 * touch mode), do nothing. Only the members the app and SlidingFragmentActivity call.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;

	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean menuShowing;
	private boolean closing;

	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		behind.setVisibility(View.GONE);
	}

	/**
	 * The content view (what setContentView gives).
	 */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The menu view (what setBehindContentView gives).
	 */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	/**
	 * How much of the content stays in view while the menu shows; the menu is the rest of the
	 * width.
	 */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.rightMargin = behindOffset;
		behind.setLayoutParams(params);
		requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public void setBehindScrollScale(float behindScrollScale) {
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		above.setTranslationX(getWidth() - behindOffset);
	}

	public void showContent() {
		menuShowing = false;
		above.setTranslationX(0);
		behind.setVisibility(View.GONE);
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The width is known only now when showMenu came before the first layout.
		if (menuShowing) {
			above.setTranslationX(getWidth() - behindOffset);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= above.getTranslationX()) {
			closing = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (closing) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_UP) {
				closing = false;
				showContent();
			} else if (action == MotionEvent.ACTION_CANCEL) {
				closing = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
