/*
 * Lets the user pick one entry from a list fetched from the server and writes its name into the
 * given text view and its code into that view's tag. The constructor wires the list and its click
 * handler, then calls searchParity, which checks the connection, shows a progress dialog and posts
 * a JSON array made of a header and a farm body. rspListener reads the reply as a header at index
 * 0 and a body at index 1. Only response code "0000" passes the body to handleSearchParity, which
 * fills the adapter and shows the dialog. Both listeners cancel the progress dialog first, so
 * showProgress must run before any reply arrives.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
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
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tailing_Dialog extends BaseDialog {
	ListView listView;
	BaseDataAdapter adapter;
	/**
	 * The click listener reads this field rather than a captured list, so it sees the list that
	 * handleSearchParity assigns later.
	 */
	List<BaseDataInfo> pigpenList;
	Context ctx;

	final int LOAD_PARITY_MSG = 0;
	/**
	 * Set by showProgress and cancelled by stopProgress, which both listeners call.
	 */
	ProgressDialog progressDialog;

	public Tailing_Dialog(Context context, int theme, final TextView editText) {
		super(context, theme, editText);
		pigpenList = new ArrayList<BaseDataInfo>();
		mContext = context;
		ctx = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes pigpenList. handleSearchParity sets this list and passes it to
				// the adapter together, so rows and entries line up.
				BaseDataInfo baseDataInfo = pigpenList.get(position);
				editText.setText(baseDataInfo.getNAME());
				// The text shows the name and the tag carries the code, so callers can read the
				// chosen code back from the view.
				editText.setTag(baseDataInfo.getCODE());
				// Only when the host is FileManageAddActivity is the chosen code also handed to
				// its fragment7 through searchItem.
				if (ctx instanceof FileManageAddActivity) {
					((FileManageAddActivity) ctx).fragment7
							.searchItem(baseDataInfo.getCODE());
				}
				dismiss();
			}
		});
		// The request starts from the constructor. The dialog becomes visible only later, through
		// showDialog in handleSearchParity.
		searchParity();
	}

	@Override
	public BaseDialog getDialog() {
		return this;
	}

	private void showProgress() {
		// Each call creates and shows a new progress dialog with an empty title and the loading
		// string, and keeps only the latest one in the field.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	/**
	 * Gson serializes the two-element collection in insertion order, as in [header, body]. The
	 * reply is read back in the same order.
	 */
	String makeRequestData() {
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		Gson gson = new Gson();
		String data = gson.toJson(collection);
		return data;
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// The header takes the device IMEI from the application object, request code "101" and
		// empty strings for time, token and transaction id.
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
		// The body carries only the farm key held by the application object.
		pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext())
				.getPk_pigfarm());
		return pigfarmBean;
	}

	boolean isOnLine() {
		// Warns when offline and returns false, so that searchParity sends no request.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx,
					"\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e!");
			return false;
		}
		return true;
	}

	void searchParity() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The request uses the header-and-body string built above, and each of the two listeners
		// begins by cancelling the progress dialog shown just before.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control//developPigpen/searchpParity",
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
					// The reply is re-parsed from its string form. optJSONObject gives null when
					// index 0 is missing or is not an object.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();
				ResponceHeader responceHeader = gson.fromJson(
						headJsonObject.toString(), ResponceHeader.class);

				// Any code other than "0000" ends here without a toast, and the dialog stays
				// hidden.
				if (responceHeader.getRspCode().equals("0000")) {

					JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
					handleSearchParity(bodyJsonObject);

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

	void handleSearchParity(JSONObject bodyJsonObject) {
		if (bodyJsonObject != null) {
			// The list sits under the "data" key of the body object.
			JSONArray json = bodyJsonObject.optJSONArray("data");
			// An anonymous TypeToken subclass keeps the generic type List<BaseDataInfo>, which a
			// plain Class object cannot express because of erasure.
			Type type = new TypeToken<List<BaseDataInfo>>() {
			}.getType();
			pigpenList.clear();
			pigpenList = new Gson().fromJson(json.toString(), type);
			// With zero entries, a toast is shown and the dialog is dismissed instead.
			if (pigpenList.size() > 0) {
				// The adapter gets the same list object that the click listener indexes.
				adapter.addDatas(pigpenList, true);
				showDialog();
			} else {
				ToastUtil.showToast(ctx, "\u6682\u65e0\u80ce\u6b21\u7c7b\u522b");
				Tailing_Dialog.this.dismiss();
			}
		}

	}

}
