/*
 * Hosts the breeding-record search form, a BreedingSearchFragment placed in the container view,
 * under a title bar. The back button closes the screen, and the home button opens MainActivity and
 * then closes this one. The static instance points at the live activity from onCreate until that
 * same activity is destroyed.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BreedingSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

public class BreedingSearchActivity extends ActionBarActivity  {
	public static BreedingSearchActivity instance = null;

    public BreedingSearchFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("配种记录-查询");
        instance = this;
    	// The fragment is added only on a fresh start; after recreation the restored fragment
    	// stays in the container and this field is left null.
    	if (savedInstanceState == null) {
            fragment = new BreedingSearchFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    	}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if no newer instance has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	
	private void initTitleBar(String titleMsg){
		TextView titleTextView;
		ImageButton backImageButton;
		ImageButton rightImageButton;
		titleTextView = (TextView)findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		backImageButton = (ImageButton)findViewById(R.id.ib_back);
		rightImageButton = (ImageButton)findViewById(R.id.ib_home);

		backImageButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			} 
		});

		rightImageButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BreedingSearchActivity.this,MainActivity.class); 
				startActivity(intent);
				finish();
			}
			
		});
	}
}
