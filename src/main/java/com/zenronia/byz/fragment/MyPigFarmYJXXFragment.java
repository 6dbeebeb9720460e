/*
 * Shows the warning-information tab: three tiles with counts, above a ViewPager holding one
 * YJXXFragment page. While the ViewHolder is built, it checks the network, shows a progress dialog
 * and fetches warning counts for CommonConfigs.PK_PIG_FARM on a background thread. The thread
 * posts the JSON to a Handler, which parses it on the main thread, fills the tiles, forwards a
 * fourth count to the page fragment and hides the dialog. Tapping a tile opens WarnRemindDetail
 * with that tile's stored key and name.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.MyFragmentPagerAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WarnRemindDetail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预警信息
 */
public class MyPigFarmYJXXFragment extends Fragment  {
	View view;
	public ViewHolder viewHolder;

	public static MyPigFarmYJXXFragment newInstance() {
		MyPigFarmYJXXFragment frgment = new MyPigFarmYJXXFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.yjxx_tab, null);
		return view;
	}

	// 清空子FragmentManager,避免fragment嵌套fragment时崩溃
	@Override
	public void onDetach() {
		super.onDetach();

		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 记录当前页的索引
	 */
	public static int idx = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView starts the search before initData creates fragment1, but the reply is handled
		// on the main thread only after this callback returns, so fragment1 is set by the time
		// handlerSearch uses it.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements View.OnClickListener {
		LinearLayout mLinearLayoutRj;
		LinearLayout mLinearLayoutFm;
		LinearLayout mLinearLayoutDn;

		TextView rjCount;
		TextView fmCount;
		TextView dnCount;

		ViewPager viewPager;
		MyFragmentPagerAdapter adapter;
		TabWidget myTabWidget;

		IWarnRemind warnRemind;
		ProgressDialog progressDialog;
		/**
		 * These fields start as empty strings and are filled from the first four list entries of a
		 * successful search; until then a tile tap sends these initial values.
		 */
		String ksssCount = "";
		String rjPk = "";
		String fmPk = "";
		String dnPk = "";
		String rjName = "";
		String fmName = "";
		String dnName = "";
		YJXXFragment fragment1;
		List<AccountAnalysisBean> items;

		/**
		 * Created while the holder is built on the main thread, so it is bound to the main looper
		 * and its callbacks may touch views.
		 */
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					handlerSearch((JSONObject) msg.obj);
					break;
				case MSG_SEARCH_FAIL:
					if (this != null) {
						ToastUtil.showToast(MyPigFarmYJXXFragment.this.getActivity(),
								"查询失败!");
					}
					break;
				}
				// Runs after either message type, so the dialog closes whether the search
				// succeeded or not.
				hideSearchLoadingDialog();
			}
		};

		public ViewHolder(View container) {
			initView(container);
		}

		public void initView(View container) {
			warnRemind = new WarnRemind();
			// Tiles and counters are looked up in the view field from onCreateView, and the pager
			// in the container passed in.
			mLinearLayoutRj = (LinearLayout) view.findViewById(R.id.ll_rj);
			mLinearLayoutFm = (LinearLayout) view.findViewById(R.id.ll_fm);
			mLinearLayoutDn = (LinearLayout) view.findViewById(R.id.ll_dn);
			rjCount = (TextView) view.findViewById(R.id.rj_count);
			fmCount = (TextView) view.findViewById(R.id.fm_count);
			dnCount = (TextView) view.findViewById(R.id.dn_count);
			mLinearLayoutRj.setOnClickListener(this);
			mLinearLayoutFm.setOnClickListener(this);
			mLinearLayoutDn.setOnClickListener(this);
			viewPager = (ViewPager) container.findViewById(R.id.viewPager);
			viewPager.setOffscreenPageLimit(1);
			viewPager.setPageMargin(50);

			adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int index) {
					setCurrentIndex(index);
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Starting the search here means it runs once per holder, that is, once each time
			// onActivityCreated runs.
			search();
		}

		public void initData() {
			List<Fragment> datas = new ArrayList<Fragment>();
			fragment1 = YJXXFragment.newInstance();
			datas.add(fragment1);
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		/**
		 * 显示查询信息对话框
		 */
		void showSearchLoadingDialog() {
			progressDialog = DialogUtil.dialogProgress(
					MyPigFarmYJXXFragment.this.getActivity(), "正在查询数据,请稍候...");
		}

		/**
		 * 隐藏查询信息对话框
		 */
		void hideSearchLoadingDialog() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		/**
		 * When offline, check() has already shown a toast and nothing is fetched or shown. The
		 * worker always posts MSG_SEARCH_SUCCESS, even with a null result; handlerSearch turns
		 * that case into MSG_SEARCH_FAIL.
		 */
		public void search() {
			if (check()) {
				showSearchLoadingDialog();
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject result = warnRemind.searchCount(CommonConfigs.PK_PIG_FARM);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

		public boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(MyPigFarmYJXXFragment.this.getActivity())) {
				ToastUtil.showToast(MyPigFarmYJXXFragment.this.getActivity(),
						"网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * 执行连接服务器操作前校验
		 */
		boolean check() {
			// The only precondition checked is network connectivity.
			return isOnLine();
		}

		/**
		 * The expected shape on success is status "1" and a result string holding a JSON array
		 * whose element 0 carries rspCode and rspDesc and whose element 1 carries list. A status
		 * other than "1", including a missing one, toasts result as the error text; an rspCode
		 * other than "0000" toasts rspDesc.
		 */
		void handlerSearch(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					// 请求成功
					try {
						JSONArray jsonArray = new JSONArray(result
								.optString("result"));
						if (jsonArray != null) {
							// An empty array, or a missing element 1 or list, throws a
							// JSONException, which is only printed; the tiles keep their earlier
							// values.
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {

								JSONObject jsonContent = jsonArray
										.getJSONObject(1);// 取list对象
								JSONArray array = jsonContent
										.getJSONArray("list");
								if (array != null) {
									items = new ArrayList<AccountAnalysisBean>();
									for (int i = 0; i < array.length(); i++) {
										AccountAnalysisBean bean = new AccountAnalysisBean();
										JSONObject json = array
												.getJSONObject(i);
										String pk = json.optString("pk");
										String number = json
												.optString("number"); // 预警数量
										String name = json.optString("name"); // 预警名称
										bean.setIdSring(pk); // 设置分类主键信息
										bean.setNameString(name); // 设置分类名称信息
										bean.setValueString(number);
										// Position decides the slot: entry 0 fills the rj tile, 1
										// the fm tile, 2 the dn tile and 3 goes to fragment1. For
										// a list of two entries, the dn tile and dnPk keep their
										// previous values, and entries past index 3 only reach
										// items.
										if (i == 0) {
											rjPk = pk;
											rjName = name;
											rjCount.setText(number);
										} else if (i == 1) {
											fmPk = pk;
											fmName = name;
											fmCount.setText(number);
										} else if (i == 2) {
											dnPk = pk;
											dnName = name;
											dnCount.setText(number);
										} else if (i == 3) {
											ksssCount = number;
											fragment1.setKsssCount(number);
										}
										items.add(bean);
									}
								}
								// On success rspDesc is toasted too, with the extra argument 1.
								if (this != null) {
									ToastUtil.showToast(
											MyPigFarmYJXXFragment.this.getActivity(),
											rspDesc, 1);
								}
							} else {
								if (this != null) {
									ToastUtil.showToast(
											MyPigFarmYJXXFragment.this.getActivity(),
											rspDesc);
								}
							}
						} else {
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// 请求失败
					String errorDesc = result.optString("result");
					if (this != null) {
						ToastUtil.showToast(MyPigFarmYJXXFragment.this.getActivity(),
								errorDesc);
					}
				}
			} else {
				// A null result re-enters the handler as a failure message, which shows the
				// "查询失败!" toast.
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}

		public void setCurrentIndex(int index) {
			idx = index;
			viewPager.setCurrentItem(index);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_rj:
				jumpToDetailUI(rjPk,rjName);
				break;
			case R.id.ll_fm:
				jumpToDetailUI(fmPk,fmName);
				break;
			case R.id.ll_dn:
				jumpToDetailUI(dnPk,dnName);
				break;
			default:
				break;
			}
		}

		/**
		 * The pk goes in the "id" extra and the warning name in "name"; for example, the ll_fm
		 * tile sends the second list entry's pk and name.
		 */
		void jumpToDetailUI(String id,String type) {
			 Intent intent = new Intent(MyPigFarmYJXXFragment.this.getActivity(),
			 WarnRemindDetail.class);
			 intent.putExtra("id", id);
			 intent.putExtra("name", type);
			 startActivity(intent);
		}
	}

	/**
	 * These are message codes for the handler; their values only need to differ.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

}
