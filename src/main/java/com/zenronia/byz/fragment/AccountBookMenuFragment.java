/*
 * Builds the left sliding menu: a vertical TabWidget whose entries, when tapped, become the
 * selected tab, make the host AccountBookSlidingMainActivity switch its content to the matching
 * title, and then call toggle. onCreateView inflates the menu view, and onActivityCreated wraps it
 * in the inner ViewHold. ViewHold registers itself as the click listener for every entry and
 * applies the starting selection from flag. The starting selection and each click both go through
 * the single setCurrentTab method, so that method holds the whole mapping from entry id to content
 * title.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

/**
 * 滑动菜单
 * 
 */
public class AccountBookMenuFragment extends Fragment {

	/**
	 * Created in onActivityCreated, so it is null until both the view and the host activity exist.
	 */
	ViewHold viewHold;
	/**
	 * Starting menu position set by newInstance. initDatas maps it to an entry id, and values
	 * without a case, such as 5, select nothing.
	 */
	public int flag;

	/**
	 * The tab value is stored only in the flag field of the new instance.
	 */
	public static AccountBookMenuFragment newInstance(int tab) {
		AccountBookMenuFragment fragment = new AccountBookMenuFragment();
		fragment.flag = tab;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout parameters are not resolved
		// against container.
		View mView = inflater.inflate(R.layout.accountbook_slidingmenu_left,
				null);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the view built in onCreateView at this point, so ViewHold can look up
		// the menu entries. initDatas runs right after it and, through setCurrentTab, already
		// calls switchContent and toggle on the host once at startup.
		viewHold = new ViewHold(getView());
		viewHold.initDatas();
	}

	/**
	 * Holds the menu's TabWidget and acts as the one click listener for all fifteen entries. It
	 * reads the outer flag and uses the outer getActivity and getString.
	 */
	private class ViewHold implements View.OnClickListener {
		public TabWidget tabWidget;

		public ViewHold(View mView) {
			initView(mView);
		}

		private void initView(View mView) {
			tabWidget = (TabWidget) mView.findViewById(R.id.leftTabWidget);
			// Vertical orientation stacks the entries as a column.
			tabWidget.setOrientation(TabWidget.VERTICAL);
			// Each entry registered here also needs a case in setCurrentTab, or tapping it changes
			// nothing.
			mView.findViewById(R.id.ll_accountbook_pz).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_myjl).setOnClickListener(
					this);
			mView.findViewById(R.id.ll_accountbook_bj).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_rj).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_fm).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_dn).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_st).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_xs).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_zzda).setOnClickListener(
					this);
			mView.findViewById(R.id.ll_accountbook_pcda).setOnClickListener(
					this);
			mView.findViewById(R.id.ll_accountbook_zqs).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_cg).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_sw).setOnClickListener(this);
			mView.findViewById(R.id.ll_accountbook_slda).setOnClickListener(
					this);
			mView.findViewById(R.id.ll_accountbook_llck).setOnClickListener(
					this);
		}

		public void initDatas() {
			// Translates the numeric position into an entry id. Example: flag 2 selects
			// ll_accountbook_fm and flag 13 selects ll_accountbook_myjl.
			switch (flag) {
			case 0:
				setCurrentTab(R.id.ll_accountbook_pz);
				break;
			case 1:
				setCurrentTab(R.id.ll_accountbook_rj);
				break;
			case 2:
				setCurrentTab(R.id.ll_accountbook_fm);
				break;
			case 3:
				setCurrentTab(R.id.ll_accountbook_dn);
				break;
			case 4:
				setCurrentTab(R.id.ll_accountbook_st);
				break;
			case 6:
				setCurrentTab(R.id.ll_accountbook_xs);
				break;
			case 7:
				setCurrentTab(R.id.ll_accountbook_zzda);
				break;
			case 8:
				setCurrentTab(R.id.ll_accountbook_pcda);
				break;
			case 9:
				setCurrentTab(R.id.ll_accountbook_zqs);
				break;
			case 10:
				setCurrentTab(R.id.ll_accountbook_cg);
				break;
			case 11:
				setCurrentTab(R.id.ll_accountbook_sw);
				break;
			case 12:
				setCurrentTab(R.id.ll_accountbook_slda);
				break;
			case 13:
				setCurrentTab(R.id.ll_accountbook_myjl);
				break;
			case 14:
				setCurrentTab(R.id.ll_accountbook_bj);
				break;
			case 15:
				setCurrentTab(R.id.ll_accountbook_llck);
				break;
			}
		}

		@Override
		public void onClick(View v) {
			// Every branch, including default, passes the clicked view's own id on, so the result
			// equals setCurrentTab(v.getId()). The id alone decides what happens.
			switch (v.getId()) {
			case R.id.ll_accountbook_pz:
				setCurrentTab(R.id.ll_accountbook_pz);
				break;
			case R.id.ll_accountbook_rj:
				setCurrentTab(R.id.ll_accountbook_rj);
				break;
			case R.id.ll_accountbook_fm:
				setCurrentTab(R.id.ll_accountbook_fm);
				break;
			case R.id.ll_accountbook_dn:
				setCurrentTab(R.id.ll_accountbook_dn);
				break;
			case R.id.ll_accountbook_zqs:
				setCurrentTab(R.id.ll_accountbook_zqs);
				break;
			case R.id.ll_accountbook_st:
				setCurrentTab(R.id.ll_accountbook_st);
				break;
			case R.id.ll_accountbook_xs:
				setCurrentTab(R.id.ll_accountbook_xs);
				break;
			case R.id.ll_accountbook_sw:
				setCurrentTab(R.id.ll_accountbook_sw);
				break;
			case R.id.ll_accountbook_myjl:
				setCurrentTab(R.id.ll_accountbook_myjl);
				break;
			case R.id.ll_accountbook_bj:
				setCurrentTab(R.id.ll_accountbook_bj);
				break;
			case R.id.ll_accountbook_cg:
				setCurrentTab(R.id.ll_accountbook_cg);
				break;
			case R.id.ll_accountbook_llck:
				setCurrentTab(R.id.ll_accountbook_llck);
				break;
			case R.id.ll_accountbook_zzda:
				setCurrentTab(R.id.ll_accountbook_zzda);
				break;
			case R.id.ll_accountbook_pcda:
				setCurrentTab(R.id.ll_accountbook_pcda);
				break;
			case R.id.ll_accountbook_slda:
				setCurrentTab(R.id.ll_accountbook_slda);
				break;
			default:
				setCurrentTab(v.getId());
				break;
			}
		}

		/**
		 * Selects the entry as the TabWidget's current tab, tells the host to switch content to
		 * that entry's title string, then calls toggle. The index comes from finding the view with
		 * resId inside the widget and asking for its position among the widget's direct children,
		 * so each entry has to be a direct child of the TabWidget. Ids without a case change
		 * nothing.
		 */
		private void setCurrentTab(final int resId) {
			// The cast requires the host to be an AccountBookSlidingMainActivity; any other host
			// throws ClassCastException here.
			AccountBookSlidingMainActivity activity = (AccountBookSlidingMainActivity) getActivity();
			switch (resId) {
			case R.id.ll_accountbook_pz:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_pz));
				activity.toggle();
				break;
			case R.id.ll_accountbook_rj:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_rj));
				activity.toggle();
				break;
			case R.id.ll_accountbook_fm:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_fm));
				activity.toggle();
				break;
			case R.id.ll_accountbook_dn:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_dn));
				activity.toggle();
				break;
			case R.id.ll_accountbook_zqs:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_zqs));
				activity.toggle();
				break;
			case R.id.ll_accountbook_st:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_st));
				activity.toggle();
				break;
			case R.id.ll_accountbook_xs:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_xs));
				activity.toggle();
				break;
			case R.id.ll_accountbook_sw:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_sw));
				activity.toggle();
				break;
			case R.id.ll_accountbook_myjl:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				// This entry maps to title_my rather than a string named after its id.
				activity.switchContent(getString(R.string.title_my));
				activity.toggle();
				break;
			case R.id.ll_accountbook_bj:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_bj));
				activity.toggle();
				break;
			case R.id.ll_accountbook_cg:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_cg));
				activity.toggle();
				break;
			case R.id.ll_accountbook_llck:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_llck));
				activity.toggle();
				break;
			case R.id.ll_accountbook_zzda:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_zzda));
				activity.toggle();
				break;
			case R.id.ll_accountbook_pcda:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_pcda));
				activity.toggle();
				break;
			case R.id.ll_accountbook_slda:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget
						.findViewById(resId)));
				activity.switchContent(getString(R.string.title_slda));
				activity.toggle();
				break;
			}
		}
	}
}
