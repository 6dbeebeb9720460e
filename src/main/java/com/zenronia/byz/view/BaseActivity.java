/*
 * Sets up a screen with a left-side sliding menu: no title bar, main_frame as content and
 * menu_frame behind it. The menu opens only by dragging from the screen margin, fades by 0.35 and
 * scrolls at 0.4 of the content's pace.
 */
package com.zenronia.byz.view;

import android.os.Bundle;
import android.view.Window;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.zenronia.byz.R;

public class BaseActivity extends SlidingFragmentActivity{
	
	private final float degree = 0.35f;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_frame);
		setSlidingActionBarEnabled(false);
	    SlidingMenu menu = getSlidingMenu();  
        menu.setMode(SlidingMenu.LEFT);  
		setBehindContentView(R.layout.menu_frame);  
        menu.setShadowWidthRes(R.dimen.shadow_width);  
        menu.setShadowDrawable(R.drawable.shadow);  
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);  
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset); 
        menu.setFadeDegree(degree);
        menu.setBehindScrollScale(0.4f);
        
        
	}

}
