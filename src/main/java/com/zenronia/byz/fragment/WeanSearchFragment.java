/*
 * Shows a four-row search form for wean records, checks what was typed, and posts the criteria to
 * the SelectWean service. ViewHold owns the form list, the shared WeanBean that collects the
 * criteria, and the progress dialog. The form rows are built through the handler, both after the
 * activity is created and on reset. Tapping tab2 runs validation, then the network check, then the
 * request. A success code hands the found list and the criteria bean back to the calling activity
 * as its result and closes it.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.model.WeanListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeanSearchFragment extends Fragment {

	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;
	/**
	 * Rebuilds the form from a queued message, so the rebuild runs after the current callback
	 * returns rather than inside it; only LOAD_VIEW_MSG is acted on.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sent here, after onCreateView has built viewHold, so viewHold exists when the message is
		// handled.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	public class ViewHold implements View.OnClickListener {

		private TextView resetTextView;
		private TextView saveTextView;
		ListView listView;
		ProduceOperateAdapter adapter;
		public List<ProduceOperateItem> items = null;
		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "耳牌号(母)";
		final String name4 = "存栏位置";
		Activity ctx;
		WeanBean bean;
		/**
		 * Both are copied into the bean by makeSearchRequestBody, and nothing in this class
		 * changes them from 1 and 10.
		 */
		int curentPage = 1;
		int pageNum = 10;
		/**
		 * The three arrays are read together by index, so they must keep the same length and
		 * order; index 3 is the row that checkData reads through its tag.
		 */
		private String[] names = { name1, name2, name3, name4, };
		// input type of each search field
		private int[] editTypes = { 33, 33, 0, 4, };
		// the last field (pen position) is a selection field
		private int[] types = { 0, 0, 0, 1, };
		
		public ViewHold(View container) {
			initView(container);
		}
		
		void initView(View container){
			ctx = getActivity();
			bean = new WeanBean();
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			
			listView = (ListView) container.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
		}
		
		/**
		 * Every call makes a fresh list of four empty rows and passes isClear through to the
		 * adapter; the handler always passes true.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items,isClear);
		}
		
		public void getData() {
			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}
		
		/**
		 * Reads the values straight from the list's first four child views, so all four rows must
		 * be laid out, in form order. The checks run in this order: at least one field filled,
		 * start and end given together, start not after end. Each failure shows one toast and
		 * returns false; only a form that passes all three has its values copied into bean.
		 */
		boolean checkData(){
			boolean isCanDo = false;
			String[] strParams = new String[4];
			for (int i = 0; i < 4; i++) {
				EditText tv = (EditText) listView.getChildAt(i).findViewById(
						R.id.et_value);// 拿到相应item中到EditText
				// For the pen row the value sent is the view's tag, not its text, and the tag is
				// read only when the text is non-empty; empty text sends an empty string.
				if (i == 3) {
					if (!tv.getText().toString().trim().equals("")) {
						strParams[i] = tv.getTag().toString().trim();
					} else {
						strParams[i] = "";
					}
				} else {
					strParams[i] = tv.getText().toString().trim();
				}
			}
			String start_time = strParams[0];
			String end_time = strParams[1];
			String sowno = strParams[2];
			String pk_pigPen = strParams[3];
			if ((start_time == null || start_time.trim().equals(""))
					&& (end_time == null || end_time.trim().equals(""))
					&& (pk_pigPen == null || pk_pigPen.trim().equals(""))
					&& (sowno == null || sowno.trim().equals(""))) {
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
			} else if ((start_time != null && !start_time.trim().equals(""))
					&& ((end_time == null || end_time.trim().equals("")))) {
				ToastUtil.showToast(ctx, "请输入结束时间!");
			} else if ((start_time == null || start_time.trim().equals(""))
					&& (end_time != null && !end_time.trim().equals(""))) {
				ToastUtil.showToast(ctx, "请输入开始时间!");
			} else if (start_time != null
					&& !start_time.equals("")
					&& end_time != null
					&& !end_time.equals("")
					&& (Integer.parseInt(start_time.replace("-", "")) > Integer
							.parseInt(end_time.replace("-", "")))) {
				// Dashes are dropped and the remaining digits are compared as integers, so "12-31"
				// becomes 1231 and "12-30" becomes 1230, and that pair as start and end is
				// rejected. Both times must be digits apart from dashes for the parse to succeed.
				ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
			} else {
				bean.setStart_time(start_time);
				bean.setEnd_time(end_time);
				bean.setPk_pigpen(pk_pigPen);
				bean.setSowno(sowno);
				isCanDo = true;
			}
			return isCanDo;
		}
		boolean isOnLine(){
			boolean isOnLine = true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				isOnLine = false;
			}
			return isOnLine;
		}
		
		void search(WeanBean bean) {
			// The && short-circuits, so the network is checked only after the form passes, and the
			// dialog is shown only when a request is really sent; either listener then has a
			// dialog to cancel.
			if(checkData()&&isOnLine()){
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://farm-server.example:9999/control/SelectWean",
					makeSearchRequestData(bean), searchRspListener,
					errorListener, ctx);
			}
		}
		
		/**
		 * The reply array holds the header object at index 0 and the body at index 1. Only code
		 * "0000" leads to handleRsp; any other code shows the server's description and leaves the
		 * form open.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray bodyarray = null;
					JSONObject headJsonObject = null;
					try {
						bodyarray = new JSONArray(str);
						headJsonObject = bodyarray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						handleRsp(bodyarray.optJSONObject(1));
					} else {
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		ProgressDialog progressDialog;
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * The request is a two-element JSON array, header then body, matching the reply's shape.
		 */
		String makeSearchRequestData(WeanBean bean) {
			Collection<Object> sumbitObjectArrays = new ArrayList<Object>();
			sumbitObjectArrays.add(makeRequestHead());
			sumbitObjectArrays.add(makeSearchRequestBody(curentPage, pageNum));
			return new Gson().toJson(sumbitObjectArrays);
		}

		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx
					.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * Adds the farm key, the user id and the two paging values to the shared bean, so the
		 * criteria set by checkData go out in the same object.
		 */
		WeanBean makeSearchRequestBody(int curentPage,
				int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		/**
		 * Sets RESULT_OK with the list under "list" and the criteria under "bean", then finishes
		 * the host activity, so the caller receives both. A null body does nothing and the screen
		 * stays open.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				WeanListRsp rsp = new Gson().fromJson(
						bodyJsonObject.toString(), WeanListRsp.class);
				Intent it = new Intent();
				it.putExtra("list", (Serializable) rsp.weanList);
				it.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK,it);
				ctx.finish();
			}
		}
		
		/**
		 * The rows are rebuilt, but bean keeps the last accepted criteria until the next passing
		 * checkData overwrites them.
		 */
		void reset(){
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				search(bean);
				break;

			default:
				break;
			}
		}
	}

}
