/*
 * Hosts the SaleAdd2Fragment screen for adding a sale record. It keeps the intent extras "cfarm",
 * "pigpen", "pk_pigpen", "pigtypename" and the serializable "bean" in public fields that getcfarm
 * and setcfarm expose. The container holds one fragment: it is added on the first creation, found
 * again after recreation, and swapped by reLoadFragView. onResume and onPause mark the start and
 * end of a page visit with StatService, and the title bar either closes the screen or returns to
 * SaleShowActivity.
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
import com.zenronia.byz.fragment.SaleAdd2Fragment;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 猪只销售记录添加
 */
public class SaleAdd2Activity extends ActionBarActivity {

	/**
	 * Always holds the fragment currently in R.id.container, whether it was added, restored or
	 * replaced.
	 */
	public SaleAdd2Fragment fragment = null;

	public String cfarm = "";
	public String pigpen = "";
	public String pk_pigpen = "";
	public String pigtype = "";
	public SaleBean bean;

	
	/**
	 * Points to this activity once onCreate has run, and is null before that.
	 */
	public SaleAdd2Activity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		
		initTitleBar("销售记录-登记");
		instance = this;

		// The intent is read on every creation. After recreation the fragment manager restores
		// the earlier fragment, and the field is looked up from it.
		Intent intent = getIntent();
		cfarm = intent.getStringExtra("cfarm");
		pigpen = intent.getStringExtra("pigpen");
		pk_pigpen = intent.getStringExtra("pk_pigpen");
		pigtype = intent.getStringExtra("pigtypename");
		bean = (SaleBean)intent.getSerializableExtra("bean");

		if (savedInstanceState == null) {

			fragment = new SaleAdd2Fragment();

			// Added only when there is no saved state, so recreation does not stack a second
			// fragment on the restored one.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SaleAdd2Fragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	/** 页面统计 **/
	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart for the visit to be paired.
		StatService.onPageEnd(this, "销售记录-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "销售记录-新增");
	}

	/**
	 * Returns cfarm, pigpen, pk_pigpen and pigtype in that fixed order, or an empty list when
	 * cfarm is null or empty. Only cfarm is checked, so the other three entries may be null.
	 */
	public List<String> getcfarm() {
		String mcfarm = cfarm;
		String mpigpen = pigpen;
		String mpk_pigpen = pk_pigpen;
		String mpigtype = pigtype;

		List<String> mList = new ArrayList<String>();

		if (mcfarm != null && !mcfarm.equals("")) {
			mList.add(mcfarm);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
			mList.add(mpigtype);
		}

		return mList;
	}

	/**
	 * Replaces the fragment in the container with a new one.
	 */
	public void reLoadFragView() {
		// The activity's fields are left as they are, so the new fragment sees the same values
		// through getcfarm.
		fragment = new SaleAdd2Fragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment).commit();
	}

	/**
	 * Sets all four values to the same string. For example, setcfarm("") makes getcfarm return an
	 * empty list.
	 */
	public void setcfarm(String value) {
		cfarm = value;
		pigpen = value;
		pk_pigpen = value;
		pigtype = value;
	}

	// 标题栏
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭
				SaleAdd2Activity.this.finish();
			}
		});

		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SaleAdd2Activity.this,
						SaleShowActivity.class);
				// setFlags replaces any earlier flags and addFlags then adds single-top. Together
				// they bring back an existing SaleShowActivity, closing the screens above it,
				// instead of starting a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				startActivity(intent);
			}
		});
	}
}
