/*
 * Shows a weekly production report table for a chosen year and week. initView sets the defaults
 * (current year, week 1) and runs search at once. search posts a two-element JSON array (request
 * header, then a body holding farm key, year, week and user id). The response listener checks
 * element 0 for the success code and passes element 1 to handlerSearch, which turns up to three
 * data rows into a nine-row, four-column table shown through a FamilyAdapter. The year and week
 * dialogs get the two date TextViews; the next search reads the year from the text and the week
 * from the tag.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.dialog.SelectWeekDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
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

@SuppressLint("NewApi")
public class PlanWeekReportActivity extends FragmentActivity implements View.OnClickListener {
	TextView searchButton ;
	DateDialog dateDialog = new DateDialog();
	TextView et_mark;
	private TextView tv_datey_s, tv_datew_s;
	private LinearLayout linear_datey_s, linear_datew_s;
	List<String> headList, countList;
	ProgressDialog progressDialog;
	TableFixHeaders tableFixHeaders;
	/**
	 * Replaced with a new adapter on every successful result in handlerSearch.
	 */
	FamilyAdapter baseTableAdapter;
	IAccountAnalysis jscl;
	int totalCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planweek_report);
		UtilsStyle.setTranslateStatusBar(this);// 状态栏沉浸

		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "周计划报表");
	}

	@Override
	protected void onResume() {

		super.onResume();
		StatService.onPageStart(this, "周计划报表");
	}

	void initView() {
		// Must run before the search() call at the end of this method, because
		// makeSearchRequestBody fills the fields of this shared instance instead of creating one.
		bean=new PlanManageBean();
		et_mark = (TextView) findViewById(R.id.et_mark);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("周报");
		searchButton=(TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);

	
		linear_datey_s = (LinearLayout) findViewById(R.id.linear_datey_s);
		linear_datew_s = (LinearLayout) findViewById(R.id.linear_datew_s);
		tv_datey_s = (TextView) findViewById(R.id.tv_datey_s);
		tv_datew_s = (TextView) findViewById(R.id.tv_datew_s);
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		// The home button is hidden, so the ib_home branch in onClick cannot be reached from this
		// screen.
		home.setVisibility(ImageButton.GONE);
		String curtime = DateFormat.getTimeStamp("yyyy");
		tv_datey_s.setText(curtime);
		// The visible text is only a label; the tag "1" is the week number that
		// makeSearchRequestBody sends as DATEW.
		tv_datew_s.setText("第1周");
		tv_datew_s.setTag("1");
		linear_datey_s.setOnClickListener(this);
		linear_datew_s.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}

	 private void showProgress(){//显示进度条
			// Each call makes a new dialog and overwrites the field, so stopProgress can only
			// cancel the dialog from the latest call.
			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
		}
		
	 private void stopProgress(){//停止进度条
		 if( progressDialog != null){
			 progressDialog.cancel();
		 }
	 }
	/**
	 * Returns false and shows a toast when there is no connection; callers stop there.
	 */
	public boolean isOnLine() {// 获取网络状态
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	 void search(){
		 // Returning before showProgress means no progress dialog is opened when offline.
		 if (!isOnLine()) {
			 return;
		 }
		 showProgress();
		 // The body is built now, from the current year text and week tag. Success goes to
		 // searchRspListener and failure to errorListener, and both close the progress dialog.
		 NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//projMange/report/reportWeek", makeSearchRequestData(), searchRspListener, errorListener, this);
	 }
	 public void back(View view) {
			finish();
		}
	 @SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {

			switch(v.getId()){
			
			case R.id.tv_search:
				search();
				break;
			case R.id.ib_back:// 退出
				finish();
				break;
			case R.id.ib_home:// 主页
				Intent intent = new Intent(
						PlanWeekReportActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.linear_datey_s:

				// Choosing a year does not search again; the new tv_datey_s text is only used when
				// the search button is pressed.
				dateDialog
						.noLimitTimeDialog(tv_datey_s, this);
				break;
			case R.id.linear_datew_s:

				new SelectWeekDialog(this, R.style.myDialog,
						tv_datew_s);

				break;
			}
	
	}

	 /**
	  * Gson writes the collection as a JSON array in insertion order: the header object first,
	  * then the body object.
	  */
	 String makeSearchRequestData() {
			Collection<Object> objs = new ArrayList<Object>();
			objs.add(makeRequestHead());
			objs.add(makeSearchRequestBody());

			Gson gson = new Gson();
			return gson.toJson(objs);

		}
		RequestHeader makeRequestHead() {
			// Only imei is filled in; the code, time, token and transaction fields are sent as
			// empty strings.
			RequestHeader reqHead = new RequestHeader();

			reqHead.imei = ((MyApplication) getApplicationContext()).getImei();
			reqHead.reqCode = "";
			reqHead.reqTime = "";
			reqHead.tokenId = "";
			reqHead.transactionId = "";

			return reqHead;
		}

		PlanManageBean bean;

		PlanManageBean makeSearchRequestBody() {
	
			// Writes into the one bean made in initView, so each search overwrites the values from
			// the previous one.
			bean.PK_PIGFARM = ((MyApplication) getApplication())
					.getPk_pigfarm();

			bean.DATEY = tv_datey_s.getText().toString().trim();

			// The week comes from the tag, not the displayed text such as "第1周".
			bean.DATEW = tv_datew_s.getTag().toString().trim();

			bean.OPERID = ((MyApplication) getApplication()).getUserId_2();
		
			return bean;
		}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {

				Gson gson1 = new Gson();
				JSONArray array2 = null;
				JSONObject object1 = null;
				System.out.println("String str="
						+ response.toString());
				
				try {
					// The array is rebuilt from its string form; element 0 is read as the response
					// header and element 1 as the payload.
					array2 = new JSONArray(response.toString());
					object1 = array2.optJSONObject(0);

				} catch (JSONException e) {

					e.printStackTrace();

				}

				ResponceHeader head = gson1.fromJson(
						object1.toString(), ResponceHeader.class);

				// "0000" is the success code; any other code shows the server's description and
				// leaves the current table as it is.
				if (head.getRspCode().equals("0000")) {

					handlerSearch(array2.optJSONObject(1));

				
				} else {
				
					ToastUtil.showToast(
							PlanWeekReportActivity.this,
							head.getRspDesc());
				}

			}
		}
	};

	private Response.ErrorListener errorListener =new  Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error,
					PlanWeekReportActivity.this);
		}
	};

	/**
	 * One width for each of the four columns: indicator name, 定额, 计划, 实际.
	 */
	int [] tableItemWidth={110, 70, 70, 70};
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Turns the rows of result's "data" field into a table. The row at index 0 becomes the 定额
	 * column, index 1 计划 and index 2 实际. Example: if QUANT is "40", "38" and "35" in rows 0 to 2,
	 * the first table row is ["配种头数","40","38","35"].
	 */
	void handlerSearch(JSONObject result) {
		if (result!=null){
			JSONArray data;
			try {
				// When "data" is missing, optString gives "", and new JSONArray("") throws
				// JSONException, so the catch block hides the table.
				data = new JSONArray(result.optString("data"));
				
					
					new TypeToken<PlanManageBean>() {
					}.getType();
					
					
					// str1 labels and str2 keys match by index; each label is the display name for
					// the key at the same position.
					String str1[]={"配种头数","分娩窝数","胎产总仔","胎产合格仔","生产种猪淘汰","哺乳死亡头数","保育死亡头数","育肥死亡头数","上市头数"};
					String str2[]={"QUANT","ILIVE","TOFTBIRTH","QUALIBIRTH","SOWTAOTAI","LACTATIONDEATHS","CONSERVATIONDEATHS","FATTENINGDEATHS","LISTEDCOUNT"};
					String str4[]=new String[9];
					String str5[]=new String[9];
					String str6[]=new String[9];
					// Every row is read, but only indexes 0 to 2 are kept. With fewer than three
					// rows, the missing columns keep the nulls of the arrays allocated above.
					for (int i = 0; i < data.length(); i++) {
						
						
							JSONObject count=data.optJSONObject(i);
							
							// optString returns "" for a key that is absent from the row.
							String s1=count.optString(str2[0]);
							String s2=count.optString(str2[1]);
							String s3=count.optString(str2[2]);
							String s4=count.optString(str2[3]);
							String s5=count.optString(str2[4]);
							String s6=count.optString(str2[5]);
							String s7=count.optString(str2[6]);
							String s8=count.optString(str2[7]);
							String s9=count.optString(str2[8]);
							
							String str3[]=new String[]{s1,s2,s3,s4,s5,s6,s7,s8,s9};
							switch(i){
							case 0:
								str4=str3;
								break;
							case 1:
								str5=str3;
								break;
							case 2:
								str6=str3;
								break;
							
							}
								
							
					}
					List<String[]> bodyList=new ArrayList<String[]>();
					if (data != null) {
						// Transposes the data: table row i holds label i, followed by value i from
						// each of the three kept data rows.
						for (int i = 0; i < 9; i++) {
							
								String s3=str1[i];
								String s4=str4[i];
								String s5=str5[i];
								String s6=str6[i];
									
								String[] str={s3,s4,s5,s6};	
								bodyList.add(str);
								
							
						}
						
						// Header order must match the column order built into each body row above.
						headList = new ArrayList<String>();
						headList.add("生产指标");
						headList.add("定额");
						headList.add("计划");
						headList.add("实际");
							
						TableBaseDataBean bean=new TableBaseDataBean();
						bean.bodyList = bodyList;
						bean.headList = headList;
						if (bodyList == null && bodyList.size() < 1) {
									tableFixHeaders.setVisibility(View.GONE);
								} else {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A fresh adapter with the fixed column widths takes the place
									// of any earlier one before the new data is added.
									baseTableAdapter = new FamilyAdapter(
											this,tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								}
						
					
					
					}
				
					
					
				
				

			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure hides the table and shows "暂无数据" instead of leaving stale rows
				// on screen.
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(this, "暂无数据");
			}

		} else {
						// A missing payload object is handled the same way as a parse failure.
						if(tableFixHeaders!=null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = "暂无数据";
						ToastUtil.showToast(this, errorDesc);
		}
        	
          
	}
}
