/*
 * Hosts the material-registration screen: SwarchivesAddFragment in the container, plus a title
 * bar. Its back button finishes the activity, and its home button opens MainActivity without
 * finishing this one. The launching intent's cfarm, tgsex, pigpen, pk_pigpen and bean extras are
 * copied into public fields, and getcfarm and setcfarm read and write the four strings together.
 * Page start and end are reported to StatService in onResume and onPause.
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
import com.zenronia.byz.fragment.SwarchivesAddFragment;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料管理登记
 * 
 */
public class SwarchivesManagerAddActivity extends ActionBarActivity {
	public SwarchivesAddFragment fragment = null;
	public SwarchivesBean bean;

	public String cfarm = "";
	public String tgsex = "";
	public String pigpen = "";
	public String pk_pigpen = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		// 设置状态栏
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("物料管理-登记");
		instance = this;
		// The fragment is added only on a fresh start; after recreation the restored fragment is
		// not stored in fragment. The extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new SwarchivesAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
		Intent intent = this.getIntent();
		cfarm = intent.getStringExtra("cfarm");
		tgsex = intent.getStringExtra("tgsex");
		pigpen = intent.getStringExtra("pigpen");
		pk_pigpen = intent.getStringExtra("pk_pigpen");		
		bean = (SwarchivesBean) intent.getSerializableExtra("bean");

	}

	/**
	 * onPause and onResume bracket one StatService page, so the two page names must match.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "物料管理-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "物料管理-新增");
	}

	public SwarchivesManagerAddActivity instance = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {

		super.onActivityResult(requestCode, resultCode, resultIntent);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = resultIntent.getExtras();
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Bundle bundle = resultIntent.getExtras();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns cfarm, tgsex, pigpen and pk_pigpen in that order, or an empty list when cfarm is
	 * null or empty. The other three may be null, for example when only cfarm was passed in the
	 * intent.
	 */
	public List<String> getcfarm() {
		String mcfarm= this.cfarm;
		String mtgsex = this.tgsex;
		String mpigpen = this.pigpen;
		String mpk_pigpen = this.pk_pigpen;
		List<String> mList = new ArrayList<String>();
		if (mcfarm != null && !mcfarm.equals("")) {			
			mList.add(mcfarm);
			mList.add(mtgsex);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
		}
		return mList;
	}
	/**
	 * Writes one value into all four fields; setcfarm("") or setcfarm(null) makes getcfarm return
	 * an empty list afterwards.
	 */
	public void setcfarm(String value) {
		this.cfarm = value;
		this.pigpen = value;
		this.tgsex = value;
		this.pk_pigpen = value;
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

		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SwarchivesManagerAddActivity.this,
						MainActivity.class);
				startActivity(intent);

			}
		});
	}
}
