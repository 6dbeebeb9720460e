/*
 * Builds every page in code: in onCreate a vertical root holds a MyTitleBar on top and an empty
 * content container below it. Subclasses then put their own layout into that container with
 * setMyContentView, which works only after super.onCreate has created the container, and reach the
 * bar through getTitleBar.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenronia.byz.view.MyTitleBar;

/**
 * 带标题栏的Activity基类：the page is MyTitleBar on top and the subclass's layout below it.
 */
public class BaseActivity extends FragmentActivity {

	private MyTitleBar mTitleBar;
	private LinearLayout mContentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView below, since window features cannot be requested
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mTitleBar = new MyTitleBar(this);
		root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mContentLayout = new LinearLayout(this);
		// MATCH_PARENT makes the content fill the height that the title bar leaves.
		root.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	/** 设置标题栏下方的内容布局 */
	public void setMyContentView(int layoutResID) {
		// Calling again replaces the previous layout instead of stacking a second one.
		mContentLayout.removeAllViews();
		// The parent is passed so the layout's own params resolve against a LinearLayout, but
		// attachToRoot is false because the view is added explicitly just below.
		View content = getLayoutInflater().inflate(layoutResID, mContentLayout, false);
		mContentLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public MyTitleBar getTitleBar() {
		return mTitleBar;
	}
}
