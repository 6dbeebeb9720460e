/*
 * Shows wean records in a fragment and keeps the live instance in a static field. Tapping the
 * search box opens WeanSearchActivity for a result, and that result is handed to the fragment's
 * viewHold. The title bar's right button becomes an add button that opens WeanAddActivity unless
 * the user's role is the visitor role. Page start and end are reported to StatService in onResume
 * and onPause under the same page name.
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
import com.zenronia.byz.fragment.WeanShowFragment;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 断奶记录显示主界面
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WeanShowActivity extends ActionBarActivity{
	//实例
	public static WeanShowActivity instance = null;

	EditText searchEditText;

	//断奶记录显示fragment
	public WeanShowFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeanShowActivity.this, WeanSearchActivity.class);
				// Request code 2 is the one onActivityResult matches to pass the search result to
				// the fragment.
				startActivityForResult(intent, 2);
			}
		});
		initTitleBar("断奶记录-显示");
		instance = this;
		if (savedInstanceState == null) {
			fragment = new WeanShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			// After recreation the restored fragment is looked up so that onActivityResult can
			// still reach it through the field.
			fragment = (WeanShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so that the two calls
        // pair up.
        StatService.onPageEnd(this, "断奶记录-显示");
    }
 
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "断奶记录-显示");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

	//初始化标题栏
	private void initTitleBar(String titleMsg){
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton =(ImageButton) findViewById(R.id.ib_home);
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
				MyApplication myApplication = ((MyApplication)getApplication());
				// The role is stored as text and must parse as an integer. Only a value equal to
				// CommonConfigs.VISITOR_ROLE is refused, with a toast; every other role opens the
				// add screen.
				String role = myApplication.getRole().trim();
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(WeanShowActivity.this, R.string.visitor_no_auth);
				} else{
					Intent intent = new Intent(WeanShowActivity.this, WeanAddActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are used only when the search screen returned RESULT_OK with data. A cancelled
		// search leaves the fragment unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					//搜索点击搜索后的结果
					List<WeanBean> weanBeans = (List<WeanBean>)data.getSerializableExtra("list");
					WeanBean bean = (WeanBean)data.getSerializableExtra("bean");
					//将查询结果传递到fragment显示
					fragment.viewHold.getSearchResult(weanBeans, bean);
				}
				break;

			default:
				break;
			}
		}
	}
}
