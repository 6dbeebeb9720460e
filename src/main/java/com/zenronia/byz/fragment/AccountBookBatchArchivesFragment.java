/*
 * Shows three batch-archive child pages, create, show and search, in a swipeable pager under a
 * three-tab strip, keeping strip and pager on one index. onCreateView relabels the first tab and
 * sets the title; onActivityCreated then builds the holder, which owns the views, adapter and
 * pages and selects the start index from newInstance. Taps, swipes and goEditUI all end in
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
import com.zenronia.byz.model.BatchArchivesBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookBatchArchivesFragment extends MyAppBaseFragment {

    final String add = "增加";
    final String show = "显示";
    final String search = "查询";
    /**
     * Start page set only by newInstance; not kept in the arguments bundle, so a system-recreated
     * fragment starts at 0.
     */
    private int idx = 0;
    public ViewHolder viewHolder;

    public static AccountBookBatchArchivesFragment newInstance(int index) {
        AccountBookBatchArchivesFragment fragment = new AccountBookBatchArchivesFragment();
        fragment.idx = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountbook_tab, null);
        // The label is changed on the freshly inflated layout, before the holder looks up the same
        // TextView, so the first tab shows the batch-creation text instead of the layout's own.
        TextView add_tab = (TextView)contentView.findViewById(R.id.add_tab);
        add_tab.setText("创建批次");
        super.initTitleView(contentView,getActivity().getResources().getString(R.string.title_pcda));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements OnClickListener {

        List<Fragment> datas;
        SubFragmentPagerAdapter adapter;
        ViewPager viewPager;
        TabWidget myTabWidget;
        TextView mTextViewAdd, mTextViewShow, mTextViewSearch;
        BatchArchivesAddFragment fragment1;
        BatchArchivesShowFragment fragment2;
        BatchArchivesSearchFragment fragment3;

        public ViewHolder(View view) {
            initView(view);
        }

        public void initView(View view) {
            myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
            mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
            mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
            mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            // An offscreen limit of 3 exceeds the distance between any two of the three pages, so
            // none is destroyed while off screen.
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
            datas = new ArrayList<Fragment>();
            fragment1 = new BatchArchivesAddFragment();
            fragment2 = new BatchArchivesShowFragment();
            fragment3 = new BatchArchivesSearchFragment();
            datas.add(fragment1);
            datas.add(fragment2);
            datas.add(fragment3);
            adapter.addDatas(datas, true);
            // Applied only after the adapter holds its pages; list order gives 0 create, 1 show, 2
            // search, matching the tab order.
            setCurrentIndex(idx);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_tab:
                case R.id.show_tab:
                case R.id.search_tab:
                    // The tapped tab's position among the widget's direct children becomes the
                    // page index, so tab order must match page order.
                    setCurrentIndex(myTabWidget.indexOfChild(v));
                    break;
            }
        }

        /**
         * Only index 1 has extra work: the show page's holder reruns initData each time that page
         * is selected by tap, swipe or start index.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
            switch (index) {
                case 1:
                    BatchArchivesBean bean = new BatchArchivesBean();
                    fragment2.viewHold.initData();
                    break;
            }
        }

        /**
         * Moves tab and page without the index-1 refresh.
         */
        public void setCurrentIndex(int index, boolean isRefresh) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }

        /**
         * Fills the create page's holder with the record through setEditItem before switching to
         * page 0; fragment1 exists only after initData has run.
         */
        public void goEditUI(BatchArchivesBean info) {
            fragment1.viewHold.setEditItem(info);
            setCurrentIndex(0);
        }
    }
}
