/*
 * Collects one day's breeding counts from a form tab and posts them to a server. onCreateView
 * inflates the layout and builds a ViewHold, which finds the fields, fills the date with today and
 * listens for clicks. Saving runs checkDate, checkData and isOnLine in that order, and checkData
 * copies the field text into the shared EasyReportBean. makeRequestData wraps a RequestHeader and
 * that bean into a two-element JSON array sent through Volley. The response listener hides the
 * progress dialog, reads the header from the first array element, and on code "0000" shows success
 * and clears the counts through reset.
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

public class EasyBreedTab1Fragment extends Fragment{
	public ViewHold viewHold;                        
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.easybreedtab1_main,container,false);
		// ViewHold's constructor calls getActivity(), so it must be built while the fragment is
		// attached, as it is during onCreateView; a new holder is made for each inflated view.
		viewHold=new ViewHold(view,inflater);
		return view;
	}
	/**
	 * Non-static inner class, so its methods can call the fragment's getActivity() directly.
	 */
	public class ViewHold implements View.OnClickListener {
		public int current_did_state=0;                          //当前页面的状态
		int curentPage=1;                                        //当前页号
		int pageNum=10;                                          //默认页的条数
		
		private EditText et_date;                                //时间
		private EditText et_breed;                               //配种
		private EditText et_totalbreed;                          //拼音：总配情母猪
		private EditText et_peihoubei;                           //拼音：配后备
		private EditText et_peijinchan;                          //拼音：配经产
		private EditText et_renjian;                             //任检
		private EditText et_fanqing;                             //拼音：返情
		private EditText et_konghuai;                            //拼音：空怀
		private EditText et_liuchan;                             //拼音：流产
		
		private LinearLayout hide_linear1;                      //配情母猪
		private LinearLayout hide_linear2;                       //任检
		
		private TextView resetTextView;                          //重置
		private TextView saveTextView;                           //保存
		
		TextView tv_title;                                       //标题
		ImageButton ib_back;                                     //标题后退
		ImageButton ib_home;                                     //标题首页
		
		private List<BatchArchivesBean> batchArchivesBeans;
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		
		ProgressDialog progressDialog;                          //进度条显示控件
		
		EasyReportBean bean;
		
		Activity ctx;
		public ViewHold(View view,LayoutInflater inflater) {
			// ctx is captured once here and used for toasts, resources and the application object,
			// alongside direct getActivity() calls.
			ctx=getActivity();
			getActivity().getIntent().getStringExtra("cfarm");
			// This single bean is filled by checkData, completed by makeRequestBody and replaced
			// by reset.
			bean=new EasyReportBean();
			initView(view,inflater);
		}

		void initView(View view,LayoutInflater inflater) {
			batchArchivesBeans=new ArrayList<>();
			hide_linear1=(LinearLayout) view.findViewById(R.id.hide_linear1);
			hide_linear2=(LinearLayout) view.findViewById(R.id.hide_linear2);
			
			et_breed=(EditText) view.findViewById(R.id.et_breed);
			et_date = (EditText) view.findViewById(R.id.et_date);
			// Today's date is prefilled in the yyyy-MM-dd form that checkDate parses.
			et_date.setText(DateFormat.formateTime(
					  System.currentTimeMillis(), "yyyy-MM-dd"));
			et_totalbreed=(EditText) view.findViewById(R.id.et_totalbreed);
			et_peihoubei = (EditText) view.findViewById(R.id.et_peihoubei);
			et_peijinchan=(EditText) view.findViewById(R.id.et_peijinchan);
			et_renjian=(EditText) view.findViewById(R.id.et_renjian);
			et_fanqing = (EditText) view.findViewById(R.id.et_fanqing);
			et_konghuai=(EditText) view.findViewById(R.id.et_konghuai);
			et_liuchan=(EditText) view.findViewById(R.id.et_liuchan);
			
			resetTextView=(TextView) view.findViewById(R.id.tab1);
			saveTextView=(TextView) view.findViewById(R.id.tab2);
			
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			// The total-breed and 任检 fields act as toggles for their hidden sections when clicked.
			et_totalbreed.setOnClickListener(this);
			et_renjian.setOnClickListener(this);
			et_date.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Only views registered with setOnClickListener in initView reach this dispatch.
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
				CalendarDialog.openTimeDialog(et_date,ctx);
				break;
			case R.id.et_totalbreed:
				// Clicking flips the section between VISIBLE and GONE; a section that is INVISIBLE
				// counts as hidden and becomes VISIBLE.
				if(hide_linear1.getVisibility()==View.VISIBLE){
					hide_linear1.setVisibility(View.GONE);
				}else{
					hide_linear1.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.et_renjian:
				if(hide_linear2.getVisibility()==View.VISIBLE){
					hide_linear2.setVisibility(View.GONE);
				}else {
					hide_linear2.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}

		void showDialog(Dialog dialog) {
			Window window=dialog.getWindow();
			WindowManager.LayoutParams params=window.getAttributes();
			window.setGravity(Gravity.CENTER);
			params.gravity=Gravity.CENTER;
			DisplayMetrics mDisplayMetrics=new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
			// The dialog is sized to 70% of the screen each way: a 1080x1920 screen gives 756 wide
			// by 1344 high.
			params.height=(int) (mDisplayMetrics.heightPixels*0.7);
			params.width=(int) (mDisplayMetrics.widthPixels*0.7);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			window.setAttributes(params);
			dialog.show();
		}

		 /**
	     * 显示进度条
	     */
	    private void showProgress() {

	        // Each call makes a new dialog and overwrites the reference, so stopProgress can only
	        // cancel the latest one.
	        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	    }
	    /**
	     * 停止进度条
	     */
	    private void stopProgress(){
	    	
	    	// progressDialog is only assigned in showProgress, so it is null until a save has
	    	// started. Once the screen is gone the dialog has closed with its window; closing it
	    	// again would throw.
	    	if(getActivity()!=null&&progressDialog!=null){
	    		progressDialog.cancel();
	    	}
	    }
	  //判断有没有网络
	  	boolean isOnLine(){
	  		boolean result=true;
	  		// On no connection the user is told and false is returned, so save stops before any
	  		// progress dialog appears.
	  		if (!NetworkUtil.checkNetConn(getActivity())) {
	  			ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
	  			result=false;
	  		}
	  		return result;
	  	}
	  
	  	//检查日期
	  	boolean checkDate(){
	  		boolean result=true;
	  		// The date text is expected as "yyyy-MM-dd". Dropping the dashes gives an 8-digit
	  		// yyyyMMdd number, so numeric order matches date order. A date equal to the initial
	  		// date is rejected too. An empty date passes here and is refused by checkData.
	  		if(et_date.getText().toString().trim().equals("")){
	  			return true;
	  		}
	  		// Text that still has non-digit characters after the dashes are removed makes parseInt
	  		// throw NumberFormatException.
	  		int bdate=Integer.parseInt(et_date.getText().toString().trim().replace("-", ""));
	  		int initDate=Integer.parseInt(CommonConfigs.INITDATE.replace("-", ""));
	  		if(bdate <= initDate){
	  			ToastUtil.showToast(ctx, "保存日期必须大于期初日期，请修改！");
	  			result=false;
	  		}
	  		return result;
	  	}
		void save() {
			// checkData must run before the request is built because it writes the form values
			// into bean; progress is shown only after all three checks pass, so one of the two
			// listeners always cancels it.
			if(checkDate()){
				if(checkData()){
					if(isOnLine()){
						showProgress();
						String requetUrl= "http://farm.example:9999/control/easySystem/addBreed";
						// The body string is built now from the current bean; the reply goes to
						// rspListener, and a failure goes to errorListener.
						NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener,ctx);
					}
				}
			}
			

		}
		boolean checkData(){
			boolean result=true;
			String date=et_date.getText().toString().trim();
			
			if(date==null||date.trim().equals("")){
				ToastUtil.showToast(ctx, "请选择日期");
				result=false;
				return result;
			}
			// billDate is stored only once the date is known to be non-empty.
			bean.billDate = et_date.getText().toString().trim();
			
			String quant114=et_breed.getText().toString().trim();
			// A blank count is stored as "0": an empty breed field gives quant114 "0". The raw
			// local string stays blank for the all-empty check below.
			bean.quant114=quant114.equals("")?"0":quant114;
			
			String hbpCnt=et_peihoubei.getText().toString().trim();
			bean.hbpCnt=hbpCnt.equals("")?"0":hbpCnt;
			
			String jcpCnt=et_peijinchan.getText().toString().trim();
			bean.jcpCnt=jcpCnt.equals("")?"0":jcpCnt;
				
			String fCnt=et_fanqing.getText().toString().trim();
			bean.fCnt=fCnt.equals("")?"0":fCnt;
			
			String kCnt=et_konghuai.getText().toString().trim();
			bean.kCnt=kCnt.equals("")?"0":kCnt;
			
			String lCnt=et_liuchan.getText().toString().trim();
			bean.lCnt=lCnt.equals("")?"0":lCnt;
			
			// Tested on the raw trimmed strings, so this rejects a form with all six count fields
			// blank; the total-breed and 任检 fields are not read here.
			if(quant114.equals("")&&hbpCnt.equals("")&&jcpCnt.equals("")&&fCnt.equals("")&&kCnt.equals("")&&lCnt.equals("")){
				ToastUtil.showToast(ctx, "不能保存全为空或零的数据");
				result=false;
				return result;
			}
			// This fires when all six stored counts are "0", with blanks already defaulted to "0".
			if(bean.quant114.equals("0")&&bean.hbpCnt.equals("0")&&bean.jcpCnt.equals("0")&&bean.fCnt.equals("0")&&bean.kCnt.equals("0")&&bean.lCnt.equals("0")){
				ToastUtil.showToast(ctx, "不能保存全为空或零的数据");
				result=false;
				return result;
			}
			
			return result;
		}
		String makeRequestData() {
			// Element 0 of the resulting JSON array is the header and element 1 is the bean, both
			// serialized from their fields by Gson.
			Collection<Object> requestDataList = new ArrayList<Object>();
			requestDataList.add(makeRequestHead());
			requestDataList.add(makeRequestBody());
			Gson gson = new Gson();
			return gson.toJson(requestDataList);
		}

		RequestHeader makeRequestHead() {
			RequestHeader header = new RequestHeader();
			// Only imei is filled; the other header fields go out as empty strings.
			header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
			header.reqCode = "";
			header.reqTime = "";
			header.tokenId = "";
			header.transactionId = "";
			return header;
		}

		EasyReportBean makeRequestBody() {
			// Farm and operator details are read from the application object at send time and
			// added to the same bean that holds the counts.
			bean.farm=((MyApplication)ctx.getApplication()).getPk_pigfarm();
			bean.fname=((MyApplication)getActivity().getApplication()).getPigfarm();
			bean.operatorNm=((MyApplication)getActivity().getApplication()).getNikeName();
			bean.operId=((MyApplication)getActivity().getApplication()).getUserId_2();
			return bean;
		}
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Cancelled first, so the dialog closes whatever the response holds.
				stopProgress();
				if (response != null) {
					System.out.println("String str="
							+ response.toString());
					try {
						// The reply is parsed again from its string form; a JSONException is only
						// printed, and no toast is shown.
						JSONArray jsonArray = new JSONArray(response
								.toString());
						// The response header is expected as the first array element.
						JSONObject object = jsonArray.optJSONObject(0);
						Gson gson = new Gson();
						ResponceHeader header = gson.fromJson(object.toString(),
								ResponceHeader.class);
						// "0000" is treated as success; any other code shows the server's rspDesc.
						if (header.getRspCode().equals("0000")) {
							ToastUtil.showToast(ctx,ctx.getResources().getString(
									R.string.save_successfully));
							// Clearing after success keeps the same counts from being sent twice
							// by a second tap.
							reset();
						} else {
							ToastUtil.showToast(ctx, header.getRspDesc());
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
				// The dialog is cancelled before the error is reported, so it does not stay on
				// screen after a failed request.
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);

			}
		};

		void reset() {
			// A fresh bean drops the values from the last save; only the six count fields are
			// cleared, while the date, total-breed and 任检 fields and the sections' visibility stay
			// as they were.
			bean=new EasyReportBean();
			et_breed.setText("");
			et_peihoubei.setText("");
			et_peijinchan.setText("");
			et_fanqing.setText("");
			et_konghuai.setText("");
			et_liuchan.setText("");
		}


	}
}
