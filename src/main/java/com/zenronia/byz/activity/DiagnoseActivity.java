/*
 * Builds a two-tab screen under a centered title bar. A bottom tab view that hosts a ViewPager is
 * added to the layout container, and its pages change only when a tab is tapped. It is filled with
 * a department page and a consult list page, passed as parallel lists of titles, fragments and
 * icons in the same order. An intent extra "cid" above zero opens the screen on the second tab.
 */
package com.zenronia.byz.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.DepartmentFragment;
import com.zenronia.byz.fragment.MyConsultListFragment;
import com.zenronia.byz.view.MyBottomTabView;
import com.zenronia.byz.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

//专家诊断
@SuppressWarnings("unused")
public class DiagnoseActivity extends BaseActivity {

	private MyBottomTabView mBottomTabView;

	/**
	 * Holds the pages in tab order, so index 0 is the left tab and index 1 is "我的咨询".
	 */
	private List<Fragment> mFragments = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载视图布局
		setMyContentView(R.layout.tab_bottom);
		RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayoutId);
		MyTitleBar myTitleBar = getTitleBar();
		myTitleBar.setLogo(R.drawable.bzd_back);
		myTitleBar.setTitleBarBackground(R.color.action_bar);
		myTitleBar.setPadding(20, 0, 20, 0);
		myTitleBar.setTitleText("邦诊断");
		myTitleBar.setTitleBarGravity(Gravity.CENTER, 1);
		// 初始化title右侧布局
		initTitleRightLayout();
		// 底部选项卡使用的Fragment管理器
		FragmentManager mFragmentManager = this.getSupportFragmentManager();
		// The tab view gets the support FragmentManager so it can host the fragments, and it shows
		// only once it is added to relativeLayout on the next line.
		mBottomTabView = new MyBottomTabView(this, null, mFragmentManager);
		relativeLayout.addView(mBottomTabView);

		// 预缓存相邻的子Fragment界面
		mBottomTabView.getViewPager().setOffscreenPageLimit(2);
		// 屏蔽ViewPager的滑动，只能通过底部选项卡切换
		mBottomTabView.getViewPager().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the pager, so a swipe never starts paging
				// and only a tab tap changes the page.
				return true;
			}
		});
		//加载所有滚动视图的映射
		Fragment fragment1 = new DepartmentFragment();
		Fragment fragment2 = new MyConsultListFragment();
		
		mFragments = new ArrayList<Fragment>();
		mFragments.add(fragment1);
		mFragments.add(fragment2);
		List<String> mTitles = new ArrayList<String>();
		mTitles.add("专家");
		mTitles.add("我的咨询");
		//设置底部栏的主题色
		mBottomTabView.setTabTextColor(getResources().getColor(R.color.produce_title_text));
		mBottomTabView.setTabSelectColor(getResources().getColor(R.color.vistor_login));
		// 设置单项卡背景颜色
		mBottomTabView.setTabBackgroundResource(R.drawable.tablayout_bg2);
		// 设置单向卡布局背景颜色
		mBottomTabView.setTabLayoutBackgroundResource(R.drawable.tablayout_bg2);
		//tags设置图标的显示情况
		List<Drawable> drawableids = new ArrayList<>();
		// Four drawables are passed for two titles, added in pairs, so reordering these lines
		// changes which image addItemViews receives at each index.
		drawableids.add(this.getResources().getDrawable(R.drawable.zixun_off));
		drawableids.add(this.getResources().getDrawable(R.drawable.zixun_on));
		drawableids.add(this.getResources().getDrawable(R.drawable.zhenduanshi_off));
		drawableids.add(this.getResources().getDrawable(R.drawable.zhenduanshi_on));
		mBottomTabView.addItemViews(mTitles, mFragments, drawableids);
		mBottomTabView.setTabPadding(10, 10, 10, 10);
		// Without the extra, cid is 0 and the first tab stays selected, while any positive value,
		// such as 7, selects index 1.
		int cid = getIntent().getIntExtra("cid", 0);
		if(cid > 0){
			mBottomTabView.setCurrentItem(1);
		}
		
	}

	// 初始化title右侧布局
	private void initTitleRightLayout() {
	}

}
