/*
 * Shows a paged list of batch records in a ListView wrapped by a PullDownView, and lets a record
 * be deleted after confirmation. The first load, pull-to-refresh and fetch-more each set
 * current_did_state and call search, which posts the user id with pageNum and pageSize. A "0000"
 * reply hands the page's batchInfoList to the adapter. Success, a non-"0000" code and any failure
 * all post current_did_state to mUIHandler, which tells the PullDownView which operation has
 * ended. A delete stores its item in deleteItem and removes it from the adapter only when the
 * server reports success.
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
import com.zenronia.byz.adapter.Hezuo_BatchFileAdapter;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.HezuoBatchFileListRsp;
import com.zenronia.byz.model.HezuoBatchfileBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_BatchFileFragment extends Fragment {
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated with no parent, so layout parameters on its root element are not
		// applied.
		View view = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is requested only after the activity exists, because the holder was built
		// in onCreateView.
		viewHold.initData();
	}

	public class ViewHold implements PullDownView.OnPullDownListener {
		/**
		 * Set by removeItem and read by deleteRspListener; only one pending delete is tracked, so
		 * a second confirmation before the first reply overwrites it.
		 */
		BreedingBean deleteItem;//移除项
		ListView listView;
		Hezuo_BatchFileAdapter adapter;
		PullDownView mPullDownView;
		/**
		 * Shared request body, changed in place by makeSearchRequestBody; onRefresh swaps in a
		 * fresh instance.
		 */
		HezuoBatchfileBean bean;
		ProgressDialog progressDialog;
		Activity ctx;

		int pageSize=10;//每页容量
		/**
		 * Starts at 1, onMore increments it and onRefresh resets it; a failed fetch-more
		 * decrements it, so going from page 2, a failed attempt at 3 drops back to 2 and the next
		 * onMore asks for 3 again.
		 */
		int pageNum=1;//当前页从第一页开始

		public ViewHold(View view) {
			ctx = getActivity();
			initView(view);
		}

		void initView(View view) {
			bean = new HezuoBatchfileBean();
			mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
			adapter = new Hezuo_BatchFileAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
		}

		public void initData() {
			// The LOAD_DATA state makes the reply go to the adapter with its flag set to true and
			// ends with notifyDidLoad.
			current_did_state = WHAT_DID_LOAD_DATA;
			search(makeSearchRequestBody(pageNum,pageSize));
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * The pull view is notified even on failure, so its loading indicator for the current
		 * operation still ends.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				pageNum--;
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

		/**
		 * Searches show no progress dialog; the PullDownView's own indicator, ended through
		 * mUIHandler, covers them.
		 */
		void search(HezuoBatchfileBean bean) {
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			String requetUrl = "http://byz.example:9999/control/getBatchArchives";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeSearchRequestData(bean), searchRspListener, searchErrorListener ,ctx);
		}

		/**
		 * When offline this returns quietly after isOnLine's toast, and the item stays in the
		 * list.
		 */
		void delete(BreedingBean bean) {
			if (!isOnLine()) {
				return;
			}
			showProgress();
			// The user id is written into the item itself before the item is serialised as the
			// request body.
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			String requetUrl = "http://byz.example:9999/control/Deleteservice";
			// Failures go to errorListener, which always posts WHAT_DID_LOAD_DATA rather than the
			// current state.
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeDeleteRequestData(bean), deleteRspListener, errorListener ,ctx);
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "",
					ctx.getResources().getString(R.string.loading));
		}

		/**
		 * Guarded because no dialog exists until a delete has called showProgress.
		 */
		private void stopProgress() {
			if(progressDialog != null) {
				progressDialog.cancel();
			}
		}

		String makeSearchRequestData(HezuoBatchfileBean bean) {
			Collection<Object> objects = new ArrayList<Object>();
			objects.add(makeRequestHead());
			objects.add(bean);
			Gson gson = new Gson();
			return gson.toJson(objects);
		}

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
		 * Mutates and returns the shared bean rather than building a new one.
		 */
		HezuoBatchfileBean makeSearchRequestBody(int pageNum,int pageSize) {
			bean.setHzyz_user_id(((MyApplication) ctx.getApplication()).getHzyz_user_id());
			bean.setPageSize(pageSize);
			bean.setPageNum(pageNum);
			return bean;
		}

		String makeDeleteRequestData(BreedingBean item) {
			Collection<Object> objects = new ArrayList<Object>();
			objects.add(makeRequestHead());
			objects.add(item);
			Gson gson = new Gson();
			return gson.toJson(objects);
		}

		/**
		 * The adapter changes only on code "0000", but the pull view is notified with
		 * current_did_state whether or not it succeeded.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONArray ret = null;
					JSONObject jsonObject = null;
					System.out.println("String str=" + response.toString());
					try {
						ret = new JSONArray(response.toString());
						jsonObject = ret.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader head = gson.fromJson(jsonObject.toString(), ResponceHeader.class);
					if (head.getRspCode().equals("0000")) {
						jsonObject = ret.optJSONObject(1);
						handleRsp(jsonObject);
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
					JSONArray ret = null;
					JSONObject jsonObject = null;
					System.out.println("String str=" + response.toString());
					try {
						ret = new JSONArray(response.toString());
						jsonObject = ret.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader head = gson.fromJson(jsonObject.toString(), ResponceHeader.class);
					if (head.getRspCode().equals("0000")) {

						// List.remove(Object) matches by equals, so the row disappears only if the
						// list holds an element equal to deleteItem.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		void handleRsp(JSONObject jsonObject){
			if(jsonObject!=null){
				HezuoBatchFileListRsp listBean = new HezuoBatchFileListRsp();
				Gson gson = new Gson();
				listBean = gson.fromJson(jsonObject.toString(), HezuoBatchFileListRsp.class);
				// The adapter flag is false only for fetch-more and true for the first load and
				// for refresh.
				adapter.addDatas(listBean.batchInfoList, current_did_state==WHAT_DID_MORE?false:true);
			}
		}

		/**
		 * These states double as the message codes that mUIHandler receives.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		/**
		 * Turns each state into the matching PullDownView notify call, so the view leaves its
		 * loading mode.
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

		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgress();
				HandleResponse.handleErroResponse(arg0, ctx);

				//刷新异常也要回复Mode
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);

			}

		};

		@Override
		public void onRefresh() {
			// A fresh bean drops any values left from earlier searches before page 1 is requested
			// again.
			bean = new HezuoBatchfileBean();
			current_did_state = WHAT_DID_REFRESH;
			pageNum = 1;
			search(makeSearchRequestBody(pageNum,pageSize));
		}

		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// The page is advanced before the request; onSearchFailed undoes this if the request
			// fails.
			pageNum ++ ;
			search(makeSearchRequestBody(pageNum, pageSize));
		}

		/**
		 * The confirm button calls delete and then dismisses the dialog; the cancel button only
		 * dismisses, but deleteItem stays set either way.
		 */
		public void removeItem(final BreedingBean item){
			deleteItem = item;
			View deleteView = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog,null);
			TextView ok_delete_TextView = (TextView) deleteView.findViewById(R.id.tv_ok);
			TextView no_delete_TextView =  (TextView) deleteView.findViewById(R.id.tv_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			// The dialog is created before the button listeners so the listeners can dismiss it;
			// the custom view is attached through setView just before show.
			final AlertDialog dialog = builder.create();
			ok_delete_TextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					delete(item);
					dialog.dismiss();
				}
			});
			no_delete_TextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.setView(deleteView);
			dialog.show();
		}
	}
}
