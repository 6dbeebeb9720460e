/*
 * Hosts the form for registering a material-requisition record. onCreate attaches the add fragment
 * to the container and copies the material id, name, category, detail, unit and an optional bean
 * from the launching Intent into public fields. getcfarm returns those fields as a five-element
 * list, or an empty list when no id was passed, and setcfarm overwrites all of them at once. The
 * title bar's back button finishes the screen, and its home button returns to the list screen,
 * reusing an existing one. Page start and end are reported to the statistics service in onResume
 * and onPause.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.WlacquisitionAddFragment;
import com.zenronia.byz.model.WlacquisitionBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 领料单作业登记-添加录入
 */
public class WlacquisitionAddActivity extends ActionBarActivity {

	/**
	 * Record passed in under the "bean" extra; it is null when the launcher supplied none, as when
	 * the list screen's add button opens this screen.
	 */
	public WlacquisitionBean bean;
	public WlacquisitionAddFragment fragment = null;
	public String wuliao_id = "";
	public String wuliao_name = "";
	public String wuliao_leibie = "";
	public String wuliao_mingxi = "";
	public String wuliao_unit = "";
	public WlacquisitionAddActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("领料记录-登记");
		instance = this;
		// The fragment is added on first creation; after recreation the FragmentManager restores
		// it and it is looked up into this field. The extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new WlacquisitionAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (WlacquisitionAddFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

		Intent intent = getIntent();
		// A missing extra comes back as null, so each of these fields may be null after this even
		// though it was initialised to an empty string.
		wuliao_id = intent.getStringExtra("wuliao_id");
		wuliao_name = intent.getStringExtra("wuliao_name");
		wuliao_leibie = intent.getStringExtra("wuliao_leibie");
		wuliao_mingxi = intent.getStringExtra("wuliao_mingxi");
		wuliao_unit = intent.getStringExtra("wuliao_unit");
		bean = (WlacquisitionBean) intent.getSerializableExtra("bean");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 上面的name为各name不能相等，否则会影响统计结果
		StatService.onPageEnd(this, "领料记录-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// name：该页面被打开时的名称，应用开发者可以自己定义，程序会根据onPageStart
		// 函数传入的name进行统计，传入的参数不限于中文字符、英文字符、数字、下划线、和符号@
		StatService.onPageStart(this, "领料记录-新增");
	}


	/**
	 * 获取请求回来的数据
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
			}
			break;
		}
	}

	/**
	 * 返回当前物料信息列表
	 * @return
	 */
	public List<String> getcfarm() {
		String mwuliao_id =wuliao_id;
		String mwuliao_name =wuliao_name;
		String mwuliao_leibie = wuliao_leibie;
		String mwuliao_mingxi = wuliao_mingxi;
		String mwuliao_unit = wuliao_unit;
		List<String> mList=new ArrayList<String>();
		// 如果id为空，则返回空列表
		if (mwuliao_id == null || mwuliao_id.equals("")) {
		} else {
			// The order is category, detail, name, unit, id, which differs from the field order,
			// so a reader of the list finds the name at index 2 and the id at index 4.
			mList.add(mwuliao_leibie);
			mList.add(mwuliao_mingxi);
			mList.add(mwuliao_name);
			mList.add(mwuliao_unit);
			mList.add(mwuliao_id);
		}
		return mList;

	}

	public void setcfarm(String val) {
		// Writes the same value into all five fields, so setcfarm("") or setcfarm(null) makes
		// getcfarm return an empty list.
		wuliao_id = val;
		wuliao_name = val;
		wuliao_leibie = val;
		wuliao_mingxi =val;
		wuliao_unit =val;
	}


	/**
	 * 初始化标题栏
	 * 
	 * @param titleMsg
	 */

	private void initTitleBar(String titleMsg) {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titleMsg);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);

		TextView ib_home = (TextView) findViewById(R.id.ib_home);

		/**
		 * 返回键监听
		 */
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭当前窗口
				finish();
			}
		});

		/**
		 * 主页键监听
		 */
		ib_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(WlacquisitionAddActivity.this, WlacquisitionShowActivity.class);
				// CLEAR_TOP with SINGLE_TOP makes Android finish the activities above an existing
				// list screen in the task and deliver this intent to that instance instead of
				// creating another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		});
	}

}
