/*
 * Shows a form for recording one immunization of a batch and posts it to the server, either as a
 * new record or as an edit of an existing one. The activity hosts a single fragment whose ViewHold
 * wires the form: tapping a field opens a picker dialog that is handed that field, and the two
 * dose fields are filtered as they are typed. Save runs checkData, which copies each field's text
 * and tag into the shared ImmuneNewBean. It then runs save, which sends a header plus that bean as
 * a JSON array. An optional serializable "bean" extra in the starting intent switches the form to
 * edit mode, locking its key fields and choosing the update endpoint; a reply code of "0000"
 * closes the screen.
 */
package com.zenronia.byz.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.AllBthnoDialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.ImmunePlanAddTypeDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.dialog.TypeImmuneDialog;
import com.zenronia.byz.dialog.VeroTypeDialog;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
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

public class ImmunePageBatchActivity extends ActionBarActivity {
	
	/**
	 * Static handle on the live activity; it is set in onCreate and cleared in onDestroy.
	 */
	public static ImmunePageBatchActivity instance = null;
	
	public BatchedBreedingMainFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// On a fresh start the fragment is created and added; after a recreate the fragment
		// manager has already restored it, so it is looked up instead of adding a second copy.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchedBreedingMainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onDestroy() {
		// Only clears the handle if it still points at this activity, so a newer instance created
		// before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override  
	protected void onPause() {  
		super.onPause();  
		// Ends the statistics page timing begun in onResume; the same page name must be used in
		// both calls for them to pair.
		StatService.onPageEnd(this, "商品猪免疫记录-新增");  
	}  

	@Override  
	protected void onResume() {  
		super.onResume();  
		StatService.onPageStart(this, "商品猪免疫记录-新增");  
	}

	/**
	 * Static nested fragment, so the system can recreate it without an enclosing activity
	 * instance; all form logic lives in its ViewHold.
	 */
	public static class BatchedBreedingMainFragment extends ProduceOperateBaseFragment {

		public ViewHold viewHold;

		public static final int LOAD_VIEW_MSG = 0;
		public static final int LOAD_RESET_MSG = 1;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.immune_page_batch, container, false);
			// The holder is rebuilt with every new view, so its state, including the bean and the
			// add/edit flag, lasts only as long as this view.
			this.viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		/**
		 * One listener for all clickable fields and the bottom tabs; onClick routes by view id.
		 */
		public class ViewHold implements View.OnClickListener {

			TextView et_immunename;
			TextView et_cfarms;
			TextView et_date;
			TextView et_vero;
			TextView et_unitname;
			TextView et_immunetype;
			TextView et_operate;
			
			EditText et_unitdose;
			EditText et_totaldose;
			RelativeLayout relat_cfarms;

			private TextView nextTextView;
			private TextView resetTextView;
			public List<ProduceOperateItem> items = null;
			
			
			ArrayList<Object> cfarmList = new ArrayList<Object>();  
			ProgressDialog progressDialog;  
			
			/**
			 * True for a new record; cleared in initView when the intent carries a bean, and save
			 * uses it to pick the add or update endpoint.
			 */
			boolean isadd = true;
			
			
			String[] cfarmsSize;
			/**
			 * Record that is sent on save; it is filled from the intent, setData, setAddType,
			 * checkData and makeSearchRequestBody in turn.
			 */
			ImmuneNewBean bean;
			String pk_pigPen;
			String pk_state;

			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			void initView(View rootview, LayoutInflater inflater) {
				bean = new ImmuneNewBean();
				String pk_otbth = getActivity().getIntent().getStringExtra("pk_otbth");
				String cfarm = getActivity().getIntent().getStringExtra("cfarm");
				// In add mode the batch key comes from the "pk_otbth" extra; checkData later
				// overwrites INDNO with the et_cfarms tag, which is set to the same value below.
				bean.INDNO = pk_otbth;
				initTitleBar("免疫记录-登记", rootview);
				et_immunename = (TextView) rootview.findViewById(R.id.et_immunename);
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);
				et_cfarms.setText(cfarm);
				et_cfarms.setTag(pk_otbth);
				et_date = (TextView) rootview.findViewById(R.id.et_date);
				// Date defaults to today, for example 2 as "yyyy-MM-dd".
				et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));

				et_vero = (TextView) rootview.findViewById(R.id.et_vero);
				et_unitname = (TextView) rootview.findViewById(R.id.et_unitname);
				et_immunetype = (TextView) rootview.findViewById(R.id.et_immunetype);
				et_operate = (TextView) rootview.findViewById(R.id.et_operate);
				et_unitdose = (EditText) rootview.findViewById(R.id.et_unitdose);
				et_totaldose = (EditText) rootview.findViewById(R.id.et_totaldose);
				
				et_cfarms.setOnClickListener(this);
				et_immunename.setOnClickListener(this);
				et_date.setOnClickListener(this);
				et_vero.setOnClickListener(this);
				et_immunetype.setOnClickListener(this);
				et_operate.setOnClickListener(this);
				
				relat_cfarms = (RelativeLayout) rootview.findViewById(R.id.relat_cfarms);

				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);

				nextTextView.setText("保存");
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				resetTextView.setVisibility(View.GONE);

				
				//编辑
				ImmuneNewBean newBean = (ImmuneNewBean) getActivity().getIntent().getSerializableExtra("bean");
				// Edit mode replaces the fresh bean with the passed one, so fields not shown on
				// the form keep their stored values when the record is resent. It also disables
				// the batch, immune name, date and vaccine fields so those keys cannot change.
				if(newBean != null){
					bean = newBean;
					isadd = false;
					et_cfarms.setText(newBean.INDNO_NAME);
					et_cfarms.setTag(newBean.INDNO);
					et_cfarms.setEnabled(false);
					et_immunename.setText(newBean.IMMUNENAME);
					et_immunename.setTag(newBean.IMMUNE_ID);
					et_immunename.setEnabled(false);
					et_date.setText(newBean.IMMUNE_DATE);
					et_date.setEnabled(false);

					et_vero.setText(newBean.VACCINNAME);
					et_vero.setTag(newBean.VACCIN_ID);
					et_vero.setEnabled(false);
					et_totaldose.setText(newBean.DOSE_TOTAL);

					// Method code "0" shows one label and any other code shows the other; the tag
					// keeps the raw code, which checkData sends back.
					if(newBean.IMMUNE_METHOD.trim().equals("0")){
						et_immunetype.setText("肌注");
					}else{
						et_immunetype.setText("滴鼻");
					}
					et_immunetype.setTag(newBean.IMMUNE_METHOD);
					// Puts the stored per-unit dose into et_unitdose and the unit into
					// et_unitname, and copies both into DOSE and UNIT.
					setData(newBean.DOSE_UNIT, newBean.UNIT);
					et_operate.setText(newBean.DER_NAME);
					et_operate.setTag(newBean.DER_ID);
				}
				
				
				et_unitdose.addTextChangedListener(new TextWatcher() {  
					@Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)   
                    {  
                      // Limits the entry to two decimals. For "1.234", indexOf(".") is 1 and 5 - 1
                      // - 1 = 3 > 2, so the text is cut to subSequence(0, 4) = "1.23" and the
                      // cursor moves to the end. setText runs this watcher again on the shortened
                      // text, which then passes unchanged.
                      if(s.toString().contains(".")) {  
                         if(s.length() - 1 - s.toString().indexOf(".") > 2) {  
                        	 s = s.toString().subSequence(0,  
                                      s.toString().indexOf(".") + 3);  
                        	 et_unitdose.setText(s);  
                        	 et_unitdose.setSelection(s.length());  
                      }  
                      }  
                      // A lone "." becomes "0." with the cursor after it, at index 2.
                      if(s.toString().trim().substring(0).equals(".")) {  
                    	 s = "0" + s;  
                    	 et_unitdose.setText(s);  
                    	 et_unitdose.setSelection(2);  
                   }  
                      
                      // A leading zero may only be followed by a point. For "05" the second
                      // character is not ".", so the field resets to "0" and another digit cannot
                      // be typed after it; "0.5" is kept.
                      if(s.toString().startsWith("0") && s.toString().trim().length() > 1&&!s.toString().substring(1, 2).equals(".")) {  
                    	  et_unitdose.setText(s.subSequence(0, 1));  
                    	  et_unitdose.setSelection(1);  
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
			      
				et_totaldose.addTextChangedListener(new TextWatcher() {  
					@Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)   
                    {  
                      // Same three rules as the per-unit dose watcher above: two decimals at most,
                      // "." becomes "0.", and a leading 0 must be followed by a point.
                      if(s.toString().contains(".")) {  
                         if(s.length() - 1 - s.toString().indexOf(".") > 2) {  
                        	 s = s.toString().subSequence(0,  
                                      s.toString().indexOf(".") + 3);  
                        	 et_totaldose.setText(s);  
                        	 et_totaldose.setSelection(s.length());  
                      }  
                      }  
                      if(s.toString().trim().substring(0).equals(".")) {  
                    	 s = "0" + s;  
                    	 et_totaldose.setText(s);  
                    	 et_totaldose.setSelection(2);  
                   }  
                      
                      if(s.toString().startsWith("0") && s.toString().trim().length() > 1&&!s.toString().substring(1, 2).equals(".")) {  
                    	  et_totaldose.setText(s.subSequence(0, 1));  
                    	  et_totaldose.setSelection(1);  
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
			 * Back closes this screen; the right button opens the batch list.
			 */
			private void initTitleBar(String titleMsg, View rootview) {
				TextView titleTextView = (TextView) rootview.findViewById(R.id.tv_title);
				titleTextView.setText(titleMsg);
				ImageButton backImageButton = (ImageButton) rootview.findViewById(R.id.ib_back);
				TextView rightImageButton = (TextView) rootview.findViewById(R.id.ib_home);

				backImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
				rightImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), ImmuneBatchShowActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP makes an existing ImmuneBatchShowActivity in the
						// task come to the front, with the activities above it, including this
						// form, finished.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab2:
					// Nothing is sent unless checkData passes, because checkData is also what
					// copies the form into the bean.
					if(checkData()){
						save();
					}
					break;
				case R.id.tab3:
					reset();
					break;
				case R.id.et_cfarms:
					new AllBthnoDialog(getActivity(), R.style.myDialog, et_cfarms);
					break;
				case R.id.et_date:
					CalendarDialog.openTimeDialog(et_date, getActivity());
					break;
				case R.id.et_operate:
					new StaffNewDialog(getActivity(), R.style.myDialog, et_operate);
					break;
				case R.id.et_immunename:// 类别
					new ImmunePlanAddTypeDialog(getActivity(), R.style.myDialog, et_immunename, et_vero, "2");
					break;
				case R.id.et_vero:// 类别
					// The vaccine picker is filtered by the chosen immune name's tag, so an immune
					// name must be picked first.
					if(et_immunename.getText().toString().equals("")){
						ToastUtil.showToast(getActivity(), "请选择免疫名称");
					}else{
						new VeroTypeDialog(getActivity(), R.style.myDialog, et_vero,et_immunename.getTag().toString().trim(),null);
					}
					
					break;
				case R.id.et_immunetype:// 类型
					new TypeImmuneDialog(getActivity(), R.style.myDialog, et_immunetype);
					break;

				default:
					break;
				}

			}

			/**
			 * Stretches the dialog to full width, centers it and lets a touch outside dismiss it;
			 * the attributes are applied before show.
			 */
			void showDialog(final Dialog dialog) {

				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置窗口大小
				dialogWindow.setGravity(Gravity.CENTER);

				lp.gravity = Gravity.CENTER;
				dialog.setCanceledOnTouchOutside(true);
				dialogWindow.setAttributes(lp);
				dialog.show();
			}

			void reset(){
				
			}

			/**
			 * Sets the per-unit dose and unit both on screen and in the bean; checkData later
			 * sends the on-screen dose as DOSE_UNIT.
			 */
			public void setData(String dose, String unit) {
				et_unitdose.setText(dose);
				et_unitname.setText(unit);
				bean.DOSE = dose;
				bean.UNIT = unit;
			}

			public void setAddType(String type) {
				bean.IMMUNETYPE = type;
			}
			
			/**
			 * Returns false with a toast if any required text is blank, or if the operator still
			 * shows its placeholder text. Otherwise it writes the values into the bean and returns
			 * true.
			 */
			boolean checkData(){
				String immunename = et_immunename.getText().toString().trim();
				String cfarms = et_cfarms.getText().toString().trim();
				String immune_date = et_date.getText().toString().trim();
				String vero = et_vero.getText().toString().trim();
				String unitnamane = et_unitname.getText().toString().trim();
				String immunetype = et_immunetype.getText().toString().trim();
				String operate = et_operate.getText().toString().trim();
				String unitdose = et_unitdose.getText().toString().trim();
				String totaldose = et_totaldose.getText().toString().trim();
				if(immunename.equals("") || cfarms.equals("") || immune_date.equals("") || vero.equals("")
						 || unitdose.equals("") || totaldose.equals("") || immunetype.equals("") || operate.equals("") || operate.equals("请选择")){
					ToastUtil.showToast(getActivity(), "请完善数据");
					return false;
				}else{
					// Ids come from the views' tags, read with toString, so every one of these
					// fields must have a non-null tag here. In edit mode initView sets them from
					// the bean; in add mode initView sets only et_cfarms's tag.
					String immunename_id = et_immunename.getTag().toString().trim();
					String INDNO = et_cfarms.getTag().toString().trim();
					String vero_id = et_vero.getTag().toString().trim();
					String immunetype_id = et_immunetype.getTag().toString().trim();
					String operate_id = et_operate.getTag().toString().trim();
					
					bean.IMMUNE_ID = immunename_id;
					bean.INDNO = INDNO;
					bean.IMMUNE_DATE = immune_date;
					bean.VACCIN_ID = vero_id;
					bean.DOSE_UNIT = unitdose;
					bean.DOSE_TOTAL = totaldose;
					bean.IMMUNE_METHOD = immunetype_id;
					bean.DER_ID = operate_id;
					bean.DER_NAME = operate;
					return true;
				}
			}
			
			boolean isOnLine(){
				boolean isOnline = true;
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					isOnline = false;
				}
				return isOnline;
			}
			
			/**
			 * Does nothing but show a toast when offline. Otherwise it opens the progress dialog,
			 * which either listener closes when the request ends.
			 */
			void save(){
				
				if (isOnLine()) {
					showProgress();
					String url = "";
					if(isadd){
						url = "http://server.example:9999/control//immuneService/addRecord";
					}else{
						url = "http://server.example:9999/control//immuneService/updateRecord";
					}
					NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, errorListener, getActivity());
				}
				
			}
			
			/**
			 * 生成完整的请求数据
			 */
			String makeSearchRequestData() {
				// The body is a two-element JSON array: the request header first, then the bean.
				Collection<Object> request = new ArrayList<Object>();
				
				request.add(makeRequestHead());
				request.add(makeSearchRequestBody());
				TLog.i("请求数据：----"+new Gson().toJson(request)); 
				
				return new Gson().toJson(request);
			}
			
			RequestHeader makeRequestHead() {
				
				RequestHeader requestHeader = new RequestHeader();
				requestHeader.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
				// Only the IMEI is filled; the other header fields go out as empty strings.
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				
				return requestHeader;
			}

			ImmuneNewBean makeSearchRequestBody() {
				// Farm, operator id and operator name are taken from the application object at
				// send time, overwriting whatever the bean held.
				bean.PK_PIGFARM = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
				bean.OPER_ID = ((MyApplication) getActivity().getApplication()).getUserId_2();
				bean.OPER_NAME = ((MyApplication) getActivity().getApplication()).getUserName();
				
				return bean;
			}
			
			/**
			 * Reads only the first element of the reply as the response header and shows its
			 * description either way.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					stopProgress();
					// The screen may be gone by the time the reply comes (getActivity() is then null).
					if (response != null && getActivity() != null) {
						// 显示数据
						JSONObject headJsonObject = null;
						System.out.println("String str="+response.toString());
						try {
							headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						// "0000" means success and closes the form. Any other code leaves the form
						// filled so the user can correct it and save again.
						if(responceHeader.getRspCode().equals("0000")){
							Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							getActivity().finish();
						}else{
							Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}

					}
				}

			};

			/**
			 * Network or server failures close the progress dialog and pass the error to the
			 * shared handler, which shows it to the user.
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
			
			/**
			 * Keeps the dialog in progressDialog so stopProgress can close it; it must run before
			 * a listener can call stopProgress.
			 */
			private void showProgress() {
				progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// Once the screen is gone the dialog has closed with its window; closing it again would throw.
				if (getActivity() != null) {
					progressDialog.cancel();
				}
			}
		}
	}
}
