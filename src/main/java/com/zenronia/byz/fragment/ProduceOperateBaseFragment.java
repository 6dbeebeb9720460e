/*
 * Base fragment for screens with a shared title bar. initView binds the title, back and home views
 * by id and routes their clicks to onClick, where back finishes the hosting activity and home
 * starts MainActivity. Subclasses must call initView with a view containing all three ids before
 * any click works.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.MainActivity;

public class ProduceOperateBaseFragment extends Fragment implements View.OnClickListener{

	public TextView mTitleTextView;
	public ImageButton mBackImageButton;
	public ImageButton mHomeImageButton;
	
	public void initView(View view) {
		mTitleTextView = (TextView) view.findViewById(R.id.tv_title);
		mBackImageButton = (ImageButton) view.findViewById(R.id.ib_back);
		mHomeImageButton = (ImageButton) view.findViewById(R.id.ib_home);
		mTitleTextView.setOnClickListener(this);
		mBackImageButton.setOnClickListener(this);
		mHomeImageButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A title click reaches here but matches no case, so it does nothing.
		switch (v.getId()) {
		case R.id.ib_back:
		    getActivity().finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			startActivity(intent);
			break;
		}
	}
}
