/*
 * Shows four tiles. Each one starts ByzSlidingMainActivity with an int "flag" extra that
 * identifies the tile. The click listeners are wired in onActivityCreated, once getView() can
 * return the inflated layout, and all four tiles share one handler in the holder.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.view.ByzSlidingMainActivity;

public class BYZFragment extends Fragment{

	View view;
	ViewHolder viewHolder;
	
	public static BYZFragment newInstance() {
		BYZFragment frgment = new BYZFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_pig_yzzs, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder = new ViewHolder(getView());
	}
	
	/**
	 * Finds the four tile layouts and routes all their clicks to onClick below.
	 */
	public class ViewHolder implements OnClickListener{
		LinearLayout mLinearLayoutZjmz;
		LinearLayout mLinearLayoutBuyPig;
		LinearLayout mLinearLayoutSellPig;
		LinearLayout mLinearLayoutYz;
		public ViewHolder(View container){
			initView(container);
		}
		public void initView
		(View container){
			mLinearLayoutZjmz = (LinearLayout)container.findViewById(R.id.ll_zjmz);
			mLinearLayoutBuyPig = (LinearLayout)container.findViewById(R.id.ll_buy_pig);
			mLinearLayoutSellPig = (LinearLayout)container.findViewById(R.id.ll_sell_pig);
			mLinearLayoutYz = (LinearLayout)container.findViewById(R.id.ll_yz);
			
			mLinearLayoutZjmz.setOnClickListener(this);
			mLinearLayoutBuyPig.setOnClickListener(this);
			mLinearLayoutSellPig.setOnClickListener(this);
			mLinearLayoutYz.setOnClickListener(this);
		}
		
		public void onClick(View v) {
			// Flags 1, 3, 4 and 5 are the same values that ByzMenuFragment.initDatas maps to its
			// zjmz, buy_pig, sell_pig and yz rows. No tile here sends 2.
			switch (v.getId()) {
			case R.id.ll_zjmz:
				gotoActivity(1);
				break;
			case R.id.ll_sell_pig:
				gotoActivity(4);
				break;
			case R.id.ll_buy_pig:
				gotoActivity(3);
				break;
			case R.id.ll_yz:
				gotoActivity(5);
				break;
			}
		}
		void gotoActivity(int flag){
			// Starts a new activity on every click. The extra key "flag" must match the key the
			// receiving activity reads.
			Intent intent=new Intent(getActivity(), ByzSlidingMainActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}
}
