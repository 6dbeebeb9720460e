/*
 * Extends the guide overlay so that a tap inside the highlighted circle runs a registered
 * callback, while taps elsewhere are ignored. The nested builder creates one instance up front and
 * writes each setting straight into its inherited fields. build returns that same instance.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.view.View;

/**
 * 可点击目标的新手引导: 与GuideView相同, 点击高亮的目标区域时回调OnViewBack.onViewBack()
 */
public class GuideViewClick extends GuideView {

	public interface OnViewBack {
		void onViewBack();
	}

	private OnViewBack onViewBack;

	public GuideViewClick(Context context) {
		super(context);
	}

	public void setOnviewListener(OnViewBack onViewBack) {
		this.onViewBack = onViewBack;
	}

	/**
	 * 点在高亮圆内时回调onViewBack, 点在其他地方不处理
	 */
	@Override
	protected void onClicked(float x, float y) {
		float dx = x - centerX;
		float dy = y - centerY;
		// The check compares squared distances, so no square root is needed. With the inherited
		// center at (100,100) and radius 50, a tap at (130,140) gives 900+1600=2500, which equals
		// 2500, so the callback fires.
		if (onViewBack != null && dx * dx + dy * dy <= radius * radius) {
			onViewBack.onViewBack();
		}
	}

	public static class Builder {
		private GuideViewClick guideView;

		private Builder(Context ctx) {
			guideView = new GuideViewClick(ctx);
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

		public GuideViewClick build() {
			return guideView;
		}
	}

}
