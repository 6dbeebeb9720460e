/*
 * Hosts the health-care record search fragment under a title bar whose only visible control is
 * back. BJBoarShowActivity starts it with request code 2 and reads the chosen record from the
 * result's "bean" extra.
 */
package com.zenronia.byz.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity_fragment.BJBoarBatchSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * Function :保健管理-保健记录-查询
 */
public class BJBoarSearchActivity extends ActionBarActivity {

	// 内容fragment
	public BJBoarBatchSearchFragment fragment = null;
	public static BJBoarSearchActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);

		// 初始化标题和左右两个按钮
		initTitleBar("保健记录-查询");
		instance = this;

		// The fragment is created only on first launch; after recreation the fragment manager
		// restores it itself, so adding it here again would put a second copy in the container.
		if (savedInstanceState == null) {
			fragment = new BJBoarBatchSearchFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		rightImageButton.setVisibility(View.GONE);
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 返回首页
				Intent intent = new Intent(BJBoarSearchActivity.this, MainActivity.class);
				// CLEAR_TOP removes every activity above an existing MainActivity in the task, and
				// SINGLE_TOP lets that instance receive the intent through onNewIntent instead of
				// being recreated.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    
	            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
				startActivity(intent);
				finish();
			}
		});
	}
}
