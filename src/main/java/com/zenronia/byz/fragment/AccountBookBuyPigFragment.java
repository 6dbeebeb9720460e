/*
 * Shows three pig-trading child pages, add, my info and selling info, in a swipeable pager under a
 * three-tab strip kept on the pager's index. The second and third tab labels are overwritten in
 * initView. The start index from newInstance is applied after onActivityCreated builds the pages;
 * taps, swipes and goEditUI all pass through setCurrentIndex, which gives the two show pages a
 * fresh BuyPigBean and empty strings whenever they become current.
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
import com.zenronia.byz.bean.BuyPigBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookBuyPigFragment extends MyAppBaseFragment {

    final String add = "增加";
    /**
     * These two literals match the labels written onto the second and third tabs in initView.
     */
    final String show = "我的信息";
    final String search = "卖猪信息";
    /**
     * Start page set only by newInstance; kept outside the arguments bundle, so it is 0 after the
     * system recreates the fragment.
     */
    private int idx = 0;
    public ViewHolder viewHolder;

    public static AccountBookBuyPigFragment newInstance(int index) {
        AccountBookBuyPigFragment fragment = new AccountBookBuyPigFragment();
        fragment.idx = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.accountbook_tab, null);
        super.initTitleView(contentView, getActivity().getResources().getString(R.string.title_buy_pig));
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
        PigBuyAddFragment fragment1;
        PigBuyShowFragment fragment2;
        PigSellShowFragment fragment3;

        public ViewHolder(View view) {
            initView(view);
        }

        public void initView(View view) {
            myTabWidget = (TabWidget) view.findViewById(R.id.myNoticeTabWidget);
            mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
            mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
            mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
            // Overrides the layout's default labels; the first tab keeps its layout text.
            mTextViewShow.setText("我的信息");
            mTextViewSearch.setText("卖猪信息");
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            // A limit of 3 keeps all three pages alive while off screen.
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
            fragment1 = new PigBuyAddFragment();
            fragment2 = new PigBuyShowFragment(1);
            fragment3 = new PigSellShowFragment(0);
            // List order fixes page indices 0 add, 1 PigBuyShowFragment, 2 PigSellShowFragment,
            // matching the tab order and the cases in setCurrentIndex.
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
                    // Tab position among the widget's direct children is the page index; tapping
                    // the third tab gives 2.
                    setCurrentIndex(myTabWidget.indexOfChild(v));
                    break;
            }
        }

        /**
         * Indices 1 and 2 each get a new default BuyPigBean and two empty strings on every
         * selection; index 0 only switches.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
            switch (index) {
                case 1:
                    BuyPigBean bean = new BuyPigBean();
                    fragment2.initDatas(bean, "", "");
                    break;
                case 2:
                    BuyPigBean bean1 = new BuyPigBean();
                    fragment3.initDatas(bean1, "", "");
                    break;
            }
        }

        public void setCurrentIndex(int index, boolean isRefresh) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }

        /**
         * Fills the add page through setEditContent and then switches to it, so the edit appears
         * on page 0; fragment1 is null until initData has run.
         */
        public void goEditUI(BuyPigBean info) {
            fragment1.setEditContent(info);
            setCurrentIndex(0);
        }
    }
}
