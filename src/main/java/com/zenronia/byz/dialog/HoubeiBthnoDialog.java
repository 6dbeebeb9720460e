/*
 * Lets the user pick a batch from a server list for the current pig farm. The chosen batch's
 * fields are copied into both the caller's EditTexts and the HoubeiBthnoBean passed in. The
 * constructor sends the request right away, and the reply is treated as a bare JSON array of beans
 * with no header element. The dialog calls showDialog only after a non-empty list arrives. On an
 * empty list or a null reply it is dismissed with a toast. The click handler reads pigpenList,
 * which handleSearchBthno replaces and also hands to the adapter, so row positions match list
 * entries.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.HoubeiBthnoAdapter;
import com.zenronia.byz.model.HoubeiBthnoBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HoubeiBthnoDialog extends BaseDialog {
	ListView listView;
	List<HoubeiBthnoBean> pigpenList;
	HoubeiBthnoAdapter adapter;
	ProgressDialog progressDialog;
	Context ctx;

	/**
	 * All four EditTexts and the bean go to BaseDialog. The click handler fills editText,
	 * et_cunlanweizhi and et_picishuliang, and writes into the bean; et_zhuzhileixing is not
	 * touched here.
	 */
	public HoubeiBthnoDialog(Context context, int theme, EditText editText,
			EditText et_cunlanweizhi, EditText et_picishuliang,
			EditText et_zhuzhileixing, HoubeiBthnoBean baseDataInfos) {
		super(context, theme, editText, et_cunlanweizhi, et_picishuliang,
				et_zhuzhileixing, baseDataInfos);
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		// Starts as an empty list so the field is set before the reply arrives; handleSearchBthno
		// replaces it with the parsed list.
		pigpenList = new ArrayList<HoubeiBthnoBean>();
		adapter = new HoubeiBthnoAdapter(context);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				com.zenronia.byz.model.HoubeiBthnoBean baseDataInfo = pigpenList
						.get(position);
				editText.setText(baseDataInfo.bthno);
				et_cunlanweizhi.setText(baseDataInfo.regnm);
				// Appending "" turns the count into text before it is passed to setText.
				et_picishuliang.setText(baseDataInfo.incnt + "");
				// Copies the chosen batch's fields into the caller's bean, so the caller sees the
				// selection through that object after the dialog closes.
				baseDataInfos.bthno = baseDataInfo.bthno;
				baseDataInfos.pkYzPdBatch = baseDataInfo.pkYzPdBatch;
				baseDataInfos.regnm = baseDataInfo.regnm;
				baseDataInfos.dbilldate = baseDataInfo.dbilldate;
				baseDataInfos.pkCorp = baseDataInfo.pkCorp;
				baseDataInfos.inday = baseDataInfo.inday;
				baseDataInfos.incnt = baseDataInfo.incnt;
				dismiss();
			}
		});
		searchBthno();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	// 请求参数
	String makeRequestData() {
		Collection<Object> datas = new ArrayList<Object>();
		datas.add(makeRequestHead());
		datas.add(makeRequestBody());
		String s = new Gson().toJson(datas);
		return s;
	}

	// 请求头
	RequestHeader makeRequestHead() {

		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = "101";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	// 请求体
	HoubeiBthnoBean makeRequestBody() {
		HoubeiBthnoBean pigfarmBean = new HoubeiBthnoBean();
		// The request body carries only pkPigfarm, taken from MyApplication.
		pigfarmBean.pkPigfarm = ((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm();
		return pigfarmBean;
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void searchBthno() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-api.example:9999/control/selectListSeed",
				makeRequestData(), rspListener,
				errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONArray array = null;
				try {
					// Unlike the header-and-body replies handled elsewhere, the whole reply is
					// passed on as the list, with no response code checked.
					array = new JSONArray(response.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handleSearchBthno(array);
			}else {
				// A null reply closes the dialog and shows a no-data toast.
				dismiss();
				ToastUtil.showToast(ctx, "查无数据");
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The error path stops the spinner but does not dismiss; showDialog has not been
			// called on this path.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	// 查询成功处理
	void handleSearchBthno(JSONArray bodyJsonObject) {
		if (bodyJsonObject != null) {
			// The anonymous TypeToken subclass keeps the generic List<HoubeiBthnoBean> type, so
			// Gson builds beans rather than generic maps.
			pigpenList = new Gson().fromJson(
					bodyJsonObject.toString(),
					new TypeToken<List<HoubeiBthnoBean>>() {
					}.getType());
			if (pigpenList.size() > 0) {
				adapter.addDatas(pigpenList, true);
				// This is the only place the dialog is shown, so it appears only after a non-empty
				// list is loaded.
				showDialog();
			} else {
				dismiss();
				ToastUtil.showToast(ctx, "暂无批次");
			}
		}
	}

	final int LOAD_BTHNO_MSG = 0x00;

	@Override
	public BaseDialog getDialog() {
		// Hands BaseDialog this instance.
		return this;
	}

}
