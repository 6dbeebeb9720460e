/*
 * Screen for registering a new immunization record or editing an existing one: the activity hosts
 * a single fragment whose ViewHold builds the form, and the form is prefilled from the intent
 * extra "bean" for a new record or "updatebean" for an edit. Tapping a field opens a picker
 * dialog, and each dose field trims what is typed as the user types. Saving validates the form,
 * copies the values into the shared ImmuneNewBean and sends a JSON array of [request header, bean]
 * through Volley to the add or update endpoint. A success reply closes the activity; a vaccine
 * lookup made while prefilling fills in the dose and unit fields when its reply arrives.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.dialog.TypeImmuneDialog;
import com.zenronia.byz.dialog.VeroTypeDialog;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.ProduceOperateItem;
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

/**
 * 免疫记录-登记界面
 * 
 */
public class ImmunePage2Activity extends ActionBarActivity {
	/**
	 * Static handle to the live activity, so other classes can reach it; onCreate sets it and
	 * onDestroy clears it.
	 */
	public static ImmunePage2Activity instance = null;
	public BatchedBreedingMainFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// On a fresh start a new fragment is added; after recreation the system has already
		// restored it, so the existing one is looked up instead of adding a duplicate into the
		// container.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchedBreedingMainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handle only when it still points at this activity, so a newer instance
		// created before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 默认显示的页面
	 * 
	 */
	public static class BatchedBreedingMainFragment extends Fragment {
		/** 视图初始化 */
		public static final int LOAD_VIEW_MSG = 0;
		/** 视图重置 */
		public static final int LOAD_RESET_MSG = 1;

		/**
		 * Holds the form state; created in onCreateView, so it is null until the view exists.
		 */
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.immune_page2, container,
					false);
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		public class ViewHold implements View.OnClickListener {
			TextView et_date, et_vero, et_unitname, et_immunetype, et_operate,
					et_cfarms, et_immunename;
			EditText et_unitdose, et_totaldose, et_remark;
			ImmuneNewBean bean;
			/**
			 * Neither field is assigned in this class.
			 */
			String pk_pigPen, pk_state;
			/** 饲养员 */
			public List<ProduceOperateItem> items = null;
		ProgressDialog progressDialog;
		/** 是否是添加或是更新 */
		boolean isadd = true;
		private TextView nextTextView;
		private TextView resetTextView;
		RelativeLayout relat_cfarms;
		ArrayList<Object> cfarmList = new ArrayList<Object>();
		String[] cfarmsSize;
			/**
			 * All setup happens in initView, and it needs getActivity(), so ViewHold can only be
			 * built while the fragment is attached.
			 */
			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			void initView(View rootview, LayoutInflater inflater) {
				// The "bean" extra prefills a new record; a null extra leaves every IMMUNETYPE
				// branch below skipped.
				bean = (ImmuneNewBean) getActivity().getIntent()
						.getSerializableExtra("bean");
				initTitleBar("免疫记录-登记", rootview);
				et_immunename = (TextView) rootview
						.findViewById(R.id.et_immunename);
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);

				et_date = (TextView) rootview.findViewById(R.id.et_date);
				et_date.setText(DateFormat.formateTime(System.currentTimeMillis(),"yyyy-MM-dd"));
				et_vero = (TextView) rootview.findViewById(R.id.et_vero);
				et_unitname = (TextView) rootview.findViewById(R.id.et_unitname);
				et_immunetype = (TextView) rootview
						.findViewById(R.id.et_immunetype);
				et_operate = (TextView) rootview.findViewById(R.id.et_operate);
				et_unitdose = (EditText) rootview.findViewById(R.id.et_unitdose);
				et_totaldose = (EditText) rootview.findViewById(R.id.et_totaldose);
				et_remark = (EditText) rootview.findViewById(R.id.et_remark);
				et_date.setOnClickListener(this);
				et_vero.setOnClickListener(this);
				et_immunetype.setOnClickListener(this);
				et_operate.setOnClickListener(this);
				relat_cfarms = (RelativeLayout) rootview
						.findViewById(R.id.relat_cfarms);

				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				nextTextView.setText("保存");
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				// The reset tab is hidden, and reset() does nothing.
				resetTextView.setVisibility(View.GONE);
				// The branches for IMMUNETYPE "1" and "3" differ from "0" only in hiding the
				// cfarms row; "0" shows it, fills it from bean.cfarm and, when a vaccine is
				// already chosen, also asks the server for that vaccine's dose and unit.
				if (bean != null && bean.IMMUNETYPE.equals("1")) {
					et_immunename.setText(bean.IMMUNE_ID);
					if(bean.VACCIN_ID!=null&&!bean.VACCIN_ID.equals("")){
					et_vero.setText(bean.VACCINNAME);
					et_vero.setTag(bean.VACCIN_ID);
					}
					relat_cfarms.setVisibility(View.GONE);
				} else if (bean != null && bean.IMMUNETYPE.equals("3")) {
					et_immunename.setText(bean.IMMUNE_ID);
					if(bean.VACCIN_ID!=null&&!bean.VACCIN_ID.equals("")){
						et_vero.setText(bean.VACCINNAME);
						et_vero.setTag(bean.VACCIN_ID);
						}
					relat_cfarms.setVisibility(View.GONE);
				} else if (bean != null && bean.IMMUNETYPE.equals("0")) {
					et_immunename.setText(bean.IMMUNENAME);
					// The day count is appended only to names of three characters or fewer; for
					// example, name "ABC" with DAYS "7" shows "ABC7天".
					if (bean.DAYS != null && !bean.DAYS.equals("") &&bean.IMMUNENAME.length()<=3)
						et_immunename.setText(bean.IMMUNENAME + bean.DAYS+"天");
					relat_cfarms.setVisibility(View.VISIBLE);
					et_cfarms.setText(bean.cfarm);
					cfarmsSize = bean.cfarm.split(",");
					if(bean.VACCIN_ID!=null&&!bean.VACCIN_ID.equals("")){
					et_vero.setText(bean.VACCINNAME);
					et_vero.setTag(bean.VACCIN_ID);
					// The farm key is stamped onto the bean before it is sent as the body of the
					// vaccine lookup; veroRspListener later fills the dose and unit fields.
					bean.PK_PIGFARM = ((MyApplication) getActivity()
							.getApplication()).getPk_pigfarm();
					NetRequestUtil.makeJSONArrayHttpRequest("http://immune-server.example:9999/control//immuneService/selectVaccinById",
							makeErvoRequestData(bean), veroRspListener,
							errorListener, getActivity());
					}
				}
				// An "updatebean" extra replaces any "bean" extra completely and switches the
				// screen into edit mode.
				ImmuneNewBean newBean = (ImmuneNewBean) getActivity()
						.getIntent().getSerializableExtra("updatebean");
				
				if (newBean != null) {
					bean = newBean;
					isadd = false;
					if (newBean.IMMUNETYPE.equals("1")) {
						relat_cfarms.setVisibility(View.GONE);
					} else if (newBean.IMMUNETYPE.equals("0")) {
						relat_cfarms.setVisibility(View.VISIBLE);
						et_cfarms.setText(newBean.INDNO_NAME);
						et_cfarms.setTag(newBean.INDNO);
						et_cfarms.setEnabled(false);
					}

					et_immunename.setText(newBean.IMMUNENAME);
					if (newBean.IMMUNETYPE.equals("0") && newBean.DAYS != null
							&& !newBean.DAYS.equals("")){
						et_immunename.setText(newBean.IMMUNENAME+newBean.DAYS+"天");	
					}
						
					et_immunename.setTag(newBean.IMMUNE_ID);
					// In edit mode the immunization name, date, vaccine and remark are locked, so
					// checkUpdateData only validates and copies the fields that stay editable.
					et_immunename.setEnabled(false);
					et_date.setText(newBean.IMMUNE_DATE);
					et_date.setEnabled(false);
					et_vero.setText(newBean.VACCINNAME);
					et_vero.setTag(newBean.VACCIN_ID);
					et_vero.setEnabled(false);
					et_totaldose.setText(newBean.DOSE_TOTAL);
					// The method code "0" is shown as "肌注" and any other code as "滴鼻"; the tag
					// keeps the raw code, which is what gets sent back to the server.
					if(newBean.IMMUNE_METHOD.trim().equals("0")){
					et_immunetype.setText("肌注");
					}
					else{
						et_immunetype.setText("滴鼻");
					}
					et_immunetype.setTag(newBean.IMMUNE_METHOD);
					// setData also writes the dose and unit into bean, which at this point is
					// newBean.
					setData(newBean.DOSE_UNIT,newBean.UNIT);
					et_operate.setText(newBean.DER_NAME);
					et_operate.setTag(newBean.DER_ID);
					et_remark.setText(newBean.REMARK);
					et_remark.setEnabled(false);
				}
				
				// Limits the typed dose to two decimals: "1.234" has its point at index 1 and
				// length 5, so 5-1-1 = 3 > 2 and it is cut to "1.23". setText fires this watcher
				// again with the shortened text.
				et_unitdose.addTextChangedListener(new TextWatcher() {
					 @Override
			            public void onTextChanged(CharSequence s, int start, int before, int count) {
							if(s.toString().contains(".")) {
				                if(s.length()-1-s.toString().indexOf(".") > 2) {
				                    s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
				                    et_unitdose.setText(s);
				                    et_unitdose.setSelection(s.length());
				                }
				            }
				            // A lone "." becomes "0." and the cursor goes after the point.
				            if(s.toString().trim().substring(0).equals(".")) {
				                s = "0" + s;
				                et_unitdose.setText(s);
				                et_unitdose.setSelection(2);
				            }

				            // A leading zero must be followed by a point: "07" is cut back to "0",
				            // while "0.5" is kept.
				            if(s.toString().startsWith("0")&&s.toString().trim().length()>1) {
				                if(!s.toString().substring(1, 2).equals(".")) {
				                	et_unitdose.setText(s.subSequence(0, 1));
				                	et_unitdose.setSelection(1);
				                }
				            }
			            }

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
							
						}

						@Override
						public void afterTextChanged(Editable s) {
							
						}
			        });
				// Same trimming rules as the unit-dose watcher, applied to the total dose field.
				et_totaldose.addTextChangedListener(new TextWatcher() {
					 @Override
			            public void onTextChanged(CharSequence s, int start, int before, int count) {
							if(s.toString().contains(".")) {
				                if(s.length()-1-s.toString().indexOf(".") > 2) {
				                    s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
				                    et_totaldose.setText(s);
				                    et_totaldose.setSelection(s.length());
				                }
				            }
				            if(s.toString().trim().substring(0).equals(".")) {
				                s = "0" + s;
				                et_totaldose.setText(s);
				                et_totaldose.setSelection(2);
				            }

				            if(s.toString().startsWith("0")&&s.toString().trim().length()>1) {
				                if(!s.toString().substring(1, 2).equals(".")) {
				                	et_totaldose.setText(s.subSequence(0, 1));
				                	et_totaldose.setSelection(1);
				                }
				            }
			            }

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
							
						}

						@Override
						public void afterTextChanged(Editable s) {
							
						}
			        });
			}

			/**
			 * 初始化标题
			 * 
			 * @param titleMsg
			 */
			private void initTitleBar(String titleMsg, View rootview) {
				TextView titleTextView = (TextView) rootview
						.findViewById(R.id.tv_title);
				titleTextView.setText(titleMsg);
				ImageButton backImageButton = (ImageButton) rootview
						.findViewById(R.id.ib_back);
				TextView rightImageButton = (TextView) rootview
						.findViewById(R.id.ib_home);

				// Back just finishes this activity; the right-hand title button returns to
				// ImmuneBoarShowActivity with CLEAR_TOP, which drops the activities stacked above
				// it if it is already in the task.
				backImageButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
				rightImageButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								ImmuneBoarShowActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab2:// 保存记录
					// The validator also copies the form into bean, so save() must only run after
					// it has returned true.
					boolean ischeckData=false;
					if(isadd){
						ischeckData=checkData();
					}else{
						ischeckData=checkUpdateData();
					}
					if(ischeckData){
					save();
					}
					break;
				case R.id.tab3:// 清空重置

					reset();
					break;

				case R.id.et_date:
					CalendarDialog.openTimeDialog(et_date, getActivity());
					break;
				case R.id.et_operate:
					// Each picker dialog gets the TextView it fills; the dialogs set the text and
					// the tag, and the tag is what the validators later read as the id.
					new StaffNewDialog(getActivity(), R.style.myDialog,
							et_operate);
					break;
				case R.id.et_vero:
						// The vaccine picker is scoped to the current bean's IMMUNE_ID and DAYS.
						new VeroTypeDialog(getActivity(), R.style.myDialog,
								et_vero,bean.IMMUNE_ID, bean.DAYS);
						TLog.i("----"+bean.DAYS);
					break;
				case R.id.et_immunetype:
					new TypeImmuneDialog(getActivity(), R.style.myDialog,
							et_immunetype);
					break;
				}
			}

			void reset(){

			}

			/**
			 * Writes the dose and unit into both the visible fields and bean.DOSE and bean.UNIT.
			 */
			public void setData(String dose,String unit) {
				et_unitdose.setText(dose);
				et_unitname.setText(unit);

				bean.DOSE = dose;
				bean.UNIT = unit;
			}

			/**
			 * New-record check: a remark longer than 40 characters is rejected first; otherwise
			 * the date, vaccine, both doses, method and operator must be non-empty and the
			 * operator must not still be the placeholder "请选择". On success, the ids come from the
			 * field tags and the text values go into bean.
			 */
			boolean checkData() {
				boolean ischeck = false;
				String immune_date = et_date.getText().toString().trim();
				String vero = et_vero.getText().toString().trim();
				String unitname = et_unitname.getText().toString().trim();
				String immunetype = et_immunetype.getText().toString().trim();
				String operate = et_operate.getText().toString().trim();
				String unitdose = et_unitdose.getText().toString().trim();

				String totaldose = et_totaldose.getText().toString().trim();
				String remark = et_remark.getText().toString().trim();
				if(remark.length()>40){
					ToastUtil.showToast(getActivity(), "备注字数不可超过40字");
				}else if (!immune_date.equals("") && !vero.equals("")
						&& !unitdose.equals("") && !totaldose.equals("")
						&& !immunetype.equals("") && !operate.equals("")
						&& !operate.equals("请选择")) {
					 ischeck = true;
				// The ids are read from tags, which the pickers or the prefill code set, not from
				// the displayed text.
				String vero_id = et_vero.getTag().toString().trim();
				String immunetype_id = et_immunetype.getTag().toString().trim();
				String operate_id = et_operate.getTag().toString().trim();

				bean.IMMUNE_DATE = immune_date;
				bean.VACCIN_ID = vero_id;
				 bean.DOSE_UNIT = unitdose;
				bean.DOSE_TOTAL = totaldose;
				bean.IMMUNE_METHOD = immunetype_id;
				bean.DER_ID = operate_id;
				bean.DER_NAME = operate;
				bean.REMARK= remark;
			} else {
				ToastUtil.showToast(getActivity(), "请完善数据");
			}
				return ischeck;
		}
		
		/**
		 * Edit-mode check: same remark limit and placeholder rule, but only the method, operator
		 * and doses are required, because the date and vaccine are locked.
		 */
		boolean checkUpdateData() {
			boolean ischeck=false;
			String immunetype = et_immunetype.getText().toString().trim();
			String operate = et_operate.getText().toString().trim();
			String unitdose = et_unitdose.getText().toString().trim();

			String totaldose = et_totaldose.getText().toString().trim();
			String remark = et_remark.getText().toString().trim();
			if(remark.length()>40){
				ToastUtil.showToast(getActivity(), "备注字数不可超过40字");
			}else if (!unitdose.equals("") && !totaldose.equals("")
					&& !immunetype.equals("") && !operate.equals("")
					&& !operate.equals("请选择")) {
				ischeck=true;
			String operate_id = et_operate.getTag().toString().trim();
			

			bean.IMMUNE_METHOD = et_immunetype.getTag().toString().trim();
			bean.DOSE_UNIT = unitdose;
			bean.DOSE_TOTAL = totaldose;
			bean.DER_ID = operate_id;
			bean.DER_NAME = operate;
			bean.REMARK= remark;
		} else {
			ToastUtil.showToast(getActivity(), "请完善数据");
		}
			return ischeck;
	}

		/**
		 * Shows a toast and returns false when NetworkUtil reports no connection; this is the only
		 * gate before save() sends anything.
		 */
		boolean isOnLine() {
			boolean isok = false;
			if (!NetworkUtil
					.checkNetConn(getActivity())) {
				ToastUtil.showToast(
						getActivity(),
						"网络未连接,请检查网络配置!");
			} else {
				isok = true;
			}
			return isok;
		}

				/**
				 * The progress dialog is shown before the request is sent, and both
				 * searchRspListener and errorListener close it.
				 */
				void save() {
			if (isOnLine()) {// 网络是否连接
				showProgress();
				String url;
				if(isadd){
					url="http://immune-server.example:9999/control//immuneService/addRecord";
				}else{
					url="http://immune-server.example:9999/control//immuneService/updateRecord";
				}
				NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener,
					errorListener, getActivity());
			}
		}
		
		/**
		 * Handles the vaccine lookup reply: element 0 of the array is the header and element 1 is
		 * the body, whose "data" array's first object supplies DOSE and UNIT. Missing body, data
		 * or object leave the fields unchanged.
		 */
		private Response.Listener<JSONArray> veroRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// The screen may be gone by the time the reply comes (getActivity() is then null).
				if (null != response && getActivity() != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						jsonArray = new JSONArray(
								response.toString());
						headJsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader head = gson.fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// A response code of "0000" means success; any other code shows the server's
					// description as a toast.
					if (head.getRspCode().equals("0000")) { // 响应成功
						JSONObject body = jsonArray.optJSONObject(1);
						JSONArray data = body == null ? null : body.optJSONArray("data");
						JSONObject dataJsonobjuct = data == null ? null : data.optJSONObject(0);
						if (dataJsonobjuct != null) {
						et_unitdose
						.setText(dataJsonobjuct.optString("DOSE"));
						et_unitname
						.setText(dataJsonobjuct.optString("UNIT"));
						}
					} else { // 响应失败
						Toast.makeText(
								getActivity(),
								head.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * Handles the add or update reply: on "0000" it shows the server's message and finishes
		 * the activity, otherwise it shows the message and leaves the form open for another try.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// The dialog is closed before the activity check, so it is dismissed even when the
				// screen has gone away.
				stopProgress();
				// The screen may be gone by the time the reply comes (getActivity() is then null).
				if (null != response && getActivity() != null) {
					String str = response.toString(); // 将正常返回的文件变为字符串
					System.out.println("String str=" + str);

					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					try {
						jsonArray = new JSONArray(
								response.toString());
						headJsonObject = jsonArray.optJSONObject(0);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					ResponceHeader head = gson.fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					if (head.getRspCode().equals("0000")) { // 响应成功
						Toast.makeText(
								getActivity(),
								head.getRspDesc(),
								Toast.LENGTH_SHORT).show();
						 getActivity().finish();
					} else { // 响应失败
						Toast.makeText(
								getActivity(),
								head.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		};

		/**
		 * Shared by the vaccine lookup and the save request; it closes any dialog and hands the
		 * Volley error to HandleResponse while the fragment is still attached.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				if (getActivity() != null) {
					HandleResponse.handleErroResponse(error, getActivity());
				}

			}
		};

		/***
		 * 生成网络请求的数据json字符串
		 * 
		 * @return
		 */
		String makeErvoRequestData(ImmuneNewBean ervoBean) {
			// The request is a two-element JSON array: the header first, then the bean itself as
			// the body.
			Collection<Object> root = new ArrayList<Object>();

			// 包装请求头
			root.add(makeRequestHead());

			// 包装请求体
			root.add(ervoBean);
			TLog.i("请求数据：----" + new Gson().toJson(root));
			// 生成json字符串
			return new Gson().toJson(root);
		}

		/***
		 * 生成网络请求的数据json字符串
		 * 
		 * @return
		 */
		String makeSearchRequestData() {
			// Same [header, body] layout as makeErvoRequestData, but the body is bean after
			// makeSearchRequestBody has stamped the farm and operator onto it.
			Collection<Object> root = new ArrayList<Object>();

			// 包装请求头
			root.add(makeRequestHead());

			// 包装请求体
			root.add(makeSearchRequestBody());
			TLog.i("请求数据：----" + new Gson().toJson(root));
			// 生成json字符串
			return new Gson().toJson(root);
		}

		/**
		 * 生成请求的请求头
		 * 
		 * @return
		 */
		RequestHeader makeRequestHead()

		{
			// Only the device IMEI is filled in; the request code, time, token and transaction id
			// are sent as empty strings.
			RequestHeader head = new RequestHeader();

			head.imei = ((MyApplication) getActivity()
					.getApplicationContext())
					.getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * 生成请求的请求体
		 * 
		 * @return
		 */
		ImmuneNewBean makeSearchRequestBody() {
			// Changes the shared bean in place rather than copying it, so the farm and operator
			// values stay on bean after the request is sent.
			bean.PK_PIGFARM = ((MyApplication) getActivity()
					.getApplication()).getPk_pigfarm();
			bean.OPER_ID = ((MyApplication) getActivity()
					.getApplication()).getUserId_2();
			bean.OPER_NAME = ((MyApplication) getActivity()
					.getApplication()).getUserName();
			return bean;
		}
		
		private void showProgress() {
			progressDialog = ProgressDialog.show(getActivity(), "",
					getActivity().getResources().getString(R.string.loading));
		}
		/**
		 * progressDialog stays null until the first save, because the vaccine lookup never shows
		 * one; the null check covers an error from that lookup.
		 */
		private void stopProgress() {
			// 疫苗查询请求不显示进度框
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null && progressDialog != null) {
				progressDialog.cancel();
			}
			}
	}
		}
}
