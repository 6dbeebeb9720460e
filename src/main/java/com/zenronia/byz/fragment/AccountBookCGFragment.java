/*
 * Shows three purchase child pages, add, show and search, in a swipeable pager under a three-tab
 * strip that tracks the pager's index. onActivityCreated builds the holder, which owns the views,
 * adapter and pages, then selects the start index from newInstance. Taps, swipes and goEditUI all
 * pass through setCurrentIndex; only index 1 gets extra work, a re-initialisation with a new
 * PurchaseBean and empty strings.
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
import com.zenronia.byz.model.PurchaseBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookCGFragment extends MyAppBaseFragment {

    final String add = "增加";
    final String show = "显示";
    final String search = "查询";
    /**
     * Start page set only by newInstance; as it is not in the arguments bundle, a system-recreated
     * fragment opens page 0.
     */
    private int idx = 0;
    public ViewHolder viewHolder;

    public static AccountBookCGFragment newInstance(int index) {
        AccountBookCGFragment accountBookCGFragment = new AccountBookCGFragment();
        accountBookCGFragment.idx = index;
        return accountBookCGFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountbook_tab, null);
        super.initTitleView(contentView,getActivity().getResources().getString(R.string.title_cg));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when getView() returns the layout; the constructor must precede
        // initData because it creates the adapter and pager initData uses.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements OnClickListener {

        List<Fragment> datas;
        SubFragmentPagerAdapter adapter;
        ViewPager viewPager;
        TabWidget myTabWidget;
        TextView mTextViewAdd, mTextViewShow, mTextViewSearch;
        PurchaseAddFragment fragment1;
        PurchaseShowFragment fragment2;
        PurchaseSearchFragment fragment3;
        public ViewHolder(View view) {
            initView(view);
        }

        public void initView(View view) {
            myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
            mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
            mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
            mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            // With three pages a limit of 3 keeps each one alive off screen, and the 50 pixel
            // margin separates pages while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(50);
            // The child fragment manager ties the pages' lifecycle to this fragment.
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
            fragment1 = new PurchaseAddFragment();
            fragment2 = new PurchaseShowFragment();
            // The search page comes from its factory; the others are constructed directly. List
            // order, 0 add, 1 show, 2 search, sets page indices and must match the tabs.
            fragment3 = PurchaseSearchFragment.newInstance();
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
                    // Position of the tapped view among the tab widget's direct children; tapping
                    // the second tab gives 1, which triggers the show refresh.
                    setCurrentIndex(myTabWidget.indexOfChild(v));
                    break;
            }
        }

        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
            switch (index) {
                case 1:
                    PurchaseBean bean = new PurchaseBean();
                    fragment2.initDatas(bean, "","");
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
         * Hands the record to the add page through setEditContent before switching to it;
         * fragment1 exists only once initData has run.
         */
        public void goEditUI(PurchaseBean info) {
            fragment1.setEditContent(info);
            setCurrentIndex(0);
        }
    }
}
