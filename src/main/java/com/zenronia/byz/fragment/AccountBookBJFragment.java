/*
 * Shows three Healthcare child pages, add, show and search, in a swipeable pager under a three-tab
 * strip and keeps both on the same index. The start index given to newInstance is applied once
 * onActivityCreated has built the pages. Tab taps, swipes and the start index all go through
 * ViewHolder.setCurrentIndex, which also refreshes the show page or loads the search page when
 * either becomes current.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.model.HealthcareBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookBJFragment extends MyAppBaseFragment {

    final String add = "增加";
    final String show = "显示";
    final String search = "查询";
    /**
     * Start page, 0 to 2, set only by newInstance; as a plain field outside the arguments bundle
     * it reverts to 0 when the system recreates the fragment.
     */
    private int idx = 0;
    public ViewHolder viewHolder;

    public static AccountBookBJFragment newInstance(int index) {
        AccountBookBJFragment accountBookBJFragment = new AccountBookBJFragment();
        accountBookBJFragment.idx = index;
        return accountBookBJFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountbook_tab, null);
        super.initTitleView(contentView,getActivity().getResources().getString(R.string.title_bj));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() holds the inflated layout only after onCreateView returns; initData must
        // follow the constructor, which creates the adapter it fills.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements OnClickListener {

        List<Fragment> datas;
        SubFragmentPagerAdapter adapter;
        ViewPager viewPager;
        TabWidget myTabWidget;
        TextView mTextViewAdd, mTextViewShow, mTextViewSearch;
        HealthcareAddFragment fragment1;
        HealthcareShowFragment fragment2;
        HealthcareSearchFragment fragment3;

        public ViewHolder(View view) {
            initView(view);
        }

        public void initView(View view) {
            myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
            mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
            mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
            mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            // A limit of 3 covers every neighbour of the three pages, so none is destroyed while
            // off screen.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(50);
            adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            mTextViewAdd.setOnClickListener(this);
            mTextViewShow.setOnClickListener(this);
            mTextViewSearch.setOnClickListener(this);
            viewPager.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    setCurrentIndex(i);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }

        public void initData() {
            // List order fixes the page indices, 0 add, 1 show, 2 search, which must match the tab
            // order and the cases in setCurrentIndex.
            datas = new ArrayList<Fragment>();
            fragment1 = new HealthcareAddFragment();
            fragment2 = new HealthcareShowFragment();
            fragment3 = new HealthcareSearchFragment();
            datas.add(fragment1);
            datas.add(fragment2);
            datas.add(fragment3);
            adapter.addDatas(datas, true);
            setCurrentIndex(idx);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_tab:
                case R.id.show_tab:
                case R.id.search_tab:
                    // The index is the tapped view's position among the tab widget's children, so
                    // the three tabs must be its direct children in page order; tapping the second
                    // tab gives 1, the show page.
                    setCurrentIndex(myTabWidget.indexOfChild(v));
                    break;
            }
        }

        /**
         * After moving highlight and pager, index 1 re-initialises the show page with a new
         * default HealthcareBean and empty strings, index 2 calls loadPigpen, and index 0 only
         * switches.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
            switch (index) {
                case 1:
                    HealthcareBean bean = new HealthcareBean();
                    fragment2.initDatas(bean, "","");
                    break;
                case 2:
                    fragment3.loadPigpen();
                    break;
            }
        }

        /**
         * Switches tab and page without the per-page work of the one-argument version.
         */
        public void setCurrentIndex(int index, boolean isRefresh) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
}
