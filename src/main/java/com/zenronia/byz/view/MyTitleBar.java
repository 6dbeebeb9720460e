/*
 * Lays out a horizontal bar with a logo image, a title that takes all spare width, and a
 * right-hand container. The logo stays hidden until setLogo gives it an image. Tapping the logo
 * finishes the hosting activity when the context is one.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：logo (the back button) on the left, the title, and a right area for extra views.
 */
public class MyTitleBar extends LinearLayout {

	private ImageView logoView;
	private TextView titleTextView;
	private LinearLayout rightLayout;

	public MyTitleBar(Context context) {
		this(context, null);
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		logoView = new ImageView(context);
		logoView.setVisibility(View.GONE);
		// 点击logo返回
		logoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the context is not an Activity, the tap does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		titleTextView = new TextView(context);
		titleTextView.setTextSize(18);
		rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(HORIZONTAL);
		addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Zero width with weight 1 gives the title all the space the logo and the right area
		// leave, so the title gravity from setTitleBarGravity has room to act.
		addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLogo(int resId) {
		logoView.setImageResource(resId);
		logoView.setVisibility(View.VISIBLE);
	}

	public void setTitleBarBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setTitleText(String text) {
		titleTextView.setText(text);
	}

	/**
	 * @param titleGravity  gravity of the title text inside its area
	 * @param layoutGravity gravity of the title bar's content
	 */
	public void setTitleBarGravity(int titleGravity, int layoutGravity) {
		titleTextView.setGravity(titleGravity);
		// CENTER_VERTICAL is always OR-ed in, so a horizontal-only gravity such as LEFT still
		// keeps the children vertically centered.
		setGravity(layoutGravity | Gravity.CENTER_VERTICAL);
	}

	/** 清空标题栏右侧的视图 */
	public void clearRightView() {
		rightLayout.removeAllViews();
	}
}
