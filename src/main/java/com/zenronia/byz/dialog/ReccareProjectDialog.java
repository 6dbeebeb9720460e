/*
 * Loads the health-care plans for a given pig type from the server and lets the user pick one.
 * searchProject checks the connection, shows progress and posts a JSON array of header and body.
 * The response listener cancels the progress. On header code "0000", handleSearchProject stores
 * the plans in CommonConfigs.RECCARE_PROJECT_LIST, fills the adapter and shows the dialog. A tap
 * writes the plan's bjmy name into the EditText and copies that name and pk_bjmy into the caller's
 * BaseDataInfo. The dialog stays hidden until a non-empty list arrives.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProjectAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.StaffListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReccareProjectDialog extends BaseDialog {
	ProgressDialog progressDialog;
	final int LOAD_PROJECT_MSG = 0x00;

	/**
	 * Expects a JSON array whose element 0 is the header and element 1 the body. The response is
	 * copied into a fresh JSONArray before the elements are read.
	 */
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

				// Codes other than "0000" stop here. The progress is already gone and the dialog
				// never appears.
				if (responceHeader.getRspCode().equals("0000")) { // 如果请求成功
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchProject(bodyJsonObject);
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
	 * On LOAD_PROJECT_MSG, reloads the adapter from CommonConfigs.RECCARE_PROJECT_LIST.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PROJECT_MSG: 
				adapter.addDatas(CommonConfigs.RECCARE_PROJECT_LIST, true);
				break;
			}
		}
	};
	Context ctx;
	ListView listView;
	ProjectAdapter adapter;
	/**
	 * Holds the pig-type key passed in as reccarepigtype, which is sent as pk in the request body.
	 */
	String pk;
	public ReccareProjectDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos,String reccarepigtype) {
		// The type key is not passed to super and is kept only in pk.
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;
		pk = reccarepigtype;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ProjectAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The rows shown and this list are the same object, both set in handleSearchProject,
				// so the click position indexes the correct plan.
				BaseDataInfo baseDataInfo = CommonConfigs.RECCARE_PROJECT_LIST.get(position);
				editText.setText(baseDataInfo.getBjmy());
				baseDataInfos.setName(baseDataInfo.getBjmy());
				// The plan key goes through setPk, not setId, so the caller's BaseDataInfo carries
				// it in its pk field.
				baseDataInfos.setPk(baseDataInfo.getPk_bjmy());
				dismiss();
			}
		});
		searchProject();
	}

	/**
	 * Paired with stopProgress: each request opens one progress dialog, and the response or error
	 * listener cancels it.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	/**
	 * Serializes the header and body with Gson as a two-element JSON array, in the same order the
	 * response is read back.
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
	 * The device IMEI comes from the application. The request code is fixed, and the time, token
	 * and transaction fields go out empty.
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
	 * The body carries the farm key from the application, a fixed mark of "1", and the pig-type
	 * key from pk.
	 */
	PigFarmBean makeRequestBody() {
		PigFarmBean  pigfarmBean = new PigFarmBean();
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		pigfarmBean.setMark("1");
		pigfarmBean.setPk(pk);
		return pigfarmBean;
	}
	
	boolean isOnLine(){
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!"); 
			return false;
		}
		return true;
	}
	/**
	 * 获取保健方案列表
	 */
	void searchProject() {
		// When offline, isOnLine shows a toast and no request is made, so the dialog is never
		// shown.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url = "http://app.example:9999/control/SelectvtpebjmyServlet";  
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(),
				rspListener, errorListener, ctx);
	}

	void handleSearchProject(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			Gson gson = new Gson();
			StaffListRsp listRsp = gson.fromJson(
					bodyJsonObject.toString(), StaffListRsp.class);
			if (listRsp.list.size() > 0) { 
				// Replacing the shared list keeps click positions aligned with the rows just
				// loaded into the adapter.
				CommonConfigs.RECCARE_PROJECT_LIST = listRsp.list;
				adapter.addDatas(CommonConfigs.RECCARE_PROJECT_LIST, true);
				showDialog();
			}else{
				// With no plans, the user gets a short toast and the dialog is dismissed, so the
				// list is never shown.
				ToastUtil.showToast(ctx, "该处无保健方案！", Toast.LENGTH_SHORT);
				dismiss();
			}
		}
	}

	 
	/**
	 * Builds rows from the breed arrays by index, so entry 0 takes breedIdArray[0] as pk and
	 * breedNameArray[0] as name. breedNameArray must be at least as long as breedIdArray.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setPk(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		} 
		return baseDataInfos;
	}
	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
