/*
 * Fetches from the server the pig types for the key passed as vType and lets the user pick one.
 * The constructor wires the list and calls searchPigtype, which checks the connection, shows a
 * progress dialog and posts a JSON array of header and body built by makeRequestData. The response
 * listener reads element 0 as the header. When its code is "0000", it passes element 1 to
 * handleSearchPigType, which stores the list in CommonConfigs.PIGTYPE_LIST, fills the adapter and
 * shows this dialog. A tap copies vtype and pk_vtype into the caller's BaseDataInfo and, on a
 * ReccareAddActivity host, passes the type's number to its fragment.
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
import com.zenronia.byz.activity.ReccareAddActivity;
import com.zenronia.byz.adapter.PigtypeAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ImmunePigTypeBean;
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

/**
 * 猪列表
 *
 */
public class ReccarePigTypeDialog extends BaseDialog {
	/**
	 * Created in showProgress and cancelled by stopProgress in both listeners, so stopProgress
	 * depends on showProgress having run first.
	 */
	ProgressDialog progressDialog;
	final int LOAD_PIGTYPE_MSG = 0x00;
	/**
	 * Holds the constructor's vType, which makeRequestBody sends as pk.
	 */
	String  pk="";
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) { 
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				ResponceHeader responceHeader;
				System.out.println("String str=" + response.toString());
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				responceHeader = gson.fromJson(headJsonObject.toString(),
						ResponceHeader.class); // 头
				// Any other code ends here, with the progress cancelled, no message and the dialog
				// never shown.
				if (responceHeader.getRspCode().equals("0000")) { // 如果请求成功
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchPigType(bodyJsonObject);
				} 
			}
		}
	};

	 private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};
	/**
	 * On LOAD_PIGTYPE_MSG, reloads the adapter from CommonConfigs.PIGTYPE_LIST.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGTYPE_MSG: 
				adapter.addDatas(CommonConfigs.PIGTYPE_LIST, true); 
				break;
			}
		}
	};
	Context ctx;
	ListView listView;
	PigtypeAdapter adapter;
	public ReccarePigTypeDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos,String vType) {
		super(context, theme, editText, baseDataInfos,vType);
		mContext = context;
		ctx = context;
		pk =  vType;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new PigtypeAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) { 
				// Reads from the shared static list rather than the adapter. handleSearchPigType
				// puts the same list into both, so click positions match the rows shown.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGTYPE_LIST.get(position);
				editText.setText(baseDataInfo.getVtype());
				baseDataInfos.setName(baseDataInfo.getVtype());
				baseDataInfos.setId(baseDataInfo.getPk_vtype());
				// Only a ReccareAddActivity host gets the selected type's number. Other hosts
				// receive just the text and the ids.
				if(ctx instanceof  ReccareAddActivity ){
					((ReccareAddActivity)ctx).fragment.viewHold.setNum(baseDataInfo.getNum());
				}
				dismiss();
			}
		});
		
		// The constructor does not show the dialog. It appears only after a successful response in
		// handleSearchPigType.
		searchPigtype();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	/**
	 * Gson turns the two-item collection into a JSON array with the header first and the body
	 * second.
	 */
	String makeRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		String requestStr = gson.toJson(collection);
		return requestStr;
	}

	/**
	 * Only the device IMEI comes from the application. The request code is fixed, and the time,
	 * token and transaction fields are sent empty.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * Pairs the current pig farm key from the application with the key held in pk.
	 */
	ImmunePigTypeBean makeRequestBody() {
		ImmunePigTypeBean immuneSearchBean = new ImmunePigTypeBean();
		immuneSearchBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		immuneSearchBean.setPk(pk);
		return immuneSearchBean;
	}
	
	boolean isOnLine(){
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");  
			return false;
		}
		return true;
	}
	
	/**
	 * 获取猪的类型
	 */
	void searchPigtype() {
		// When offline, isOnLine has already shown a toast. Returning here means no progress
		// dialog, no request, and a dialog that never appears.
		if (!isOnLine()) {
			return;
		}
		// Shown before the request so that whichever listener runs has a dialog for stopProgress
		// to cancel.
		showProgress();
		String url = "http://app.example:9999/control/SelectpenvtpeServlet";
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(),
				rspListener, errorListener, ctx);
	}
 
	void handleSearchPigType(JSONObject bodyJsonObject) {
		// A null body leaves the dialog hidden with no message.
		if (bodyJsonObject != null) {
			Gson gson = new Gson();
			PigpenListRsp listRsp = gson.fromJson(
					bodyJsonObject.toString(), PigpenListRsp.class);
			if (listRsp.list.size() > 0) { 
				// Replaces the shared static list, so later clicks and any other reader of
				// PIGTYPE_LIST see this response's types.
				CommonConfigs.PIGTYPE_LIST = listRsp.list;
				adapter.addDatas(CommonConfigs.PIGTYPE_LIST, true);
				showDialog();
			}else{
				// An empty list tells the user and dismisses the dialog without ever showing the
				// list.
				ToastUtil.showToast(ctx, "该舍栏没有猪只类型！");
				dismiss();
			}
		}
	}
	
	@Override
	public BaseDialog getDialog() {
		return this;
	}
	 
}
