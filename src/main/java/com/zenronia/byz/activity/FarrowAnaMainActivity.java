/*
 * Shows a three-page analysis screen: a tab strip above a pager whose pages are three fragments.
 * onCreate calls initview, which sizes the tabs, fills the adapter and keeps the pager and the
 * TabWidget in step both ways. Page swipes move the tab focus and scroll the strip, and tab clicks
 * move the pager. onResume and onPause bracket the page for the stats service under one name.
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
import com.zenronia.byz.fragment.FarrowCountFragment;
import com.zenronia.byz.fragment.FarrowTlAndPzFragment;
import com.zenronia.byz.fragment.RoomLiveFragment;
import com.zenronia.byz.util.ScreenUtils;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/*
  * 分娩分析main activity
 */
public class FarrowAnaMainActivity extends BaseFragmentActivity {
	
	/* Tab分页选项卡*/
    @Bind(R.id.myNoticeTabWidget)
    TabWidget myNoticeTabWidget;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tab3)
    TextView tab3;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tabscrollview)
    HorizontalScrollView tabscrollview;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    ImageButton ib_setting;

    ProgressDialog progressDialog;
    List<Fragment> datas;
    FarrowCountFragment fragment1;
    FarrowTlAndPzFragment fragment2;
    RoomLiveFragment fragment3;
    SubFragmentPagerAdapter adapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UtilsStyle.setTranslateStatusBar(this);
		
		// initview dereferences the bound view fields, so the views must already be bound when it
		// runs.
		initview();
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        // The end call uses the same page name as onResume's start call so the stats service can
        // pair them.
        StatService.onPageEnd(FarrowAnaMainActivity.this, "分娩分析");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(FarrowAnaMainActivity.this, "分娩分析");
    }
	
	@Override
	public int getContentId() {
		return R.layout.tlreport_main2;
	}
	
    private void initview() {

        tv_title.setText("分娩分析表");
        
	    int screenwidth = ScreenUtils.getScreenWidth(this);
	    // Each tab gets a third of the screen width by integer division: a 1080 px screen gives
	    // 360 px tabs, and 1081 px also gives 360.
	    int tabsize=screenwidth/3;
	    ViewGroup.LayoutParams p = tab1.getLayoutParams();
	    ViewGroup.LayoutParams p1 = tab2.getLayoutParams();
	    ViewGroup.LayoutParams p2 = tab3.getLayoutParams();
	    p.width = tabsize;
	    p1.width = tabsize;
	    p2.width = tabsize;
	    tab1.setLayoutParams(p);
	    tab2.setLayoutParams(p1);
	    tab3.setLayoutParams(p2);
        
        ib_setting.setVisibility(View.GONE);
        
        // The order of this list sets the page order, which must match the tab order because pager
        // and TabWidget share positions.
        datas = new ArrayList<>();
        fragment1 = new FarrowCountFragment();
        fragment2 = new FarrowTlAndPzFragment();
        fragment3 = new RoomLiveFragment();
        datas.add(fragment1);
        datas.add(fragment2);
        datas.add(fragment3);
        
		adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());

        adapter.addDatas(datas, true);

        viewPager.setAdapter(adapter);
        // A limit of 7 is larger than the two neighbours any of the three pages has, so all
        // fragments stay alive once built.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setPageMargin(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                myNoticeTabWidget.focusCurrentTab(position);
                viewPager.setCurrentItem(position);
                // Scrolling to the tab's left edge minus 160 dp keeps the selected tab away from
                // the strip's left side. With an offset of 480 px and a tab left of 720 px, the
                // strip scrolls to 240.
                float mCurrentCheckedRadioLeft=myNoticeTabWidget.getChildAt(position).getLeft();//移动
                int offset=SizeHelper.dp2px(getctx(),160);
                tabscrollview.smoothScrollTo((int)mCurrentCheckedRadioLeft-offset,0);

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        myNoticeTabWidget.focusCurrentTab(0);
        viewPager.setCurrentItem(0);

    }

    /*
     * Tab按钮选项卡事件处理
     */
	@OnClick({R.id.tab1, R.id.tab2,R.id.tab3, R.id.ib_back})
	public void setonClick(View v) {
		
		switch (v.getId()) {
		case R.id.tab1:
		case R.id.tab2:
		case R.id.tab3:
            // The page index is the clicked view's position among the TabWidget's children, so
            // tab1 to tab3 must be its children in page order.
            myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(v));
            viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(v));
            float mCurrentCheckedRadioLeft=v.getLeft();
            int offset=SizeHelper.dp2px(getctx(),160);
			break;
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}
	
    /**
     * Lets outside code switch pages; a changed page fires onPageSelected, which moves the tab
     * focus to match.
     */
    public void setTabCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

	@Override
	public Context getctx() {
		return this;
	}
	
}
