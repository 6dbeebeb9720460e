/*
 * Hosts the material-search screen. SwarchivesSearchFragment is added on a fresh start, and a
 * title bar offers back, which finishes the activity, and home, which opens MainActivity. The
 * static instance points to the most recently created activity.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SwarchivesSearchFragment;

/**
 * 物料管理查询
 * 
 */
public class SwarchivesManagerSearchActivity extends ActionBarActivity {

	public SwarchivesSearchFragment fragment = null;
	public static SwarchivesManagerSearchActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		initTitleBar("物料管理-查询");
		instance = this;
		if (savedInstanceState == null) {
			fragment = new SwarchivesSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears instance only if it still refers to this activity, so a newer instance created
		// before this one is destroyed stays reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SwarchivesManagerSearchActivity.this, MainActivity.class);
				startActivity(intent);

			}
		});
	}
}
