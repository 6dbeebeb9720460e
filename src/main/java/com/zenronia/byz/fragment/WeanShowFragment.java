/*
 * Shows wean records in a pull-to-refresh list, fetched page by page from the SelectWean service,
 * and lets a user edit or delete a row. ViewHold keeps one WeanBean as the search criteria and a
 * current_did_state code naming the fetch in flight (first load, refresh or more). Each search
 * reply or failure turns that code into a message for mUIHandler, which tells the PullDownView
 * which action finished. The list reloads from page 1 on each resume. Deletes pass through a
 * confirm dialog to the DeleteWean service, and edits open WeanAddActivity for a result.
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
import com.zenronia.byz.activity.WeanAddActivity;
import com.zenronia.byz.adapter.WeanAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.model.WeanListRsp;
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

public class WeanShowFragment extends Fragment{
	
	public ViewHold viewHold;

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
		// Also runs on returning from the WeanAddActivity opened by editsItem, so the list is
		// fetched again from page 1 when that screen closes.
		viewHold.initData();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	public class ViewHold implements PullDownView.OnPullDownListener,WeanAdapter.MyDeleteDelegate,WeanAdapter.MyEditDelegate{
		PullDownView mPullDownView;
		ListView listView;
		WeanAdapter adapter;
		/**
		 * Set while ViewHold is built inside onCreateView, when the fragment is attached, so
		 * getActivity() returns the host here.
		 */
		Activity ctx = getActivity();
		WeanBean bean;
		WeanBean deleteItem;
		/**
		 * onMore raises the page, a failed fetch-more lowers it again, and initData, onRefresh and
		 * getSearchResult set it back to 1.
		 */
		int curentPage = 1;
		int pageNum = 10;
		
		public ViewHold(View container) {
			initView(container);
		}
		
		void initView(View container){
			// The "cfarm" extra becomes the sow-number criterion carried by every search from this
			// screen.
			String cfarm = ctx.getIntent().getStringExtra("cfarm");
			bean = new WeanBean();
			bean.setSowno(cfarm);
			mPullDownView = (PullDownView)container.findViewById(R.id.pulldownview);
			adapter = new WeanAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}
		
		/**
		 * Each call takes the start and end times from the intent extras, so every resume resets
		 * those two criteria to the values the screen was opened with; a missing key gives null.
		 */
		public void initData() {
			Bundle bundle = getActivity().getIntent().getExtras();
			if(bundle!=null){
			bean.setStart_time(bundle.getString("starttime"));
			bean.setEnd_time(bundle.getString("endtime"));
			}
			current_did_state = WHAT_DID_LOAD_DATA;
			curentPage = 1;
			pageNum = 10;
			search(makeSearchRequestBody(curentPage, pageNum));
		}
		
		boolean isOnLine(){
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} 
			return true;
		}

		/**
		 * Undoes the page step of a failed fetch-more: from page 2, onMore asks for 3, and on
		 * failure the page drops back to 2, so the next pull asks for 3 again. It then closes
		 * whichever indicator current_did_state names.
		 */
		private void onSearchFailed() {
			if (current_did_state == WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}
		
		void search(WeanBean bean) {
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://farm-server.example:9999/control/SelectWean",
					makeSearchRequestData(bean), searchRspListener,
					searchErrorListener, ctx);
		}
		
		/**
		 * The progress dialog appears only after the network check passes; the user id is written
		 * onto the row's own bean before it is sent.
		 */
		void delete(WeanBean bean){
			if (!isOnLine()) {
				return;
			}
			showProgress();
			bean.setUser_id(((MyApplication) ctx
					.getApplication()).getUserId_2());
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://farm-server.example:9999/control/DeleteWean",
					makeDeleteRequestData(bean), deleteRspListener,
					errorListener, ctx);
		}
		
		/**
		 * After a success code or any other code alike, current_did_state goes to mUIHandler so
		 * the pull indicator for that action ends.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray bodyarray = null;
					JSONObject headJsonObject = null;
					try {
						bodyarray = new JSONArray(str);
						headJsonObject = bodyarray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						handleRsp(bodyarray.optJSONObject(1));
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
					JSONArray bodyarray = null;
					JSONObject headJsonObject = null;
					try {
						bodyarray = new JSONArray(str);
						headJsonObject = bodyarray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						// Removes the object remembered in deleteItem from the adapter's list and
						// redraws it without fetching again.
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
		
		ProgressDialog progressDialog;
		/**
		 * Used only for deletes, and it always sends WHAT_DID_LOAD_DATA to the pull view.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};

		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};
		
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		/**
		 * Searches reach here without showing a dialog, so progressDialog may still be null, or
		 * may hold the dialog of an earlier delete.
		 */
		private void stopProgress() {
			if(progressDialog!=null){
			progressDialog.cancel();
			}
		}
		
		String makeSearchRequestData(WeanBean bean) {
			Collection<Object> sumbitObjectArrays = new ArrayList<Object>();
			sumbitObjectArrays.add(makeRequestHead());
			sumbitObjectArrays.add(bean);
			return new Gson().toJson(sumbitObjectArrays);
		}

		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx
					.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * Writes the farm key, the user id and the paging values into the shared bean and returns
		 * it, so the sow number and times already set go out with every page.
		 */
		WeanBean makeSearchRequestBody(int curentPage,
				int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}
		
		String makeDeleteRequestData(WeanBean bean) {
			Collection<Object> sumbitObjectArrays = new ArrayList<Object>();
			sumbitObjectArrays.add(makeRequestHead());
			sumbitObjectArrays.add(bean);
			return new Gson().toJson(sumbitObjectArrays);
		}

		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				WeanListRsp rsp = new Gson().fromJson(
						bodyJsonObject.toString(), WeanListRsp.class);
				// The second argument is false only for a page fetched by onMore; first load and
				// refresh pass true.
				adapter.addDatas(rsp.weanList, current_did_state==WHAT_DID_MORE?false:true);
			}
		}
		
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		/**
		 * Set by initData, onRefresh or onMore before each search and read when that search ends;
		 * a second fetch started before the first returns overwrites it.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;
		
		private Handler mUIHandler = new Handler(){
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
		public void onRefresh() {
			current_did_state = WHAT_DID_REFRESH;
			curentPage = 1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}

		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// After page 1 this asks for page 2 with the same bean; if that fails, onSearchFailed
			// sets it back to 1.
			curentPage = curentPage+1;
			search(makeSearchRequestBody(curentPage, pageNum));
		}
		@Override
		public void editsItem(WeanBean bean) {
			
			// The trimmed role text is parsed as an integer, and the visitor role gets only a
			// toast.
			MyApplication application = (MyApplication) getActivity().getApplication();
			String role = application.getRole().trim();
			if(Integer.parseInt(role)==CommonConfigs.VISITOR_ROLE){
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else{
			Intent intent = new Intent(ctx,WeanAddActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", bean);
			intent.putExtras(bundle);
			// Started from the fragment, so the result for request code 1 comes back to this
			// fragment.
			WeanShowFragment.this.startActivityForResult(intent, 1);
			}
		}
		@Override
		public void deleteItem(final WeanBean bean) {
			removeItem(bean);
		}
		
		public void removeItem(final WeanBean bean){
			
			MyApplication application = (MyApplication) getActivity().getApplication();
			String role = application.getRole().trim();
			if(Integer.parseInt(role)==CommonConfigs.VISITOR_ROLE){
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else{
			// Remembered before the dialog opens so that the delete reply knows which row to drop.
			deleteItem = bean;
			View textEntryView = ctx.getLayoutInflater().inflate(
					R.layout.produce_operate_delete_dialog, null);
			TextView okTextView = (TextView) textEntryView
					.findViewById(R.id.tv_ok);
			TextView noEditText = (TextView) textEntryView
					.findViewById(R.id.tv_no);
			
			AlertDialog.Builder ad1 = new AlertDialog.Builder(ctx);
			final AlertDialog dialog = ad1.create();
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
			dialog.setView(textEntryView);
			dialog.show();
			}
		}
		
		/**
		 * Replaces the criteria and the shown rows with results obtained elsewhere, then closes
		 * the pull view's more-state. A later onMore asks for page 2 with the new bean, while the
		 * next resume restores the intent's start and end times.
		 */
		public void getSearchResult(List<WeanBean> resultBeans,WeanBean bean){
			this.bean = bean;
			curentPage = 1;
			adapter.items = resultBeans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
		}
	}
}
