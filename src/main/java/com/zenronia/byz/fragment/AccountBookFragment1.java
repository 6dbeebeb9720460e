/*
 * Shows a second record home screen with three rows, each of which opens
 * AccountBookSlidingMainActivity with its own integer "flag" extra. onActivityCreated builds the
 * ViewHolder once the my_pig_scjl2 layout from onCreateView exists. The holder's onClick then
 * turns the tapped row into its flag.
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
public class AccountBookFragment1 extends Fragment {

	ViewHolder viewHolder;
	
	public static AccountBookFragment1 newInstance() {
		AccountBookFragment1 frgment = new AccountBookFragment1();
		return frgment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_pig_scjl2, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder = new ViewHolder(getView());
	}
	
	public class ViewHolder implements View.OnClickListener {
		/**
		 * 批次档案
		 */
		LinearLayout mLinearLayoutPcda;
		LinearLayout mLinearLayoutLlck;
		LinearLayout mLinearLayoutSlda;
		
		public ViewHolder(View view) {
			initView(view);
		}

		public void initView(View view) {
			mLinearLayoutPcda = (LinearLayout) view.findViewById(R.id.ll_pcda);
			mLinearLayoutLlck = (LinearLayout) view.findViewById(R.id.ll_llck);
			mLinearLayoutSlda = (LinearLayout) view.findViewById(R.id.ll_slda);

			mLinearLayoutPcda.setOnClickListener(this);
			mLinearLayoutSlda.setOnClickListener(this);
			mLinearLayoutLlck.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// ll_llck gives 15, ll_pcda 8 and ll_slda 12; any other id falls through the switch
			// and nothing is launched.
			switch (view.getId()) {
			case R.id.ll_llck:
				gotoActivity(15);
				break;
			case R.id.ll_pcda:
				gotoActivity(8);
				break;
			case R.id.ll_slda:
				gotoActivity(12);
				break;
			}
		}

		/**
		 * Starts a new activity from the host activity, with the flag under "flag" as its only
		 * extra.
		 */
		void gotoActivity(int flag) {
			Intent intent = new Intent(getActivity(),
					AccountBookSlidingMainActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		};
	}
}
