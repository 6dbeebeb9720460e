/*
 * Builds the production menu grid. onCreateView inflates the layout and hands it to the inner
 * ViewHold, whose field initializers fill index-aligned arrays of icons, titles, target activities
 * and permission keys before initView runs. initView copies those arrays into lists, sets the cell
 * count, builds the adapter rows and attaches a click listener that opens the activity at the
 * tapped index when the user holds the matching permission key. An optional background query
 * (search) posts its JSON result to a main-thread Handler, which parses it and, when an
 * organisation list comes back, rebuilds the rows and refreshes the adapter.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmuneManageActivity;
import com.zenronia.byz.activity.RecfeedAddNewActivity;
import com.zenronia.byz.activity.SaleShowActivity;
import com.zenronia.byz.activity.SwarchivesManagerShowActivity;
import com.zenronia.byz.activity.TransferGroupShowActivity;
import com.zenronia.byz.activity.TransferPigpenShowActivity;
import com.zenronia.byz.activity2.BJManageActivity;
import com.zenronia.byz.activity2.WorkListActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要生产 gridview Layout文件fragment_produce_grid.xml
 */
public class ProduceManageListFragment extends Fragment {

	/**
	 * Replaced on every onCreateView, so its views and lists always belong to the most recently
	 * inflated layout.
	 */
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_produce_grid, container,
				false);
		viewHold = new ViewHold(v);
		return v;
	}

	/**
	 * Entry i of icon, iconName, cls and limitName together describe one grid cell, so adding or
	 * reordering a function needs the same change in all four arrays.
	 */
	private class ViewHold {

		private GridView gview;
		private ProduceManagelistAdapter listAdapter;
		private List<Map<String, Object>> dataList;
		Boolean isgone[] = { false, false, false, false };
		private SimpleAdapter simpleAdapter;

		private List<String> itemlist = new ArrayList<String>();// 列表
		Activity ctx;
		private int itemTotalSize;
		IFuntionCustomization funtionCustomization;
		ProgressDialog progressDialog;
		final int MSG_SEARCH_SUCCESS = 1;
		final int MSG_SEARCH_FAIL = 2;
		List<Integer> mList=new ArrayList<Integer>();
		List<Integer> icons=new ArrayList<Integer>();
		List<String> iconNames=new ArrayList<String>();
		List<Class> clss=new ArrayList<Class>();
		private int[] icon = {// 图片
				R.drawable.transfer_pigpen, R.drawable.transfer_pigtype,
				R.drawable.immune ,R.drawable.reccare,
				R.drawable.sale,R.drawable.swarchives,
				R.drawable.recfeed,R.drawable.icon_worklist
				};

		/**
		 * These getResources calls run as field initializers while ViewHold is built inside
		 * onCreateView, when the fragment is attached, and they finish before the constructor body
		 * calls initView.
		 */
		private String[] iconName = {// 名称
				getResources().getString(R.string.title_transfer_pigpen),
				getResources().getString(R.string.title_transfer_pigtype),
				getResources().getString(R.string.title_immune),
				getResources().getString(R.string.title_reccare),
				getResources().getString(R.string.title_sale),
				getResources().getString(R.string.title_swarchive),
				getResources().getString(R.string.title_recfeed),
				"工作清单"};

		private Class[] cls = { TransferPigpenShowActivity.class,
				TransferGroupShowActivity.class, ImmuneManageActivity.class,BJManageActivity.class,
				SaleShowActivity.class,SwarchivesManagerShowActivity.class,
				RecfeedAddNewActivity.class,WorkListActivity.class };
		
		String[] limitName={
				"produce:transferPigpen",
				"produce:transferGroup",
				"produce:immune",
				"produce:health",
				"produce:sale",
				"produce:wlArchives",
				"produce:swArchives",
				"produce:swArchives"
				};

		/*获取功能权限*/
		private Handler handler = new Handler() {

			// The Handler is created on the thread that builds ViewHold, which is the main thread
			// during onCreateView, so results from the search worker are handled here where views
			// and dialogs may be touched; the null-activity return skips all work after the
			// fragment is detached.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (getActivity() == null) {
					return;
				}
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					JSONObject result = (JSONObject) msg.obj;
					handlerSearch(result, 1);
					break;
				case MSG_SEARCH_FAIL:
					ToastUtil.showToast(getActivity(), "查询失败!");
					break;
				default:
					break;
				}
				// Runs for every message that finds the screen, so the progress dialog is closed on
				// success and failure alike.
				hideSearchLoadingDialog();
			}
		};

		public ViewHold(View v) {
			initView(v);
		}

		/*检查网络*/
		public boolean isOnLine() {
			// Offline shows a toast and returns false; check() simply delegates here as the gate
			// before a query.
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} else {
				return true;
			}
		}

		boolean check() {
			return isOnLine();
		}

		void showSearchLoadingDialog() {
			progressDialog = DialogUtil.dialogProgress(getActivity(),
					"正在查询数据,请稍候...");
		}

		void hideSearchLoadingDialog() {
			// The dialog exists only after showSearchLoadingDialog, and the isShowing test keeps a
			// second call harmless, as when a failed parse sends MSG_SEARCH_FAIL and handleMessage
			// runs again.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@SuppressWarnings("unused")
		private void search() {
			if (check()) {
				showSearchLoadingDialog();
				// The activity is read on the main thread before the worker starts, so the worker
				// holds its own reference instead of calling getActivity off the main thread.
				final Activity activity = getActivity();
				new Thread(new Runnable() {
					@Override
					public void run() {
						String user_id = ((MyApplication) activity
								.getApplication()).getUserId_2();
						JSONObject result = funtionCustomization
								.search(activity, user_id);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						// A null result still goes this way and
						// handlerSearch turns it into MSG_SEARCH_FAIL.
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

		/**
		 * Expects status "1" with result holding a JSON array string: element 0 carries rspCode
		 * and rspDesc, element 1 an object with orgList. Any other status shows the result text as
		 * a toast; a null result or a JSONException posts MSG_SEARCH_FAIL, which returns through
		 * handleMessage as the failure toast.
		 */
		void handlerSearch(JSONObject result, int what) {
			if (result != null) {
				if (result.optString("status").equals("1")) {
					// 成功
					try {
						JSONArray jsonArray = new JSONArray(
								result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String msg = jsonObject.optString("rspDesc");
							// Only rspCode "0000" counts as success; any other code ends here with
							// no message.
							if (success.equals("0000")) {
								JSONObject jsonobj = jsonArray
										.optJSONObject(1);
								JSONArray jsonArray2 = jsonobj == null ? null : jsonobj
										.optJSONArray("orgList");
								// An empty or missing orgList leaves the grid as it is.
								if (jsonArray2 != null && jsonArray2.length() > 0) {
									setgonestate(jsonArray2);
								}
							} 
						} else {
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						}
					} catch (JSONException e) {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						e.printStackTrace();
					}
				} else {
					String errorDesc = result.optString("result");
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			} else {
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}

		/* 改变item状态 */
		private void setgonestate( JSONArray jsonArray2) {
			// Repeats initView's steps in the same order, then notifies the adapter, because
			// getData refills the same dataList instance the adapter was given.
			geticon();
			countRowNum();
			getData();
			listAdapter.notifyDataSetChanged();
		}

		/**
		 * geticon must precede getData, which reads icons and iconNames, and countRowNum must
		 * precede it too because it sets itemTotalSize, the loop bound in getData.
		 */
		void initView(View v) {
			funtionCustomization=new FuntionCustomization();
			ctx = getActivity();
			gview = (GridView) v.findViewById(R.id.gridview);
			dataList = new ArrayList<Map<String, Object>>();
			
			geticon();
			
			countRowNum();
			getData();

			listAdapter = new ProduceManagelistAdapter(getActivity(), dataList);
			gview.setAdapter(listAdapter);
			gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Positions at or past icons.size() are filler cells; with eight functions and
					// nine cells, a tap on position 8 does nothing. Real positions index limitName
					// for the permission check and clss for the target.
					if (position < icons.size()) {
						if (DataCheckUtil.isLimits(ctx, limitName[position])) {							
							ActivityJumpUtil.jumpToTargetUI(ctx, clss.get(position));
						} else {
							ToastUtil.showToast(getActivity(),
									R.string.limits);
						}
						
					}
					
				}
			});
		}

		
		private void geticon(){
			// Clearing first lets setgonestate call this again without duplicating entries.
			icons.clear();
			iconNames.clear();
			clss.clear();
	    for(int i=0;i<icon.length;i++){
			icons.add(icon[i]);
			iconNames.add(iconName[i]);
			clss.add(cls[i]);
		}
		}
		
		/**
		 * 计算grid的列数，行数
		 */
		public void countRowNum() {
			// Width for items is the screen width minus twice (item margin + grid padding),
			// divided by the item width. For example, 1080 px with margin 10 and padding 20 leaves
			// 1020, and 200 px items give 5 columns, so 8 icons take 2 rows. The cell count is
			// then set to 9 whatever the width.
			DisplayMetrics dm = TerminalUtil.getScreenSize(ctx);
			int w = dm.widthPixels;
			int gridview_itemWidth = (int) ctx.getResources().getDimension(
					R.dimen.produce_gridview_item_width_height);
			int gridview_itemMargings = (int) ctx.getResources().getDimension(
					R.dimen.grid_item_margin);
			int grid_itemPadding = (int) ctx.getResources().getDimension(
					R.dimen.gridview_padding);
			w = w - (gridview_itemMargings + grid_itemPadding) * 2;
			int wCloum = w / gridview_itemWidth;
			int rows = (int) Math.ceil((float)icons.size() / wCloum);
			itemTotalSize =9;
		}

		public List<Map<String, Object>> getData() {
			// Each call rebuilds the rows from scratch, keyed "image" and "text". Indices below
			// icons.size() get the icon and title; the rest up to itemTotalSize get a transparent
			// image and empty text, so 8 icons and 9 cells give one blank last cell.
			dataList.clear();
			for (int i = 0; i < itemTotalSize; i++) {

				Map<String, Object> map = new HashMap<String, Object>();

				if (i >= icons.size() && i < itemTotalSize) {
					map.put("image", R.drawable.transparent);
					map.put("text", "");

				} else {
					map.put("image", icons.get(i));
					map.put("text",iconNames.get(i));
				}
				dataList.add(map);
			}
			return dataList;
		}

	}

}
