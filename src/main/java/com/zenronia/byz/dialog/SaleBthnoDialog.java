/*
 * Fetches the sales batches of one pig pen and shows them in a pick list. It mirrors
 * SaleBthno2Dialog but fills one EditText instead of two. Construction wires the list and calls
 * searchBthno, which checks connectivity, shows a spinner and posts a head/body JSON array.
 * rspListener checks the reply header, and on "0000" handleSearchBthno puts the batches into
 * CommonConfigs.SALE_BTHNO_LIST, loads the adapter and shows the dialog. A click writes the batch
 * into the caller's field and bean, then dismisses.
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
import com.zenronia.byz.activity.SaleAddActivity;
import com.zenronia.byz.adapter.SaleBthnoAdapter;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.model.SaleBthnoListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售批次选择对话框
 */
public class SaleBthnoDialog extends BaseDialog {
	Context ctx;
	ProgressDialog progressDialog;
	SaleBthnoAdapter adapter;
	ListView listView;
	final int LOAD_BTHNO_MSG = 0;
	/**
	 * Read later by makeRequestBody, which sends it as the pigpen key in the request body.
	 */
	String pk_pigPen;// 猪舍id
	public SaleBthnoDialog(Context context, int themeResId,
            EditText editText,  SaleBthnoBean saleBthnoBean, String pk_pigPen) {
		super(context, themeResId, editText, saleBthnoBean, pk_pigPen);
		mContext = context;
		this.ctx = context;
		this.pk_pigPen = pk_pigPen;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SaleBthnoAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows come from the shared SALE_BTHNO_LIST that handleSearchBthno gave the
				// adapter, so the click position indexes it directly. Replacing or reordering that
				// list while the dialog is open changes the batch picked.
				SaleBthnoBean baseDataInfo = CommonConfigs.SALE_BTHNO_LIST.get(position);
				// Only the batch name goes to editText. Name and batch key go into the caller's
				// bean, but the type is not stored there.
				editText.setText(baseDataInfo.getCname());
				saleBthnoBean.setCname(baseDataInfo.getCname());
				saleBthnoBean.setPkYzPdBatch(baseDataInfo.getPkYzPdBatch());
				// The type is pushed into the fragment form only when the context is
				// SaleAddActivity. It is passed untrimmed.
				if(ctx instanceof SaleAddActivity){
					((SaleAddActivity)ctx).fragment.viewHold.setPigType(baseDataInfo.getType());
				}
				dismiss();
			}
		});
		// The fetch starts during construction. The dialog is shown only by showDialog() in
		// handleSearchBthno, after at least one batch arrives.
		searchBthno();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Relies on showProgress() having run. searchBthno() always shows it before sending, and
		// both listeners cancel it.
		progressDialog.cancel();
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	/**
	 * 生成请求数据字符串
	 */
	String makeRequestData()
	{
		// Builds a two-element JSON array with the header first and the body second. rspListener
		// reads the reply in that same layout.
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeRequestBody());
		String requestData = new Gson().toJson(list);
		return requestData;
	}

	/**
	 * 封装POST请求的头部数据，包括“reqCode”、“imei”、“tokenId”、“reqTime”、“transactionId”
	 */
	RequestHeader makeRequestHead()
	{
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		head.reqCode = "101";
		// Only imei and reqCode are filled. These three header fields are sent as empty strings.
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	/**
	 * 封装POST请求的正文数据
	 */
	PigFarmBean makeRequestBody()
	{
		PigFarmBean pigfarmBean = new PigFarmBean();
		// The farm key is taken from the application object, and the pen key from the constructor
		// argument.
		pigfarmBean.setPk_pigfarm(((MyApplication)(ctx.getApplicationContext())).getPk_pigfarm());
		pigfarmBean.setPk_yz_bd_pigpen(pk_pigPen);
		return pigfarmBean;
	}

	/** 判断网络是否连接 */
	boolean isOnLine()
	{
		if(! NetworkUtil.checkNetConn(ctx))
		{
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 发送获取批次请求
	 */
	void searchBthno()
	{
		// With no connection, isOnLine has already shown a toast. Returning here skips the spinner
		// and the request, so the dialog is never shown.
		if(! isOnLine())
		{
			return;
		}
		// Shown before the request goes out so both listeners have a spinner to cancel.
		showProgress();

		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/selectPDBatch", 
				makeRequestData(), rspListener, errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>(){

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if(response != null)
			{
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;

				System.out.println("String str=" + response.toString());
				try 
				{
					jsonArray = new JSONArray(response.toString());
					// optJSONObject yields null rather than throwing if index 0 is missing or not
					// an object.
					headJsonObject = jsonArray.optJSONObject(0);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}

				// Gson对象
				ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only the header code "0000" continues to the body at index 1. Otherwise the
				// dialog closes and a no-data toast appears.
				if(header.getRspCode().equals("0000"))
				{
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchBthno(bodyJsonObject);
				}
				else
				{
					dismiss();
					ToastUtil.showToast(ctx, "查无数据");
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Cancels the spinner and closes the dialog, then lets HandleResponse report the
			// error.
			stopProgress();
			dismiss();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	/**
	 * 处理获取批次请求返回
	 * @param jsonObject 返回的正文数据
	 */
	void handleSearchBthno(JSONObject jsonObject){
		// A null body ends here without a toast, and the dialog remains unshown.
		if(jsonObject != null)
		{
			// Gson对象
			SaleBthnoListRsp rsp = new Gson().fromJson(jsonObject.toString(), SaleBthnoListRsp.class);
			// An empty batch list dismisses with a "no batches" toast. The shared list is replaced
			// only when the reply holds at least one batch.
			if(rsp.list.size() > 0)
			{
				// Set before filling the adapter so the rows and the click lookup share the same
				// list.
				CommonConfigs.SALE_BTHNO_LIST= rsp.list;
				adapter.addDatas(CommonConfigs.SALE_BTHNO_LIST, true);
				showDialog();
			}
			else{
				dismiss();
				ToastUtil.showToast(ctx, "暂无批次");
			}
		}
	}

	/**
	 * LOAD_BTHNO_MSG reloads the adapter from the shared list. Other codes fall through without
	 * effect.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_BTHNO_MSG:
				adapter.addDatas(CommonConfigs.SALE_BTHNO_LIST, true);
				break;
			default:
				break;
			}
		};
	};
}
