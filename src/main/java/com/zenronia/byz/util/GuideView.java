/*
 * A full-window overlay that is built through Builder, attached to the Activity's decor view by
 * show(), and removed by hide(). Each layout pass, onLayout finds the target's centre and the
 * radius of the circle around it, and places the custom guide view just below that circle. onDraw
 * then fills the whole overlay except that circle, and every touch is consumed by the overlay. The
 * "already shown" flag is stored per target view id, so targets sharing an id share the flag.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导: 盖在页面上的半透明遮罩, 在目标控件处挖出圆形高亮, 并在其下方显示说明控件。
 * showOnce()后该目标的引导不再显示(按目标控件id记在SharedPreferences里)。
 */
public class GuideView extends FrameLayout {

	private static final String PREF_NAME = "guide_view";

	public enum Direction {
		BOTTOM
	}

	public enum MyShape {
		CIRCULAR
	}

	public interface OnClickCallback {
		void onClickedGuideView();
	}

	protected View targetView;
	protected View customGuideView;
	protected Direction direction = Direction.BOTTOM;
	protected MyShape shape = MyShape.CIRCULAR;
	protected int bgColor = 0xcc000000;
	protected OnClickCallback onClickCallback;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();
	// 目标控件在遮罩中的圆心和半径
	protected float centerX;
	protected float centerY;
	protected float radius;

	public GuideView(Context context) {
		super(context);
		// FrameLayout skips onDraw by default as a ViewGroup; this turns drawing on, so the mask
		// is painted.
		setWillNotDraw(false);
	}

	/**
	 * 显示引导(showOnce过的不再显示)
	 */
	public void show() {
		// Checking the parent stops a second show() from attaching the same view twice.
		if (hasShown() || getParent() != null) {
			return;
		}
		if (customGuideView != null) {
			// A view can have only one parent, so the guide view is detached from any earlier
			// parent before it is added here.
			if (customGuideView.getParent() instanceof ViewGroup) {
				((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
			}
			addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		// The context must be an Activity, because the cast reaches its window's decor view.
		ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
		decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 隐藏引导
	 */
	public void hide() {
		removeAllViews();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	/**
	 * 记下该引导已看过, 以后show()不再显示
	 */
	public void showOnce() {
		if (targetView != null) {
			getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
					.putBoolean(key(), true).commit();
		}
	}

	private boolean hasShown() {
		return targetView != null
				&& getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key(), false);
	}

	private String key() {
		// The key uses the target's id, so views without an id (View.NO_ID) all share one flag.
		return "show_guide_on_view_" + targetView.getId();
	}

	// 计算目标控件在遮罩中的位置
	private void locateTarget() {
		if (targetView == null) {
			return;
		}
		int[] target = new int[2];
		int[] self = new int[2];
		targetView.getLocationInWindow(target);
		getLocationInWindow(self);
		float w = targetView.getWidth();
		float h = targetView.getHeight();
		// The target's window position minus the overlay's own gives its position inside the
		// overlay.
		centerX = target[0] - self[0] + w / 2;
		centerY = target[1] - self[1] + h / 2;
		// Half the diagonal makes the circle enclose the whole rectangle; for example a 60x80
		// target gets radius 50.
		radius = (float) Math.sqrt(w * w + h * h) / 2;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// super.onLayout is not called, so the custom guide view is placed only by the code below;
		// the FrameLayout measure pass still supplies its measured size.
		locateTarget();
		if (customGuideView != null && customGuideView.getParent() == this) {
			int w = customGuideView.getMeasuredWidth();
			int h = customGuideView.getMeasuredHeight();
			int l = (int) (centerX - w / 2);
			// The left edge is kept inside the overlay; for example centerX 30 with width 200
			// gives -70, which is clamped to 0.
			l = Math.max(0, Math.min(l, right - left - w));
			int t = (int) (centerY + radius);
			customGuideView.layout(l, t, l + w, t + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// With EVEN_ODD fill, the circle inside the rectangle is left unpainted, so the target
		// shows through.
		path.setFillType(Path.FillType.EVEN_ODD);
		path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (targetView != null) {
			path.addCircle(centerX, centerY, radius, Path.Direction.CW);
		}
		paint.setColor(bgColor);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			onClicked(event.getX(), event.getY());
		}
		// Returning true consumes every touch, so the page underneath gets none while the overlay
		// is shown.
		return true;
	}

	/**
	 * 点击遮罩: 有回调时交给回调, 否则隐藏
	 */
	protected void onClicked(float x, float y) {
		if (onClickCallback != null) {
			onClickCallback.onClickedGuideView();
		} else {
			hide();
		}
	}

	/**
	 * Each setter writes straight into one GuideView, and build returns that same instance.
	 */
	public static class Builder {
		private GuideView guideView;

		private Builder(Context ctx) {
			guideView = new GuideView(ctx);
		}

		public static Builder newInstance(Context ctx) {
			return new Builder(ctx);
		}

		public Builder setTargetView(View target) {
			guideView.targetView = target;
			return this;
		}

		public Builder setCustomGuideView(View view) {
			guideView.customGuideView = view;
			return this;
		}

		public Builder setDirction(Direction dir) {
			guideView.direction = dir;
			return this;
		}

		public Builder setShape(MyShape shape) {
			guideView.shape = shape;
			return this;
		}

		public Builder setBgColor(int color) {
			guideView.bgColor = color;
			return this;
		}

		public Builder setOnclickListener(OnClickCallback callback) {
			guideView.onClickCallback = callback;
			return this;
		}

		public GuideView build() {
			return guideView;
		}
	}

}
