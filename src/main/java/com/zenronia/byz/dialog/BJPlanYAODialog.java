/*
 * A drug pick-list dialog with two construction modes that share one request and response path.
 * The EditText constructor leaves lasttype and pigtype empty, so searchDrug queries the general
 * drug endpoint, and a click fills the text, tag and BaseDataInfo. The TextView constructor stores
 * a health-item id and pig type, which switch the endpoint and go into the body. Its clicks also
 * pass the matching BeanBJPlan to an optional Dialogchange callback. Responses fill the shared
 * CommonConfigs.PIGPEN_LIST, and also bjlist when a callback is set, and then show the dialog.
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
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BJPlanYAODialog extends BaseDialog {

	/**
	 * Optional listener set through setDialogYao. If it is present when the response is handled,
	 * the data is also parsed into bjlist, and the TextView constructor's click passes the chosen
	 * BeanBJPlan to it.
	 */
	Dialogchange in;

	final int LOAD_DRUG_MSG = 0;
	ListView listView;
	BaseDataAdapter adapter;
	Context ctx;
	/**
	 * Sent as HEALTH_ID and also used to choose the endpoint: empty means the general drug list,
	 * anything else means drugs of that health item.
	 */
	private String lasttype = "";
	/**
	 * Sent as PIGTYPE_ID; only the TextView constructor sets it.
	 */
	private String pigtype = "";
	/**
	 * Parsed from the same "data" array as PIGPEN_LIST, so index i in each list describes the same
	 * drug.
	 */
	List<BeanBJPlan> bjlist = null;

	public BJPlanYAODialog(Context context, int themeResId, EditText editText,
			BaseDataInfo baseDataInfos) {
		super(context, themeResId, editText, baseDataInfos);
		this.mContext = context;
		this.ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This mode uses the drug fields rather than CNAME/CODE: DRUG_NAME goes to the
				// text and DRUG_ID to the tag, and both go into baseDataInfos.
				BaseDataInfo bIfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(bIfo.getDRUG_NAME());
				editText.setTag(bIfo.getDRUG_ID());
				baseDataInfos.setName(bIfo.getDRUG_NAME());
				baseDataInfos.setId(bIfo.getDRUG_ID());
				dismiss();
			}
		});

		// With lasttype still "" at this point, the request always goes to the general drug
		// endpoint.
		searchDrug();
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		// 返回响应后进行处理
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				String str = response.toString();
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;

				System.out.println("String str=" + str);

				// 响应头 和响应体是通过json传输 的
				// 获取json数组 和json对象才能获取响应头和响应体
				try {
					jsonArray = new JSONArray(str);
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();

				// ResponceHeader 内容在这个类中查看即可
				ResponceHeader responceHeader = gson.fromJson(
						headJsonObject.toString(), ResponceHeader.class);

				// Unlike the sibling dialogs, a code other than "0000" is shown to the user as the
				// header's description.
				if (responceHeader.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchDrug(bodyJsonObject);
				} else {
					ToastUtil.showToast(ctx, responceHeader.getRspDesc());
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

	String makeRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());

		TLog.i(new Gson().toJson(collection));

		return new Gson().toJson(collection);
	}

	// 创建请求头
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	BeanBJPlan makeRequestBody() {
		BeanBJPlan BJBean = new BeanBJPlan();
		// The pig farm key comes from MyApplication, so ctx must belong to that application. The
		// two filter fields are empty for the EditText constructor.
		BJBean.PK_PIGFARM = ((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm();
		BJBean.HEALTH_ID = lasttype;
		BJBean.PIGTYPE_ID = pigtype;
		return BJBean;
	}

	// 判断网络是否连接
	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	ProgressDialog progressDialog;

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	void searchDrug() {
		// Default endpoint; it is replaced below when a health-item id was given.
		String url = "http://server.example:9999/control//healthplan/drugs_select";
		// 指定了保健项目时只查该项目下的药品
		if (!lasttype.equals("")) {
			url = "http://server.example:9999/control//healthplan/healthdrug_select";

		}
		// Offline, the check shows its toast and nothing is sent.
		if (!isOnLine()) {
			return;
		}
		// Shown before sending so that whichever listener fires can cancel it.
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener,
				errorListener, ctx);
	}

	void handleSearchDrug(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			JSONArray data = bodyJsonObject.optJSONArray("data");
			PigpenListRsp resp = new PigpenListRsp();
			
			Gson gson = new Gson();

			// 这个主要是将json 转化为javabean 中的集合 只能对应这么写 固定的
			resp.list = (List<BaseDataInfo>) gson.fromJson(
					data.toString(),
					new TypeToken<ArrayList<BaseDataInfo>>() {
					}.getType());
			// Parsing the same array a second time, into BeanBJPlan, keeps the full records that
			// the callback receives. It is skipped when no callback is set at this moment.
			if (in != null) {
				bjlist = (List<BeanBJPlan>) gson.fromJson(data.toString(),
						new TypeToken<ArrayList<BeanBJPlan>>() {
						}.getType());
			}

			// A non-empty result replaces the shared list and shows the dialog; an empty one
			// toasts and dismisses.
			if (resp.list.size() > 0) {
				CommonConfigs.PIGPEN_LIST = resp.list;

				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			} else {
				ToastUtil.showToast(ctx, "您没有添加保健信息!");
				dismiss();
			}

		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Repeats the success steps from the current shared list for LOAD_DRUG_MSG.
			case LOAD_DRUG_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
				break;
			}
		}
	};

	/**
	 * Variant for a TextView target that takes a health-item id and a pig type as plain strings;
	 * its clicks do not touch any BaseDataInfo.
	 */
	public BJPlanYAODialog(Context context, int themeResId, TextView editText,
			String baseDataInfos, String pigtype) {
		super(context, themeResId, editText, baseDataInfos);
		// Both must be assigned before searchDrug, because the URL choice and request body read
		// them.
		this.pigtype = pigtype;
		this.lasttype = baseDataInfos;
		this.mContext = context;
		this.ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo bIfo = CommonConfigs.PIGPEN_LIST.get(position);
				// Passes the full record at the clicked position; bjlist is filled only when the
				// callback was set before the response was handled.
				if (in != null) {
					in.changed(bjlist.get(position));
				}
				editText.setText(bIfo.getDRUG_NAME());
				editText.setTag(bIfo.getDRUG_ID());
				dismiss();
			}
		});

		searchDrug();
	}

	/**
	 * Must be called before the response is handled for bjlist to be parsed, since
	 * handleSearchDrug checks the callback at that time.
	 */
	public void setDialogYao(Dialogchange ion) {
		this.in = ion;
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	/**
	 * Callback that receives the complete BeanBJPlan for the drug the user picked.
	 */
	public interface Dialogchange {
		void changed(BeanBJPlan bj);
	}

}
