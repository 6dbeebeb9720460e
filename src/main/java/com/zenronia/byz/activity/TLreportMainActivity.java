/*
 * Shows a two-page report screen whose pages are swapped with a ViewPager and mirrored by a tab
 * strip. initview sizes the two tabs to half the screen width each, builds the pager adapter with
 * the two report fragments and installs a page listener. Tab clicks and setTabCurrentItem move the
 * pager, and the listener keeps the focused tab and the strip's scroll position in step with the
 * selected page. initview reads every bound field, so they must already be bound when onCreate
 * calls it after super.onCreate.
 */
package com.zenronia.byz.activity;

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
import com.zenronia.byz.activity2.BaseFragmentActivity;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.fragment.PinzhongReportFragment;
import com.zenronia.byz.fragment.TailinJgReportFragment;
import com.zenronia.byz.util.ScreenUtils;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TLreportMainActivity extends BaseFragmentActivity {

    @Bind(R.id.myNoticeTabWidget)
    TabWidget myNoticeTabWidget;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Bind(R.id.tabscrollview)
    HorizontalScrollView tabscrollview;
    ProgressDialog progressDialog;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    ImageButton ib_setting;

    TailinJgReportFragment fragment1;
    PinzhongReportFragment fragment2;
    SubFragmentPagerAdapter adapter;
    List<Fragment> datas;

    @Override
    public int getContentId() {
        return R.layout.tlreport_main1;
    }

    @Override
    public Context getctx() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
         initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end use the same page name so the analytics service can pair them into one
        // visit.
        StatService.onPageEnd(this,"胎龄结构");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"胎龄结构");
    }

    private void initview() {
        tv_title.setText("胎龄结构表");
        // Integer division splits the screen between the two tabs; for example, a 1081px wide
        // screen gives each tab 540px. The changed params are set back so the views lay out with
        // the new width.
        int width = ScreenUtils.getScreenWidth(TLreportMainActivity.this) / 2;
        ViewGroup.LayoutParams tab1Params = tab1.getLayoutParams();
        ViewGroup.LayoutParams tab2Params = tab2.getLayoutParams();
        tab1Params.width = width;
        tab2Params.width = width;
        tab1.setLayoutParams(tab1Params);
        tab2.setLayoutParams(tab2Params);
        ib_setting.setVisibility(View.GONE);

        datas = new ArrayList<>();
         fragment1 = new TailinJgReportFragment();
        fragment2 = new PinzhongReportFragment();
        datas.add( fragment1);
        datas.add( fragment2);

        adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addDatas(datas, true);
        viewPager.setAdapter(adapter);

        // With only two pages, this limit keeps both fragments alive when switching, so neither is
        // rebuilt.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setPageMargin(0);
        // 设置ViewPager选中页的监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // 将ViewPager的page与TabHost选中Tab关联
                myNoticeTabWidget.focusCurrentTab(index);
                viewPager.setCurrentItem(index);
                // The strip is scrolled so the selected tab sits 160dp from its left edge. If
                // 160dp converts to 480px and the tab starts at 540px, the strip scrolls to 60.
                // For the first tab the target is negative, and the scroll view stays at its
                // start.
                float mCurrentCheckedRadioLeft = (float) myNoticeTabWidget.getChildAt(index).getLeft();//mCurrentCheckedRadioLeft获得当前选中的条目的位置

                int width = SizeHelper.dp2px(getctx(),160.0F);//width为2个条目的宽度
                tabscrollview.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);//滑动条,向左边滑动2个条目的距离

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab 0 is focused directly so the strip matches the first page from the start.
        myNoticeTabWidget.focusCurrentTab(0);
        viewPager.setCurrentItem(0);

    }


    @OnClick({R.id.ib_back,R.id.tab2, R.id.tab1})
    public void setonClick(final View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tab2:
            case R.id.tab1:
                myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(v));
                viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(v));
                float mCurrentCheckedRadioLeft = (float) v.getLeft();
                final int width = SizeHelper.dp2px(getctx(),160.0F);

                break;
        }
    }

    /**
     * Moves the pager from outside the screen; the page listener then updates the focused tab and
     * the strip's scroll.
     */
    public void setTabCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

}
