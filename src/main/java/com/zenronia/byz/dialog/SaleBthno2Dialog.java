/*
 * Loads the sales batches of one pig pen from the server and lets the user pick one from a list
 * dialog. The constructor wires the list and calls searchBthno, which checks the network, shows a
 * spinner and posts a JSON array of a request header and a farm-and-pen body. rspListener reads
 * element 0 as the response header and, on code "0000", hands element 1 to handleSearchBthno. That
 * method stores the batches in the shared CommonConfigs.SALE_BTHNO_LIST, fills the adapter and
 * shows the dialog. A click copies the chosen batch into the caller's two fields and bean, then
 * closes.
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
import com.zenronia.byz.activity.SaleAdd2Activity;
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
public class SaleBthno2Dialog extends BaseDialog {
	Context ctx;
	ProgressDialog progressDialog;
	SaleBthnoAdapter adapter;
	ListView listView;
	final int LOAD_BTHNO_MSG = 0;
	/**
	 * Kept so makeRequestBody can send it as the body's pigpen key when searchBthno runs.
	 */
	String pk_pigPen;// 猪舍id
	
	/**
	 * 
	 * @param context 上下文
	 * @param themeResId 主题资源id
	 * @param editText 批次名称
	 * @param et_pigtype 猪种类型
	 * @param saleBthnoBean 选中的批次
	 * @param pk_pigPen 猪舍id
	 */
	public SaleBthno2Dialog(Context context, int themeResId,
			EditText editText,
			EditText et_pigtype,
			SaleBthnoBean saleBthnoBean,
			String pk_pigPen) {
		super(context, themeResId, editText, et_pigtype, saleBthnoBean, pk_pigPen);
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
				// Rows are drawn from the shared SALE_BTHNO_LIST that handleSearchBthno handed to
				// the adapter, so the click position indexes it directly. Anything that replaces
				// or reorders that list while the dialog is open changes which batch is picked.
				SaleBthnoBean baseDataInfo = CommonConfigs.SALE_BTHNO_LIST.get(position);
				// The name goes to editText and the type to et_pigtype. Only the name and batch
				// key are copied into the caller's bean.
				editText.setText(baseDataInfo.getCname());
				et_pigtype.setText(baseDataInfo.getType());
				saleBthnoBean.setCname(baseDataInfo.getCname());
				saleBthnoBean.setPkYzPdBatch(baseDataInfo.getPkYzPdBatch());
				// The type reaches the activity's fragment form only when the dialog was opened
				// from SaleAdd2Activity. It is trimmed first, which SaleBthnoDialog does not do.
				if(ctx instanceof SaleAdd2Activity){
					((SaleAdd2Activity)ctx).fragment.viewHold.setPigType(baseDataInfo.getType().trim());
				}
				dismiss();
			}
		});
		// The dialog starts its own fetch when built. It is shown only later, by showDialog() in
		// handleSearchBthno, once at least one batch has arrived.
		searchBthno();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Relies on showProgress() having run first. searchBthno() always shows it before sending,
		// and both listeners cancel it.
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
		// Header first, then body, giving a two-element JSON array. The reply is read back in the
		// same head/body order.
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
		// Of the header fields, only imei and reqCode carry values. These three go out as empty
		// strings.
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
		// The farm key comes from the application object and the pen key from the constructor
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
		// When offline, only the toast from isOnLine appears. No spinner or request follows, so
		// the dialog is never shown.
		if(! isOnLine())
		{
			return;
		}
		// Shown before sending so whichever listener fires can cancel it.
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
					// optJSONObject returns null instead of throwing when index 0 is absent or not
					// an object.
					headJsonObject = jsonArray.optJSONObject(0);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}

				// Gson对象
				ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only "0000" leads on to the body at index 1. Any other code closes the dialog
				// and shows a no-data toast.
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
			// Clears the spinner and closes the dialog, then leaves the error message to
			// HandleResponse.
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
		// A null body does nothing more. The dialog stays hidden and no toast is shown.
		if(jsonObject != null)
		{
			// Gson对象
			SaleBthnoListRsp rsp = new Gson().fromJson(jsonObject.toString(), SaleBthnoListRsp.class);
			// An empty list dismisses with a "no batches" toast and leaves the previous shared
			// list untouched. Only a non-empty reply replaces it.
			if(rsp.list.size() > 0)
			{
				// Assigned before addDatas, so the adapter rows and the click lookup use the same
				// list object.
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
	 * On LOAD_BTHNO_MSG it refills the adapter from the shared list. Every other message code is
	 * ignored.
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
