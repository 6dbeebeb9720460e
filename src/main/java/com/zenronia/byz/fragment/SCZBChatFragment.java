/*
 * Declares a fragment with no view of its own, whose click handler ignores every click it
 * receives.
 */
package com.zenronia.byz.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

//全省生产指标-图表
public class SCZBChatFragment extends Fragment implements View.OnClickListener{

	public SCZBChatFragment() {
	}

	@Override
	public void onClick(View v) {
		
	}

}
