/*
 * Shows a grid of image folders through FolderAdapter and adds itself to PublicWay.activityList.
 * It keeps the title, content and doctorId extras it was launched with. Both the cancel button and
 * the back key pass these extras back by starting Hezuo_ZaiyangAddActivity and finishing this
 * screen.
 */
package com.zenronia.byz.takepic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zenronia.byz.activity.Hezuo_ZaiyangAddActivity;

/**
 * 显示图片文件夹列表
 */
public class ImageFile extends Activity {

	private Context mContext;
	private Button bt_cancel;

	private FolderAdapter folderAdapter;
	String title;
	String content;
	int doctorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout, view ids and strings are looked up by name through Res rather than through
		// generated R constants.
		setContentView(Res.getLayoutID("plugin_camera_image_file"));


		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		// The field itself is passed as the default, so the result is 0 when the extra is absent,
		// because doctorId is still unassigned at this point.
		doctorId = getIntent().getIntExtra("doctorId", doctorId);

		// Registers this activity in the static PublicWay list, which keeps a reference to it.
		PublicWay.activityList.add(this);
		mContext = this;
		bt_cancel = (Button) findViewById(Res.getWidgetID("cancel"));
		bt_cancel.setOnClickListener(new CancelListener());
		GridView gridView = (GridView) findViewById(Res.getWidgetID("fileGridView"));
		TextView textView = (TextView) findViewById(Res
				.getWidgetID("headerTitle"));
		textView.setText(Res.getString("photo"));
		
		folderAdapter = new FolderAdapter(this);
		gridView.setAdapter(folderAdapter);
	}

	
	
	 /**
	  * Back relaunches Hezuo_ZaiyangAddActivity with the saved extras instead of popping the
	  * stack; other keys are passed on to the default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Intent intent = new Intent();
			if (title != null) {
				intent.putExtra("title", title);
			}

			if (content != null) {
				intent.putExtra("content", content);
			}

			intent.putExtra("doctorId", doctorId);

			intent.setClass(mContext, Hezuo_ZaiyangAddActivity.class);
			startActivity(intent);
			finish();
			return true;
	 }
	 return super.onKeyDown(keyCode, event);
	 }

	

	private class CancelListener implements View.OnClickListener {// 取消按钮的监听

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();

			if (title != null) {
				intent.putExtra("title", title);
			}

			if (content != null) {
				intent.putExtra("content", content);
			}

			// This builds the same intent as the back key path: title and content are added only
			// when non-null, and doctorId is always added.
			intent.putExtra("doctorId", doctorId);

			intent.setClass(mContext, Hezuo_ZaiyangAddActivity.class);
			startActivity(intent);
			finish();
		}

	}

}
