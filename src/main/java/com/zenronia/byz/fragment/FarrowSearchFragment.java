/*
 * Builds a six-field search form for farrow records and returns the matching list to the calling
 * activity. onActivityCreated posts LOAD_VIEW_MSG, and the handler then has ViewHold fill the list
 * view with one row per label. The search button checks the rows in checkData and writes them into
 * the shared FarrowBean. It then queries either a local database through FARROW_SERVICE_OP when
 * the app is offline, or the HTTP endpoint through Volley otherwise. Both paths end in handleRsp,
 * which puts the list and the criteria into the result Intent and finishes the activity; the reset
 * button rebuilds the empty form.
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
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.FARROW_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.FarrowListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarrowSearchFragment extends Fragment {

	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;

	public ViewHold viewHold;

	/**
	 * LOAD_VIEW_MSG rebuilds the form rows with the list cleared, both at start-up and on reset;
	 * LOAD_RESET_MSG does nothing.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LOAD_VIEW_MSG:
					viewHold.initData(true);
					break;
				case LOAD_RESET_MSG:
					break;
			}
		}
	};


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting instead of calling initData directly delays filling the list until the message
		// loop runs, after viewHold was created in onCreateView.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * ViewHold holds the form widgets and the request logic. ctx is the hosting activity, which
	 * handleRsp finishes with a result.
	 */
	public class ViewHold implements View.OnClickListener {
		public List<ProduceOperateItem> items = null;
		ListView listView;
		ProduceOperateAdapter adapter;
		ProgressDialog progressDialog;
		Activity ctx;
		/**
		 * These are the shared search criteria. checkData fills the filter fields,
		 * makeSearchRequestBody adds farm, user and paging, and handleRsp returns the bean to the
		 * caller.
		 */
		FarrowBean bean;
		private TextView resetTextView;
		private TextView saveTextView;
		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "耳牌号(母)";
		final String name4 = "存栏位置";
		final String name5 = "接产员";
		final String name6 = "批次";

		int  curentPage=1;
		int pageNum=10;

		/**
		 * names, editTypes and types are parallel arrays: index i of each describes row i. All
		 * three must keep the same length and order, because checkData reads six rows in this
		 * order.
		 */
		private String[] names = {name1,name2, name3, name4, name5, name6};
		private int editTypes[] = {33, 33, 0, 4, 4, 4};
		private int types[] = {0, 0, 0, 1, 2, 18};

		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = "String str=" + response.toString();
					System.out.println(str);
					JSONArray jsonArray=null;
					JSONObject headJsonObject = null;
					try {
						 jsonArray = new JSONArray(response.toString());
						// The reply is read as a JSON array: element 0 is the header, and element
						// 1 is the body that holds the list.
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader head = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);

					// Only rspCode "0000" passes the body to handleRsp. Any other code shows
					// rspDesc in a toast and leaves the form open.
					if (head.getRspCode().equals("0000")) {
						handleRsp(jsonArray.optJSONObject(1));
					} else {
						Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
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

		public ViewHold(View vv){
			initView(vv);
		}

		void initView(View vv){
			ctx = getActivity();
			bean = new FarrowBean();
			resetTextView=( TextView) vv. findViewById(R.id.tab1);
			saveTextView=( TextView) vv. findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView)vv.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
		}

		public void initData(boolean isClear) {
			items = new ArrayList<>();
			getData();
			adapter.addDatas(items, isClear);
		}

		public void getData(){
			for (int i = 0; i < names.length; i++ ){
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}

		boolean checkData() {
			boolean ret = true;
			String[] strParams = new String[6];
			EditText temp;
			//数据校验
			for (int i = 0; i < 6; i++) {
				// getChildAt returns the list's child row views, so all six rows must be laid out
				// as children for this lookup to find their et_value fields.
				temp=((EditText) listView.getChildAt(i).findViewById(R.id.et_value));
				// Rows 3 to 5 (pen, staff, batch) send their EditText's tag, not its visible text,
				// when the text is non-empty. An empty field sends "" whatever its tag holds.
				if(i==3||i==4||i==5){
					if(!temp.getText().toString().trim().equals("")){
						strParams[i]=temp.getTag().toString().trim();
					}else{
						strParams[i]="";
					}
				}else{
					strParams[i]=temp.getText().toString().trim();
				}
			}
			String start_time=strParams[0];
			String end_time = strParams[1];
			String sowno = strParams[2];
			String pk_pigPen = strParams[3];
			String staff = strParams[4];
			String bthno = strParams[5];
			
			// The rules are checked in order: at least one field must be filled, start and end
			// time must be given together, and start must not come after end. The first rule that
			// fails shows its toast and returns false without touching bean.
			if ((start_time == null || start_time.trim().equals(""))
					&& (end_time ==null|| end_time.trim().equals("") )
					&& (pk_pigPen ==null|| pk_pigPen.trim().equals("") )
					&& (staff ==null|| staff.trim().equals(""))
					&& (sowno == null || sowno.trim().equals(""))
					&&(bthno==null||bthno.trim().equals(""))) {
				ret = false;
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				return ret;
			}else if( (start_time!=null&&!start_time.trim().equals(""))&&(end_time==null||end_time.trim().equals(""))){
				ret = false;
				ToastUtil.showToast(ctx, "请输入结束时间!");
				return ret;
				
			}else if( (start_time==null||start_time.trim().equals(""))&&(end_time!=null&&!end_time.trim().equals(""))){
				ret = false;
				ToastUtil.showToast(ctx, "请输入开始时间!");
				return ret;
			}else if(start_time!=null&&!start_time.equals("")&&end_time!=null&&!end_time.equals("")){
				// Times are compared by removing hyphens and parsing what remains as an int. So
				// "12-05" becomes 1205, which is greater than 1204 from "12-04", and that pair is
				// rejected. Text that is not all digits once hyphens are gone throws
				// NumberFormatException.
				if(Integer.parseInt(start_time.replace("-", ""))>Integer.parseInt(end_time.replace("-", ""))){
					ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
					ret=false;
					return ret;
				}
			}
			// This point is reached only when every rule passes. bean now holds the filters that
			// both search paths use and that handleRsp returns.
			bean.setStart_time(start_time);
			bean.setEnd_time(end_time);
			bean.setPk_pigpen(pk_pigPen);
			bean.setPk_actor(staff);
			bean.setSowno(sowno);
			bean.setBthno(bthno);
			
			return ret;
		}
		/**
		 * 判断是否联网
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(),
						"网络未连接,请检查网络配置!");
				return false;
			} else {
				return true;
			}
		}
		void search(FarrowBean bean){
			if(!checkData()) {
				return;
			}

			String url = "http://farm-api.example:9999/control/SelectFarrow";
			// isOffline chooses the local database query instead of the network request.
			if(MyApplication.getInstance().isOffline()){
				//本地查看母猪产保胎
				showProgress();

				FARROW_SERVICE_OP fo=new FARROW_SERVICE_OP(DBManager.getInstance());
				// The listener is registered before fo.search runs, so its results arrive in
				// SqlQuerySucess or SqlQueryFail. Each of those closes the progress dialog.
				fo.searchListen(new SqlQueryService() {

					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();

						try {
							handleRsp(new JSONObject(reponse));
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(ctx, message);
					}
				});
				// The returned JSON is not used here. The call sets farm, user and paging on bean
				// through makeSearchRequestBody before the local query reads it.
				makeSearchRequestData(bean);
				fo.search(bean);
			}else{
				// The network check comes before showProgress, so a missing connection shows only
				// a toast and opens no dialog.
				if(!isOnLine()) {
					return;
				}
				showProgress();
				NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean),
						searchRspListener, errorListener, ctx);
			}
		}

		private void showProgress(){
			progressDialog = ProgressDialog.show(ctx, "",
					ctx.getResources().getString(R.string.loading));
		}
		private void stopProgress(){
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Serialises a two-element array, header then body, which is the layout searchRspListener
		 * reads back. The body is the field bean filled in by makeSearchRequestBody.
		 */
		String makeSearchRequestData(FarrowBean bean) {
			Collection<Object> colloction = new ArrayList<Object>();
			colloction.add(makeRequestHead());
			colloction.add(makeSearchRequestBody(curentPage,pageNum));
			String requestData = new Gson().toJson(colloction);
			return requestData;
		}

		RequestHeader makeRequestHead() {
			RequestHeader h = new RequestHeader();
			h.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
			// Only imei carries a value; the other header fields are sent as empty strings.
			h.reqCode = "";
			h.reqTime = "";
			h.tokenId = "";
			h.transactionId = "";
			return h;
		}

		FarrowBean makeSearchRequestBody(int curentPage,int pageNum) {
			bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		/**
		 * A null body is ignored with no message. Otherwise the parsed farrowList and the criteria
		 * bean go back in the result Intent under "list" and "bean", and the activity closes with
		 * RESULT_OK.
		 */
		void handleRsp(JSONObject bodyJsonObject ) {
			if(bodyJsonObject!=null){
				FarrowListRsp rsp= new Gson().fromJson(bodyJsonObject.toString(), FarrowListRsp.class);
				Intent data = new Intent();
				data.putExtra("list",(Serializable)rsp.farrowList) ;
				data.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK,data);
				ctx.finish();
			}
		}

		void reset() {
			// The rows are rebuilt through the handler with isClear true, replacing what the form
			// showed. bean keeps the criteria from the last check that passed until checkData runs
			// again.
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View vv) {
			switch (vv.getId()) {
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
