/*
 * Provides one shared loading dialog that plays the frame animation from R.drawable.myloading
 * inside the progressbar_item layout. getInstanse builds it lazily into static fields and returns
 * that same object afterwards, so callers show and dismiss a single instance.
 */
package com.zenronia.byz.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenronia.byz.R;

public class MyDialog extends Dialog {
	private Context context = null;
	private static MyDialog dialog;
	private ImageView ivProgress;
	private static ImageView animationIV;
	private static AnimationDrawable animationDrawable;
	
	
	
	/**
	 * The dialog is built once, with the application context of the first context passed in; later contexts are ignored. The
	 * loading animation starts only at that first build.
	 */
	public static MyDialog getInstanse(Context context) {
		if (dialog == null) {
			context = context.getApplicationContext();
			View  view = LayoutInflater.from(context).inflate(R.layout.progressbar_item,null,false);
			animationIV = (ImageView) view.findViewById(R.id.myloading_image_id);
			animationIV.setImageResource(R.drawable.myloading);
			animationDrawable = (AnimationDrawable) animationIV.getDrawable();
			animationDrawable.start();
			dialog = new MyDialog(context, R.style.MyDialog);
			// A dialog built on the application context has no activity window token, so it gets a
			// system alert window type, which needs the overlay permission to be shown.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.setContentView(view);
			// Touches outside do not dismiss it, but the back key still can, since cancelable
			// keeps its default.
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

}
