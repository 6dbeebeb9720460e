/*
 * Fills its bounds with the given text, drawn in a translucent colour at size 40 and turned 30
 * degrees about the centre, repeated in rows 200 pixels apart with copies spaced by the text's
 * width plus 120.
 */
package com.zenronia.byz.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 水印背景：the given text (the user name) drawn faint and slanted, repeated over the whole area.
 */
public class WaterMark extends Drawable {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	public WaterMark(String text) {
		// A null text becomes empty, so measureText and drawText always get a string.
		this.text = text == null ? "" : text;
		paint.setColor(Color.parseColor("#20000000"));
		paint.setTextSize(40);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// For example, text measuring 80 wide gives a step of 200 between copies along a row.
		float textWidth = paint.measureText(text) + 120;
		canvas.save();
		canvas.rotate(-30, width / 2f, height / 2f);
		// Covers the diagonal so the rotated rows reach every corner.
		int diagonal = (int) Math.sqrt(width * width + height * height);
		for (int y = -diagonal / 2; y < height + diagonal / 2; y += 200) {
			for (float x = -diagonal / 2; x < width + diagonal / 2; x += textWidth) {
				canvas.drawText(text, bounds.left + x, bounds.top + y, paint);
			}
		}
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
