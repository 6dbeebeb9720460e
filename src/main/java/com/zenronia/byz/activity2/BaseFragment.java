package com.zenronia.byz.activity2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Fragment基类：inflates the subclass's layout (getContentId) and binds its ButterKnife fields
 * and click handlers, so subclasses use their views from onActivityCreated on.
 */
public abstract class BaseFragment extends Fragment {

	/** 页面根视图 */
	protected View view;

	/** 页面布局 */
	public abstract int getContentId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(getContentId(), container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/** 判断是否上网 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
}
