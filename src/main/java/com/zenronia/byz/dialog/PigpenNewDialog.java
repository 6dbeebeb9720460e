/*
 * Fetches the current farm's pen list from the server and shows it in a dialog, writing the chosen
 * pen's name and id into a caller-supplied TextView. The constructor wires the list and its click
 * handler, then calls searchPigpen, which checks connectivity, shows a spinner and posts the
 * head-then-body JSON array built by makeRequestData. rspListener reads the reply header and
 * passes the body to handleSearchPigpen, which replaces the shared CommonConfigs.PIGPEN_LIST,
 * fills the adapter and only then calls showDialog. Item clicks read that same shared list by
 * position, so it must stay in step with the adapter.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmunePage1Activity;
import com.zenronia.byz.activity2.BJPageActivity;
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

public class PigpenNewDialog extends BaseDialog{ 
	ProgressDialog progressDialog;
	ListView listView;
	
	Context ctx;
	
	BaseDataAdapter adapter;
	

	
	final int LOAD_PIGPEN_MSG = 0x0;
	
	/**
	 * Nothing here shows the dialog; showDialog is called only from handleSearchPigpen, so the
	 * dialog appears only after a non-empty pen list has arrived.
	 */
	public PigpenNewDialog(Context context, int theme,TextView editText) {
		super(context, theme,editText);
		mContext = context;
		ctx = context;
		listView = (ListView)findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes the shared list rather than the adapter, relying on the adapter having
				// been filled from CommonConfigs.PIGPEN_LIST in the same order.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				//选择存栏点之后,刷新存栏点页面
				if (ctx instanceof ImmunePage1Activity) {
					((ImmunePage1Activity)ctx).fragment.viewHold.reSearch();
				}
				// Each host check is separate; with any other context the pen is only written to
				// the view and no page refresh runs.
				if (ctx instanceof BJPageActivity) {
					((BJPageActivity)ctx).fragment.viewHold.reSearch();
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
	 * Gson turns the two objects into a JSON array of [header, body]; rspListener expects the
	 * reply in the same head-then-body order.
	 */
	String makeRequestData(){
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		return new Gson().toJson(collection);
	}
	
	/**
	 * Only the IMEI from MyApplication and the fixed request code carry values; the other header
	 * fields go out empty.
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
	
	void searchPigpen(){
		if(!isOnLine())
			return;
		showProgress();
		// The call returns at once; the result arrives later on rspListener or errorListener, both
		// of which cancel the spinner shown above.
		NetRequestUtil.makeJSONArrayHttpRequest("http://pigfarm.example:9999/control/SelectPos", 
				makeRequestData(), rspListener, errorListener,ctx);
	}
	
	void handleSearchPigpen(JSONObject bodyJsonObject){
		// Null when the reply has no JSON object at index 1, since optJSONObject returns null
		// there; nothing is shown then.
		if (bodyJsonObject == null) {
			return;
		}
		PigpenListRsp pigpenListRsp = new Gson().fromJson(bodyJsonObject.toString(),PigpenListRsp.class);
		// One or more entries count as a list. With none, the user is sent to pen
		// setup and the dialog closes.
		if (pigpenListRsp.list.size()>0) {
			// Static assignment, so every other reader of CommonConfigs.PIGPEN_LIST now sees this
			// reply's list.
			CommonConfigs.PIGPEN_LIST = pigpenListRsp.list;
			adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
			showDialog();
		}else{
			ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
			dismiss();
		}
	}
	
	/**
	 * Pairs BaseDatas.breedIdArray[i] with breedNameArray[i]; ids {a, b} and names {x, y} give two
	 * entries, a/x and b/y, and the name array must be at least as long as the id array.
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
				// Any header code other than "0000" ends handling silently, so the dialog stays
				// hidden and no message appears.
				return;
			}
			
			handleSearchPigpen(bodyJsonObject);
		}
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};
	
	@Override
	public BaseDialog getDialog() {
		return PigpenNewDialog.this;
	}
	
	/**
	 * On LOAD_PIGPEN_MSG it reloads the adapter from the shared pen list; other message codes are
	 * ignored.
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
