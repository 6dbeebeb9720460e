/*
 * Hosts Hezuo_BatchFileFragment under a fixed batch-file title in the same base layout as the
 * other show screens. onCreate records the activity in a static handle, and onDestroy clears that
 * handle only if it still points here.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.Hezuo_BatchFileFragment;

public class Hezuor_BatchFileActivity extends ActionBarActivity {

	public static Hezuor_BatchFileActivity instance = null;
	/**
	 * Set only when the fragment is added on a fresh start; after recreation it stays null.
	 */
	public Hezuo_BatchFileFragment fragment = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hezuo_sale_show_base);
		initTitleBar("批次档案");
		instance = this;
		if (savedInstanceState == null) {
			fragment = new Hezuo_BatchFileFragment();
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
			// The add icon is applied and then the button is hidden, so back is the only title-bar
			// action on this screen.
			rightImageButton.setImageResource(R.drawable.add_bg);
			rightImageButton.setVisibility(View.GONE);
		}


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			 // Every successful result falls to the empty default branch, so no result changes
			 // this screen.
			 if (resultCode == RESULT_OK)
		        {
		            switch (requestCode)
		            {
		                default:
		                    break;
		            }
		        }
		}
	  
}
