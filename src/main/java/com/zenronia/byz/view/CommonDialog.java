/*
 * Shows a list dialog built from the produce_operate_dialog layout. The constructor fills in the
 * title, attaches the caller's adapter and makes the confirm text dismiss the dialog. showDialog
 * then centers the window at 70% of the screen width and 60% of its height, makes it cancelable by
 * back or an outside tap, and shows it.
 */
package com.zenronia.byz.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;

/**
 * 通用列表对话框：shows the given adapter's rows under a title; 确定 closes it.
 */
public class CommonDialog extends Dialog {
	private Context mContext;

	public CommonDialog(Context context, int theme, ListAdapter adapter, String titleText) {
		super(context, theme);
		mContext = context;
		setContentView(R.layout.produce_operate_dialog);
		TextView title = (TextView) findViewById(R.id.title);
		TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		ListView listView = (ListView) findViewById(R.id.listview);
		title.setText(titleText);
		listView.setAdapter(adapter);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@SuppressLint("InlinedApi")
	public void showDialog() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		// On a 1080x1920 screen this gives a window 756 wide by 1152 tall.
		lp.height = (int) (dm.heightPixels * 0.6);
		lp.width = (int) (dm.widthPixels * 0.7);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		dialogWindow.setAttributes(lp);
		this.show();
	}
}
