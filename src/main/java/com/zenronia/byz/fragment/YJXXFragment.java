/*
 * Shows one count string in its layout. The parent calls setKsssCount, which can happen before or
 * after onCreateView, so the value is kept in a field and shown by whichever runs second.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenronia.byz.R;

/**
 * 我的猪场-预警信息页：显示父页面查询到的第四类预警数量
 */
public class YJXXFragment extends Fragment {

	TextView ksssCountTextView;
	/**
	 * The count starts empty, so a view created before any call shows blank text.
	 */
	String ksssCount = "";

	public static YJXXFragment newInstance() {
		YJXXFragment fragment = new YJXXFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yjxx_fragment, container, false);
		ksssCountTextView = (TextView) view.findViewById(R.id.ksss_count);
		ksssCountTextView.setText(ksssCount);
		return view;
	}

	/**
	 * 父页面查询返回后调用；视图未建时先保存，建视图时再显示
	 */
	public void setKsssCount(String count) {
		ksssCount = count;
		if (ksssCountTextView != null) {
			ksssCountTextView.setText(count);
		}
	}
}
