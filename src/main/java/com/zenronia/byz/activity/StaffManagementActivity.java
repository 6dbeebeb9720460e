/*
 * Hosts the performance-management home screen. On a fresh start the activity adds
 * ProduceManageFragment to its container; after recreation the restored fragment is left in place.
 * The fragment inflates its layout and builds a ViewHold. ViewHold runs the base fragment's view
 * setup, shows the farm name from the application, sets the title and adds
 * StaffManagementListFragment as a child when fl_container is empty.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.fragment.StaffManagementListFragment;

public class StaffManagementActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new ProduceManageFragment()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 绩效管理首页
	 */
	public static class ProduceManageFragment extends ProduceBaseFragment {

		public ProduceManageFragment() {
		}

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
			View rootView = inflater.inflate(R.layout.produce_main, container,
					false);
			viewHold = new ViewHold(rootView, inflater);
			return rootView;
		}

		private class ViewHold implements View.OnClickListener {
			private TextView tv_pigfarmname;

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
			}

			/**
			 * ProduceManageFragment.this.initView runs first; mTitleTextView, inherited from
			 * ProduceBaseFragment, is used only after it.
			 */
			void initView(View container, LayoutInflater inflater) {
				ProduceManageFragment.this.initView(container);
				tv_pigfarmname = (TextView) container
						.findViewById(R.id.tv_pigfarmname);
				tv_pigfarmname
						.setText(((MyApplication) ProduceManageFragment.this
								.getActivity().getApplication()).getPigfarm());

				mTitleTextView.setText("绩效管理");

				// Checking fl_container keeps a restored child fragment from being added a second
				// time after recreation.
				if (ProduceManageFragment.this.getChildFragmentManager()
						.findFragmentById(R.id.fl_container) == null) {
					ProduceManageFragment.this
							.getChildFragmentManager()
							.beginTransaction()
							.add(R.id.fl_container,
									new StaffManagementListFragment()).commit();
				}

			}

			/**
			 * Forwards the click to the fragment's own onClick; the switch adds no cases of its
			 * own.
			 */
			@Override
			public void onClick(View v) {
				ProduceManageFragment.this.onClick(v);
				switch (v.getId()) {

				}
			}
		}
	}
}
