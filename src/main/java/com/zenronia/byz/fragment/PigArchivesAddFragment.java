/*
 * Shows a nine-row form for adding or updating a pig archive record and submits it either to the
 * local database or to an HTTP endpoint. The inner ViewHold builds the rows. Its adapter keeps the
 * chosen values in a map keyed by row position, while some values are read from or written to the
 * row views by child index. Row loading is posted to the handler once the activity exists, and a
 * delayed task later fills the rows from the host activity's bean, which switches the form to
 * update mode. Saving checks the form, stamps farm, user and device ids onto the shared bean, and
 * resets the form on success. The next-step path instead passes the record to
 * PigProduceAddActivity and resets the form when that activity returns.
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
import com.zenronia.byz.activity.PigProduceAddActivity;
import com.zenronia.byz.activity.PigarchivesManageAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_ARCHIVESMANAGE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.ProductionArchives;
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

public class PigArchivesAddFragment extends Fragment{
	/**
	 * Message codes for the handler below; only LOAD_VIEW_MSG has a case, so a LOAD_RESET_MSG is
	 * ignored.
	 */
	public static final int LOAD_VIEW_MSG=0;
	public static final int LOAD_RESET_MSG=1;
	public ViewHold viewHold;
	/**
	 * Built during field initialisation, so it posts to the looper of the thread that creates the
	 * fragment. Every row rebuild, including the one triggered by reset(), goes through this
	 * handler instead of running inline.
	 */
	private Handler handler =new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case LOAD_VIEW_MSG:
					viewHold.initData(true);
					break;
			}
		}
	};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.produce_operate_add,container,false);
		// The ViewHold must exist before onActivityCreated posts LOAD_VIEW_MSG, because the
		// handler dereferences viewHold.
		viewHold=new ViewHold(v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			// Request code 5 is the one used when PigProduceAddActivity is started. Any result for
			// it, whatever resultCode is, resets the form to an empty add.
			case 5:


				viewHold.reset();
				break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Owns the form's views, its add/update mode and the two records filled from it.
	 * pigArchivesBean is sent when saving, and archives is passed to the next-step activity.
	 */
	public  class ViewHold implements View.OnClickListener{


		ListView listView;
		ProduceOperateAdapter adapter;
		Activity ctx;
		private TextView resetTextView;
		private BYZ_ARCHIVESMANAGE_OP op;
		ProgressDialog progressDialog;
		public List<ProduceOperateItem> items=null;
		PigArchivesBean pigArchivesBean;
		ProductionArchives archives;
		private String[] names;
		private TextView saveTextView;
		final String name1 = "耳牌号";
		final String name2 = "存栏位置";
		final String name3 = "品种";
		final String name4 = "猪只类型";
		final String name5 = "当前胎次";
		final String name6 = "猪只状态";
		final String name7 = "出生日期";
		final String name8 = "入场日期";
		final String name9 = "入群日期";
		/**
		 * Entry i of names, editTypes and types describes the same row. getData() loops over
		 * names.length and indexes the other two arrays with it, so all three must keep the same
		 * length.
		 */
		private int[] editTypes;
		private int[] types;
		int currentMode=0;//0,添加 ,1更新
		/**
		 * Stays 0 until setsize() is called. The next-step branch refuses to open
		 * PigProduceAddActivity while it is 0.
		 */
		int listsize= 0;
		public ViewHold(View v) {
			names = new String[]{name1,name2,name3,name4,name5,name6,name7,name8,name9};
			editTypes=new int[]{1,4,4,4,0,4,2,2,2};
			types=new int[]{0,1,3,4,17,47,0,0,0};
			initView(v);
		}
		void initView(View v){
			op = new BYZ_ARCHIVESMANAGE_OP(DBManager.getInstance());
			ctx=getActivity();
			pigArchivesBean=new PigArchivesBean();
			archives=new ProductionArchives();
			resetTextView= (TextView) v.findViewById(R.id.tab1);
			saveTextView= (TextView) v.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView= (ListView) v.findViewById(R.id.listview);
			adapter=new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);

			// 延迟等待列表项加载完成后再填充编辑数据
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The host must be a PigarchivesManageAddActivity for this cast to work. A
					// non-null bean there turns the form into an edit of that record through
					// setEditItem.
					if(getActivity()!=null&&((PigarchivesManageAddActivity)getActivity()).bean!=null){
						setEditItem(((PigarchivesManageAddActivity)getActivity()).bean);
					}
				}
			},500);
		}
		/**
		 * Builds a fresh list of nine items each time and hands it to the adapter. With isClear
		 * true, any earlier rows are asked to be replaced.
		 */
		public void initData(boolean isClear){
			items=new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items,isClear);
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) listView.getLayoutParams();
			// Sizes the list to show every row with no scrolling: 47dp per row plus 1dp per gap.
			// For 9 rows that is 9×47 + 8 = 431dp, converted to pixels. All rows are then laid out
			// at once, which the getChildAt(index) lookups in this class rely on.
			params.height=items.size()*AndroidUtils.dp2px(ctx,47)+AndroidUtils.dp2px(ctx,items.size()-1);
			listView.setLayoutParams(params);

		}
		/**
		 * Child 0 is the first row, so a scanned value is written straight into that row's text
		 * field.
		 */
		public void setScanResult(String result){
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(0);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			editValue.setText(result);
		}
		/**
		 * Rows 4 and 5 are current parity and pig state. This state clears parity for input, fixes
		 * the state to the reserve value and records it in adapter slot 5, and sets the button to
		 * save directly.
		 */
		public void setstate1(){
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(4);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			RelativeLayout tempView1 = (RelativeLayout) listView.getChildAt(5);
			EditText editValue1 = (EditText)tempView1.findViewById(R.id.et_value);
			editValue.setText("");
			editValue1.setText("后备");
			((BaseDataInfo) adapter.hashMap.get(5)).setName("后备");
			editValue.setEnabled(true);
			editValue1.setEnabled(false);
			saveTextView.setText("保存");
		}
		/**
		 * Parity is fixed at "0" and the state is fixed to the boar value. Both fields are locked,
		 * and the button saves directly.
		 */
		public void setstate2(){
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(4);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			RelativeLayout tempView1 = (RelativeLayout) listView.getChildAt(5);
			EditText editValue1 = (EditText)tempView1.findViewById(R.id.et_value);
			editValue.setText("0");
			editValue1.setText("公猪");
			((BaseDataInfo) adapter.hashMap.get(5)).setName("公猪");
			editValue.setEnabled(false);
			editValue1.setEnabled(false);
			saveTextView.setText("保存");
		}
		/**
		 * Clears and unlocks both fields and empties the stored state. The button switches to the
		 * next-step label, so a click opens PigProduceAddActivity instead of saving.
		 */
		public void setstate3(){
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(4);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			RelativeLayout tempView1 = (RelativeLayout) listView.getChildAt(5);
			EditText editValue1 = (EditText)tempView1.findViewById(R.id.et_value);
			editValue.setText("");
			editValue1.setText("");
			((BaseDataInfo) adapter.hashMap.get(5)).setName("");
			editValue.setEnabled(true);
			editValue1.setEnabled(true);
			saveTextView.setText("下一步");
		}
		public void getData(){

			for(int i=0;i<names.length;i++){
				ProduceOperateItem item=new ProduceOperateItem();
				item.name=names[i];
				item.editType=editTypes[i];
				item.type=types[i];
				items.add(item);
			}

		}
		/**
		 * Reads the first six values from the adapter map (slot 0 and slot 4 are plain strings,
		 * the others BaseDataInfo). The three dates are read from row views 6 to 8.
		 */
		boolean checkData(){
			boolean isLegal=false;
			String cfarm= (String) adapter.hashMap.get(0);
			String pk_pigPen= ((BaseDataInfo) adapter.hashMap.get(1)).getId();
			String pk_breed= ((BaseDataInfo) adapter.hashMap.get(2)).getId();
			String pk_vtype= ((BaseDataInfo) adapter.hashMap.get(3)).getId();
			String curpt= (String)adapter.hashMap.get(4);
			String pigstate= ((BaseDataInfo) adapter.hashMap.get(5)).getName();
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(6);
			RelativeLayout tempView1 = (RelativeLayout) listView.getChildAt(7);
			RelativeLayout tempView2 = (RelativeLayout) listView.getChildAt(8);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			EditText editValue1 = (EditText)tempView1.findViewById(R.id.et_value);
			EditText editValue2 = (EditText)tempView2.findViewById(R.id.et_value);
			String birth=editValue.getText().toString().trim();
			String infrm= editValue1.getText().toString().trim();
			String ingrp= editValue2.getText().toString().trim();
			// Checks run in row order, and only the first failure is toasted. The ear tag is
			// checked last for length after trimming, so "A&1" is stopped by the "&" rule and a
			// 16-character tag by the 15-character limit. The dates are not checked and may be
			// empty.
			if(cfarm==null||cfarm.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入耳牌号!");

			}else if(cfarm.contains("&")){
				ToastUtil.showToast(ctx, "耳牌号不可包含\"&\"符号");
			}else if(cfarm.trim().length()>15){
				ToastUtil.showToast(ctx, "耳牌号长度不可超过15位");
			}else if(pk_pigPen==null||pk_pigPen.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择存栏位置!");

			}else if(pk_breed==null||pk_breed.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择品种!");

			}else if(pk_vtype==null||pk_vtype.trim().equals("")){
				ToastUtil.showToast(ctx,"请选择猪只类型!");

			}else if(curpt==null||curpt.trim().equals("")){
				ToastUtil.showToast(ctx,"请输入当前胎次!");

			}else if(pigstate==null||pigstate.trim().equals("")){
				ToastUtil.showToast(ctx,"请选择猪只状态!");

			}
			else{
				// Both records are only filled once every check passes. archives receives the pen,
				// tag, breed, parity and dates, but not the type or state.
				isLegal=true;
				pigArchivesBean.setPk_pigpen(pk_pigPen);
				pigArchivesBean.setCfarm(cfarm);
				pigArchivesBean.setPk_breed(pk_breed);
				pigArchivesBean.setPk_vtype(pk_vtype);
				pigArchivesBean.setCurpt(curpt);
				pigArchivesBean.setBirth(birth);
				pigArchivesBean.setInfrm(infrm);
				pigArchivesBean.setIngrp(ingrp);
				archives.setPkPigpen(pk_pigPen);
				archives.setCfarm(cfarm);
				archives.setPkBreed(pk_breed);
				archives.setCurpt(curpt);
				archives.setBirth(birth);
				archives.setInfrm(infrm);
				archives.setIngrp(ingrp);

			}

			return isLegal;
		}
		/**
		 * Shows the no-network toast as a side effect when it returns false.
		 */
		boolean isOnLine(){
			boolean isOnLine=false;
			if(!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
			}else{
				isOnLine=true;
			}
			return isOnLine;
		}
		/**
		 * The progress dialog is shown first. Every outcome below (local success or failure, HTTP
		 * response or error) cancels it.
		 */
		void save(){
			showProgress();
			String requetUrl=null;

			if(currentMode==0){
				requetUrl="http://api.example:9999/control/AddArchives";
			}else if(currentMode==1){
				requetUrl="http://api.example:9999/control/UpdateArchives";
			}
			// In offline mode the URL chosen above is never used. currentMode then picks between a
			// local insert and a local update, each with its own result listener.
			if(MyApplication.getInstance().isOffline()){// 离线模式支持保存
				if(currentMode==0){
					op.setSqlQueryListen(new SqlQueryService() {
						@Override
						public void SqlQuerySucess(String response) {
							stopProgress();
							ToastUtil.showToast(getActivity(),response);
							reset();
						}

						@Override
						public void SqlQueryFail(String error_message) {
							stopProgress();
							ToastUtil.showToast(getActivity(),error_message);
						}
					});
					// The listener must be set before the call, because the result is only
					// reported through it. On success the form resets to an empty add.
					op.ArchivesmanageSave(makeRequestBody());
				}else{// update
					op.setSqlQueryListen(new SqlQueryService() {
						@Override
						public void SqlQuerySucess(String response) {
							stopProgress();
							reset();
							ToastUtil.showToast(getActivity(),response);

						}

						@Override
						public void SqlQueryFail(String error_message) {
							stopProgress();
							ToastUtil.showToast(getActivity(),error_message);
						}
					});
					op.updatePig(makeRequestBody());
				}
		}else {
				// Sends the header and body as a JSON array. The reply is handled by rspListener
				// or errorListener, both declared below.
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener, ctx);
			}
		}
		private void showProgress() {
			progressDialog= ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}
		/**
		 * Assumes showProgress() ran first; otherwise progressDialog is still null.
		 */
		private void stopProgress() {
			progressDialog.cancel();
		}
		/**
		 * Gson serialises the collection as a two-element JSON array: the request header first,
		 * then the archive body.
		 */
		String makeRequestData(){
			Collection<Object> coll = new ArrayList<Object>();
			coll.add(makeRequestHead());
			coll.add(makeRequestBody());
			String jsonStr = new Gson().toJson(coll);
			return jsonStr;
		}
		/**
		 * Only the device IMEI is filled; every other header field is sent as an empty string.
		 */
		RequestHeader makeRequestHead(){
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head ;
		}
		/**
		 * Stamps farm id, user id and IMEI onto the shared pigArchivesBean and returns that same
		 * object, which both the local and HTTP paths then use.
		 */
		PigArchivesBean makeRequestBody(){
			pigArchivesBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			pigArchivesBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			pigArchivesBean.setImei(((MyApplication) ctx.getApplicationContext()).getImei());
			return pigArchivesBean ;
		}
		/**
		 * Element 0 of the reply array is read as the response header. A code of "0000" counts as
		 * success and resets the form; any other code only shows its description, so the entered
		 * data stays in place.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONObject headJsonObject = null;
					System.out.println("String str=" + response.toString());
					try {
						headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
						reset();
					}else {
						Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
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
		void handleRsp(JSONObject bodyJsonObject){

			if(bodyJsonObject!=null){
				Gson gson = new Gson();
				PigpenListRsp rsp = gson.fromJson(bodyJsonObject.toString(),PigpenListRsp.class);
			}

		}
		/**
		 * Returns to add mode. The fresh bean drops the record key set by setEditItem, and the
		 * rows are rebuilt through the handler.
		 */
		void reset(){
			currentMode=0;
			pigArchivesBean=new PigArchivesBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}


		/**
		 * Stores size + 1, so any call with a size of zero or more lets the next-step branch
		 * proceed.
		 */
		public void setsize(int size) {
			listsize=size+1;
		}

		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.tab1:
					reset();
					break;
				case R.id.tab2:
					// The network check runs first, so with no connection no validation message is
					// shown; a save in the offline mode goes to the local database and skips it. The
					// button text decides between saving and the next step.
					if((MyApplication.getInstance().isOffline()&&"保存".equals(saveTextView.getText().toString().trim())||isOnLine())&&checkData()){
						if("保存".equals(saveTextView.getText().toString().trim())){
							save();
						}else {


							// Hands the checked archives record and listsize to
							// PigProduceAddActivity under request code 5, which onActivityResult
							// answers with reset().
							if(listsize>0){
								Intent intent=new Intent(getActivity(), PigProduceAddActivity.class);
								intent.putExtra("bean", archives);
								intent.putExtra("size", listsize);
								startActivityForResult(intent, 5);
							}else{
								ToastUtil.showToast(getActivity(), "请选择生产母猪状态！");
							}


						}
					}

					break;
			}

		}
		/**
		 * Switches to update mode and fills all nine row views by child index. The views show
		 * display values, while the adapter map gets the ids that checkData() later reads.
		 */
		public void setEditItem(PigArchivesBean data){
			currentMode=1;
			RelativeLayout tempView = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout tempView1 = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout tempView2 = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout tempView3 = (RelativeLayout) listView.getChildAt(3);
			RelativeLayout tempView4 = (RelativeLayout) listView.getChildAt(4);
			RelativeLayout tempView5 = (RelativeLayout) listView.getChildAt(5);

			RelativeLayout tempView6 = (RelativeLayout) listView.getChildAt(6);
			RelativeLayout tempView7 = (RelativeLayout) listView.getChildAt(7);
			RelativeLayout tempView8 = (RelativeLayout) listView.getChildAt(8);
			EditText editValue = (EditText)tempView.findViewById(R.id.et_value);
			EditText editValue1 = (EditText)tempView1.findViewById(R.id.et_value);
			EditText editValue2 = (EditText)tempView2.findViewById(R.id.et_value);
			EditText editValue3 = (EditText)tempView3.findViewById(R.id.et_value);
			EditText editValue4 = (EditText)tempView4.findViewById(R.id.et_value);
			EditText editValue5 = (EditText)tempView5.findViewById(R.id.et_value);
			EditText editValue6 = (EditText)tempView6.findViewById(R.id.et_value);
			EditText editValue7 = (EditText)tempView7.findViewById(R.id.et_value);
			EditText editValue8 = (EditText)tempView8.findViewById(R.id.et_value);

			// recognition为1时禁用部分编辑项
			if(data.getRecognition()==1){
				// This branch locks rows 0, 1, 3, 4, 5 and 8 and leaves rows 2, 6 and 7 as they
				// were. The other branch unlocks all nine.
				editValue.setEnabled(false);
				editValue1.setEnabled(false);
				editValue3.setEnabled(false);
				editValue4.setEnabled(false);
				editValue8.setEnabled(false);
				editValue5.setEnabled(false);
			}else{
				editValue.setEnabled(true);
				editValue2.setEnabled(true);
				editValue1.setEnabled(true);
				editValue3.setEnabled(true);
				editValue4.setEnabled(true);
				editValue8.setEnabled(true);
				editValue6.setEnabled(true);
				editValue7.setEnabled(true);
				editValue5.setEnabled(true);
			}
			editValue1.setText(data.getPk_pigpen());
			editValue.setText(data.getCfarm());

			editValue5.setText(data.getPk_state());
			editValue2.setText(data.getPk_breed());
			editValue3.setText(data.getPk_vtype());
			editValue4.setText(data.getCurpt());
			editValue6.setText(data.getBirth());
			editValue7.setText(data.getInfrm());
			editValue8.setText(data.getIngrp());
			// Pen, breed and type are stored with only their ids set, from the getPk_pk_* getters.
			// The state is stored with only its name, matching what checkData() reads from each
			// slot.
			adapter.hashMap.put(0, data.getCfarm());
			BaseDataInfo pigpen=new BaseDataInfo();
			pigpen.setId(data.getPk_pk_pigpen());
			adapter.hashMap.put(1, pigpen);

			BaseDataInfo breed=new BaseDataInfo();
			breed.setId(data.getPk_pk_breed());

			adapter.hashMap.put(2,breed);

			BaseDataInfo vtype=new BaseDataInfo();
			vtype.setId(data.getPk_pk_vtype());
			adapter.hashMap.put(3, vtype);
			adapter.hashMap.put(4, data.getCurpt());


			BaseDataInfo state=new BaseDataInfo();
			state.setName(data.getPk_state());
			adapter.hashMap.put(5, state);

			// Keeps the existing record's key on the bean so that an update save targets that
			// record. reset() discards it by replacing the bean.
			pigArchivesBean.setPk_yz_pd_archives(data.getPk_yz_pd_archives());
		}
	}
}
