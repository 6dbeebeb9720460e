/*
 * Left-hand sliding menu that lists seven sections. A row click, and the flag given to newInstance
 * when the menu is first shown, both end in setCurrentTab. That method highlights the row in the
 * TabWidget, asks the host ByzSlidingMainActivity to switchContent with the section's title
 * string, and calls its toggle. The holder is created in onActivityCreated, when getView() and
 * getActivity() are both available. setCurrentTab casts the host, so this fragment only works
 * inside ByzSlidingMainActivity.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.view.ByzSlidingMainActivity;

public class ByzMenuFragment extends Fragment  {

	/**
	 * Section to preselect, read once by initDatas. Values 1, 3, 4 and 5 match the flags
	 * BYZFragment sends, and 6 to 8 select zjhq, jrkd and yzxt. Any other value, such as 2,
	 * selects nothing and leaves the activity's content as it was.
	 */
	public int flag;
	ViewHold viewHold;
	public static ByzMenuFragment newInstance(int flag){
		ByzMenuFragment f = new ByzMenuFragment();
		f.flag = flag;
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.byz_slidingmenu_left, null);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHold = new ViewHold(getView());
		viewHold.initDatas();
	}

	private class ViewHold implements OnClickListener {

		public TabWidget tabWidget;

		public ViewHold(View container) {
			initView(container);
		}

		private void initView(View container) {
			tabWidget = (TabWidget) container.findViewById(R.id.leftTabWidget);
			// A TabWidget lays its tabs out horizontally by default. Here the menu rows are
			// stacked vertically.
			tabWidget.setOrientation(LinearLayout.VERTICAL);
			// Each row reports its clicks to this holder. The rows must be direct children of
			// leftTabWidget, or indexOfChild in setCurrentTab returns -1 for them.
			container.findViewById(R.id.ll_byz_zjmz).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_buy_pig).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_sell_pig).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_yz).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_zjhq).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_jrkd).setOnClickListener(this);
			container.findViewById(R.id.ll_byz_yzxt).setOnClickListener(this);
		}

		// 根据传入的 flag 选中对应的菜单项
		public void initDatas() {
			// Every case calls setCurrentTab, so the preselection also triggers switchContent and
			// toggle, just as a click would.
			switch (flag) {
			case 6:
				setCurrentTab(R.id.ll_byz_zjhq);
				break;
			case 7:
				setCurrentTab(R.id.ll_byz_jrkd);
				break;
			case 8:
				setCurrentTab(R.id.ll_byz_yzxt);
				break;
			case 1:
				setCurrentTab(R.id.ll_byz_zjmz);
				break;
			case 3:
				setCurrentTab(R.id.ll_byz_buy_pig);
				break;
			case 4:
				setCurrentTab(R.id.ll_byz_sell_pig);
				break;
			case 5:
				setCurrentTab(R.id.ll_byz_yz);
				break;
			default:
				break;
			}
		}

		@Override
		public void onClick(View v) {
			// Each listed row forwards its own id. The default branch passes any other id on, and
			// setCurrentTab's default then ignores it.
			switch (v.getId()) {
			case R.id.ll_byz_zjhq:
				setCurrentTab(R.id.ll_byz_zjhq);
				break;
			case R.id.ll_byz_jrkd:
				setCurrentTab(R.id.ll_byz_jrkd);
				break;
			case R.id.ll_byz_yzxt:
				setCurrentTab(R.id.ll_byz_yzxt);
				break;
			case R.id.ll_byz_zjmz:
				setCurrentTab(R.id.ll_byz_zjmz);
				break;
			case R.id.ll_byz_buy_pig:
				setCurrentTab(R.id.ll_byz_buy_pig);
				break;
			case R.id.ll_byz_sell_pig:
				setCurrentTab(R.id.ll_byz_sell_pig);
				break;
			case R.id.ll_byz_yz:
				setCurrentTab(R.id.ll_byz_yz);
				break;
			default:
				setCurrentTab(v.getId());
				break;
			}
		}

		private void setCurrentTab(int id) {
			// The cast throws ClassCastException under any other host activity. getActivity() is
			// null once the fragment is detached, so this must run while it is attached.
			ByzSlidingMainActivity activity = (ByzSlidingMainActivity) getActivity();
			switch (id) {
			case R.id.ll_byz_zjhq:
				// findViewById finds the row inside the widget, and indexOfChild turns it into the
				// tab position to highlight. For example, if ll_byz_yz is the fourth child, the
				// call becomes setCurrentTab(3).
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_zjhq));
				activity.toggle();
				break;
			case R.id.ll_byz_jrkd:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_jrkd));
				activity.toggle();
				break;
			case R.id.ll_byz_yzxt:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_yzxt));
				activity.toggle();
				break;
			case R.id.ll_byz_zjmz:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_zjmz));
				activity.toggle();
				break;
			case R.id.ll_byz_buy_pig:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_buy_pig));
				activity.toggle();
				break;
			case R.id.ll_byz_sell_pig:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_sell_pig));
				activity.toggle();
				break;
			case R.id.ll_byz_yz:
				tabWidget.setCurrentTab(tabWidget.indexOfChild(tabWidget.findViewById(id)));
				activity.switchContent(getString(R.string.title_yz));
				activity.toggle();
				break;
			default:
				break;
			}
		}
	}
}
