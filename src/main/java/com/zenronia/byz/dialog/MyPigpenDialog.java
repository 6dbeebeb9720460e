/*
 * A dialog that lists pig pens and writes the chosen pen's name into an EditText and its name and
 * id into a BaseDataInfo. The constructor wires the list and calls searchPigpen, which reuses
 * CommonConfigs.PIGPEN_LIST when it holds entries. Otherwise it posts a two-element JSON array, a
 * RequestHeader and then a PigFarmBean, and waits for rspListener. That listener reads element 0
 * as a ResponceHeader and element 1 as the data for handleSearchPigpen, which fills both the
 * global cache and the adapter. Item clicks index that same global list, so adapter order and
 * cache order must match.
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
import com.zenronia.byz.activity.ImmuneAddActivity;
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

public class MyPigpenDialog extends BaseDialog {
	/**
	 * The list view is looked up with findViewById in the constructor, after the BaseDialog
	 * constructor has run.
	 */
	ListView listView;
	BaseDataAdapter adapter;
	Context ctx;
	/**
	 * Assigned by showProgress and cancelled by stopProgress, which both network listeners call
	 * first.
	 */
	ProgressDialog progressDialog;
	final int LOAD_PIGPEN_MSG = 0;
	
	/**
	 * Success path of the pen request; the reply is a JSON array of [header, data].
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				System.out.println("String str="+response.toString());
			
				JSONArray josnArray = null;
				JSONObject headJsonObject = null;
				try {
					// Re-parses the reply's text into a fresh array before taking the header
					// object at index 0.
					josnArray = new JSONArray(response.toString());
					headJsonObject = josnArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();  
				ResponceHeader header = gson.fromJson(headJsonObject.toString(),ResponceHeader.class);
				// Only rspCode "0000" hands element 1 on; any other code leaves the list unchanged
				// and the dialog still open.
				if (header.getRspCode().equals("0000")) {
					JSONObject data = josnArray.optJSONObject(1);
					handleSearchPigpen(data);
				} 
			}
		}
	};

	/**
	 * Error path: ends the spinner, then lets HandleResponse report the Volley error using ctx.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			stopProgress();
			HandleResponse.handleErroResponse(volleyError, ctx);
		}
	};
	/**
	 * Created without a Looper, so it delivers to the thread that built the dialog; the
	 * cached-list path uses it to fill the adapter after the constructor returns.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PIGPEN_MSG:
				// The true flag is passed the same way in handleSearchPigpen.
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			}
		};
	};
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		progressDialog.cancel();
	}
	/**
	 * Gson turns the two-object collection into a JSON array whose first element is the header and
	 * second the farm body, the same order the reply uses.
	 */
	String makeRequestData() {
		Collection<Object> post_list_msg = new ArrayList<Object>();

		RequestHeader post_head = makeRequestHead();

		PigFarmBean post_body = makeRequestBody();

		post_list_msg.add(post_head);
		post_list_msg.add(post_body);

		Gson gson = new Gson();
		String str_to_post = gson.toJson(post_list_msg);
		return str_to_post;
	}

	 RequestHeader makeRequestHead() {
		RequestHeader post_head = new RequestHeader();
		// The IMEI and, in makeRequestBody, the farm key both come from MyApplication, so ctx must
		// belong to that application.
		post_head.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		post_head.reqCode = "101";
		post_head.reqTime = "";
		post_head.tokenId = "";
		post_head.transactionId = "";
		return post_head;
	}

	 PigFarmBean makeRequestBody() {
		PigFarmBean post_body = new PigFarmBean();
		post_body.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
		return post_body;
	}
	/**
	 * Warns when offline and returns false, so that the caller sends no request.
	 */
	boolean isOnLine(){/*网络未连接时提示用户*/
		if(NetworkUtil.checkNetConn(ctx)==false){
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	/**
	 * Item clicks copy from CommonConfigs.PIGPEN_LIST by position, so they rely on the adapter
	 * showing that list in the same order.
	 */
	public MyPigpenDialog(final Context context, int theme,final EditText editText,final BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		this.mContext=context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				BaseDataInfo baseDataInfo=CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getName());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				// When hosted by ImmuneAddActivity, a new pen choice also clears that fragment's
				// viewHold.
				if(ctx instanceof ImmuneAddActivity){
					((ImmuneAddActivity)ctx).fragment.viewHold.clear();
				}
				dismiss();
			}
		});
		searchPigpen();
	}
	void searchPigpen(){
		// A non-empty cache skips the network entirely; a null or empty cache always triggers a
		// request.
		if(CommonConfigs.PIGPEN_LIST!=null&&CommonConfigs.PIGPEN_LIST.size()>0){
			handler.sendEmptyMessage(LOAD_PIGPEN_MSG);
		}else{
			// Offline: isOnLine has already shown a toast, and no spinner or request follows.
			if(!isOnLine())
				return;
			// The spinner must exist before the request, because both listeners cancel it.
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://pigfarm.example:9999/control/SelectPos", 
					makeRequestData(), rspListener, errorListener, ctx);
		}
	}
	/**
	 * A list needs at least one entry to be accepted; otherwise the user is told to add pens and
	 * the dialog closes. An accepted list replaces the global cache, so later dialogs skip the
	 * request.
	 */
	void handleSearchPigpen(JSONObject data){
		if(data!=null){
			Gson gson = new Gson();
			PigpenListRsp bean =  gson.fromJson(data.toString(),PigpenListRsp.class);
			// Example: a list of three pens replaces the cache, refreshes the adapter and calls
			// showDialog, which only this request path calls here.
			if(bean.list.size()>0){
				CommonConfigs.PIGPEN_LIST=bean.list;
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			}else{
				ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
				dismiss();
			}
		}
	}
	List<BaseDataInfo> getData(){
		List<BaseDataInfo> items=new ArrayList<BaseDataInfo>();
		// Pairs breedIdArray[i] with breedNameArray[i], so the name array must be at least as long
		// as the id array.
		for(int i=0;i<BaseDatas.breedIdArray.length;i++){
			BaseDataInfo baseDataInfo=new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			items.add(baseDataInfo);
		}
		return items;
	}
	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
