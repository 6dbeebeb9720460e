/*
 * Lets the user pick a batch number from a server list, filled in as soon as the dialog is
 * constructed. The request is a JSON array of a header and a body built by makeRequestData, and
 * the reply is read as an array whose element 0 is a header and element 1 the body. A successful
 * body replaces the static CommonConfigs.ZAIYANGBTHNO_LIST, which feeds both the adapter and the
 * item-click lookup. Tapping a row writes its batch number into the caller's EditText and closes
 * the dialog. A progress dialog is shown before the request and cancelled in both Volley
 * listeners.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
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
import com.zenronia.byz.adapter.Hezuo_BthnoAdapter;
import com.zenronia.byz.model.HezuoBthnoBean;
import com.zenronia.byz.model.HezuoBthnoListRsp;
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

public class HezuoZaiyangBthnoDialog extends Dialog {
	ListView listView;

	Hezuo_BthnoAdapter adapter;
	ProgressDialog progressDialog;
	Context ctx;
	String pk_pigPen;

	/**
	 * The constructor starts the network load but does not show the dialog itself. editText is the
	 * field that receives the chosen batch number.
	 */
	public HezuoZaiyangBthnoDialog(Context context, int theme, EditText editText) {
		super(context, theme);
		ctx = context;
		this.pk_pigPen = pk_pigPen;
		setContentView(R.layout.produce_operate_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new Hezuo_BthnoAdapter(context);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the shared static list, the same list handleSearchBthno
				// hands to the adapter, so rows and entries line up.
				com.zenronia.byz.model.HezuoBthnoBean baseDataInfo = CommonConfigs.ZAIYANGBTHNO_LIST
						.get(position);
				editText.setText(baseDataInfo.getBatchNo());
				dismiss();
			}
		});
		searchBthno();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	/**
	 * Called first in both listeners, so the spinner goes away whether the request succeeds or
	 * fails.
	 */
	private void stopProgress() {
		progressDialog.cancel();
	}

	// 请求参数
	String makeRequestData() {
		// Gson turns this two-element collection into the JSON array [header, body]; the order of
		// the add calls fixes those positions.
		Collection<Object> datas = new ArrayList<Object>();
		datas.add(makeRequestHead());
		datas.add(makeRequestBody());
		String s = new Gson().toJson(datas);
		return s;
	}

	// 请求头
	RequestHeader makeRequestHead() {
		// reqCode is fixed at "101", and the time, token and transaction fields are sent as empty
		// strings; only the IMEI comes from MyApplication.
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	// 请求体
	HezuoBthnoBean makeRequestBody() {
		HezuoBthnoBean Bean = new HezuoBthnoBean();
		// The only field set on the body is the user id kept by MyApplication.
		Bean.setHzyz_user_id(((MyApplication) ctx.getApplicationContext())
				.getHzyz_user_id());
		return Bean;
	}

	boolean isOnLine() {
		// When there is no connection it shows a toast and returns false, so searchBthno returns
		// before any spinner or request.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void searchBthno() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The reply arrives as a JSONArray in rspListener; failures go to errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-api.example:9999/control/getBatchNoList",
				makeRequestData(), rspListener,
				errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			// Stopping the spinner first means every branch below, including a null response,
			// leaves no progress dialog open.
			stopProgress();
			if (response != null) {
				JSONObject headJsonObject = null, bodyJsonObject = null;
				JSONArray array = null;
				System.out.println("String str=" + response.toString());
				try {
					// Re-parses the reply's text into a new array; element 0 is read as the
					// header, and element 1 only after the code check.
					array = new JSONArray(response.toString());
					headJsonObject = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader rspHead = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// "0000" is the only code treated as success; any other code closes the dialog
				// with a no-data toast.
				if (rspHead.getRspCode().equals("0000")) {
					bodyJsonObject = array.optJSONObject(1);
					handleSearchBthno(bodyJsonObject);
				} else {

					dismiss();
					ToastUtil.showToast(ctx, "查无数据");
				}
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// A failed request closes this dialog before HandleResponse reports the error.
			dismiss();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询成功处理
	void handleSearchBthno(JSONObject bodyJsonObject) {
		// A null body changes nothing, so the dialog stays open with an empty list.
		if (bodyJsonObject != null) {
			HezuoBthnoListRsp result = new Gson().fromJson(
					bodyJsonObject.toString(), HezuoBthnoListRsp.class);

			// A non-empty list replaces the static list that item clicks read; an empty one closes
			// the dialog with a no-batch toast.
			if (result.batchInfoList.size() > 0) {
				CommonConfigs.ZAIYANGBTHNO_LIST = result.batchInfoList;
				adapter.addDatas(CommonConfigs.ZAIYANGBTHNO_LIST, true);
			} else {
				dismiss();
				ToastUtil.showToast(ctx, "暂无批次");
			}
		}
	}

	final int LOAD_BTHNO_MSG = 0x00;
	/**
	 * On a message whose what equals LOAD_BTHNO_MSG, it refills the adapter from the shared static
	 * list; other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_BTHNO_MSG:
				adapter.addDatas(CommonConfigs.ZAIYANGBTHNO_LIST, true);
				break;
			default:
				break;
			}
		}
	};

}
