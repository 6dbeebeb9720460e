/*
 * Shows a paged, pull-to-refresh list of farrow records and lets the user edit or delete entries.
 * Data comes from a local database when the app is offline and from an HTTP service otherwise. The
 * fragment builds a ViewHold when its view is inflated, and every onResume reloads page one.
 * Network requests are a JSON array of a request header followed by a FarrowBean, and replies are
 * an array whose first element is a response header and whose second is the body. The shared
 * current_did_state records whether a load, refresh or load-more is running, so that reply
 * handlers fill the adapter correctly and tell the PullDownView which animation to finish.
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
import com.zenronia.byz.activity.FarrowAddActivity;
import com.zenronia.byz.adapter.FarrowAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.FARROW_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.FarrowListRsp;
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

public class FarrowShowFragment extends Fragment {
	/**
	 * Assigned in onCreateView; onResume uses it, so the view must have been created first.
	 */
	public ViewHold viewHold;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the edit screen, so the list is queried
		// again each time.
		viewHold.initData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	/**
	 * Holds the list, adapter and paging state, and receives pull-down callbacks plus edit and
	 * delete callbacks from the adapter rows.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener,FarrowAdapter.MyDeleteDelegate,FarrowAdapter.MyEditDelegate{
		Activity ctx;
		FarrowAdapter adapter;
		ListView listView;
		PullDownView mPullDownView;
		ProgressDialog progressDialog;
		/**
		 * Reused as the search filter for every request: sowno is set once, while time range,
		 * farm, user and paging are rewritten before each search.
		 */
		FarrowBean bean;
		/**
		 * Set when the delete confirmation dialog opens and read by both delete success handlers
		 * to know which row to drop.
		 */
		FarrowBean deleteItem;

		public ViewHold(View v) {
			ctx = getActivity();
			// The "cfarm" extra becomes the sowno filter; getActivity is non-null here because the
			// constructor runs from onCreateView.
			String sowno = ctx.getIntent().getStringExtra("cfarm");
			bean = new FarrowBean();
			bean.setSowno(sowno);
			initView(v);
		}

		void initView(View v) {
			mPullDownView = (PullDownView) v.findViewById(R.id.pulldownview);
			adapter = new FarrowAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}

		/**
		 * curentPage is the last page requested: onMore increments it before sending and
		 * onSearchFailed undoes that on failure.
		 */
		int curentPage = 1, pageNum = 10;
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					System.out.println("String str=" + str);
					try {
						// Element 0 of the reply is the response header and element 1 the list
						// body.
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					// Only "0000" leads to handleRsp; any other code shows the header's
					// description as a toast and leaves the list unchanged.
					if (responceHeader.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
					// Sends the current state so the pull view ends the animation that started the
					// request, for example WHAT_DID_MORE leads to notifyDidMore.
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
					JSONObject headJsonObject = null;
					System.out.println("String str=" + str);
					try {
						JSONArray jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (responceHeader.getRspCode().equals("0000")) {
						//删除成功
						adapter.items.remove(deleteItem);
						// The row removed is the one confirmed in removeItem; notifying the
						// adapter redraws the list without it.
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				HandleResponse.handleErroResponse(volleyError, ctx);
				// Delete errors always send WHAT_DID_LOAD_DATA, not current_did_state.
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};

		/**
		 * Holds one of the three WHAT_ values below, which double as the Handler message codes.
		 */
		public int current_did_state = 0;
		private final static int WHAT_DID_LOAD_DATA = 0;
		private final static int WHAT_DID_REFRESH = 1;
		private final static int WHAT_DID_MORE = 2;

		/**
		 * Maps each message code to the matching PullDownView completion call; unknown codes are
		 * ignored.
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
			}
		};
		public void initData() {
			Bundle bundle = getActivity().getIntent().getExtras();
			if(bundle != null){
				// The starttime and endtime extras narrow the search; with no extras the bean
				// keeps whatever range it already had.
				bean.setStart_time(bundle.getString("starttime"));
				bean.setEnd_time(bundle.getString("endtime"));
			}

			// Load state with page 1 means handleRsp replaces the adapter contents rather than
			// appending.
			current_did_state = WHAT_DID_LOAD_DATA;
			curentPage = 1;
			pageNum = 10;
			search(makeSearchRequestBody(curentPage,pageNum));
		}
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * Example: after onMore moves curentPage from 2 to 3, a failure sets it back to 2, so the
		 * next onMore asks for page 3 again.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}

		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};
		void search(FarrowBean bean) {
			// Offline, the local query result string is parsed straight into the list body,
			// without a response header.
			if (MyApplication.getInstance().isOffline()) {
				showProgress();
				FARROW_SERVICE_OP op = new FARROW_SERVICE_OP(DBManager.getInstance());
				// The listener is registered before op.search so the result callback has somewhere
				// to go.
				op.searchListen(new SqlQueryService() {
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						try {
							JSONObject object = new JSONObject(reponse);
							handleRsp(object);
							mUIHandler.sendEmptyMessage(current_did_state);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(ctx, message);
						onSearchFailed();
					}
				});
				makeSearchRequestData(bean);
				op.search(bean);
			} else {
				// Without a connection the failure path still runs, so the pull view stops its
				// animation and a load-more page is rolled back.
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectFarrow",
						makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
			}
		}

		void delete(FarrowBean bean) {
			if (MyApplication.getInstance().isOffline()) {
				showProgress();
				FARROW_SERVICE_OP op = new FARROW_SERVICE_OP(DBManager.getInstance());
				op.deleteListen(new SqlQueryService() {
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						adapter.items.remove(deleteItem);
						//删除成功
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, reponse, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(ctx, message);
					}
				});
				makeDeleteRequestData(bean);
				op.deleteRecord(bean);
			} else {
				if (!isOnLine()) {
					return;
				}
				showProgress();
				// The current user id is put on the bean before the delete request is built.
				bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/DeleteFarrow",
						makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
			}
		}
		private void showProgress() {
			// Each call replaces the stored dialog, so stopProgress cancels only the most recently
			// shown one.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}
		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
		// 请求数据，配资上传的参数

		String makeSearchRequestData(FarrowBean bean) {
			// Produces the JSON array form [header, bean] that the service expects.
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			MyApplication app = (MyApplication) ctx.getApplicationContext();
			requestHeader.imei = app.getImei();
			// Only imei is filled in; the other header fields are sent as empty strings.
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}
		/**
		 * Writes farm and user id into the shared bean and returns that same instance, so the
		 * request carries the latest values.
		 */
		FarrowBean makeSearchRequestBody(int now,int num){
			bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
			    bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
			bean.setPage_size(now);
			bean.setPage_num(num);
			return bean;
		}
		String makeDeleteRequestData(FarrowBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
			collection.add(bean);
			return new Gson().toJson(collection);
		}

		// 处理数据，显示列表
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				FarrowListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(), FarrowListRsp.class);
				// The replace flag is true unless loading more, so load-more appends a page while
				// load and refresh replace the list.
				adapter.addDatas(listRsp.farrowList, current_did_state == WHAT_DID_MORE ? false : true);
			}
		}

		// 下拉刷新的回调方法
		@Override
		public void onRefresh() {
			// 在此添加刷新时需要处理的逻辑
			current_did_state = WHAT_DID_REFRESH;
			// Refresh starts again from page 1 and keeps the current page size.
			curentPage = 1;
			search(makeSearchRequestBody(curentPage,pageNum));
		}

		// 自动加载的回调方法
		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// Example: after the first load of page 1, the first onMore requests page 2.
			curentPage++;
			search(makeSearchRequestBody(curentPage,pageNum));
		}

		@Override
		public void editsItem(FarrowBean item) {
			MyApplication app = (MyApplication) getActivity().getApplication();
			String role = app.getRole().trim();
			// The role string is trimmed and parsed as an int; the visitor role gets a
			// no-permission toast and no edit screen.
			if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else{
				Intent intent = new Intent(ctx, FarrowAddActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", item);
				intent.putExtras(bundle);
				// The edit screen gets the row under the "bean" key and is started from the
				// fragment with request code 1.
				startActivityForResult(intent, 1);
			}
		}

		@Override
		public void deleteItem(FarrowBean item) {
			removeItem(item);
		}

		public void removeItem(final FarrowBean bean) {
			MyApplication app = (MyApplication) getActivity().getApplication();
			String role = app.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			} else {
				// Stored for the success handlers; the OK button passes the same bean on to
				// delete.
				deleteItem = bean;
				View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
				TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
				TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				final AlertDialog dialog = builder.create();
				tv_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						delete(bean);
						// delete only starts the request, so the dialog closes before the result
						// arrives.
						dialog.dismiss();
					}
				});
				tv_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.setView(view);
				dialog.show();
			}
		}

		/**
		 * Replaces the filter bean and the adapter's items with the supplied list, resets paging
		 * to page 1, and sends WHAT_DID_MORE to end the load-more indicator.
		 */
		public void getSearchResult(List<FarrowBean> breedingBeans, FarrowBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = breedingBeans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}
	}

}
