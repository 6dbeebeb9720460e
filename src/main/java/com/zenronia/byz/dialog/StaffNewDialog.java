/*
 * Shows a pick list of management staff fetched from the server and writes the chosen entry into
 * the caller's TextView. The constructor binds the ListView to a BaseDataAdapter and calls
 * searchStaff. searchStaff checks the connection, opens a spinner and posts a two-element JSON
 * array (header, then farm body) through NetRequestUtil. rspListener closes the spinner, reads the
 * header at index 0 and, when its rspCode is "0000", hands the object at index 1 to
 * handleSearchStaff. That method stores the rows in the static CommonConfigs.STAFF_LIST, loads
 * them into the adapter and shows the dialog, and item clicks read from that same static list by
 * position.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * @Description:管理人员选择dialog
 */
public class StaffNewDialog extends BaseDialog {

	/**
	 * Message code checked in handler's switch; 0 is the only value it acts on.
	 */
	final int LOAD_STAFF_MSG = 0;
	BaseDataAdapter adapter;
	ListView listView;
	Context ctx;
	/** 请求框 */
	ProgressDialog progressDialog;

	/**
	 * Builds the list and starts the staff query at once. The dialog is shown only from
	 * handleSearchStaff, after a list with at least one entry arrives.
	 */
	public StaffNewDialog(Context context, int theme, final TextView editText) {
		super(context, theme, editText);
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position indexes the static list directly, which lines up with the
				// rows because handleSearchStaff fills the adapter from that same list just before
				// showing the dialog.
				BaseDataInfo baseDataInfo = CommonConfigs.STAFF_LIST
						.get(position);
				editText.setText(baseDataInfo.getName());
				// The id goes into the view's tag rather than its text, so a caller reads the
				// chosen id with getTag() and the visible name with getText().
				editText.setTag(baseDataInfo.getId());
				dismiss();
			}
		});
		searchStaff();
	}

	// 显示请求框
	private void showProgress() {
		// The handle is kept so stopProgress can cancel it; both listeners call stopProgress, and
		// they can fire only after searchStaff has run this method.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	// 关闭请求框
	private void stopProgress() {
		progressDialog.cancel();
	}

	// 封装请求体 转为json数据
	@SuppressWarnings("rawtypes")
	String makeRequestData() {
		// The array places the header at index 0 and the body at index 1, the same layout
		// rspListener reads back from the reply.
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(collection);
	}

	// 请求头
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// The cast requires the app's Application object to be a MyApplication, otherwise it
		// throws ClassCastException.
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
				.getImei();
		requestHeader.reqCode = "101";
		// Only imei and reqCode carry values; reqTime, tokenId and transactionId go out as empty
		// strings.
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
		return pigfarmBean;
	}

	// 判断网络 并提示
	boolean isOnLine() {
		// Warns when offline and returns false, so that searchStaff sends no request.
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
				// Any other rspCode ends handling here with no message, so the dialog stays
				// hidden.
				if (responceHeader.getRspCode().equals("0000")) {
					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchStaff(bodyJsonObject);
				}
			}
		}

	};

	// 错误返回监听器
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The spinner is closed before HandleResponse reports the error, and the dialog is not
			// shown on this path.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询人员列表请求
	void searchStaff() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control/SelectPer", makeRequestData(),
				rspListener, errorListener, ctx);
	}

	// 处理管理用户列表返回的数据 body
	void handleSearchStaff(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			StaffListRsp listRsp = new Gson().fromJson(
					bodyJsonObject.toString(), StaffListRsp.class);
			// An empty list tells the user to add staff and the dialog closes without being shown.
			// Only a list with entries replaces the static list.
			if (listRsp.list.size() > 0) {
				// Being static, this list outlives the dialog, and the handler below reloads the
				// adapter from it.
				CommonConfigs.STAFF_LIST = listRsp.list;
				adapter.addDatas(CommonConfigs.STAFF_LIST, true);
				showDialog();
			} else {
				ToastUtil.showToast(ctx, "您没有添加管理人员,请到设置->添加用户界面添加!");
				dismiss();
			}
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_STAFF_MSG:
				adapter.addDatas(CommonConfigs.STAFF_LIST, true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds one BaseDataInfo per entry of breedIdArray, pairing each id with the name at the same
	 * index, so breedNameArray needs at least as many entries; three ids yield three items.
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

		return StaffNewDialog.this;
	}
}
