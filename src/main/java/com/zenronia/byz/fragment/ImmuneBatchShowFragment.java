/*
 * Shows a paged, pull-to-refresh list of immune records fetched from a server for the current farm
 * and user, and lets users who are not visitors edit or delete rows. The fragment only hosts a
 * ViewHold, which wires the PullDownView, the adapter and the adapter's edit and delete callbacks.
 * Each onResume restarts at page 1, using the date range from the host activity's intent. Searches
 * and deletes post a two-element JSON array of request header and body through Volley. The
 * listeners read element 0 as the response header and, on code "0000", either fill the adapter or
 * drop the deleted row, while the shared current_did_state decides replace versus append and which
 * PullDownView completion call the handler makes.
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
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmunePageBatchActivity;
import com.zenronia.byz.adapter.ImmuneBatchShowAdapter;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmuneBatchShowFragment extends Fragment{
	public ViewHold viewHold;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.produce_operate_show, null);
		viewHold = new ViewHold(root);
		return root;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the edit screen fetches page 1 again and
		// replaces the list.
		viewHold.initData();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Holds the paging state, the search filter and the row awaiting deletion, and receives the
	 * PullDownView and adapter callbacks, so all list traffic passes through this one object.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener, ImmuneBatchShowAdapter.MyDeleteDelegate,
			ImmuneBatchShowAdapter.MyEditDelegate{
		ImmuneBatchShowAdapter adapter;
		PullDownView mPullDownView;
		ListView listView;
		
		int pageSize = 10;
		/**
		 * One-based. onMore raises it before requesting, and the failure paths lower it again so
		 * it matches the last page actually shown.
		 */
		int pageNum = 1;
		
		/**
		 * Serves as both the filter and the search request body. makeSearchRequestBody writes
		 * paging and identity into it before each search, so replacing it in onRefresh or
		 * getSearchResult changes what is queried.
		 */
		ImmuneNewBean bean;
		/**
		 * Set when the confirm dialog opens and read by deleteRspListener to know which row to
		 * remove after the server agrees.
		 */
		ImmuneNewBean deleteItem;
		
		ProgressDialog progressDialog;
		
		public ViewHold(View rootView) {
			initView(rootView);
		}

		void initView(View rootView){
			bean = new ImmuneNewBean();
			
			mPullDownView = (PullDownView) rootView.findViewById(R.id.pulldownview);
			adapter = new ImmuneBatchShowAdapter(getActivity());
			mPullDownView.setOnPullDownListener(ViewHold.this);
			listView = mPullDownView.getListView();
			listView.setAdapter(adapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			adapter.setDeleteDelegate(this);
			adapter.setEditDelegate(this);
		}
		
		public void initData(){
			//上页传的参数
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null) {
				bean.STARTDATE = bundle.getString("starttime");
				bean.ENDDATE = bundle.getString("endtime");
			}
			
			// The state is set before search so the handler message and the replace-or-append
			// choice in handleRsp both treat this as a fresh load.
			current_did_state = WHAT_DID_LOAD_DATA;
			pageSize = 10;
			pageNum = 1;
			search();
		}
		
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} 
			return true;
		}
		
		/**
		 * 查找
		 */
		void search() {
			// Offline, no request is sent, but the state message is still posted so the pull-down
			// indicator stops. A load-more also undoes its increment, for example pageNum 3
			// becomes 4 in onMore and goes back to 3 here.
			if (!isOnLine()) {
				if (current_did_state == WHAT_DID_MORE) {
					pageNum--;
				}
				mUIHandler.sendEmptyMessage(current_did_state);
				return;
			}
			String url = "http://farm.example:9999/control//immuneService/selectRecordList";
			NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, searchErrorListener, ctx);
		}

		/**
		 * 删除记录
		 */
		void delete(ImmuneNewBean bean) {
			if (!isOnLine()) {
				return;
			}
			// Only deletes open the dialog. Search responses also call stopProgress, which cancels
			// any dialog still referenced.
			showProgress();
			String url = "http://farm.example:9999/control//immuneService/delRecordList";
			NetRequestUtil.makeJSONArrayHttpRequest(url, makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
		}
		
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "",  ctx.getResources().getString(R.string.loading));
		}
		
		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
		
		//0-请求串
		String makeSearchRequestData() {
			// Gson writes the list as a JSON array [header, body], the shape both endpoints are
			// sent; the responses are read back in the same head-first order.
			Collection<Object> collection = new ArrayList<>();
			collection.add(makeRequestHead());
			collection.add(makeSearchRequestBody());
			TLog.i("1-29_商品猪" + (new Gson().toJson(collection)));
			return new Gson().toJson(collection);
		}
		
		//0-1-请求头部
		RequestHeader makeRequestHead() {
			RequestHeader hder = new RequestHeader();
			// Only the device IMEI carries a value; the other header fields go out as empty
			// strings.
			hder.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			hder.reqCode = "";
			hder.reqTime = "";
			hder.tokenId = "";
			hder.transactionId = "";
			return hder;
		}
		
		//0-1-1-请求体
		ImmuneNewBean makeSearchRequestBody() {
			// Mutates the shared bean in place, so filters persist across pages; PIG_TYPE is fixed
			// to "2" on every search.
			bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			bean.OPER_ID = ((MyApplication) ctx.getApplication()).getUserId_2();
			bean.pageNum = pageNum;
			bean.pageSize = pageSize;
			bean.PIG_TYPE = "2";
			return bean;
		}
		
		//删除请求串
		String makeDeleteRequestData(ImmuneNewBean bean) {
			Collection<Object> collection = new ArrayList<>();
			collection.add(makeRequestHead());
			collection.add(bean);
			TLog.i("删除商品猪：" + (new Gson().toJson(collection)));
			return new Gson().toJson(collection);
		}
		
		//一组数据
		void handleRsp(JSONObject JsonObjectOne){
			if (JsonObjectOne != null) {
				Type type = new TypeToken<List<ImmuneNewBean>>(){}.getType();
				// The "data" field is read as a string holding a JSON array. The TypeToken keeps
				// the generic element type so Gson builds ImmuneNewBean objects instead of maps.
				List<ImmuneNewBean > mList = new Gson().fromJson(JsonObjectOne.optString("data").toString(), type);
				
				// Passes true, meaning replace, for initial load and refresh, and false, meaning
				// append, for load-more.
				adapter.addDatas(mList, (current_did_state == WHAT_DID_MORE) ? false : true);
			}
		}
		
		/**
		 * These three states double as Message.what codes, so the state that started a request
		 * also picks the matching PullDownView notify call.
		 */
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		public int current_did_state = WHAT_DID_LOAD_DATA;
		/**
		 * Created while ViewHold is built in onCreateView, so it is bound to the main looper and
		 * the notify calls run on the UI thread.
		 */
		private Handler mUIHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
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
		
		//下拉刷新
		@Override
		public void onRefresh() {
			// A pull-down refresh keeps only the date range. Any other filter set through
			// getSearchResult is lost with the fresh bean.
			String startDate = bean.STARTDATE;
			String endDate = bean.ENDDATE;
			bean = new ImmuneNewBean();
			bean.STARTDATE = startDate;
			bean.ENDDATE = endDate;
			current_did_state = WHAT_DID_REFRESH;
			pageNum = 1;
			search();
		}
		
		//上拉加载
		@Override
		public void onMore() {
			current_did_state = WHAT_DID_MORE;
			// The increment happens before the request; the offline path and searchErrorListener
			// roll it back if the page never arrives.
			pageNum++;
			search();
		}

		//编辑
		@Override
		public void editsItem(ImmuneNewBean bean) {
			//判断角色
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole().trim();
			
			// The role must be a numeric string, or parseInt throws. Visitors get a toast instead
			// of the edit screen.
			if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){//游客权限
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else{
				Intent intent = new Intent(ctx, ImmunePageBatchActivity.class);
				Bundle bundle = new Bundle();
				// The row travels to the edit activity as a Serializable extra under "bean".
				bundle.putSerializable("bean", bean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
		
		//删除
		@Override
		public void deleteItem(ImmuneNewBean bean) {
			removeItem(bean);
		}

		public void removeItem(final ImmuneNewBean bean) {
			//判断角色
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role = myApplication.getRole().trim();
			
			if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){//游客权限
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
			}else{
				// The row is stored before the dialog shows so the delete response can find it.
				// The request itself uses the bean captured by the OK listener.
				deleteItem = bean;
				View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
				TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
				TextView noTextView = (TextView) view.findViewById(R.id.tv_no);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				final AlertDialog  dialog = builder.create();
				okTextView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						delete(bean);
						dialog.dismiss();
					}
				});
				
				noTextView.setOnClickListener(new View.OnClickListener() {
					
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
		 * Field initializers run during ViewHold construction, so this holds the activity attached
		 * when onCreateView builds the ViewHold.
		 */
		Activity ctx = getActivity();
		
		/**
		 * 查询返回监听
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override	
			public void onResponse(JSONArray response) {
				stopProgress();
				// A non-"0000" code leaves the list unchanged, but the state message is still sent
				// so the loading indicator stops.
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						jsonArray = new JSONArray(str);
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader mResponceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (mResponceHeader.getRspCode().equals("0000")) {
						JSONObject JsonObjectOne=jsonArray.optJSONObject(1);
						handleRsp(JsonObjectOne);
					} 
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			}
		};
		
		/**
		 * 删除返回监听
		 */
		private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
			@Override	
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONObject headJsonObject = null;
					try {
						headJsonObject = new JSONArray(str).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader mResponceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (mResponceHeader.getRspCode().equals("0000")) {
						// Removes the stored row from the adapter's list locally instead of
						// reloading. The server's description is toasted on either outcome.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, mResponceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ctx, mResponceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		
		/**
		 * 错误监听
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				// Delete failures always post the load-state message, whatever current_did_state
				// holds.
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};
		// A failed load-more gives its page back, so the next one asks for it again.
		private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (current_did_state == WHAT_DID_MORE) {
					pageNum--;
				}
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		};
		
		/**
		 * 筛选提交结果
		 * @param bean
		 */
		public void getSearchResult(ImmuneNewBean bean) {
			// Replaces the whole filter and reloads from page 1 in refresh mode, so the results
			// replace the current list.
			this.bean = bean;
			current_did_state = WHAT_DID_REFRESH;
			pageNum = 1;
			search();
		}
		
	}
}
