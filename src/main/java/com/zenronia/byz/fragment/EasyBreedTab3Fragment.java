/*
 * Records a weaning entry, a date plus a count of sows and a count of piglets, checks it, and
 * posts it to the same endpoint the litter tab uses. The fragment inflates its layout and builds a
 * ViewHold that owns the views, the EasyReportBean being filled and all click handling. Saving
 * runs checkDate, then checkData (which fills billDate, wnCnt and wnSonCnt), then a connectivity
 * check, and only then opens a progress dialog and sends a header object followed by the bean.
 * Both Volley listeners close that dialog; a "0000" response shows a success toast and clears the
 * two counts.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.CheckPigtypeDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ViewHold built in onCreateView; each new view replaces the previous one.
 */
public class EasyBreedTab3Fragment extends Fragment {

	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.easybreedtab3_main, container, false);
		// ViewHold calls getActivity() while being built, so it needs the attached fragment that
		// onCreateView provides.
		viewHold = new ViewHold(rootView, inflater);
		return rootView;
	}

	/**
	 * Handles clicks on the reset, save and date views and receives the CheckPigtypeDialog
	 * callback.
	 */
	public class ViewHold implements View.OnClickListener, CheckPigtypeDialog.SearchType {
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		// 上拉刷新状态
		public int current_did_state = WHAT_DID_LOAD_DATA;
		ImageButton ib_back;

		TextView tv_title;
		ImageButton ib_home;

		int curentPage = 1, pageNum = 10;

		private TextView resetTextView, saveTextView;

		private EditText et_date, et_duannaimuzhu, et_duannaizaizhu;

		Activity ctx;

		private LinearLayout linear_pignum;

		/**
		 * Filled by checkData and completed by makeRequestBody; reset replaces it with a new
		 * instance.
		 */
		EasyReportBean bean;

		/**
		 * Starts empty and is handed to CheckPigtypeDialog without this class adding entries.
		 */
		private List<BatchArchivesBean> batchArchivesBeans;
		
		public ViewHold(View container, LayoutInflater inflater) {
			ctx = getActivity();
			getActivity().getIntent().getStringExtra("cfarm");

			bean = new EasyReportBean();
			initView(container, inflater);
		}

		void initView(View container, LayoutInflater inflater) {
			
			batchArchivesBeans = new ArrayList<BatchArchivesBean>();
			
			linear_pignum = (LinearLayout) container.findViewById(R.id.linear_pignum);

			et_date = (EditText) container.findViewById(R.id.et_date);
			// Today's date in yyyy-MM-dd, the form checkDate turns into an integer.
			et_date.setText(DateFormat.formateTime(System.currentTimeMillis(),
					"yyyy-MM-dd"));

			et_duannaimuzhu = (EditText) container.findViewById(R.id.et_duannaimuzhu);
			et_duannaizaizhu = (EditText) container.findViewById(R.id.et_duannaizaizhu);

			// tab1 resets and tab2 saves, as dispatched by id in onClick.
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);

			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			et_date.setOnClickListener(this);
		}

		/**
		 * Checks in order: a non-empty date, a sow count that is neither empty nor "0", and a
		 * piglet count that is non-empty and parses to zero or more. The bean is written only when
		 * all three pass, so a refused form leaves it unchanged.
		 */
		boolean checkData() {
			String date = et_date.getText().toString().trim();

			if (date == null || date.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择日期");
				return false;
			}

			String duannaimuzhu = et_duannaimuzhu.getText().toString().trim();

			if (duannaimuzhu == null || duannaimuzhu.trim().equals("")
					|| duannaimuzhu.trim().equals("0")) {
				ToastUtil.showToast(ctx, "请输入不为零的断奶母猪数!");
				return false;
			}
			
			String duannaizaizhu = et_duannaizaizhu.getText().toString().trim();
			
			// A piglet count of "0" is accepted, unlike the sow count: "5" and "0" pass, while "5"
			// with a blank piglet field shows the toast below.
			if (duannaizaizhu != null && !duannaizaizhu.trim().equals("") && Integer.parseInt(duannaizaizhu.trim()) >= 0) {
				bean.billDate = date;
				bean.wnCnt = duannaimuzhu;
				bean.wnSonCnt = duannaizaizhu;
				
				return true;
			}
			else {
				ToastUtil.showToast(ctx, "请输入不小于零的断奶仔猪数!");
				
				return false;
			}

			
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1:

				reset();

				break;

			case R.id.tab2:

				save();

				break;
			case R.id.ib_back:
				getActivity().finish();
				break;

			case R.id.et_date:
				// CalendarDialog puts the picked date into et_date for save to read.
				CalendarDialog.openTimeDialog(et_date, ctx);
				break;

			case R.id.et_type:
				CheckPigtypeDialog checkPigtypeDialog = new CheckPigtypeDialog(getActivity(), R.style.myDialog,batchArchivesBeans);
				checkPigtypeDialog.setSearchType(this);
				showDialog(checkPigtypeDialog);

				break;

			default:
				break;
			}
		}

		/**
		 * 对话框显示的具体方法
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
			lp.gravity = Gravity.CENTER; // 居中

			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

			// Makes the dialog 70% of screen height and width, e.g. 1344 by 756 pixels on a 1920
			// by 1080 display.
			lp.height = (int) (dm.heightPixels * 0.7);
			lp.width = (int) (dm.widthPixels * 0.7);

			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true); // 可以用“返回键”取消
			dialogWindow.setAttributes(lp);

			dialog.show();

		}

		/**
		 * Keeps the latest progress dialog so either response listener can cancel it.
		 */
		ProgressDialog progressDialog;

		/** 显示进度条对话框 **/
		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "",
					ctx.getResources().getString(R.string.loading));
		}

		/** 停止显示进度条对话框 **/
		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null && progressDialog != null) {
				progressDialog.cancel();
			}
		}
		
		boolean isOnLine(){
			if(!NetworkUtil.checkNetConn(getActivity())){
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		
		boolean checkDate(){
			// An empty date passes here and is refused by checkData.
			if (et_date.getText().toString().trim().equals("")) {
				return true;
			}
			// With dashes removed, yyyy-MM-dd becomes an integer that sorts like the calendar, so
			// a date equal to or earlier than CommonConfigs.INITDATE is rejected.
			int seletedDate = Integer.parseInt(et_date.getText().toString().trim().replace("-", ""));
			if (seletedDate <= Integer.parseInt(CommonConfigs.INITDATE.replace("-", ""))) {
				ToastUtil.showToast(ctx, "保存日期必须大于期初日期，请修改！");
				return false;

			} 
			return true;
		}

		void save() {
			// Validation and the network check all happen before showProgress, so an early return
			// never leaves a dialog open.
			if (!checkDate()) {
				return;
			}

			if (!checkData()) {
				return;
			}
			if (!isOnLine()) {
				return;
			}
			 showProgress();
			String requetUrl = "http://farm-report.example:9999/control/easySystem/addBreed";
			// makeRequestData is built after checkData has placed the two counts and the date in
			// the bean.
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
					rspListener, errorListener, ctx);

		}

		/**
		 * 生成需要发送的请求数据
		 */
		String makeRequestData() {
			// Produces a JSON array with the header at index 0 and the bean at index 1.
			Collection<Object> entities = new ArrayList<Object>();
			entities.add(makeRequestHead());
			entities.add(makeRequestBody());
			Gson gson = new Gson();
			return gson.toJson(entities);
		}

		/**
		 * 生成请求头部分
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			// Apart from imei, the header fields are sent empty.
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * 生成请求体数据
		 */
		EasyReportBean makeRequestBody() {
			// 填写新需要上传的字段

			bean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			// Farm and operator details come from MyApplication when the request is built.
			bean.fname = ((MyApplication) getActivity().getApplication())
					.getPigfarm();
			bean.operatorNm = ((MyApplication) getActivity().getApplication())
					.getNikeName();
			bean.operId = ((MyApplication) getActivity().getApplication())
					.getUserId_2();

			return bean;
		}

		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(final JSONArray response) {

				stopProgress();

				if (response != null) {
					System.out.println("String str=" + response.toString());
					try {
						// Reads element 0 as the response header; a parse failure is only printed
						// after the progress dialog has closed.
						JSONArray jsonArray = new JSONArray(response.toString());
						JSONObject headJsonObject = jsonArray.optJSONObject(0);
						ResponceHeader rspHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						// "0000" is the only success code; otherwise the server's description is
						// shown and the input stays for correction.
						if (rspHeader.getRspCode().equals("0000")) {
							ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.save_successfully));
							// Clears both counts but leaves the date for the next entry.
							reset();
						}
						else {
							ToastUtil.showToast(ctx, rspHeader.getRspDesc());
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				stopProgress();
				// Cancels the progress dialog, then passes the Volley error to HandleResponse to
				// report.
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		void reset() {
			// Starting from a new bean stops values of the previous entry leaking into the next.
			bean = new EasyReportBean();

			et_duannaimuzhu.setText("");
			et_duannaizaizhu.setText("");
		}

		@Override
		public void searchTypeitem(String item) {
			// Makes linear_pignum visible whatever item is passed in.
			linear_pignum.setVisibility(View.VISIBLE);
		}

	}

}
