/*
 * Records one litter entry from a date field and six count fields, checks it, and posts it to the
 * server as a JSON array. The fragment inflates its layout and builds a ViewHold, which owns the
 * views, the EasyReportBean being filled and all click handling. Saving runs checkDate, then
 * checkData (which copies the field text into the bean), then a connectivity check, and only then
 * shows a progress dialog and sends a header object followed by the bean. The Volley listeners
 * close that dialog; a "0000" response code shows a success toast and clears the counts through
 * reset.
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
 * Holds the ViewHold built in onCreateView, so each newly created view replaces the previous
 * bindings.
 */
public class EasyBreedTab2Fragment extends Fragment {

	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.easybreedtab2_main, container, false);
		// The ViewHold constructor calls getActivity(), so it must be built while the fragment is
		// attached, as it is here in onCreateView.
		viewHold = new ViewHold(rootView, inflater);
		return rootView;
	}

	/**
	 * Acts as the click listener for the reset, save and date views and as the callback target
	 * handed to CheckPigtypeDialog.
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

		private EditText et_date, et_woshu, et_hegezai, et_ruozai, et_sitai,
				et_munaiyi, et_jixing;

		Activity ctx;

		private LinearLayout linear_pignum;

		/**
		 * Accumulates form values between checkData and makeRequestBody; reset swaps in a fresh
		 * instance.
		 */
		EasyReportBean bean;

		/**
		 * Starts empty and is passed as is to CheckPigtypeDialog; nothing in this class adds to
		 * it.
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
			// Defaults to today in yyyy-MM-dd, the shape checkDate expects when it strips the
			// dashes.
			et_date.setText(DateFormat.formateTime(System.currentTimeMillis(),
					"yyyy-MM-dd"));

			et_woshu = (EditText) container.findViewById(R.id.et_woshu);
			et_hegezai = (EditText) container.findViewById(R.id.et_hegezai);
			et_ruozai = (EditText) container.findViewById(R.id.et_ruozai);
			et_sitai = (EditText) container.findViewById(R.id.et_sitai);
			et_munaiyi = (EditText) container.findViewById(R.id.et_munaiyi);
			et_jixing = (EditText) container.findViewById(R.id.et_jixing);

			// tab1 and tab2 serve as the reset and save buttons; onClick tells them apart by id.
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);

			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			et_date.setOnClickListener(this);
		}

		/**
		 * Returns false with a toast on the first failed rule: the date must be non-empty, and the
		 * first count must be neither empty nor "0". The other five counts may be blank and are
		 * sent as "0". The bean is written before the final all-zero checks, so a refused form can
		 * leave values in it; the next passing check overwrites them.
		 */
		boolean checkData() {
			String date = et_date.getText().toString().trim();

			if (date == null || date.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择日期");
				return false;
			}

			String woshu = et_woshu.getText().toString().trim();

			if (woshu == null || woshu.trim().equals("") || woshu.trim().equals("0")) {
				ToastUtil.showToast(ctx, "窝数不能为空或零!");
				return false;
			}
			
			String hegezai = et_hegezai.getText().toString().trim();
			
			String ruozai = et_ruozai.getText().toString().trim();
			
			String sitai = et_sitai.getText().toString().trim();
			
			String munaiyi = et_munaiyi.getText().toString().trim();
			
			String jixing = et_jixing.getText().toString().trim();
			
			
			bean.billDate = date;
			bean.farrowCnt = woshu;
			// Blank optional counts become "0", so an entry of first count "3" with every other
			// field blank sends iLive, iWeak, iDith, iMumy and iDerm all as "0".
			bean.iLive = hegezai.equals("")?"0":hegezai;
			bean.iWeak = ruozai.equals("")?"0":ruozai;
			bean.iDith = sitai.equals("")?"0":sitai;
			bean.iMumy = munaiyi.equals("")?"0":munaiyi;
			bean.iDerm = jixing.equals("")?"0":jixing;
			
			if (woshu.equals("") && hegezai.equals("") && ruozai.equals("") && sitai.equals("") && munaiyi.equals("") && jixing.equals("")) {
				ToastUtil.showToast(ctx, "不能保存全为空或零的数据");
				
				return false;
			}
			
			if (woshu.equals("0") && hegezai.equals("0") && ruozai.equals("0") && sitai.equals("0") && munaiyi.equals("0") && jixing.equals("0")) {
				ToastUtil.showToast(ctx, "不能保存全为空或零的数据");
				
				return false;
			}
			
			
			return true;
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
				// CalendarDialog writes the chosen date back into et_date, which save later reads.
				CalendarDialog.openTimeDialog(et_date, ctx);
				break;

			case R.id.et_type:
				CheckPigtypeDialog checkPigtypeDialog = new CheckPigtypeDialog(
						getActivity(), R.style.myDialog, batchArchivesBeans);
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

			// Sizes the dialog to 70% of the screen on each side; a 1080 by 1920 pixel display
			// gives 756 by 1344.
			lp.height = (int) (dm.heightPixels * 0.7);
			lp.width = (int) (dm.widthPixels * 0.7);

			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true); // 可以用“返回键”取消
			// The edited params only take effect once written back to the window, before show().
			dialogWindow.setAttributes(lp);

			dialog.show();

		}

		/**
		 * Holds the dialog from the latest showProgress so stopProgress can cancel it from either
		 * listener.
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
			// Removing the dashes turns yyyy-MM-dd into an eight-digit integer whose numeric order
			// matches calendar order, so any date on or before CommonConfigs.INITDATE is refused.
			int seletedDate = Integer.parseInt(et_date.getText().toString().trim().replace("-", ""));
			if (seletedDate <= Integer.parseInt(CommonConfigs.INITDATE.replace("-", ""))) {
				ToastUtil.showToast(ctx, "保存日期必须大于期初日期，请修改！");
				return false;

			} 
			return true;
		}

		void save() {
			// Each check returns early with its own toast; the progress dialog is opened only
			// after all three pass, so no early return leaves it showing.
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
			// makeRequestData runs after checkData, so the bean it serializes already holds the
			// validated form values.
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
					rspListener, errorListener, ctx);

		}

		/**
		 * 生成需要发送的请求数据
		 */
		String makeRequestData() {
			// Serializes to a two-element JSON array: index 0 the header, index 1 the report bean.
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
			// Only imei carries a value; the other header fields go out as empty strings.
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
			// Farm and operator fields are read from MyApplication at send time, so they follow
			// the session current when save is tapped.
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
						// Element 0 of the reply is read as the response header; a JSONException
						// is only printed, and the progress dialog is already closed by then.
						JSONArray jsonArray = new JSONArray(response.toString());
						JSONObject headJsonObject = jsonArray.optJSONObject(0);
						ResponceHeader rspHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						// Only the code "0000" counts as success; any other code shows the
						// server's description and keeps the entered values for another try.
						if (rspHeader.getRspCode().equals("0000")) {
							ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.save_successfully));
							// Clears the counts but not the date, so successive entries keep the
							// same date.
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
				// Closes the progress dialog first, then leaves reporting the Volley error to
				// HandleResponse.
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		void reset() {
			// A new bean keeps values from a previous save out of the next request.
			bean = new EasyReportBean();

			et_woshu.setText("");
			et_hegezai.setText("");
			et_ruozai.setText("");
			et_sitai.setText("");
			et_munaiyi.setText("");
			et_jixing.setText("");
		}

		@Override
		public void searchTypeitem(String item) {
			// Shows linear_pignum whatever item was chosen; the item text is not used.
			linear_pignum.setVisibility(View.VISIBLE);
		}

	}

}
