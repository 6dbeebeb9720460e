/*
 * Hosts a screen with a row of five tabs inside a horizontal scroll view above a pager of five
 * fragments. initview builds the fragments, hands them to the pager adapter and keeps tabs and
 * pager in step both ways. Swiping selects the matching tab and scrolls the tab row to it, while
 * tapping a tab moves the pager. Tab index equals page index throughout. onResume and onPause
 * report the start and end of this page to the Baidu statistics service under the same page name.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment1;
import com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment2;
import com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment3;
import com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment4;
import com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment5;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配种分析
 */

public class PeiZhongFeixiActivity extends BaseFragmentActivity {

    @Bind(R.id.myNoticeTabWidget)
    TabWidget myNoticeTabWidget;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tab3)
    TextView tab3;
    @Bind(R.id.tab4)
    TextView tab4;
    @Bind(R.id.tab5)
    TextView tab5;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tabscrollview)
    HorizontalScrollView tabscrollview;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    ImageButton ib_setting;
    ProgressDialog progressDialog;
    SubFragmentPagerAdapter adapter;
    /**
     * Page order for the adapter; position i is shown under the i-th child of myNoticeTabWidget.
     */
    List<Fragment> datas;
    PeiZhongFeiXiFragment1 fragment1;
    PeiZhongFeiXiFragment2 fragment2;
    PeiZhongFeiXiFragment3 fragment3;
    PeiZhongFeiXiFragment4 fragment4;
    PeiZhongFeiXiFragment5 fragment5;

    /**
     * Layout resource for this screen; it must contain every id the view binder looks up.
     */
    @Override
    public int getContentId() {
        return R.layout.activity_peizhongfenxiactivity;
    }

    @Override
    public Context getctx() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview dereferences the @Bind fields, so it runs only after super.onCreate has
        // returned.
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The name must match the one passed to onPageStart in onResume so the statistics service
        // can pair the two calls.
        StatService.onPageEnd(this, "配种分析");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "配种分析");
    }

    private void initview() {

        tv_title.setText("配种分析");
        ib_setting.setVisibility(View.GONE);
        // 管理fragment
        datas = new ArrayList<Fragment>();
        fragment1 = new PeiZhongFeiXiFragment1();
        fragment2 = new PeiZhongFeiXiFragment2();
        fragment3 = new PeiZhongFeiXiFragment3();
        fragment4 = new PeiZhongFeiXiFragment4();
        fragment5 = new PeiZhongFeiXiFragment5();
        // fragment2 is added first, so it fills page 0 under tab1, and fragment1 is page 1 under
        // tab2.
        datas.add(fragment2);
        datas.add(fragment1);
        datas.add(fragment3);
        datas.add(fragment4);
        datas.add(fragment5);
        adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addDatas(datas, true);
        viewPager.setAdapter(adapter);
        // 预加载全部page
        viewPager.setOffscreenPageLimit(7);
        viewPager.setPageMargin(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step after a swipe or a tab tap; the child at i is
                // the tab for page i.
                myNoticeTabWidget.focusCurrentTab(i);
                viewPager.setCurrentItem(i);
                float mCurrentCheckedRadioLeft = myNoticeTabWidget.getChildAt(i).getLeft();
                // The scroll target is the tab's left edge minus 160dp. If dp2px returns 320, a
                // tab at left 700 scrolls the row to 380. A negative target, as for the first tab
                // at left 0, is clamped to 0 by HorizontalScrollView.
                int width = SizeHelper.dp2px(getctx(), 160);
                tabscrollview.smoothScrollTo(((int) mCurrentCheckedRadioLeft) - width, 0);
            }

            @Override
            public void onPageScrolled(
                    int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Sets the first tab and page explicitly rather than relying on the page listener for the
        // initial state.
        myNoticeTabWidget.focusCurrentTab(0);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.ib_back, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5})
    public void setonClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
            case R.id.tab2:
            case R.id.tab3:
            case R.id.tab4:
            case R.id.tab5:
                // indexOfChild gives the tab's position among myNoticeTabWidget's children, which
                // is also its page index. When the page changes, onPageSelected then scrolls the
                // tab row as well.
                myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(view));
                viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(view));
                int tabLeft = view.getLeft();
                    int width = SizeHelper.dp2px(getctx(), 160);
                break;
            case R.id.ib_back:
                // The back button only closes the activity.
                finish();
                break;
        }
    }

    /**
     * Switches pages from outside the tab row. When the page actually changes, onPageSelected
     * moves the tab highlight and scroll to match.
     */
    public void setTabCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
