/*
 * Shows a paged list of monthly plans between a start and an end month, and opens an editor for
 * the tapped row. ViewHold owns the views and the paging state. onResume and the search button
 * restart at page 1, while the pull-down view's load-more asks for the next page. Each request is
 * a [header, body] JSON array, and the reply carries a header at element 0 and a body at element
 * 1. current_did_state decides whether results replace or extend the list, and which completion
 * mUIHandler reports back to the pull-down view.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.zenronia.byz.activity.PlanManageMothUpdateActivity;
import com.zenronia.byz.adapter.PlanManageMothAdapter;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划管理---月计划tab1
 */
public class PlanManageMonthTab1Fragment extends Fragment {

	/**
	 * Created in onCreateView, so onResume, which uses it, can only run after the view exists.
	 */
	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.screporttab1_main, container,
				false);
		viewHold = new ViewHold(view, inflater);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		viewHold.initSearch();
	}

	/**
	 * Holds the views, the paging counters and the network callbacks for one inflated view, and
	 * acts as the click and load-more listener.
	 */
	public class ViewHold implements View.OnClickListener,
			PullDownViewNoWithRefresh.OnPullDownListener {

		Activity ctx;
		private ListView pulldownview;
		/**
		 * These state values double as the message codes that mUIHandler maps to pull-down
		 * completion calls.
		 */
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		public int current_did_state = WHAT_DID_LOAD_DATA;

		PlanManageMothAdapter adapter;
		PlanManageBean pigArchivesBean;
		TextView searchButton;
		private TextView startTimeTextView;
		private TextView endTimeteTextView;
		private RelativeLayout startTime;
		private RelativeLayout endTime;
		PullDownViewNoWithRefresh mPullDownView;
		int pageSize = 10;
		/**
		 * Page numbers start at 1; handleRsp advances the count after each handled reply.
		 */
		int pageNum = 1;
		DateDialog datedialog = new DateDialog();
		ProgressDialog progressDialog;

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		public ViewHold(View view, LayoutInflater inflater) {
			ctx = PlanManageMonthTab1Fragment.this.getActivity();
			initView(view, inflater);
		}

		void initView(View container, LayoutInflater inflater) {
			pigArchivesBean = new PlanManageBean();

			searchButton = ((TextView) container.findViewById(R.id.tv_search));
			searchButton.setOnClickListener(this);

			startTime = (RelativeLayout) container
					.findViewById(R.id.et_start_date);
			endTime = (RelativeLayout) container.findViewById(R.id.et_end_date);
			startTimeTextView = (TextView) container
					.findViewById(R.id.tv_start_time);
			endTimeteTextView = (TextView) container
					.findViewById(R.id.tv_end_time);

			// The default range runs from January of the current year ("yyyy-01") to the current
			// month.
			String curtime = DateFormat.getTimeStamp("yyyy-MM");
			startTimeTextView.setText(curtime.split("-")[0] + "-01");
			endTimeteTextView.setText(curtime);
			startTime.setOnClickListener(this);
			endTime.setOnClickListener(this);

			mPullDownView = (PullDownViewNoWithRefresh) container
					.findViewById(R.id.pulldownview);
			adapter = new PlanManageMothAdapter(getActivity());
			pulldownview = mPullDownView.getListView();
			pulldownview.setAdapter(adapter);
			mPullDownView.setOnPullDownListener(this);
			mPullDownView.enableAutoFetchMore(true, 1);
			pulldownview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							MyApplication myAppliacation = (MyApplication) PlanManageMonthTab1Fragment.this
									.getActivity().getApplication();
							String role = myAppliacation.getRole();
							if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {

							} else {

							}
							// The row's bean is put into the Intent as the "bean" extra for
							// PlanManageMothUpdateActivity to edit.
							PlanManageBean bean = adapter.pigbean.get(position);

							Intent it = new Intent(
									PlanManageMonthTab1Fragment.this
											.getActivity(),
									PlanManageMothUpdateActivity.class);
							it.putExtra("bean", bean);
							PlanManageMonthTab1Fragment.this.getActivity()
									.startActivity(it);
						}
					});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_search:
				// A new search drops the paging position and replaces the list.
				initSearch();
				break;
			case R.id.ib_back:
				PlanManageMonthTab1Fragment.this.getActivity().finish();
				break;
			case R.id.et_start_date:
				// The date dialog writes the chosen value into the given text view, which
				// getStartTime and getEndTime read back later.
				datedialog.noLimitTimeDialog2(startTimeTextView,
						PlanManageMonthTab1Fragment.this.getActivity());

				break;
			case R.id.et_end_date:
				datedialog.noLimitTimeDialog2(endTimeteTextView,
						PlanManageMonthTab1Fragment.this.getActivity());
				break;
			}

		}

		/**
		 * Resets to page 1 and to the load state before searching, so the next reply replaces
		 * rather than appends.
		 */
		void initSearch() {
			pageNum = 1;
			current_did_state = WHAT_DID_LOAD_DATA;
			search();
		}

		String getStartTime() {
			return startTimeTextView.getText().toString().trim();
		}

		String getEndTime() {
			return endTimeteTextView.getText().toString().trim();
		}

		/**
		 * Only onMore shows this dialog; stopProgress cancels it if one exists and is harmless
		 * otherwise.
		 */
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Strips the dashes and compares the months as integers; zero-padded months keep yyyyMM in
		 * month order. Equal months pass. Both texts must contain only digits and dashes.
		 */
		boolean checkDate() {
			boolean canSearch = true;
			if (Integer.parseInt(getEndTime().replace("-", "")) < Integer
					.parseInt(getStartTime().replace("-", ""))) {
				canSearch = false;
				ToastUtil.showToast(ctx, "结束年月不能小于开始年月");
			}
			return canSearch;
		}

		/**
		 * Offline or with a rejected range, nothing is sent and a load-more's dialog and state
		 * end; otherwise the request is sent.
		 */
		void search() {
			String appUrl = "http://app.example:9999/control/projMange/enter/selMonthList";
			if (!isOnLine()) {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
				return;
			}
			if (checkDate()) {
				// The reply reaches searchRspListener, or errorListener on a network or HTTP
				// failure.
				String data = makeSearchRequestData();
				NetRequestUtil.makeJSONArrayHttpRequest(appUrl, data,
						searchRspListener, errorListener,
						PlanManageMonthTab1Fragment.this.getActivity());
			} else {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		}

		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// The dialog is closed before parsing so it never stays on screen, whatever the
				// reply holds.
				stopProgress();
				if (response != null) {
					JSONArray arrayhead = null;
					JSONObject jsonObject = null;
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						arrayhead = new JSONArray(response.toString());
						jsonObject = arrayhead.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader res = new Gson().fromJson(
							jsonObject.toString(), ResponceHeader.class);
					// Only code "0000" passes the body at element 1 on.
					if (res.getRspCode().equals("0000")) {
						handleRsp(arrayhead.optJSONObject(1));
					} else {
						// An empty code with the server's no-data description is treated as zero
						// results. An empty object passes through handleRsp and gives an empty
						// list, which clears the rows on a fresh search.
						if (res.getRspCode().equals("")
								&& res.getRspDesc().equals("查询无数据")) {
							JSONObject js = new JSONObject();
							handleRsp(js);
						} else {
							Toast.makeText(ctx, res.getRspDesc(),
									Toast.LENGTH_SHORT).show();
						}

					}
					// The pull-down view is told the load finished after any non-null reply,
					// including rejected ones.
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				// Completes the pending pull-down state on failure as well, so the view does not
				// stay in a loading state.
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		};

		@Override
		public void onMore() {
			// Marks the request as a load-more so handleRsp appends, and so the completion message
			// is notifyDidMore.
			current_did_state = WHAT_DID_MORE;
			showProgress();
			search();
		}

		/**
		 * Advances pageNum even when no rows come back. After the first page loads, pageNum is 2,
		 * so the next onMore asks for page 2.
		 */
		void handleRsp(JSONObject data) {
			if (data != null) {
				pageNum++;
				JSONArray array = data.optJSONArray("data");
				Type listType = new TypeToken<List<PlanManageBean>>() {
				}.getType();
				// a body without "data" (no results) yields an empty list
				List<PlanManageBean> pigpenList = array == null ? new ArrayList<PlanManageBean>()
						: new Gson().<List<PlanManageBean>>fromJson(array.toString(), listType);
				// A load-more appends to the adapter, and every other state replaces its contents.
				boolean isclear = current_did_state == WHAT_DID_MORE ? false : true;
				adapter.addDatas(pigpenList, isclear, 1);

			}

		}

		/**
		 * Built while ViewHold is constructed in onCreateView, so it handles messages on that
		 * thread's looper and calls the pull-down view there.
		 */
		private Handler mUIHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WHAT_DID_REFRESH:
					mPullDownView.notifyDidRefresh();
					break;
				case WHAT_DID_LOAD_DATA:
					mPullDownView.notifyDidLoad();
					break;
				case WHAT_DID_MORE:
					mPullDownView.notifyDidMore();
					break;
				}
			}
		};

		String makeSearchRequestData() {
			List<Object> datas = new ArrayList<Object>();
			RequestHeader requestHeader = makeRequestHead();
			datas.add(requestHeader);
			PlanManageBean bean = makeSearchRequestBody();
			datas.add(bean);
			String json = new Gson().toJson(datas);
			// Logs the outgoing JSON before it is returned.
			TLog.i(json);
			return json;
		}

		RequestHeader makeRequestHead() {
			RequestHeader header = new RequestHeader();
			header.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			header.reqCode = "";
			header.reqTime = "";
			header.tokenId = "";
			header.transactionId = "";
			return header;
		}

		/**
		 * Refills the shared bean on each call with the farm key, the current range and the page
		 * to fetch, ten rows per page.
		 */
		PlanManageBean makeSearchRequestBody() {
			pigArchivesBean.PK_PIGFARM = ((MyApplication) ctx
					.getApplication()).getPk_pigfarm();
			pigArchivesBean.YM_S = getStartTime();
			pigArchivesBean.YM_E = getEndTime();
			pigArchivesBean.PAGESIZE = pageSize;
			pigArchivesBean.PAGENUM = pageNum;
			pigArchivesBean.BILLSTAT = "0";
			return pigArchivesBean;
		}
	}
}
