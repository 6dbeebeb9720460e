/*
 * Base fragment for screens with a shared title bar. initView binds the title, back and settings
 * views from a subclass's layout and registers this fragment as their click listener. Back
 * finishes the host activity, settings opens UserInfoActivity, and a title click matches no case
 * and does nothing.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.UserInfoActivity;

public class ProduceBaseFragment extends Fragment implements View.OnClickListener{
	public ImageButton mBackImageButton;
	public ImageButton mSettingImageButton;
	
	public TextView mTitleTextView;
	
	/**
	 * The layout passed in must contain tv_title, ib_back and ib_setting, because each found view
	 * gets a listener straight away.
	 */
	public void initView(View view){
		mTitleTextView = (TextView)view.findViewById(R.id.tv_title);
		mBackImageButton = (ImageButton)view.findViewById(R.id.ib_back);
		mSettingImageButton = (ImageButton)view.findViewById(R.id.ib_setting);
		
		mTitleTextView.setOnClickListener(this);
		mBackImageButton.setOnClickListener(this);
		mSettingImageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			getActivity().finish();
			break;
		case R.id.ib_setting:
			Intent intent = new Intent(getActivity(),UserInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
