/*
 * Form for adding or editing one feed record and saving it to the server. On start it fills the
 * date with today, and if the launching intent carries a "bean" extra whose type is "001", it
 * loads that record and switches from add to update mode. The pickers for date, staff, pen and
 * feed type write into their TextViews, and the id is kept as each view's tag. checkData copies
 * the texts and tags into the shared bean, and save posts header plus bean to the add or update
 * address chosen by isadd. On "0000" it opens RecfeedShowActivity and finishes the host.
 */
package com.zenronia.byz.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenronia.byz.activity.RecfeedShowActivity;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.FeedMeterTypeDialog;
import com.zenronia.byz.dialog.PigpenNewDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecfeedSownoFragment extends Fragment {

	public ViewHold	viewHold;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated against container without attaching it, as a Fragment view must be.
		View rootview = inflater.inflate(R.layout.recfeed_sowno_add, container, false);// 关联布局
		viewHold = new ViewHold(rootview, inflater);
		UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static final int	LOAD_VIEW_MSG	= 0;
	public static final int	LOAD_RESET_MSG	= 1;

	public class ViewHold implements View.OnClickListener {
		/**
		 * True for a new record and cleared when an existing record is loaded; save uses it to
		 * choose the update address.
		 */
		boolean									isadd	= true;

		public List<ProduceOperateItem>			items	= null;

		ArrayList<Object>						cfarmList	= new ArrayList<Object>();

		TextView								et_date, et_mater, et_pigpen, et_operate;
		EditText								et_totaldose;
		private TextView						nextTextView;
		private TextView						resetTextView;
		/**
		 * Starts empty and is replaced by the intent's record in edit mode. checkData and
		 * makeSearchRequestBody both write into it, so this object becomes the request body.
		 */
		RecfeedBean								bean;
		String									pk_pigPen;
		String									pk_state;
		String[]								cfarmsSize;

		ProgressDialog							progressDialog;
		/**
		 * Handles the save reply. It returns early once the fragment is detached, because the
		 * toast, the intent and finish all need getActivity.
		 */
		private Response.Listener<JSONArray>	searchRspListener	= new Response.Listener<JSONArray>() {

																		@Override
																		public void onResponse(JSONArray response) {
																			stopProgress();
																			if (getActivity() == null) {
																				return;
																			}
																			if (response != null) {
																				System.out.println("String str="
																						+ response.toString());
																				JSONObject headJsonObject = null;

																				try {

																					headJsonObject = new JSONArray(
																							response.toString())
																							.optJSONObject(0);
																				} catch (JSONException e) {
																					e.printStackTrace();
																				}
																				ResponceHeader responceHeader = new Gson()
																						.fromJson(
																								headJsonObject
																										.toString(),
																								ResponceHeader.class);
																				if (responceHeader.getRspCode()
																						.equals("0000")) {
																					Toast.makeText(
																							getActivity(),
																							responceHeader.getRspDesc(),
																							Toast.LENGTH_SHORT).show();

																					// After an accepted save, opens the list screen and
																					// closes this one.
																					Intent intent = new Intent(
																							getActivity(),
																							RecfeedShowActivity.class);
																					startActivity(intent);
																					getActivity().finish();

																				} else {
																					Toast.makeText(
																							getActivity(),
																							responceHeader.getRspDesc(),
																							Toast.LENGTH_SHORT).show();
																				}
																			}
																		}
																	};
		private Response.ErrorListener			errorListener		= new Response.ErrorListener() {

																		@Override
																		public void onErrorResponse(VolleyError error) {
																			stopProgress();
																			HandleResponse.handleErroResponse(error, getActivity());
																		}
																	};

		// 构造函数模块,初始化资源
		public ViewHold(View rootview, LayoutInflater from) {
			initView(rootview, from);
		}

		void initView(View rootview, LayoutInflater from) {
			bean = new RecfeedBean();
			getActivity().getIntent().getStringExtra("pk_otbth");

			getActivity().getIntent().getStringExtra("cfarm");
			this.et_date = (TextView) rootview.findViewById(R.id.et_date);
			this.et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyy-MM-dd"));
			this.et_mater = (TextView) rootview.findViewById(R.id.et_mater);
			this.et_pigpen = (TextView) rootview.findViewById(R.id.et_pigpen);
			this.et_totaldose = (EditText) rootview.findViewById(R.id.et_totaldose);
			this.et_operate = (TextView) rootview.findViewById(R.id.et_operate);
			this.et_date.setOnClickListener(this);
			this.et_mater.setOnClickListener(this);
			this.et_pigpen.setOnClickListener(this);
			this.et_operate.setOnClickListener(this);
			this.nextTextView = (TextView) rootview.findViewById(R.id.tab2);
			this.resetTextView = (TextView) rootview.findViewById(R.id.tab3);

			nextTextView.setText("保存");
			this.nextTextView.setOnClickListener(this);
			this.resetTextView.setOnClickListener(this);

			// Only a record whose type equals "001" enters edit mode. Each TextView's tag gets the
			// record's id so checkData can read it back, and the date field is disabled while
			// editing.
			RecfeedBean newBean = (RecfeedBean) getActivity().getIntent().getSerializableExtra("bean");
			if (newBean != null)
				if (newBean.type.equals("001")) {
					bean = newBean;
					isadd = false;
					et_date.setText(newBean.dbilldate);
					et_mater.setText(newBean.name);
					et_mater.setTag(newBean.feedtype);
					et_pigpen.setText(newBean.regnm);
					et_pigpen.setTag(newBean.pigpen);
					et_totaldose.setText(newBean.dose);
					et_operate.setText(newBean.opername);
					et_operate.setTag(newBean.operid);
					et_date.setEnabled(false);

				}
			
			// Limits the dose to two decimals, turns a lone "." into "0." and stops a leading zero
			// from being followed by another digit. Each setText call re-enters onTextChanged with
			// the corrected text.
			et_totaldose.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s,  int start,int before, int count) {
					if (s.toString().contains(".")) {
						// Counts the digits after the dot: "1.234" has length 5 and the dot at 1,
						// so 5-1-1 = 3 > 2, and it is cut at index 4 to "1.23".
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							et_totaldose.setText(s);
							et_totaldose.setSelection(s.length());
						}
					}
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						et_totaldose.setText(s);
						et_totaldose.setSelection(2);
					}

					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						// For "05" the second character is "5", so the text becomes "0" with the
						// cursor at 1, while "0.5" is kept.
						if (!s.toString().substring(1, 2).equals(".")) {
							et_totaldose.setText(s.subSequence(0, 1));
							et_totaldose.setSelection(1);
							return;
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});

		}

		/**
		 * tab2 saves only when checkData passes, tab3 resets, and each other field opens a picker
		 * that writes back into that field.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.tab2:
				if (checkData()) {
					save();
				}

				break;
			case R.id.tab3:
				reset();
				break;
			case R.id.et_date:
				CalendarDialog.openTimeDialog(et_date, getActivity());
				break;
			case R.id.et_operate:
				new StaffNewDialog(getActivity(), R.style.myDialog, et_operate);
				break;
			case R.id.et_pigpen:
				new PigpenNewDialog(getActivity(), R.style.myDialog, et_pigpen);
				break;
			case R.id.et_mater:
				
				new FeedMeterTypeDialog(getActivity(), R.style.myDialog, et_mater,"001");
				break;
			}
		}

		/**
		 * Sizes the dialog window to full width and content height, centred, and then shows it.
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		void reset() {

		}

		/**
		 * Any empty field shows a toast and returns false before the bean is touched. Otherwise
		 * the ids come from the views' tags and the date, operator name and dose from their texts.
		 */
		boolean checkData() {
			boolean result = true;
			String date = this.et_date.getText().toString().trim();
			String materid = this.et_mater.getText().toString().trim();
			String pigpen = this.et_pigpen.getText().toString().trim();
			String push = this.et_totaldose.getText().toString().trim();

			String operate = this.et_operate.getText().toString().trim();
			if (date.equals("") || materid.equals("") || pigpen.equals("") || push.equals("")
					|| operate.equals("")) {
				ToastUtil.showToast(getActivity(), "请完善数据");
				result = false;
				return result;
			}
			if (result == true) {
				String pk_feedtype = et_mater.getTag().toString().trim();
				String pk_pigpen = et_pigpen.getTag().toString().trim();
				String pk_operate = et_operate.getTag().toString().trim();
				bean.dbilldate = date;
				bean.feedtype = pk_feedtype;
				bean.pigpen = pk_pigpen;

				bean.opername = operate;
				bean.operid = pk_operate;

				bean.dose = push;

			}
			return result;

		}

		boolean isOnLine() {
			boolean result = true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return result = false;

			}
			return result;
		}

		/**
		 * When offline it returns after the toast. isadd selects the add or update address, and
		 * both share the same listeners and payload.
		 */
		void save() {
			if (isOnLine()) {
				showProgress();
				String url=null;
				if (isadd)
					 url = "http://api.example:9999/control//feed/addFeed";
				else
					 url = "http://api.example:9999/control//feed/updateFeed";
				
				NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(),
						searchRspListener, errorListener, getActivity());
			}
		}

		/**
		 * Header first, then the filled bean. The same collection is serialized once for the log
		 * and once for the body.
		 */
		String makeSearchRequestData() {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeSearchRequestBody());
			TLog.i("请求数据：----" + new Gson().toJson(collection));
			return new Gson().toJson(collection);
		}

		/**
		 * Only imei comes from the application; the other header fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Fills farm, user id and user name from the application and sets type to "001", the value
		 * initView checks before entering edit mode.
		 */
		RecfeedBean makeSearchRequestBody() {
			bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
			bean.userid = ((MyApplication) getActivity().getApplication()).getUserId_2();
			bean.username = ((MyApplication) getActivity().getApplication()).getUserName();
			bean.type = "001";
			return bean;
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(
					R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

	}

}
