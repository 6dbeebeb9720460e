/*
 * Shows the health-care management menu with two rows: layout_zhongzhu opens BJPageActivity and
 * layout_shangpingzhu opens BJBatchActivity. These are the same screens that the add buttons of
 * the two record lists open. initView binds the views, sets the title and row labels, and routes
 * all clicks to the single onClick switch.
 */
package com.zenronia.byz.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

/**
 * Function :保健管理
 */
public class BJManageActivity extends Activity implements View.OnClickListener {

	TextView tv_value, tv_value2;
	ImageView backIV;
	ImageView leftmeunIV;
	TextView titleTV;
	RelativeLayout layout_shangpingzhu;
	RelativeLayout layout_zhongzhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.immunemanage_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	public void initView() {
		tv_value = (TextView) findViewById(R.id.tv_value);
		tv_value2 = (TextView) findViewById(R.id.tv_value2);
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		// The home button is hidden and gets no listener; only back and the two rows react to
		// taps.
		leftmeunIV.setVisibility(View.GONE);
		layout_shangpingzhu = (RelativeLayout) findViewById(R.id.layout_shangpingzhu);
		layout_zhongzhu = (RelativeLayout) findViewById(R.id.layout_zhongzhu);

		titleTV.setText("保健管理");
		tv_value.setText("种猪保健");
		tv_value2.setText("商品猪保健");
		layout_shangpingzhu.setOnClickListener(this);
		layout_zhongzhu.setOnClickListener(this);
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection, and true otherwise;
	 * check simply forwards this result.
	 */
	public boolean isOnLine() {
		boolean isnetwork = true;
		if (!NetworkUtil.checkNetConn(this)) {
			isnetwork = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return isnetwork;
		} else {
			return isnetwork;
		}
	}

	boolean check() {
		boolean isnetwork = true;
		if (!isOnLine()) {
			return isnetwork = false;
		} else {
			return isnetwork;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Dispatches on the clicked view's id; any id not listed does nothing.
		switch (v.getId()) {// 返回
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.layout_zhongzhu:
			intent.setClass(this, BJPageActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_shangpingzhu:
			intent.setClass(this, BJBatchActivity.class);
			startActivity(intent);
			break;
		}
	}
}
