/*
 * Loads a list of health projects for the current farm and a given type, then lets the user pick
 * one. The constructor sends a [header, body] JSON array whose body holds the farm key, mark "0"
 * and the type. The reply is read as element 0 header and element 1 body. With code "0000" and a
 * non-empty list, the list replaces the static CommonConfigs.IMMUNE_PROJECT_LIST, fills the
 * adapter and shows the dialog. Tapping a row copies its getBjmy name and getPk_bjmy key into the
 * EditText and the caller's BaseDataInfo. A progress dialog spans the request and is cancelled in
 * both listeners.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProjectAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.StaffListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmumeProjectDialog extends BaseDialog {
	ListView listView;
	ProjectAdapter adapter;
	ProgressDialog progressDialog;
	Context ctx;
	/**
	 * Holds the type argument given to the constructor and is sent as the request body's pk.
	 */
	String pk;

	public ImmumeProjectDialog(Context context, int theme, EditText editText,
			BaseDataInfo baseDataInfos, String type) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;
		pk = type;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ProjectAdapter(context);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the shared static list, which is the same list handed to
				// the adapter, so rows and entries line up.
				BaseDataInfo baseDataInfo = CommonConfigs.IMMUNE_PROJECT_LIST.get(position);
				editText.setText(baseDataInfo.getBjmy());
				baseDataInfos.setName(baseDataInfo.getBjmy());
				// The caller gets the project name and its key through the bean it passed in.
				baseDataInfos.setPk(baseDataInfo.getPk_bjmy());
				dismiss();
			}
		});
		// Fires the request immediately; the dialog becomes visible only if handleSearchProject
		// gets a non-empty list.
		searchProject();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	/**
	 * Cancelled in both listeners, so the spinner never outlives the request.
	 */
	private void stopProgress() {
		progressDialog.cancel();
	}

	// 请求参数
	String makeRequestData() {
		// The order of the add calls makes the header element 0 and the body element 1 of the JSON
		// array.
		Collection<Object> datas = new ArrayList<Object>();
		datas.add(makeRequestHead());
		datas.add(makeRequestBody());
		String s = new Gson().toJson(datas);
		return s;
	}

	// 请求头
	RequestHeader makeRequestHead() {
		// Only the IMEI comes from MyApplication; reqCode is "101" and the other header fields are
		// sent as empty strings.
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	// 请求体
	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		// The body combines the farm key from MyApplication, the constant mark "0" and the type
		// stored in pk.
		pigfarmBean
				.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
						.getPk_pigfarm());
		pigfarmBean.setMark("0");
		pigfarmBean.setPk(pk);
		return pigfarmBean;
	}

	boolean isOnLine() {
		// Without a connection it shows a toast and returns false, so no spinner is shown and no
		// request is sent.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void searchProject() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-api.example:9999/control/SelectvtpebjmyServlet",
				makeRequestData(), rspListener,
				errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONObject headJsonObject = null, bodyJsonObject = null;
				JSONArray array = null;
				// Logs the raw reply before parsing.
				System.out.println("String str=" + response.toString());
				try {
					array = new JSONArray(response.toString());
					headJsonObject = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader rspHead = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Any code other than "0000", like a null reply, does nothing further: the dialog
				// is neither shown nor dismissed.
				if (rspHead.getRspCode().equals("0000")) {
					bodyJsonObject = array.optJSONObject(1);
					handleSearchProject(bodyJsonObject);
				}
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Unlike the empty-list case, an error does not dismiss; HandleResponse reports it.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询成功处理
	void handleSearchProject(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			// Gson maps the body to StaffListRsp, whose list field carries the projects as
			// BaseDataInfo entries.
			StaffListRsp result = new Gson().fromJson(bodyJsonObject.toString(), StaffListRsp.class);
			if (result.list.size() > 0) {
				CommonConfigs.IMMUNE_PROJECT_LIST = result.list;
				adapter.addDatas(CommonConfigs.IMMUNE_PROJECT_LIST, true);
				// The dialog is shown only after the shared list and the adapter both hold the
				// results.
				showDialog();
			} else {
				// An empty list shows a toast, then closes the dialog.
				ToastUtil.showToast(ctx, "该处无保健方案！", Toast.LENGTH_SHORT);
				dismiss();
			}
		}
	}

	final int LOAD_PROJECT_MSG = 0x00;
	/**
	 * On a message whose what equals LOAD_PROJECT_MSG, it refills the adapter from the shared
	 * static list; other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_PROJECT_MSG:
				adapter.addDatas(CommonConfigs.IMMUNE_PROJECT_LIST, true);
				break;
			default:
				break;
			}
		}
	};

	List<BaseDataInfo> getData() {
		// Builds breed entries by pairing BaseDatas.breedIdArray[i] as pk with breedNameArray[i]
		// as name. The loop runs over the id array's length, so the name array must be at least as
		// long.
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setPk(BaseDatas.breedIdArray[i]);
			baseDataInfo.setName(BaseDatas.breedNameArray[i]);

			items.add(baseDataInfo);

		}

		return items;
	}

	@Override
	public BaseDialog getDialog() {
		// Hands BaseDialog this instance.
		return this;
	}

}
