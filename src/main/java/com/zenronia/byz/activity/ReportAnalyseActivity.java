/*
 * Hosts a report-analysis screen: the activity places ProduceManageFragment in R.id.container. The
 * fragment titles the shared produce layout, shows the district and farm names from MyApplication
 * and embeds ReportAnalyseListFragment. It also inflates a three-tab strip whose taps each check a
 * permission key with DataCheckUtil.isLimits before opening a report activity.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.fragment.ReportAnalyseListFragment;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

public class ReportAnalyseActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the existing fragment, so adding only on a
		// fresh start avoids a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new ProduceManageFragment()).commit();
		}
	}

	public static class ProduceManageFragment extends ProduceBaseFragment{

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		@Nullable
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_produce_main, container,false);
			// ViewHold binds all views and handles the tab clicks. It is built during
			// onCreateView, so setup runs each time the view is created.
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		private class ViewHold implements View.OnClickListener {
			private FrameLayout mRootFrameLayout;
			private LinearLayout mLeftLinearlayout,mCenterLinearlayout,mRightLinearlayout;;
			private TextView pigname,tv_pigfarmname;

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container ,inflater);
			}

			void initView(View container, LayoutInflater inflater) {
				pigname = (TextView) container.findViewById(R.id.pigname);
				// Both labels read values held in MyApplication; this fragment does not change
				// them.
				pigname.setText(((MyApplication)ProduceManageFragment.this.getActivity().getApplication()).getDistrictName());
				
				tv_pigfarmname = (TextView) container.findViewById(R.id.tv_pigfarmname);
				tv_pigfarmname.setText(((MyApplication)ProduceManageFragment.this.getActivity().getApplication()).getPigfarm());
				
				
				// mTitleTextView is inherited from ProduceBaseFragment, and the title is written
				// only after the base class's initView has run on the root view.
				ProduceManageFragment.this.initView(container);
				ProduceManageFragment.this.mTitleTextView.setText(getResources().getString(R.string.title_report_analyse));
				mRootFrameLayout = (FrameLayout) container.findViewById(R.id.fl_tabwidget);
				// With attachToRoot true, inflate returns mRootFrameLayout itself, which is why
				// the cast to FrameLayout holds and the tab views are found inside it.
				FrameLayout view = (FrameLayout) inflater.inflate(R.layout.produce_tabwidget, mRootFrameLayout, true);
				mLeftLinearlayout = (LinearLayout) view.findViewById(R.id.ll_left);
				mCenterLinearlayout = (LinearLayout) view.findViewById(R.id.ll_center);
				mRightLinearlayout = (LinearLayout) view.findViewById(R.id.ll_right);
			    setImageViewAndText(view);
			    mLeftLinearlayout.setOnClickListener(this);
			    mCenterLinearlayout.setOnClickListener(this);
			    mRightLinearlayout.setOnClickListener(this);
			    // The child fragment manager keeps the list fragment across view recreation, so
			    // adding only when fl_container is empty keeps one instance.
			    if (ProduceManageFragment.this.getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
			    	ProduceManageFragment.this.getChildFragmentManager().beginTransaction().add(R.id.fl_container, new ReportAnalyseListFragment()).commit();
			    }
			}
			
			void setImageViewAndText(FrameLayout view) {
				ImageView leftImageView = (ImageView) view.findViewById(R.id.iv_left);
				ImageView centerImageView = (ImageView) view.findViewById(R.id.iv_center);
				ImageView rightImageView = (ImageView) view.findViewById(R.id.iv_right);
				TextView leftTextView = (TextView) view.findViewById(R.id.tv_left);
				TextView centerTextView = (TextView) view.findViewById(R.id.tv_center);
				TextView rightTextView = (TextView) view.findViewById(R.id.tv_right);
				
				leftImageView.setImageResource(R.drawable.sale_analyse);
				centerImageView.setImageResource(R.drawable.produce_daily);
				rightImageView.setImageResource(R.drawable.guanjianzhibiao);
				leftTextView.setText(R.string.title_sale_analyse);
				centerTextView.setText(R.string.title_produce_daily);
				rightTextView.setText(R.string.title_gjzb);
			}

			@Override
			public void onClick(View v) {
				// The base fragment's onClick sees every tap first, and then the tab-specific
				// navigation runs.
				ProduceManageFragment.this.onClick(v);
				switch (v.getId()) {
				case R.id.ll_left:
					// Each tab needs its own permission key: report:saleAnalysis,
					// report:productReport and report:producIndex. Without it, the limits toast is
					// shown and no activity opens.
					if (DataCheckUtil.isLimits(getActivity(), "report:saleAnalysis")) {
						ActivityJumpUtil.jumpToTargetUI(getActivity(), SaleCountTextActivity.class);
					} else {
						ToastUtil.showToast(getActivity(), R.string.limits);
					}
					break;

				case R.id.ll_center:
					if (DataCheckUtil.isLimits(getActivity(), "report:productReport")) {
						ActivityJumpUtil.jumpToTargetUI(getActivity(), ProduceDailyCountActivity.class);
					} else {
						ToastUtil.showToast(getActivity(), R.string.limits);
					}
					break;
				case R.id.ll_right:
					if (DataCheckUtil.isLimits(getActivity(), "report:producIndex")) {
						ActivityJumpUtil.jumpToTargetUI(getActivity(), ProduceGjzbCountActivity.class);
					} else {
						ToastUtil.showToast(getActivity(), R.string.limits);
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
