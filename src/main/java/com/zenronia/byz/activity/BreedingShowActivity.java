/*
 * Displays breeding records in a BreedingShowFragment and routes searches through
 * BreedingSearchActivity. Tapping the search field starts that activity with request code 2; when
 * it returns RESULT_OK with data, the "bean" extra goes to the fragment's
 * viewHold.getSearchResult. The title bar's right button, shown as an add icon, opens
 * BreedingAddActivity unless the user's role equals the visitor role. Page visits are reported to
 * Baidu statistics between onResume and onPause.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BreedingShowFragment;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BreedingShowActivity extends ActionBarActivity  {
	public static BreedingShowActivity instance = null;

    public BreedingShowFragment fragment = null;
	TextView sousuo;
    EditText searchEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);

		searchEditText = ((EditText) findViewById(R.id.edit_search));
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BreedingShowActivity.this, BreedingSearchActivity.class);
				// Request code 2 is what onActivityResult matches to apply the search result.
				startActivityForResult(intent, 2);
			}
		});
		initTitleBar("配种记录-显示");
		instance = this;
    	if (savedInstanceState == null) {
            fragment = new BreedingShowFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    	} else {
            // On recreation the existing fragment is looked up instead of being added again, so
            // onActivityResult still has a fragment to forward to.
            fragment = (BreedingShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    	}
	}
	/*
	 * 百度统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "配种记录-显示");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "配种记录-显示");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if no newer instance has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}
	/*
	 * activity 内标题栏
	 */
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

		// On this screen the right title button becomes an add button.
		rightImageButton.setImageResource(R.drawable.add_bg);
		rightImageButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MyApplication ma = (MyApplication)getApplication();
				String role = ma.getRole().trim();
				// The role is stored as text and parsed as an integer before it is compared with
				// the visitor role.
				int roleTemp = Integer.parseInt(role);
				int authority = CommonConfigs.VISITOR_ROLE;
				if(roleTemp == authority){
                    ToastUtil.showToast(BreedingShowActivity.this, R.string.visitor_no_auth);
				}else {
					Intent intent = new Intent(BreedingShowActivity.this,BreedingAddActivity.class); 
					startActivity(intent);
				}
			}	
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled searches and other result codes change nothing.
		if (resultCode == RESULT_OK){
			switch(requestCode){
				case 2:

					if (data != null){
						List<BreedingBean> beanList = (List<BreedingBean>) data.getSerializableExtra("list");
						BreedingBean bean =(BreedingBean)data.getSerializableExtra("bean");
						// Only the bean extra is forwarded to the fragment's holder.
						fragment.viewHold.getSearchResult(bean);
					}

					break;
				default:break;

			}
		}
	}
}
