/*
 * Shows a pick list of material names loaded from the server and writes the chosen entry back into
 * the caller's EditText and BaseDataInfo. The constructor sets up the list and its click handler,
 * then calls searchMaterialName. That method checks the connection, opens a progress dialog and
 * posts the JSON array built by makeRequestData. When the response header succeeds,
 * handleSearchMaterialName stores the returned list in a static CommonConfigs field, fills the
 * adapter and only then shows the dialog. The click handler reads that same static list by row
 * position.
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
import com.zenronia.byz.activity.WlacquisitionAddActivity;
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

public class WlacquisitionDialog2 extends BaseDialog{
	/**
	 * Assigned by showProgress and cancelled by stopProgress; both network callbacks cancel it, so
	 * showProgress has to run before the request is sent.
	 */
	ProgressDialog progressDialog;
	
	private Response.Listener<JSONArray> rspListener;
	private Response.ErrorListener errorListener;
	
	/**
	 * Message code for handler, which refills the adapter from the shared static list when it
	 * receives it.
	 */
	final int LOAD_MATERIAL_NAME_MSG = 0;
	Context ctx; 
	ListView listView;
	BaseDataAdapter adapter;
	private Handler handler;
	
	/**
	 * The two filter values are copied into the request body by makeRequestBody.
	 */
	String materialCategory;
	String materialName;
	
	public WlacquisitionDialog2(Context context, int theme, EditText editText, BaseDataInfo baseDataInfo,String materialName,String materialCategory) {
		super(context, theme, editText,baseDataInfo);
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOAD_MATERIAL_NAME_MSG:
					adapter.addDatas(CommonConfigs.WLACUQUITION_NAME_TYPE_LIST, true);
					break;
				default:
					break;
				}
			}
		};
		this.mContext = context;
		this.ctx = context;
		this.materialCategory = materialCategory;
		this.materialName = materialName;
		
		listView = (ListView) this.findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes the static shared list that handleSearchMaterialName assigns just
				// before filling the adapter, so rows and entries line up. WlacquisitionDialog3
				// and 4 write the same field.
				BaseDataInfo info = CommonConfigs.WLACUQUITION_NAME_TYPE_LIST.get(position);
				editText.setText(info.getName());
				baseDataInfo.setName(info.getName());
				baseDataInfo.setPk(info.getPk());
				
				// The chosen material's unit is pushed into the form only when the host is
				// WlacquisitionAddActivity; any other host gets just the name and pk.
				if(ctx instanceof WlacquisitionAddActivity){
					((WlacquisitionAddActivity)ctx).fragment.viewHold.setUnit(info.getUnit());
				}
				
				dismiss();
			}
			
		});
		
		// The request starts from the constructor, so the dialog stays hidden until a non-empty
		// list arrives; when offline the method returns at once and nothing is shown.
		searchMaterialName();
	}
	
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	
	private void stopProgress(){
		progressDialog.cancel();
	}
	
	/**
	 * 构造上传json字符串
	 */
	String makeRequestData(){
		
		// The request body is a two-element JSON array, header first and body second; onResponse
		// reads the reply in the same header-then-payload order.
		Collection<Object> array = new ArrayList<Object>();
		
		RequestHeader header = makeRequestHead();
		PigFarmBean body = makeRequestBody();
		
		array.add(header);
		array.add(body);
		
		String json = new Gson().toJson(array);
		
		return json;
	}
	
	//构造请求消息头消体
	RequestHeader makeRequestHead(){
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		// Only imei and reqCode carry values; the other header fields are sent as empty strings.
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		
		return header;
	}
	
	//构造请求消息体
	PigFarmBean makeRequestBody(){
		PigFarmBean body = new PigFarmBean();
		// The farm key comes from the application object, and category and name narrow the search
		// to the values given to the constructor.
		body.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
		body.setMaterialCategory(materialCategory);
		body.setMaterialName(materialName);
		return body;
	}
	
	boolean isOnLine(){
		// Returns false after a toast when there is no connection, so searchMaterialName stops
		// before any progress dialog opens.
		if(!NetworkUtil.checkNetConn(ctx)){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	void searchMaterialName(){
		if (!isOnLine()) {
			return;
		}
		showProgress();
		
		String json = makeRequestData();
		String url = "http://api.example:9999/control/SelectSlarchivesnameServlet";
		rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// The spinner is closed first, so it goes away whatever the response contains.
				stopProgress();
				
				if(response!=null){
					String str = response.toString();
					System.out.println("String str="+str);
					JSONArray jsonArray = null;
					JSONObject header = null;;
					try {
						jsonArray = new JSONArray(response.toString());
						// Index 0 is the header; optJSONObject returns null instead of throwing
						// when that entry is missing or is not an object.
						header = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader ret = gson.fromJson(header.toString(), ResponceHeader.class);
					// Only the code "0000" goes on to load the list; any other code ends the
					// callback silently and the dialog is never shown.
					if(ret.getRspCode().equals("0000")){
						// Index 1 holds the payload; if it is missing the result is null, which
						// handleSearchMaterialName ignores.
						JSONObject rsp = jsonArray.optJSONObject(1);
						handleSearchMaterialName(rsp);
						return;
					}
				}
			}
		};
		
		errorListener =  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Closes the spinner, then passes the Volley error and context to HandleResponse.
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};
		NetRequestUtil.makeJSONArrayHttpRequest(url, json, rspListener, errorListener, ctx);
	}
	
	void handleSearchMaterialName(JSONObject obj){
		if(obj!=null){
			Gson gson = new Gson();
			PigpenListRsp rsp = gson.fromJson(obj.toString(), PigpenListRsp.class);
			
			if(rsp.list.size()>0){
				// The static field is replaced rather than a local copy, so the click handler can
				// index it by row; the other material dialogs write the same field, so the most
				// recent load wins.
				CommonConfigs.WLACUQUITION_NAME_TYPE_LIST = rsp.list;
				adapter.addDatas(CommonConfigs.WLACUQUITION_NAME_TYPE_LIST, true);
				this.showDialog();
			}else{
				// An empty result closes the dialog and shows a toast instead of an empty picker.
				dismiss();
				ToastUtil.showToast(ctx, "暂无数据");
			}
		}
	}

	List<BaseDataInfo> getData(){
		List<BaseDataInfo> list = new ArrayList<BaseDataInfo>();
		// Pairs breedIdArray and breedNameArray by index, so the name array must be at least as
		// long as the id array; three ids give three entries, each holding id[i] and name[i].
		for(int i=0; i<BaseDatas.breedIdArray.length; i++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.breedIdArray[i]);
			info.setName(BaseDatas.breedNameArray[i]);
			list.add(info);
		}
		return list;
	}
	
	@Override
	public BaseDialog getDialog() {
		// Returns this instance, so callers of BaseDialog work on this dialog directly.
		return this;
	}
}
