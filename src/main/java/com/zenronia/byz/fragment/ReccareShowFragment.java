/*
 * Shows a paged list of records in a PullDownView and supports first load, pull-to-refresh,
 * load-more and delete with confirmation. ViewHold holds the shared state: bean as the request
 * criteria, curentPage, and current_did_state. That state decides whether handleRsp appends and
 * which PullDownView notify call mUIHandler makes when a request ends. A search flows through
 * searchRspListener and handleRsp into the adapter. A delete goes deleteItem, removeItem, the
 * dialog, delete, and then deleteRspListener drops the row.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.zenronia.byz.adapter.ReccareAdapter;
import com.zenronia.byz.model.ReccareBean;
import com.zenronia.byz.model.ReccareListRsp;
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

public class ReccareShowFragment extends Fragment {
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page loads here, after onCreateView has created viewHold.
		viewHold.initData();
	}

	public class ViewHold implements PullDownView.OnPullDownListener,
		ReccareAdapter.MyDeleteDelegate{
		ReccareAdapter adapter;
		PullDownView mPullDownView;
		ListView listView;
		ProgressDialog progressDialog;
		ReccareBean bean;
		/**
		 * Set in removeItem so deleteRspListener knows which row to drop; only one pending delete
		 * is tracked, and a later confirmation overwrites it.
		 */
		ReccareBean deleteItem;
		int curentPage = 1; // 当前页数
		int pageNum = 10; // 每页加载数

		public ViewHold(View v) {
			initView(v);
		}

		void initView(View v) {
			bean = new ReccareBean();
			mPullDownView = (PullDownView) v.findViewById(R.id.pulldownview);
			adapter = new ReccareAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
		}

		public void initData() {
			// Set before searching so the response or failure path notifies the load as finished.
			current_did_state = WHAT_DID_LOAD_DATA;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/** 判断当前网络状态 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * Undoes the increment made by onMore, so the next onMore asks for the same page again: a
		 * failure on page 3 sets the page back to 2, and the retry fetches 3. It then notifies the
		 * pull view so its progress state ends.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}

		/**
		 * 查询
		 */
		void search(ReccareBean bean) {
			// Going offline still routes through onSearchFailed, so the pull view leaves its
			// loading state.
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			// Searches open no progress dialog; the pull view shows progress instead.
			NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control/SelectBaojianjiluServlet",
					makeSearchRequestData(bean), searchRspListener,
					searchErrorListener, ctx);
		}

		/**
		 * 删除
		 */
		void delete(ReccareBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			// Sets the user id directly on the row's own bean before serialising it.
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control/DeleteBaojianjiluServlet",
					makeDeleteRequestData(bean), deleteRspListener, errorListener,
					ctx);
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		private void stopProgress() {
			// Only delete opens a dialog, so search responses can reach here while progressDialog
			// is still null.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray rspJsonArray = null;
					JSONObject responceHeadJsonObject = null;
					try {
						rspJsonArray = new JSONArray(response.toString());
						responceHeadJsonObject = rspJsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(
							responceHeadJsonObject.toString(),
							ResponceHeader.class);
					if (responceHeader.getRspCode().equals("0000")) {
						// 成功
						JSONObject bodyJsonObject = rspJsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					}
					// Sent on success and on a non-"0000" header alike, so the pull view always
					// leaves its loading state; no toast is shown for a failed search.
					mUIHandler.sendEmptyMessage(current_did_state);
				}

			}
		};

		/**
		 * Deletelistener
		 */
		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray rspJsonArray = null;
					JSONObject responceHeadJsonObject = null;
					try {
						rspJsonArray = new JSONArray(response.toString());
						responceHeadJsonObject = rspJsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(
							responceHeadJsonObject.toString(),
							ResponceHeader.class);
					if (responceHeader.getRspCode().equals("0000")) {
						// 成功
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				// Delete errors always notify WHAT_DID_LOAD_DATA, whatever the current state is.
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};

		/**
		 * Searches use this listener rather than errorListener so that a failed load-more rolls
		 * back its page.
		 */
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};

		// 刷新数据
		public int current_did_state = WHAT_DID_LOAD_DATA;

		@Override
		public void onRefresh() {
			// A new bean drops any criteria installed by getSearchResult, so a refresh reloads
			// page 1 without them.
			bean = new ReccareBean();
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// Pre-increment then assignment leaves the page one higher, for example 1 becomes 2.
			curentPage = ++curentPage;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		/**
		 * 删除数据
		 */
		@Override
		public void deleteItem(ReccareBean item) {
			MyApplication myApplication = ((MyApplication) getActivity()
					.getApplication());
			String role = myApplication.getRole();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor);
			} else {
				removeItem(item);
			}
		}

		/**
		 * 删除数据 bean 需要删除的那一条数据
		 */
		public void removeItem(final ReccareBean bean) {
			MyApplication myApplication = ((MyApplication) getActivity()
					.getApplication());
			String role = myApplication.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			} else {
				// Stored before the dialog opens, so the response listener can find the row once
				// the server confirms.
				deleteItem = bean;
				View contentView = ctx.getLayoutInflater().inflate(
						R.layout.produce_operate_delete_dialog, null);
				TextView editText = (TextView) contentView
						.findViewById(R.id.tv_ok);
				TextView noEditText = (TextView) contentView
						.findViewById(R.id.tv_no);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				final AlertDialog dialog = builder.create();

				editText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The request starts before the dialog is dismissed, and dismissing it
						// does not cancel the request.
						delete(bean);
						dialog.dismiss();
					}
				});
				noEditText.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setView(contentView);
				dialog.show();
			}
		}

		/**
		 * Builds the same two-element array layout as makeDeleteRequestData: header, then bean.
		 */
		String makeSearchRequestData(ReccareBean bean) {
			Collection<Object> requestcb = new ArrayList<Object>();
			requestcb.add(makeRequestHead());
			requestcb.add(bean);
			Gson gson = new Gson();
			return gson.toJson(requestcb);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Mutates and returns the shared bean, so criteria set earlier travel with every page
		 * request.
		 */
		ReccareBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		String makeDeleteRequestData(ReccareBean bean) {
			Collection<Object> requestcb = new ArrayList<Object>();
			requestcb.add(makeRequestHead());
			requestcb.add(bean);
			Gson gson = new Gson();
			return gson.toJson(requestcb);
		}

		// 处理获取回传值
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				ReccareListRsp listRsp = new Gson().fromJson(
						bodyJsonObject.toString(), ReccareListRsp.class);
				// The flag is false only for load-more; a null body leaves the list unchanged, and
				// the listener still notifies the pull view.
				adapter.addDatas(listRsp.bjList, current_did_state != WHAT_DID_MORE);
			}
		}

		// 处理搜索监听回传值
		public void getSearchResult(List<ReccareBean> beans,ReccareBean bean) {
			this.bean = bean;
			curentPage = 1;
			adapter.items = beans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}

		// 刷新状态
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		/**
		 * Field initializers run before the constructor body, so ctx comes from getActivity()
		 * while onCreateView is building ViewHold.
		 */
		Activity ctx = getActivity();

		/**
		 * Maps each state to the matching PullDownView notify call; it binds to the looper of the
		 * thread that constructs ViewHold.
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
				default:
					break;
				}
			}
		};
	}

}
