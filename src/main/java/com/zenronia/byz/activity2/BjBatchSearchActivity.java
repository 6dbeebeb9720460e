/*
 * Hosts the health-record search screen. It sets the title bar, hides the home button, and on a
 * fresh start adds a search fragment into the container. A static instance field points at the
 * most recently created live activity.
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
import com.zenronia.byz.activity_fragment.BJSearchBatchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * activity描述:保健查询-查询
 */
public class BjBatchSearchActivity extends ActionBarActivity {
	/**
	 * Set on every onCreate and cleared when that instance is destroyed.
	 */
	public static BjBatchSearchActivity instance = null;
	public BJSearchBatchFragment fragment = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("保健记录-查询");
		instance = this;
		// Only a fresh start adds the fragment; after recreation the fragment manager restores the
		// one already there.
		if (savedInstanceState == null) {
			fragment = new BJSearchBatchFragment();
			this.getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
		}	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may have been created first, so the field is cleared only while it
		// still refers to this one.
		if (instance == this) {
			instance = null;
		}
	}
	private void initTitleBar(String titleMsg) {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titleMsg);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BjBatchSearchActivity.this.finish();
			}
		});
		ib_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BjBatchSearchActivity.this,MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front,
                // closing the activities above it and reusing it instead of building a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();	
			}
		});
	}
}
