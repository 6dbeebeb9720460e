/*
 * Builds a six-field query form for semen detection records, checks what the user entered, and
 * sends one search whose result is handed back to the hosting activity. Once the activity exists,
 * the fragment posts a message to its handler, and the handler fills the adapter with fresh field
 * rows; the reset button posts the same message. The search button reads the values held in the
 * adapter, validates them and copies them into a shared bean. It then shows a progress dialog and
 * posts a JSON array holding a header and that bean. A successful reply becomes the activity's
 * result, and the activity finishes.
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
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.model.SemenListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SemenSearchFragment extends Fragment {
	public ViewHold viewHold;
	public static final int LOAD_VIEW_MSG=0;
	public static final int LOAD_RESET_MSG=1;
	/**
	 * Bound to the looper of the thread that builds the fragment. LOAD_VIEW_MSG rebuilds the field
	 * rows with isClear true; LOAD_RESET_MSG has no case, so such a message does nothing.
	 */
	private Handler handler=new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				// viewHold is assigned in onCreateView, which runs before onActivityCreated posts
				// the first message, so it is already set here.
				viewHold.initData(true);
				break;
			}
		}
	};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view=inflater.inflate(R.layout.produce_operate_add, container,false);
		viewHold=new ViewHold(view);
		return view;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first fill of the form goes through the handler, the same path the reset button
		// uses.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}


	/**
	 * Holds the form's views and query state; ctx is taken from getActivity while onCreateView
	 * runs, when the fragment is attached.
	 */
	public class ViewHold implements View.OnClickListener{
		/*--------控件--------*/
		ListView listView;
		ProduceOperateAdapter adapter;
		private TextView resetTextView,saveTextView;
		SemenDetectionBean bean;
		/*--------变量--------*/
		public List<ProduceOperateItem> items=null;
		Activity ctx;
		/**
		 * Row i of the form takes its label from names[i], its editType from editTypes[i] and its
		 * type from types[i]. The same index i is the key checkData reads from adapter.hashMap: 0
		 * start_time, 1 end_time, 2 borno, 3 pk_pigPen, 4 pk_breed, 5 grade.
		 */
		final String name1="开始时间";
		final String name2="结束时间";
		final String name3="耳牌号(公)";
		final String name4="存栏位置";
		final String name5="品种";
		final String name6="精液等级";

		ProgressDialog progressDialog;
		/**
		 * Nothing in this fragment changes these values, so every search made here sends 1 and 10
		 * through makeSearchRequestBody.
		 */
		int curentPage=1;
		int pageNum=10;
		private String[] names={name1,name2,name3,name4,name5,name6};
		/**
		 * getData indexes these arrays with i < names.length, so they must stay at least as long
		 * as names.
		 */
		private int [] editTypes={33,33,0,4,4,4};
		private int [] types={0,0,0,1,3,35};
		public ViewHold(View view) {
			initView(view);
		}
		void initView(View view){
			ctx=getActivity();
			bean=new SemenDetectionBean();
			resetTextView=(TextView)view.findViewById(R.id.tab1);
			saveTextView=(TextView)view.findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView=(ListView)view.findViewById(R.id.listview);
			adapter=new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
		}
		/**
		 * A new list is built on each call, and isClear is passed unchanged to the adapter's
		 * addDatas.
		 */
		public void initData(boolean isClear) {
			items=new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
		}
		public void getData(){
			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item=new ProduceOperateItem();
				item.name=names[i];
				item.editType=editTypes[i];
				item.type=types[i];
				items.add(item);
			}
		}

		/**
		 * 检查查询条件
		 */
		boolean checkData(){
			// Keys 0 to 2 are read as strings and keys 3 to 5 are cast to BaseDataInfo. Pen and
			// breed send the id, while grade sends the name.
			String start_time=(String)adapter.hashMap.get(0);
			String end_time=(String)adapter.hashMap.get(1);
			String borno=(String)adapter.hashMap.get(2);
			String pk_pigPen=((BaseDataInfo)adapter.hashMap.get(3)).getId();
			String pk_breed=((BaseDataInfo)adapter.hashMap.get(4)).getId();
			String grade=((BaseDataInfo)adapter.hashMap.get(5)).getName();
			// At least one field must be non-blank after trimming; if all six are blank, a toast
			// is shown and false is returned.
			if((start_time!=null&&!start_time.trim().equals(""))
			||(end_time!=null&&!end_time.trim().equals(""))
			||(borno!=null&&!borno.trim().equals(""))
			||(pk_pigPen!=null&&!pk_pigPen.trim().equals(""))
			||(pk_breed!=null&&!pk_breed.trim().equals(""))
			||(grade!=null&&!grade.trim().equals("")))
			{
				// Start and end must be both filled or both blank. A start with no end fails here,
				// and the next check rejects an end with no start.
				if(start_time!=null&&!start_time.trim().equals("")&&(end_time==null||end_time.trim().equals("")))
				{
					ToastUtil.showToast(ctx, "请输入结束时间!");
					return false;
				}
				if((start_time==null||start_time.trim().equals(""))&&end_time!=null&&!end_time.trim().equals(""))
				{
					ToastUtil.showToast(ctx, "请输入开始时间!");
					return false;
				}
				// With both set, hyphens are removed and each value is parsed as an int. The
				// search is rejected if start is greater than end.
				if(start_time!=null&&!start_time.equals("")&&end_time!=null&&!end_time.equals("")){
					if(Integer.parseInt(start_time.replace("-", ""))>Integer.parseInt(end_time.replace("-", "")))
					{
						ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
						return false;
					}
				}
				// The bean is overwritten only after every check passes. Blank fields are copied
				// too, so the bean matches the form exactly.
				bean.setStart_time(start_time);
				bean.setEnd_time(end_time);
				bean.setBorno(borno);
				bean.setPk_pigpen(pk_pigPen);
				bean.setPk_breed(pk_breed);
				bean.setGrade(grade);
			}
			else {
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				return false;
			}

			return true;
		}
		boolean isOnLine(){
			if (!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		void search(SemenDetectionBean bean){
			// checkData runs first, so validation toasts come before the network check. The
			// progress dialog opens only when both pass.
			if(checkData()&&isOnLine())
			{
				showProgress();
				NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/Selectchecksemen",makeSearchRequestData(bean),searchRspListener,errorListener,ctx);
			}
		}
		private void showProgress() {
			progressDialog=ProgressDialog.show(ctx,"", ctx.getResources().getString(R.string.loading));
		}
		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Serialises a two-element JSON array, header first and then the body from
		 * makeSearchRequestBody. The response listener reads the reply in the same head-then-body
		 * order.
		 */
		String makeSearchRequestData(SemenDetectionBean bean){
			Collection<Object> list=new ArrayList<Object>();
			list.add(makeRequestHead());
			list.add(makeSearchRequestBody(curentPage,pageNum));
			return new Gson().toJson(list);
		}
		/**
		 * Only imei carries a value; the other header fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader=new RequestHeader();
			requestHeader.imei=((MyApplication)ctx.getApplicationContext()).getImei();
			requestHeader.reqCode="";
			requestHeader.reqTime="";
			requestHeader.tokenId="";
			requestHeader.transactionId="";
			return requestHeader;
		}
		/**
		 * Adds the farm and user id from the application to the shared bean, then the page values.
		 * It returns that same instance, so the filters set in checkData travel with it.
		 */
		SemenDetectionBean makeSearchRequestBody(int curentPage,int pageNum){
			bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return  bean;
		}
		/**
		 * Parses the body as SemenListRsp and puts checksemenList under "list" and the bean under
		 * "bean". It then sets RESULT_OK and finishes the activity. A null body leaves the form
		 * open.
		 */
		void handleRsp(JSONObject bodyJsonObject){
			if(bodyJsonObject!=null)
			{
				SemenListRsp listRsp=new Gson().fromJson(bodyJsonObject.toString(), SemenListRsp.class);
				Intent data=new Intent();
				data.putExtra("list",(Serializable)listRsp.checksemenList);
				data.putExtra("bean",bean);
				ctx.setResult(Activity.RESULT_OK, data);
				ctx.finish();
			}
		}
		/**
		 * Element 0 of the reply is the header and element 1 the body. Only rspCode "0000" reaches
		 * handleRsp; any other code shows rspDesc in a toast.
		 */
		private  Response.Listener<JSONArray> searchRspListener=new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if(response!=null)
				{
					JSONArray jsonArray=null;
					JSONObject headJsonObject=null;
					JSONObject bodyJsonObject=null;
					System.out.println("String str=" + response.toString());
					try {
						jsonArray=new JSONArray(response.toString());
						headJsonObject=jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson=new Gson();
					ResponceHeader responceHeader=gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					if(responceHeader.getRspCode().equals("0000"))
					{
						bodyJsonObject=jsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					}else{
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}}
			}
		};
		/**
		 * Closes the dialog first, then hands the Volley error to HandleResponse to report.
		 */
		private Response.ErrorListener errorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * Rebuilds the rows through the handler. bean keeps its earlier filter values until the
		 * next successful checkData.
		 */
		void reset(){
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}
		/**
		 * tab1 resets and tab2, relabelled with the search string in initView, starts the search.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				search(bean);
				break;
			}
		}

	}


}
