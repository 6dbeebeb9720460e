/*
 * Shows an editable form of report counts for one record date and reads it back into an
 * EasyReportBean. The fragment inflates the layout, and ViewHold binds the widgets. ViewHold fills
 * the fields from the bean passed in the arguments, and checkData later copies the edited text
 * back into that bean along with farm and operator details from MyApplication. Clicking any of
 * four total fields shows or hides a matching hidden section. The holder can also build a JSON
 * request from a header and a body bean, check the network, and show progress and sized dialogs.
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

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EasyUpdateTab1Fragment extends Fragment {
	/**
	 * Null until onCreateView runs; each inflation replaces it with a new holder bound to the new
	 * view, so callers must read it after the view exists.
	 */
	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.easyupdatetab1_main, container, false);
		viewHold = new ViewHold(view, inflater);
		return view;
	}

	/**
	 * 处理界面交互事件
	 */
	public class ViewHold implements View.OnClickListener {

		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;

		private EditText et_fanqing;
		private EditText et_konghuai;
		private EditText et_liuchan;
		private EditText et_woshu;
		private EditText et_hegezai;
		private EditText et_ruozai;
		private EditText et_peijinchan;
		private EditText et_peihoubei;
		private EditText et_duannaimuzhu;
		private EditText et_duannaizaizhu;
		private EditText et_sitai;
		private EditText et_munaiyi;
		private EditText et_jixing;
		private EditText et_breed;
		private EditText et_fenmiantotal;
		private EditText et_duannaitotal;
		private EditText et_totalrenjian;
		private EditText et_totalbreed;
		private EditText et_date;
		private LinearLayout hide_linear1;
		private LinearLayout hide_linear2;
		private LinearLayout hide_linear3;
		private LinearLayout hide_linear4;
		ImageButton ib_back;
		ImageButton ib_home;
		TextView tv_title;
		public int current_did_state = WHAT_DID_LOAD_DATA;
		int curentPage = 1;
		int pageNum = 10;
		String recordeDate;
		/**
		 * Captured once when the holder is built inside onCreateView, while the fragment is
		 * attached, so getActivity() yields the host activity here.
		 */
		Activity ctx = getActivity();
		EasyReportBean easyReportBean;
		private List<BatchArchivesBean> batchArchivesBeans;
		ProgressDialog progressDialog;
		/**
		 * Request body used by makeRequestBody, kept apart from easyReportBean, which holds the
		 * form values; reset swaps it for an empty bean.
		 */
		EasyReportBean bean;

		/**
		 * The holder must be built after the fragment is attached and its arguments are set,
		 * because initView reads both.
		 */
		public ViewHold(View v, LayoutInflater inflater) {
			String name = getActivity().getIntent().getStringExtra("cfarm");
			bean = new EasyReportBean();
			initView(v, inflater);
		}

		void initView(View v, LayoutInflater inflater) {
			// The arguments must carry a serializable EasyReportBean under "easyFanBean" and a
			// date string under "date"; the date is shown in et_date and later copied into
			// billDate by checkData.
			Bundle bundle = getArguments();
			EasyReportBean easyReportBean = (EasyReportBean) bundle.getSerializable("easyFanBean");
			recordeDate = bundle.getString("date");
			this.easyReportBean = new EasyReportBean();
			this.easyReportBean = easyReportBean;
			batchArchivesBeans = new ArrayList<>();
			hide_linear1 = (LinearLayout) v.findViewById(R.id.hide_linear1);
			hide_linear2 = (LinearLayout) v.findViewById(R.id.hide_linear2);
			hide_linear3 = (LinearLayout) v.findViewById(R.id.hide_linear3);
			hide_linear4 = (LinearLayout) v.findViewById(R.id.hide_linear4);
			et_breed = (EditText) v.findViewById(R.id.et_breed);
			et_date = (EditText) v.findViewById(R.id.et_date);
			et_date.setClickable(false);
			et_date.setText(recordeDate);
			et_totalbreed = (EditText) v.findViewById(R.id.et_totalbreed);


			et_peihoubei = (EditText) v.findViewById(R.id.et_peihoubei);
			et_peijinchan = (EditText) v.findViewById(R.id.et_peijinchan);
			// This field is bound to R.id.et_renjian, which is why onClick matches it under that
			// id rather than a "totalrenjian" id.
			et_totalrenjian = (EditText) v.findViewById(R.id.et_renjian);
			et_fanqing = (EditText) v.findViewById(R.id.et_fanqing);
			et_konghuai = (EditText) v.findViewById(R.id.et_konghuai);
			et_liuchan = (EditText) v.findViewById(R.id.et_liuchan);
			et_fenmiantotal = (EditText) v.findViewById(R.id.et_fenmiantotal);
			et_woshu = (EditText) v.findViewById(R.id.et_woshu);
			et_hegezai = (EditText) v.findViewById(R.id.et_hegezai);
			et_ruozai = (EditText) v.findViewById(R.id.et_ruozai);
			et_sitai = (EditText) v.findViewById(R.id.et_sitai);
			et_munaiyi = (EditText) v.findViewById(R.id.et_munaiyi);
			et_jixing = (EditText) v.findViewById(R.id.et_jixing);
			et_duannaitotal = (EditText) v.findViewById(R.id.et_duannaitotal);
			et_duannaimuzhu = (EditText) v.findViewById(R.id.et_duannaimuzhu);
			et_duannaizaizhu = (EditText) v.findViewById(R.id.et_duannaizaizhu);

			// Only these four total fields get this holder as their listener; each click toggles
			// hide_linear1 to hide_linear4 in the same order.
			et_totalbreed.setOnClickListener(this);
			et_totalrenjian.setOnClickListener(this);
			et_fenmiantotal.setOnClickListener(this);
			et_duannaitotal.setOnClickListener(this);
			initData(this.easyReportBean);
		}

		/**
		 * A null bean leaves every field as the layout defines it; a null value inside a non-null
		 * bean is shown as "0".
		 */
		private void initData(EasyReportBean easyReportBean) {

			if (easyReportBean != null) {
				et_breed.setText((easyReportBean.quant114 != null ? easyReportBean.quant114 : "0"));
				et_peihoubei.setText((easyReportBean.hbpCnt != null ? easyReportBean.hbpCnt : "0"));
				et_peijinchan.setText((easyReportBean.jcpCnt != null ? easyReportBean.jcpCnt : "0"));
				et_fanqing.setText((easyReportBean.fCnt != null ? easyReportBean.fCnt : "0"));
				et_konghuai.setText((easyReportBean.kCnt != null ? easyReportBean.kCnt : "0"));
				et_liuchan.setText((easyReportBean.lCnt != null ? easyReportBean.lCnt : "0"));
				et_woshu.setText((easyReportBean.farrowCnt != null ? easyReportBean.farrowCnt : "0"));
				et_hegezai.setText((easyReportBean.iLive != null ? easyReportBean.iLive : "0"));
				et_ruozai.setText((easyReportBean.iWeak != null ? easyReportBean.iWeak : "0"));
				et_sitai.setText((easyReportBean.iDith != null ? easyReportBean.iDith : "0"));
				et_munaiyi.setText((easyReportBean.iMumy != null ? easyReportBean.iMumy : "0"));
				et_jixing.setText((easyReportBean.iDerm != null ? easyReportBean.iDerm : "0"));
				et_duannaimuzhu.setText((easyReportBean.wnCnt != null ? easyReportBean.wnCnt : "0"));
				et_duannaizaizhu.setText((easyReportBean.wnSonCnt != null ? easyReportBean.wnSonCnt : "0"));
			}

		}

		/**
		 * Writes every form value into the holder's easyReportBean and returns that same instance,
		 * so it must be called after initView has set that bean. Each text is trimmed, and empty
		 * text becomes "0": " 12 " is stored as "12", and "   " is stored as "0". Values are
		 * stored as strings without any numeric check.
		 */
		public EasyReportBean checkData() {
			easyReportBean.billDate = recordeDate;
			String quant114 = et_breed.getText().toString().trim();
			easyReportBean.quant114 = (quant114.equals("") ? "0" : quant114);
			String hbpCnt = et_peihoubei.getText().toString().trim();
			easyReportBean.hbpCnt = (hbpCnt.equals("") ? "0" : hbpCnt);
			String jcpCnt = et_peijinchan.getText().toString().trim();
			easyReportBean.jcpCnt = (jcpCnt.equals("") ? "0" : jcpCnt);
			String fCnt = et_fanqing.getText().toString().trim();
			easyReportBean.fCnt = (fCnt.equals("") ? "0" : fCnt);
			String kCnt = et_konghuai.getText().toString().trim();
			easyReportBean.kCnt = (kCnt.equals("") ? "0" : kCnt);
			String lCnt = et_liuchan.getText().toString().trim();
			easyReportBean.lCnt = (lCnt.equals("") ? "0" : lCnt);
			String farrowCnt = et_woshu.getText().toString().trim();
			easyReportBean.farrowCnt = (farrowCnt.equals("") ? "0" : farrowCnt);
			String iLive = et_hegezai.getText().toString().trim();
			easyReportBean.iLive = (iLive.equals("") ? "0" : iLive);
			String iWeak = et_ruozai.getText().toString().trim();
			easyReportBean.iWeak = (iWeak.equals("") ? "0" : iWeak);
			String iDith = et_sitai.getText().toString().trim();
			easyReportBean.iDith = (iDith.equals("") ? "0" : iDith);
			String iMumy = et_munaiyi.getText().toString().trim();
			easyReportBean.iMumy = (iMumy.equals("") ? "0" : iMumy);
			String iDerm = et_jixing.getText().toString().trim();
			easyReportBean.iDerm = (iDerm.equals("") ? "0" : iDerm);
			String wnCnt = et_duannaimuzhu.getText().toString().trim();
			easyReportBean.wnCnt = (wnCnt.equals("") ? "0" : wnCnt);
			String wnSonCnt = et_duannaizaizhu.getText().toString().trim();
			easyReportBean.wnSonCnt = (wnSonCnt.equals("") ? "0" : wnSonCnt);

			// The farm and operator fields always come from MyApplication, whatever the passed
			// bean held.
			easyReportBean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			easyReportBean.fname = ((MyApplication) getActivity().getApplication()).getPigfarm();
			easyReportBean.operatorNm = ((MyApplication) getActivity().getApplication()).getNikeName();
			easyReportBean.operId = ((MyApplication) getActivity().getApplication()).getUserId_2();

			return easyReportBean;
		}

		@Override
		public void onClick(View v) {
			// Each toggle checks only for VISIBLE: a visible section becomes GONE, while a GONE or
			// INVISIBLE one becomes VISIBLE.
			switch (v.getId()) {
			case R.id.tab1:
				// 重置
				reset();
				break;

			case R.id.ib_back:
				getActivity().finish();
				break;
			// Opens the calendar dialog, which is given et_date as its target.
			case R.id.et_date:
				CalendarDialog.openTimeDialog(et_date, ctx);
				break;
			case R.id.et_totalbreed:
				if (hide_linear1.getVisibility() == View.VISIBLE) {
					hide_linear1.setVisibility(View.GONE);
				} else {
					hide_linear1.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.et_renjian:
				if (hide_linear2.getVisibility() == View.VISIBLE) {
					hide_linear2.setVisibility(View.GONE);
				} else {
					hide_linear2.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.et_fenmiantotal:
				if (hide_linear3.getVisibility() == View.VISIBLE) {
					hide_linear3.setVisibility(View.GONE);
				} else {
					hide_linear3.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.et_duannaitotal:
				if (hide_linear4.getVisibility() == View.VISIBLE) {
					hide_linear4.setVisibility(View.GONE);
				} else {
					hide_linear4.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Centers the dialog and sizes it to 70 percent of the screen in each direction; on a 1080
		 * x 1920 display, 1920 * 0.7 = 1344 high and 1080 * 0.7 = 756 wide, with the casts
		 * truncating any fraction.
		 */
		void showDialog(Dialog alertDialog) {

			Window dialogWindow = alertDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;

			DisplayMetrics d = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
			lp.height = (int) (d.heightPixels * 0.7);
			lp.width = (int) (d.widthPixels * 0.7);
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.setCancelable(true);
			// The changes made to lp take effect only once they are passed back through
			// setAttributes, so this must run before show.
			dialogWindow.setAttributes(lp);
			alertDialog.show();
		}

		private void showProgress() {
			String message = ctx.getResources().getString(R.string.loading);
			// The title is empty and the message comes from R.string.loading; the reference is
			// kept so stopProgress can cancel this same dialog.
			progressDialog = ProgressDialog.show(ctx, "", message);
		}

		private void stopProgress() {
			// The null check lets stopProgress run safely before showProgress has ever been
			// called.
			if (progressDialog != null)
				progressDialog.cancel();
		}

		/**
		 * Returns false and shows a toast when NetworkUtil reports no connection; otherwise it
		 * returns true.
		 */
		boolean isOnLine() {
			boolean flag=true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				flag= false;
			}
			return flag;
		}

		/**
		 * Serializes the header and body as a two-element JSON array, with the header object at
		 * index 0 and the body object at index 1.
		 */
		String makeRequestData() {
			Collection<Object> requestObjList = new ArrayList<>();

			requestObjList.add(makeRequestHead());
			requestObjList.add(makeRequestBody());

			return new Gson().toJson(requestObjList);
		}

		RequestHeader makeRequestHead() {

			RequestHeader h = new RequestHeader();

			// Only the IMEI is filled from MyApplication; the other header fields below are sent
			// as empty strings.
			h.imei = ((MyApplication) ctx.getApplicationContext()).getImei();

			h.reqCode = "";
			h.reqTime = "";
			h.tokenId = "";
			h.transactionId = "";
			return h;

		}

		/**
		 * Adds farm and operator identity to whatever bean already holds; right after reset, these
		 * four fields are the only ones set.
		 */
		EasyReportBean makeRequestBody() {

			bean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
			bean.fname = ((MyApplication) getActivity().getApplication()).getPigfarm();
			bean.operatorNm = ((MyApplication) getActivity().getApplication()).getNikeName();
			bean.operId = ((MyApplication) getActivity().getApplication()).getUserId_2();

			return bean;

		}

		/**
		 * Clears the same 14 fields that initData fills and checkData reads, so a checkData call
		 * afterwards stores "0" for each of them. It does not clear et_date or the four total
		 * fields.
		 */
		void reset() {
			bean = new EasyReportBean();
			et_breed.setText("");
			et_peihoubei.setText("");
			et_peijinchan.setText("");
			et_fanqing.setText("");
			et_konghuai.setText("");
			et_liuchan.setText("");
			et_woshu.setText("");
			et_hegezai.setText("");
			et_ruozai.setText("");
			et_sitai.setText("");
			et_munaiyi.setText("");
			et_jixing.setText("");
			et_duannaimuzhu.setText("");
			et_duannaizaizhu.setText("");
		}
	}

}
