/*
 * Shows four child fragments in a ViewPager, linked to a TabWidget row of four tab layouts.
 * ViewHolder is built in onActivityCreated, once the view exists; it wires the pager and tabs and
 * then fills the pager. A swipe or a tab tap moves both the pager and the tab focus. The static
 * idx remembers the last page, so a new instance reopens on it. The back icon replaces the
 * surrounding content with AppFragment, and onDetach clears the support Fragment's child manager
 * by reflection.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.MyFragmentPagerAdapter;
import com.zenronia.byz.view.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyPigFarmFragment extends Fragment {
    
    View view;
    /**
     * Static, so every instance shares it. setCurrentIndex updates it on each page change.
     */
    public static int idx = 0;
    
    public static MyPigFarmFragment newInstance() {
        MyPigFarmFragment frgment = new MyPigFarmFragment();
        return frgment;
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_pig_farm_tab, null);
        return view;
        
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        
        // Sets the support Fragment's private mChildFragmentManager to null after detaching. If
        // the field is missing or cannot be written, the error is rethrown unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
            
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
    public ViewHolder viewHolder;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView returned the inflated layout.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }
    
    public class ViewHolder implements View.OnClickListener {
        private ImageView mImageViewBack;
        
        private LinearLayout ll_zx;
        private LinearLayout ll_zb;
        private LinearLayout ll_byz;
        private LinearLayout ll_zbfx;
        
        TabWidget myTabWidget;
        ViewPager viewPager;
        MyFragmentPagerAdapter adapter;
        
        public ViewHolder(View container) {
            initView(container);
        }
        
        public void initView(View container) {
            mImageViewBack = (ImageView)container.findViewById(R.id.back);
            ll_zx = (LinearLayout)container.findViewById(R.id.ll_zx);
            ll_zb = (LinearLayout)container.findViewById(R.id.ll_zb);
            ll_byz = (LinearLayout)container.findViewById(R.id.ll_byz);
            ll_zbfx = (LinearLayout)container.findViewById(R.id.ll_zbfx);
            myTabWidget = (TabWidget)container.findViewById(R.id.myNoticeTabWidget);
            viewPager = (ViewPager)container.findViewById(R.id.viewPager);
            // With four pages, a limit of 4 keeps every page's fragment alive instead of
            // rebuilding it when it is swiped away.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setPageMargin(50); // 设置两页间的间距

            // The pages are children of this fragment, held by the child manager that onDetach
            // clears.
            adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageSelected(int index) {
                    setCurrentIndex(index);
                }
                
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    
                }
                
                public void onPageScrollStateChanged(int state) {
                    
                }
            });
            
            ll_zx.setOnClickListener(this);
            ll_zb.setOnClickListener(this);
            ll_byz.setOnClickListener(this);
            ll_zbfx.setOnClickListener(this);
            
            mImageViewBack.setOnClickListener(this);
        }
        
        /**
         * The order of adds fixes the page indexes: 0 AccountBookFragment, 1 ConsultFragment, 2
         * AccountAnalysisFragment, 3 BYZFragment.
         */
        public void initData() {
            List<Fragment> datas = new ArrayList<Fragment>();
            AccountBookFragment fragment1 = AccountBookFragment.newInstance();
            ConsultFragment fragment2 = ConsultFragment.newInstance();
            AccountAnalysisFragment fragment3 = AccountAnalysisFragment.newInstance();
            BYZFragment fragment4 = BYZFragment.newInstance();
            
            datas.add(fragment1);
            datas.add(fragment2);
            datas.add(fragment3);
            datas.add(fragment4);
            
            adapter.addDatas(datas, true);

            // Comes after addDatas, so the page remembered in idx exists when it is selected.
            setCurrentIndex(idx);
        }
        
        /**
         * Uses the parent's fragment manager, so R.id.contentLayout is the host's container, not a
         * view inside this fragment.
         */
        void updateFragment() {
            MainActivity.IS_APP_INIT = true;
            AppFragment appFragment = AppFragment.newInstance();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.contentLayout, appFragment);
            ft.commit();
            
        }
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    updateFragment();
                    break;
                case R.id.ll_zb:
                case R.id.ll_zx:
                case R.id.ll_zbfx:
                case R.id.ll_byz:
                    // The index is v's position among myTabWidget's children. The four layouts
                    // must therefore sit in the TabWidget in the same order as the pages in
                    // initData; for example, the third child opens index 2.
                    int index = myTabWidget.indexOfChild(v);
                    myTabWidget.focusCurrentTab(index);
                    viewPager.setCurrentItem(index);
                    break;
                default:
                    break;
            }
        }
        
        public void setCurrentIndex(int index) {
            idx = index;
            myTabWidget.focusCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }
    
}
