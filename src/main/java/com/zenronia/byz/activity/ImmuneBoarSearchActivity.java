/*
 * Hosts an ImmuneSearchBoarFragment in R.id.container under a title bar with a back button that
 * finishes the screen. The fragment is added only when there is no saved state, and the activity
 * itself returns nothing to its caller.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ImmuneSearchBoarFragment;
import com.zenronia.byz.util.UtilsStyle;

public class ImmuneBoarSearchActivity extends ActionBarActivity {

	public static ImmuneBoarSearchActivity instance = null;

	/**
	 * Set only on first creation; after recreation it stays null and the restored fragment is
	 * reachable only through the fragment manager.
	 */
	public ImmuneSearchBoarFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);

		/*
		 * 初始化标题栏
		 */
		initTitleBar("免疫记录-查询");

		instance = this;
		if (savedInstanceState == null) {
			fragment = new ImmuneSearchBoarFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared only when the static reference still points at this activity, so a newer
		// instance keeps its own.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

		// The home button is hidden, so its listener below runs only if the button is made visible
		// again.
		rightImageButton.setVisibility(View.GONE);

		backImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImmuneBoarSearchActivity.this.finish();
			}
		});

		rightImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImmuneBoarSearchActivity.this,
						MainActivity.class);
				startActivity(intent);
				ImmuneBoarSearchActivity.this.finish();
			}
		});
	}

}
