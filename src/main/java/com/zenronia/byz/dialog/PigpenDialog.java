/*
 * Lets the user pick a pen, loading the pen list either from the local database in offline mode or
 * from the server. The constructor builds the response listeners, the handler and the list, then
 * starts searchPigpen. The dialog is shown only after data arrives. Both paths end in
 * handleSearchPigpen, which stores the list in the shared CommonConfigs.PIGPEN_LIST, fills the
 * adapter and shows the dialog, or shows a toast and dismisses when the list is empty. A tap
 * copies the picked pen into the EditText and holder, and clears the batch number on
 * FarrowAddActivity if one is open.
 */
package com.zenronia.byz.dialog;

import android.annotation.SuppressLint;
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
import com.zenronia.byz.activity.FarrowAddActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_DIALOG_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础数据对话框
 */
public class PigpenDialog extends BaseDialog {

	/**
	 * These are created before searchPigpen runs at the end of the constructor, because the online
	 * request passes them in.
	 */
	private Response.Listener<JSONArray> rspListener;
	private Response.ErrorListener errorListener;

	private Handler handler;

	Context ctx;

	ListView listView;
	BaseDataAdapter adapter;
	private BYZ_DIALOG_OP op;

	@SuppressLint("HandlerLeak")
	public PigpenDialog(Context context, int theme, final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;

		rspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				JSONObject headJsonObject = null;
				JSONObject bodyJsonObject = null;
				JSONArray jsonArray = null;
				if (response != null) {
					System.out.println("String str=" + response.toString());

					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader header = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						bodyJsonObject = jsonArray.optJSONObject(1);
						handleSearchPigpen(bodyJsonObject);
					}
				}

			}
		};

		errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		// On LOAD_PIGPEN_MSG it refills the adapter from the cached CommonConfigs.PIGPEN_LIST and
		// shows the dialog, the same steps handleSearchPigpen takes after a fresh load.
		handler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case LOAD_PIGPEN_MSG:

					adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
					showDialog();

					break;

				}
			};

		};

		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the shared list rather than from a local field. This matches the
				// adapter because handleSearchPigpen assigns the list and fills the adapter from
				// it in the same step.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);

				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());

				if (FarrowAddActivity.instance != null) {
					FarrowAddActivity.instance.fragment.viewHold.clearBthno();
				}
				dismiss();
			}
		});
		// The database helper must exist before searchPigpen, because the offline branch calls it
		// at once.
		op = new BYZ_DIALOG_OP(DBManager.getInstance());
		searchPigpen();

	}

	private void showProgress() {
		// progressDialog is assigned only here, so stopProgress depends on showProgress having run
		// first, as searchPigpen ensures.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	/**
	 * 将json转化为String,放入头部和身体
	 * 
	 * @return String
	 */
	String makeRequestData() {
		// The request is a two-element JSON array, header first and body second, which mirrors the
		// layout the response handler expects.
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(makeRequestHead());
		datas.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(datas);
	}

	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		// Request code "101" marks this as the pen query. The time, token and transaction fields
		// are sent as empty strings.
		head.reqCode = "101";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		// The body carries only the current farm's key from the application, and the offline query
		// takes this same object.
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
		return pigfarmBean;
	}

	/**
	 * 判断网络状态
	 */
	boolean isOnLine() {
		// Shows a toast and returns false when there is no network, so the online request is not
		// sent.
		boolean connected = NetworkUtil.checkNetConn(ctx);
		if (!connected) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 获取舍栏数据，可实现离线和在网状态下的功能
	 * **/
	void searchPigpen() {
		// The spinner starts before either branch. Every exit below stops it, whether on success,
		// failure or no network.
		showProgress();
		// The listener is registered before selectPos, so the result callback is already in place
		// when the query reports back.
		if (MyApplication.getInstance().isOffline()) {
			// 调离线数据库方法
			op.setSqlQueryListen(new SqlQueryService() {

				@Override
				public void SqlQuerySucess(String reponse) {
					stopProgress();
					try {

						// The offline result is a single body object, so it goes straight to
						// handleSearchPigpen with no header to check.
						JSONObject object = new JSONObject(reponse);

						handleSearchPigpen(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void SqlQueryFail(String message) {
					stopProgress();
					ToastUtil.showToast(ctx, message);
				}
			});
			op.selectPos(makeRequestBody());

		} else {
			// 调在线数据库方法
			if (!isOnLine()) {
				// With no connection, the spinner is closed and no request is sent, so the dialog
				// is never shown.
				stopProgress();
				return;
			}
			// Sends the header-and-body array. The reply arrives later in rspListener, and
			// failures arrive in errorListener.
			NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectPos", makeRequestData(), rspListener,
					errorListener, ctx);
		}
	}

	void handleSearchPigpen(JSONObject bodyJsonObject) {
		// A null body does nothing more: the spinner is already stopped and the dialog stays
		// hidden.
		if (bodyJsonObject != null) {
			Gson gson = new Gson();
			PigpenListRsp rsp = gson.fromJson(bodyJsonObject.toString(), PigpenListRsp.class);
			// One or more entries are required. An empty list shows a toast, the dialog closes,
			// and the shared cache is left unchanged.
			if (rsp.list.size() > 0) {
				CommonConfigs.PIGPEN_LIST = rsp.list;
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			}else{
				ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
				dismiss();
			}
		}
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// Builds breed entries, pairing breedIdArray[i] with breedNameArray[i]. The name array
		// must be at least as long.
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	ProgressDialog progressDialog;

	/**
	 * The message code that the handler's switch matches to refill the list from the shared cache.
	 */
	final int LOAD_PIGPEN_MSG = 0;

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
