/*
 * Builds a five-row query form (start time, end time, ear tag number, out pen, in pen), checks it,
 * and sends a paged SelectTransfer request. A successful reply goes back to the hosting activity
 * as its result, and the activity then finishes. Startup and the reset button both post
 * LOAD_VIEW_MSG to the handler, which makes ViewHold rebuild the rows. ViewHold keeps one
 * TransferBean for the fragment's whole life. checkData writes the filters into it,
 * makeSearchRequestBody adds farm, user and paging, and that same object is returned in the result
 * Intent.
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
import android.widget.RelativeLayout;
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
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.TransferPigpenListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferPigpenSearchFragment extends Fragment {

	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;

	/**
	 * The handler is created on the main thread, so messages are processed there after the current
	 * lifecycle call returns. LOAD_VIEW_MSG rebuilds the rows with isClear true; every other code
	 * falls through to default and does nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;

			default:
				break;
			}
		}

	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting instead of calling initData directly defers building the rows until the handler
		// runs; onCreateView has already assigned viewHold by this point.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	// 内部类Viewhold，数据初始化，界面设定，按钮事件的监听等
	public class ViewHold implements View.OnClickListener {
		private TextView resetTextView;
		private TextView saveTextView;
		ProduceOperateAdapter adapter;
		public List<ProduceOperateItem> items = null;
		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "耳牌号";
		final String name4 = "转出舍";
		final String name5 = "转入舍";
		int curentPage = 1;
		int pageNum = 10;
		ProgressDialog progressDialog;
		TransferBean bean;

		/**
		 * names, editTypes and types are parallel arrays indexed by row. getData pairs entry i of
		 * each array, so all three must keep the same length and order, and checkData expects the
		 * pen rows at positions 3 and 4.
		 */
		private String[] names = { name1, name2, name3, name4, name5 };
		private int[] editTypes = { 33, 33, 6, 4, 4 };
		private int[] types = { 0, 0, 0, 1, 1 };
		Activity ctx;
		ListView listView;

		public ViewHold(View container) {
			initView(container);
		}

		void initView(View container) {
			ctx = getActivity();
			bean = new TransferBean();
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
		 * A fresh list of five items is built on each call and handed to the adapter with isClear
		 * passed through unchanged, so calling this again rebuilds every field.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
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

		public void setScanResult(String result) {
			// getChildAt counts only rows that are currently laid out, so index 0 is the
			// start-time row only while the list is scrolled to the top.
			View item = listView.getChildAt(0);
			RelativeLayout comboxLayout = (RelativeLayout) item;
			EditText scanEditText = (EditText) comboxLayout.findViewById(R.id.et_value);
			scanEditText.setText(result);
		}
		
		/**
		 * Reads all five rows from laid-out list children, so all five must be on screen. It
		 * returns false after a toast if every field is empty, if only one of the two times is
		 * given, or if the start is after the end. Otherwise it copies the values into bean and
		 * returns true.
		 */
		boolean checkData(){
			boolean isOk = false;
			String[] strParams = new String[5];
			for(int i=0;i<5;i++){
				EditText et = (EditText) listView.getChildAt(i).findViewById(R.id.et_value);
				if(i != 4 && i != 3){
					strParams[i] =  et.getText().toString().trim();
				}else{
					// For the two pen rows the value sent is the view's tag, not the visible text.
					// The tag is read only when text is present; an empty field gives an empty
					// string.
					if(!et.getText().toString().trim().equals("")){
						strParams[i] = et.getTag().toString().trim();
					}else{
						strParams[i] = "";
					}
				}
			}
			String start_time = strParams[0];//开始时间
			String end_time = strParams[1];  //结束时间
			String cfarm = strParams[2]; //耳牌号
			String otpen = strParams[3]; //转出舍
			String inpen = strParams[4]; //转入舍
			
			if((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) && (otpen == null || otpen.trim().equals(""))
					&& (cfarm == null || cfarm.trim().equals("")) && (inpen == null || inpen.trim().equals(""))){
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				return isOk;
			}else if((start_time == null || start_time.trim().equals("")) || (end_time == null || end_time.trim().equals(""))){
				if((start_time == null || start_time.trim().equals("")) && (end_time != null && !end_time.trim().equals(""))){
					ToastUtil.showToast(ctx, "请输入开始时间!");
					return isOk;
				}else if((start_time != null && !start_time.trim().equals("")) && (end_time == null || end_time.trim().equals(""))){
					ToastUtil.showToast(ctx, "请输入结束时间!");
					return isOk;
				}
			}
			
			// Both times are compared as integers after the dashes are removed. For example, 12-34
			// becomes 1234 and 12-40 becomes 1240; 1234 > 1240 is false, so the pair passes. The
			// fields must hold only digits and dashes, with parts of equal width, or parseInt
			// throws NumberFormatException.
			if(start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")){
				int stime = Integer.parseInt(start_time.replace("-", ""));
				int etime = Integer.parseInt(end_time.replace("-", ""));
				if(stime > etime){
					ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
					return isOk;
				}
			}
			
			bean.setStart_time(start_time);
			bean.setEnd_time(end_time);
			bean.setIndno(cfarm);
			bean.setPk_otpen(otpen);
			bean.setPk_inpen(inpen);
			isOk = true;
			return isOk;
		}
		
		boolean isOnLine(){
			boolean isOk = false;
			if(!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return isOk;
			}
			isOk = true;
			return isOk;
		}

		/**
		 * The order matters: checkData fills bean first, then connectivity is checked, and the
		 * progress dialog appears only once the request is about to go out. The body comes from
		 * the field bean through makeSearchRequestBody, not from the argument.
		 */
		void search(TransferBean bean) {
			if(!checkData()){
				return;
			}
			if(!isOnLine()){
				return;
			}
			showProgress();
			String url = "http://farm-server.example:9999/control/SelectTransfer";
			NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
		}
				
		/**
		 * The reply is a JSON array whose element 0 is a header and element 1 is the body. Only
		 * the rsp code 0000 leads to handleRsp; any other code shows the header's description in a
		 * toast.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						jsonArray = new JSONArray(response.toString());
						headJsonObject = jsonArray.optJSONObject(0);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000")){						
						handleRsp(jsonArray.optJSONObject(1));
					}else{
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}; 

		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error,ctx);
			}
		};

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Serialises a two-element array [header, body], which matches the layout the reply
		 * listener reads.
		 */
		String makeSearchRequestData(TransferBean bean) {
			Collection<Object> datas = new ArrayList<>();
			datas.add(makeRequestHead());
			datas.add(makeSearchRequestBody(curentPage, pageNum));
			String data = new Gson().toJson(datas);
			return data;
		}

		/**
		 * Only the device IMEI from the application is filled in; the other header fields are sent
		 * as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * Mutates and returns the shared bean, adding farm and user ids plus paging. With the
		 * default field values the request asks for page 1 with 10 rows.
		 */
		TransferBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			
			bean.setPage_size(pageNum);
			bean.setPage_num(curentPage);
			
			return bean;
		}

		/**
		 * The list and the filter bean are put on the result Intent and the activity closes. A
		 * null body leaves the screen open with no message. The cast requires transferList to be a
		 * Serializable list type.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (null != bodyJsonObject) {
				TransferPigpenListRsp operateListRsp = new Gson().fromJson(bodyJsonObject.toString(), TransferPigpenListRsp.class);
				
				Intent intent = new Intent();
				intent.putExtra("list", (Serializable) operateListRsp.transferList);
				intent.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK, intent);
				ctx.finish();
			}
		}

		/**
		 * Reset goes through the handler just like startup, so it rebuilds five empty rows instead
		 * of clearing each field one by one.
		 */
		void reset() {
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		// 按钮事件的监听
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1: // 重置监听
				reset();
				break;
			case R.id.tab2: // 查询监听
				search(bean);
				break;
			}
		}
	}
}
