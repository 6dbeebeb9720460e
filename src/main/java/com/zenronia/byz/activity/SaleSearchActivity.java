/*
 * Hosts SaleSearchFragment in R.id.container under a title bar with back and home buttons. While
 * it is alive, the static instance field points to it.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SaleSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 销售记录查询Activity
 */
public class SaleSearchActivity extends ActionBarActivity {

	/**
	 * Points to the most recently created instance. It is set in onCreate and cleared when that
	 * instance is destroyed.
	 */
	public static SaleSearchActivity instance = null;
	/**
	 * Assigned only when savedInstanceState is null, which is when this activity adds the fragment
	 * itself.
	 */
	public SaleSearchFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("销售记录-查询");

		instance = this;
		if (savedInstanceState == null) {
			fragment = new SaleSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An older instance may be destroyed after a newer one has set instance. This check keeps
		// that from clearing the newer instance's reference.
		if (instance == this) {
			instance = null;
		}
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
				// Unlike the back button, this opens MainActivity without finishing this screen.
				Intent intent = new Intent(SaleSearchActivity.this,
						MainActivity.class);
				startActivity(intent);
			}

		});

	}

}
