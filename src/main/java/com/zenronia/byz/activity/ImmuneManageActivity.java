/*
 * Menu screen with two rows and a back button, all handled by this activity's own onClick, which
 * dispatches on view id. The layout_zhongzhu row opens ImmunePage1Activity, the
 * layout_shangpingzhu row opens ImmunePageBatchActivity, and back finishes the screen. isOnLine
 * and check both report network state through NetworkUtil.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

public class ImmuneManageActivity extends Activity implements OnClickListener {

	ImageView backIV;
	ImageView leftmeunIV;
	TextView titleTV;// 标题
	RelativeLayout layout_shangpingzhu;
	RelativeLayout layout_zhongzhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.immunemanage_show);
		// 设置状态栏透明
		UtilsStyle.setTranslateStatusBar(this);
		// 初始化控件
		initView();

	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// 标题栏
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);

		backIV.setOnClickListener(this);
		// Only the back button stays visible in the title bar.
		leftmeunIV.setVisibility(View.GONE);
		layout_shangpingzhu=(RelativeLayout)findViewById(R.id.layout_shangpingzhu);
		layout_zhongzhu=(RelativeLayout)findViewById(R.id.layout_zhongzhu);

		titleTV.setText("免疫管理");
		layout_shangpingzhu.setOnClickListener(this);
		layout_zhongzhu.setOnClickListener(this);

	}
	/**
	 * Returns false and shows a toast when NetworkUtil.checkNetConn reports no connection;
	 * otherwise returns true with no toast.
	 */
	public boolean isOnLine(){
		boolean isnetwork = true;
		if (!NetworkUtil.checkNetConn(this)) {
			isnetwork = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return isnetwork;
	}
	/**
	 * Returns the same value as isOnLine, including its toast when offline.
	 */
	boolean check() {
		if (isOnLine()) {
			return true;
		}
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Ids without a case, including the hidden home button, fall to default and do nothing.
		switch (v.getId()) {
		case R.id.ib_back:
			finish();

			break;
		case R.id.layout_zhongzhu:
			Intent intent=new Intent(this,ImmunePage1Activity.class);
			startActivity(intent);

			break;

		case R.id.layout_shangpingzhu:
			Intent intent2=new Intent(this,ImmunePageBatchActivity.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

}
