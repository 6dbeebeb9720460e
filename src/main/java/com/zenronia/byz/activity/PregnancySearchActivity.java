/*
 * Hosts PregnancySearchFragment for searching pregnancy-check records. The static instance gives
 * other code a handle to the live screen and is cleared when it is destroyed. A scan result for
 * request code 3 is passed to the fragment's view holder.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.PregnancySearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 妊检记录-查询
 */
public class PregnancySearchActivity extends ActionBarActivity {
	
	public static PregnancySearchActivity instance = null;
	public PregnancySearchFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("妊检记录-查询");
		instance = this;
		
		if(savedInstanceState == null) {
			fragment = new PregnancySearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (PregnancySearchFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if it still points to this activity, so destroying an old
		// instance does not wipe out a newer one.
		if (instance == this) {
			instance = null;
		}
	}
	 
	
	private void initTitleBar(String titleStr) {

		TextView text = (TextView) findViewById(R.id.tv_title);
		text.setText(titleStr);

		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the main screen without finishing this one, so it stays on the back stack.
				Intent intent = new Intent(PregnancySearchActivity.this,
						MainActivity.class);
				PregnancySearchActivity.this.startActivity(intent);
			}
		});

	}
	
	
	/**
	 * 接收耳牌识别扫描结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 3 returns the recognised ear tag under "result" and fills it into the
		// search form.
		case 3:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				fragment.viewHold.setScanResult(bundle.getString("result"));
			}
			break;
		default:
			break;
		}
	}
}
