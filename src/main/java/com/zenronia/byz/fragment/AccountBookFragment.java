/*
 * Shows the record home screen as nine tappable rows. Each row opens
 * AccountBookSlidingMainActivity with an integer "flag" extra fixed for that row. onCreateView
 * inflates my_pig_scjl1, and onActivityCreated then builds the ViewHolder, which finds the rows
 * and routes all their clicks through one onClick.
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
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

/*
 * 猪场记录的主页面
 */
public class AccountBookFragment extends Fragment {

	/**
	 * Built in onActivityCreated, once getView() returns the inflated layout.
	 */
	ViewHolder viewHolder;

	public static AccountBookFragment newInstance() {
		AccountBookFragment frgment = new AccountBookFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_pig_scjl1, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder = new ViewHolder(getView());
	}

	public class ViewHolder implements View.OnClickListener {
		LinearLayout mLinearLayoutRj;
		/**
		 * 分娩
		 */
		LinearLayout mLinearLayoutFm;
		/**
		 * 断奶
		 */
		LinearLayout mLinearLayoutDn;
		LinearLayout mLinearLayoutZqs;
		LinearLayout mLinearLayoutSt;
		/**
		 * 销售
		 */
		LinearLayout mLinearLayoutXs;
		/**
		 * 免疫档案
		 */
		LinearLayout mLinearLayoutMy;
		/**
		 * 每日猪场保健记录
		 */
		LinearLayout mLinearLayoutBj;
		/**
		 * 猪只购销记录
		 */
		LinearLayout mLinearLayoutCg;

		public ViewHolder(View view) {
			initView(view);
		}

		public void initView(View view) {
			// Each id must exist in my_pig_scjl1: a missing row gives null, and the matching
			// setOnClickListener call below would then throw a NullPointerException.
			mLinearLayoutRj = (LinearLayout) view.findViewById(R.id.ll_rj);
			mLinearLayoutFm = (LinearLayout) view.findViewById(R.id.ll_fm);
			mLinearLayoutDn = (LinearLayout) view.findViewById(R.id.ll_dn);
			mLinearLayoutSt = (LinearLayout) view.findViewById(R.id.ll_st);
			mLinearLayoutXs = (LinearLayout) view.findViewById(R.id.ll_xs);
			mLinearLayoutZqs = (LinearLayout) view.findViewById(R.id.ll_zqs);
			mLinearLayoutMy = (LinearLayout) view.findViewById(R.id.ll_my);
			mLinearLayoutBj = (LinearLayout) view.findViewById(R.id.ll_bj);
			mLinearLayoutCg = (LinearLayout) view.findViewById(R.id.ll_cgjl);

			mLinearLayoutCg.setOnClickListener(this);
			mLinearLayoutRj.setOnClickListener(this);
			mLinearLayoutFm.setOnClickListener(this);
			mLinearLayoutDn.setOnClickListener(this);
			mLinearLayoutSt.setOnClickListener(this);
			mLinearLayoutXs.setOnClickListener(this);
			mLinearLayoutZqs.setOnClickListener(this);
			mLinearLayoutMy.setOnClickListener(this);
			mLinearLayoutBj.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Maps each row id to a fixed flag: ll_rj 1, ll_fm 2, ll_dn 3, ll_st 4, ll_xs 6,
			// ll_zqs 9, ll_cgjl 10, ll_my 13, ll_bj 14. The numbers do not follow the row order
			// and are passed on unchanged. Views with any other id fall through and nothing
			// happens.
			switch (view.getId()) {
			case R.id.ll_rj:
				gotoActivity(1);
				break;
			case R.id.ll_fm:
				gotoActivity(2);
				break;
			case R.id.ll_dn:
				gotoActivity(3);
				break;
			case R.id.ll_zqs:
				gotoActivity(9);
				break;
			case R.id.ll_st:
				gotoActivity(4);
				break;
			case R.id.ll_my:
				gotoActivity(13);
				break;
			case R.id.ll_bj:
				gotoActivity(14);
				break;
			case R.id.ll_xs:
				gotoActivity(6);
				break;
			case R.id.ll_cgjl:
				gotoActivity(10);// 采购记录
				break;
			}
		}

		/**
		 * Each tap starts a new activity from the host activity, and the flag under the key "flag"
		 * is the only data it carries.
		 */
		void gotoActivity(int flag) {
			Intent intent = new Intent(getActivity(),
					AccountBookSlidingMainActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		};
	}
}
