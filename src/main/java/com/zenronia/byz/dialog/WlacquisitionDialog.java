/*
 * Loads material names for a given category and name from the server and lets the user pick one in
 * a list dialog. The constructor wires the adapter, click listener and handler, then calls
 * searchMaterialName, which checks connectivity, shows progress and posts a two-element JSON array
 * of header and body. For a header rspCode of "0000", rspListener hands the body to
 * handleSearchMaterialName. That method parses the body into a PigpenListRsp and stores its list
 * in the static CommonConfigs.WLACUQUITION_NAME_TYPE_LIST. The adapter and the click listener both
 * read that static list, and a pick copies name, id and pk into the caller's BaseDataInfo.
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
import com.zenronia.byz.activity.SwprocurementAddActivity;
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

public class WlacquisitionDialog extends BaseDialog {
	ProgressDialog progressDialog;
	ListView listView;
	Context ctx;

	BaseDataAdapter adapter;
	final int LOAD_MATERIAL_NAME_MSG = 0x0;
	/**
	 * Filters sent in the request body; both come from the constructor.
	 */
	String materialCategory, materialName;
	/**
	 * Reacts only to LOAD_MATERIAL_NAME_MSG, by reloading the adapter from the static list.
	 */
	private Handler handler;

	public WlacquisitionDialog(Context context, int themeResId,
			EditText editText, BaseDataInfo baseDataInfos, String materialName,
			String materialCategory) {
		super(context, themeResId, editText, baseDataInfos);

		mContext = context;
		ctx = context;

		this.materialCategory = materialCategory;
		this.materialName = materialName;
		listView = (ListView) findViewById(R.id.listview);

		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		// 设置物料名称选择监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position indexes the shared static list rather than a copy held by this dialog,
				// so rows match only while that list is the one last given to the adapter.
				BaseDataInfo baseDataInfo = CommonConfigs
						.WLACUQUITION_NAME_TYPE_LIST.get(position);
				editText.setText(baseDataInfo.getName());
				// The caller's BaseDataInfo is updated in place with name, id and pk, so the
				// caller sees the pick through the object it passed in.
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());
				baseDataInfos.setPk(baseDataInfo.getPk());
				// Only a SwprocurementAddActivity host gets the material unit pushed into its
				// fragment's view holder.
				if (ctx instanceof SwprocurementAddActivity) {
					((SwprocurementAddActivity) ctx).fragment.viewHold
							.setUnit(baseDataInfo.getUnit());
				}

				dismiss();
			}
		});
		// Handler此处只进行更新页面操作，无其它逻辑关系

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOAD_MATERIAL_NAME_MSG:
					adapter.addDatas(
							CommonConfigs.WLACUQUITION_NAME_TYPE_LIST,
							true);
					break;
				}
			}
		};
		// rspListener and errorListener are field initialisers, so they are set before this
		// constructor body calls searchMaterialName.
		searchMaterialName();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {

		progressDialog.cancel();
	}

	// 物料名称请求监听
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Progress is cancelled before the reply is examined.
			stopProgress();
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					// Element 0 of the reply is read as the header and element 1 as the body,
					// matching the order used by makeRequestData.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader head = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// Any other rspCode leaves the dialog unshown, and nothing is shown to the user.
				if (head.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchMaterialName(bodyJsonObject);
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
	 * 返回物料名称请求报文字符串
	 * 
	 * @return String
	 */
	String makeRequestData() {
		// The header goes first and the body second in the JSON array, e.g. [header, body].
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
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
		// The same fixed request code "101" is used as in the vaccine request; only the IMEI
		// varies per device.
		requestHeader.reqCode = "101";

		String times = "";
		requestHeader.reqTime = times;
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * 装载物料名称请求消息体
	 * 
	 * @return PigFarmBean
	 */
	PigFarmBean makeRequestBody() {
		// The body carries the farm key from MyApplication with the category and name filters
		// given to the constructor.
		PigFarmBean pigfarmBean = new PigFarmBean();
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		pigfarmBean.setMaterialCategory(materialCategory);
		pigfarmBean.setMaterialName(materialName);
		return pigfarmBean;
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 请求物料名称列表
	 * 
	 */
	void searchMaterialName() {
		// Offline, a toast is shown and neither a progress dialog nor a request is made, so this
		// dialog is never shown.
		if (!isOnLine()) {
			return;
		}
		showProgress();

		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://app.example:9999/control/SelectSlarchivesnameServlet", makeRequestData(),
				rspListener, errorListener, ctx);
	}

	/**
	 * 根据返回JSON转实体并显示列表
	 * 
	 * @param bodyJsonObject
	 *            消息体
	 */
	void handleSearchMaterialName(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			// Gson maps the whole body object to PigpenListRsp, whose list field supplies the
			// rows.
			PigpenListRsp response = new Gson().fromJson(
					bodyJsonObject.toString(), PigpenListRsp.class);

			// Needs at least one entry. An empty list is handled by dismissing the
			// dialog with "暂无数据".
			if (response.list.size() > 0) {
				// Overwrites the shared static list, so later readers of CommonConfigs see the
				// most recent result.
				CommonConfigs.WLACUQUITION_NAME_TYPE_LIST = response.list;

				adapter.addDatas(CommonConfigs.WLACUQUITION_NAME_TYPE_LIST,
						true);
				this.showDialog();
			} else {
				// dismiss runs before the toast; on this path the dialog was never shown.
				dismiss();
				ToastUtil.showToast(ctx, "暂无数据");
			}
		}
	}

	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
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
