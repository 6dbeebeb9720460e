/*
 * Fetches the breeding-pig state list from the server with Volley and lists it for picking. The
 * constructor sets up the response and error listeners and the ListView, then starts the query.
 * The dialog appears only after a reply that holds at least one state. The request and the reply
 * are both JSON arrays whose element 0 is a header and element 1 is the body. The loaded list is
 * stored in the static CommonConfigs.BREEDING_PIGSTATE_LIST, which the click handler reads by
 * position. A tap copies the state text and pk into the EditText and the caller's BaseDataInfo.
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
import com.zenronia.byz.adapter.PigstateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PigstateListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生猪状态
 */
public class BreedingPigstateDialog extends BaseDialog {
	ListView listView;
	PigstateAdapter adapter;


	ProgressDialog progressDialog;

	final int LOAD_PIGSTATE_MSG = 0;

	private Response.Listener<JSONArray> rspListener;
	private Response.ErrorListener errorListener;
	private Handler handler;
	Context ctx;

	public BreedingPigstateDialog(Context context, int theme,final EditText editText, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;

		rspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray arg0) {
				// The spinner is closed before the reply is checked, so it goes away on every
				// reply path, including empty or rejected ones.
				stopProgress();
				if (arg0 != null) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					System.out.println("String str=" + arg0.toString());
					try {
						jsonArray = new JSONArray(arg0.toString());
						headJsonObject = jsonArray.optJSONObject(0);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader responceHeader = gson.fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// Only rspCode "0000" leads to the body; any other code leaves the dialog
					// unshown with no message.
					if (responceHeader.getRspCode().equals("0000")) {// 查询成功

						// optJSONObject returns null when element 1 is missing or is not an
						// object, and handleSearchPigState then does nothing.
						JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
						handleSearchPigState(bodyJsonObject);

					}
				}

			}
		};

		errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				HandleResponse.handleErroResponse(volleyError, ctx);
			}

		};

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case LOAD_PIGSTATE_MSG:
					adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
					break;

				default:
					break;
				}

			}

		};




		listView = (ListView) findViewById(R.id.listview);
		adapter = new PigstateAdapter(context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// 点击事件，获取点击id
				BaseDataInfo baseDataInfo = CommonConfigs.BREEDING_PIGSTATE_LIST.get(position);
				  editText.setText(baseDataInfo.getState());
				baseDataInfos.setName(baseDataInfo.getState());
				// State rows carry their label in state and their key in pk_state, so these are
				// copied rather than name and id.
				baseDataInfos.setId(baseDataInfo.getPk_state());
				dismiss();
			}
		});

		// This runs last because the request passes rspListener and errorListener and the reply
		// fills the adapter, so all three must already exist.
		searchPigState();

	}

	// 显示提示框
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	// 关闭提示
	private void stopProgress() {
		progressDialog.cancel();
	}

	// 请求数据
	String makeRequestData() {

		ArrayList<Object> request = new ArrayList<Object>();
		RequestHeader head = makeRequestHead();
		request.add(head);
		PigFarmBean body = makeRequestBody();
		request.add(body);
		Gson gson = new Gson();
		String jsonData = gson.toJson(request);
		return jsonData;
	}

	// 请求头
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		// The cast needs the app's Application class to be MyApplication.
		String imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		head.imei = imei;
		head.reqCode = "101";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	// 请求体
	PigFarmBean makeRequestBody() {

		PigFarmBean body = new PigFarmBean();
		String pk = ((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm();
		body.setPk_pigfarm(pk);
		return body;
	}

	// 判断是否联网
	boolean isOnLine() {
		// When offline this shows a toast and returns false, and searchPigState stops before the
		// spinner, so nothing is shown.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	// 查询猪只状态
	void searchPigState() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url = "http://farm-api.example:9999/control/SelectPigStatePzServlet";
		NetRequestUtil.makeJSONArrayHttpRequest(url,
				makeRequestData(), rspListener, errorListener, ctx);
	}

	// 处理猪只状态列表
	void handleSearchPigState(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			Gson gson = new Gson();
			PigstateListRsp pigpenListRsp = gson.fromJson(
					bodyJsonObject.toString(), PigstateListRsp.class);
			// Needs at least one state. An empty list closes the dialog without showing it.
			if (pigpenListRsp.pigstateList.size() > 0) {
				CommonConfigs.BREEDING_PIGSTATE_LIST = pigpenListRsp.pigstateList;
				adapter.addDatas(CommonConfigs.BREEDING_PIGSTATE_LIST, true);
				showDialog();
			} else {
				dismiss();
			}
		}

	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

}
