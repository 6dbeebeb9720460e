package com.zenronia.byz.activity2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Activity基类：sets the subclass's layout (getContentId) and binds its ButterKnife fields and
 * click handlers, so subclasses use their views right after super.onCreate.
 */
public abstract class BaseActivity extends Activity {

	/** 页面布局 */
	public abstract int getContentId();

	public abstract Context getctx();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentId());
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
