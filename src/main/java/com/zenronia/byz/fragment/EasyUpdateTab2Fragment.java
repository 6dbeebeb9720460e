/*
 * Shows an editable form of ten pig-count fields for one report date, filled from the
 * EasyReportBean and date passed in the fragment arguments. onCreateView inflates the layout and
 * builds a ViewHold, whose constructor and initView read the arguments and fill the fields.
 * checkData later copies the trimmed text, plus farm and operator data from MyApplication, back
 * into that same bean object. ViewHold also holds the click handling, a centred dialog helper, a
 * progress dialog that the Volley response listener closes, and helpers that wrap a RequestHeader
 * and a HoubeiAddBean into one Gson JSON array.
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
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.CheckPigtypeDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.HoubeiAddBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EasyUpdateTab2Fragment extends Fragment{
	
	/**
	 * Replaced on every onCreateView, so it refers to the holder of the most recently inflated
	 * view; null before the first call.
	 */
	public ViewHold viewHold;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.easyupdatetab2_main, container,false);
		viewHold = new ViewHold(view, inflater);
		return view;
	}
	
	/**
	 * A non-static inner class so it can call the fragment's getActivity and getArguments; it must
	 * be built while the fragment is attached, as it is inside onCreateView.
	 */
	public class ViewHold implements View.OnClickListener,CheckPigtypeDialog.SearchType {
		
		/**
         * 数据装载完毕
         */
		private static final int WHAT_DID_LOAD_DATA = 0;
        /**
         * 在刷新的时候请求网络数据(重新装载数据)
         */
        private static final int WHAT_DID_REFRESH = 1;
        /**
         * 在获取更多的时候请求的网络数据(加载更多数据)
         */
        private static final int WHAT_DID_MORE = 2;
        public int current_did_state = WHAT_DID_LOAD_DATA;
		ImageButton ib_back;
		ImageButton ib_home;
		TextView tv_title;
		ProgressDialog progressDialog;
		
		int curentPage = 1;
		int pageNum = 10;
		private EditText et_scmz,et_hbmz,et_scgz,et_hbgz,et_gobirth,et_ptb,et_bty
		,et_yth,et_hty,et_hbTosc;
		private LinearLayout linear_pignum;
		private EditText et_date;
		EasyReportBean easyReportBean;
		String recordeDate;
		private List<BatchArchivesBean> batchArchivesBeans;
		/**
		 * Closes the progress dialog, prints the body, parses it again and reads its first object;
		 * a JSONException is only printed, and a null response only closes the dialog.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {

				stopProgress();
				if (response != null) {
					System.out.println("String str=" + response.toString());
					try {
						JSONArray jsonArray = new JSONArray(response.toString());
						jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		/**
		 * Reads ctx only when an error arrives, after the field below has been set.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				HandleResponse.handleErroResponse(error, ctx);
			}
		};
		/**
		 * Set when ViewHold is constructed inside onCreateView, so it holds the host activity of
		 * that moment.
		 */
		Activity ctx = getActivity();

		/**
		 * bean is created before initView so makeRequestBody always has an object to fill.
		 */
		public ViewHold(View view, LayoutInflater inflater) {
			getActivity().getIntent().getStringExtra("cfarm");
			bean  = new HoubeiAddBean();
			initView(view,inflater);
		}

		/**
		 * Requires fragment arguments with "easyPigChangeBean" and "date"; with no arguments,
		 * bundle is null and the next line throws.
		 */
		void initView(View view, LayoutInflater inflater) {
			Bundle bundle = getArguments();
			EasyReportBean data =  (EasyReportBean) bundle.getSerializable("easyPigChangeBean");
			recordeDate = bundle.getString("date");
			easyReportBean = new EasyReportBean();
			// The fresh instance is dropped, so easyReportBean is the deserialized argument
			// itself, or null if it was absent; in that case initData leaves every field empty and
			// checkData would fail on its first line.
			easyReportBean=data;
			batchArchivesBeans = new ArrayList<>();
			linear_pignum = (LinearLayout) view.findViewById(R.id.linear_pignum);
			et_date = (EditText) view.findViewById(R.id.et_date);
			
			// The date comes from the arguments and is shown read-only here, even though onClick
			// handles a tap on et_date.
			et_date.setClickable(false);
			et_date.setText(recordeDate);

			et_scmz = (EditText) view.findViewById(R.id.et_scmz);
			et_hbmz= (EditText) view.findViewById(R.id.et_hbmz);
			et_scgz= (EditText) view.findViewById(R.id.et_scgz);
			et_hbgz= (EditText) view.findViewById(R.id.et_hbgz);
			et_gobirth= (EditText) view.findViewById(R.id.et_gobirth);
			et_ptb= (EditText) view.findViewById(R.id.et_ptb);
			et_bty= (EditText) view.findViewById(R.id.et_bty);
			et_yth= (EditText) view.findViewById(R.id.et_yth);
			et_hty= (EditText) view.findViewById(R.id.et_hty);
			et_hbTosc= (EditText) view.findViewById(R.id.et_hbTosc);
			initData(easyReportBean);
			
		}
		
		private void initData(
				EasyReportBean easyReportBean2) {
			// A null count shows as "0", so the form never opens with a blank field for a present
			// bean.
			if(easyReportBean2!=null ){
				et_scmz.setText(easyReportBean2.scFalCnt!=null?easyReportBean2.scFalCnt:"0");
				et_hbmz.setText(easyReportBean2.hbFalCnt!=null?easyReportBean2.hbFalCnt:"0");
				et_scgz.setText(easyReportBean2.scmalCnt!=null?easyReportBean2.scmalCnt:"0");
				et_hbgz.setText(easyReportBean2.hbmalCnt!=null?easyReportBean2.hbmalCnt:"0");
				et_gobirth.setText(easyReportBean2.scfCnt!=null?easyReportBean2.scfCnt:"0");
				et_ptb.setText(easyReportBean2.prToby!=null?easyReportBean2.prToby:"0");
				et_bty.setText(easyReportBean2.byToyf!=null?easyReportBean2.byToyf:"0");
				et_yth.setText(easyReportBean2.yfTohb!=null?easyReportBean2.yfTohb:"0");
				et_hty.setText(easyReportBean2.hbToyf!=null?easyReportBean2.hbToyf:"0");
				et_hbTosc.setText(easyReportBean2.hbTosc!=null?easyReportBean2.hbTosc:"0");
			}
		}

		/**
		 * Writes the form back into the argument bean and returns it; each count is trimmed and an
		 * empty result becomes "0", e.g. " 12 " gives "12" and "   " gives "0". The text is not
		 * checked to be numeric.
		 */
		public EasyReportBean checkData() {
				easyReportBean.billDate=et_date.getText().toString().trim();
				easyReportBean.scFalCnt=et_scmz.getText().toString().trim().equals("")?"0":et_scmz.getText().toString().trim();
				easyReportBean.hbFalCnt= et_hbmz.getText().toString().trim().equals("")?"0":et_hbmz.getText().toString().trim();
				easyReportBean.scmalCnt= et_scgz.getText().toString().trim().equals("")?"0":et_scgz.getText().toString().trim();
				easyReportBean.hbmalCnt= et_hbgz.getText().toString().trim().equals("")?"0":et_hbgz.getText().toString().trim();
				easyReportBean.scfCnt= et_gobirth.getText().toString().trim().equals("")?"0":et_gobirth.getText().toString().trim();
				easyReportBean.prToby=et_ptb.getText().toString().trim().equals("")?"0":et_ptb.getText().toString().trim();
				easyReportBean.byToyf=et_bty.getText().toString().trim().equals("")?"0":et_bty.getText().toString().trim();
				easyReportBean.yfTohb=et_yth.getText().toString().trim().equals("")?"0":et_yth.getText().toString().trim();
				easyReportBean.hbToyf=et_hty.getText().toString().trim().equals("")?"0":et_hty.getText().toString().trim();
				easyReportBean.hbTosc=et_hbTosc.getText().toString().trim().equals("")?"0":et_hbTosc.getText().toString().trim();
				easyReportBean.farm=((MyApplication)ctx.getApplication()).getPk_pigfarm();
				easyReportBean.fname=((MyApplication)getActivity().getApplication()).getPigfarm();
				easyReportBean.operatorNm=
						((MyApplication)getActivity().getApplication()).getNikeName();
				easyReportBean.operId=
						((MyApplication)getActivity().getApplication()).getUserId_2();
				return easyReportBean;
		}
		
		/**
		 * tab1 clears part of the form, ib_back closes the host activity, et_date opens a calendar
		 * that writes into et_date, and et_type opens the pig-type picker over batchArchivesBeans
		 * with this holder as its callback.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.tab1:
				reset();
				break;
			case R.id.ib_back:
				getActivity().finish();
				break;
			case R.id.et_date:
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
		 * Centres the dialog at 70% of the screen in each direction; on a 1080x1920 display that
		 * gives a width of 756 and a height of 1344 pixels.
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			lp.height = (int) (dm.heightPixels * 0.7);
			lp.width = (int) (dm.widthPixels * 0.7);
			// Both tapping outside the dialog and pressing back dismiss it.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		/**
		 * The null check covers a response that arrives before showProgress has run.
		 */
		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
		

		/**
		 * Shows a toast and returns false when NetworkUtil reports no connection.
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * The request is a two-element JSON array, header first and body second.
		 */
		String makeRequestData() {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeRequestBody());
			Gson gson = new Gson();
			return gson.toJson(collection);
		}

		// 请求头
		RequestHeader makeRequestHead() {
			// Only imei is filled; the code, time, token and transaction fields are sent as empty
			// strings.
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		// 请求体
		HoubeiAddBean bean;
		
		/**
		 * Fills and returns the shared bean rather than a copy, so repeated calls reuse one object
		 * until reset replaces it.
		 */
		HoubeiAddBean makeRequestBody() {
			bean.setPkPigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			bean.setVoperatorid(((MyApplication) ctx.getApplication()).getUserId_2());
			return bean;
		}


		/**
		 * Clears six of the ten count fields; the four fields backed by scFalCnt, hbFalCnt,
		 * scmalCnt and hbmalCnt and the date keep their text.
		 */
		void reset() {
			bean = new HoubeiAddBean();
			et_gobirth.setText("");
			et_ptb.setText("");
			et_bty.setText("");
			et_hty.setText("");
			et_yth.setText("");
			et_hbTosc.setText("");
		}

		/**
		 * Callback from CheckPigtypeDialog; the chosen item is ignored and only the pig-number row
		 * is shown.
		 */
		@Override
		public void searchTypeitem(String item) {
			linear_pignum.setVisibility(View.VISIBLE);
		}

	}

}
