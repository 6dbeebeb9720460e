/*
 * Displays a single report page in a ViewPager under the title R.string.title_jymx. onCreateView
 * inflates account_analysis_tab and applies the title through MyAppBaseFragment.initTitleView.
 * onActivityCreated creates the ViewHolder, whose initView builds the SubFragmentPagerAdapter and
 * attaches it. initData then adds one JYMXTextFragment. initData depends on the adapter made in
 * initView, so the constructor must run first.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountAnalysisJYMXFragment extends MyAppBaseFragment {

    public ViewHolder viewHolder;


    public static AccountAnalysisJYMXFragment newInstance(int index) {
        AccountAnalysisJYMXFragment fragment = new AccountAnalysisJYMXFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_analysis_tab, null);
        super.initTitleView(view, getActivity().getResources().getString(R.string.title_jymx));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Safe to call getView() here, since onCreateView has already produced the layout.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements View.OnClickListener {

        TabWidget myTabWidget;
        ViewPager viewPager;
        SubFragmentPagerAdapter adapter;
        List<Fragment> datas;
        JYMXTextFragment fragment1;


        public ViewHolder(View container) {
            initView(container);
        }


        public void initView(View container) {
            myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
            viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            viewPager.setOffscreenPageLimit(1);
            // Page gap in pixels, as setPageMargin expects; it is the same 50 on every screen
            // density.
            viewPager.setPageMargin(50);
            // The child fragment manager owns the pages, because they live inside this fragment.
            adapter = new SubFragmentPagerAdapter(getChildFragmentManager());

            viewPager.setAdapter(adapter);
        }


        public void initData() {
            datas = new ArrayList<Fragment>();
            fragment1 = new JYMXTextFragment();

            datas.add(fragment1);
            adapter.addDatas(datas, true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }

        /**
         * Syncs the tab widget and the pager to one index; after initData only index 0 has
         * content.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
}
