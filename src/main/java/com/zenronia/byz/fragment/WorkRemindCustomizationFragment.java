/*
 * Shows and edits three start/end day ranges held in six text fields. Creating the view builds a
 * ViewHold, which binds the fields and at once queries the stored ranges, while its save button
 * validates and uploads them. Each network call runs on a worker thread and posts its JSON result
 * as a Message to the fragment's Handler, which routes it by its what code to handlerSearch or
 * handlerSave on the handler's thread and then hides the loading dialog. The warnRemind and
 * warningbean fields are shared between the UI code and these worker threads.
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
import android.widget.Button;
import android.widget.EditText;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnInfoCustomizationBean;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRemindCustomizationFragment extends Fragment {

	/**
	 * Built in onCreateView, and building it starts the query, so every new view reloads the
	 * values.
	 */
	public ViewHold viewHold;
	IWarnRemind warnRemind;
	WarnInfoCustomizationBean warningbean;

	ProgressDialog progressDialog;

	/**
	 * Message codes read by the handler's switch; each request type needs its own distinct value
	 * to reach its result handler.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_SUCCESS2 = 3;
	final int MSG_SEARCH_FAIL = 2;

	List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();

	String ksssCount = "";
	String rjPk = "";
	String fmPk = "";
	String dnPk = "";
	String rjName = "";
	String fmName = "";
	String dnName = "";
	/**
	 * Three start/end pairs: the first digit after et_day picks the pair, and the second picks
	 * start (1) or end (2).
	 */
	private EditText et_day11,et_day12, et_day21, et_day22,
			et_day31,et_day32;
	private Button save;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_warning_work, container, false);
		// Must run after inflate, because the holder looks up its views in rootView.
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	private class ViewHold implements View.OnClickListener {
		Activity ctx;

		public ViewHold(View container) {
			initView(container);
			// Runs after initView because search uses warnRemind, and its result is written into
			// the text fields bound there.
			search();
		}

		void initView(View container) {
			ctx = getActivity();
			// Both objects are created anew for each view and are later used from worker threads.
			warnRemind = new WarnRemind();
			warningbean = new WarnInfoCustomizationBean();
			et_day11 = (EditText) container.findViewById(R.id.et_day10);
			et_day12 = (EditText) container.findViewById(R.id.et_day11);
			et_day21 = (EditText) container.findViewById(R.id.et_day20);
			et_day22 = (EditText) container.findViewById(R.id.et_day21);
			et_day31 = (EditText) container.findViewById(R.id.et_day30);
			et_day32 = (EditText) container.findViewById(R.id.et_day31);
			save = (Button) container.findViewById(R.id.save);
			save.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.save:
				save();
				break;
			default:
				break;
			}

		}

		/**
		 * Uploads only when checkData passed, which has already copied the six values into
		 * warningbean; the worker then adds the farm and user ids. The what code
		 * MSG_SEARCH_SUCCESS2 makes the handler send the reply to handlerSave.
		 */
		void save() {
			if (checkData() && isOnLine()) {
				showSearchLoadingDialog();
				// The application is looked up on the main thread, and only that reference is used
				// inside the worker.
				final MyApplication application = (MyApplication) getActivity().getApplication();
				new Thread(new Runnable() {
					@Override
					public void run() {
						String PK_PIG_FARM = application.getPk_pigfarm();
						String user_id = application.getUserId_2();
						warningbean.setPk_pigfarm(PK_PIG_FARM);
						warningbean.setUser_id(user_id);
						JSONObject result = warnRemind.savework(warningbean);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS2;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

		/**
		 * Checks the pairs in order and stops at the first failure, showing one toast and
		 * returning false. A pair passes when both values are non-empty and start is not greater
		 * than end as integers. For example, start "10" and end "5" fails, since 10 > 5, while "5"
		 * and "5" passes. The bean is filled only when all three pairs pass.
		 */
		boolean checkData() {
			boolean isFinish = false;
			String rjtss = et_day11.getText().toString().trim();
			String rjtse = et_day12.getText().toString().trim();
			String hytss = et_day21.getText().toString().trim();
			String hytse = et_day22.getText().toString().trim();
			String dntss = et_day31.getText().toString().trim();
			String dntse = et_day32.getText().toString().trim();
			if (null == rjtss || rjtss.trim().equals("")) {
				ToastUtil.showToast(ctx, "配种后天数" + getResources().getString(R.string.not_null));
			} else if (null == rjtse || rjtse.trim().equals("")) {
				ToastUtil.showToast(ctx, "配种后天数" + getResources().getString(R.string.not_null));
			} else if (null != rjtss && !rjtss.equals("") && null != rjtse && !rjtse.equals("")
					&& Integer.parseInt(rjtss) > Integer.parseInt(rjtse)) {
				ToastUtil.showToast(getActivity(), "开始天数不能大于结束天数!");
			} else if (null == hytss || hytss.trim().equals("")) {
				ToastUtil.showToast(ctx, "配种后天数" + getResources().getString(R.string.not_null));
			} else if (null == hytse || hytse.trim().equals("")) {
				ToastUtil.showToast(ctx, "配种后天数" + getResources().getString(R.string.not_null));
			} else if (null != hytss && !hytss.equals("") && null != hytse && !hytse.equals("")
					&& Integer.parseInt(hytss) > Integer.parseInt(hytse)) {
				ToastUtil.showToast(getActivity(), "开始天数不能大于结束天数!");
			} else if (null == dntss || dntss.trim().equals("")) {
				ToastUtil.showToast(ctx, "分娩后天数" + getResources().getString(R.string.not_null));
			} else if (null == dntse || dntse.trim().equals("")) {
				ToastUtil.showToast(ctx, "分娩后天数" + getResources().getString(R.string.not_null));
			} else if (null != dntss && !dntss.equals("") && null != dntse && !dntse.equals("")
					&& Integer.parseInt(dntss) > Integer.parseInt(dntse)) {
				ToastUtil.showToast(getActivity(), "开始天数不能大于结束天数!");
			} else {
				warningbean.setDntse(dntse);
				warningbean.setDntss(dntss);
				warningbean.setHytse(hytse);
				warningbean.setHytss(hytss);
				warningbean.setRjtse(rjtse);
				warningbean.setRjtss(rjtss);
				isFinish = true;
			}
			return isFinish;
		}

	}

	/**
	 * Handler() binds to the looper of the thread that creates the fragment, so handleMessage and
	 * the field updates it makes run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_SUCCESS2:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (this != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}
			// Runs after every message, including MSG_SEARCH_FAIL queued by the result handlers
			// themselves; by then the dialog is usually already gone, and the isShowing check
			// makes this a no-op.
			hideSearchLoadingDialog();
		}
	};

	/**
	 * 警告信息查询(定制)
	 */
	public void search() {
		// Starts only when online; otherwise isOnLine has already shown the offline toast.
		if (check()) {
			showSearchLoadingDialog();
			final MyApplication application = (MyApplication) getActivity().getApplication();
			new Thread(new Runnable() {
				@Override
				public void run() {
					String PK_PIG_FARM = application.getPk_pigfarm();
					JSONObject result = warnRemind.searchWarning(PK_PIG_FARM);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * 隐藏加载框
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 警告信息查询(定制)——处理返回结果
	 * 
	 * @param result
	 *            result
	 */
	void handlerSearch(JSONObject result) {
		// Expects status "1" and a "result" string holding a JSON array. Element 0 carries rspCode
		// and rspDesc, and on "0000" element 1 holds a yjtxList array whose first object has the
		// six values.
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject data = jsonArray.optJSONObject(1);
							JSONArray jsonArray2 = data == null ? null : data.optJSONArray("yjtxList");
							JSONObject object = jsonArray2 == null ? null : jsonArray2.optJSONObject(0);
							// When the list or its first entry is missing, an empty object is
							// used, so each optString returns "" and the fields are cleared.
							if (object == null) {
								object = new JSONObject();
							}
							String dntse = object.optString("dntse");
							String rjtse = object.optString("rjtse");
							String hytse = object.optString("hytse");
							String rjtss = object.optString("rjtss");
							String hytss = object.optString("hytss");
							String dntss = object.optString("dntss");

							et_day11.setText(rjtss);
							et_day12.setText(rjtse);
							et_day21.setText(hytss);
							et_day22.setText(hytse);
							et_day31.setText(dntss);
							et_day32.setText(dntse);

						} else {
							if (this != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					// A parse failure queues MSG_SEARCH_FAIL, so the handler shows the
					// query-failed toast on a later pass.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// With any other status, the "result" text itself is shown as the error message.
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}

		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * 警告信息修改(定制)——处理返回结果
	 * 
	 * @param result
	 *            result
	 */
	void handlerSave(JSONObject result) {
		// Uses the same response envelope as handlerSearch. Here rspDesc is shown whether or not
		// rspCode is "0000", so the server text tells the user the outcome.
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							ToastUtil.showToast(getActivity(), rspDesc);
						} else {
							if (this != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}

		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * 公共方法——验证条件是否满足
	 * 
	 * @return 警告信息查询(定制)——验证条件是否满足
	 */
	boolean check() {
		// The only condition is network availability, and the offline toast comes from isOnLine.
		boolean isFinish = true;
		if (!isOnLine()) {
			isFinish = false;
		}

		return isFinish;
	}

	/**
	 * 检查网络是否打开
	 * 
	 * @return boolean
	 */
	public boolean isOnLine() {
		boolean isFinish = true;
		// Shows the toast itself when offline, so callers only need to test the result.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			isFinish = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}

		return isFinish;
	}

	void showSearchLoadingDialog() {
		// Each call replaces the stored dialog with a new one; hideSearchLoadingDialog dismisses
		// whichever dialog was stored last.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

}
