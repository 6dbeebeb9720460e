/*
 * Shows three wean child pages, add, show and search, in a swipeable pager under a three-tab strip
 * kept on the pager's index. The holder built in onActivityCreated owns the views, adapter and
 * pages and applies the start index from newInstance. Taps, swipes and goEditUI all go through
 * setCurrentIndex, which reruns the show page holder's initData whenever index 1 becomes current.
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
import com.zenronia.byz.model.WeanBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookDNFragment extends MyAppBaseFragment {

    final String add = "增加";
    final String show = "显示";
    final String search = "查询";
    /**
     * Start page set only by newInstance; kept outside the arguments bundle, so it is 0 after the
     * system recreates the fragment.
     */
    private int idx = 0;
    public ViewHolder viewHolder;

    public static AccountBookDNFragment newInstance(int index) {
        AccountBookDNFragment accountBookDNFragment = new AccountBookDNFragment();
        accountBookDNFragment.idx = index;
        return accountBookDNFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountbook_tab, null);
        super.initTitleView(contentView,getActivity().getResources().getString(R.string.title_dn));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout inflated in onCreateView; initView must run before initData,
        // which fills the adapter initView creates.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements OnClickListener {

        List<Fragment> datas;
        SubFragmentPagerAdapter adapter;
        ViewPager viewPager;
        TabWidget myTabWidget;
        TextView mTextViewAdd, mTextViewShow, mTextViewSearch;
        WeanAddFragment fragment1;
        WeanShowFragment fragment2;
        WeanSearchFragment fragment3;

        public ViewHolder(View view) {
            initView(view);
        }

        public void initView(View view) {
            myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
            mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
            mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
            mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            // A limit of 3 keeps all three pages alive while another one is shown.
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
                    // A swipe lands here and is routed through setCurrentIndex so the tab
                    // highlight follows and the index-1 refresh runs as it does for taps.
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
            datas = new ArrayList<Fragment>();
            fragment1 = new WeanAddFragment();
            fragment2 = new WeanShowFragment();
            fragment3 = new WeanSearchFragment();
            // List order fixes pages 0 add, 1 show, 2 search, matching the tab order and the
            // switch in setCurrentIndex.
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
                    // Tab position among the widget's direct children is the page index, so tab
                    // and page order must agree.
                    setCurrentIndex(myTabWidget.indexOfChild(v));
                    break;
            }
        }

        /**
         * Index 1 reruns the show page holder's initData each time it is selected; indices 0 and 2
         * only move highlight and pager.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
            switch (index) {
                case 1:
                    WeanBean bean = new WeanBean();
                    fragment2.viewHold.initData();
                    break;
                case 2:
                    break;
            }
        }

        public void setCurrentIndex(int index, boolean isRefresh) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }

        /**
         * Passes the record to the add page holder's setEditItem, then switches to page 0;
         * fragment1 exists only after initData.
         */
        public void goEditUI(WeanBean info) {
            fragment1.viewHold.setEditItem(info);
            setCurrentIndex(0);
        }
    }
}
