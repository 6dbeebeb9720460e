/*
 * Shows a progress dialog or a message dialog with up to three buttons. Each button is wired to a
 * ClickListener that forwards the click to one DialogOnClickListener, together with a fixed source
 * code. The caller can then tell buttons apart by that code instead of by DialogInterface's own
 * button values.
 */
package com.zenronia.byz.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 对话框工具
 */
public class DialogUtil {

	/**
	 * dialogMessage各按钮回调给listener的source值: 确定(第一个按钮)为-5
	 */
	private static final int SOURCE_POSITIVE = -5;
	private static final int SOURCE_NEUTRAL = -6;
	private static final int SOURCE_NEGATIVE = -7;

	public interface DialogOnClickListener {
		/**
		 * @param whichButton DialogInterface的按钮值
		 * @param source 确定为-5, 中间按钮为-6, 取消为-7
		 */
		void onDialogClick(DialogInterface dialog, int whichButton, int source);
	}

	/**
	 * 显示等待框
	 */
	public static ProgressDialog dialogProgress(Context ctx, String message) {
		ProgressDialog progressDialog = new ProgressDialog(ctx);
		progressDialog.setMessage(message);
		// Only taps outside are blocked; the back key still follows the dialog's default cancel
		// setting.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * 提示对话框. 按钮文字为null或空时不显示该按钮
	 */
	public static AlertDialog dialogMessage(Context ctx, String title, String message, String positiveText,
			String neutralText, String negativeText, final DialogOnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setMessage(message);
		// A button is added only when its text is non-empty, so passing three empty texts gives a
		// dialog with no buttons.
		if (!TextUtils.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, new ClickListener(listener, SOURCE_POSITIVE));
		}
		if (!TextUtils.isEmpty(neutralText)) {
			builder.setNeutralButton(neutralText, new ClickListener(listener, SOURCE_NEUTRAL));
		}
		if (!TextUtils.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, new ClickListener(listener, SOURCE_NEGATIVE));
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * One instance per button binds that button's source code, so a single listener can handle all
	 * three buttons.
	 */
	private static class ClickListener implements DialogInterface.OnClickListener {
		private final DialogOnClickListener listener;
		private final int source;

		ClickListener(DialogOnClickListener listener, int source) {
			this.listener = listener;
			this.source = source;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				// whichButton is DialogInterface's own value, such as BUTTON_POSITIVE, while
				// source is this class's -5/-6/-7 code. With no listener the click only closes the
				// dialog.
				listener.onDialogClick(dialog, which, source);
			}
		}
	}

}
