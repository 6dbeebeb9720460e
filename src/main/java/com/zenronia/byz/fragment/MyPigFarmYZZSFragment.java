/*
 * Shows a tab page whose inflated layout holds a ViewPager and three clickable entry rows, all
 * wired up by the inner ViewHolder once the host activity exists. The pager's pages are nested
 * fragments held by the child fragment manager and supplied through MyFragmentPagerAdapter; the
 * only page added here is one BYZFragment. Each entry row launches ByzSlidingMainActivity with a
 * numeric "flag" extra. The static idx records the last selected page, so a new instance of this
 * fragment reopens the same index.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.MyFragmentPagerAdapter;
import com.zenronia.byz.view.ByzSlidingMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyPigFarmYZZSFragment extends Fragment {

    View view;

    public static MyPigFarmYZZSFragment newInstance() {
        MyPigFarmYZZSFragment frgment = new MyPigFarmYZZSFragment();
        return frgment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Passing no parent means the layout params on the XML root are not applied, and the view
        // is not attached here; the fragment system adds it later.
        view = inflater.inflate(R.layout.yzzs_tab, null);
        return view;
    }

    /**
     * 清除子FragmentManager，避免再次附加时使用已销毁的实例
     */
     @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The support Fragment's private child manager field is set to null so a later attach
            // builds a fresh one. If the field cannot be found or set, the detach fails with a
            // RuntimeException.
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
    /**
     * Static, so it is shared by every instance and outlives any single fragment for as long as
     * the process lives.
     */
    public static int idx=0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view built in onCreateView, so this must run after it.
        // Construction calls initView, which creates the adapter that initData then fills.
        viewHolder = new ViewHolder(getView());
        viewHolder.initData();
    }

    /**
     * ViewPager滑动与入口点击
     */
    public class ViewHolder implements View.OnClickListener {

        TabWidget myTabWidget;
         ImageView yuan1,yuan2;

         LinearLayout mLinearLayoutZjhq,mLinearLayoutJrkd,mLinearLayoutYzxt;


        /**
         * 这个是ViewPager
         */
        ViewPager viewPager;
        /**
         * 这个是viewPager的适配器
         */
        MyFragmentPagerAdapter adapter;


        public ViewHolder(View container) {
            initView(container);
        }

        /**
         * 初始化控件
         */
        public void initView(View container) {
             mLinearLayoutZjhq= (LinearLayout) container.findViewById(R.id.ll_zjhq);
            mLinearLayoutJrkd= (LinearLayout) container.findViewById(R.id.ll_jrkd);
            mLinearLayoutYzxt= (LinearLayout) container.findViewById(R.id.ll_yzxt);

            mLinearLayoutZjhq.setOnClickListener(this);
            mLinearLayoutJrkd.setOnClickListener(this);
            mLinearLayoutYzxt.setOnClickListener(this);


            yuan1 = (ImageView) container.findViewById(R.id.yuan_p);
            yuan2 = (ImageView) container.findViewById(R.id.yuan_n);

            viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            // Leaves a 50-pixel gap between adjacent pages.
            viewPager.setPageMargin(50);
            // The child manager scopes the page fragments to this fragment rather than to the
            // activity.
            adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int index) {
                    // Swipes update the static idx, so a rebuilt fragment returns to the page last
                    // shown.
                    setCurrentIndex(index);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        }

        /**
         * 设置viewPager的数据
         */
        public void initData() {
            List<Fragment> datas = new ArrayList<>();

             BYZFragment fragment1 = BYZFragment.newInstance();
            datas.add(fragment1);
            adapter.addDatas(datas, true);
             // ViewPager clamps the item into the adapter's range. With this single page, a stored
             // idx of 1 still shows page 0, but idx keeps the value 1.
             setCurrentIndex(idx);
        }


        /**
         * 设置显示哪一个viewPage页
         */
        public void setCurrentIndex(int index) {
            idx = index;
            viewPager.setCurrentItem(index);
        }

        /**
         * Index 0 gives the first indicator the yuan_p image and the second yuan_n; index 1 swaps
         * them. Any other index leaves both images unchanged.
         */
        public void chooseCircle(int index)
        {
            switch (index)
            {
                case 0:
                    yuan1.setImageResource(R.drawable.yuan_p);
                    yuan2.setImageResource(R.drawable.yuan_n);
                    break;
                case 1:
                    yuan1.setImageResource(R.drawable.yuan_n);
                    yuan2.setImageResource(R.drawable.yuan_p);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Each entry row maps to its own flag: 6, 7 or 8. Clicks from any other view id do
            // nothing.
            switch (v.getId())
            {
                case R.id.ll_zjhq:

                    gotoActivity(6);
                    break;
                case R.id.ll_jrkd:

                    gotoActivity(7);
                    break;
                case R.id.ll_yzxt:

                    gotoActivity(8);
                    break;
            }
        }

        void gotoActivity(int flag){
             // getActivity() is only non-null while the fragment is attached, so this runs only
             // from user clicks on a live view.
             Intent intent =new Intent(getActivity(), ByzSlidingMainActivity.class);
              intent.putExtra("flag",flag);
            startActivity(intent);
        }


    }
}
