/*
 * Lets the user pick a transfer-group category. Its name goes into the edit text, its key into the
 * text's tag, and both into the caller's TransferGroupTypeBean. The constructor sets the title,
 * makes the confirm view dismiss, wires the list and calls searchTransferGroupType, which posts a
 * header-and-body JSON array. On response code "0000", handleSearchTransferGroupType stores the
 * returned list in the static CommonConfigs.TANSFER_TYPE_LIST, fills the adapter from it and shows
 * the dialog. Click positions index that static list, so it and the adapter's rows must stay in
 * step.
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
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.adapter.TransferGroupTypeAdapter;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TransferGroupTypeBean;
import com.zenronia.byz.model.TransferGroupTypeListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferGroupTypeDialog extends BaseDialog {
	ListView listView;
	TransferGroupTypeAdapter adapter;
	Context ctx;

	final int LOAD_TRANSFER_GROUP_TYPE_MSG = 0;
	ProgressDialog progressDialog;
	private TextView title;
	/**
	 * Bound to the tv_confirm view. A click on it only dismisses, and the edit text and the bean
	 * stay as they were.
	 */
	private TextView cancle;

	public TransferGroupTypeDialog(Context context, int theme,
			final EditText editText, final TransferGroupTypeBean baseDataInfos) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		ctx = context;
		title = (TextView) findViewById(R.id.title);
		cancle = (TextView) findViewById(R.id.tv_confirm);

		title.setText("请选择");
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TransferGroupTypeDialog.this.dismiss();
			}
		});

		listView = (ListView) findViewById(R.id.listview);
		adapter = new TransferGroupTypeAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes the static shared list, not a field of this dialog. Rows line
				// up because both the response path and the handler fill the adapter from that
				// same list.
				TransferGroupTypeBean baseDataInfo = CommonConfigs.TANSFER_TYPE_LIST
						.get(position);
				editText.setText(baseDataInfo.getCategories());
				editText.setTag(baseDataInfo.getPk_categories());
				// The bean given to the constructor is changed in place, so the caller sees the
				// choice through its own reference.
				baseDataInfos.setCategories(baseDataInfo.getCategories());
				baseDataInfos.setPk_categories(baseDataInfo.getPk_categories());
				dismiss();
			}
		});
		searchTransferGroupType();
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	String makeRequestData() {
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		String data = gson.toJson(collection);
		return data;
	}

	RequestHeader makeRequestHead() {
		// The header takes the device IMEI from the application object, request code "101" and
		// empty strings for time, token and transaction id.
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		requestHeader.reqCode = "101";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	PigFarmBean makeRequestBody() {
		PigFarmBean pigfarmBean = new PigFarmBean();
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		// The type key is read only when the host is TransferGroupAddActivity. With any other
		// host, or with a null or empty key, setPk_vtype is never called and the body carries the
		// farm key alone.
		String pk_vtype = null;
		if (ctx instanceof TransferGroupAddActivity) {
			pk_vtype = ((TransferGroupAddActivity) ctx).getvtype();
		}
		if (pk_vtype != null && !pk_vtype.equals("")) {
			pigfarmBean.setPk_vtype(pk_vtype);
		}
		return pigfarmBean;
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx,
					"\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e!");
			return false;
		}
		return true;
	}

	void searchTransferGroupType() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// Each of the two listeners begins by cancelling the progress dialog shown just before.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control/TurngroupServlet",
				makeRequestData(), rspListener, errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					// The reply is re-parsed from its string form. Element 0 is taken as the
					// header object.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();
				ResponceHeader responceHeader = gson.fromJson(
						headJsonObject.toString(), ResponceHeader.class);

				// Only "0000" goes on to element 1. Any other code ends without a toast and the
				// dialog stays hidden.
				if (responceHeader.getRspCode().equals("0000")) {

					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchTransferGroupType(bodyJsonObject);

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

	void handleSearchTransferGroupType(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			// The whole body object maps onto TransferGroupTypeListRsp, and only its list field is
			// read below.
			TransferGroupTypeListRsp pigpenListRsp = new Gson().fromJson(
					bodyJsonObject.toString(), TransferGroupTypeListRsp.class);
			// Only a non-empty list replaces the shared list and shows the dialog.
			// Otherwise the earlier shared list stays, and nothing is shown.
			if (pigpenListRsp.list.size() > 0) {
				// The field is static, so the new list replaces the one seen by every reader of
				// CommonConfigs, the handler included.
				CommonConfigs.TANSFER_TYPE_LIST = pigpenListRsp.list;
				adapter.addDatas(CommonConfigs.TANSFER_TYPE_LIST, true);
				showDialog();
			}
		}

	}

	/**
	 * On LOAD_TRANSFER_GROUP_TYPE_MSG, fills the adapter from the cached shared list and shows the dialog
	 * without any request.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_TRANSFER_GROUP_TYPE_MSG:
				adapter.addDatas(CommonConfigs.TANSFER_TYPE_LIST, true);
				showDialog();
				break;
			}
		};
	};
}
