/*
 * Looks up and saves the live pig count for one sow parity in the farm record whose serial number
 * the hosting FileManageAddActivity supplies. Tapping tv_parity opens Tailing_Dialog.
 * searchItem(parity) posts a request for that parity and puts the first returned AMOUNT into
 * et_amount. Tapping tab2 runs save(), which checks the inputs, fills the shared bean and posts it
 * to the add URL, then toasts the server's description. Both requests build their body through
 * makeRequestData from the current bean, so bean must be filled before the call. A progress dialog
 * covers each request, and both the success listeners and errorListener close it.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.dialog.Tailing_Dialog;
import com.zenronia.byz.model.DevelopTailinShowBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//胎龄结构(录入与编辑共用)：选择母猪胎次后取该胎次已录入的存活猪数，保存到猪场档案
public class FileManageAddTab7Fragment extends BaseFragment {

	TextView tv_parity;
	EditText et_amount;
	TextView tab2;
	Activity ctx;
	ProgressDialog progressDialog;
	/**
	 * bean is the request body for both requests. searchItem replaces it with a new instance, and
	 * save only sets fields on whatever instance is current.
	 */
	DevelopTailinShowBean bean = new DevelopTailinShowBean();

	@Override
	public int getContentId() {
		return R.layout.fragment_filemanageaddtab7;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ctx = getActivity();
		tv_parity = (TextView) view.findViewById(R.id.tv_parity);
		et_amount = (EditText) view.findViewById(R.id.et_amount);
		tab2 = (TextView) view.findViewById(R.id.tab2);
		tv_parity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中后由 Tailing_Dialog 回调 searchItem
				new Tailing_Dialog(ctx, R.style.myDialog, tv_parity);
			}
		});
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * 取所选胎次已录入的记录
	 */
	public void searchItem(String parity) {
		// A new bean drops the AMOUNT and OPERID of an earlier save, so the lookup sends only
		// SERINO and PARITY.
		bean = new DevelopTailinShowBean();
		bean.SERINO = ((FileManageAddActivity) getActivity()).getSerino();
		bean.PARITY = parity;
		// Clearing before the request means a parity with no record, or a failed lookup, leaves
		// the field empty instead of showing the previous parity's count.
		et_amount.setText("");
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.TAILING_ITEM_URL, makeRequestData(),
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						stopProgress();
						if (response != null) {
							System.out.println("String str=" + response.toString());
							JSONArray object = null;
							JSONObject object2 = null;
							try {
								// The response array carries the header object at index 0 and the
								// payload object, with its "data" array, at index 1.
								object = new JSONArray(response.toString());
								object2 = object.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
							// Only the code "0000" counts as success; any other code shows the
							// server's description instead of filling the field.
							if (header.getRspCode().equals("0000")) {
								// A missing payload object or a missing "data" array ends the
								// handler, and et_amount stays empty.
								JSONArray array = object.optJSONObject(1) == null ? null : object.optJSONObject(1).optJSONArray("data");
								if (array == null) {
									return;
								}
								List<DevelopTailinShowBean> mList = new Gson().fromJson(array.toString(),
										new TypeToken<ArrayList<DevelopTailinShowBean>>() {}.getType());
								// Only the first record's AMOUNT is shown. An empty list leaves
								// the field blank.
								if (mList.size() > 0) {
									et_amount.setText(mList.get(0).AMOUNT);
								}
							} else {
								Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, errorListener, ctx);
	}

	void save() {
		String SERINO = ((FileManageAddActivity) getActivity()).getSerino();
		String amount = et_amount.getText().toString().trim();
		// The checks run in order: serial, then parity, then amount. The first one that fails
		// shows its message and returns without sending anything.
		if (SERINO.equals("")) {
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return;
		}
		// The parity is read from the tag of tv_parity, not its shown text, so a missing or empty
		// tag counts as no parity chosen.
		if (tv_parity.getTag() == null || tv_parity.getTag().toString().equals("")) {
			ToastUtil.showToast(ctx, "请选择母猪胎次");
			return;
		}
		if (amount.equals("")) {
			ToastUtil.showToast(ctx, "请输入存活猪数");
			return;
		}
		bean.SERINO = SERINO;
		bean.PARITY = tv_parity.getTag().toString();
		bean.AMOUNT = amount;
		bean.OPERID = CommonConfigs.USER_ID;
		// When isOnLine() is false, save returns without a request or a message after filling
		// bean.
		if (isOnLine()) {
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.TAILING_ADD_URL, makeRequestData(),
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							stopProgress();
							if (response != null) {
								System.out.println("String str=" + response.toString());
								JSONObject object2 = null;
								try {
									object2 = new JSONArray(response.toString()).optJSONObject(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
								// The description is shown whatever the response code is, so
								// success and failure both reach the user only through this toast.
								Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
							}
						}
					}, errorListener, ctx);
		}
	}

	/**
	 * Shared by both requests: it closes the progress dialog first, then passes the error to
	 * HandleResponse for reporting.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	/**
	 * The body is a JSON array of [header, bean], serialized at call time. For example, after save
	 * sets PARITY and AMOUNT, both appear in the second element.
	 */
	String makeRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(bean);
		return new Gson().toJson(collection);
	}

	/**
	 * Only imei is filled; reqCode, reqTime, tokenId and transactionId are sent as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		reqHeader.reqCode = "";
		reqHeader.reqTime = "";
		reqHeader.tokenId = "";
		reqHeader.transactionId = "";
		return reqHeader;
	}

	private void showProgress() {
		// progressDialog keeps only the most recent dialog, so stopProgress cancels that one.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// The null check covers an error or response arriving before showProgress has ever run.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
}
