package com.zenronia.byz.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * 主窗体的基类：a FragmentActivity hosting the tab fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
