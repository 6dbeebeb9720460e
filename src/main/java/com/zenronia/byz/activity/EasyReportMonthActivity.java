/*
 * Shows a monthly report screen: the activity hosts one fragment, and that fragment pairs a
 * horizontally scrollable strip of six tabs with a pager of six child fragments. The fragment's
 * inner holder binds the views and creates the pager adapter, then fills the adapter with the six
 * tab fragments. Tab clicks and page changes both go through setCurrentIndex, which keeps tab
 * focus and pager position in step. onResume and onPause send page start and end events to Baidu
 * StatService under one page label.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.fragment.ReportMonthTab1Fragment;
import com.zenronia.byz.fragment.ReportMonthTab2Fragment;
import com.zenronia.byz.fragment.ReportMonthTab3Fragment;
import com.zenronia.byz.fragment.ReportMonthTab4Fragment;
import com.zenronia.byz.fragment.ReportMonthTab5Fragment;
import com.zenronia.byz.fragment.ReportMonthTab6Fragment;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class EasyReportMonthActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceWarnFragment())
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The label must match the one in onResume exactly so the end event pairs with its start
        // event.
        StatService.onPageEnd(this, "简易版-月度指标表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "简易版-月度指标表");
    }

    /**
     * Kept as a public static nested class because the fragment manager must be able to
     * re-instantiate it on its own when restoring state.
     */
    public static class ProduceWarnFragment extends ProduceBaseFragment {

        /**
         * Replaced on every onCreateView, so it always refers to the views of the current layout.
         */
        public ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {

            View convertView = inflater.inflate(R.layout.easyrepormontht_main, container, false);
            // All view binding and adapter filling happen inside this constructor.
            viewHold = new ViewHold(convertView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), convertView);
            return convertView;
        }

        private class ViewHold implements View.OnClickListener {

            TextView mTab1,mTab2,mTab3,mTab4,mTab5,mTab6;
            NoScrollViewPager viewPager;
            TabWidget myTabWidget;
            HorizontalScrollView tabscrollview;

            Activity ctx;

            ScjbaoBean pigArchivesBean;

            SubFragmentPagerAdapter adapter;

            ProgressDialog progressDialog;

            String creatDate = "";

            /**
             * Order matters: initData calls adapter.addDatas, and the adapter only exists once
             * initView has created it.
             */
            public ViewHold(View convertView, LayoutInflater inflater) {
                initView(convertView, inflater);
                initData();
            }

            List<Fragment> datas;

            ReportMonthTab1Fragment fragment1;
            ReportMonthTab2Fragment fragment2;
            ReportMonthTab3Fragment fragment3;
            ReportMonthTab4Fragment fragment4;
            ReportMonthTab5Fragment fragment5;
            ReportMonthTab6Fragment fragment6;

                 /*
                 * 初始化布局
                 * */

            void initView(View v, LayoutInflater inflater) {

                // Runs the base fragment's view setup first, because the next lines use its
                // inherited mTitleTextView.
                ProduceWarnFragment.this.initView(v);

                ctx = getActivity();
                pigArchivesBean = new ScjbaoBean();
                mTitleTextView.setText("月报指标分析");


                myTabWidget=(TabWidget)v.findViewById(R.id.myNoticeTabWidget);
                mTab1=(TextView)v.findViewById(R.id.tab1);
                mTab2=(TextView)v.findViewById(R.id.tab2);
                mTab3=(TextView)v.findViewById(R.id.tab3);
                mTab4=(TextView)v.findViewById(R.id.tab4);
                mTab5=(TextView)v.findViewById(R.id.tab5);
                mTab6=(TextView)v.findViewById(R.id.tab6);
                tabscrollview=(HorizontalScrollView)v.findViewById(R.id.tabscrollview);

                viewPager=(NoScrollViewPager)v.findViewById(R.id.viewPager);
                // A limit of 6 covers every other page of the six (at least 5 are needed), so
                // switching tabs never destroys a page fragment or its state.
                viewPager.setOffscreenPageLimit(6);
                viewPager.setPageMargin(0);
                // The child fragment manager is used because the pages are nested inside this
                // fragment, not attached to the activity.
                adapter=new SubFragmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);

                mTab1.setOnClickListener(this);
                mTab2.setOnClickListener(this);
                mTab3.setOnClickListener(this);
                mTab4.setOnClickListener(this);
                mTab5.setOnClickListener(this);
                mTab6.setOnClickListener(this);

                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }
                    // Scrolls the strip so the selected tab's left edge sits 160dp from the
                    // strip's left edge. For example, a tab at 800px with 160dp equal to 320px
                    // scrolls to 480. For the first tabs the target is negative, and the strip
                    // stays at its start.
                    @Override
                    public void onPageSelected(int i) {
                        setCurrentIndex(i);
                        // Assumes child i of the TabWidget is the tab for page i.
                        float left = myTabWidget.getChildAt(i).getLeft();
                        int size = SizeHelper.dp2px(getActivity(),160);
                        tabscrollview.smoothScrollTo((int) left - size,0);
                    }
                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });

                // Starts the screen on the first tab.
                setCurrentIndex(0);
            }
            public void initData() {
                datas = new ArrayList<Fragment>();
                fragment1=new ReportMonthTab1Fragment();
                fragment2=new ReportMonthTab2Fragment();
                fragment3=new ReportMonthTab3Fragment();
                fragment4=new ReportMonthTab4Fragment();
                fragment5=new ReportMonthTab5Fragment();
                fragment6=new ReportMonthTab6Fragment();
                // Insertion order sets page order, and it must match the order of the tab views in
                // the TabWidget because one index addresses both.
                datas.add(fragment1);
                datas.add(fragment2);
                datas.add(fragment3);
                datas.add(fragment4);
                datas.add(fragment5);
                datas.add(fragment6);
                adapter.addDatas(datas,true);

            }
            /**
             * Only shows a toast when there is no connection. It neither returns a result nor
             * stops the caller.
             */
            void isOnLine() {
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
            }

            private void showProgress() {
                // Each call replaces the stored dialog, so stopProgress can only cancel the most
                // recent one.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // The null check covers a stop that comes before any dialog was shown.
                if (progressDialog != null)
                    progressDialog.cancel();
            }

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tab1:
                    case R.id.tab2:
                    case R.id.tab3:
                    case R.id.tab4:
                    case R.id.tab5:
                    case R.id.tab6:
                        // Gets the page from the tab's position among the TabWidget's children,
                        // not from its id. All six tabs therefore share this one branch.
                        int position = myTabWidget.indexOfChild(v);
                        setCurrentIndex(position);
                        float left = v.getLeft();//选中view的最左边坐标
                        int size = SizeHelper.dp2px(getActivity(),160);
                        break;
                }
            }

            /**
             * Every tab or page switch goes through here, so tab focus and pager position are
             * updated together.
             */
            public void setCurrentIndex(int index){
                myTabWidget.focusCurrentTab(index);
                viewPager.setCurrentItem(index);
            }
        }
    }
}
