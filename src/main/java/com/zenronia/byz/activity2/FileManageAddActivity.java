/*
 * Shows a seven-page farm record form as fragments in a ViewPager, under a row of tab labels
 * inside a horizontal scroll view. initview reads mode, serino and farmname from the launching
 * intent. It builds the edit fragment set when mode is 11 and the add set otherwise, then hands
 * them to a pager adapter. Page changes and tab taps keep the tab highlight and the pager index in
 * step, and each page change also scrolls the tab strip. Public getters and setters expose the
 * serial number, farm name and mode to code holding this activity.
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

import com.zenronia.byz.R;
import com.zenronia.byz.activity_fragment.FileManageAddTab1Fragment;
import com.zenronia.byz.activity_fragment.FileManageAddTab1FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab2FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab3FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab4FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab5FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab6FragmentEdit;
import com.zenronia.byz.activity_fragment.FileManageAddTab7Fragment;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 猪场档案管理
 *
 */
public class FileManageAddActivity extends BaseFragmentActivity {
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
    @Bind(R.id.tab6)
    TextView tab6;
    @Bind(R.id.tab7)
    TextView tab7;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Set from the intent in initview; it becomes null if the intent has no "serino" string, which
     * getSerino turns into an empty string.
     */
    public String serino = "";

    /**
     * 传递的猪场名字
     */
    private String farmname = "";

    ProgressDialog progressDialog;

    @Bind(R.id.tabscrollview)
    HorizontalScrollView tabscrollview;
    SubFragmentPagerAdapter adapter;
    List<Fragment> datas;
    /**
     * There is one fragment field set per mode, with fragment7 shared by both. initview fills only
     * the set for the current mode, so the other set stays null.
     */
    FileManageAddTab1Fragment fragment1;
    FileManageAddTab1FragmentEdit fragment11;
    FileManageAddTab2FragmentEdit fragment2;
    FileManageAddTab2FragmentEdit fragment22;
    FileManageAddTab3FragmentEdit fragment3;
    FileManageAddTab3FragmentEdit fragment33;
    FileManageAddTab4FragmentEdit fragment4;
    FileManageAddTab4FragmentEdit fragment44;
    FileManageAddTab5FragmentEdit fragment5;
    FileManageAddTab5FragmentEdit fragment55;
    FileManageAddTab6FragmentEdit fragment6;
    FileManageAddTab6FragmentEdit fragment66;
    public FileManageAddTab7Fragment fragment7;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    ImageButton ib_setting;

    /**
     * 默认为添加
     */
    private int Mode = 22;

    //11 编辑   22 添加
    public int getMode() {
        return Mode;
    }

    /**
     * Changes only the field; the fragment set chosen in initview is not rebuilt.
     */
    public void setMode(int mode) {
        Mode = mode;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_filemanageaddactivity;
    }

    @Override
    public Context getctx() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // initview dereferences the bound view fields, so it has to run after binding has filled
        // them.
        initview();
    }

    private void initview() {
        ib_setting.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // getInt gives 0 when the key is missing, which is not 11, so such a launch takes the add
        // branch; the field's default of 22 is overwritten either way.
        Mode = bundle.getInt("mode");
        serino = bundle.getString("serino");
        farmname = bundle.getString("farmname");
        datas = new ArrayList<>();
        if (Mode == 11) {
            tv_title.setText(farmname + "猪场-编辑");
            fragment11 = new FileManageAddTab1FragmentEdit();
            fragment22 = new FileManageAddTab2FragmentEdit();
            fragment33 = new FileManageAddTab3FragmentEdit();
            fragment44 = new FileManageAddTab4FragmentEdit();
            fragment55 = new FileManageAddTab5FragmentEdit();
            fragment66 = new FileManageAddTab6FragmentEdit();
            fragment7 = new FileManageAddTab7Fragment();
            datas.add(fragment11);
            datas.add(fragment22);
            datas.add(fragment33);
            datas.add(fragment44);
            datas.add(fragment55);
            datas.add(fragment66);
            datas.add(fragment7);
        } else {
            // In add mode a missing name yields just the suffix, rather than the text "null"
            // before it.
            if (farmname != null) {
                tv_title.setText(farmname + "猪场-录入");
            } else {
                tv_title.setText("猪场-录入");
            }
            // Only the first page differs between modes; pages 2 to 6 use the same Edit classes in
            // both.
            fragment1 = new FileManageAddTab1Fragment();
            fragment2 = new FileManageAddTab2FragmentEdit();
            fragment3 = new FileManageAddTab3FragmentEdit();
            fragment4 = new FileManageAddTab4FragmentEdit();
            fragment5 = new FileManageAddTab5FragmentEdit();
            fragment6 = new FileManageAddTab6FragmentEdit();
            fragment7 = new FileManageAddTab7Fragment();
            datas.add(fragment1);
            datas.add(fragment2);
            datas.add(fragment3);
            datas.add(fragment4);
            datas.add(fragment5);
            datas.add(fragment6);
            datas.add(fragment7);
        }

        adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addDatas(datas, true);
        viewPager.setAdapter(adapter);
        // With seven pages, a limit of 7 keeps every page's fragment attached, so paging away does
        // not destroy a page's view.
        viewPager.setOffscreenPageLimit(7);

        viewPager.setPageMargin(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {// 页面选择响应函数

            @Override
            public void onPageSelected(int index) {
                myNoticeTabWidget.focusCurrentTab(index);
                viewPager.setCurrentItem(index);
                // Scrolls the strip so the selected tab sits 160dp in from the left edge. For
                // example, a tab at 600px on a density-2 screen scrolls to 600 - 320 = 280px. For
                // tabs near the start the target is negative, and HorizontalScrollView clamps it
                // to 0. This assumes the TabWidget child at index is the tab for that page.
                float mCurrentCheckedRadioLeft = myNoticeTabWidget.getChildAt(index).getLeft();
                int width = SizeHelper.dp2px(getctx(), 160.0F);
                tabscrollview.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The pager already sits at 0, so setCurrentItem(0) fires no page-selected callback; the
        // first tab's highlight is therefore set here directly.
        myNoticeTabWidget.focusCurrentTab(0);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.ib_back, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5,
            R.id.tab6, R.id.tab7})
    public void setonClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
            case R.id.tab2:
            case R.id.tab3:
            case R.id.tab4:
            case R.id.tab5:
            case R.id.tab6:
            case R.id.tab7:
                //切换到点击的标签页
                myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(v));
                viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(v));
                float mCurrentCheckedRadioLeft = v.getLeft();
                int width = SizeHelper.dp2px(getctx(), 160.0F);

                break;
            case R.id.ib_back:
                // Closes the screen without saving anything here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Never returns null, so callers can use the result directly.
     */
    public String getSerino() {
        if (serino == null) {
            return "";
        } else {
            return serino;
        }
    }

    public void setSerino(String serino) {
        this.serino = serino;
    }

    /**
     * A change of page goes through onPageSelected, so the tab highlight and strip scroll follow
     * it.
     */
    public void setTabCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setTitleName(String farmname) {
        // Always appends the add-mode suffix, even when Mode is 11; a null argument puts "null"
        // before the suffix.
        tv_title.setText(farmname + "猪场-录入");
    }


    public String getFarmname() {
        return farmname;
    }

    public void setFarmname(String farmname) {
        this.farmname = farmname;
    }

}
