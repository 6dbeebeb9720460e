/*
 * Shows one report page inside a ViewPager under the title R.string.title_jscl. onCreateView
 * inflates account_analysis_tab and sets the title through MyAppBaseFragment.initTitleView.
 * onActivityCreated then builds the ViewHolder, whose constructor creates the adapter and attaches
 * it to the pager. Only after that does initData give the adapter a list holding a single
 * JSCLTextFragment. Calling initData before initView has run would find adapter null.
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

public class AccountAnalysisJSCLFragment extends MyAppBaseFragment {

    public ViewHolder viewHolder;

    public static AccountAnalysisJSCLFragment newInstance(int index) {
        AccountAnalysisJSCLFragment fragment = new AccountAnalysisJSCLFragment();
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
        // getView() returns the view from onCreateView, which has already run at this point.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements View.OnClickListener {

        TabWidget myTabWidget;
        ViewPager viewPager;
        SubFragmentPagerAdapter adapter;
        List<Fragment> datas;
        JSCLTextFragment fragment1;


        public ViewHolder(View container) {
            initView(container);
        }


        public void initView(View container) {
            myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
            viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            viewPager.setOffscreenPageLimit(1);
            // Sets a 50-pixel gap between pages; setPageMargin takes raw pixels, so the visible
            // gap varies with screen density.
            viewPager.setPageMargin(50);
            // Uses the child fragment manager because the pages are fragments nested inside this
            // fragment.
            adapter = new SubFragmentPagerAdapter(getChildFragmentManager());

            viewPager.setAdapter(adapter);
        }


        public void initData() {
            datas = new ArrayList<Fragment>();
            fragment1 = new JSCLTextFragment();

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
         * Keeps the tab strip and the pager on the same index; after initData only index 0 has a
         * page.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
}
