/*
 * Shows a pick-list dialog filled from a server request, and writes the chosen row's name and code
 * back into the caller's EditText and BaseDataInfo. The constructor wires the list and its click
 * handler, then calls searchYaoMethod. That method checks connectivity, shows a spinner and sends
 * the JSON array built by makeRequestData from a header and a body. rspListener checks the reply
 * header. handleSearchYaoMethod then stores the rows in the shared CommonConfigs.PIGPEN_LIST,
 * fills the adapter and only then shows the dialog. The click handler reads back from that same
 * shared list by position.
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
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BJPlanYaoMethodDialog extends BaseDialog{
	

	ListView listView;
	BaseDataAdapter adapter ;
	final int LOAD_YAO_METHOD_MSG = 0;
	Context ctx;
	ProgressDialog progressDialog;
	
	public BJPlanYaoMethodDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText,baseDataInfos);
		this.mContext = context;
		ctx = context;
		// The listview id comes from the layout that the BaseDialog constructor has already set,
		// so this lookup only works after super returns.
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes CommonConfigs.PIGPEN_LIST, not the adapter. This holds
				// because handleSearchYaoMethod assigns that list and passes the same list to the
				// adapter before the dialog is shown. CNAME becomes the visible text, and CODE
				// goes into the view tag and the baseDataInfos id.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getCNAME());
				editText.setTag(baseDataInfo.getCODE());
				baseDataInfos.setName(baseDataInfo.getCNAME());
				baseDataInfos.setId(baseDataInfo.getCODE());
				BJPlanYaoMethodDialog.this.dismiss();
			}
		});
		// Loading starts at construction, but the dialog is only shown later, from
		// handleSearchYaoMethod, once rows arrive.
		searchYaoMethod();
	}
	
	/**
	 * Keeps the spinner in progressDialog so that stopProgress can cancel it. Each listener calls
	 * stopProgress.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}
	
	/**
	 * Serializes a two-element array with the header at index 0 and the body at index 1, the same
	 * layout rspListener reads from the reply.
	 */
	String makeRequestData() {
		
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());

		TLog.i(new Gson().toJson(collection));
		return new Gson().toJson(collection);
	}

	/**
	 * The header carries the device IMEI from MyApplication and reqCode "101". Time, token and
	 * transaction id are sent as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		head.reqCode = "101";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}
	/**
	 * The body sets CTYPE to "3" and leaves LASTTYPE empty.
	 */
	BeanBJPlan makeRequestBody() {
		BeanBJPlan BJBean = new BeanBJPlan();
		BJBean.CTYPE="3";
		BJBean.LASTTYPE="";
		return BJBean;
	}
	
	
	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection, so callers can stop
	 * before opening a spinner.
	 */
	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	void searchYaoMethod() {
		
		// Returning here, before showProgress, means no spinner is opened and the dialog is not
		// shown while offline.
		if (!isOnLine()) {
			return;
		}
		showProgress();

		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control//healthplan/basedata_select",
				makeRequestData(), rspListener, errorListener,ctx);
	}
	/**
	 * Stops the spinner first, then reads element 0 as a ResponceHeader. Element 1 goes on to
	 * handleSearchYaoMethod only when rspCode equals "0000"; any other code leaves the dialog
	 * unshown with no message.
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
					// The array is re-parsed from its text, and a JSONException here is only
					// printed.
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
					handleSearchYaoMethod(bodyJsonObject);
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
	
	/**
	 * Reads the body's "data" array, treats a missing array as empty, and maps it with Gson to a
	 * list of BaseDataInfo. Example: with three rows, PIGPEN_LIST is replaced by those three, the
	 * adapter gets them with the true flag, and the dialog is shown. With zero rows, a toast is
	 * shown and the dialog is dismissed instead.
	 */
	void handleSearchYaoMethod(JSONObject bodyJsonObject) {
		
		if (bodyJsonObject != null) {
			JSONArray list = null;		
			
			list = bodyJsonObject.optJSONArray("data");
			if (list == null) {
				list = new JSONArray();
			}
			PigpenListRsp pigpenListRsp = new PigpenListRsp();
			
			pigpenListRsp.list = new Gson().fromJson(
					list.toString(),
					new TypeToken<ArrayList<BaseDataInfo>>() {
					}.getType());
			
			
			
			if (pigpenListRsp.list.size() > 0) {
				CommonConfigs.PIGPEN_LIST = pigpenListRsp.list;
				adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
				showDialog();
			}else {
				ToastUtil.showToast(ctx, "您没有添加保健信息!");
				dismiss();
			}
		}
	}

	/**
	 * On LOAD_YAO_METHOD_MSG, reloads the adapter from the shared list and shows the dialog; other
	 * message codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_YAO_METHOD_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST,true);
				showDialog();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * BaseDialog's confirm button dismisses the instance returned here.
	 */
	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
