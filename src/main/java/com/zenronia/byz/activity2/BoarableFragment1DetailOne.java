/*
 * Lists one boar's semen-collection records as plain text rows, for the farm, farm key and time
 * range passed in the launching Intent. onCreate copies the four Intent extras into a
 * BoarAbleBean, sets the title, ties a ListView to the rows list through an ArrayAdapter, and then
 * calls search. search sends a two-element JSON array, header first and bean second. On a "0000"
 * reply it rebuilds rows from the body's data array and refreshes the list.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.BoarAbleBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公猪能力-期间采精明细：按耳号与起止时间列出该公猪的采精记录(每行为一条记录的各项值)
 */
public class BoarableFragment1DetailOne extends BaseActivity implements View.OnClickListener {

	ListView listView;
	/**
	 * This is the adapter's backing list: it is changed in place and then followed by
	 * notifyDataSetChanged, and it is never replaced.
	 */
	List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	ProgressDialog progressDialog;
	/**
	 * The request body. Its fields come from Intent extras in onCreate, and an absent extra leaves
	 * that field null.
	 */
	BoarAbleBean bean = new BoarAbleBean();

	@Override
	public int getContentId() {
		return R.layout.boarable_detail_one;
	}

	@Override
	public Context getctx() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// BaseActivity.onCreate sets the layout and binds the views, so the findViewById calls
		// below work only after this line.
		super.onCreate(savedInstanceState);
		UtilsStyle.setTranslateStatusBar(this);
		String cfarm = getIntent().getStringExtra("cfarm");
		bean.setCfarm(cfarm);
		bean.setPk_pigfarm(getIntent().getStringExtra("pk_pigfarm"));
		bean.setStarttime(getIntent().getStringExtra("starttime"));
		bean.setEndtime(getIntent().getStringExtra("endtime"));
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// If the "cfarm" extra is missing, string concatenation puts the text "null" in the title.
		tv_title.setText(cfarm + " 采精明细");
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		search();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void search() {
		// When offline, isOnLine only shows a toast, so no dialog appears and the list stays
		// empty.
		if (isOnLine()) {
			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
			NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.BOAR_ABLEINIT_URL_ONE, makeRequestData(),
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							// The dialog is cancelled in both callbacks, so it closes whether the
							// request succeeds or fails.
							progressDialog.cancel();
							if (response != null) {
								System.out.println("String str=" + response.toString());
								JSONArray jsonArray = null;
								try {
									jsonArray = new JSONArray(response.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ResponceHeader responceHeader = new Gson().fromJson(
										jsonArray.optJSONObject(0).toString(), ResponceHeader.class);
								if (responceHeader.getRspCode().equals("0000")) {
									JSONObject body = jsonArray.optJSONObject(1);
									JSONArray data = body == null ? null : body.optJSONArray("data");
									// Rows are cleared on every "0000" reply, so a body with no
									// data array leaves an empty list.
									rows.clear();
									if (data != null) {
										for (int i = 0; i < data.length(); i++) {
											JSONObject item = data.optJSONObject(i);
											StringBuilder row = new StringBuilder();
											// Each row joins every value of one record, in the
											// order keys() yields them, with two spaces between. A
											// record {"a":"1","b":"2"} read in that order becomes
											// "1  2".
											Iterator<String> keys = item.keys();
											while (keys.hasNext()) {
												if (row.length() > 0) {
													row.append("  ");
												}
												row.append(item.optString(keys.next()));
											}
											rows.add(row.toString());
										}
									}
									adapter.notifyDataSetChanged();
								} else {
									Toast.makeText(BoarableFragment1DetailOne.this,
											responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							progressDialog.cancel();
							HandleResponse.handleErroResponse(error, BoarableFragment1DetailOne.this);
						}
					}, this);
		}
	}

	String makeRequestData() {
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(bean);
		return new Gson().toJson(list);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// Only imei is filled; the other header fields are sent as empty strings.
		requestHeader.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}
}
