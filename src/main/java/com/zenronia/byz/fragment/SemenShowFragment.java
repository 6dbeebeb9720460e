/*
 * Shows a paged list of semen detection records with pull-to-refresh and auto-load-more, and lets
 * the user edit or delete rows. Every onResume reloads page 1 through search, which posts a header
 * plus the shared filter bean. The reply is added to the adapter, then mUIHandler tells
 * PullDownView which action finished, based on current_did_state. Pull-down clears the filters and
 * reloads page 1, while load-more increments curentPage and appends; a failed load-more undoes the
 * increment. Edit and delete arrive through the adapter's delegates and are refused for the
 * visitor role, and a deleted row is removed locally only after a "0000" reply.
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
import com.zenronia.byz.activity.SemenDetectionAddActivity;
import com.zenronia.byz.adapter.SemenAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.model.SemenListRsp;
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

public class SemenShowFragment extends Fragment {
	public ViewHold viewHold;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The null root means the view is not attached here; the fragment manager adds it to the
		// container.
		View view=inflater.inflate(R.layout.produce_operate_show, null);
		viewHold=new ViewHold(view);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from the edit screen, so changes made
		// there show up in the list.
		viewHold.initData();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Acts as the PullDownView listener and as the adapter's delete and edit delegate. All
	 * requests share the bean, the paging counters and current_did_state.
	 */
	public class ViewHold implements PullDownView.OnPullDownListener, SemenAdapter.MyDeleteDelegate, SemenAdapter.MyEditDelegate {
		PullDownView mPullDownView;
		ListView listView;
		SemenAdapter adapter;
		SemenDetectionBean bean,deleteItem;
		
		ProgressDialog progressDialog;
		Activity ctx;
		int curentPage=1;
		int pageNum=10;
		public ViewHold(View view) {
			// ctx is set before initView, since the methods that build requests read the
			// application through it.
			ctx=getActivity();
			initView(view);
		}

		void initView(View view){
			bean=new SemenDetectionBean();
			mPullDownView=(PullDownView)view.findViewById(R.id.pulldownview);
			adapter=new SemenAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			listView=mPullDownView.getListView();
	        listView.setAdapter(adapter);
	        mPullDownView.enableAutoFetchMore(true, 1);
	        adapter.setDeleteDelegate(this);
	        adapter.setEditDelegate(this);
		}
		/**
		 * Resets to page 1 with size 10 but keeps the current bean, so filters set through
		 * getSearchResult survive a resume. onRefresh is where the filters are cleared.
		 */
		public void initData() {
			current_did_state=WHAT_DID_LOAD_DATA;
			curentPage=1;
			pageNum=10;	
			search(makeSearchRequestBody(curentPage,pageNum));		
		}	

		boolean isOnLine(){
			if (!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		/**
		 * For a load-more attempt the page increment is undone; for example, if page 3 fails,
		 * curentPage returns to 2 and the next onMore asks for 3 again. The state is posted in
		 * every case so PullDownView ends its loading indicator.
		 */
		private void onSearchFailed(){
			if (current_did_state==WHAT_DID_MORE) {
				curentPage--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
		}
		/**
		 * Offline searches send nothing and go straight to the failure path. Searches show no
		 * progress dialog; PullDownView shows the loading state instead.
		 */
		void search(SemenDetectionBean bean){
			if (!isOnLine()) {
				onSearchFailed();
				return;
			}
			NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/Selectchecksemen",makeSearchRequestData(bean),searchRspListener,searchErrorListener,ctx);
		}
		/**
		 * Deletion sets the user id on the item itself and shows the progress dialog. When
		 * offline, only isOnLine's toast is shown.
		 */
		void delete(SemenDetectionBean bean){
			if (!isOnLine()) {
				return;
			}
			showProgress();
			bean.setUser_id((((MyApplication)ctx.getApplication()).getUserId_2()));
			NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/Deletechecksemen",makeDeleteRequestData(bean),deleteRspListener,errorListener,ctx);

		}
		private void showProgress() {
			progressDialog=ProgressDialog.show(ctx,"", ctx.getResources().getString(R.string.loading));
		}
		/**
		 * Searches call this without ever opening a dialog, so progressDialog can still be null.
		 */
		private void stopProgress() {
			if(progressDialog!=null)
			progressDialog.cancel();
		}
		private Response.Listener<JSONArray> searchRspListener=new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if(response!=null)
				{
					JSONArray jsonArray=null;
					JSONObject headJsonObject=null;
					JSONObject bodyJsonObject=null;
					System.out.println("String str=" + response.toString());
					try {
						jsonArray=new JSONArray(response.toString());
						headJsonObject=jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson=new Gson();
					ResponceHeader responceHeader=gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000"))
					{
						bodyJsonObject=jsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					}
					// Posted whether or not the code was "0000", so any non-null reply closes the
					// pull indicator. A search that does not return "0000" shows no toast.
					mUIHandler.sendEmptyMessage(current_did_state);
					}
			}
		};
		private Response.Listener<JSONArray> deleteRspListener=new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if(response!=null)
				{
					JSONArray jsonArray=null;
					JSONObject headJsonObject=null;
					System.out.println("String str=" + response.toString());
					try {
						jsonArray=new JSONArray(response.toString());
						headJsonObject=jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson=new Gson();
					ResponceHeader responceHeader=gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000"))
					{
						// deleteItem was stored by removeItem before the dialog opened, and it is
						// removed from the adapter's list only after a "0000" reply.
						adapter.items.remove(deleteItem);
						adapter.notifyDataSetChanged();
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
					else{
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}}
			}
		};
		/**
		 * Used only by delete; after reporting the error it posts WHAT_DID_LOAD_DATA to
		 * PullDownView.
		 */
		private Response.ErrorListener errorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		};
		/**
		 * Search errors take the same failure path as being offline, so the page rollback applies
		 * here too.
		 */
		private Response.ErrorListener searchErrorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
				onSearchFailed();
			}
		};
		/**
		 * The body is the bean passed in, already filled by makeSearchRequestBody.
		 */
		String makeSearchRequestData(SemenDetectionBean bean){
			Collection<Object> list=new ArrayList<Object>();
			list.add(makeRequestHead());
			list.add(bean);
			return new Gson().toJson(list);
		}
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader=new RequestHeader();
			requestHeader.imei=((MyApplication)ctx.getApplicationContext()).getImei();
			requestHeader.reqCode="";
			requestHeader.reqTime="";
			requestHeader.tokenId="";
			requestHeader.transactionId="";
			return requestHeader;
		}
		/**
		 * Writes farm, user and page values into the shared bean in place and returns it, so its
		 * filter fields go along unchanged.
		 */
		SemenDetectionBean makeSearchRequestBody(int curentPage,int pageNum){
			bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return  bean;
		}
		String makeDeleteRequestData(SemenDetectionBean bean){
			Collection<Object> list=new ArrayList<Object>();
			list.add(makeRequestHead());
			list.add(bean);
			return new Gson().toJson(list);
		}
		/**
		 * A load-more result is appended (isclear false); refresh and initial-load results replace
		 * the list.
		 */
		void handleRsp(JSONObject bodyJsonObject){
			if(bodyJsonObject!=null)
			{
				SemenListRsp listRsp=new Gson().fromJson(bodyJsonObject.toString(), SemenListRsp.class);
				boolean isclear=true;
				if(current_did_state==WHAT_DID_MORE){
					isclear=false;
				}
				adapter.addDatas(listRsp.checksemenList,isclear);
			}
		}
		/**
		 * These state values double as message codes for mUIHandler.
		 */
		private static final int WHAT_DID_REFRESH=1;
		private static final int WHAT_DID_MORE=2;
		private static final int WHAT_DID_LOAD_DATA=0;
		public int current_did_state=WHAT_DID_LOAD_DATA;
		/**
		 * Maps the finished action to the matching PullDownView notify call.
		 */
		private Handler mUIHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what)
				{
				case WHAT_DID_REFRESH:
					mPullDownView.notifyDidRefresh();
					break;
				case WHAT_DID_MORE:
					mPullDownView.notifyDidMore();
					break;
				case WHAT_DID_LOAD_DATA:
					mPullDownView.notifyDidLoad();
					break;
				}
			}
		};
		@Override
		public void onRefresh() {
			// A fresh bean drops any search filters; pageNum keeps its value.
			bean=new SemenDetectionBean();
			current_did_state=WHAT_DID_REFRESH;
			curentPage=1;
			search(makeSearchRequestBody(curentPage,pageNum));
		}
		@Override
		public void onMore() {
			current_did_state=WHAT_DID_MORE;
			// The page is incremented before the request is sent; onSearchFailed undoes it on
			// failure.
			curentPage++;
			search(makeSearchRequestBody(curentPage,pageNum));
		}
		@Override
		public void editsItem(SemenDetectionBean item) {
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			// The role string is trimmed and parsed as an int. The visitor role gets a toast, and
			// the edit screen does not open.
			String role = myApplication.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}
			Intent intent=new Intent(ctx,SemenDetectionAddActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("bean", item);
			intent.putExtras(bundle);
			// Opens the edit screen with the row's bean under "bean"; onResume reloads the list
			// when the fragment comes back.
			startActivityForResult(intent, 1);
		}
		@Override
		public void deleteItem(SemenDetectionBean item) {
			removeItem(item) ;
		}
		// 删除
		public void removeItem(final SemenDetectionBean item) {
			MyApplication application = (MyApplication) getActivity().getApplication();
			String role = application.getRole().trim();
			if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				return;
			}
			// The item is kept for deleteRspListener, then a custom confirmation dialog is shown.
			// Both of its buttons dismiss it.
			deleteItem=item;
			LayoutInflater inflater = ctx.getLayoutInflater();
			View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
			TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
			TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			final AlertDialog dialog = builder.create();
			okTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The request is sent first, then the dialog closes; the progress dialog from
					// delete covers the wait.
					delete(item);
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
		/**
		 * Replaces the adapter's list and the filter bean and resets curentPage to 1, so a later
		 * onMore fetches page 2 with these filters. It then posts WHAT_DID_MORE, which calls
		 * notifyDidMore on PullDownView.
		 */
		public void getSearchResult(List<SemenDetectionBean> weanBeans,SemenDetectionBean bean) {
			this.bean=bean;
			curentPage=1;
			adapter.items=weanBeans;
			adapter.notifyDataSetChanged();
			mUIHandler.sendEmptyMessage(WHAT_DID_MORE);	
		}


	}

}
