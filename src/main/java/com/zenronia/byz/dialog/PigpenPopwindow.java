/*
 * Shows the current farm's pen list in a popup window; choosing a pen writes its name to a caller
 * TextView and makes one of three detail activities re-run its pen search by id. The constructor
 * inflates the layout, wires a dismiss area and the list, then starts searchPigpen, which sends
 * the head-then-body request; on a "0000" header handleSearchPigpen stores the reply in the shared
 * CommonConfigs.PIGPEN_LIST and fills the adapter. Display is separate: showPopupWindow toggles
 * the window on and off, independent of the request.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.BoarDatailInformationActivity;
import com.zenronia.byz.activity.ManageDatailInformationActivity;
import com.zenronia.byz.activity.SownDatailInformationActivity;
import com.zenronia.byz.adapter.ManangePopwindowAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigpenPopwindow extends PopupWindow{ 
	ProgressDialog progressDialog;
	ListView listView;
	
	Context ctx;
	
	/**
	 * Root view inflated from produce_operate_popwindow; it becomes the popup's content.
	 */
	private View conentView;
	
	ManangePopwindowAdapter adapter;
	
	/**
	 * Any click on this view closes the popup.
	 */
	View missview;

	final int LOAD_PIGPEN_MSG = 0x0;
	
	/**
	 * type picks which host is refreshed after a choice, and ctx must be that activity: 0 needs
	 * SownDatailInformationActivity, 1 BoarDatailInformationActivity, 2 to 5
	 * ManageDatailInformationActivity; any other value skips the refresh.
	 */
	public PigpenPopwindow(final Context context,final TextView editText,final int type) {
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        conentView = inflater.inflate(R.layout.produce_operate_popwindow, null);  
    	listView = (ListView)conentView.findViewById(R.id.listview);
    	missview = conentView.findViewById(R.id.missview);
    	
		adapter = new ManangePopwindowAdapter(context);
		listView.setAdapter(adapter);
		//整个popupWindow作为内容view
    	setContentView(conentView);  
       
		missview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is looked up in the shared list, matching the adapter only because
				// both come from the same reply.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				// An entry whose trimmed name is "请选择" is displayed as "全部", but its id is still
				// passed to the search below.
				if ("请选择".equals(baseDataInfo.getName().trim())) {
					editText.setText("全部");
				}else{
					editText.setText(baseDataInfo.getName());
				}
				//选择存栏点之后,刷新存栏点页面
				switch(type){
				case 0:{
					// A cast to the wrong activity throws ClassCastException, so type must agree
					// with the context passed in.
					SownDatailInformationActivity parent1 = (SownDatailInformationActivity)ctx;
					parent1.penInformationFragment.viewHold.chengeSearch(baseDataInfo.getId());
					break;
					}
				case 1:{
					BoarDatailInformationActivity parent1 = (BoarDatailInformationActivity)ctx;
					parent1.penInformationFragment.viewHold.chengeSearch(baseDataInfo.getId());
					break;
					}
				// Types 2 to 5 fall through to the same handling.
				case 2:
				case 3:
				case 4:
				case 5:{
					ManageDatailInformationActivity parent1 = (ManageDatailInformationActivity)ctx;
					parent1.penInformationFragment.viewHold.chengeSearch(baseDataInfo.getId());
					break;
					}
				default:
					break;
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
	 * Gives a two-element JSON array, header then farm bean, the order rspListener also reads.
	 */
	String makeRequestData(){
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		return new Gson().toJson(collection);
	}
	
	/**
	 * Besides the IMEI and the fixed code, the time, token and transaction id are left empty.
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
	 * Without a connection it stops after the toast: no spinner, no request, and the list stays
	 * empty.
	 */
	void searchPigpen(){
		if(!isOnLine())
			return;
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://pigfarm.example:9999/control/SelectPos", 
				makeRequestData(), rspListener, errorListener,ctx);
	}
	
	void handleSearchPigpen(JSONObject bodyJsonObject){
		// optJSONObject(1) yields null when the body is not an object, and then nothing happens.
		if (bodyJsonObject == null) {
			return;
		}
		PigpenListRsp pigpenListRsp = new Gson().fromJson(bodyJsonObject.toString(),PigpenListRsp.class);
		// One or more entries are required. Success only fills the adapter, since showing the
		// window is left to the caller.
		if (pigpenListRsp.list.size()>0) {
			// Static field, so this reply replaces the list for every other reader as well.
			CommonConfigs.PIGPEN_LIST = pigpenListRsp.list;
			adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
		}else{
			ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
			dismiss();
		}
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
				return;
			}
			
			handleSearchPigpen(bodyJsonObject);
		}
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// The Volley error is handed to HandleResponse once the spinner is gone.
			HandleResponse.handleErroResponse(error, ctx);
		}
	};
	
	/**
	 * Handles only LOAD_PIGPEN_MSG, reloading the adapter from the shared list.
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

    /**
     * Acts as a toggle: when hidden it shows at Gravity.TOP | Gravity.LEFT offset by x and y, so x
     * 0 and y 120 place the window 120 pixels down from the top-left; when already showing it
     * dismisses instead.
     */
    public void showPopupWindow(View parent,int gravity,int x,int y)
    {
        if (!this.isShowing()) {  
            this.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x,y);  
        } else {  
        	this.dismiss();  
        }  
    }
}
