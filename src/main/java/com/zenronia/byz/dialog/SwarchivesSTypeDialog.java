/*
 * Shows a pick list of pens fetched from the server for a key supplied by the caller, and records
 * the choice in an EditText and in the caller's BaseDataInfo. The constructor stores the
 * swarchivesType argument as pk_invbasdo, binds the ListView to a SwarchivessBaseDataAdapter and
 * calls searchInvbasdocs. That method checks the connection, opens a spinner and posts a JSON
 * array of header and body, where the body holds both the farm key and pk_invbasdo. rspListener
 * closes the spinner, checks the header at index 0 for rspCode "0000" and passes index 1 to
 * handleSearchInvbasdocs. That handler puts the rows into the static CommonConfigs.SWARCIVESS_LIST
 * and the adapter, then shows the dialog.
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

/**
 * @Description:猪群档案管理（S类）选择器 栏舍列表
 */
public class SwarchivesSTypeDialog extends BaseDialog {

	/**
	 * Message code checked by handler's switch; 0 is the only value it acts on.
	 */
	final int LOAD_INVBASDOCS_MSG = 0;
	SwarchivessBaseDataAdapter adapter;
	ListView listView;
	Context ctx;
	/** 请求框 */
	ProgressDialog progressDialog;
	/**
	 * Set from the constructor's swarchivesType argument before the request is built, so
	 * makeRequestBody can send it.
	 */
	String pk_invbasdo;

	public SwarchivesSTypeDialog(Context context, int theme,
			final EditText editText, final BaseDataInfo mBaseDataInfos,
			String swarchivesType) {
		super(context, theme, editText, mBaseDataInfos, swarchivesType);
		mContext = context;
		ctx = context;
		// This must precede searchInvbasdocs below, since the request body reads pk_invbasdo.
		pk_invbasdo = swarchivesType;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SwarchivessBaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes SWARCIVESS_LIST, which is the same object handed to the
				// adapter in handleSearchInvbasdocs, so the rows line up.
				BaseDataInfo baseDataInfo = CommonConfigs.SWARCIVESS_LIST
						.get(position);
				// The chosen name goes into the text field and into the caller's object through
				// setName, and the pen key through setPk_invbasdocs.
				editText.setText(baseDataInfo.getInvnames());
				mBaseDataInfos.setName(baseDataInfo.getInvnames());
				mBaseDataInfos.setPk_invbasdocs(baseDataInfo.getPk_invbasdocs());
				dismiss();
			}
		});
		// Each construction starts a request when online; the dialog becomes visible only after a
		// reply with rows.
		searchInvbasdocs();
	}

	// 显示请求框
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	// 关闭请求框
	private void stopProgress() {
		// Cancels the spinner from showProgress, which always runs before a request is sent, so
		// the listeners find it set.
		progressDialog.cancel();
	}

	// 封装请求体 转为json数据
	@SuppressWarnings("rawtypes")
	String makeRequestData() {
		// The reply uses the same layout as this array: header at index 0, body at index 1.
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
		// Only imei and reqCode carry values; the other header fields are sent empty.
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	// 请求体
	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		// Unlike the workshop picker, the body also carries the key passed into the constructor.
		pigfarmBean.setPk_invbasdo(pk_invbasdo);
		return pigfarmBean;
	}

	// 判断网络 并提示
	boolean isOnLine() {
		// Warns when offline and returns false, so that no request is sent.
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
			// The spinner is closed before any parsing, so it also goes away when the header code
			// rejects the body.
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
				// Any code other than "0000" ends handling silently and the dialog stays hidden.
				if (responceHeader.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchInvbasdocs(bodyJsonObject);
				}
			}
		}

	};

	// 错误返回监听器
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The spinner is closed before the error is passed to HandleResponse, and no dialog is
			// shown.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询栏舍列表请求
	void searchInvbasdocs() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control/SelectInvbasdocsServlet", makeRequestData(),
				rspListener, errorListener, ctx);
	}

	// 处理栏舍列表返回的数据
	void handleSearchInvbasdocs(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			PigpenListRsp pigpenListRsp = new Gson().fromJson(
					bodyJsonObject.toString(), PigpenListRsp.class);
			// An empty list leaves the dialog unshown with no message, and the previous
			// SWARCIVESS_LIST remains.
			if (pigpenListRsp.list.size() > 0) {
				// Storing the list in the static field before filling the adapter keeps the click
				// handler's position lookup in step with the visible rows.
				CommonConfigs.SWARCIVESS_LIST = pigpenListRsp.list;
				adapter.addDatas(pigpenListRsp.list, true);
				showDialog();
			}
		}
	}

	/**
	 * On a message with what equal to LOAD_INVBASDOCS_MSG, reloads the adapter from the static
	 * SWARCIVESS_LIST; other codes do nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_INVBASDOCS_MSG:
				adapter.addDatas(CommonConfigs.SWARCIVESS_LIST, true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Creates one BaseDataInfo per breedIdArray entry with the name at the same index of
	 * breedNameArray; an id array of length 4 gives 4 items.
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

		return SwarchivesSTypeDialog.this;
	}
}
