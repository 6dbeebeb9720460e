/*
 * Loads entries for the key passed as swarchivesType from the server and lets the user pick one by
 * name. searchInvbasdocs checks the connection, shows progress and posts a JSON array of header
 * and body. The response listener cancels the progress. When the header code is "0000",
 * handleSearchInvbasdocs stores the list in CommonConfigs.SWARCIVESS_LIST, hands it to the adapter
 * and shows the dialog. A tap writes invnames into the EditText, copies the name and pk_invbasdocs
 * into the caller's BaseDataInfo, and dismisses the dialog.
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
import com.zenronia.byz.adapter.SwarchivessBaseDataAdapter;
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

public class RecfeedSwarchivesSTypeDialog extends BaseDialog {
	ProgressDialog progressDialog;
	final int LOAD_INVBASDOCS_MSG = 0x00;
	/**
	 * Holds the key from swarchivesType, which is sent in the request body through setPk_invbasdo.
	 */
	String pk_invbasdo;
	/**
	 * Reads element 0 of the array as the header and element 1 as the body, after copying the
	 * response into a fresh JSONArray.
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

				// Other codes end here. The progress is cancelled and the dialog stays hidden
				// without a message.
				if (responceHeader.getRspCode().equals("0000")) { // 如果请求成功
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchInvbasdocs(bodyJsonObject);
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
	 * On LOAD_INVBASDOCS_MSG, reloads the adapter from CommonConfigs.SWARCIVESS_LIST.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_INVBASDOCS_MSG:
				adapter.addDatas(CommonConfigs.SWARCIVESS_LIST, true);
				break;
			}
		}
	};
	Context ctx;
	ListView listView;
	SwarchivessBaseDataAdapter adapter;

	public RecfeedSwarchivesSTypeDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo mBaseDataInfos,
			String swarchivesType) {
		// swarchivesType goes both to super and into pk_invbasdo.
		super(context, theme, editText, mBaseDataInfos,swarchivesType);
		mContext = context;
		ctx = context;
		pk_invbasdo =  swarchivesType;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SwarchivessBaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Indexes the shared static list. handleSearchInvbasdocs gives the adapter that same
				// list object, so positions line up.
				BaseDataInfo baseDataInfo = CommonConfigs.SWARCIVESS_LIST
						.get(position);
				editText.setText(baseDataInfo.getInvnames());
				mBaseDataInfos.setName(baseDataInfo.getInvnames());
				// The entry's key goes through setPk_invbasdocs rather than setId, so the caller
				// reads it from that field.
				mBaseDataInfos.setPk_invbasdocs(baseDataInfo.getPk_invbasdocs());
				dismiss();
			}
		});
		searchInvbasdocs();
	}

	/**
	 * Each request opens one progress dialog here, and whichever listener runs cancels it through
	 * stopProgress, so stopProgress must follow this.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	/**
	 * Gson writes the header and body as a two-element JSON array in that order, matching how the
	 * response is read.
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
	 * and transaction fields are sent empty.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * Only the farm key from the application and pk_invbasdo are set on the body here.
	 */
	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		pigfarmBean
				.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
						.getPk_pigfarm());
		pigfarmBean.setPk_invbasdo(pk_invbasdo);
		return pigfarmBean;
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void searchInvbasdocs() {
		// When offline, isOnLine has shown a toast. No progress, no request, and the dialog never
		// appears.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url = "http://app.example:9999/control/SelectInvbasdocsServlet";
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(),
				rspListener, errorListener, ctx);
	}

	void handleSearchInvbasdocs(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			Gson gson = new Gson();
			PigpenListRsp pigpenListRsp = gson.fromJson(
					bodyJsonObject.toString(), PigpenListRsp.class);
			// An empty list takes no branch: there is no toast and no dismissal, and the dialog
			// simply stays hidden.
			if (pigpenListRsp.list.size() > 0) {
				CommonConfigs.SWARCIVESS_LIST = pigpenListRsp.list;
				// pigpenListRsp.list is the same object just stored in SWARCIVESS_LIST, which lets
				// the click handler index the static list by row position.
				adapter.addDatas(pigpenListRsp.list, true);
				showDialog();
			}
		}
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// Pairs the breed arrays by index, so entry 1 takes breedIdArray[1] as id and
		// breedNameArray[1] as name. The name array must be at least as long as the id array.
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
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
