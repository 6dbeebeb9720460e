/*
 * Fetches a vaccine list for a given immune id and day count from the server, shows it in a list
 * inside a dialog, and writes the picked entry back into the caller's text view. The constructor
 * wires the adapter and click listener, then calls searchVaccine, which checks connectivity, shows
 * a progress dialog and posts a JSON array made of a header object and a body object. rspListener
 * reads the header of the reply. When its rspCode is "0000", it passes the second array element to
 * handleSearchVaccine, which fills immuneNewBeans and the adapter and then either shows or
 * dismisses the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmunePage2Activity;
import com.zenronia.byz.activity.ImmunePageBatchActivity;
import com.zenronia.byz.adapter.ImmuneBaseDataAdapter;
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

public class VeroTypeDialog extends BaseDialog {


	/**
	 * Created by showProgress and cancelled by stopProgress in both listeners; each request shows
	 * a new one.
	 */
	ProgressDialog progressDialog;
	ListView listView;
	Context ctx;
	
	final int LOAD_VACCINE_MSG = 0x0;
	ImmuneBaseDataAdapter adapter;
	/**
	 * handleSearchVaccine replaces this field with the list parsed from the reply rather than
	 * refilling it, and the click listener reads whatever list the field holds at click time.
	 */
	List<ImmuneNewBean> immuneNewBeans = new ArrayList<ImmuneNewBean>();
	public VeroTypeDialog(Context context, int themeResId, TextView editText,String iMMUNE_ID,String DAYS) {
		super(context, themeResId, editText,iMMUNE_ID);

		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		
		adapter = new ImmuneBaseDataAdapter(context);
		listView.setAdapter(adapter);
		
		// 设置类型监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes immuneNewBeans. handleSearchVaccine gives that same list to the
				// adapter, so rows and entries line up.
				editText.setText(immuneNewBeans.get(position).NAME);
				// The visible text gets NAME while the tag gets CODE, so callers read the code
				// from the tag rather than the text.
				editText.setTag(immuneNewBeans.get(position).CODE);
				// Dose and unit are pushed into the host's fragment only for the two activity
				// types checked here; any other context gets just the name and code.
				if (ctx instanceof  ImmunePage2Activity) {
					((ImmunePage2Activity)ctx).fragment.viewHold.setData(immuneNewBeans.get(position).DOSE, immuneNewBeans.get(position).UNIT);

				}
				if (ctx instanceof  ImmunePageBatchActivity) {
					((ImmunePageBatchActivity)ctx).fragment.viewHold.setData(immuneNewBeans.get(position).DOSE, immuneNewBeans.get(position).UNIT);
				}
				dismiss();
			}
		});
		// The request starts at the end of construction; the dialog itself is shown later, from
		// handleSearchVaccine, and only if the reply has rows.
		searchVaccine(iMMUNE_ID,DAYS);
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {

		progressDialog.cancel();
	}

	// 疫苗列表请求监听
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Progress is closed first, so it disappears whatever the reply holds.
			stopProgress();
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					// The reply is re-parsed from its string form; element 0 is read as the header
					// and element 1 as the body, the same order makeRequestData uses when sending.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader head = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// Only a header rspCode of "0000" leads on to the list; any other code leaves the
				// dialog unshown, with no message.
				if (head.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchVaccine(bodyJsonObject);
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Reporting the error to the user is handed to HandleResponse with this dialog's
			// context.
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	/**
	 * 返回疫苗列表请求报文字符串
	 * 
	 * @return String
	 */
	String makeRequestData(String iMMUNE_ID,String DAYS) {
		// Serialises a two-element JSON array with the header first and the body second, e.g.
		// [header, body], the same layout the response listener reads back.
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody(iMMUNE_ID,DAYS));
		return new Gson().toJson(collection);
	}

	/**
	 * 装载请求消息头
	 * 
	 * @return RequestHeader
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		// The header carries the device IMEI from MyApplication and the fixed request code "101".
		requestHeader.reqCode = "101";

		String times = "";
		requestHeader.reqTime = times;
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * 装载免疫请求消息体
	 * 
	 * @return ImmuneNewBean
	 */
	ImmuneNewBean makeRequestBody(String iMMUNE_ID,String DAYS) {
		// The body holds the farm key from MyApplication plus the immune id and days that were
		// passed to the constructor.
		ImmuneNewBean pigfarmBean = new ImmuneNewBean();
		pigfarmBean.PK_PIGFARM = ((MyApplication) ctx
				.getApplicationContext()).getPk_pigfarm();
		pigfarmBean.IMMUNE_ID = iMMUNE_ID;
		pigfarmBean.DAYS = DAYS;
		return pigfarmBean;
	}

	boolean isOnLine() {
		// Offline, a toast is shown and false is returned, so searchVaccine exits before any
		// progress dialog or request is made.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 请求疫苗列表
	 * 
	 */
	void searchVaccine(String iMMUNE_ID,String DAYS) {
		if (!isOnLine()) {
			return;
		}
		// Progress is shown before the request is queued, so either listener has a dialog to
		// cancel.
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://app.example:9999/control//immuneService/selectVaccinList",
				makeRequestData(iMMUNE_ID,DAYS), rspListener, errorListener, ctx);
	}

	/**
	 * 根据返回JSON转实体并显示列表
	 * 
	 * @param bodyJsonObject
	 *            消息体
	 */
	void handleSearchVaccine(JSONObject bodyJsonObject) {
		// The list is cleared before parsing; with a null body it stays empty and the adapter is
		// left untouched.
		immuneNewBeans.clear();
		if (bodyJsonObject != null) {
			Type typeToken = new TypeToken<List<ImmuneNewBean>>(){}.getType();
			// The "data" field is read as a string and parsed by Gson into a list of
			// ImmuneNewBean. A null result becomes an empty list so the size check below can still
			// run.
			immuneNewBeans = new Gson().fromJson(bodyJsonObject.optString("data").toString(), typeToken);
			if (immuneNewBeans == null) {
				immuneNewBeans = new ArrayList<ImmuneNewBean>();
			}
			// With entries, the adapter is filled and the dialog shown; with none, a toast appears
			// and the dialog is dismissed without ever having been shown.
			if (immuneNewBeans.size()>0) {
				adapter.addDatas(immuneNewBeans, true);
				showDialog();
			} else {
				ToastUtil.showToast(ctx, "暂无免疫方案");
				dismiss();
			}
		}
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
