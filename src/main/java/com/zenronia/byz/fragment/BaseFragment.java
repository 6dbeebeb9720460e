package com.zenronia.byz.fragment;

import android.support.v4.app.Fragment;

/**
 * 主窗体中各页面Fragment的基类
 */
public class BaseFragment extends Fragment {
}
