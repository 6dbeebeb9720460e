/*
 * Builds a two-tab sliding view for online and phone consultations inside a relative layout. The
 * view uses the child fragment manager because its pages are fragments nested inside this one.
 */
package com.zenronia.byz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.view.MySlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class MyConsultFragment extends Fragment {
    private MySlidingTabView mTopTabView;
    private List<Fragment> mFragments = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_bottom, container, false);
        RelativeLayout container2 = (RelativeLayout)v.findViewById(R.id.relativeLayoutId);
        initTitleRightLayout();
        FragmentManager mFragmentManager = getChildFragmentManager();
        mTopTabView = new MySlidingTabView(getActivity(), null, mFragmentManager);
        container2.addView(mTopTabView);
        // A limit of 2 keeps both pages in memory, so switching tabs does not recreate either
        // list.
        mTopTabView.getViewPager().setOffscreenPageLimit(2);

        Fragment onLineConsult = new MyConsultListFragment();
        Fragment phoneConsult = new MyCallListFragment();
        mFragments = new ArrayList<Fragment>();
        mFragments.add(onLineConsult);
        mFragments.add(phoneConsult);
        // Titles are added in the same order as mFragments, so the first tab is the online consult
        // list.
        List<String> titles = new ArrayList<String>();
        titles.add("在线咨询");
        titles.add("电话咨询");
        mTopTabView.setTabTextColor(Color.BLACK);
        mTopTabView.setTabSelectColor(getResources().getColor(R.color.tab_pressed));
        mTopTabView.setTabBackgroundResource(R.drawable.tab_layout);
        mTopTabView.setTabLayoutBackgroundResource(R.drawable.tablayout_bg2);
        mTopTabView.addItemViews(titles, mFragments);
        // Styling and padding are set after the items are added to the tab view.
        mTopTabView.setTabPadding(2, 10, 2, 2);
        return v;
    }

    private void initTitleRightLayout() {
    }
}
