/*
 * Menu screen for account analysis reports, with nine clickable rows that each open a report
 * screen. Two rows (mzzt and rcyc) open AccountAnalysisSlidingMainActivity with an int "flag"
 * extra. The other seven each open their own activity through ActivityJumpUtil. The rows are
 * looked up and wired by a ViewHolder built in onActivityCreated, after onCreateView has inflated
 * the layout.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.view.AccountAnalysisSlidingMainActivity;
import com.zenronia.byz.activity.BthnoDieTextActivity;
import com.zenronia.byz.view.DieIndayTextActivity;
import com.zenronia.byz.view.GrossProfit;
import com.zenronia.byz.view.MZFZTextActivity;
import com.zenronia.byz.view.ProductCountTextActivity;
import com.zenronia.byz.activity.SaleCountTextActivity;
import com.zenronia.byz.activity.YCJCTextActivity;

public class AccountAnalysisFragment extends Fragment {

    /**
     * Created in onActivityCreated; it holds the row views and is the one click listener they
     * share.
     */
    ViewHolder viewHolder;

    /**
     * Sets no arguments, so every instance starts the same.
     */
    public static AccountAnalysisFragment newInstance() {
        AccountAnalysisFragment frgment = new AccountAnalysisFragment();
        return frgment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.my_pig_scbb, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated view.
        viewHolder = new ViewHolder(getView());
    }

    public class ViewHolder implements View.OnClickListener {

        /**
         * One field per row, named after the id it is bound to; for example, mLinearLayoutMZZT
         * holds R.id.ll_mzzt.
         */
        LinearLayout mLinearLayoutMZZT, mLinearLayoutDieInday, mLinearLayoutProductCount, mLinearLayoutSaleCount,
                mLinearLayoutMZFZ, mLinearLayoutRCYC, mLinearLayoutGrossProfit, mLinearLayoutYCJC,
                mLinearLayoutBthnoDie;


        public ViewHolder(View container) {
            initView(container);
        }


        public void initView(View container) {
            mLinearLayoutMZZT = (LinearLayout) container.findViewById(R.id.ll_mzzt);
            mLinearLayoutRCYC = (LinearLayout) container.findViewById(R.id.ll_rcyc);
            mLinearLayoutYCJC = (LinearLayout) container.findViewById(R.id.ll_ycjc);
            mLinearLayoutMZFZ = (LinearLayout) container.findViewById(R.id.ll_mzfz);
            mLinearLayoutBthnoDie = (LinearLayout) container.findViewById(R.id.ll_bthno_die);
            mLinearLayoutDieInday = (LinearLayout) container.findViewById(R.id.ll_die_inday);
            mLinearLayoutSaleCount = (LinearLayout) container.findViewById(R.id.ll_sale_count);
            mLinearLayoutProductCount = (LinearLayout) container.findViewById(R.id.ll_product_count);
            mLinearLayoutGrossProfit = (LinearLayout) container.findViewById(R.id.ll_gross_profit);

            // Every row shares this ViewHolder as its listener, so onClick must tell rows apart by
            // view id.
            mLinearLayoutMZZT.setOnClickListener(this);
            mLinearLayoutRCYC.setOnClickListener(this);
            mLinearLayoutYCJC.setOnClickListener(this);
            mLinearLayoutMZFZ.setOnClickListener(this);
            mLinearLayoutBthnoDie.setOnClickListener(this);
            mLinearLayoutDieInday.setOnClickListener(this);
            mLinearLayoutSaleCount.setOnClickListener(this);
            mLinearLayoutProductCount.setOnClickListener(this);
            mLinearLayoutGrossProfit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_mzzt:
                    // 3 and 4 are the values that AccountAnalysisMenuFragment.initDatas maps to
                    // the mzzt and rcyc tabs.
                    gotoActivity(3);
                    break;

                case R.id.ll_rcyc:
                    gotoActivity(4);
                    break;
                case R.id.ll_mzfz:
                    // This row and the six below each start a dedicated activity and pass no flag.
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), MZFZTextActivity.class);
                    break;
                case R.id.ll_bthno_die:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), BthnoDieTextActivity.class);
                    break;
                case R.id.ll_die_inday:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), DieIndayTextActivity.class);
                    break;
                case R.id.ll_sale_count:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), SaleCountTextActivity.class);
                    break;
                case R.id.ll_product_count:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), ProductCountTextActivity.class);
                    break;
                case R.id.ll_gross_profit:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), GrossProfit.class);
                    break;
                case R.id.ll_ycjc:
                    ActivityJumpUtil.jumpToTargetUI(getActivity(), YCJCTextActivity.class);
                    break;

                // Reached only for an id other than the nine registered in initView, which no
                // wired row has.
                default:
                    break;
            }
        }

        /**
         * Builds its own Intent so the "flag" extra can be attached; startActivity here is the
         * enclosing Fragment's method, reached from the inner class.
         */
        void gotoActivity(int flag) {
            Intent intent = new Intent(getActivity(), AccountAnalysisSlidingMainActivity.class);
            intent.putExtra("flag", flag);
            startActivity(intent);
        }

    }

}
