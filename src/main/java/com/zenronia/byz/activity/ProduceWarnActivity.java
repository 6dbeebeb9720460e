/*
 * Builds the 生产预警 screen: a row of tabs above a pager that holds two pages. The activity puts
 * ProduceWarnFragment into its container once, and reports page start and end to StatService as it
 * resumes and pauses. The fragment's ViewHold finds the title bar, the tab labels and the
 * ViewPager, and fills the pager with a WarnInfoListFragment and a WorkRemindListFragment. It
 * keeps the focused tab and the visible page in step, whether the user taps a tab or swipes.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.fragment.WarnInfoListFragment;
import com.zenronia.byz.fragment.WorkRemindListFragment;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产预警：预警信息、工作提醒两页
 */
public class ProduceWarnActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager puts the restored fragment back by itself, so the
        // fragment is added only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceWarnFragment())
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so that StatService can pair this end with that
        // start.
        StatService.onPageEnd(this, "生产预警");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "生产预警");
    }

    public static class ProduceWarnFragment extends Fragment {
        /**
         * Set in onCreateView and replaced on each new inflation, so it refers only to the views
         * of the current layout.
         */
        public ViewHold viewHold;

        public ProduceWarnFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_work_parameter, container, false);
            viewHold = new ViewHold(view);
            UtilsStyle.setTranslateStatusBar(getActivity(), view);
            return view;
        }

        /**
         * Holds the views and pages of one inflated layout, and acts as the one listener for both
         * tab labels and the back button.
         */
        public class ViewHold implements View.OnClickListener {
            ViewPager viewPager;
            SubFragmentPagerAdapter adapter;
            TextView mSettingImageButton;
            ImageButton mBackImageButton;
            TextView mTitleTextView;
            TabWidget myTabWidget;
            TextView mTab1;
            TextView mTab2;
            WarnInfoListFragment fragment1;
            WorkRemindListFragment fragment2;
            List<Fragment> datas;

            /**
             * initView must run first, because initData gives the pages to the adapter that
             * initView creates, and it calls setCurrentIndex, which needs myTabWidget and
             * viewPager.
             */
            public ViewHold(View view) {
                initView(view);
                initData();
            }

            void initView(View view) {
                mTitleTextView = (TextView) view.findViewById(R.id.tv_title);
                mBackImageButton = (ImageButton) view.findViewById(R.id.ib_back);
                mSettingImageButton = (TextView) view.findViewById(R.id.ib_setting);
                mSettingImageButton.setVisibility(View.GONE);
                mTitleTextView.setText("生产预警");
                myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
                mTab1 = (TextView) view.findViewById(R.id.tab1);
                mTab2 = (TextView) view.findViewById(R.id.tab2);
                mTab1.setText("预警信息");
                mTab2.setText("工作提醒");
                viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                // With two pages, a limit of 2 keeps both fragments alive while the other one is
                // on screen.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setPageMargin(0);
                adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);

                mTab1.setOnClickListener(this);
                mTab2.setOnClickListener(this);
                mBackImageButton.setOnClickListener(this);

                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        // Keeps the tab focus in step with a swipe; a tap goes the other way,
                        // through onClick.
                        setCurrentIndex(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            public void initData() {
                datas = new ArrayList<>();
                fragment1 = new WarnInfoListFragment();
                fragment2 = new WorkRemindListFragment();
                datas.add(fragment1);
                datas.add(fragment2);
                adapter.addDatas(datas, true);
                setCurrentIndex(0);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab1:
                    case R.id.tab2:
                        // The index is the clicked label's position among the TabWidget's
                        // children. If tab2 is the second child, the pager moves to page 1, which
                        // holds fragment2.
                        setCurrentIndex(myTabWidget.indexOfChild(v));
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }

            /**
             * Moves the tab focus and the pager together; index is 0 or 1, one for each page in
             * datas.
             */
            public void setCurrentIndex(int index) {
                myTabWidget.focusCurrentTab(index);
                viewPager.setCurrentItem(index);
            }
        }
    }
}
