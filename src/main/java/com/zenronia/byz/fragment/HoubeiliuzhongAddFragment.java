/*
 * A form for recording an entry against a batch. The user picks the batch, breed, pig type,
 * destination pen and business date through dialogs, and types an ear tag. Save validates the
 * fields, copies them into a HoubeiAddBean and posts a JSON array of header and body; a "0000"
 * reply clears the form. ViewHold, created in onCreateView, owns all widgets and state. The picker
 * dialogs write ids into shared holder objects that checkData later reads, and the launching
 * activity's intent can prefill the batch fields.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.BreedTypeDialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.HoubeiBthnoDialog;
import com.zenronia.byz.dialog.HoubeiPigTypeDialog;
import com.zenronia.byz.dialog.PigpenDialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.HoubeiAddBean;
import com.zenronia.byz.model.HoubeiBthnoBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoubeiliuzhongAddFragment extends Fragment {


	/**
	 * Message codes dispatched through handler; LOAD_VIEW_MSG is posted from onActivityCreated.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;

	public ViewHold viewHold;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case LOAD_VIEW_MSG:
				break;

			case LOAD_RESET_MSG:

				break;

			}
		}

	};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.houbeiliuzhong_add, container, false);
		// ViewHold is built before rootView is returned, so its lookups search this inflated
		// layout; its constructor calls getActivity(), which is available because the fragment is
		// attached by onCreateView.
		viewHold = new ViewHold(rootView);
		return rootView;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posted to the main-thread handler once the host activity has finished creating.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * Holds widgets, selection holders and the Volley listeners, and acts as the single click
	 * listener for the picker fields and both tabs.
	 */
	public class ViewHold implements View.OnClickListener {
		Activity ctx;

		public List<ProduceOperateItem> items = null;
		/**
		 * Selection holders: onClick passes each one to a picker dialog, which records the chosen
		 * id and name, and checkData copies the ids into houbeiAddBean. reset replaces them, so
		 * dialogs opened afterwards write into the fresh instances.
		 */
		HoubeiAddBean houbeiAddBean;
		BaseDataInfo baseDataInfoping;
		BaseDataInfo baseDataInfocun;
		HoubeiBthnoBean houbeiBthnoBean;
		BaseDataInfo baseDataInfotype;

		int currentMode = 0;

		private TextView resetTextView;
		private TextView saveTextView;
		private EditText et_picihao;
		private EditText et_cunlanweizhi;
		private EditText et_pingzhong;
		private EditText et_zhuzhileixing;
		private EditText et_picishuliang;
		private EditText et_erhao;
		private EditText et_zhuanruweizhi;
		private EditText et_yewuriqi;
		ProgressDialog progressDialog;
		/**
		 * Element 0 of the reply array is read as the header. With rspCode "0000" the description
		 * is shown and the form is reset. Any other code shows the description and keeps the
		 * entered values for correction.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();

				if (response != null) {
					// Show Response
					String str = "String str=" + response.toString();
					System.out.println(str);

					JSONObject headJsonObject = null;
					try {
						// The array is re-parsed from its string form; optJSONObject(0) takes the
						// first element as the header object.
						headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					//头部信息
					Gson gson = new Gson();

					ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
					if (responceHeader.getRspCode().equals("0000")) {
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
						reset();
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		};

		/**
		 * Dismisses the progress dialog first, then lets HandleResponse report the Volley failure
		 * to the user.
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
			// The host activity is captured once and used for every toast, dialog and application
			// lookup.
			ctx = getActivity();

			houbeiAddBean = new HoubeiAddBean();
			baseDataInfoping = new BaseDataInfo();
			baseDataInfocun = new BaseDataInfo();
			houbeiBthnoBean = new HoubeiBthnoBean();
			baseDataInfotype = new BaseDataInfo();

			et_picihao = (EditText) container.findViewById(R.id.et_picihao);
			et_cunlanweizhi = (EditText) container.findViewById(R.id.et_cunlanweizhi);
			et_pingzhong = (EditText) container.findViewById(R.id.et_pingzhong);
			et_zhuzhileixing = (EditText) container.findViewById(R.id.et_zhuzhileixing);
			et_picishuliang = (EditText) container.findViewById(R.id.et_picishuliang);
			et_erhao = (EditText) container.findViewById(R.id.et_erhao);
			et_zhuanruweizhi = (EditText) container.findViewById(R.id.et_zhuanruweizhi);
			et_yewuriqi = (EditText) container.findViewById(R.id.et_yewuriqi);

			// The business date defaults to the current time formatted as yyyy-MM-dd, so checkData
			// passes that field without a picker.
			et_yewuriqi.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));

			// Only these five fields open pickers. et_erhao is typed directly, and the pen and
			// count fields are filled by the batch dialog or the intent.
			et_picihao.setOnClickListener(this);
			et_yewuriqi.setOnClickListener(this);
			et_pingzhong.setOnClickListener(this);
			et_zhuanruweizhi.setOnClickListener(this);
			et_zhuzhileixing.setOnClickListener(this);

			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);

			// Prefill runs only when the "cfarm" extra is non-empty. The batch key is read from
			// the "pk_otbth" extra, and incnt must then be a numeric string or Integer.valueOf
			// throws NumberFormatException.
			Intent intent = getActivity().getIntent();
			String cfarm = intent.getStringExtra("cfarm");
			String pk_cfarm = intent.getStringExtra("pk_otbth");
			String pigpen = intent.getStringExtra("pigpen");
			String pk_pigpen = intent.getStringExtra("pk_pigpen");
			String incnt = intent.getStringExtra("incnt");
			// A missing "inday" extra becomes "0"; for example "12" gives Integer 12, then
			// BigDecimal 12 below.
			Integer inday = Integer.valueOf(intent.getStringExtra("inday")==null ? "0" : intent.getStringExtra("inday"));
			String birthdate = intent.getStringExtra("birthdate");
			if (null!=cfarm&& !cfarm.equals("")){
				et_picihao.setText(cfarm);
				houbeiBthnoBean.pkYzPdBatch =pk_cfarm;
				houbeiBthnoBean.inday = BigDecimal.valueOf(inday);
				houbeiBthnoBean.dbilldate = birthdate;
				houbeiBthnoBean.incnt = BigDecimal.valueOf(Integer.valueOf(incnt));
				et_cunlanweizhi.setText(pigpen);
				baseDataInfocun.setId(pk_pigpen);
				et_picishuliang.setText(incnt);
			}


		}
		public void setSownoScanResult(String scanResult){

		}





		/**
		 * Checks run in a fixed order, and the first failure shows a toast and returns false. The
		 * ear tag must be non-empty, contain no '&' and be at most 15 characters after trimming,
		 * so a 16-character tag is rejected. Fields are copied into houbeiAddBean only after every
		 * check passes.
		 */
		boolean checkData() {
			boolean flag = false;
			String bthno = et_picihao.getText().toString().trim();
			String pigpen = et_cunlanweizhi.getText().toString().trim();
			String pigbreed = et_pingzhong.getText().toString().trim();
			String pkvtype = et_zhuzhileixing.getText().toString().trim();
			String pkPigpen = et_zhuanruweizhi.getText().toString().trim();
			String dbilldate = et_yewuriqi.getText().toString().trim();
			String cfarm = et_erhao.getText().toString().trim();





			if (null == bthno || bthno.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择批次");
				return flag;
			}

			if (null == pigbreed || pigbreed.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择品种!");
				return flag;
			}
			if (null == pkvtype || pkvtype.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择猪只类型!");
				return flag;
			}
			if (null == dbilldate || dbilldate.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择业务日期!");
				return flag;
			}
			if (null == cfarm || cfarm.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入耳牌号!");
				return flag;
			}
			if (cfarm.contains("&")) {
				ToastUtil.showToast(ctx, "耳牌号不可包含\"&\"符号");
				return flag;
			}
			if (cfarm.trim().length() > 15) {
				ToastUtil.showToast(ctx, "耳牌号长度不可超过15位");
				return flag;
			}
			if (null == pkPigpen || pkPigpen.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择转入舍栏!");
				return flag;
			}

			// Ids come from the selection holders, not from the visible text, which only shows
			// that a choice was made. The pen id and name come from baseDataInfocun, which both
			// the intent prefill and the destination-pen dialog write.
			houbeiAddBean.setBthno(bthno);
			houbeiAddBean.setBatch(houbeiBthnoBean.pkYzPdBatch);
			houbeiAddBean.setPigBreed(baseDataInfoping.getId());
			houbeiAddBean.setPkVtype(baseDataInfotype.getId());
			houbeiAddBean.setCfarm(cfarm);
			houbeiAddBean.setDbilldate(dbilldate);
			houbeiAddBean.setPkPigpen(baseDataInfocun.getId());
			houbeiAddBean.setPigpenName(baseDataInfocun.getName());
			houbeiAddBean.setPkCorp(houbeiBthnoBean.pkCorp);
			houbeiAddBean.setInday(houbeiBthnoBean.inday);
			houbeiAddBean.setBirthDate(houbeiBthnoBean.dbilldate);
			// String.valueOf on a null incnt yields the text "null" rather than throwing.
			houbeiAddBean.setIncnt(String.valueOf(houbeiBthnoBean.incnt));
			flag = true;
			return flag;
		}

		/**
		 * Returns false and warns the user when NetworkUtil reports no connection.
		 */
		boolean isOnLine() {
			boolean flag = true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				flag = false;
				ToastUtil.showToast(getActivity(),
						"网络未连接,请检查网络配置!");
			}

			return flag;

		}


		/**
		 * checkData must run first, because it fills houbeiAddBean, which makeRequestBody returns
		 * as the body. The connectivity check follows, then the progress dialog is shown before
		 * the request is sent.
		 */
		void save() {
			if (!checkData())
				return;

			if (!isOnLine())
				return;

			showProgress();
			String requetUrl = "http://server.example:9999/control/addSeed";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
					makeRequestData(), rspListener, errorListener, ctx);

		}
		private void showProgress() {

			// Kept in a field so that whichever listener fires can cancel it through stopProgress.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(com.zenronia.byz.R.string.loading));
		}
		private void stopProgress() {

			progressDialog.cancel();
		}
		/**
		 * Gson serializes the collection as a two-element JSON array, header then body, matching
		 * the header-first layout that rspListener reads back.
		 */
		String makeRequestData() {
			Collection requstCollection = new ArrayList();
			RequestHeader head = makeRequestHead();
			requstCollection.add(head);

			HoubeiAddBean body = makeRequestBody();
			requstCollection.add(body);
			Gson gson = new Gson();
			String result = gson.toJson(requstCollection);
			return result;
		}

		/**
		 * Only the IMEI from MyApplication is populated; the code, time, token and transaction
		 * fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {

			RequestHeader requestHead = new RequestHeader();
			requestHead.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			requestHead.reqCode = "";
			requestHead.reqTime = "";
			requestHead.tokenId = "";
			requestHead.transactionId = "";

			return requestHead;

		}


		/**
		 * The farm key and operator id are taken from MyApplication at send time and added to the
		 * bean that checkData filled.
		 */
		HoubeiAddBean makeRequestBody() {

			houbeiAddBean.setPkPigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			houbeiAddBean.setVoperatorid(((MyApplication) ctx.getApplication()).getUserId_2());
			return houbeiAddBean;
		}

		/**
		 * Clears every input except et_yewuriqi, so the business date carries over to the next
		 * entry.
		 */
		void reset(){
			houbeiAddBean = new HoubeiAddBean();
			baseDataInfoping = new BaseDataInfo();
			baseDataInfocun = new BaseDataInfo();
			houbeiBthnoBean = new HoubeiBthnoBean();
			baseDataInfotype = new BaseDataInfo();

			et_picihao.setText("");
			et_cunlanweizhi.setText("");
			et_pingzhong.setText("");
			et_zhuzhileixing.setText("");
			et_picishuliang.setText("");
			et_erhao.setText("");
			et_zhuanruweizhi.setText("");
		}
		@Override
		public void onClick(View v) {
			// Each picker receives the EditText that displays the choice and the holder that
			// records its id. The batch dialog is also given the pen, count and pig-type fields,
			// so it can fill those as well.
			switch (v.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				save();
				break;
			case R.id.et_picihao:
				new HoubeiBthnoDialog(getActivity(), R.style.myDialog, et_picihao,et_cunlanweizhi,et_picishuliang,et_zhuzhileixing,houbeiBthnoBean);
				break;
			case R.id.et_pingzhong:
				new BreedTypeDialog(ctx, R.style.myDialog, et_pingzhong,baseDataInfoping);
				break;
			case R.id.et_zhuzhileixing:
				new HoubeiPigTypeDialog(ctx, R.style.myDialog, et_zhuzhileixing,baseDataInfotype);
				break;
			case R.id.et_zhuanruweizhi:
				new PigpenDialog(ctx, R.style.myDialog, et_zhuanruweizhi,baseDataInfocun);
				break;
			case R.id.et_yewuriqi:
				CalendarDialog.openTimeDialog(et_yewuriqi, ctx);
				break;
			}
		}

		public void setEditItem(FarrowBean bean) {

		}
	}
}
