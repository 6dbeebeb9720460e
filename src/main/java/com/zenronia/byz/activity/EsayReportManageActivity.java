/*
 * Menu screen of the simplified production-record section. The activity adds one fragment, whose
 * ViewHold shows the district and farm names from the application object and sizes six tiles
 * through AndroidUtils. Five tiles share one click handler that opens a report screen. Every click
 * first goes to the base fragment's onClick. The sixth tile is sized but gets no listener here.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 简易版生产记录管理
 */
@SuppressLint("NewApi")
public class EsayReportManageActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Skipped after recreation, since the fragment manager restores the fragment and adding it
		// again would create a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new ProduceManageFragment()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 养殖生产manageFragment */
	public static class ProduceManageFragment extends ProduceBaseFragment {

		/**
		 * Created in onCreateView; it keeps the view references for the fragment's lifetime.
		 */
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		@Nullable
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.easyreport_main,
					container, false);
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		private class ViewHold implements View.OnClickListener {
			private LinearLayout ll_pigarchives_manage;
			private LinearLayout ll_batcharchives_manage;
			private LinearLayout ll_produce_manage;
			private LinearLayout ll_cunlanbiandongbiao;
			private LinearLayout ll_yueduzhibiaobiao;
			private LinearLayout ll_muzhucunlanyuebao;
			private TextView pigname;// 片区名称
			private TextView tv_pigfarmname ;// 猪场名称

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				// Runs the base fragment's setup first; mTitleTextView, which comes from that base
				// class, is written a few lines below.
				ProduceManageFragment.this.initView(container);
				pigname = (TextView) container.findViewById(R.id.pigname);
				pigname.setText(((MyApplication) getActivity().getApplication())
						.getDistrictName());
				tv_pigfarmname = (TextView) container
						.findViewById(R.id.tv_pigfarmname);
				tv_pigfarmname.setText(((MyApplication) getActivity().getApplication())
						.getPigfarm());
				mTitleTextView.setText("简易版");
				ll_pigarchives_manage = (LinearLayout) container
						.findViewById(R.id.ll_pigarchives_manage);
				ll_batcharchives_manage = (LinearLayout) container
						.findViewById(R.id.ll_batcharchives_manage);
				ll_produce_manage = (LinearLayout) container
						.findViewById(R.id.ll_produce_manage);
				ll_cunlanbiandongbiao = (LinearLayout) container
						.findViewById(R.id.ll_cunlanbiandongbiao);
				ll_yueduzhibiaobiao = (LinearLayout) container
						.findViewById(R.id.ll_yueduzhibiaobiao);
				ll_muzhucunlanyuebao = (LinearLayout) container
						.findViewById(R.id.ll_muzhucunlanyuebao);
				
				// Each tile gets its height from AndroidUtils using the same false flag, so all
				// six follow one sizing rule.
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_pigarchives_manage, false);
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_batcharchives_manage, false);
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_produce_manage, false);
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_cunlanbiandongbiao, false);
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_yueduzhibiaobiao, false);
				AndroidUtils.setLinLayoutHeight(getActivity(),
						ll_muzhucunlanyuebao, false);
				// Only these five tiles route to onClick; a tile without a listener does not
				// respond to taps here.
				ll_produce_manage.setOnClickListener(this);
				ll_batcharchives_manage.setOnClickListener(this);
				ll_pigarchives_manage.setOnClickListener(this);
				ll_cunlanbiandongbiao.setOnClickListener(this);
				ll_yueduzhibiaobiao.setOnClickListener(this);

			}

			@Override
			public void onClick(View v) {
				// The base fragment sees every click before the switch below, including ids the
				// switch does not handle.
				ProduceManageFragment.this.onClick(v);
				// Each case opens one activity through ActivityJumpUtil, with the host activity as
				// the starting point; an id not listed does nothing more after the base call.
				switch (v.getId()) {
				case R.id.ll_pigarchives_manage:
					ActivityJumpUtil.jumpToTargetUI(
							ProduceManageFragment.this
									.getActivity(),
							EasyProduceShowActivity.class);
					break;
				case R.id.ll_batcharchives_manage:
					ActivityJumpUtil.jumpToTargetUI(
							ProduceManageFragment.this
									.getActivity(),
							EasyProduceReportActivity.class);
					break;
				case R.id.ll_produce_manage:
					// 生产指标
					ActivityJumpUtil
							.jumpToTargetUI(
									ProduceManageFragment.this
											.getActivity(),
									EasyIndexReportActivity.class);
					break;
				case R.id.ll_cunlanbiandongbiao:
					// 存栏报表
					ActivityJumpUtil.jumpToTargetUI(
							ProduceManageFragment.this
									.getActivity(),
							EasyReportAmountActivity.class);
					break;
				case R.id.ll_yueduzhibiaobiao:
					// 月度指标表
					ActivityJumpUtil.jumpToTargetUI(
							ProduceManageFragment.this
									.getActivity(),
							EasyReportMonthActivity.class);
					break;
				}

			}

		}
	}

}
