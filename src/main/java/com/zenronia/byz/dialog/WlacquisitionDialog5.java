/*
 * Fetches material names for the current pig farm from the server and lets the user pick one,
 * writing the name into the given EditText and the name and pk into the given BaseDataInfo. The
 * constructor wires up the list, then starts the request at once. The request body is a JSON array
 * of header then body, built by makeRequestData. rspListener checks the header code and passes
 * element 1 to handleSearchMaterialName. That method stores the list in the static
 * CommonConfigs.WLACUQUITION_NAME_TYPE_LIST, fills the adapter and only then shows the dialog, so
 * nothing appears until a non-empty list arrives.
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

public class WlacquisitionDialog5 extends BaseDialog {

	Context ctx;
	ProgressDialog progressDialog;

	ListView listView;

	BaseDataAdapter adapter;

	String materialName;
	String materialCategory;
	/**
	 * Message code handled by the handler below to refill the adapter from the static list.
	 */
	final int LOAD_MATERIAL_NAME_MSG = 0;

	public WlacquisitionDialog5(Context context, int theme, EditText editText, BaseDataInfo baseDataInfos, String materialName, String materialCategory) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;
		this.materialCategory = materialCategory;
		this.materialName = materialName;
		// The layout must be set before findViewById, or listView would be null.
		setContentView(R.layout.produce_operate_dialog);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes the static list, not the adapter. They line up only because
				// handleSearchMaterialName puts the same list into both.
				BaseDataInfo item = CommonConfigs.WLACUQUITION_NAME_TYPE_LIST.get(position);
				editText.setText(item.getName());
				baseDataInfos.setName(item.getName());
				// This picker copies pk, not id, into the shared BaseDataInfo.
				baseDataInfos.setPk(item.getPk());
				dismiss();

			}
		});

		// The request is sent during construction, so every new instance triggers a fresh fetch
		// with no caching.
		searchMaterialName();
	}

	private void showProgress() {
		// Stores the spinner in progressDialog. stopProgress cancels that same instance, so it may
		// only run after showProgress.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	/**
	 * Serialises a two-element array, header first and body second, for example
	 * [{"imei":…,"reqCode":"101",…},{"pk_pigfarm":…,…}].
	 */
	String makeRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(collection);
	}

	RequestHeader makeRequestHead() {
		MyApplication mMyApplication = (MyApplication) ctx.getApplicationContext();
		RequestHeader rsqHeadInfo = new RequestHeader();
		rsqHeadInfo.imei = mMyApplication.getImei();
		// Only imei and reqCode carry values; the other header fields go out as empty strings.
		rsqHeadInfo.reqCode = "101";
		rsqHeadInfo.reqTime = "";
		rsqHeadInfo.tokenId = "";
		rsqHeadInfo.transactionId = "";
		return rsqHeadInfo;
	}

	/**
	 * The body combines the farm pk held by the application with the category and name passed to
	 * the constructor.
	 */
	PigFarmBean makeRequestBody() {
		MyApplication mMyApplication = (MyApplication) ctx.getApplicationContext();
		PigFarmBean body = new PigFarmBean();
		body.setPk_pigfarm(mMyApplication.getPk_pigfarm());
		body.setMaterialCategory(materialCategory);
		body.setMaterialName(materialName);
		return body;
	}

	/**
	 * Returns false after a toast when there is no connection. Callers return before showProgress,
	 * so no spinner is left open.
	 */
	boolean isOnLine() {
		boolean isOnline = NetworkUtil.checkNetConn(ctx);
		if (!isOnline) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void searchMaterialName() {
		{
			if (!isOnLine()) {
				return;
			}
			showProgress();
			String url = "http://pigfarm.example:9999/control/SelectSlarchivesnameServlet";
			// The call is asynchronous: exactly one of rspListener or errorListener later closes
			// the spinner.
			NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
		}
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray array) {
			// The spinner is cancelled before the null check so it closes even when the response
			// is null.
			stopProgress();
			if (null == array) {
				return;
			}
			JSONArray jsonArray = null;
			JSONObject jsonObject = null;
			System.out.println("String str=" + array.toString());
			try {
				jsonArray = new JSONArray(array.toString());
				// optJSONObject returns null when element 0 is missing or is not an object.
				jsonObject = jsonArray.optJSONObject(0);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// element 0 is the response header, element 1 the body
			ResponceHeader resInfo = new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);
			// Any code other than "0000" ends here, and the dialog stays hidden.
			if (resInfo.getRspCode().equals("0000")) {
				// A missing body gives null, which handleSearchMaterialName ignores.
				JSONObject dataJSONObj = jsonArray.optJSONObject(1);
				handleSearchMaterialName(dataJSONObj);
			}

		}
	};

	void handleSearchMaterialName(JSONObject jsonObject) {
		if (jsonObject != null) {
			PigpenListRsp userBean = new Gson().fromJson(jsonObject.toString(), PigpenListRsp.class);
			if (userBean.list.size() > 0) {
				// Replaces the list shared through CommonConfigs, so any other reader of this
				// field sees the new names.
				CommonConfigs.WLACUQUITION_NAME_TYPE_LIST = userBean.list;

				adapter.addDatas(CommonConfigs.WLACUQUITION_NAME_TYPE_LIST, true);
				showDialog();
			} else {

				// With an empty list the dialog is dismissed and the user gets a toast instead.
				dismiss();
				ToastUtil.showToast(ctx, "暂无数据");
			}
		}
	}

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Error reporting is left to HandleResponse once the spinner is closed.
			HandleResponse.handleErroResponse(error, ctx);

		}
	};

	/**
	 * A Handler built with no Looper argument binds to the constructing thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_MATERIAL_NAME_MSG:
				adapter.addDatas(CommonConfigs.WLACUQUITION_NAME_TYPE_LIST, true);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Pairs breedIdArray[i] with breedNameArray[i], so the names array must be at least as long as
	 * the ids array.
	 */
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo bean = new BaseDataInfo();
			bean.setId(BaseDatas.breedIdArray[i]);
			bean.setName(BaseDatas.breedNameArray[i]);
			items.add(bean);
		}

		return items;

	}
}
