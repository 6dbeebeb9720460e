/*
 * Shows a pick list of workshops fetched from the server and records the chosen one both in an
 * EditText and in a BaseDataInfo the caller passes in. The constructor binds the ListView to a
 * SwarchivesBaseDataAdapter and calls searchInvbasdoc. That method checks the connection, opens a
 * spinner and posts a JSON array holding a request header and a farm body. rspListener closes the
 * spinner, parses the header at index 0 and, when its rspCode is "0000", passes the object at
 * index 1 to handleSearchInvbasdoc. There the rows go into the static CommonConfigs.SWARCIVES_LIST
 * and into the adapter before the dialog is shown.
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
import com.zenronia.byz.adapter.SwarchivesBaseDataAdapter;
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

/**
 * @Description: 猪群档案管理（B类）选择器 车间列表
 */
public class SwarchivesBTypeDialog extends BaseDialog {

	/**
	 * Value matched by handler's switch; 0 is its only handled case.
	 */
	final int LOAD_INVBASDOC_MSG = 0;
	SwarchivesBaseDataAdapter adapter;
	ListView listView;
	Context ctx;
	/** 请求框 */
	ProgressDialog progressDialog;

	/**
	 * Fills the caller's baseDataInfos on selection instead of returning a value. The workshop
	 * query starts at once, and the dialog appears only once at least one entry arrives.
	 */
	public SwarchivesBTypeDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo baseDataInfos) {
		// The caller's baseDataInfos is handed to BaseDialog as well and is written in place by
		// the click handler below.
		super(context, theme, editText,baseDataInfos);
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SwarchivesBaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes SWARCIVES_LIST. It matches the adapter because
				// handleSearchInvbasdoc stores and displays the same list object.
				BaseDataInfo baseDataInfo = CommonConfigs.SWARCIVES_LIST
						.get(position);
				// The field shows the name as received, while the caller's object gets trimmed
				// copies of both the name and the workshop key.
				editText.setText(baseDataInfo.getInvname());
				baseDataInfos.setInvname(baseDataInfo.getInvname().trim());
				baseDataInfos
				.setPk_invbasdoc(baseDataInfo.getPk_invbasdoc().trim());
				dismiss();
				
			}
		});
		// Running from the constructor means each construction starts a request when online, and
		// the dialog stays hidden until the reply is handled.
		searchInvbasdoc();
	}

	// 显示请求框
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	// 关闭请求框
	private void stopProgress() {
		// Cancels the spinner created by showProgress; both listeners call this, and a request is
		// sent only after showProgress has run.
		progressDialog.cancel();
	}

	// 封装请求体 转为json数据
	@SuppressWarnings("rawtypes")
	String makeRequestData() {
		// Header at index 0 and body at index 1, the layout rspListener expects when it reads the
		// reply.
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(collection);
	}

	// 请求头
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		// The header carries the IMEI from MyApplication and reqCode "101"; the remaining fields
		// are empty strings.
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	// 请求体
	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		// The body carries only the farm key from the application object, with no workshop filter.
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		return pigfarmBean;
	}

	// 判断网络 并提示
	boolean isOnLine() {
		// Warns when offline and returns false, so that searchInvbasdoc sends no request.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	// 监听器
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Closing the spinner first means it goes away even when the reply is null or its
			// header code rejects the body.
			stopProgress();
			if (response != null) {
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// A header code other than "0000" stops here with no message and no dialog.
				if (responceHeader.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchInvbasdoc(bodyJsonObject);
				}
			}
		}

	};

	// 错误返回监听器
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// On a Volley failure the spinner is closed and HandleResponse reports the error; the
			// dialog is not shown.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询车间列表请求
	void searchInvbasdoc() {
		// When offline no spinner opens and nothing is sent; isOnLine has already shown a toast.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control/SelectInvbasdocServlet", makeRequestData(),
				rspListener, errorListener,ctx);
	}

	// 处理车间列表返回的数据
	void handleSearchInvbasdoc(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			PigpenListRsp pigpenListRsp = new Gson().fromJson(
					bodyJsonObject.toString(), PigpenListRsp.class);
			// With no entry, the dialog is never shown and no message appears. The earlier
			// SWARCIVES_LIST stays in place.
			if (pigpenListRsp.list.size() > 0) {
				// The static list is set before the adapter is filled, so the click handler's
				// position lookup reads the rows now on screen.
				CommonConfigs.SWARCIVES_LIST = pigpenListRsp.list;
				adapter.addDatas(pigpenListRsp.list, true);
				showDialog();
			}
		}
	}

	/**
	 * On a message whose what equals LOAD_INVBASDOC_MSG, reloads the adapter from the static
	 * SWARCIVES_LIST; other codes are ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_INVBASDOC_MSG:
				adapter.addDatas(CommonConfigs.SWARCIVES_LIST, true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Pairs breedIdArray and breedNameArray by index into BaseDataInfo items, so the name array
	 * needs at least as many entries as the id array.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; ++i) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {

		return SwarchivesBTypeDialog.this;
	}
}
