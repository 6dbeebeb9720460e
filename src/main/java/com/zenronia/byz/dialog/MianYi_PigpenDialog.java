/*
 * Lets the user pick a pig type for the current farm from a list fetched from the server. The
 * constructor sets up the click handler and calls searchPigType. searchPigType checks the network,
 * shows progress and posts a header-plus-body array whose body carries the farm key from the
 * application. On rspCode "0000", handleSearchPigType has Gson turn the body's "data" array into
 * BaseDataInfo objects and stores them in the static CommonConfigs.PIGPEN_LIST, the same field the
 * pen dialog writes, so whichever dialog loaded last decides its contents. The click handler reads
 * that static list by position and writes the NAME/CODE values back to the caller.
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
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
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

public class MianYi_PigpenDialog extends BaseDialog{
	Context ctx;
	ListView listView;
	BaseDataAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Replaced as a whole by the Gson result in handleSearchPigType rather than added to.
	 */
	List<BaseDataInfo> list = new ArrayList<BaseDataInfo>();
	final int LOAD_PIGTYPE_MSG = 0;
	/**
	 * This constructor never calls showDialog. The dialog appears only once a non-empty list has
	 * loaded.
	 */
	public MianYi_PigpenDialog(final Context context, final int theme,final EditText editText,final BaseDataInfo baseDataInfos,final MianYiInterface ll) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the upper-case NAME and CODE accessors, which hold the values Gson filled
				// in, and copies them into the caller's name and id.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getNAME());
				// The tag carries the type code, so callers can read the code without looking up
				// the name.
				editText.setTag(baseDataInfo.getCODE());
				baseDataInfos.setName(baseDataInfo.getNAME());
				baseDataInfos.setId(baseDataInfo.getCODE());
				if(ll!=null){
					ll.changeType(baseDataInfos);
				}
				dismiss();
			}
			
		});
		// Starts the request. The offline branch returns early, and then no dialog is shown.
		searchPigType();
	};
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		// Assumes showProgress already ran; both listeners only fire after searchPigType has shown
		// the progress dialog.
		progressDialog.cancel();
	}
	/**
	 * 猪只类型请求结果回调
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				System.out.println("String str=" + response.toString());
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				JSONObject bodyJsonObject;
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Gson gson = new Gson();
				ResponceHeader head = gson.fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// Only rspCode "0000" reaches handleSearchPigType; any other code just closes the
				// progress dialog.
				if (head.getRspCode().equals("0000")) {
					bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchPigType(bodyJsonObject);
				}
			}
		}
	};
	/**
	 * On a network or HTTP error, closes the progress dialog and leaves the error reporting to
	 * HandleResponse.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};
	/**
	 * A LOAD_PIGTYPE_MSG message reloads the adapter from the shared static list on the thread
	 * that owns this handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGTYPE_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Serializes a two-element JSON array with the header first and the body second, the same
	 * layout rspListener reads back.
	 */
	String makeRequestData() {
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(list);
	}
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		// Request code "101"; the time, token and transaction fields are sent as empty strings.
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	/**
	 * 构造请求Body对象
	 */
	PigFarmBean makeRequestBody() {
		PigFarmBean body;
		body = new PigFarmBean();
			// The farm key comes from the application object, so the server returns the pig types
			// for the current farm.
			body.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
					.getPk_pigfarm());
		return body;
	}
	boolean isOnLine(){
		boolean is = NetworkUtil.checkNetConn(ctx);
		if(!is){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
		}
		return is;
	}
	void searchPigType(){
		if(!isOnLine())
			return;
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//developPigpen/searchPigType", makeRequestData(),
				rspListener, errorListener, ctx);
	}
	/**
	 * 处理猪只类型查询结果
	 * @param bodyJsonObject
	 */
	void handleSearchPigType(JSONObject bodyJsonObject){
		if(bodyJsonObject!=null){
			JSONArray json = bodyJsonObject.optJSONArray("data");
			Gson gson = new Gson();
			// The TypeToken keeps the ArrayList<BaseDataInfo> element type, which Java's type
			// erasure would otherwise drop, so Gson builds BaseDataInfo objects and not generic
			// maps.
			list = gson.fromJson(json.toString(), new TypeToken<ArrayList<BaseDataInfo>>() {}.getType());
			// At least one entry is required. An empty result gives the toast.
			if(list.size()>0){
				// Overwrites the static list the pen dialog also uses, and the click handler reads
				// positions from it.
				CommonConfigs.PIGPEN_LIST = list;
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			}else{
				ToastUtil.showToast(ctx,"您没有添加免疫调查-猪只类型!");
				dismiss();
			}
		}
	}
	
	/**
	 * Pairs breedIdArray and breedNameArray by index. The loop length comes from the id array, so
	 * the name array needs at least that many entries.
	 */
	List<BaseDataInfo> getData(){

		List<BaseDataInfo> list = new ArrayList<BaseDataInfo>();
		for(int i = 0;i<BaseDatas.breedIdArray.length;i++){
			BaseDataInfo breedInfo = new BaseDataInfo();
			breedInfo.setId(BaseDatas.breedIdArray[i]);
			breedInfo.setName(BaseDatas.breedNameArray[i]);
			list.add(breedInfo);
		}
		return list;
	}
	
	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
