/*
 * Turns the right compound drawable from the layout into a clear button. It is shown only while
 * the field has focus and text. Text changes and focus changes both recompute its visibility.
 */
package com.zenronia.byz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：the right drawable set in the layout shows while the field has focus and
 * text; a tap on it empties the field.
 */
public class ClearWriteEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearWriteEditText(Context context) {
		super(context);
		init();
	}

	public ClearWriteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Index 2 is the right drawable. It must be captured before the first hide, because hiding
		// removes it from the compound drawables.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable != null) {
			// Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
			// draws with whatever bounds the drawable already has.
			mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		}
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon's hit area is the strip between the total right padding, which includes the
		// drawable, and the plain right padding. While the icon is hidden, index 2 is null and
		// taps pass through.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		if (mClearDrawable == null) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}
}
