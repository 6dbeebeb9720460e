/*
 * Shows a pick-list of BackFatBean entries fetched for a given farm code, and writes the chosen
 * entry's name and type into the caller's BaseDataInfo. The constructor sets up the list and click
 * handler, then calls search, which checks connectivity, shows a spinner and sends the
 * header-plus-body JSON array from makeRequestData. rspListener checks the reply header.
 * handleSearch then parses the body's data into listRsp, fills the adapter and shows the dialog
 * only when rows exist. The click handler indexes listRsp by position, so listRsp and the adapter
 * must hold the same rows in the same order.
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
import com.zenronia.byz.activity.BeiBiaoAddActivity;
import com.zenronia.byz.adapter.BackFatTypeAdapter;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackfatDialog extends BaseDialog{

	ListView listView;
	BackFatTypeAdapter adapter;
	final int LOAD_BOAR_MSG = 0;
	Context ctx;
	ProgressDialog progressDialog;
	/**
	 * Holds the rows the adapter shows. handleSearch replaces it, and the click handler reads it
	 * by list position.
	 */
	List<BackFatBean>	listRsp = new ArrayList<BackFatBean>();
	
	public BackfatDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos,String cfarm) {
		super(context, theme, editText,baseDataInfos);
		this.mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BackFatTypeAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Copies the entry's DER_TYPENAME and DER_TYPE into baseDataInfos as its name and
				// id.
				BackFatBean listRspData = listRsp.get(position);
				baseDataInfos.setName(listRspData.DER_TYPENAME);
				baseDataInfos.setId(listRspData.DER_TYPE);
				
				
				// When the context is a BeiBiaoAddActivity, BREED_DATE, the name and the type are
				// also pushed into that activity's fragment view holder. Any other context only
				// gets baseDataInfos updated.
				if (ctx instanceof BeiBiaoAddActivity) {
					BeiBiaoAddActivity beiBiaoAddActivity = (BeiBiaoAddActivity)ctx;
					beiBiaoAddActivity.fragment.viewHold.setEditItem(listRspData.BREED_DATE,listRspData.DER_TYPENAME,listRspData.DER_TYPE);
				}
				BackfatDialog.this.dismiss();
			}
		});
		
		
		// Loading starts at construction. showDialog runs only after a non-empty reply, so an
		// offline, failed or empty load never displays the dialog.
		search(cfarm);
		
	}
	
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}
	
	/**
	 * Builds a two-element array with the header at index 0 and the body for cfarm at index 1, and
	 * logs it before returning a second serialization of the same collection.
	 */
	String makeRequestData(String cfarm) {
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody(cfarm));

		TLog.i("data___:"+new Gson().toJson(collection));
		return new Gson().toJson(collection);
	}

	/**
	 * The header carries the device IMEI from MyApplication and reqCode "101", with empty time,
	 * token and transaction id.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		head.reqCode = "101";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	BackFatBean makeRequestBody(String cfarm) {
		
		BackFatBean pigfarmBean = new BackFatBean();
		// The body pairs the farm key stored in MyApplication with the cfarm code passed to the
		// constructor.
		pigfarmBean.pk_pigfarm = ((MyApplication)ctx.getApplicationContext()).getPk_pigfarm();
		pigfarmBean.cfarm = cfarm;
		
		return pigfarmBean;
	}
	
	
	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	void search(String cfarm) {
		
		// While offline, a toast is shown and the method returns before showProgress, so no
		// spinner is left open.
		if (!isOnLine()) {
			return;
		}
		showProgress();

		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control//backfat/getInitType",
				makeRequestData(cfarm), rspListener, errorListener,ctx);
	}
	
	/**
	 * Stops the spinner, reads element 0 as the header, and forwards element 1 to handleSearch
	 * only when rspCode equals "0000". Other codes are dropped without a message.
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				// element 0 is the response header, element 1 the body
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				JSONObject bodyJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader head = null;

				head = new Gson().fromJson(headJsonObject.toString(),
						ResponceHeader.class);
				if (head.getRspCode().equals("0000")) {

					bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearch(bodyJsonObject);
				}
			}

		}
	};
	
	/**
	 * On a Volley error, stops the spinner and passes the error and context to HandleResponse.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error,ctx);

		}
	};
	
	void handleSearch(JSONObject bodyJsonObject) {
		// Clears the old rows first, so a null body leaves listRsp empty and the adapter
		// untouched.
		listRsp.clear();
		if (bodyJsonObject != null) {
			
			Type listType = new TypeToken<List<BackFatBean>>(){}.getType();
			// "data" is read as a string and parsed by Gson. A missing key gives an empty string,
			// for which Gson returns null, so the fallback below replaces it with an empty list.
			listRsp   = new Gson().fromJson(bodyJsonObject.optString("data").toString(), listType);
			if (listRsp == null) {
				listRsp = new ArrayList<BackFatBean>();
			}
			
			
			// An empty result neither shows the dialog nor gives the user a message.
			if (listRsp.size() > 0) {
				adapter.addDatas(listRsp,true);
				showDialog();
			}
		}
	}

	/**
	 * BaseDialog's confirm button dismisses the instance returned here.
	 */
	@Override
	public BaseDialog getDialog() {
		return this;
	}
	
}
