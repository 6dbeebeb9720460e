/*
 * Shows a referrer picker as a plain Dialog with the produce_operate_dialog layout. Referrers are
 * cached in the static CommonConfigs.RECOMMENDER_LIST. A non-empty cache is reused through the
 * main-thread handler. Otherwise the list is requested from the promoters endpoint, and a
 * non-empty result is stored in the cache. A tapped row copies its nickname into the EditText, and
 * copies the nickname and admin key into the caller's Recommender. The confirm button only closes
 * the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.RecommenderLsitAdapter;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.Recommender;
import com.zenronia.byz.model.RecommenderListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReCommenderDialog extends Dialog{

	Context ctx;
	ListView listView;
	RecommenderLsitAdapter adapter;
	TextView tv_confirm;
	public ReCommenderDialog(final Context context, int theme,
			final EditText editText,final Recommender recommenders) {
		super(context, theme);
		
		ctx = context;
		// The content view has to be set before the findViewById calls below, or they would find
		// no views.
		this.setContentView(R.layout.produce_operate_dialog);
		listView = (ListView) findViewById(R.id.listview);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		adapter = new RecommenderLsitAdapter(context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the static cache, which is also the source of every adapter
				// fill in this class, so rows line up.
				Recommender staffListInfo = CommonConfigs.RECOMMENDER_LIST.get(position);
				editText.setText(staffListInfo.getNikename());
				recommenders.setNikename(staffListInfo.getNikename());
				recommenders.setPkYzPdAdmin(staffListInfo.getPkYzPdAdmin());
				dismiss();
				
			}
		});
		// Confirm closes the dialog without changing the current selection.
		tv_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
	
		// The search runs after the listeners are attached, so rows loaded from the cache or the
		// network are clickable at once.
		searchRecommender();
	}
	
	ProgressDialog progressDialog;
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		progressDialog.cancel();
	}
	/**
	 * Gson turns the header and body into a two-element JSON array, header first.
	 */
	String makeRequestData(){
		ArrayList<Object> reqList = new ArrayList<Object>();
		reqList.add(makeRequestHead());
		reqList.add(makeRequestBody());
		return new Gson().toJson(reqList);
	}
	/**
	 * Carries the device imei and fixed request code "101". The time, token and transaction fields
	 * are sent empty.
	 */
	RequestHeader makeRequestHead(){
    	RequestHeader reqHead = new RequestHeader();
    	reqHead.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
    	reqHead.reqCode = "101";
    	reqHead.reqTime = "";
    	reqHead.tokenId = "";
    	reqHead.transactionId = "";
    	return reqHead;
    }
	
	/**
	 * The body holds only the current farm's key, so the referrer list is farm-specific.
	 */
	PigFarmBean makeRequestBody(){
    	PigFarmBean farmBean = new PigFarmBean();
    	farmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
    	return farmBean;
    }
	
	/**
	 * When offline, shows a toast asking the user to check the network and returns false.
	 * searchRecommender then stops without a progress dialog.
	 */
	boolean isOnLine(){
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	final int LOAD_RECOMMENDER_MSG = 0;
	/**
	 * Once any dialog has loaded a non-empty list into the cache, later dialogs skip the network
	 * and fill from that cache.
	 */
	void searchRecommender(){
		if(CommonConfigs.RECOMMENDER_LIST!=null&&CommonConfigs.RECOMMENDER_LIST.size()>0){
			handler.sendEmptyMessage(LOAD_RECOMMENDER_MSG);
		}else{
			if (!isOnLine()) {
				return;
			}
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/promoters", makeRequestData(), rspListener, errorListener, ctx);
		}
		
	}
	/**
	 * The body is parsed into RecommenderListRsp. A non-empty list becomes the cache and the
	 * adapter's contents. An empty list shows a "no referrer found" toast and closes the dialog. A
	 * null body does nothing.
	 */
	void handleSearchRecommender(JSONObject bodyJsonObject){
		if(bodyJsonObject!=null){
			Gson gson = new Gson();
			RecommenderListRsp piginfoListRsp = gson.fromJson(bodyJsonObject.toString(), RecommenderListRsp.class);
			if(piginfoListRsp.list.size()>0){
				CommonConfigs.RECOMMENDER_LIST = piginfoListRsp.list;
				adapter.addDatas(CommonConfigs.RECOMMENDER_LIST, true);
			}else{
				ToastUtil.showToast(ctx, "没有查询到推荐人!");
				dismiss();
			}
		}
	}
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if(response!=null){
				JSONArray respArr=null;
				JSONObject respHead=null;
				
				System.out.println("String str="+response.toString());
				try {
					respArr = new JSONArray(response.toString());
					respHead = respArr.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	Gson gson = new Gson();
				ResponceHeader resphead = gson.fromJson(respHead.toString(), ResponceHeader.class);
				
				
				// Only response code "0000" passes the second array element on. Other codes leave
				// the dialog showing an empty list.
				if(resphead.getRspCode().equals("0000")){
					JSONObject respBody = respArr.optJSONObject(1);
					handleSearchRecommender(respBody);
				}
				
				
			}
			
		}
		
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Failed requests are reported to the user through HandleResponse with the dialog's
			// context.
			HandleResponse.handleErroResponse(error, ctx);
			
		}
		
	};
	/**
	 * Fills the adapter from the cache on the main looper when searchRecommender finds the cache
	 * already loaded.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_RECOMMENDER_MSG:
				adapter.addDatas(CommonConfigs.RECOMMENDER_LIST, true);
				break;
			}
		}
	};
	


}
