/*
 * Feeding-record entry screen with two tabs. The activity adds a ProduceWarnFragment on first
 * creation. That fragment's view holder builds a ViewPager over a RecfeedSownoFragment and a
 * RecfeedBatchFragment, titled 种猪饲喂 and 商品猪饲喂, links it to a PagerSlidingTabStrip and wires the
 * title bar. The right title view opens RecfeedShowActivity with FLAG_ACTIVITY_CLEAR_TOP. onResume
 * and onPause bracket StatService page timing under "饲喂记录-新增".
 */
package com.zenronia.byz.activity;

import android.content.Intent;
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
import com.zenronia.byz.fragment.RecfeedBatchFragment;
import com.zenronia.byz.fragment.RecfeedSownoFragment;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RecfeedAddNewActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a recreation the fragment manager restores ProduceWarnFragment itself, so adding
        // it again here would put two copies in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceWarnFragment()).commit();
        }
    }

    /**
     * Static, with a public no-argument constructor, so the fragment manager can re-create it from
     * saved state without an enclosing activity instance.
     */
    public static class ProduceWarnFragment extends Fragment {

        public ViewHold viewHold;

        public ProduceWarnFragment() {
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_refeed_main, container, false);
            // A new ViewHold is built every time the view is created, so the two page fragments
            // and the adapter are created afresh with it.
            viewHold = new ViewHold(rootView,inflater);

            // Unlike the other screens, this one passes rootView too, since the title bar lives in
            // the fragment's layout rather than the activity's.
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);

            return rootView;
        }

        private class ViewHold implements View.OnClickListener {
            RecfeedSownoFragment fragment1;
            RecfeedBatchFragment fragment2;
            PagerSlidingTabStrip psts;
            ViewPager viewPager;
            AdapterMyPagerSiling adapter;
            List<Fragment> datas;
            /**
             * The order must match datas: index 0 is RecfeedSownoFragment, shown as 种猪饲喂, and
             * index 1 is RecfeedBatchFragment, shown as 商品猪饲喂.
             */
            private String[] titles = {"种猪饲喂", "商品猪饲喂"};

            public ViewHold(View container, LayoutInflater inflater) {
                initView(container,inflater);
                initData();
            }

            void initView(View container, LayoutInflater inflater){
                datas = new ArrayList<>();
                fragment1 = new RecfeedSownoFragment();
                fragment2 = new RecfeedBatchFragment();
                datas.add(fragment1);
                datas.add(fragment2);
                psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
                viewPager = (ViewPager) container.findViewById(R.id.viewPager);
                // With only two pages, a limit of 2 keeps both tab fragments alive, so switching
                // tabs does not destroy the other tab's view.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setPageMargin(0);
                // The child fragment manager ties the page fragments' lifecycle to this fragment
                // instead of the activity.
                adapter = new AdapterMyPagerSiling(getChildFragmentManager(),datas,titles);
                viewPager.setAdapter(adapter);
                // Called after setAdapter, so the pager already has its adapter and titles when
                // the strip is attached.
                psts.setViewPager(viewPager);
                initTitleBar(container);
            }

            public void initData(){

            }

            private void initTitleBar(View container){
                TextView titleTextView = (TextView) container.findViewById(R.id.tv_title);
                titleTextView.setText("饲喂记录");
                ImageButton backImageButton = (ImageButton) container.findViewById(R.id.ib_back);
                // In fragment_refeed_main, the ib_home view is cast to TextView rather than
                // ImageButton, so that id must be a TextView in this layout or the cast throws.
                TextView rightImageButton = (TextView) container.findViewById(R.id.ib_home);
                backImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

                rightImageButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), RecfeedShowActivity.class);
                        // If a RecfeedShowActivity is already in the task, the activities above
                        // it, this one included, are finished and that instance is reused.
                        // Otherwise a new one is started.
                        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()){

                }
            }

            /**
             * Switches tabs by position: 0 selects the sow tab and 1 the batch tab, following the
             * order of datas.
             */
            public void setCurrentIndex(int cur) {
                viewPager.setCurrentItem(cur);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart so that StatService pairs the
        // start and end of the visit.
        StatService.onPageEnd(this, "饲喂记录-新增");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "饲喂记录-新增");
    }

}
