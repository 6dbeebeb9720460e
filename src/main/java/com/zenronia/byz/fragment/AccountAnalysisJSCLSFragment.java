/*
 * Shows one report page in a ViewPager titled with R.string.title_jscl, built from
 * account_analysis_tab via MyAppBaseFragment.initTitleView. In onActivityCreated the ViewHolder
 * constructor runs initView, which creates the SubFragmentPagerAdapter and sets it on the pager.
 * initData then adds a list containing one JSCLSTextFragment. The two calls must stay in this
 * order, because initData uses the adapter that initView creates.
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

public class AccountAnalysisJSCLSFragment extends MyAppBaseFragment {

    public ViewHolder viewHolder;

    public static AccountAnalysisJSCLSFragment newInstance(int index) {
        AccountAnalysisJSCLSFragment fragment = new AccountAnalysisJSCLSFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_analysis_tab, null);
        super.initTitleView(view, getActivity().getResources().getString(R.string.title_jscl));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() already holds the inflated layout.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements View.OnClickListener {

        TabWidget myTabWidget;
        ViewPager viewPager;
        SubFragmentPagerAdapter adapter;
        List<Fragment> datas;
        JSCLSTextFragment fragment1;


        public ViewHolder(View container) {
            initView(container);
        }


        public void initView(View container) {
            myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
            viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            viewPager.setOffscreenPageLimit(1);
            // The 50 passed here is in pixels, the unit setPageMargin uses, so the gap is not
            // scaled by density.
            viewPager.setPageMargin(50);
            // Pages are nested fragments, so they are managed by this fragment's child fragment
            // manager, not the activity's.
            adapter = new SubFragmentPagerAdapter(getChildFragmentManager());

            viewPager.setAdapter(adapter);
        }


        public void initData() {
            datas = new ArrayList<Fragment>();
            fragment1 = new JSCLSTextFragment();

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
         * Moves the tab focus and the pager together; only index 0 holds a page once initData has
         * run.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
}
