/*
 * Shows the boar-performance screen: a pager of three fragments with a matching row of three tabs.
 * The views are used as bound fields, so super.onCreate must have set the layout from getContentId
 * and bound them before initview runs. Swiping the pager moves the tab focus and scrolls the tab
 * strip. Tapping a tab selects the page at that tab's index. Page-view statistics start in
 * onResume and end in onPause under the same page name.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.activity_fragment.BoarableFragment1;
import com.zenronia.byz.activity_fragment.BoarableFragment2;
import com.zenronia.byz.activity_fragment.BoarableFragment3;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.util.ScreenUtils;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 公猪性能
 */
public class BoarAbalityActivity extends BaseFragmentActivity {

  SubFragmentPagerAdapter adapter;
  @Bind(R.id.viewPager) NoScrollViewPager viewPager;
  @Bind(R.id.myNoticeTabWidget) TabWidget myNoticeTabWidget;
  @Bind(R.id.tab1) TextView tab1;
  @Bind(R.id.tab2) TextView tab2;
  @Bind(R.id.tab3) TextView tab3;
  @Bind(R.id.tabscrollview) HorizontalScrollView tabscrollview;
  @Bind(R.id.tv_title) TextView tv_title;
  @Bind(R.id.ib_setting) ImageButton ib_setting;
  ProgressDialog progressDialog;
  List<Fragment> datas;
  BoarableFragment1 fragment1;
  BoarableFragment2 fragment2;
  BoarableFragment3 fragment3;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UtilsStyle.setTranslateStatusBar(this);
    initview();
  }

  /**
   * onPageEnd is paired with onPageStart in onResume, so both calls must use the same page name.
   */
  @Override protected void onPause() {
    super.onPause();
    StatService.onPageEnd(this,"公猪性能");
  }

  @Override protected void onResume() {
    super.onResume();
    StatService.onPageStart(this,"公猪性能");
  }

  /**
   * Needs the bound fields, so it can only run after super.onCreate.
   */
  private void initview() {
    tv_title.setText("公猪性能");
    // Each tab takes a third of the screen width; on a 1080 px wide screen each tab is 360 px.
    int width = ScreenUtils.getScreenWidth(this) / 3;
    ViewGroup.LayoutParams params = tab1.getLayoutParams();
    ViewGroup.LayoutParams params2 = tab2.getLayoutParams();
    ViewGroup.LayoutParams params3 = tab3.getLayoutParams();
    params.width = width;
    params2.width = width;
    params3.width = width;
    tab1.setLayoutParams(params);
    tab2.setLayoutParams(params2);
    tab3.setLayoutParams(params3);
    ib_setting.setVisibility(View.GONE);
    datas = new ArrayList<Fragment>();
		fragment1 = new BoarableFragment1();
		fragment2 = new BoarableFragment2();
		fragment3 = new BoarableFragment3();
    datas.add(fragment1);
    datas.add(fragment2);
    datas.add(fragment3);
    adapter = new SubFragmentPagerAdapter(this.getSupportFragmentManager());
    // The pages follow list order, so page i matches tab i.
    adapter.addDatas(datas, true);
    viewPager.setAdapter(adapter);
    // The limit of 7 is more than the three pages, so once created, all three fragments stay alive
    // when swiped away.
    viewPager.setOffscreenPageLimit(7);
    viewPager.setPageMargin(0);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int arg0) {
      }

      /**
       * This method will be invoked when the current page is scrolled
       *
       * @param arg0 Current page index
       * @param arg1 Percentage of page length to offset the page
       * @param arg2 Length in pixels to offset the page from its original
       * position
       */
      @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      // Keeps the tab focus in step with swipes. It scrolls so the selected tab's left edge sits
      // 160 dp from the strip's left. At density 3 with the tab at 720 px, that scrolls to 720 −
      // 480 = 240 px.
      @Override public void onPageSelected(int arg0) {
        myNoticeTabWidget.focusCurrentTab(arg0);
        viewPager.setCurrentItem(arg0);
        float mCurrentCheckedRadioLeft = myNoticeTabWidget.getChildAt(arg0).getLeft();
        int i = SizeHelper.dp2px(getctx(), 160);
        tabscrollview.smoothScrollTo((int) mCurrentCheckedRadioLeft - i, 0);
      }
    });
    // Starts on the first page with the first tab focused.
    myNoticeTabWidget.focusCurrentTab(0);
    viewPager.setCurrentItem(0);
  }

  @Override public int getContentId() {
    return R.layout.activity_boarablityactivity;
  }

  @Override public Context getctx() {
    return this;
  }

  /**
   * A tab's page is its position among the TabWidget's children, so the tab order in the layout
   * must match the fragment order.
   */
  @OnClick({
      R.id.tab1, R.id.tab2, R.id.tab3, R.id.ib_back
  }) public void setonClick(View view) {

    switch (view.getId()) {
      case R.id.tab1:
      case R.id.tab2:
      case R.id.tab3:
        myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(view));
        viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(view));
        float mCurrentCheckedRadioLeft = view.getLeft();
        int i = SizeHelper.dp2px(getctx(), 160);
        break;
      case R.id.ib_back:
        this.finish();
        break;
    }
  }

  /**
   * Changing the page this way also fires onPageSelected when the page differs, so the tab focus
   * follows.
   */
  public void setTabCurrentItem(int position) {
    viewPager.setCurrentItem(position);
  }
}
