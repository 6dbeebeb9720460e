/*
 * Displays the image_fullscreen layout; it reads no extras and sets no listeners.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;

import com.zenronia.byz.R;

public class ShowImageFullscreen extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_fullscreen);
	}
}
