/*
 * Fetches the farm's vaccine list from the server with a Volley JSON array request and lets the
 * user pick one; the pick puts NAME into the EditText and CODE into its tag. The constructor sets
 * up the adapter and click handler and then calls searchVaccine, which checks the network, opens a
 * progress dialog and posts a two-element array made of a header and a body. rspListener closes
 * the progress dialog, reads the header and, on a success code, passes the second element to
 * handleSearchVaccine. That method fills the adapter and calls showDialog, or shows a toast and
 * dismisses when the list is empty. The constructor never shows the dialog itself, so nothing
 * appears unless a non-empty list arrives.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.zenronia.byz.adapter.ImmuneBaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmuneTypeDialog extends BaseDialog{
	
	Context ctx;
	ProgressDialog progressDialog;
	final int LOAD_VACCINE_MSG=0;
	ListView listView;
	ImmuneBaseDataAdapter adapter;
	/**
	 * handleSearchVaccine replaces this list. The click handler reads the field when the click
	 * happens, so it always indexes the list that was last handed to the adapter.
	 */
	List<ImmuneNewBean> immuneNewBeans=new ArrayList<ImmuneNewBean>();

	public ImmuneTypeDialog(Context context, int theme, final EditText editText, final BaseDataInfo items, final int rownum) {
		super(context, theme, editText, items, rownum);
		this.mContext=context;
		this.ctx=context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ImmuneBaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				editText.setText(immuneNewBeans.get(position).NAME);
				editText.setTag(immuneNewBeans.get(position).CODE);
				dismiss();
			}
		});

		// The request goes out last, after the adapter and listener exist, so a response can fill
		// the list.
		searchVaccine();
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
	
	private void showProgress(){
		// Each call replaces progressDialog, and stopProgress cancels the one created most
		// recently.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	
	private void stopProgress(){
		progressDialog.cancel();
	}
	
	/**
	 * Gson writes the collection in insertion order, giving a JSON array shaped [header, body]
	 * that the server reads by position.
	 */
	String makeRequestData(){
		Collection<Object> requestData=new ArrayList<Object>();
		requestData.add(makeRequestHead());
		requestData.add(makeRequestBody());
		Gson gson=new Gson();
		return gson.toJson(requestData);
	}
	
	RequestHeader makeRequestHead(){
		RequestHeader requestHeader=new RequestHeader();
		// The imei comes from the application object, reqCode is fixed, and the other header
		// fields are sent as empty strings.
		requestHeader.imei=((MyApplication)ctx.getApplicationContext()).getImei();
		requestHeader.reqCode="101";
		requestHeader.reqTime="";
		requestHeader.tokenId="";
		requestHeader.transactionId="";
		return requestHeader;
	}
	
	ImmuneNewBean makeRequestBody(){
		ImmuneNewBean pigfarmBean=new ImmuneNewBean();
		// Only the pig farm key is set here; every other field of the bean keeps its default
		// value.
		pigfarmBean.PK_PIGFARM=((MyApplication)ctx.getApplicationContext()).getPk_pigfarm();
		return pigfarmBean;
	}
	
	boolean isOnLine(){
		// When there is no connection the user gets a toast and the method returns false, so
		// searchVaccine sends nothing.
		boolean isResultOk=NetworkUtil.checkNetConn(ctx);
		if(!isResultOk){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
		}
		return isResultOk;
	}
	
	void searchVaccine(){
		// Offline it shows a toast and sends nothing; errorListener closes the progress dialog if
		// the request fails.
		if(!isOnLine()){
			return;
		}
		showProgress();
		// makeRequestData runs at send time, so the imei and pig farm key are read when the
		// request goes out.
		NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/immuneService/selectAllCaccin", makeRequestData(), rspListener, errorListener, ctx);
	}
	
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// The progress dialog is closed before any parsing, so it also closes when the
			// response is null or the code is not a success.
			stopProgress();
			if(response!= null) {
				System.out.println("String str="+response.toString());
				JSONArray jsonArray=null;
				JSONObject headJsonObject=null;
				try {
					// The response text is parsed again into a new array: element 0 is the header
					// and element 1 is the body.
					jsonArray=new JSONArray(response.toString());
					headJsonObject=jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson=new Gson();
				ResponceHeader responceHeader=gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only the success code leads on to the body. Any other code leaves the list
				// unchanged and the dialog hidden, and tells the user nothing.
				if(responceHeader.getRspCode().equals("0000")){
					JSONObject bodyJsonObject=jsonArray.optJSONObject(1);
					handleSearchVaccine(bodyJsonObject);
				}
			}
		}
		
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// On a failed request the spinner closes first, and HandleResponse then deals with the
			// error for the user.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};
	
	void handleSearchVaccine(JSONObject bodyJsonObject){
		// The list is cleared first. If the body is null it stays empty and the method ends
		// without showing the dialog or dismissing it.
		immuneNewBeans.clear();
		if(bodyJsonObject!=null){
			Type type = new TypeToken<List<ImmuneNewBean>>() {}.getType();
			Gson gson=new Gson();
			// optString reads the "data" field as text, and Gson turns that text into the bean
			// list through the TypeToken's generic type. A null result is replaced with an empty
			// list so that the size check below is safe.
			immuneNewBeans=gson.fromJson(bodyJsonObject.optString("data").toString(), type);
			if(immuneNewBeans==null){
				immuneNewBeans=new ArrayList<ImmuneNewBean>();
			}
			// With at least one entry the dialog is filled and shown; with none it shows a toast
			// and dismisses.
			if(immuneNewBeans.size()>0){
				adapter.addDatas(immuneNewBeans, true);
				showDialog();
			}else{
				ToastUtil.showToast(ctx, "暂无免疫方案");
				dismiss();
			}
		}
	}

}
