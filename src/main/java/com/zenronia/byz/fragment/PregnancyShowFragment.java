/*
 * Shows a paged, pull-to-refresh list of pregnancy records and lets the user edit or delete
 * entries. The fragment only creates a ViewHold in onCreateView and calls its initData on each
 * onResume; ViewHold does the real work. In offline mode a search queries the local database;
 * otherwise it posts a JSON array of request header plus PregnancyBean to the server. Both paths
 * feed handleRsp, which fills PregnancyAdapter. The shared current_did_state records whether a
 * request is an initial load, a refresh or a load-more, and decides both whether rows are appended
 * and which PullDownView completion call mUIHandler makes.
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
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.PregnancyAddActivity;
import com.zenronia.byz.adapter.PregnancyAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_PREGNANCY_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.model.PregnancyListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyShowFragment extends Fragment {
	/**
	 * Created in onCreateView; onResume dereferences it, so it relies on the view having been
	 * created first.
	 */
	public ViewHold viewHold;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(view);		
		return view;
	}
	@Override
	public void onResume(){
		super.onResume();
		// Runs a fresh first-page load on every resume, so the list is reloaded when the user
		// comes back from PregnancyAddActivity.
		viewHold.initData();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Holds the list views and paging state and acts as listener for pull-down events and for the
	 * adapter's delete and edit callbacks.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener,PregnancyAdapter.MyDeleteDelegate,PregnancyAdapter.MyEditDelegate{
		
		/**
		 * Message codes for mUIHandler; the same values are stored in current_did_state.
		 */
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		
		PullDownView mPullDownView;
		PregnancyAdapter adapter;
		ListView listView;
		PregnancyBean bean;
		Activity ctx;
		/**
		 * One-based page counter: reset to 1 on load and refresh, raised by onMore, and lowered
		 * again when a load-more fails.
		 */
		int curentPage = 1;
		int pageNum = 10;
		ProgressDialog progressDialog;
		/**
		 * Row awaiting server confirmation of its deletion; deleteRspListener removes this exact
		 * object from the adapter.
		 */
		PregnancyBean deleteItem;
		public ViewHold(View view){
			// getActivity() is already non-null here because the constructor runs inside
			// onCreateView.
			this.ctx = getActivity();
			initView(view);
		}

		void initView(View view) {
			// The "cfarm" extra of the host activity's intent becomes the sow number filter, kept
			// in bean for every later search.
			String sown = ctx.getIntent().getStringExtra("cfarm");
			bean = new PregnancyBean();
			bean.setSowno(sown);
			mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
			adapter = new PregnancyAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}

		public void initData() {
			
			// The date range is read from the intent extras on every call; without extras, the
			// start and end times already in bean stay as they were.
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle!=null) {
				bean.setStart_time(bundle.getString("starttime"));
				bean.setEnd_time(bundle.getString("endtime"));
			}
			current_did_state = WHAT_DID_LOAD_DATA;
			curentPage = 1;
			pageNum = 10;
			search(makeSearchRequestBody(curentPage, pageNum));
		}
		boolean isOnLine(){
			if(!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		/**
		 * Undoes the page increment of a failed load-more, so the next onMore asks for the same
		 * page again: a failed request for page 3 leaves curentPage at 2. It still posts the state
		 * message so PullDownView is told the request ended.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}
		void search( PregnancyBean bean) {
			// With online mode but no connection the search fails at once; the offline branch
			// needs no network.
			if (!MyApplication.getInstance().isOffline() && !isOnLine()) {
				onSearchFailed();
				return;
			}
			if (MyApplication.getInstance().isOffline()) {
				// 离线模式下从本地数据库查询
				BYZ_PREGNANCY_OP op = new BYZ_PREGNANCY_OP(DBManager.getInstance());
				// The local query returns a JSON string in the same body shape the server sends,
				// so handleRsp parses both. A JSONException is only printed, and then no
				// completion message is sent.
				op.setSqlQueryListen(new SqlQueryService() {
					
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						try {
							handleRsp(new JSONObject(reponse));
							mUIHandler.sendEmptyMessage(current_did_state);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(getActivity(),  message);
						onSearchFailed();
					}
				});
				op.search(bean);
			} else {
				String url = "http://farm-server.example:9999/control/Selectpregnancy";
				String reqContent = makeSearchRequestData(bean);
				// The request body is the JSON array [header, bean]; the reply goes to
				// searchRspListener or searchErrorListener.
				NetRequestUtil.makeJSONArrayHttpRequest(url, reqContent, searchRspListener,searchErrorListener,ctx);
			}
		}
		void delete( PregnancyBean bean) {
			// Deletion has no offline branch; without a connection it returns after the network
			// toast and no request is made.
			if (!isOnLine()) {
				return;
			}
			showProgress();
			// The current user id is written into the bean being deleted before it is serialized.
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			String url = "http://farm-server.example:9999/control/Deletepregnancy";
			String reqContent = makeDeleteRequestData(bean);
			NetRequestUtil.makeJSONArrayHttpRequest(url, reqContent,deleteRspListener,errorListener,ctx);
		}
		private void showProgress(){
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}
		private void stopProgress(){
			// Searches never open the dialog; only delete calls showProgress, so the field can
			// still be null here.
			if(progressDialog != null)
			progressDialog.cancel();
		}

		/**
		 * Expects element 0 of the array to be a ResponceHeader and element 1 the list body. Only
		 * rspCode "0000" updates the list; any other code shows rspDesc. The state message is sent
		 * either way so PullDownView is notified for the current request type.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader header = gson.fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					} else {
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}

			}
		};
		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader header = gson.fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// On success the object stored in deleteItem is removed from the adapter's
					// list, which is edited directly and then redrawn.
					if (header.getRspCode().equals("0000")) {
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		};

		/**
		 * Used for delete requests; after the error is reported it always sends
		 * WHAT_DID_LOAD_DATA, whatever current_did_state holds.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};
		/**
		 * Search errors go through onSearchFailed, so a failed load-more also rolls back
		 * curentPage.
		 */
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};
		/**
		 * Serializes a two-element list, header first and then bean, which Gson writes as a JSON
		 * array.
		 */
		String makeSearchRequestData(PregnancyBean bean) {
			Collection<Object> lists = new ArrayList<Object>();
			lists.add(makeRequestHead());
			lists.add(bean);
			return new Gson().toJson(lists);
		}

		/**
		 * Only imei is filled from the application; the other header fields are sent as empty
		 * strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * Mutates and returns the shared bean rather than a new one, so farm, user, sow number,
		 * date range and paging travel together. The page counter goes into page_size and the page
		 * count into page_num; with the defaults that is 1 and 10.
		 */
		PregnancyBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication())
					.getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		String makeDeleteRequestData(PregnancyBean bean) {
			Collection<Object> lists = new ArrayList<Object>();
			lists.add(makeRequestHead());
			lists.add(bean);
			return new Gson().toJson(lists);
		}
		/**
		 * A null body, as when the server array has no element 1, leaves the list as it was.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				PregnancyListRsp pregnancyListRsp = new Gson().fromJson(
						bodyJsonObject.toString(), PregnancyListRsp.class);
				// 加载更多时追加数据，其余情况清空后重新填充
				adapter.addDatas(pregnancyListRsp.pregnancyList,
						current_did_state == WHAT_DID_MORE ? false : true);
			}
		}

		@Override
		public void onRefresh() {
			// Refresh restarts from page 1, and handleRsp then replaces the rows instead of
			// appending.
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void onMore() {
			// The state is set before the request so that handleRsp appends and onSearchFailed
			// knows to undo this increment.
			current_did_state = WHAT_DID_MORE;
			curentPage++;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void editsItem(PregnancyBean item) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role=myApplication.getRole().trim();
			// A role equal to CommonConfigs.VISITOR_ROLE only gets a toast; the role string has to
			// parse as an integer.
			if (Integer.parseInt(role)==CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else {
				Intent intent = new Intent(ctx, PregnancyAddActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", item);
				intent.putExtras(bundle);
				// Request code 1; the list is refreshed by onResume when this fragment becomes
				// visible again.
				startActivityForResult(intent, 1);
			}
		
		}

		@Override
		public void deleteItem(PregnancyBean item) {
			removeItem(item);
		}
		public void removeItem(final PregnancyBean bean) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role=myApplication.getRole().trim();
			if (Integer.parseInt(role)==CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else {
				// Saved here for deleteRspListener, which runs only after the server answers.
				deleteItem = bean;
				View view = ctx.getLayoutInflater().inflate(
						R.layout.produce_operate_delete_dialog, null);
				TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
				TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				// The dialog uses the custom layout; only the OK view sends the delete, and both
				// views dismiss it.
				final AlertDialog dialog = builder.create();
				okTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete(bean);
						dialog.dismiss();
					}
				});
				noEditText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setView(view);
				dialog.show();
			}
		
		}
		/**
		 * Read by handleRsp, onSearchFailed and the response listeners to know which request is in
		 * flight; whichever of initData, onRefresh or onMore ran last sets it.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;

		/**
		 * Built on the thread that constructs ViewHold, the UI thread in onCreateView, and turns
		 * each state code into the matching PullDownView notify call.
		 */
		private Handler mUIHandler = new Handler() {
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
			};
		};
		/**
		 * Takes results produced elsewhere: replaces the filter bean and the adapter rows, resets
		 * paging so the next onMore asks for page 2, and signals PullDownView with the load-more
		 * completion.
		 */
		public void getSearchResult(final List<PregnancyBean> items, PregnancyBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = items;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}

	}
}
