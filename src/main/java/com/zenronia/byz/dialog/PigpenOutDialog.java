/*
 * Loads the current farm's pens from the server into a picker dialog; picking one writes its name
 * and id into the caller's EditText and into the caller's BaseDataInfo holder. The constructor
 * sets up the list, then searchPigpen checks connectivity, shows a spinner and sends the
 * head-then-body request. On a "0000" header, handleSearchPigpen replaces the shared
 * CommonConfigs.PIGPEN_LIST, fills the adapter and calls showDialog; clicks read that shared list
 * by position.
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
import com.zenronia.byz.activity.BatchedZhuanSheBActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigpenOutDialog extends BaseDialog{ 
	ProgressDialog progressDialog;
	ListView listView;
	
	Context ctx;
	
	BaseDataAdapter adapter;

	final int LOAD_PIGPEN_MSG = 0x0;
	
	/**
	 * baseDataInfos is a single caller-owned object, not a list; the click handler overwrites its
	 * name and id in place.
	 */
	public PigpenOutDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		ctx = context;
		listView = (ListView)findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is looked up in the shared list, which matches the adapter because both
				// were set from the same reply.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				// The caller's holder receives the same name and id that the EditText just got.
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				if (ctx instanceof BatchedZhuanSheBActivity) {
					// Reaches the page through the static BatchedZhuanSheBActivity.instance rather
					// than ctx, and passes the chosen id so that page searches by it.
					BatchedZhuanSheBActivity.instance.fragment.viewHold.reSearch(baseDataInfo.getId());
				}
				dismiss();
			}
		});
		
		searchPigpen();
	}
	
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx,"",ctx.getResources().getString(R.string.loading));
	}
	
	private void stopProgress(){
		progressDialog.cancel();
	}
	
	/**
	 * Output is a JSON array: header object first, farm bean second.
	 */
	String makeRequestData(){
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		return new Gson().toJson(collection);
	}
	
	/**
	 * Apart from the IMEI and the fixed code, the header fields are sent empty.
	 */
	RequestHeader makeRequestHead(){
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}
	
	PigFarmBean makeRequestBody(){
		PigFarmBean pigfarmBean = new PigFarmBean();
		
		pigfarmBean.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
		
		return pigfarmBean;
	}
	
	/**
	 * 判断是否有网络连接
	 */
	boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(ctx)){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	/**
	 * Offline, it returns after the toast with no spinner, so stopProgress is never reached.
	 */
	void searchPigpen(){
		if(!isOnLine())
			return;
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://pigfarm.example:9999/control/SelectPos", 
				makeRequestData(), rspListener, errorListener,ctx);
	}
	
	void handleSearchPigpen(JSONObject bodyJsonObject){
		// Null when the header matched but index 1 held no JSON object.
		if (bodyJsonObject == null) {
			return;
		}
		PigpenListRsp pigpenListRsp = new Gson().fromJson(bodyJsonObject.toString(),PigpenListRsp.class);
		// A list needs at least one entry. Otherwise the user is told to add pens and the dialog
		// closes without showing.
		if (pigpenListRsp.list.size()>0) {
			// Overwrites the static list shared with every other reader.
			CommonConfigs.PIGPEN_LIST = pigpenListRsp.list;
			adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
			showDialog();
		}else{
			ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
			dismiss();
		}
	}
	
	/**
	 * Builds one BaseDataInfo per index of BaseDatas.breedIdArray, taking the name at the same
	 * index of breedNameArray.
	 */
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		
		return baseDataInfos;
	}
	
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Cancelled before any check so an ignored reply still closes the spinner.
			stopProgress();
			if (response == null) {
				return;
			}
			
			System.out.println("String str="+response.toString());
			JSONArray jsonArray = null;
			JSONObject headJsonObject = null;
			JSONObject bodyJsonObject = null;
			try {
				//转换成JSONArray对象
				jsonArray = new JSONArray(response.toString());
				//头信息
				headJsonObject = jsonArray.optJSONObject(0);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
			
			//请求成功
			if (responceHeader.getRspCode().equals("0000")) {
				//获取到返回实体值
				bodyJsonObject = jsonArray.optJSONObject(1);
			}else {
				// A header code other than "0000" drops the reply without a message.
				return;
			}
			
			handleSearchPigpen(bodyJsonObject);
		}
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Error reporting is delegated to HandleResponse.
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	@Override
	public BaseDialog getDialog() {
		return PigpenOutDialog.this;
	}
	
	/**
	 * LOAD_PIGPEN_MSG reloads the adapter from CommonConfigs.PIGPEN_LIST; any other what value
	 * does nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGPEN_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
				break;
			default:
				break;
			}
		};
	};
}
