/*
 * Support fragment that registers as a click listener but ignores every click.
 */
package com.zenronia.byz.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class JYMXChatFragment extends Fragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

}
