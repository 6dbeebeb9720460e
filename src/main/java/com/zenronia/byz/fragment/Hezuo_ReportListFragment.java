/*
 * Shows a report grid with one icon per report screen and starts the linked activity when an icon
 * is tapped. ViewHold is created from onCreateView. It copies the fixed icon, name and
 * target-class arrays into lists, sizes the grid to whole rows of the screen width, and fills
 * blank cells after the icons. A worker thread can run a query and post the JSON to a Handler.
 * That Handler parses the reply and, when the code is 0000 and orgList is non-empty, regenerates
 * the grid data before notifying the adapter.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.Hezuo_JitPigpenCountActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.ActivityJumpUtil;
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

/***
 * 报表gridview
 */
public class Hezuo_ReportListFragment extends Fragment{
	/**
	 * Holds the holder for the current view; each onCreateView call makes a new one.
	 */
	public ViewHold viewHold;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable
			ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_produce_grid, container, false);
		// The ViewHold constructor evaluates the field initializers, such as the Handler and the
		// name resource lookup, before it calls initView.
		viewHold = new ViewHold(view);
		return view;
	}
	private class ViewHold{
		
		Activity ctx;
		/**
		 * Bound to the looper of the thread that builds ViewHold, so the parsing, toasts and
		 * dialog work below run on that thread.
		 */
		private Handler handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					JSONObject obj = (JSONObject) msg.obj;
					handlerSearch(obj, MSG_SEARCH_SUCCESS);
					break;
				case MSG_SEARCH_FAIL:
					ToastUtil.showToast(getActivity(), "查询失败!");
					break;
				default:
					break;
				}
				// Reached for success, failure and unknown codes alike. A failure message queued
				// by handlerSearch therefore comes back here and hides an already-dismissed
				// dialog, which has no effect.
				hideSearchLoadingDialog();
			}
		};
		private List<Map<String, Object>> dataList;
		private int itemTotalSize;
		private ProduceManagelistAdapter listAdapter;

		private GridView gview;
		final int MSG_SEARCH_SUCCESS = 1;
		final int MSG_SEARCH_FAIL = MSG_SEARCH_SUCCESS+1;
		IFuntionCustomization funtionCustomization;

		ProgressDialog progressDialog;

		public ViewHold(View view) {

			initView(view);
		}
		/**
		 * 描述：检查网络是否连接
		 */
		public boolean isOnLine() {
			if (NetworkUtil.checkNetConn(getActivity())
					) {
				// 有网络连接
				return true;
			} else {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
		}

		boolean check() {
			if (!isOnLine()) {
				return false;
			} else {
				return true;
			}

		}

		void showSearchLoadingDialog() {
			progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
		}

		void hideSearchLoadingDialog() {
			// Guards against calls made before showSearchLoadingDialog has ever assigned the
			// dialog.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		private void search() {
			if (!check()) {
				return;
			} else {
				showSearchLoadingDialog();
				// Taken before the thread starts so that the worker uses a fixed Activity
				// reference.
				final Activity activity = getActivity();
				new Thread(new Runnable() {

					@Override
					public void run() {
						String user_id = 
								((MyApplication) activity.getApplication())
										.getUserId_2();
						JSONObject obj = funtionCustomization.search(activity, user_id);
						Message msg = handler.obtainMessage();
						msg.obj = obj;
						msg.what = MSG_SEARCH_SUCCESS;
						// The what code is success regardless of the outcome; a null obj is
						// treated as a failure downstream.
						handler.sendMessage(msg);
					}
				}).start();
			}
		}
		// 处理查询结果，成功时刷新图标列表
		void handlerSearch(JSONObject obj, int type) {
			// A status other than "1" shows the server's "result" text. Status "1" parses "result"
			// as an array, whose element 0 holds the response code and element 1 holds orgList.
			if (obj != null) {
				String status = obj.optString("status");
				if (status.equals("1")) {
					try {
						JSONArray resultArray = new JSONArray(
								obj.optString("result"));
						if (resultArray != null) {
							JSONObject resultObj = resultArray.getJSONObject(0);
							String rspCode = resultObj.optString("rspCode");
							String rspDesc = resultObj.optString("rspDesc");
							if (rspCode.equals("0000")) {
								// Only a 0000 code with at least one orgList entry rebuilds the
								// grid; anything else leaves it as it was, with no message.
								JSONArray jsjson=resultArray.optJSONObject(1).optJSONArray("orgList");
								if (jsjson.length() > 0) {
									
									setgonestate(jsjson);
								}
							}
						}else{
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						}
					} catch (JSONException e) {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						e.printStackTrace();
					}
				} else {

					String errorDesc = obj.optString("result");
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			} else {
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
		/**
		 * Same three steps as initView followed by a notify. The orgList argument does not affect
		 * what is shown.
		 */
		private void setgonestate(JSONArray jsjson) {
			geticon();
			countRowNum();

			getData();
			listAdapter.notifyDataSetChanged();	
		}
		List<Integer> icons = new ArrayList<Integer>();
		List<String> iconNames = new ArrayList<String>();
		List<Class> clss = new ArrayList<Class>();

		// 图标
		private int icon[] = {
				R.drawable.jit_pigpen

		};
		// 图标名称
		private String iconName[] = {
				getResources().getString(R.string.title_jit_pigpen)
		};
		private Class[] cls = {
				Hezuo_JitPigpenCountActivity.class//准时清点栏
		};

		void initView(View view) {
			funtionCustomization = new FuntionCustomization();
			ctx = getActivity();
			gview=(GridView) view.findViewById(R.id.gridview);
			dataList = new ArrayList<Map<String, Object>>();

			// Order matters: countRowNum reads the icons list that geticon fills, and getData
			// reads the itemTotalSize that countRowNum sets.
			geticon();
			countRowNum();
			getData();

			listAdapter = new ProduceManagelistAdapter(getActivity(), dataList);
			gview.setAdapter(listAdapter);
			gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Positions past the real icons are padding cells and are ignored.
					if (position < icons.size()) {
						ActivityJumpUtil.jumpToTargetUI(ctx,clss.get(position));
					}
				}
			});
		}

		private void geticon() {
			icons.clear();
			iconNames.clear();
			clss.clear();
			for (int i = 0; i < icon.length; i++) {
				icons.add(icon[i]);
				iconNames.add(iconName[i]);
				clss.add(cls[i]);
			}
		}

		/**
		 * Example: a 720-pixel width minus twice (8 + 12) leaves 680. With 160-pixel items, that
		 * is 4 columns; one icon needs ceil(1/4) = 1 row, giving 4 cells.
		 */
		public void countRowNum() {
			int systemWidth = TerminalUtil.getScreenSize(ctx).widthPixels;
			// grid界面的左右边距
			int LrMargin = (int) ctx.getResources().getDimension(
					R.dimen.grid_item_margin);
			int gridPadding = (int) ctx.getResources().getDimension(
					R.dimen.gridview_padding);
			systemWidth = systemWidth - (LrMargin + gridPadding) * 2;
			int rowNum = systemWidth
					/ (int) ctx.getResources().getDimension(
							R.dimen.produce_gridview_item_width_height);
			// 行数=图标的数目除以列数再向上取整
			int row = (int) Math.ceil((float)icons.size() / (float) rowNum);
			// With 0 columns the quotient is infinity, which casts to Integer.MAX_VALUE;
			// multiplying by 0 gives a total of 0, so no cells are built.
			itemTotalSize = row * rowNum;
		}


		/** 为gridview提供数据方法，用于构造一个list在listadapter中使用 */
		public List<Map<String, Object>> getData() {
			// Refills the list instance the adapter was given rather than creating a new list.
			dataList.clear();
			for (int i = 0; i < itemTotalSize; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// For the 4-cell example, cell 0 shows the report icon and cells 1 to 3 get the
				// transparent image and blank text.
				if (i >= (icons.size()) && i < itemTotalSize) {
					map.put("image", R.drawable.transparent);
					map.put("text", "");
				} else {
					map.put("image", icons.get(i));
					map.put("text", iconNames.get(i));
				}
				dataList.add(map);
			}
			return dataList;
		}
	}
}
