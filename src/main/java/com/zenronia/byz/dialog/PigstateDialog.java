/*
 * Builds a pig-state picker dialog that fetches its list from the server whenever it is
 * constructed and the device is online. The constructor sets up the adapter and click listener,
 * then calls searchPigState. That method checks connectivity, shows a progress dialog and posts a
 * two-element JSON array (header, body) through NetRequestUtil. Either rspListener or
 * errorListener cancels the progress dialog. On response code "0000", the second array element
 * goes to handleSearchPigState, which stores the list in the static CommonConfigs.PIGSTATE_LIST,
 * loads it into the adapter and calls showDialog. A tapped row is looked up in that static list,
 * then its state label and key are copied into the caller's EditText and shared BaseDataInfo.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmunePage1Activity;
import com.zenronia.byz.adapter.PigstateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PigstateListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigstateDialog extends BaseDialog{
	Context ctx;
	ListView listView;
	PigstateAdapter adapter;
	
	public PigstateDialog(final Context context, int theme,
			final EditText editText,final BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new PigstateAdapter(context);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the static list, not the adapter. This only matches the
				// visible rows because handleSearchPigState loads the adapter from that same list
				// in the same order.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGSTATE_LIST.get(position);
				editText.setText(baseDataInfo.getState());
				// The key travels as the view tag, while the text shows only the readable state.
				editText.setTag(baseDataInfo.getPk_state());
				baseDataInfos.setName(baseDataInfo.getState());
				baseDataInfos.setId(baseDataInfo.getPk_state());
				// When the host is ImmunePage1Activity, a selection also makes its fragment rerun
				// its search before the dialog closes.
				if(ctx instanceof ImmunePage1Activity){
					((ImmunePage1Activity)ctx).fragment.viewHold.reSearch();
				}
				dismiss();
			}
		});
		
		searchPigState();
	}

	ProgressDialog progressDialog;
	/**
	 * The handle is kept so stopProgress can cancel it. Both listeners call stopProgress, so a
	 * request must never be sent without showProgress running first.
	 */
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		progressDialog.cancel();
	}
	/**
	 * Serialises the header and body with Gson as a two-element JSON array, e.g. [{header fields},
	 * {farm key}]. Its order matters: the response is read back the same way, head at 0 and body
	 * at 1.
	 */
	String makeRequestData(){
		ArrayList<Object> reqList = new ArrayList<Object>();
		reqList.add(makeRequestHead());
		reqList.add(makeRequestBody());
		return new Gson().toJson(reqList);
	}
	/**
	 * Only imei and the fixed request code "101" carry values. The time, token and transaction
	 * fields are sent as empty strings.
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
	 * The body holds just the farm key kept by the application object, so the list is scoped to
	 * the current farm.
	 */
	PigFarmBean makeRequestBody(){
    	PigFarmBean farmBean = new PigFarmBean();
    	farmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
    	return farmBean;
    }
	
	/**
	 * When there is no connection, shows a toast asking the user to check the network settings and
	 * returns false. Callers then skip both the progress dialog and the request.
	 */
	boolean isOnLine(){
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	final int LOAD_PIGSTATE_MSG = 0;
	/**
	 * There is no cache check here, unlike the breed and referrer pickers, so every new dialog
	 * issues a fresh request.
	 */
	void searchPigState(){
		if(!isOnLine())
			return;
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/SelectPigStateServlet", makeRequestData(), rspListener, errorListener, ctx);
	}
	/**
	 * A null body does nothing. A non-empty list replaces the static list and is shown. An empty
	 * list closes the dialog and leaves the old static list in place.
	 */
	void handleSearchPigState(JSONObject bodyJsonObject){
		if(bodyJsonObject!=null){
			Gson gson = new Gson();
			PigstateListRsp piginfoListRsp = gson.fromJson(bodyJsonObject.toString(), PigstateListRsp.class);
			if(piginfoListRsp.pigstateList.size()>0){
				CommonConfigs.PIGSTATE_LIST = piginfoListRsp.pigstateList;
				adapter.addDatas(CommonConfigs.PIGSTATE_LIST, true);
				showDialog();
			}else{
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
					// Re-parses the response text into a new array and takes element 0 as the
					// response head.
					respArr = new JSONArray(response.toString());
					respHead = respArr.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	Gson gson = new Gson();
				ResponceHeader resphead = gson.fromJson(respHead.toString(), ResponceHeader.class);
				
				
				// Only code "0000" reaches the body. Any other code leaves the dialog as it was,
				// with the progress dialog already closed.
				if(resphead.getRspCode().equals("0000")){
					JSONObject respBody = respArr.optJSONObject(1);
					handleSearchPigState(respBody);
				}
				
				
			}
			
		}
		
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Failed requests are reported to the user by HandleResponse with the dialog's
			// context.
			HandleResponse.handleErroResponse(error, ctx);
			
		}
		
	};
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGSTATE_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			}
		}
	};

	/**
	 * Returns this instance as the BaseDialog the base class works with.
	 */
	@Override
	public BaseDialog getDialog() {
		return this;
	}

	
}
