/*
 * Lets the user pick a pen from a list fetched from the server and writes the choice back into a
 * caller's EditText and BaseDataInfo. The constructor sets up the list click handler and then
 * calls searchPigpen. searchPigpen checks the network, shows a progress dialog and posts a
 * header-plus-body JSON array. rspListener passes the body to handleSearchPigpen, which builds the
 * entries, adds an "add new pen" entry, publishes the list in the static
 * CommonConfigs.PIGPEN_LIST, fills the adapter and shows the dialog. The click handler reads that
 * static list by position, so the list and the adapter must stay in the same order.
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
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.BeanFileManageTab6;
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

public class LanShe_PigpenDialog extends BaseDialog{
	/**
	 * Sent as SERINO in the request body; the same value also goes to the superclass constructor.
	 */
	private String serino = "";
	Context ctx;
	ListView listView;
	BaseDataAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Collects the parsed pens; handleSearchPigpen then publishes this same list object as
	 * CommonConfigs.PIGPEN_LIST.
	 */
	List<BaseDataInfo> list = new ArrayList<BaseDataInfo>();
	final int LOAD_PIGPEN_MSG = 0;
	/**
	 * This constructor never calls showDialog. handleSearchPigpen shows the dialog once the
	 * server's list has loaded.
	 */
	public LanShe_PigpenDialog(final Context context, int theme,final EditText editText,final BaseDataInfo baseDataInfos,final MianYiInterface ll ,String serino) {
		super(context, theme,editText,baseDataInfos,serino);
		this.serino = serino;
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Looks up the row in the shared static list, not in the adapter, which works
				// because handleSearchPigpen fills both from one list in one order.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				// id 为 "-1" 的是“新增栏舍”项
				if(!baseDataInfo.getId().equals("-1")){
					editText.setText(baseDataInfo.getName());
				} else {
					// For the add-new row, the field's current text is kept and only the hint asks
					// for a pen name.
					editText.setHint("请输入栏舍名称");
				}
				// The tag carries the chosen id, which is "-1" for the add-new row, so callers can
				// tell a typed new name from an existing pen.
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				// The callback is optional; a null listener just skips the notification.
				if(ll!=null){
					ll.changeType(baseDataInfos);
				}
				dismiss();
			}
			
		});
		searchPigpen();
	};
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	/**
	 * Assumes showProgress already ran; both network listeners only fire after searchPigpen has
	 * shown the progress dialog.
	 */
	private void stopProgress(){
		progressDialog.cancel();
	}
	/**
	 * Serializes a two-element JSON array with the header first and the body second; rspListener
	 * reads the response in the same order.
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
	BeanFileManageTab6 makeRequestBody() {
		BeanFileManageTab6 body;
		body = new BeanFileManageTab6();
			body.setSERINO(serino);
		return body;
	}
	/**
	 * Warns and returns false without a network, so searchPigpen sends no request.
	 */
	boolean isOnLine(){
		boolean is = NetworkUtil.checkNetConn(ctx);
		if(!is){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
		}
		return is;
	}
	/**
	 * Re-parses the response from its string form, then takes element 0 as the header. Only
	 * rspCode "0000" passes element 1 on; any other code just closes the progress dialog.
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
				if (head.getRspCode().equals("0000")) {
					bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchPigpen(bodyJsonObject);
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
	 * A LOAD_PIGPEN_MSG message reloads the adapter from CommonConfigs.PIGPEN_LIST on the thread
	 * that owns this handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGPEN_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * When offline, returns before showing progress, so no request is sent and the dialog is never
	 * shown.
	 */
	void searchPigpen(){
		if(!isOnLine()){
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//developPigpen/selectPigbedList", makeRequestData(),
				rspListener, errorListener, ctx);
	}
	/**
	 * 处理栏舍查询结果
	 * @param bodyJsonObject
	 */
	void handleSearchPigpen(JSONObject bodyJsonObject){
		if(bodyJsonObject!=null){
			JSONArray json = bodyJsonObject.optJSONArray("data");
			for(int i = 0;i<json.length();i++){
				JSONObject obj = json.optJSONObject(i);
				// optString gives an empty name when a row has no PENNAME key.
				String name = obj.optString("PENNAME");
				// Ids are row indexes, not server keys: a two-row response gives ids "0" and "1".
				String id = ""+i;
				BaseDataInfo bean = new BaseDataInfo();
				bean.setId(id);
				bean.setName(name);
				list.add(bean);
			}
			// Added after every server row, so the add-new entry is always last. With two server
			// rows the list holds three entries and the add-new entry has index 2.
			BaseDataInfo bean = new BaseDataInfo();
			bean.setId("-1");
			bean.setName("- 新增栏舍 -");
			list.add(bean);
			CommonConfigs.PIGPEN_LIST = list;
			if(list.size()>=1){
				CommonConfigs.PIGPEN_LIST = list;
				// Fills the adapter from the same list object the click handler reads, then shows
				// the dialog.
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			}else{
				ToastUtil.showToast(ctx,"您没有添加栏舍调查-栏舍名称!");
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
