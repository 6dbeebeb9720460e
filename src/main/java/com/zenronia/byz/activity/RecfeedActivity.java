/*
 * Builds the 饲喂记录 screen: two pages, 新增 and 显示, under a sliding tab strip. The activity adds
 * RecfeedMainFragment to its container once, and reports page start and end to StatService. The
 * fragment's ViewHold creates both page fragments and hands them, with their titles, to the
 * adapter. It then binds the strip to the pager and sets up the title bar.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AdapterMyPagerSiling;
import com.zenronia.byz.fragment.RecfeedAddFragment;
import com.zenronia.byz.fragment.RecfeedShowFragment;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 饲喂记录：新增、显示两页
 */
public class RecfeedActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation, because the fragment manager puts the restored fragment back in
        // the container itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RecfeedMainFragment()).commit();
        }
    }

    public static class RecfeedMainFragment extends Fragment {

        public ViewHold viewHold;

        public RecfeedMainFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_refeed_main, container, false);
            viewHold = new ViewHold(rootView);

            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);

            return rootView;
        }

        /**
         * Built once for each inflated layout in onCreateView; it has no click role of its own,
         * and the back button gets a separate listener.
         */
        public class ViewHold {
            RecfeedAddFragment fragment1;
            /**
             * Public, so code that holds viewHold can reach the 显示 page directly.
             */
            public RecfeedShowFragment fragment2;
            PagerSlidingTabStrip psts;
            ViewPager viewPager;
            AdapterMyPagerSiling adapter;
            List<Fragment> datas;
            /**
             * The order matches datas: title 0 labels fragment1 (新增) and title 1 labels fragment2
             * (显示).
             */
            private String[] titles = {"新增", "显示"};

            public ViewHold(View container) {
                initView(container);
            }

            void initView(View container){
                datas = new ArrayList<>();
                fragment1 = new RecfeedAddFragment();
                fragment2 = new RecfeedShowFragment();
                datas.add(fragment1);
                datas.add(fragment2);
                psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
                viewPager = (ViewPager) container.findViewById(R.id.viewPager);
                // A limit of 2 covers both pages, so neither fragment is destroyed when the user
                // switches between them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setPageMargin(0);
                // The child fragment manager is used because the pages sit inside this fragment;
                // datas is already filled, so the adapter starts with both pages.
                adapter = new AdapterMyPagerSiling(getChildFragmentManager(),datas,titles);
                viewPager.setAdapter(adapter);
                // Bound after setAdapter, so the strip is attached to a pager that already has its
                // pages.
                psts.setViewPager(viewPager);
                initTitleBar(container);
            }

            private void initTitleBar(View container){
                TextView titleTextView = (TextView) container.findViewById(R.id.tv_title);
                titleTextView.setText("饲喂记录");
                ImageButton backImageButton = (ImageButton) container.findViewById(R.id.ib_back);
                // The right-hand view is cast to TextView and hidden, so this screen shows no home
                // action.
                TextView rightImageButton = (TextView) container.findViewById(R.id.ib_home);
                rightImageButton.setVisibility(View.GONE);
                backImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }

            /**
             * Moves only the pager; cur is a page index, 0 for 新增 or 1 for 显示.
             */
            public void setCurrentIndex(int cur) {
                viewPager.setCurrentItem(cur);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "饲喂记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "饲喂记录");
    }

}
