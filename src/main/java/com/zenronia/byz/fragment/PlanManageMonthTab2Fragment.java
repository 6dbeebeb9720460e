/*
 * Shows a paged list of monthly plan records for the farm held by the application, filtered by a
 * start and end year-month that the user picks. The fragment inflates the layout and hands it to
 * ViewHold, which owns the views, the paging state and the network callbacks. Each search posts a
 * JSON array of header and body, built from the pickers and the page counter. The response
 * listener fills the adapter and then tells the pull-down list, through mUIHandler, that the
 * current load has finished. Every resume restarts at page 1, and reaching the end of the list
 * requests the next page and appends it.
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
import com.zenronia.byz.activity.PlanManageMothPassActivity;
import com.zenronia.byz.adapter.PlanManageMoth1Adapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanManageMonthTab2Fragment extends Fragment{

	/**
	 * Set in onCreateView. onResume depends on it, and the fragment lifecycle creates the view
	 * before the fragment resumes.
	 */
	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.screporttab1_main, container, false);
		viewHold = new ViewHold(view, inflater);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads from page 1 on every resume, so coming back from the detail screen replaces the
		// list and drops any appended pages.
		viewHold.initSearch();
	}

	public class ViewHold implements View.OnClickListener,PullDownViewNoWithRefresh.OnPullDownListener {
		PullDownViewNoWithRefresh mPullDownView;
		Activity ctx;
		TextView searchButton;
		ProgressDialog progressDialog;
		private ListView pulldownview;
		PlanManageMoth1Adapter adapter;
		PlanManageBean pigArchivesBean;
		private TextView startTimeTextView;
		private TextView endTimeteTextView;
		private RelativeLayout startTime;
		private RelativeLayout endTime;


		public ViewHold(View view, LayoutInflater inflater) {
			// The hosting activity, captured once. It is used for the progress dialog, toasts and
			// the application lookups in the request builders.
			ctx = PlanManageMonthTab2Fragment.this.getActivity();
			initView(view, inflater);
		}

		/**
		 * Records which pull-down action started the request in flight. The callbacks pass it to
		 * mUIHandler so the matching notify method runs, and handleRsp uses it to choose between
		 * replacing and appending.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		/**
		 * pageNum is the page the next request asks for. initSearch resets it to 1 and each
		 * handled response adds 1, so after the first load onMore asks for page 2.
		 */
		int pageSize = 10;
		int pageNum = 1;
		/**
		 * Field initializers like this one and the listeners and handler below run before the
		 * constructor body, so they already exist when initView runs.
		 */
		DateDialog datedialog = new DateDialog();

		void initView(View view, LayoutInflater inflater) {
			pigArchivesBean = new PlanManageBean();
            searchButton= (TextView) view.findViewById(R.id.tv_search);
            searchButton.setOnClickListener(this);
			startTime= (RelativeLayout) view.findViewById(R.id.et_start_date);
			endTime= (RelativeLayout) view.findViewById(R.id.et_end_date);
			startTimeTextView= (TextView) view.findViewById(R.id.tv_start_time);
			endTimeteTextView= (TextView) view.findViewById(R.id.tv_end_time);
			// The range defaults to January of the current year through the current month. The
			// year is the part of the "yyyy-MM" stamp before the dash.
			String curtime=DateFormat.getTimeStamp("yyyy-MM");
			String curyear=curtime.split("-")[0];
			startTimeTextView.setText(curyear+"-01");
			endTimeteTextView.setText(curtime);
			startTime.setOnClickListener(this);
			endTime.setOnClickListener(this);
			mPullDownView = (PullDownViewNoWithRefresh) view.findViewById(R.id.pulldownview);
			adapter = new PlanManageMoth1Adapter(PlanManageMonthTab2Fragment.this.getActivity());
			pulldownview = mPullDownView.getListView();
			pulldownview.setAdapter(adapter);
			mPullDownView.setOnPullDownListener(this);
			mPullDownView.enableAutoFetchMore(true, 1);
			pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					MyApplication application = (MyApplication) PlanManageMonthTab2Fragment.this.getActivity().getApplication();
					String role=application.getRole();
					if(Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE){

					}
					// arg2 indexes the adapter's pigbean list. The tapped bean is passed to the
					// pass screen as the extra "bean".
					PlanManageBean planXBean=adapter.pigbean.get(arg2);
					Intent intent = new Intent(PlanManageMonthTab2Fragment.this.getActivity(),PlanManageMothPassActivity.class);
					intent.putExtra("bean",planXBean);
					PlanManageMonthTab2Fragment.this.getActivity().startActivity(intent);
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_search:
					initSearch();
					break;

				case R.id.ib_back:
					PlanManageMonthTab2Fragment.this.getActivity().finish();
					break;
				case R.id.et_start_date:
					// The picker writes into the TextView, which getStartTime and getEndTime read
					// back when the request body is built.
					datedialog.noLimitTimeDialog2(startTimeTextView,PlanManageMonthTab2Fragment.this.getActivity());
					break;
				case R.id.et_end_date:
					datedialog.noLimitTimeDialog2(endTimeteTextView,PlanManageMonthTab2Fragment.this.getActivity());
					break;
				default:
					break;
			}
		}
		/**
		 * Warns the user and returns false when there is no connection; search() then sends no
		 * request.
		 */
		boolean isOnLine() {
			boolean isnet = NetworkUtil.checkNetConn(PlanManageMonthTab2Fragment.this.getActivity());
			if (!isnet) {
				ToastUtil.showToast(PlanManageMonthTab2Fragment.this.getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		/**
		 * Unlike onMore, shows no progress dialog. Resetting the page and state before search
		 * makes a successful response replace the list.
		 */
		void initSearch() {
			pageNum = 1;
			current_did_state = WHAT_DID_LOAD_DATA;
			search();
		}
		String getStartTime(){
			return startTimeTextView.getText().toString().trim();
		}
		String getEndTime(){
			return endTimeteTextView.getText().toString().trim();
		}
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
		boolean checkDate(){
			boolean checkS=true;
			// Removing the dash joins year and month into one number with the year digits first.
			// Month 12 of one year (yyyy12) is then smaller than month 01 of the next
			// ((yyyy+1)01), so the subtraction compares chronologically, and equal months pass.
			int DIFF=Integer.parseInt(getEndTime().replace("-", ""))-Integer.parseInt(getStartTime().replace("-", ""));
			if(DIFF<0){
				checkS=false;
				ToastUtil.showToast(ctx, "结束年月不能小于开始年月");
			}
			return checkS;
		}
		void search() {
			// Offline, no request is sent, but the notify call for the current state still runs so
			// the pull-down view leaves its loading state.
			if (!isOnLine()) {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
				return;
			}
			// If the range is rejected, no request is sent, so the progress and pull-down state end here.
			if(checkDate()){
				NetRequestUtil.makeJSONArrayHttpRequest("http://plan-server.example:9999/control/projMange/enter/selMonthList",
						makeSearchRequestData(), searchRspListener, errorListener, PlanManageMonthTab2Fragment.this.getActivity());
			}else{
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		}
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						// Element 0 is the header and element 1 the body. optJSONObject returns
						// null rather than throwing when an element is missing or not an object.
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader respHeader = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// An empty code with the no-data description is treated as a success with no
					// rows: handleRsp gets an empty object, so a fresh search clears the list. Any
					// other code only shows its description.
					if (respHeader.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					} else if(respHeader.getRspCode().equals("")&&respHeader.getRspDesc().equals("查询无数据")){
						handleRsp(new JSONObject());
					}else {
						Toast.makeText(ctx, respHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
					// Runs after every branch, so the pull-down view is notified whether rows were
					// loaded or not.
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		};
		/**
		 * Built without a Looper argument, so it is bound to the thread that creates ViewHold, the
		 * main thread during onCreateView.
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
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				// Increments even for an empty page, so the counter always points past the last
				// page requested.
				pageNum++;
				JSONArray array = bodyJsonObject.optJSONArray("data");
				java.lang.reflect.Type listType = new TypeToken<List<PlanManageBean>>() {
				}.getType();
				// a body without "data" (no results) gives an empty list
				List<PlanManageBean> pigpenList = new ArrayList<PlanManageBean>();
				if (array != null) {
					pigpenList = new Gson().fromJson(array.toString(), listType);
				}
				boolean isclear = true;
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
				} else {
					isclear = true;
				}
				adapter.addDatas(pigpenList, isclear, 1);
			}
		}
		/**
		 * The server expects a two-element array, header then body. Gson serializes it twice, once
		 * for the log and once for the return value.
		 */
		String makeSearchRequestData() {
			ArrayList<Object> requestParamList = new ArrayList<Object>();
			requestParamList.add(makeRequestHead());
			requestParamList.add(makeSearchRequestBody());
			TLog.i(new Gson().toJson(requestParamList));
			return new Gson().toJson(requestParamList);
		}
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			// Only imei is filled in; the other header fields go out as empty strings.
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		PlanManageBean makeSearchRequestBody() {
			// Reuses one bean and overwrites its fields on each call, so every request carries the
			// current picker text and pageNum. BILLSTAT is fixed at "1" for this tab.
			pigArchivesBean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			pigArchivesBean.YM_S=getStartTime();
			pigArchivesBean.YM_E=getEndTime();
			pigArchivesBean.PAGESIZE=pageSize;
			pigArchivesBean.PAGENUM=pageNum;
			pigArchivesBean.BILLSTAT="1";
			return pigArchivesBean;
		}


		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			showProgress();
			search();
		}
	}

}
