/*
 * Hosts Hezuo_ZaiyangAddFragment in R.id.container under a title bar whose text comes from a
 * string resource. The back button finishes the activity and the home button is hidden. A static
 * instance pointer is set on create and cleared on destroy only while it still points to this
 * activity.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.Hezuo_ZaiyangAddFragment;

/**
 * 合作养殖 在养巡检 录入
 */
public class Hezuo_ZaiyangAddActivity extends ActionBarActivity 
{ 

	public static Hezuo_ZaiyangAddActivity instance = null;
	public Hezuo_ZaiyangAddFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hezuo_sale_show_base);
		// Must follow setContentView, since initTitleBar looks up views in that layout.
		initTitleBar(getResources().getString(R.string.zaiyangxunjian));
		instance = this;
		// On recreation the fragment manager restores the fragment, so it is added only the first
		// time.
		if (savedInstanceState == null) {
			fragment = new Hezuo_ZaiyangAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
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
			// The home button is hidden, leaving back as the only action in the title bar.
			rightImageButton.setVisibility(View.GONE);
		}
}
