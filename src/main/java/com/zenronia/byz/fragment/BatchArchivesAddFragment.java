/*
 * Presents a six-row form for creating or updating a batch record and submits it to a server. The
 * rows come from three parallel arrays and are handed to ProduceOperateAdapter. Chosen values are
 * read back from the adapter's hashMap, keyed by row index; the last row is read straight from its
 * EditText. If the host activity carries an existing bean, the rows are filled from it after a
 * delay and the form switches to update mode. Saving validates, checks connectivity and posts a
 * header-plus-bean JSON array with Volley. A success code rebuilds the empty form.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.BatcharchivesManageAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchArchivesAddFragment extends Fragment {
	
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Routed through the handler so the rows are built in a later message, after this
		// lifecycle callback returns; reset sends the same message to rebuild the form.
		BatchArchivesAddFragment.this.handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}
	
	/**
	 * Reacts only to LOAD_VIEW_MSG; other message codes fall through the switch and are ignored.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;

			}
		}

	};
	
	/**
	 * Owns the list, adapter, outgoing bean and progress dialog for the form; every row-index
	 * lookup below depends on the order set by the names array.
	 */
	public class ViewHold implements View.OnClickListener{
		public List<ProduceOperateItem> items =null;
		final String name1 = "存栏位置";
		final String name2 = "饲养员";
		final String name3 = "猪只类型";
		final String name4 = "日龄";
		final String name5 = "数量";
		final String name6 = "业务日期";
		ListView listView;
		ProduceOperateAdapter adapter;
		private TextView resetTextView, saveTextView;;
		/**
		 * setEditItem sets this to 1 and reset returns it to 0; save picks the request endpoint
		 * from it.
		 */
		int currentMode = 0;
		Activity ctx;
		BatchArchivesBean batchArchivesBean;
		
		ProgressDialog progressDialog;
		
		public ViewHold(View view) {
			initView(view);
		}
		
		void initView(View view){
			ctx = getActivity();
			batchArchivesBean = new BatchArchivesBean();
			
			resetTextView = (TextView) view.findViewById(R.id.tab1);
			saveTextView = (TextView) view.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			
			listView = (ListView) view.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
			
			// fill the form with the record to edit once the list rows exist
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The fragment may be detached within the 500 ms, in which case getActivity
					// returns null and nothing is filled.
					if (getActivity() == null) {
						return;
					}
					// The host must be a BatcharchivesManageAddActivity; a null bean there leaves
					// the form in add mode.
					if(((BatcharchivesManageAddActivity)getActivity()).bean != null){
						setEditItem(((BatcharchivesManageAddActivity)getActivity()).bean);
					}
				}
			}, 500);
		}
		
		/**
		 * Builds a fresh item list on every call, passes isClear through to the adapter, then
		 * sizes the list so that every row is laid out at once.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) listView.getLayoutParams(); //取listView当前的布局参数
			// Each row is 47 dp, plus 1 dp per divider between rows: six rows give 6 × 47 + 5 =
			// 287 dp, converted to pixels. Showing all rows without scrolling is what lets
			// getChildAt(i) stand for row i elsewhere.
			linearParams.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size()-1);// 控件的高度
			listView.setLayoutParams(linearParams);  //使设置好的布局参数应用到listView
		}
		
		/**
		 * Writes the scanned text into row index 1, the row built from name2.
		 */
		public void setScanResult(String str){
			RelativeLayout layout = (RelativeLayout) listView.getChildAt(1);
			EditText editText = (EditText) layout.findViewById(R.id.et_value);
			editText.setText(str);
		}
		
		/**
		 * Parallel arrays: entry i of names, editTypes and types describes row i, so all three
		 * must keep the same length and order; the adapter interprets the numeric codes.
		 */
		private String names[] = {name1,name2,name3,name4,name5, name6};
		private int editTypes[] = {4, 4, 4, 0, 0, 2};
		private int types[] = {1, 2, 21, 17, 17, 2};
		public void getData(){
			for(int i=0;i<names.length;i++){
				ProduceOperateItem produceOperateItem = new ProduceOperateItem();
				produceOperateItem.name = names[i];
				produceOperateItem.editType = editTypes[i];
				produceOperateItem.type = types[i];
				items.add(produceOperateItem);
			}
		}
		
		/**
		 * Rows 0 to 2 hold a BaseDataInfo whose id is checked, and rows 3 and 4 hold plain
		 * strings. The business date in row 5 is optional and read from the view. The first empty
		 * required value stops with a toast. Only when all pass is the bean filled and true
		 * returned.
		 */
		boolean checkData(){
			boolean result = false;
			String pk_pigPen = ((BaseDataInfo)adapter.hashMap.get(0)).getId();
			String feder = ((BaseDataInfo)adapter.hashMap.get(1)).getId();
			String pk_vtype = ((BaseDataInfo)adapter.hashMap.get(2)).getId();
			String inday = (String)adapter.hashMap.get(3);
			String incnt = (String)adapter.hashMap.get(4);
			EditText editText = (EditText) ((RelativeLayout)listView.getChildAt(5)).findViewById(R.id.et_value);
			String dbilldate = editText.getText().toString().trim();
			if(pk_pigPen == null || pk_pigPen.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择存栏位置!");
			}else if(feder == null || feder.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择饲养员!");
			}else if(pk_vtype == null || pk_vtype.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入猪只类型!");
			}else if(inday == null || inday.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入日龄!");
			}else if(incnt == null || incnt.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入数量!");
			}else{
				batchArchivesBean.setPk_pigpen(pk_pigPen);
				batchArchivesBean.setFeder(feder);
				batchArchivesBean.setPk_vtype(pk_vtype);
				batchArchivesBean.setInday(inday);
				batchArchivesBean.setIncnt(incnt);
				batchArchivesBean.setDbilldate(dbilldate);
				result = true;
			}
			return result;
		}
		
		boolean isOnLine(){
			boolean result = false;
			if (!NetworkUtil.checkNetConn(getActivity()))
			{
				ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
			}else{
				result = true;
			}
			return result;
		}
		
		/**
		 * Validation runs before the connectivity check, so an incomplete form reports its missing
		 * field even when offline. The dialog shown here is cancelled by whichever Volley listener
		 * fires.
		 */
		void save(){
			if(checkData() && isOnLine()){
				showProgress();
				String requetUrl = null;
				
				// 0: new record, 1: editing an existing record
				if(currentMode == 0){
					requetUrl = "http://api.example:9999/control/AddBatch";
				}else if(currentMode == 1){
					requetUrl = "http://api.example:9999/control/UpdateBatch";
				}
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),rspListener, errorListener,ctx);
			}
		}
		
		private void showProgress(){
			progressDialog = ProgressDialog.show(ctx, "",ctx.getResources().getString(R.string.loading));
		}
		
		/**
		 * Relies on showProgress having run first; both listeners call this only for a request
		 * started by save.
		 */
		private void stopProgress(){
			progressDialog.cancel();
		}
		
		/**
		 * Gson serialises the two-element list into a JSON array: element 0 is the header and
		 * element 1 is the bean.
		 */
		String makeRequestData(){
			Collection collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeRequestBody());
			String sendString = new Gson().toJson(collection); //json串
			return sendString;
		}
		
		/**
		 * Only imei is filled; the code, time, token and transaction fields are sent as empty
		 * strings.
		 */
		RequestHeader makeRequestHead(){
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}
		
		/**
		 * Farm and user ids are copied from the application onto the shared bean at send time,
		 * just before serialisation.
		 */
		BatchArchivesBean makeRequestBody(){
			batchArchivesBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
			batchArchivesBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
			return batchArchivesBean;
		}
		
		/**
		 * onResponse 成功回调函数
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>()
		{

			@Override
			public void onResponse(JSONArray response)
			{
				stopProgress();
				if (response != null)
				{
					JSONObject jsonObject = null;
					System.out.println("String str=" + response.toString());
					try
					{
						// Re-parses the response from its string form and takes element 0 as the
						// header; optJSONObject returns null rather than throwing when that
						// element is missing or not an object.
						JSONArray mJsonArray = new JSONArray(response.toString());
						jsonObject = mJsonArray.optJSONObject(0); // 返回头
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);
					// Code 0000 counts as success: the server message is shown and the form is
					// rebuilt empty. Any other code shows the message and keeps the entered values
					// for another try.
					if (header.getRspCode().equals("0000"))
					{
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
						reset();
					} else
					{
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * onErrorResponse 错误回调函数
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};
		
		void handleRsp(JSONObject bodyJsonObject){
			if(bodyJsonObject !=null){
				PigpenListRsp pigpenListRsp = new Gson().fromJson(bodyJsonObject.toString(), PigpenListRsp.class);
			}
		}
		
		/**
		 * Returns to add mode and replaces the bean, which drops the batch key copied in
		 * setEditItem, then rebuilds the rows through the handler.
		 */
		void reset(){
			currentMode = 0;
			batchArchivesBean = new BatchArchivesBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				save();
				break;
			default:
				break;
			}
		}
		
		/**
		 * Expects all six rows to exist as list children. Displayed text and stored id come from
		 * separate getters: row 0 shows getRegnm but stores getPk_regnm, and row 1 shows getFeder
		 * but stores getPk_feder. Row 2 shows getPk_vtype but stores getPk_pk_vtype. Rows 2 to 5
		 * are locked, so only rows 0 and 1 stay editable.
		 */
		public void setEditItem(BatchArchivesBean bean){
			currentMode = 1;
			RelativeLayout layout1 = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout layout2 = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout layout3 = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout layout4 = (RelativeLayout) listView.getChildAt(3);
			RelativeLayout layout5 = (RelativeLayout) listView.getChildAt(4);
			RelativeLayout layout6 = (RelativeLayout) listView.getChildAt(5);
			
			EditText editText1 = (EditText) layout1.findViewById(R.id.et_value);
			EditText editText2 = (EditText) layout2.findViewById(R.id.et_value);
			EditText editText3 = (EditText) layout3.findViewById(R.id.et_value);
			EditText editText4 = (EditText) layout4.findViewById(R.id.et_value);
			EditText editText5 = (EditText) layout5.findViewById(R.id.et_value);
			EditText editText6 = (EditText) layout6.findViewById(R.id.et_value);
			
			editText3.setEnabled(false);
			editText4.setEnabled(false);
			editText5.setEnabled(false);
			editText6.setEnabled(false);
			
			editText1.setText(bean.getRegnm());
			editText2.setText(bean.getFeder());
			editText4.setText(bean.getInday());
			editText3.setText(bean.getPk_vtype());
			editText5.setText(bean.getIncnt());
			editText6.setText(bean.getDbilldate());
			
			BaseDataInfo baseDataInfo1 = new BaseDataInfo();
			baseDataInfo1.setId(bean.getPk_regnm());
			adapter.hashMap.put(0, baseDataInfo1);
			
			BaseDataInfo baseDataInfo2 = new BaseDataInfo();
			baseDataInfo2.setId(bean.getPk_feder());
			adapter.hashMap.put(1, baseDataInfo2);
			
			BaseDataInfo baseDataInfo3 = new BaseDataInfo();
			baseDataInfo3.setId(bean.getPk_pk_vtype());
			adapter.hashMap.put(2, baseDataInfo3);
			
			// Rows 3 and 4 are mirrored into hashMap because checkData reads their values from
			// there, not from the views.
			adapter.hashMap.put(3, bean.getInday());
			adapter.hashMap.put(4, bean.getIncnt());
			
			// Carries the record key onto the outgoing bean so the update request identifies the
			// batch; checkData sets the other fields at save time.
			batchArchivesBean.setPk_yz_pd_batch(bean.getPk_yz_pd_batch());
		}

	}
}
