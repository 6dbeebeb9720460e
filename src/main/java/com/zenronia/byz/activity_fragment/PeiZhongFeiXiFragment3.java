/*
 * A fragment whose whole content is the peizhongfenxi_fragment3 layout; it adds no views,
 * listeners or data of its own.
 */
package com.zenronia.byz.activity_fragment;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;

/**
 * 配种分析第三页。PeiZhongFeixiActivity 只创建它并放入第三个页签，未给它参数或回调，
 * 本页显示空页。
 */
public class PeiZhongFeiXiFragment3 extends BaseFragment {

	@Override
	public int getContentId() {
		return R.layout.peizhongfenxi_fragment3;
	}
}
