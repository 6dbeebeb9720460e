/*
 * Builds and submits a nine-row form for a semen detection record, in either add mode or edit
 * mode. ViewHold holds the form's shared state: the list adapter, whose hashMap keeps each row's
 * value keyed by row position, the SemenDetectionBean being built, and currentMode. On save, the
 * row values are validated and copied into the bean. The bean is then sent with a request header
 * as a two-element JSON array. A success response resets the form and opens
 * SemenDetectionShowActivity. The host activity can prefill the ear tag row or a whole record
 * about half a second after the view is built.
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
import com.zenronia.byz.activity.SemenDetectionAddActivity;
import com.zenronia.byz.activity.SemenDetectionShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SemenAddFragment extends Fragment {
	/**
	 * Created in onCreateView, so it is null until the view exists; handler messages and callers
	 * of the scan setters depend on it.
	 */
	public ViewHold viewHold;
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;

	/**
	 * Built with no Looper argument, so it handles messages on the thread that creates the
	 * fragment. Only LOAD_VIEW_MSG does anything here; LOAD_RESET_MSG goes to the default branch.
	 */
	private Handler handler = new Handler(){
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
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.produce_operate_add, container, false);
		viewHold = new ViewHold(v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posted rather than called directly, so the list is filled on a later pass of the message
		// loop, once the activity has been created.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * Every per-position lookup below assumes the same row order: names, editTypes and types line
	 * up index by index, and the indexes match adapter.hashMap keys 0 to 8 and the ListView child
	 * positions.
	 */
	public class ViewHold implements View.OnClickListener {
		Activity ctx;
		private TextView resetTextView;
		private TextView saveTextView;
		ListView listView;
		SemenDetectionBean semenBean ;
		public List<ProduceOperateItem> items = null;

		
		final String collectTimeName="采精时间";
		final String earTagName="耳牌号(公)";
		final String rawVolumeName="原精量(ml)";
		final String densityName = "密度(亿/ml)";
		final String vitalityName = "活力";
		final String deformityRateName="畸形率(%)";
		final String makerName = "制单人";
		final String makeTimeName = "制单时间";
		final String remarkName = "备注";
		
		/** 当前的模式 ：保存模式， 0，  修改模式 ：1. */
		int currentMode = 0;
		
		/**
		 * Owns hashMap, where row values are read by checkData and written by setEditItem.
		 */
		ProduceOperateAdapter adapter;
		/**
		 * Order fixes each row's position, e.g. the ear tag row is index 1 and the operator row is
		 * index 6.
		 */
		private String[] names = {collectTimeName,earTagName,rawVolumeName,densityName,vitalityName,deformityRateName,makerName,makeTimeName,remarkName};
		private int[] editTypes = {2,1,0,0,0,0,4,2,0};
		private int[] types = {0,0,17,34,34,17,2,0,0};
		ProgressDialog progressDialog;
		/**
		 * A non-null response is read as an array whose element 0 is the response header; other
		 * elements are ignored.
		 */
		private  Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {

					System.out.println("String str=" + response.toString());
					JSONObject headJsonObject = null;
					try {
						// If parsing fails, headJsonObject stays null and the next line throws.
						headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader responceHeader = (new Gson())
							.fromJson(headJsonObject.toString(), ResponceHeader.class);


					// The string compare decides success: "0000" clears the form and leaves, and
					// any other code only shows the server's description.
					if (responceHeader.getRspCode().equals("0000")) {
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						// Checked before reset and startActivity, because both need an attached
						// fragment.
						if (getActivity() == null) {
							return;
						}
						reset();
						//切换界面
						Intent intent = new Intent(getActivity(),SemenDetectionShowActivity.class);
						// CLEAR_TOP with SINGLE_TOP returns to an existing
						// SemenDetectionShowActivity in the task instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}else {

						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
					}

				}
			}
		};

		/**
		 * Shares stopProgress with the success path, so the dialog closes whichever way the
		 * request ends.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		public ViewHold(View container) {
			initView(container);
		}
		
		void initView(View container) {
			// Taken once at construction; the listeners and progress dialog later use this cached
			// activity.
			ctx = getActivity();
			
			semenBean = new SemenDetectionBean();
			
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) container.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);

			//设置耳牌号 value
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The runnable fires 500 ms later, when the fragment may have been detached
					// already.
					if (getActivity() == null) {
						return;
					}
					// The casts require the host to be SemenDetectionAddActivity. A null or empty
					// value leaves the ear tag row editable.
					String cfarm=((SemenDetectionAddActivity) getActivity()).getcfarm();
					if (cfarm==null||cfarm.equals("")){
					}else{
						// getChildAt counts only the rows currently laid out, so this relies on
						// the list having been filled and drawn within the delay.
						EditText bornoEditText = (EditText) ((RelativeLayout) listView.getChildAt(1)).findViewById(R.id.et_value);
						bornoEditText.setText(cfarm);
						//设置为不可更改
						bornoEditText.setEnabled(false);
					}

				// An edit record from the host switches the form to update mode and overwrites the
				// fields, including the ear tag set just above.
				if (((SemenDetectionAddActivity)getActivity()).bean!=null){
					setEditItem(((SemenDetectionAddActivity)getActivity()).bean);
				}
				}
			},500);
		}

		/**
		 * With isClear true the adapter's previous rows are replaced rather than appended to.
		 */
		public void initData(boolean isClear){
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items,isClear);

			//设置listview的高度
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) listView.getLayoutParams();
			// Sizes the list so that it does not scroll: each row takes 47dp plus 1dp for each gap
			// between rows. For 9 rows that is dp2px(47)*9 + dp2px(8).
			para.height = items.size()*AndroidUtils.dp2px(ctx, 47)+AndroidUtils.dp2px(ctx,items.size()-1);
			listView.setLayoutParams(para);

		}
	//手动赋值方法
		public void setSownoScanResult(String scanResult){
			// Writes the visible EditText at child 1, the ear tag row; adapter.hashMap is not
			// touched here.
			EditText mSownoEditText = (EditText) ((RelativeLayout) listView.getChildAt(1)).findViewById(R.id.et_value);
			mSownoEditText.setText(scanResult);
		}
		/**
		 * Same target as setSownoScanResult: the EditText of row 1.
		 */
		public void setBornoScanResult(String scanResult){
			EditText mbornoEditText = (EditText) ((RelativeLayout) listView.getChildAt(1)).findViewById(R.id.et_value);
			mbornoEditText.setText(scanResult);
		}
		
		/**
		 * Appends to items, so initData must create a fresh list first or the rows would repeat.
		 */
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
		 * Checks run in row order and stop at the first failure, which shows one toast and returns
		 * false. The remark is not checked. Only when every check passes are the values copied
		 * into semenBean, so a failed save leaves the bean as it was.
		 */
		boolean checkData() {
			
			
			String dbilldate = (String) adapter.hashMap.get(0);
			String borno = (String)adapter.hashMap.get(1);
			String orign = (String)adapter.hashMap.get(2);
			String desty = (String)adapter.hashMap.get(3);
			String actve = (String)adapter.hashMap.get(4);
			String malfn = (String)adapter.hashMap.get(5);
			//员工id
			String voperatorid = ((BaseDataInfo)adapter.hashMap.get(6)).getId();
			// Row 6 holds a BaseDataInfo, not a String, and only its id is sent.
			String dmarkdate = (String)adapter.hashMap.get(7);
			String rmark = (String)adapter.hashMap.get(8);
			
			boolean flag;
			if (dbilldate==null||dbilldate.trim().equals("")) {
				flag = false;
				
				ToastUtil.showToast(ctx, "请输入采精时间!");
			}else if (borno==null||borno.trim().equals("")) {
				flag = false;
				ToastUtil.showToast(ctx, "请输入耳牌号!");
			}else if (orign==null||orign.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入原精量!");
				flag = false;
			}else if (desty==null||desty.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入密度!");
				flag = false;
			}else if (!DataCheckUtil.isDecimals(desty)) {
				ToastUtil.showToast(ctx, "密度为小数或整数，请重新输入!");
				flag = false;
			}else if (actve==null||actve.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入活力!");
				flag = false;
			}else if (!DataCheckUtil.isDecimals(actve)) {
				ToastUtil.showToast(ctx, "活力请输入小数!");
				flag = false;
			}else if (malfn==null||malfn.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入畸形率!");
				flag = false;
			}else if (voperatorid==null||voperatorid.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入制单人!");
				flag = false;
			}else if (dmarkdate==null||dmarkdate.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入制单时间!");
				flag = false;
			}else {// 检查通过
				flag = true;

				semenBean.setDbilldate(dbilldate);
				semenBean.setBorno(borno);
				semenBean.setOrign(orign);
				semenBean.setDesty(desty);
				semenBean.setActve(actve);
				semenBean.setMalfn(malfn);
				semenBean.setVoperatorid(voperatorid);
				semenBean.setDmarkdate(dmarkdate);
				semenBean.setRmark(rmark);
			}
			return flag;
		}

		boolean isOnLine(){
			boolean flag = false;
			//检查是否联网
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			} else {
				flag = true;
			}
			return flag;
		}

		void save() {
			// Short-circuit order: the network check and its toast happen only after the form is
			// valid.
			if (checkData()&&isOnLine()) {
				showProgress();
				String requetUrl = null;
				// Mode 0 posts to the add endpoint and mode 1 to the update endpoint.
				if (currentMode == 0) {
					requetUrl = "http://api.example:9999/control/Addchecksemen";
				}else if (currentMode == 1) {
					requetUrl = "http://api.example:9999/control/Updatechecksemen";
				}

				// Exactly one of rspListener or errorListener later closes the dialog opened
				// above.
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener, ctx);
				}
		}
		
		private void showProgress(){
			// Stored in a field so that stopProgress can close it from the response callbacks.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}
		
		private void stopProgress(){
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}
		
		/**
		 * Serializes to a two-element JSON array in a fixed order: element 0 is the header,
		 * element 1 is the record.
		 */
		String makeRequestData() {
			Collection<Object> jsonObjs = new ArrayList<Object>();
			jsonObjs.add(makeRequestHead());
			jsonObjs.add(makeRequestBody());

			String str = new Gson().toJson(jsonObjs);
			return str;
		}
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();

			// 从application里取出imei值，然后添加到requestHeader里，发送给服务器
			MyApplication application = (MyApplication) ctx.getApplicationContext();
			requestHeader.imei = application.getImei();
			// Only imei carries a value; the other header fields are sent as empty strings.
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";

			return requestHeader;
			 }
		
		/**
		 * Adds the pig farm key and user id from MyApplication to the bean that checkData filled.
		 */
		SemenDetectionBean makeRequestBody() {
			semenBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			semenBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			return semenBean;
		}
		
		
		/**
		 * Besides switching back to add mode, the new bean drops any record key kept by
		 * setEditItem.
		 */
		void reset() {
			/** 重置为保存模式 */
			currentMode=0;
			// LOAD_VIEW_MSG rebuilds the rows with isClear true, so the on-screen inputs start
			// over as new rows.
			semenBean = new SemenDetectionBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}
		
		
		/**
		 * tab1 resets the form and tab2 saves it; both are wired in initView.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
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
		 * Runs from the delayed runnable once the nine rows are laid out, and reads each of child
		 * positions 0 to 8 directly.
		 */
		public void setEditItem(SemenDetectionBean bean) {
			currentMode=1;
			
			RelativeLayout relativeLayout11, relativeLayout12, relativeLayout13, relativeLayout14, relativeLayout15, relativeLayout16, relativeLayout17, relativeLayout18, relativeLayout19;
			relativeLayout11 = (RelativeLayout) listView.getChildAt(0);
			relativeLayout12 = (RelativeLayout) listView.getChildAt(1);
			relativeLayout13 = (RelativeLayout) listView.getChildAt(2);
			relativeLayout14 = (RelativeLayout) listView.getChildAt(3);
			relativeLayout15 = (RelativeLayout) listView.getChildAt(4);
			relativeLayout16 = (RelativeLayout) listView.getChildAt(5);
			relativeLayout17 = (RelativeLayout) listView.getChildAt(6);
			relativeLayout18 = (RelativeLayout) listView.getChildAt(7);
			relativeLayout19 = (RelativeLayout) listView.getChildAt(8);

			EditText mDbilldateEditText = (EditText) relativeLayout11
					.findViewById(R.id.et_value);
			EditText mBornoEditText = (EditText) relativeLayout12
					.findViewById(R.id.et_value);
			EditText mOrignEditText = (EditText) relativeLayout13
					.findViewById(R.id.et_value);
			EditText mDestyEditText = (EditText) relativeLayout14.findViewById(R.id.et_value);
			EditText mActveEditText = (EditText) relativeLayout15.findViewById(R.id.et_value);
			EditText mMalfnEditText = (EditText) relativeLayout16.findViewById(R.id.et_value);
			EditText mVoperatorEditText = (EditText) relativeLayout17.findViewById(R.id.et_value);
			EditText mDmarkdateEditText = (EditText) relativeLayout18.findViewById(R.id.et_value);
			EditText mRrmarkEditText = (EditText) relativeLayout19.findViewById(R.id.et_value);
			
			// In edit mode the ear tag cannot be changed.
			mBornoEditText.setEnabled(false);

			mDbilldateEditText.setText(bean.getDbilldate());
			mBornoEditText.setText(bean.getBorno());
			mOrignEditText.setText(bean.getOrign());
			mDestyEditText.setText(bean.getDesty());
			mActveEditText.setText(bean.getActve());
			mMalfnEditText.setText(bean.getMalfn());
			mVoperatorEditText.setText(bean.getVoperator());
			mDmarkdateEditText.setText(bean.getDmarkdate());
			mRrmarkEditText.setText(bean.getRmark());
			
			// Mirrors the record into hashMap as well, so checkData passes even if the user edits
			// nothing, since it reads only the map and not the EditTexts.
			adapter.hashMap.put(0, bean.getDbilldate());
			adapter.hashMap.put(1, bean.getBorno());
			adapter.hashMap.put(2, bean.getOrign());
			adapter.hashMap.put(3, bean.getDesty());
			adapter.hashMap.put(4, bean.getActve());
			adapter.hashMap.put(5, bean.getMalfn());
			// The operator EditText shows getVoperator, while the map stores a BaseDataInfo
			// carrying only getVoperatorid; checkData reads that id.
			BaseDataInfo baseDataInfo1 = new BaseDataInfo();
			baseDataInfo1.setId(bean.getVoperatorid());
			adapter.hashMap.put(6, baseDataInfo1);
			adapter.hashMap.put(7, bean.getDmarkdate());
			adapter.hashMap.put(8, bean.getRmark());
			
			 // Keeps the record's key in semenBean for the update request; checkData's setters
			 // leave it in place.
			 semenBean.setPk_yz_qc_checksemen(bean.getPk_yz_qc_checksemen());
			
		}
		
	}
	
	
}
