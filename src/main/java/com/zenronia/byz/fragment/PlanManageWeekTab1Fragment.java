/*
 * Shows a paged list of weekly plan records for the application's farm, filtered by a start year
 * and week and an end year and week. The fragment inflates the layout and passes it to ViewHold,
 * which holds the views, the page counter, the request builders and the network callbacks. A
 * search checks the connection and the range, then posts a JSON array of header and body. The
 * response listener fills the adapter and signals the pull-down list through mUIHandler using the
 * state that started the request. Each resume reloads page 1; reaching the list end loads the next
 * page and appends it.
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
import com.zenronia.byz.activity.PlanManageWeekUpdateActivity;
import com.zenronia.byz.adapter.PlanManageWeekAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanManageWeekTab1Fragment  extends Fragment{

	/**
	 * Created in onCreateView, which the lifecycle runs before onResume uses it.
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
		View view = inflater.inflate(R.layout.planweek_tab, container, false);
		viewHold = new ViewHold(view, inflater);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Every resume runs a fresh page-1 search, so edits made on the update screen show up when
		// the user returns.
		viewHold.initSearch();
	}

	public class ViewHold implements View.OnClickListener,PullDownViewNoWithRefresh.OnPullDownListener {
		PullDownViewNoWithRefresh mPullDownView;
		Activity ctx;
		TextView searchButton;
		ProgressDialog progressDialog;
		private ListView pulldownview;
		PlanManageWeekAdapter adapter;
		PlanManageBean pigArchivesBean;
		private TextView tv_datey_s;
		private  LinearLayout dialogLayout;
		private TextView tv_datew_s;
		private TextView tv_datey_e;
		private TextView tv_datew_e;
		private LinearLayout linear_datey_s;
		private LinearLayout linear_datew_e;
		private LinearLayout linear_datey_e;
		private LinearLayout linear_datew_s;
		public ViewHold(View view, LayoutInflater inflater) {
			// The hosting activity, used for toasts, the pickers, the progress dialog and the
			// application lookups.
			ctx = PlanManageWeekTab1Fragment.this.getActivity();
			initView(view, inflater);
		}

		/**
		 * Remembers which pull-down action the current request serves. The callbacks hand it to
		 * mUIHandler, and handleRsp appends only when it is WHAT_DID_MORE.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		int pageSize = 10;
		/**
		 * The next page to request. initSearch sets it to 1 and each handled response adds 1.
		 */
		int pageNum = 1;
		/**
		 * Field initializers here and below, including the listeners and the handler, run before
		 * the constructor body, so they are ready when initView is called.
		 */
		DateDialog dateDialog = new DateDialog();

		void initView(View view, LayoutInflater inflater) {
			pigArchivesBean = new PlanManageBean();
            searchButton= (TextView) view.findViewById(R.id.tv_search);
            searchButton.setOnClickListener(this);
			linear_datey_s= (LinearLayout) view.findViewById(R.id.linear_datey_s);
			linear_datew_s= (LinearLayout)view.findViewById(R.id.linear_datew_s);
			linear_datey_e= (LinearLayout) view.findViewById(R.id.linear_datey_e);
			linear_datew_e= (LinearLayout) view.findViewById(R.id.linear_datew_e);
			tv_datey_s = (TextView) view.findViewById(R.id.tv_datey_s);
			tv_datew_s = (TextView) view.findViewById(R.id.tv_datew_s);
			tv_datey_e = (TextView) view.findViewById(R.id.tv_datey_e);
			tv_datew_e = (TextView) view.findViewById(R.id.tv_datew_e);
			// Both years default to the current year, taken from a "yyyy" stamp.
			String curtime=DateFormat.getTimeStamp("yyyy");
			tv_datey_s.setText(curtime);
			tv_datey_e.setText(curtime);
			tv_datew_s.setText("第1周");
			// The week labels show text, but checkDate and the request body read the tag. Anything
			// that changes a week must therefore also set its tag to the plain week number. The
			// defaults are week 1 to week 52.
			tv_datew_s.setTag("1");
			tv_datew_e.setText("第52周");
			tv_datew_e.setTag("52");
			linear_datey_s.setOnClickListener(this);
			linear_datew_s.setOnClickListener(this);
			linear_datey_e.setOnClickListener(this);
			linear_datew_e.setOnClickListener(this);
			mPullDownView = (PullDownViewNoWithRefresh) view.findViewById(R.id.pulldownview);
			adapter = new PlanManageWeekAdapter(PlanManageWeekTab1Fragment.this.getActivity());
			pulldownview = mPullDownView.getListView();
			pulldownview.setAdapter(adapter);
			mPullDownView.setOnPullDownListener(this);
			mPullDownView.enableAutoFetchMore(true, 1);
			pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// arg2 indexes the adapter's pigbean list. The row's bean is sent to the
					// update screen under the extra "bean".
					PlanManageBean planBean=adapter.pigbean.get(arg2);
					Intent intent = new Intent(PlanManageWeekTab1Fragment.this.getActivity(),PlanManageWeekUpdateActivity.class);
					intent.putExtra("bean",planBean);
					PlanManageWeekTab1Fragment.this.getActivity().startActivity(intent);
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
					PlanManageWeekTab1Fragment.this.getActivity().finish();
					break;
				case R.id.linear_datey_s:
					 // The year picker writes into tv_datey_s, which getStarty reads back when
					 // checking and building the request.
					 dateDialog.noLimitTimeDialog(tv_datey_s, ctx);
					break;
				case R.id.linear_datew_s:
					// The week dialog receives the label it should fill. The end-week case below
					// does the same with tv_datew_e.
					new SelectWeekDialog(ctx,R.style.myDialog,tv_datew_s);
					break;
				case R.id.linear_datey_e:
					dateDialog.noLimitTimeDialog(tv_datey_e, ctx);
					break;
				case R.id.linear_datew_e:
					new SelectWeekDialog(ctx,R.style.myDialog,tv_datew_e);
					break;
				default:
					break;
			}
		}
		boolean isOnLine() {
			boolean isnet = NetworkUtil.checkNetConn(PlanManageWeekTab1Fragment.this.getActivity());
			if (!isnet) {
				ToastUtil.showToast(PlanManageWeekTab1Fragment.this.getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		void initSearch() {
			// Resetting the page and state before search makes a successful response replace the
			// list rather than append to it.
			pageNum = 1;
			current_did_state = WHAT_DID_LOAD_DATA;
			search();
		}
		/**
		 * Years are compared first. Weeks are compared only when the two years are equal, and
		 * equal values pass. A year or week tag that is not a number makes parseInt throw.
		 */
		boolean checkDate(){
			boolean checkS=false;
			// The year difference decides alone unless it is 0.
			int DIFF=Integer.parseInt(getEndy().replace("-", ""))-Integer.parseInt(getStarty().replace("-", ""));
			if(DIFF<0){
				ToastUtil.showToast(ctx, "结束年份不能小于开始年份");
			}else{
				int starty=Integer.parseInt(getStartw());
				int endy=Integer.parseInt(getEndw());
				// For example, with the same year, start week 10 and end week 3 give 3 - 10 = -7,
				// which is rejected. If the end year is one greater, DIFF is 1, so week 40 to week
				// 2 passes.
				if(DIFF==0&&(endy-starty)<0){
					ToastUtil.showToast(ctx, "结束周次不能小于开始周次");
				}else {
					checkS=true;
				}
			}
			return checkS;
		}

		String getStarty(){
			return tv_datey_s.getText().toString().trim();
		}
		String getStartw(){
			// Reads the tag, not the shown text, because the text carries extra characters around
			// the number.
			return tv_datew_s.getTag().toString().trim();
		}
		String getEndy(){
			return tv_datey_e.getText().toString().trim();
		}
		String getEndw(){
			return tv_datew_e.getTag().toString().trim();
		}
		private void showProgress() {
			// Stored so stopProgress can cancel it. Before the first call, stopProgress does
			// nothing.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		void search() {
			// Offline, no request goes out, but the pull-down view is still notified for the
			// current state.
			if (!isOnLine()) {
				stopProgress();
				mUIHandler.sendEmptyMessage(current_did_state);
				return;
			}
			// If the range is rejected, no request is sent, so the progress and pull-down state end here.
			if(checkDate()){
				// The body comes from makeSearchRequestData. The outcome arrives on
				// searchRspListener or errorListener.
				NetRequestUtil.makeJSONArrayHttpRequest("http://plan-server.example:9999/control/projMange/enter/selWeekList",
						makeSearchRequestData(), searchRspListener, errorListener, PlanManageWeekTab1Fragment.this.getActivity());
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
						// Element 0 of the reply is the header and element 1 the body.
						// optJSONObject yields null for a missing or non-object element.
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader respHeader = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// "0000" passes the body to handleRsp. An empty code with the no-data
					// description counts as zero rows, so handleRsp receives an empty object.
					// Other codes only show their description.
					if (respHeader.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					} else if(respHeader.getRspCode().equals("")&&respHeader.getRspDesc().equals("查询无数据")){
						handleRsp(new JSONObject());
					}else {
						Toast.makeText(ctx, respHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
					// Sent after every branch so the pull-down view's notify call matches the
					// finished request.
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			// On a network or server error, the progress dialog is closed and the pull-down view
			// is notified as on success.
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		};
		/**
		 * Built without a Looper, so it uses the thread that created ViewHold, the main thread
		 * during onCreateView. msg.what is one of the WHAT_DID_ codes.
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
				// Incremented even when the page is empty, so onMore always asks for the page
				// after the last one requested.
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
				// isclear is false only for an onMore load. Page 2 then extends page 1, while a
				// new search replaces everything.
				adapter.addDatas(pigpenList, isclear, 1);
			}
		}
		/**
		 * The request is a two-element array, header first and body second. It is serialized once
		 * for the log and again for the return value.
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
			// Only imei is set; the other header fields go out as empty strings.
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		PlanManageBean makeSearchRequestBody() {
			// The same bean is reused and overwritten on each call, carrying the current year
			// text, week tags and pageNum. BILLSTAT is fixed at "0" for this tab.
			pigArchivesBean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			pigArchivesBean.DATEW_S=getStartw();
			pigArchivesBean.DATEW_E=getEndw();
			pigArchivesBean.DATEY_S=getStarty();
			pigArchivesBean.DATEY_E=getEndy();
			pigArchivesBean.PAGENUM=pageNum;
			pigArchivesBean.PAGESIZE=pageSize;
			pigArchivesBean.BILLSTAT="0";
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
