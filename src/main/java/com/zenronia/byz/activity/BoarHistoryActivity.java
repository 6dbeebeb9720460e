/*
 * Shows the history records of one breeding pig, keyed by the cfarm extra, in a list. initView
 * fills the header from the launching intent and calls searchDetail. searchDetail checks the
 * network, shows a progress dialog and queries the server on a worker thread. The JSON reply comes
 * back to the UI thread through handler, which passes it to handlerSearchDetail and then hides the
 * dialog. On a successful, non-empty reply, initData parses the records, sorts them newest first
 * and binds them. When there are more than 15 records, the top-right button opens a date picker
 * that scrolls the list to the first record on or before the chosen day.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.calendar.DPMode;
import com.velmetia.example.calendar.DatePicker;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BoarHistoryItemDecoration;
import com.zenronia.byz.adapter.BoarHisttoryRecycleviewAdapter;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.PigHistoryVoBean;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoarHistoryActivity extends Activity implements View.OnClickListener{

	ImageView backIV;
	TextView titleTV,ib_setting;
	private RecyclerView list;
	private BoarHisttoryRecycleviewAdapter mAdapter;
	TextView tv_cfarm,his_tv_cfarm,tv_state,tv_pigpen;
	private Activity ctx;
	SharedPreferencesUtil sp;
	ProgressDialog progressDialog;
	IWarnRemind warnRemind;
	/**
	 * Message codes for handler; any message it receives, of either kind, also hides the progress
	 * dialog.
	 */
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	String cfarm = "";
	/**
	 * Starts empty and is replaced by the parsed, sorted list in initData; the adapter, the item
	 * decoration and the date picker all read this same list.
	 */
	private List<PigHistoryVoBean> resultList = new ArrayList<PigHistoryVoBean>();
	/**
	 * Bounds used by the date picker: dt1 is the newest bill date (the first entry after sorting),
	 * dt2 the oldest (the last entry), and dt3 the day the user picked.
	 */
	private Date dt1;
	private Date dt2;
	private Date dt3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(R.layout.boarhistory_show1);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"种猪历史数据");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"种猪历史数据");
	}
	
	
	public void initView(){
		list = (RecyclerView) findViewById(R.id.list);
		tv_cfarm = (TextView) findViewById(R.id.tv_cfarm);
		his_tv_cfarm= (TextView) findViewById(R.id.his_tv_cfarm);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_pigpen = (TextView) findViewById(R.id.tv_pigpen);
		sp = new SharedPreferencesUtil(this, "user_login_info");
		backIV = (ImageView) findViewById(R.id.ib_back);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		ib_setting = (TextView) findViewById(R.id.ib_setting);
		// The date-jump button stays hidden until initData finds more than 15 records.
		ib_setting.setVisibility(View.GONE);
		ib_setting.setText("开始时间");
		ib_setting.setOnClickListener(this);
		warnRemind = new WarnRemind();
		
		//返回结果，取值
        Bundle bundle = getIntent().getExtras();
        // cfarm is both shown in the header and used as the search key.
        cfarm = bundle.getString("cfarm");
        String name = bundle.getString("name");
        titleTV.setText("种猪历史数据");
		tv_cfarm.setText(cfarm);
		// An empty hiscfarm extra is shown as "无" rather than as blank text.
		if(!bundle.getString("hiscfarm").equals("")){
			his_tv_cfarm.setText(bundle.getString("hiscfarm"));
		}else{
			his_tv_cfarm.setText("无");
		}
		// Missing state or pigpen extras are shown as empty text.
		String state = bundle.getString("state")!=null?bundle.getString("state"):"";
		tv_state.setText(state);
		String pigpen = bundle.getString("pigpen")!=null?bundle.getString("pigpen"):"";
		tv_pigpen.setText(pigpen);
        searchDetail(cfarm);
	}

	/*******************查询成功后进行赋值******************/
	private void initData(JSONArray jsonArray) {
		Gson gson = new Gson();
		// Gson maps each JSON object of the result array onto a PigHistoryVoBean.
		resultList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<PigHistoryVoBean>>() {}.getType());
		if(resultList != null){
			// Up to 15 records keep the date-jump button hidden and 16 or more show it, so the
			// date lookup in onClick only ever runs on a non-empty list.
			if(resultList.size()<=15){
				ib_setting.setVisibility(View.GONE);
			}else{
				ib_setting.setVisibility(View.VISIBLE);
			}
			// Sorting must come before the adapter and decoration are built, because the date
			// picker's range and index lookup assume newest-first order.
			ListSort(resultList);
			for (int i = 0; i < resultList.size(); i++) {
				TLog.i("时间："+resultList.get(i).getBillDate());
			}
			mAdapter = new BoarHisttoryRecycleviewAdapter(this, resultList);
			list.setLayoutManager(new LinearLayoutManager(this));
			list.addItemDecoration(new BoarHistoryItemDecoration(this, resultList));
			list.setAdapter(mAdapter);
		}
	}
	
	/**
	 * 排序
	 * @param resultList
	 */
	private static void ListSort(List<PigHistoryVoBean> resultList) {
		// Sorts newest first by billDate (yyyy-MM-dd). On the same day, o1 goes first for the
		// listed type pairs or when only o2 is "入场", and last for those pairs reversed or when only
		// o1 is; otherwise the two count as equal. The stable sort then keeps their server order.
		Collections.sort(resultList, new Comparator<PigHistoryVoBean>() {
			public int compare(PigHistoryVoBean o1, PigHistoryVoBean o2) {
				int ret = -1;
				// A new formatter is built for each comparison, and only the day part of billDate
				// is compared, so records from the same day fall through to the type rules.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
				try {
					Date dt1 = formatter.parse(o1.getBillDate());
					Date dt2 = formatter.parse(o2.getBillDate());
					if (dt1.getTime() > dt2.getTime()) {
						ret = -1;
					} else if (dt1.getTime() < dt2.getTime()) {
						ret = 1;
					} else {
						if ((o1.getTypeName().trim().equals("销售") && o2
								.getTypeName().trim().equals("死淘"))
								|| (o1.getTypeName().trim().equals("分娩") && o2
										.getTypeName().trim().equals("断奶"))
								|| (o1.getTypeName().trim().equals("妊检") && o2
										.getTypeName().trim().equals("分娩"))
								||(o2.getTypeName().trim().equals("入场") && !o1.getTypeName().trim().equals("入场"))) {
							ret = -1;
						} else if ((o2.getTypeName().trim().equals("销售") && o1
								.getTypeName().trim().equals("死淘"))
								|| (o2.getTypeName().trim().equals("分娩") && o1
										.getTypeName().trim().equals("断奶"))
								|| (o2.getTypeName().trim().equals("妊检") && o1
										.getTypeName().trim().equals("分娩"))
								||(o1.getTypeName().trim().equals("入场") && !o2.getTypeName().trim().equals("入场"))) {
							ret = 1;
						} else{
							ret = 0;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ret = 0;
				}
				return ret;
			}
		});
	}
	
	
	/*********************下面是检测联网，还有从手机读取用户信息等操作**************************************/
	public boolean isOnLine() {
		boolean netState = true;
		if (!NetworkUtil.checkNetConn(this)) {
			//自定义Toast显示框 
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			netState = false;
		} 
		return netState;
	}

	boolean check() {
		return isOnLine();
	}
	
	public void searchDetail(final String cfarm) {
		// When offline, nothing is queried and no dialog is shown; isOnLine has already shown the
		// toast.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				public void run() {
					// The server call runs off the UI thread, and all UI work is posted back
					// through handler.
					MyApplication myApplication = (MyApplication) getApplication();
					String PK_PIG_FARM = "";
					PK_PIG_FARM = myApplication.getPk_pigfarm();
					// Without a farm key the search is abandoned; the dialog is hidden here
					// directly because no message is sent to handler.
					if (PK_PIG_FARM == null) {
						handler.post(new Runnable() {
							public void run() {
								//自定义Toast显示框 
								ToastUtil.showToast(BoarHistoryActivity.this, "用户信息验证失败!");
								hideSearchLoadingDialog();
							}
						});
						return;
					}
					// A null reply is still sent as MSG_SEARCH_SUCCESS, and handlerSearchDetail
					// turns it into MSG_SEARCH_FAIL.
					JSONObject data = warnRemind.searchboarhistory(PK_PIG_FARM,cfarm);
					TLog.i("data112:" + data);
					Message msg = handler.obtainMessage();
					msg.obj = data;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Created on the UI thread, so handleMessage runs there and may touch views.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			//更新
			super.handleMessage(msg);
			switch (msg.what) {
			
			case MSG_SEARCH_SUCCESS: {
						handlerSearchDetail((JSONObject) msg.obj);
						break;
					}

			case MSG_SEARCH_FAIL: {
				//自定义Toast显示框 
				ToastUtil.showToast(BoarHistoryActivity.this, "查询失败!");
				break;
			}
			}
			// Runs after every message, so the dialog is hidden whether the search succeeded or
			// failed.
			hideSearchLoadingDialog();
		}
	};

	void handlerSearchDetail(JSONObject data) {
		if (data != null) {
			// Status "1" means success, with the records as a JSON array string in result; any
			// other status puts an error text in result, which is shown as it is.
			String status = data.optString("status");
			//如果执行成功
			if (status.equals("1")) {
				try {
					JSONArray detailList = new JSONArray(data.optString("result"));
					if (detailList != null) {
						// An empty array shows "暂无数据" and leaves both the list and the date button
						// untouched.
						if(detailList.length()>0){
							initData(detailList);
						}else{
							if(this!=null){
							//自定义Toast显示框 
							ToastUtil.showToast(this, "暂无数据");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed result array is reported through the same MSG_SEARCH_FAIL path
					// as a null reply, which shows the failure toast and hides the dialog.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String errorDesc = data.optString("result");
				//自定义Toast显示框 
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/***********************************加载对话框*****************************/
	void showSearchLoadingDialog()
	{
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog()
	{
		// Guarded so that repeated calls, or a call made before any dialog was created, do
		// nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Padded yyyy-MM-dd form of the last accepted picked day.
	 */
	private String getDate="";
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_setting:
			// 日历modle
			DateFormat df = (DateFormat) new SimpleDateFormat("yyyy-MM-dd");
			// Bounds of the history: the first entry is the newest and the last is the oldest,
			// because of ListSort.
			try {
				dt1 = df.parse(resultList.get(0).getBillDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				dt2 = df.parse(resultList.get(resultList.size()-1).getBillDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			final Dialog dialog = new Dialog(ctx, R.style.myDialog);
			dialog.show();
			DatePicker picker = new DatePicker(ctx);
			// The picker opens on the current month in single-selection mode.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			picker.setDate(year, month);
			picker.setFestivalDisplay(false);
			picker.setTodayDisplay(true);
			picker.setHolidayDisplay(false);
			picker.setDeferredDisplay(false);
			picker.setMode(DPMode.SINGLE);
			picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
				@Override
				public void onDatePicked(String date) {
					
					Calendar ca = Calendar.getInstance();
					int nyear = ca.get(Calendar.YEAR);
					int nmonth = ca.get(Calendar.MONTH) + 1;
					int nday = ca.get(Calendar.DAY_OF_MONTH);

					// The picker reports the day as year-month-day separated by "-". Each part is
					// compared as a number with today, so a future day is rejected with a toast
					// and the dialog stays open.
					String[] dateArray = date.split("-");
					String yd = dateArray[0];
					String md = dateArray[1];
					String dd = dateArray[2];
					
					if (Integer.parseInt(yd)>nyear){
						ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
						
					}else if(Integer.parseInt(yd)==nyear) {
						if (Integer.parseInt(md)>nmonth){
							ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
						}else if(Integer.parseInt(md)==nmonth) {
							if (Integer.parseInt(dd)>nday){
								ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
							}else{
								
								// Single-digit parts are padded, so month "5" becomes "05", to
								// build the yyyy-MM-dd string that dt3 is parsed from.
								if(md.length()<2){
									md = "0"+ md;
								}
								if(dd.length()<2){
									dd = "0"+ dd;
								}
								
								getDate = dateArray[0] + "-" + md + "-" + dd;
								
								DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
								try {
									dt3 = df.parse(getDate);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								
								// Only a day between the oldest and newest bill dates, inclusive,
								// is accepted; otherwise the toast shows that oldest--newest range
								// and the dialog stays open.
								if (dt3.getTime() >= dt2.getTime()
										&& dt3.getTime() <= dt1.getTime()) {
									// In the newest-first list, the first record dated on or
									// before the picked day is the target. With records on days
									// 10, 8 and 5 of a month, picking day 7 stops at index 2.
									for (int i = 0; i < resultList.size(); i++) {
										Date date1 = null;
										try {
											date1 = df.parse(resultList.get(i)
													.getBillDate());
										} catch (ParseException e) {
											e.printStackTrace();
										}
										if (dt3.getTime() >= date1
												.getTime()) {
											list.scrollToPosition(i);
											mAdapter.setStartTime(i);
											break;
										}
									}
									dialog.dismiss();
								} else {
									ToastUtil.showToast(
											ctx,
											"所选日期不在历史记录内"
													+ resultList.get(
															resultList.size() - 1)
															.getBillDate()
													+ "--"
													+ resultList.get(0).getBillDate());
								}
							}
						}else{
							
							// Earlier month of the current year: any day is allowed, followed by
							// the same padding, range check and lookup as above.
							if(md.length()<2){
								md = "0"+ md;
							}
							if(dd.length()<2){
								dd = "0"+ dd;
							}
							
							getDate = dateArray[0] + "-" + md + "-" + dd;
							
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							try {
								dt3 = df.parse(getDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
							if (dt3.getTime() >= dt2.getTime()
									&& dt3.getTime() <= dt1.getTime()) {
								for (int i = 0; i < resultList.size(); i++) {
									Date date1 = null;
									try {
										date1 = df.parse(resultList.get(i)
												.getBillDate());
									} catch (ParseException e) {
										e.printStackTrace();
									}
									if (dt3.getTime() >= date1
											.getTime()) {
										list.scrollToPosition(i);
										mAdapter.setStartTime(i);
										break;
									}
								}
								dialog.dismiss();
							} else {
								ToastUtil.showToast(
										ctx,
										"所选日期不在历史记录内"
												+ resultList.get(
														resultList.size() - 1)
														.getBillDate()
												+ "--"
												+ resultList.get(0).getBillDate());
							}
						}
					}else{
						
						// Earlier year: any month and day are allowed, followed by the same
						// padding, range check and lookup as above.
						if(md.length()<2){
							md = "0"+ md;
						}
						if(dd.length()<2){
							dd = "0"+ dd;
						}
						
						getDate = dateArray[0] + "-" + md + "-" + dd;
						
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						try {
							dt3 = df.parse(getDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
						// The range is inclusive at both ends, so picking exactly the oldest bill
						// date still finds a record.
						if (dt3.getTime() >= dt2.getTime()
								&& dt3.getTime() <= dt1.getTime()) {
							for (int i = 0; i < resultList.size(); i++) {
								Date date1 = null;
								try {
									date1 = df.parse(resultList.get(i)
											.getBillDate());
								} catch (ParseException e) {
									e.printStackTrace();
								}
								if (dt3.getTime() >= date1
										.getTime()) {
									list.scrollToPosition(i);
									mAdapter.setStartTime(i);
									break;
								}
							}
							dialog.dismiss();
						} else {
							ToastUtil.showToast(
									ctx,
									"所选日期不在历史记录内"
											+ resultList.get(
													resultList.size() - 1)
													.getBillDate()
											+ "--"
											+ resultList.get(0).getBillDate());
						}
					}
					
				}
			});
			// The picker becomes the dialog's whole content, full width and centered on screen.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setContentView(picker, params);
			dialog.getWindow().setGravity(Gravity.CENTER);

			break;
		}

	}

}
