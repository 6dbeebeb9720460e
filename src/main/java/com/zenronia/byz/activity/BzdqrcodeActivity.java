/*
 * Shows a fixed QR-code image from the app's drawables under a title bar with the title set in
 * code. The back button finishes the activity.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 其他服务-邦诊断：显示邦诊断二维码
 */
public class BzdqrcodeActivity extends Activity implements View.OnClickListener {

	public ImageButton mBackImageButton;
	public TextView mTitleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bzd_qrcode);
		// The status bar is styled before initview looks up and fills the views.
		UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	private void initview() {
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mBackImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageView qrcode = (ImageView) findViewById(R.id.img_qrcode);
		mTitleTextView.setText("邦诊断");
		qrcode.setImageResource(R.drawable.bangzhenduan);
		mBackImageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only ib_back has this activity as its click listener, so other ids fall through.
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}
}
