/*
 * Shows a paged list of weekly plan records, filtered by a start and end year and week. The
 * ViewHold built in onCreateView wires the filter views, the pull-down list and its adapter, and
 * each onResume restarts the search from page one. search checks connectivity and the range, then
 * posts a JSON array of header and body through Volley. The response listeners replace or append
 * adapter rows, then post current_did_state to a Handler that tells the pull-down view loading has
 * ended. initSearch and onMore set pageNum and current_did_state before calling search, which
 * reads them.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.PlanManageWeekPassActivity;
import com.zenronia.byz.adapter.PlanManageWeek1Adapter;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.dialog.SelectWeekDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanManageWeekTab2Fragment extends Fragment {
	/**
	 * Assigned in onCreateView and used in onResume, so onResume depends on the view having been
	 * created first.
	 */
	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.planweek_tab, container, false);
		viewHold = new ViewHold(rootView,inflater);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reruns the query from page one and replaces the list, so coming back from
		// the detail screen reloads the data.
		viewHold.initSearch();
	}

	/**
	 * Holds the views and the paging state, and is both the click listener and the pull-down
	 * listener for the list.
	 */
	public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener {
		/**
		 * Reused as the request body on every search; makeSearchRequestBody overwrites its fields
		 * each time.
		 */
		PlanManageBean pigArchivesBean;
		PullDownViewNoWithRefresh mPullDownView;
		ListView pulldownview;

		private LinearLayout linear_datey_s;
		private LinearLayout linear_datew_s;
		private LinearLayout linear_datey_e;
		private LinearLayout linear_datew_e;
		private LinearLayout dialogLayout;
		private TextView tv_datey_s;
		private TextView tv_datew_s;
		private TextView tv_datey_e;
		private TextView tv_datew_e;

		ProgressDialog progressDialog;
		TextView searchButton;

		PlanManageWeek1Adapter adapter;

		/**
		 * Captured once when ViewHold is constructed in onCreateView, while the fragment is
		 * attached to its activity.
		 */
		Activity ctx = getActivity();
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		/**
		 * Chooses which notify call mUIHandler makes after a request; the same constants serve as
		 * the Message what codes.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;

		int pageSize = 10;
		/**
		 * Next page to request: starts at 1, reset by initSearch and incremented by handleRsp for
		 * each non-null body.
		 */
		int pageNum = 1;

		DateDialog dateDialog = new DateDialog();

		public ViewHold(View container, LayoutInflater inflater) {
			initView(container,inflater);
		}

		void initView(View container, LayoutInflater inflater) {

			pigArchivesBean = new PlanManageBean();

			searchButton = (TextView) container.findViewById(R.id.tv_search);
			searchButton.setOnClickListener(this);

			linear_datey_s = (LinearLayout) container.findViewById(R.id.linear_datey_s);
			linear_datew_s = (LinearLayout) container.findViewById(R.id.linear_datew_s);
			linear_datey_e = (LinearLayout) container.findViewById(R.id.linear_datey_e);
			linear_datew_e = (LinearLayout) container.findViewById(R.id.linear_datew_e);

			tv_datey_s = (TextView) container.findViewById(R.id.tv_datey_s);
			tv_datew_s = (TextView) container.findViewById(R.id.tv_datew_s);
			tv_datey_e = (TextView) container.findViewById(R.id.tv_datey_e);
			tv_datew_e = (TextView) container.findViewById(R.id.tv_datew_e);

			String curtime = DateFormat.getTimeStamp("yyyy");
			tv_datey_s.setText(curtime);
			tv_datey_e.setText(curtime);
			// Week numbers live in the tags because getStartw and getEndw parse the tag, not the
			// label; defaults span weeks 1 to 52 of the current year.
			tv_datew_s.setText("第1周");
			tv_datew_s.setTag("1");
			tv_datew_e.setText("第52周");
			tv_datew_e.setTag("52");

			linear_datey_s.setOnClickListener(this);
			linear_datew_s.setOnClickListener(this);
			linear_datey_e.setOnClickListener(this);
			linear_datew_e.setOnClickListener(this);

			mPullDownView = (PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);
			adapter = new PlanManageWeek1Adapter(getActivity());
			pulldownview = mPullDownView.getListView();
			pulldownview.setAdapter(adapter);
			mPullDownView.setOnPullDownListener(this);
			// 设置底部自动加载更多
			mPullDownView.enableAutoFetchMore(true, 1);

			pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The click position indexes the adapter's pigbean list directly, and the
					// tapped record is passed to the detail activity as the "bean" extra.
					PlanManageBean value = adapter.pigbean.get(arg2);
					Intent intent = new Intent(getActivity(), PlanManageWeekPassActivity.class);
					intent.putExtra("bean", value);
					getActivity().startActivity(intent);
				}
			});

		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_search:
				initSearch();
				break;
			case R.id.ib_back:
				getActivity().finish();
				break;
			case R.id.linear_datey_s:
				dateDialog.noLimitTimeDialog(tv_datey_s, ctx);
				break;
			case R.id.linear_datew_s:
				new SelectWeekDialog(ctx, R.style.myDialog, tv_datew_s);
				break;
			case R.id.linear_datey_e:
				dateDialog.noLimitTimeDialog(tv_datey_e, ctx);
				break;
			case R.id.linear_datew_e:
				new SelectWeekDialog(ctx, R.style.myDialog, tv_datew_e);
				break;
			default:
				break;
			}
		}

		/**
		 * 判断网络状态
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		void initSearch() {
			// A new search restarts at page one in load state, so handleRsp clears the list
			// instead of appending.
			pageNum = 1;
			current_did_state = WHAT_DID_LOAD_DATA;
			search();
		}

		/**
		 * Years have "-" stripped and are compared as integers, e.g. "2024" becomes 2024. Weeks
		 * are compared only when the years are equal, so start 2023 week 40 to end 2024 week 10
		 * passes. Non-numeric text or tags throw NumberFormatException.
		 */
		boolean checkDate() {
			boolean flag = false;

			if (Integer.parseInt(getEndy().replace("-", "")) < Integer.parseInt(getStarty().replace("-", ""))) {
				ToastUtil.showToast(ctx, "结束时间不能小于开始时间");
			} else if (getEndy().equals(getStarty()) && Integer.parseInt(getEndw()) < Integer.parseInt(getStartw())) {
				ToastUtil.showToast(ctx, "结束周次不能小于开始周次");
			} else {
				flag = true;
			}

			return flag;
		}

		String getStarty() {
			return tv_datey_s.getText().toString().trim();
		}

		String getStartw() {
			// Reads the tag, which initView sets to "1" and "52" by default.
			return tv_datew_s.getTag().toString().trim();
		}



		String getEndy() {
			return tv_datey_e.getText().toString().trim();
		}

		String getEndw() {
			return tv_datew_e.getTag().toString().trim();
		}

		Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				// Any dialog is closed before parsing, so it also closes when the header reports
				// failure.
				stopProgress();

				if (response != null) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					String str = response.toString();

					System.out.println("String str=" + str);

					try {
						jsonArray = new JSONArray(response.toString());
						// Element 0 is the response header; element 1, read below, is the body.
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader headrespon = (new Gson()).fromJson(headJsonObject.toString(), ResponceHeader.class);
					// "0000" is handled as success. An empty code with the "查询无数据" description is
					// treated as an empty page, so handleRsp gets an empty object and a fresh
					// search clears the list.
					if (headrespon.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					} else if (headrespon.getRspCode().equals("") && headrespon.getRspDesc().equals("查询无数据")) {
						handleRsp(new JSONObject());
					} else {
						Toast.makeText(ctx, headrespon.getRspDesc(), Toast.LENGTH_SHORT).show();
					}

					// Sent on every non-null response, whatever the code, so the pull-down view
					// always leaves its loading state.
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				// Increments even when the page is empty, so after one load of page 1, a later
				// onMore asks for page 2.
				pageNum++;
				JSONArray array = bodyJsonObject.optJSONArray("data");
				java.lang.reflect.Type type = new TypeToken<List<PlanManageBean>>() {
				}.getType();
				// A body without a "data" array yields an empty list rather than null.
				List<PlanManageBean> pigpenList = array == null ? new ArrayList<PlanManageBean>() : new Gson().<List<PlanManageBean>>fromJson(array.toString(), type);

				// Only load-more appends; the initial load and refresh replace the adapter
				// contents.
				boolean isclear = current_did_state == WHAT_DID_MORE ? false : true;
				adapter.addDatas(pigpenList, isclear, 1);
			}
		}

		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				// Network errors also end the pull-down view's loading state, matching the success
				// path.
				mUIHandler.sendEmptyMessage(current_did_state);
			}

		};

		private void showProgress() {
			// Called only from onMore, so the first search on resume shows no dialog; each call
			// replaces the stored reference.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// The null check is needed because search and the listeners call stopProgress even
			// when no dialog was ever shown.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		void search() {
			// Offline, no request is sent and a load-more's dialog and state end.
			if (!isOnLine()) {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
				return;
			}
			// An invalid range sends no request but still closes the dialog and notifies, as the
			// offline branch does.
			if (checkDate()) {
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/projMange/enter/selWeekList", makeSearchRequestData(), searchRspListener, errorListener, getActivity());
			} else {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		}

		String makeSearchRequestData() {
			// The request is a JSON array of header then body, the same layout the response
			// listener expects.
			Collection<Object> list = new ArrayList<Object>();
			list.add(makeRequestHead());
			list.add(makeSearchRequestBody());

			TLog.i(new Gson().toJson(list));
			return new Gson().toJson(list);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		PlanManageBean makeSearchRequestBody() {
			// Filters come from the four date views. With pageSize 10 and pageNum 2, the server is
			// asked for the second block of ten rows.
			pigArchivesBean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			pigArchivesBean.DATEW_S = getStartw();
			pigArchivesBean.DATEW_E = getEndw();
			pigArchivesBean.DATEY_S = getStarty();
			pigArchivesBean.DATEY_E = getEndy();
			pigArchivesBean.PAGENUM = pageNum;
			pigArchivesBean.PAGESIZE = pageSize;
			pigArchivesBean.BILLSTAT = "1";

			return pigArchivesBean;
		}

		/**
		 * Created while ViewHold is built in onCreateView, so handleMessage runs on that thread,
		 * the main thread.
		 */
		private Handler mUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					mPullDownView.notifyDidLoad();
					break;
				case WHAT_DID_REFRESH:
					mPullDownView.notifyDidRefresh();
					break;
				case WHAT_DID_MORE:
					mPullDownView.notifyDidMore();
					break;
				}
			}
		};

		@Override
		public void onMore() {
			// Setting the MORE state makes handleRsp append rows and makes the handler call
			// notifyDidMore; pageNum is kept from the previous response.
			current_did_state = WHAT_DID_MORE;
			showProgress();
			search();
		}
		
	}
	


}
