/*
 * Hosts the production-management home screen. The activity adds a ProduceManageFragment on first
 * creation, reports page start and end to StatService while it is visible, and clears shared lists
 * in CommonConfigs when destroyed. The fragment inflates its layout, and a ViewHold helper fills
 * in the district, farm and title text. The same helper nests a ProduceManageListFragment in a
 * child container.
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.fragment.ProduceManageListFragment;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.UtilsStyle;

public class ProduceManageActivity extends ActionBarActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// On re-creation the fragment manager restores the earlier fragment, so adding only on a
		// fresh start keeps a second copy out of the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new ProduceManageFragment()).commit();
		}

	}


	@Override
	protected void onPause() {
		super.onPause();
		// onPause and onResume use the same page name, so the statistics service can pair each
		// start with its end.
		StatService.onPageEnd(this, "生产管理主页");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "生产管理主页");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls every shared static list held in CommonConfigs, so none of them outlives this
		// screen.
		CommonConfigs.STAFF_LIST = null;
		CommonConfigs.PIGPEN_LIST = null;
		CommonConfigs.BTHNO_LIST = null;
		CommonConfigs.DIE_LIST = null;
		CommonConfigs.LIMT_LIST = null;
		CommonConfigs.IMMUNE_PROJECT_LIST = null;
		CommonConfigs.RECCARE_PROJECT_LIST = null;
		CommonConfigs.TANSFER_TYPE_LIST = null;
		CommonConfigs.WLACUQUITION_NAME_TYPE_LIST = null;
	}

	public static class ProduceManageFragment extends ProduceBaseFragment {
		public ViewHold viewHold;

		public ProduceManageFragment () {}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.produce_main, container, false);
			// ViewHold binds all its views in its constructor, so the layout must be inflated
			// before it is built.
			viewHold = new ViewHold(view,inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(),view);
			return view;
		}

		private class ViewHold implements View.OnClickListener {
			private TextView pigname;
			private TextView tv_pigfarmname;

			public ViewHold (View view,LayoutInflater inflater) {
				initView(view,inflater);
			}

			void initView(View view, LayoutInflater inflater) {
				// The base fragment's initView runs on the same view before mTitleTextView is set
				// below.
				ProduceManageFragment.this.initView(view);
				pigname = (TextView)view.findViewById(R.id.pigname);
				// The district and farm names both come from the application object.
				pigname.setText(((MyApplication)getActivity().getApplication()).getDistrictName());
				tv_pigfarmname = (TextView) view.findViewById(R.id.tv_pigfarmname);
				tv_pigfarmname.setText(((MyApplication)getActivity().getApplication()).getPigfarm());
				mTitleTextView.setText(getResources().getString(R.string.title_produce_manage));
				// Uses the child fragment manager so the list fragment's lifecycle follows this
				// fragment. It is added only when the container holds no list fragment yet.
				if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
					getChildFragmentManager().beginTransaction().add(R.id.fl_container, new ProduceManageListFragment()).commit();
				}
			}
			/**
			 * Sets three image and label pairs inside the given FrameLayout: pig archives on the
			 * left, breeding in the center and batch archives on the right.
			 */
			void setImageViewAndText(FrameLayout view) {
				ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_left);
				ImageView ivCenter = (ImageView) view.findViewById(R.id.iv_center);
				ImageView ivRight = (ImageView) view.findViewById(R.id.iv_right);
				TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
				TextView tvCenter = (TextView) view.findViewById(R.id.tv_center);
				TextView tvRight = (TextView) view.findViewById(R.id.tv_right);

				ivLeft.setImageResource(R.drawable.pig_archives);
				ivCenter.setImageResource(R.drawable.breeding);
				ivRight.setImageResource(R.drawable.batch_archives);

				tvLeft.setText(R.string.title_pigarchives);
				tvCenter.setText(R.string.title_breeding);
				tvRight.setText(R.string.title_batcharchives);
			}

			@Override
			public void onClick(View v) {
				// Clicks are forwarded to the enclosing fragment's onClick.
				ProduceManageFragment.this.onClick(v);
				v.getId();
			}
		}
	}
	
}
