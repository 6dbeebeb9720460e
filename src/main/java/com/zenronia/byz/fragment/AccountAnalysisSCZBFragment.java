/*
 * Shows one report page in a ViewPager under the title R.string.title_sczb. onCreateView inflates
 * account_analysis_tab and sets the title via MyAppBaseFragment.initTitleView. onActivityCreated
 * builds the ViewHolder, whose initView creates the SubFragmentPagerAdapter and attaches it to the
 * pager. initData then hands the adapter a list with one SCZBTextFragment. This order matters
 * because initData relies on the adapter that initView sets up.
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

public class AccountAnalysisSCZBFragment extends MyAppBaseFragment {

    public ViewHolder viewHolder;


    public static AccountAnalysisSCZBFragment newInstance(int index) {
        AccountAnalysisSCZBFragment fragment = new AccountAnalysisSCZBFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_analysis_tab, null);
        super.initTitleView(view, getActivity().getResources().getString(R.string.title_sczb));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already returned the layout, so getView() is non-null here.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    public class ViewHolder implements View.OnClickListener {

        TabWidget myTabWidget;
        ViewPager viewPager;
        SubFragmentPagerAdapter adapter;
        List<Fragment> datas;
        SCZBTextFragment fragment1;


        public ViewHolder(View container) {
            initView(container);
        }


        public void initView(View container) {
            myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
            viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            viewPager.setOffscreenPageLimit(1);
            // setPageMargin works in pixels, so this 50-pixel gap is not adjusted for screen
            // density.
            viewPager.setPageMargin(50);
            // Pages are fragments inside this fragment, so they are handled by its child fragment
            // manager.
            adapter = new SubFragmentPagerAdapter(getChildFragmentManager());

            viewPager.setAdapter(adapter);
        }


        public void initData() {
            datas = new ArrayList<Fragment>();
            fragment1 = new SCZBTextFragment();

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
         * Points the tab widget and the pager at the same index; only index 0 has a page after
         * initData.
         */
        public void setCurrentIndex(int index) {
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
}
