/*
 * Main window with two bottom tabs that swap fragments in contentLayout: the first tab shows
 * MyPigFarmMainFragment, which is also loaded on create, and the second shows UserInfoFragment. On
 * creation it copies the saved user session from the "user_pref_name" preferences into
 * CommonConfigs static fields and starts an update check. A second Back press within two seconds
 * clears cached CommonConfigs lists, resets MyPigFarmMainFragment.currentTitleId, sends the user
 * to the home screen and finishes.
 */
package com.zenronia.byz.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BaseFragmentActivity;
import com.zenronia.byz.fragment.MyPigFarmMainFragment;
import com.zenronia.byz.fragment.UserInfoFragment;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.UpdateManager;

/**
 * 应用主窗体
 */
public class MainActivity extends BaseFragmentActivity{
	
	private FragmentManager fragmentManager;  
	private FragmentTransaction fragmentTransaction;	
	
	private TextView tab_tv_app,tab_tv_setting;	
	private ImageView tab_iv_app,tab_iv_setting;	
	private View tab_app,tab_setting;
	/**
	 * The tab last selected; it starts as tab_app, so the listener ignores taps on the tab already
	 * shown.
	 */
	private View currentChooseView;
	public static final int MY_PIG_FARM = 1;
	public static final int MY_BUSINESS = 2;
	public static final int MY_DISTRIBUTION = 3;
	public static final int MY_INVESTMENT = 4;
	
	MyPigFarmMainFragment myPigFarmMainFragment;
	
	public static boolean IS_APP_INIT = true;
	public static int CURRENT_FRAGMENT_TYPE = 1;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initView();  
		myPigFarmMainFragment = MyPigFarmMainFragment.newInstance();
		initFragment(myPigFarmMainFragment);
	}
	private void initView(){
		
		tab_app = findViewById(R.id.tab_1);
		tab_setting = findViewById(R.id.tab_4);
		
		tab_iv_app = (ImageView)findViewById(R.id.tab_iv_1);
		tab_iv_setting = (ImageView)findViewById(R.id.tab_iv_4);
		
		tab_tv_app = (TextView)findViewById(R.id.tab_tv_1);
		tab_tv_setting = (TextView)findViewById(R.id.tab_tv_4);
		
		currentChooseView = tab_app;
		
		tab_app.setOnClickListener(tabListener);
		tab_setting.setOnClickListener(tabListener);

		// Copies the saved login values into static CommonConfigs fields, where other screens can
		// read them.
		SharedPreferencesUtil sp = new SharedPreferencesUtil(MainActivity.this,"user_pref_name");
		CommonConfigs.USER_ID = sp.getString("user_id_key");
		CommonConfigs.PK_PIG_FARM = sp.getString("pk_pig_farm_key");
		CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
		CommonConfigs.USER_NAME = sp.getString("user_name_key");
		CommonConfigs.USER_ICON_URL = sp.getString("user_icon_url_key");
		String role = sp.getString("role_key");
		// An empty role leaves CommonConfigs.ROLE at its current value; otherwise the stored text
		// is parsed as an int.
		if(!role.equals("")){
			CommonConfigs.ROLE = Integer.parseInt(role);
		}

		//检测是否更新
		appUpdate();
	}
	
	/**
	 * 检测更新
	 */
	public void appUpdate(){
		UpdateManager um = new UpdateManager(this, true);
		um.checkSoftwareUpdate();
	}
	
	/**
	 * Resets both tab icons to their unselected drawables before setting the chosen one, so only
	 * that icon shows as selected; a null view changes nothing.
	 */
	private void setChooseImageView(ImageView chooseImageView,int resId){
		if(chooseImageView!=null){
			tab_iv_app.setImageResource(R.drawable.app_n);
			tab_iv_setting.setImageResource(R.drawable.setting_n);
			chooseImageView.setImageResource(resId);
		}
	}
	
	/**
	 * Greys both labels, then colours the chosen one; resId here is a colour int, not a resource
	 * id.
	 */
	private void setChooseTextView(TextView chooseTextView,int resId){
		if(chooseTextView!=null){
			tab_tv_app.setTextColor(Color.parseColor("#969696"));
			tab_tv_setting.setTextColor(Color.parseColor("#969696"));
			chooseTextView.setTextColor(resId);
		}
	}
	
	private View.OnClickListener tabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Taps on the current tab are ignored; each switch builds a new fragment instance
			// instead of reusing the earlier one.
			if(currentChooseView != v){
				
				currentChooseView = v;
				switch (v.getId()) {
				case R.id.tab_1:
					setChooseImageView(tab_iv_app,R.drawable.app_p);
					setChooseTextView(tab_tv_app,Color.parseColor("#21a5de"));

					myPigFarmMainFragment = MyPigFarmMainFragment.newInstance();
					initFragment(myPigFarmMainFragment);
					break;
				case R.id.tab_4:
					
					setChooseImageView(tab_iv_setting,R.drawable.setting_p);
					setChooseTextView(tab_tv_setting,Color.parseColor("#21a5de"));

					UserInfoFragment userInfoFragment = UserInfoFragment.newInstance(); 
					initFragment(userInfoFragment);
					break;
				}

			}
		}
	};
	
	/**
	 * Gets the FragmentManager lazily on first use and commits one transaction per call.
	 */
	public void initFragment(Fragment fragment) {  
        if (fragmentManager == null) {  
            fragmentManager = getSupportFragmentManager();  
        }  
        fragmentTransaction = fragmentManager.beginTransaction();  
        // This uses replace, not add. Each tab switch removes the fragments already in
        // contentLayout and shows the new one in their place.
        fragmentTransaction.replace(R.id.contentLayout, fragment);  
        fragmentTransaction.commit();  
    }
	
	/**
	 * Time of the last first Back press; it starts at 0, so the first press always falls outside
	 * the 2000 ms window.
	 */
	private long mExitTime;
	
	/**
	 * 双击退出
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK，同时没有重复
			// Only the first down event acts; key repeats and up events fall through to return
			// true, so every Back event is consumed and the default Back handling never runs.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast.makeText(MainActivity.this, "再按一次,退出系统", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				} else {
					// Clears these static caches so their contents do not carry over into a later
					// launch in the same process.
					CommonConfigs.STAFF_LIST = null;
					CommonConfigs.DIE_LIST = null;
					CommonConfigs.LIMT_LIST = null;
					CommonConfigs.PIGPEN_LIST = null;
					MyPigFarmMainFragment.currentTitleId = 0;

					// Brings up the home screen before finishing, so the app goes to the
					// background instead of only closing this activity.
					Intent startMain = new Intent(Intent.ACTION_MAIN);  
					 startMain.addCategory(Intent.CATEGORY_HOME);  
					 startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					 startActivity(startMain);
					 finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
     
    
}
