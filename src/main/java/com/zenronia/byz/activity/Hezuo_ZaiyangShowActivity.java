/*
 * Hosts Hezuo_ZaiyangShowFragment in the shared base layout, under a title read from a string
 * resource, and keeps a static handle to itself while alive. The title bar's right button starts
 * Hezuo_ZaiyangAddActivity and then finishes this screen, so the add screen replaces it instead of
 * stacking on top. onDestroy clears the static handle only if it still points at this instance, so
 * a newer screen's handle survives an older one's teardown.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.Hezuo_ZaiyangShowFragment;
import com.zenronia.byz.model.DielimtBean;

import java.util.List;

public class Hezuo_ZaiyangShowActivity extends ActionBarActivity 
{ 

	/**
	 * Static handle to the latest created screen. Each onCreate overwrites it, and its onDestroy
	 * clears it.
	 */
	public static Hezuo_ZaiyangShowActivity instance = null;
	/**
	 * Set only when onCreate adds the fragment on a fresh start; after recreation from saved state
	 * it is left null, even though the restored fragment still sits in the container.
	 */
	public Hezuo_ZaiyangShowFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hezuo_sale_show_base);
		initTitleBar(getResources().getString(R.string.zaiyangjilu));
		instance = this;
		if (savedInstanceState == null) {
			fragment = new Hezuo_ZaiyangShowFragment();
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
			rightImageButton.setImageResource(R.drawable.add_bg);
			rightImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Hezuo_ZaiyangShowActivity.this,Hezuo_ZaiyangAddActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only results with RESULT_OK reach the switch; a request code without a case falls to
			// default and does nothing.
			if (resultCode == RESULT_OK)
	        {
	            switch (requestCode)
	            {
	                case 2:
	                {
	                    if (data != null)
	                    {
	                    	@SuppressWarnings("unchecked")
							List<DielimtBean> list = (List<DielimtBean>) data.getSerializableExtra("list");
	                    	DielimtBean bean = (DielimtBean) data.getSerializableExtra("bean");
	                    }
	                    break;
	                }
	                default:
	                    break;
	            }
	        }
		}
	  
}
