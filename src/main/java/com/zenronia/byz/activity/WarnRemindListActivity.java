/*
 * Shows a list of warning or reminder items handed over in the launching intent, using the "name"
 * extra as the title and the serialized "beanList" extra as the items. Each bean's title goes to
 * the adapter in list order, so a tapped row's position indexes straight back into beanList.
 * Tapping an item whose count is not "0" opens SsyjActivity when "issale" is true, or
 * WarnDetailActivity otherwise, with the bean under "Bean".
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindListAdapter;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class WarnRemindListActivity extends Activity implements View.OnClickListener {
	ImageView backIV;
	 ImageView leftmeunIV;
	 TextView titleTV;
	private ListView listView;
	WarnRemindListAdapter adapter;
	
	SharedPreferencesUtil sp;
	/**
	 * Replaced in initView by the list from the intent; the click listener reads it by position,
	 * so its order must match the titles given to the adapter.
	 */
	List<WorkParameterBean> beanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wranremind_list_show);
		UtilsStyle.setTranslateStatusBar(WarnRemindListActivity.this);
		initView();
	}

	
	public void initView() {
		beanList = new ArrayList<WorkParameterBean>();
		sp=new SharedPreferencesUtil(WarnRemindListActivity.this,"user_login_info");
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		// The home button is hidden on this screen; only the back button gets a click handler.
		leftmeunIV.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.pulldownview);
		adapter = new WarnRemindListAdapter(WarnRemindListActivity.this);
		listView.setAdapter(adapter);
		// The launching intent must carry extras, because name, beanList and issale are all read
		// from this bundle.
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");
		titleTV.setText(name);
		beanList = (List<WorkParameterBean>) bundle.getSerializable("beanList");
		// Defaults to false, so an intent without "issale" sends taps to WarnDetailActivity.
		final boolean isSale = bundle.getBoolean("issale", false);
		handlerSearchDetail(beanList);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {		
				// A null cnt makes the tap do nothing; cnt "0" shows a toast instead of opening a
				// detail screen, and any other value such as "3" opens one.
				if(beanList.get(position).cnt!=null){
					if(!beanList.get(position).cnt.equals("0")){
						if (isSale) {
							Intent intent = new Intent(WarnRemindListActivity.this,SsyjActivity.class);
							intent.putExtra("Bean", beanList.get(position));
							startActivity(intent);
						} else {
							Intent intent = new Intent(WarnRemindListActivity.this, WarnDetailActivity.class);
							intent.putExtra("Bean", beanList.get(position));
							startActivity(intent);
						}
					}else{
						ToastUtil.showToast(WarnRemindListActivity.this, "该选项数量为0，请选择其他选项!");
					}
				}
			}
		});
		
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection, otherwise true.
	 */
	public boolean isOnLine() {
		boolean isOnline = true;
		if (!NetworkUtil.checkNetConn(this)) {
			isOnline = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			
		}
		return isOnline;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * A null list leaves the adapter empty; otherwise titles are copied in the same order as the
	 * beans.
	 */
	void handlerSearchDetail(List<WorkParameterBean> beanList) {
		if (beanList != null) {
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < beanList.size(); i++) {
				items.add(beanList.get(i).title);
			}
			adapter.addDatas(items, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;

		default:
			break;
		}
	}	
}
