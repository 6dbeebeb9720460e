/*
 * Runs a three-step guide overlay over a page and ends by launching an external app by package
 * name. Each onResume rebuilds the three guides around one shared hint TextView. The first guide
 * is shown at once on linear_1. Tapping it shows the second guide on linear_2, and tapping that
 * shows the third on the gotowx button. The third guide calls back into onViewBack. If the launch
 * succeeds, onViewBack marks all three guides with showOnce. Any exception shows a toast asking
 * the user to install the app.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.util.GuideView;
import com.zenronia.byz.util.GuideViewClick;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

//邦诊断页面
public class Diagnose2Activity extends Activity implements View.OnClickListener,GuideViewClick.OnViewBack {
	TextView tv_title;
	ImageButton ib_back;
	ImageButton ib_setting;
	private GuideView guideView1;
	private GuideView guideView2;
	private GuideViewClick guideView3;
	private LinearLayout linear_1;
	private LinearLayout linear_2;
	private Button gotowx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		setGuideView();
	}
	/**
	 * Runs on every onResume, so the guides are rebuilt and the first one is shown each time the
	 * screen returns to the front.
	 */
	private void setGuideView(){
		// One TextView serves as the hint view for all three guides.
		TextView tv2=new TextView(this);
		tv2.setText("点击下一步");
		tv2.setTextColor(getResources().getColor(R.color.white));
		tv2.setTextSize(20);
		tv2.setGravity(Gravity.CENTER);
		guideView1 = GuideView.Builder.newInstance(this)
	                .setTargetView(linear_1)
	                .setCustomGuideView(tv2)
	                .setDirction(GuideView.Direction.BOTTOM)
	                .setShape(GuideView.MyShape.CIRCULAR)
	                .setBgColor(getResources().getColor(R.color.shadow))
	                .setOnclickListener(new GuideView.OnClickCallback() {
						@Override
						public void onClickedGuideView() {
							// Each step hides the other guides before or while showing its own, so
							// only one overlay is visible at a time.
							guideView1.hide();
							guideView2.show();
							guideView3.hide();
						}
					})
	                .build();
		guideView1.show();
		
		guideView2 = GuideView.Builder.newInstance(this)
		                .setTargetView(linear_2)
		                .setCustomGuideView(tv2)
		                .setDirction(GuideView.Direction.BOTTOM)
		                .setShape(GuideView.MyShape.CIRCULAR)
		                .setBgColor(getResources().getColor(R.color.shadow))
		                .setOnclickListener(new GuideView.OnClickCallback() {
							@Override
							public void onClickedGuideView() {
								guideView1.hide();
								guideView2.hide();
								guideView3.show();
							}
						})
		                .build();
		
		guideView3 = GuideViewClick.Builder.newInstance(this)
	                .setTargetView(gotowx)
	                .setCustomGuideView(tv2)
	                .setDirction(GuideViewClick.Direction.BOTTOM)
	                .setShape(GuideViewClick.MyShape.CIRCULAR)
	                .setBgColor(getResources().getColor(R.color.shadow))
	                .build();
		// The third guide reports back through the OnViewBack interface this activity implements,
		// not through a click callback.
		guideView3.setOnviewListener(this);
		
	}
	
	/**
	 * 初始化视图
	 */
	void initView() {
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("邦诊断");
		ib_back=(ImageButton)findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		ib_setting=(ImageButton)findViewById(R.id.ib_setting);
		// The settings button is hidden on this screen.
		ib_setting.setVisibility(View.GONE);
		linear_1=(LinearLayout)findViewById(R.id.linear_1);
		linear_2=(LinearLayout)findViewById(R.id.linear_2);
		gotowx=(Button)findViewById(R.id.gotowx);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onViewBack() {
		try {
			//打开微信客户端
			Intent wechatIntent=getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
			wechatIntent.setPackage("com.tencent.mm");
			wechatIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			startActivity(wechatIntent);
			// showOnce is called on each guide only after startActivity returns without throwing.
			guideView1.showOnce();
			guideView2.showOnce();
			guideView3.showOnce();
		} catch (Exception e) {
			ToastUtil.showToast(this, "请您先安装微信客户端!");
		}
	}


}
