/*
 * Left-hand menu for AccountAnalysisSlidingMainActivity with four entries: jymx, sczb, mzzt and
 * rcyc. Selecting an entry, by tap or by the initial flag, highlights its tab in a vertical
 * TabWidget. It then has the activity switchContent to the matching title string and calls toggle
 * on the activity. The initial entry comes from the flag given to newInstance and is applied in
 * onActivityCreated once the view exists. The host must be AccountAnalysisSlidingMainActivity,
 * since setCurrentTab casts getActivity() to it.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.view.AccountAnalysisSlidingMainActivity;

public class AccountAnalysisMenuFragment extends Fragment {

    ViewHold viewHold;
    /**
     * Set only by newInstance and kept in a plain field, not in the arguments Bundle, so an
     * instance made by the no-argument constructor has 0 and opens on jymx.
     */
    public int flag;


    public static AccountAnalysisMenuFragment newInstance(int flag) {
        AccountAnalysisMenuFragment fragment = new AccountAnalysisMenuFragment();
        fragment.flag = flag;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_analysis_slidingmenu_left, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is set by now; the constructor wires the listeners before initDatas applies
        // the initial selection.
        viewHold = new ViewHold(getView());
        viewHold.initDatas();

    }


    private class ViewHold implements View.OnClickListener {
        public TabWidget tabWidget;

        /**
         * initialize resouce
         */
        public ViewHold(View container) {
            initView(container);
        }


        private void initView(View container) {
            tabWidget = (TabWidget) container.findViewById(R.id.leftTabWidget);
            // Stacks the tabs vertically; the four rows wired below must be direct children of
            // this widget for indexOfChild in setCurrentTab to find them.
            tabWidget.setOrientation(LinearLayout.VERTICAL);
            container.findViewById(R.id.ll_account_analysis_jymx).setOnClickListener(this);
            container.findViewById(R.id.ll_account_analysis_sczb).setOnClickListener(this);
            container.findViewById(R.id.ll_account_analysis_mzzt).setOnClickListener(this);
            container.findViewById(R.id.ll_account_analysis_rcyc).setOnClickListener(this);
        }


        public void initDatas() {
            // Maps 0 to jymx, 1 to sczb, 3 to mzzt and 4 to rcyc; any other value, such as 2,
            // matches no case and leaves no tab selected and the content unchanged. For example,
            // flag 3 leads to setCurrentTab(ll_account_analysis_mzzt) and then to
            // switchContent(title_mzzt).
            switch (flag) {
                case 0:
                    setCurrentTab(R.id.ll_account_analysis_jymx);
                    break;

                case 3:
                    setCurrentTab(R.id.ll_account_analysis_mzzt);
                    break;

                case 1:
                    setCurrentTab(R.id.ll_account_analysis_sczb);
                    break;

                case 4:
                    setCurrentTab(R.id.ll_account_analysis_rcyc);
                    break;
            }
        }


        @Override
        public void onClick(View v) {
            // Each of the four cases forwards its own id, which gives the same result as
            // setCurrentTab(v.getId()).
            switch (v.getId()) {

                case R.id.ll_account_analysis_mzzt:
                    setCurrentTab(R.id.ll_account_analysis_mzzt);
                    break;

                case R.id.ll_account_analysis_sczb:
                    setCurrentTab(R.id.ll_account_analysis_sczb);
                    break;

                case R.id.ll_account_analysis_jymx:
                    setCurrentTab(R.id.ll_account_analysis_jymx);
                    break;

                case R.id.ll_account_analysis_rcyc:
                    setCurrentTab(R.id.ll_account_analysis_rcyc);
                    break;

                // Only the four rows above are registered, so this branch is not reached; if it
                // were, setCurrentTab would fall into its own empty default.
                default:
                    setCurrentTab(v.getId());
                    break;
            }
        }


        /**
         * set current tab
         *
         * @param resId tab id
         */
        private void setCurrentTab(int resId) {
            // Throws ClassCastException if this fragment is hosted by any other activity.
            AccountAnalysisSlidingMainActivity activity = (AccountAnalysisSlidingMainActivity) getActivity();
            switch (resId) {
                case R.id.ll_account_analysis_mzzt:
                    // findViewById locates the row, and indexOfChild turns it into a tab index (-1
                    // if the row is not a direct child) for setCurrentTab to highlight.
                    tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(resId)));
                    activity.switchContent(getString(R.string.title_mzzt));
                    // toggle is called for the initial selection from initDatas too, not only for
                    // taps.
                    activity.toggle();
                    break;

                case R.id.ll_account_analysis_sczb:
                    tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(resId)));
                    activity.switchContent(getString(R.string.title_sczb));
                    activity.toggle();
                    break;

                case R.id.ll_account_analysis_jymx:
                    tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(resId)));
                    activity.switchContent(getString(R.string.title_jymx));
                    activity.toggle();
                    break;

                case R.id.ll_account_analysis_rcyc:
                    tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(resId)));
                    activity.switchContent(getString(R.string.title_rcyc));
                    activity.toggle();
                    break;

                default:
                    break;
            }
        }
    }
}
