/*
 * Shows the consult tab, where the single row ll_yjtx opens WarnRemindActivity. The fragment
 * itself is that row's click listener.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.activity.WarnRemindActivity;

public class ConsultFragment extends Fragment implements View.OnClickListener{
	
	View view;
	/**
	 * 咨询系统
	 */
	
	LinearLayout mLinearLayoutYjtx;

	public static ConsultFragment newInstance() {
		ConsultFragment frgment = new ConsultFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.pig_tab_zx, null);
		mLinearLayoutYjtx = (LinearLayout) view.findViewById(R.id.ll_yjtx);
		mLinearLayoutYjtx.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		
		// Dispatches by view id. Only ll_yjtx is registered, so other ids fall through and do
		// nothing.
		switch (v.getId()) {
		case R.id.ll_yjtx :
			ActivityJumpUtil.jumpToTargetUI(getActivity(), WarnRemindActivity.class);
			break;

		default:
			break;
		}
		
	}
}
