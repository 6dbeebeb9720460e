/*
 * Lets the user record one day's pig head-count changes for the current farm and send them to a
 * server. The activity sets up the title bar and hosts one fragment. The fragment's ViewHold reads
 * a date and ten count fields into a report bean. Saving runs a date check, a field check and a
 * network check in that order, shows a progress dialog, then posts a JSON array of request header
 * and bean. The response listener hides the dialog and clears the form on code "0000". The bean is
 * shared by checkData, makeRequestBody and reset, so reset replaces it after each successful save.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigChangeAddActivity extends ActionBarActivity {

	/**
	 * Set in onCreate, so it points at the most recently created instance of this screen, and
	 * cleared when that instance is destroyed.
	 */
	public static PigChangeAddActivity instance = null;
	/**
	 * Stays null after the activity is recreated from saved state, because onCreate only assigns
	 * it on first creation.
	 */
	public PigarchivesManageFragment fragment = null;
	public String cfarm = "";
	public String pigpen = "";
	public String pk_pigpen = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply tv_title, ib_back, ib_home and the container that the fragment is
		// added to.
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("猪只变动登记");
		instance = this;
		// On recreation the fragment manager restores the fragment itself, so adding it again here
		// would stack a second copy.
		if (savedInstanceState == null) {
			fragment = new PigarchivesManageFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onResume, so the statistics service can pair the start and
		// end of each visit.
		StatService.onPageEnd(this, "简易版-新增猪只变动");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "简易版-新增猪只变动");
	}

	@Override
	protected void onDestroy() {
		// Only clears the reference if it still points at this instance, so destroying an older
		// copy cannot wipe out a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
			}
			break;
		default:
			break;
		}
	}

	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		// The right-hand button is hidden, so its click handler below only has an effect if
		// something makes the view visible again.
		rightImageButton.setVisibility(View.GONE);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(PigChangeAddActivity.this, FarrowShowActivity.class);
				// CLEAR_TOP together with SINGLE_TOP brings an existing FarrowShowActivity to the
				// front and closes the activities above it, instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		});

	}

	// --------------------------fragment----------------------------------
	public static class PigarchivesManageFragment extends Fragment {

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View root = inflater.inflate(R.layout.pig_change_main, container, false);

			// The holder is built here because its field initialisers and constructor call
			// getActivity(), which is only non-null once the fragment is attached.
			viewHold = new ViewHold(root, inflater);

			return root;

		}

		public class ViewHold implements View.OnClickListener {
			public int current_did_state = WHAT_DID_LOAD_DATA;
			private EditText et_date, et_scmz, et_hbmz, et_scgz, et_hbgz, et_gobirth, et_ptb, et_bty, et_yth, et_hty,
					et_hbTosc;

			/**
			 * Field initialisers run before the constructor body, so this holds the activity that
			 * was attached when the view was inflated.
			 */
			Activity ctx = getActivity();
			EasyReportBean bean;
			int curentPage = 1;
			int pageNum = 10;

			private TextView resetTextView, saveTextView;

			public ViewHold(View root, LayoutInflater inflater) {
				String str = getActivity().getIntent().getStringExtra("cfarm");

				bean = new EasyReportBean();
				initView(root, inflater);
			}

			private List<BatchArchivesBean> batchArchivesBeans;

			void initView(View root, LayoutInflater inflater) {
				batchArchivesBeans = new ArrayList<BatchArchivesBean>();

				et_date = (EditText) root.findViewById(R.id.et_date);
				// The date defaults to today in yyyy-MM-dd form, which is the form checkDate
				// depends on when it strips the dashes.
				et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));

				et_scmz = (EditText) root.findViewById(R.id.et_scmz);// R.id.et_scmz
				et_hbmz = (EditText) root.findViewById(R.id.et_hbmz);// R.id.et_hbmz
				et_scgz = (EditText) root.findViewById(R.id.et_scgz);// R.id.et_scgz
				et_hbgz = (EditText) root.findViewById(R.id.et_hbgz);// R.id.et_hbgz
				et_gobirth = (EditText) root.findViewById(R.id.et_gobirth);// R.id.et_gobirth
				et_ptb = (EditText) root.findViewById(R.id.et_ptb);// R.id.et_ptb
				et_bty = (EditText) root.findViewById(R.id.et_bty);
				et_yth = (EditText) root.findViewById(R.id.et_yth);// R.id.et_yth
				et_hty = (EditText) root.findViewById(R.id.et_hty);
				et_hbTosc = (EditText) root.findViewById(R.id.et_hbTosc);// R.id.et_hbTosc

				resetTextView = (TextView) root.findViewById(R.id.tab1);
				saveTextView = (TextView) root.findViewById(R.id.tab2);

				resetTextView.setOnClickListener(this);
				saveTextView.setOnClickListener(this);
				// Tapping the date field opens a calendar dialog that writes the chosen date back
				// into the field.
				et_date.setOnClickListener(this);
			}

			// ---------------------------- 事件监听处理方法 ------------------------------------------
			boolean checkData() {
				// Fills the shared bean from the form and returns false only when the date is
				// empty, in which case the bean is left unchanged.
				boolean isCheck = true;
				String date = et_date.getText().toString().trim();
				String scmz = et_scmz.getText().toString().trim();
				String hbmz = et_hbmz.getText().toString().trim();
				String scgz = et_scgz.getText().toString().trim();
				String hbgz = et_hbgz.getText().toString().trim();
				String gobirth = et_gobirth.getText().toString().trim();
				String ptb = et_ptb.getText().toString().trim();
				String bty = et_bty.getText().toString().trim();
				String yth = et_yth.getText().toString().trim();
				String hty = et_hty.getText().toString().trim();
				String hbTosc = et_hbTosc.getText().toString().trim();

				// The text comes from toString(), so it can never be null here, and only the empty
				// case can actually happen.
				if (date == null || date.trim().equals("")) {
					ToastUtil.showToast(ctx, "请选择日期");
					isCheck = false;
				} else {
					bean.billDate = date;
					// A blank count is sent as "0": an empty et_scmz gives scFalCnt "0", while
					// "12" stays "12". Entries are not checked to be numbers.
					bean.scFalCnt = scmz.equals("") ? "0" : scmz;
					bean.hbFalCnt = hbmz.equals("") ? "0" : hbmz;
					bean.scmalCnt = scgz.equals("") ? "0" : scgz;
					bean.hbmalCnt = hbgz.equals("") ? "0" : hbgz;
					bean.scfCnt = gobirth.equals("") ? "0" : gobirth;
					bean.prToby = ptb.equals("") ? "0" : ptb;
					bean.byToyf = bty.equals("") ? "0" : bty;
					bean.yfTohb = yth.equals("") ? "0" : yth;
					bean.hbToyf = hty.equals("") ? "0" : hty;
					bean.hbTosc = hbTosc.equals("") ? "0" : hbTosc;
				}

				return isCheck;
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
					CalendarDialog.openTimeDialog(et_date, ctx);
					break;
				}
			}

			void showDialog(Dialog dialog) {
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER); // 此处可以设置dialog显示的位置
				lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER; // 此处可以设置dialog显示的位置为居中
				DisplayMetrics dm = new DisplayMetrics();
				// 获取屏幕宽、高用
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
				// On a 1080×1920 screen, 0.7 of each side gives a 756×1344 dialog; the int cast
				// truncates any fraction.
				lp.height = (int) (dm.heightPixels * 0.7); // 高度设置为屏幕的0.7
				lp.width = (int) (dm.widthPixels * 0.7); // 宽度设置为屏幕的0.7
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialogWindow.setAttributes(lp);
				dialog.show();
			}

			// ------------------------ 数据回调处理 ----------------------------------------
			private static final int WHAT_DID_LOAD_DATA = 0;
			/**
			 * The three state codes are 0, 1 and 2, and current_did_state starts at 0.
			 */
			private static final int WHAT_DID_REFRESH = WHAT_DID_LOAD_DATA + 1;
			private static final int WHAT_DID_MORE = WHAT_DID_REFRESH + 1;

			ProgressDialog progressDialog;

			private void showProgress() {
				// Each call creates a new dialog and replaces the reference, so stopProgress only
				// closes the most recent one.
				progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// The null check covers a response or error arriving when no progress dialog has
				// been shown.
				if (progressDialog != null) {
					progressDialog.cancel();
				}
			}

			// -----处理数据-----

			private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// The dialog is closed before parsing, so it also goes away if the reply turns
					// out to be malformed.
					stopProgress();
					if (null != response) {

						System.out.println("String str=" + response.toString());
						try {
							JSONArray jsonarray = new JSONArray(response.toString());
							// Element 0 of the reply is the response header; any data after it is
							// not read here.
							JSONObject head = jsonarray.optJSONObject(0);

							Gson gson = new Gson();
							ResponceHeader rspHead = gson.fromJson(head.toString(), ResponceHeader.class);

							// 判断状态码
							if (rspHead.getRspCode().equals("0000")) {
								ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.save_successfully));
								reset();

							} else {
								// On any other code the server's description is shown and the form
								// is left filled in so the user can retry.
								ToastUtil.showToast(ctx, rspHead.getRspDesc());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			};

			boolean isOnLine() {
				boolean isOnLine = true;
				// If there is no connection, a toast is shown and save() stops before the progress
				// dialog appears.
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					isOnLine = false;
				}
				return isOnLine;
			}

			boolean checkDate() {
				// Returns false only when a non-empty date is not later than
				// CommonConfigs.INITDATE.
				boolean check = true;
				// An empty date passes here and is refused by checkData.
				if (et_date.getText().toString().trim().equals("")) {
					return check;
				}

				// Removing the dashes from yyyy-MM-dd gives an eight-digit number that sorts in
				// calendar order. Because the test uses <=, a date equal to INITDATE is also
				// refused.
				if (Integer.parseInt(et_date.getText().toString().trim().replace("-", ""))
						<= Integer.parseInt(CommonConfigs.INITDATE.replace("-", ""))) {
					ToastUtil.showToast(ctx, "保存日期必须大于期初日期，请修改！");
					check = false;
				}

				return check;
			}

			void save() {
				// The date check runs first, so a rejected date stops the save before checkData
				// writes anything into the bean.
				if (!checkDate()) {
					return;
				}

				// 1.检测数据(若有错误，直接提示错误，并return)
				if (!checkData()) {
					return;
				}

				// 2.没网络提示网络未连接,并return
				if (!isOnLine()) {
					return;
				}

				// 3.可以保存
				showProgress();
				String requetUrl = "http://app.example:9999/control/easySystem/addPigChg";

				// The request is asynchronous. Exactly one of rspListener and errorListener runs
				// later, and each one closes the progress dialog.
				NetRequestUtil.makeJSONArrayHttpRequest(
						requetUrl, makeRequestData(), rspListener, errorListener, ctx);

			}

			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					// Error reporting is handed to HandleResponse, and the form keeps its values.
					HandleResponse.handleErroResponse(error, ctx);

				}
			};

			/**
			 * The body is a JSON array with the header first and the bean second, the same order
			 * the response is read in.
			 */
			String makeRequestData() {
				Collection<Object> beans = new ArrayList<Object>();
				beans.add(makeRequestHead());
				beans.add(makeRequestBody());

				Gson gson = new Gson();
				String json = gson.toJson(beans);

				return json;
			}

			RequestHeader makeRequestHead() {
				RequestHeader head = new RequestHeader();
				// Only the device IMEI is filled in; the code, time, token and transaction fields
				// are sent as empty strings.
				head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
				head.reqCode = "";
				head.reqTime = "";
				head.tokenId = "";
				head.transactionId = "";
				return head;
			}

			EasyReportBean makeRequestBody() {

				// Farm and operator fields are added when the request is sent, on top of the
				// counts set by checkData. That is why save() builds the body only after checkData
				// has succeeded.
				bean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
				bean.fname = ((MyApplication) getActivity().getApplication()).getPigfarm();
				bean.operatorNm = ((MyApplication) getActivity().getApplication()).getNikeName();
				bean.operId = ((MyApplication) getActivity().getApplication()).getUserId_2();
				return bean;
			}

			void reset() {
				// A new bean ensures values from the previous save cannot carry over. The date
				// field is not cleared, so it keeps the last date used.
				bean = new EasyReportBean();

				et_scmz.setText("");
				et_hbmz.setText("");
				et_scgz.setText("");
				et_hbgz.setText("");
				et_gobirth.setText("");
				et_ptb.setText("");
				et_bty.setText("");
				et_hty.setText("");
				et_hbTosc.setText("");
				et_yth.setText("");
			}

		}
	}

}
