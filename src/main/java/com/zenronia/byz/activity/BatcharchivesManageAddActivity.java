/*
 * Hosts a registration screen by placing BatchArchivesAddFragment in the container and keeping
 * launch data in public fields. onCreate copies the farm, sex, pen and pen-key strings and a
 * serialized BatchArchivesBean from the launching intent. getcfarm exposes those strings, and
 * setcfarm overwrites them. Scan results returned under request code 1 go to the fragment's
 * viewHold. onResume and onPause bracket the page for StatService statistics, and the title bar's
 * back and home buttons close the screen.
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
import com.zenronia.byz.fragment.BatchArchivesAddFragment;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class BatcharchivesManageAddActivity extends ActionBarActivity
	{
		
		public BatchArchivesBean bean;
		public BatchArchivesAddFragment	fragment			= null;
		public String					cfarm				= "";
		public String					tgsex				= "";
		public String					pigpen				= "";
		public String					pk_pigpen			= "";
		/**
		 * Points at this activity once onCreate has run; it is null before that.
		 */
		public BatcharchivesManageAddActivity	instance			= null;
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.produce_operate_base);
				UtilsStyle.setTranslateStatusBar(this);
				initTitleBar("商品猪管理-登记");
				instance = this;
				// The fragment is added only on first creation. After a recreation, the restored
				// fragment is looked up again and the string fields are reread from the intent.
				if (savedInstanceState == null)
					{
						fragment = new BatchArchivesAddFragment();
						getSupportFragmentManager().beginTransaction()
								.add(R.id.container, fragment).commit();
					}
				else
					{
						fragment = (BatchArchivesAddFragment) getSupportFragmentManager()
								.findFragmentById(R.id.container);
					}
				// getStringExtra yields null for an absent extra, so a missing key replaces the
				// empty-string initial value with null.
				Intent intent = this.getIntent();
				cfarm = intent.getStringExtra("cfarm");
				tgsex = intent.getStringExtra("tgsex");
				pigpen = intent.getStringExtra("pigpen");
				pk_pigpen = intent.getStringExtra("pk_pigpen");
				bean = (BatchArchivesBean) intent
						.getSerializableExtra("bean");
			}
		
		@Override
		protected void onPause()
			{
				super.onPause();
				StatService.onPageEnd(this, "商品猪管理-新增批次");
			}
		
		@Override
		protected void onResume()
			{
				super.onResume();
				StatService.onPageStart(this, "商品猪管理-新增批次");
			}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				super.onActivityResult(requestCode, resultCode, data);
				switch (requestCode)
					{
						// Request 1 carries scanned text under "result". data is dereferenced only
						// when resultCode is RESULT_OK, and the text goes to the fragment's
						// viewHold.
						case 1:
							if (resultCode == RESULT_OK)
								{
									Bundle bundle = data.getExtras();
									fragment.viewHold.setScanResult(bundle.getString("result"));
								}
							break;
						
						case 2:
							if (resultCode == RESULT_OK)
								{
									Bundle bundle = data.getExtras();
								}
							break;
					}
			}
		
		/**
		 * Returns an empty list when cfarm is null or empty. Otherwise it returns exactly four
		 * entries in the order cfarm, tgsex, pigpen, pk_pigpen, and the last three may be null.
		 * For example, cfarm "A" with the others null gives [A, null, null, null].
		 */
		public List<String> getcfarm()
			{
				String mcfarm = cfarm;
				String mtgsex = tgsex;
				String mpigpen = pigpen;
				String mpk_pigpen = pk_pigpen;
				List<String> mList = new ArrayList<>();
				if (mcfarm != null && !mcfarm.equals(""))
					{
						mList.add(mcfarm);
						mList.add(mtgsex);
						mList.add(mpigpen);
						mList.add(mpk_pigpen);
					}
				return mList;
			}
		
		/**
		 * Puts one value into all four fields, so setcfarm("") makes a later getcfarm return an
		 * empty list.
		 */
		public void setcfarm(String value)
			{
				cfarm = value;
				pigpen = value;
				tgsex = value;
				pk_pigpen = value;
			}
		
		/**
		 * Finds views in produce_operate_base, so it must run after setContentView, as onCreate
		 * does.
		 */
		private void initTitleBar(String data)
			{
				TextView title = (TextView) findViewById(R.id.tv_title);
				title.setText(data);
				ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
				ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
				ib_back.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
							{
								finish();
							}
					});
				ib_home.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
							{
								// Home opens MainActivity, then finishes this screen so it is not
								// left on the back stack.
								Intent intent1 = new Intent(
										BatcharchivesManageAddActivity.this,
										MainActivity.class);
								startActivity(intent1);
								finish();
							}
					});
			}
	}
