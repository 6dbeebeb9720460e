/*
 * Shows one warning report as a table. It takes a BeanYuJing from the intent, adds the farm from
 * the application, and posts a two-element JSON array (header, then body) through NetRequestUtil.
 * searchRspListener checks the response code in the first element and passes the second to
 * handlerSearch. handlerSearch fills the remark and builds five threshold rows with three count
 * columns. A progress dialog opens before the request and is cancelled in both listeners, and a
 * missing connection or an error ends in a toast.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.BeanYuJing;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产预警 
 */
@SuppressLint("NewApi")
public class ScjbaoShow_yujingActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Column titles, rebuilt by handlerSearch on each successful response.
	 */
	List<String> headList;
	List<String> countList;
	IAccountAnalysis jscl;
	TextView et_mark;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	/**
	 * Request body taken from the intent extra "bean"; makeSearchRequestBody writes the farm into
	 * it before it is serialised.
	 */
	BeanYuJing bean;
	int totalCount;//数据总条数
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	ProgressDialog progressDialog;
	
	/**
	 * 每个表格的列宽
	 */
	int[]tableItemWidth = new int[]{110,70,70,70};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jbaoyujingshow_main);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	void initView(){
		bean = new BeanYuJing();
		bean = (BeanYuJing)getIntent().getSerializableExtra("bean");
		et_mark=(TextView) findViewById(R.id.et_mark);
		((TextView)findViewById(R.id.tv_title)).setText("已审核详细");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		homeButton.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		// Runs last, because handlerSearch writes to et_mark and tableFixHeaders, which must
		// already be looked up.
		search();
	}
	private void showProgress() {
		// The dialog is kept in a field so stopProgress can cancel it from either listener.
		progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
	}
	public boolean isOnLine() {
		boolean isExist = false;
		// Without a connection a toast is shown and false returned, so search sends no request.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this,"网络未连接,请检查网络配置!");
		} else {
			isExist = true;
		}
		return isExist;
	}
	void search() {
		if (!isOnLine()) {
			return;
		}
		showProgress();		
		// Success goes to searchRspListener and any Volley failure to errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control//dayReport/selectWarnDayItem",makeSearchRequestData(), searchRspListener, errorListener,this);
	}

	/**
	 * Finishes the activity; the View parameter gives it a click-handler signature.
	 */
	public void back(View v) {
		finish();
	}

	@SuppressLint({ "InlinedApi" })
	@Override
	public void onClick(View v) {
		// The home branch starts MainActivity and finishes this screen, but initView hides the
		// home button.
		switch (v.getId()) {
		case R.id.ib_back:
			// 返回
			finish();
			break;
		case R.id.ib_home:
			// 主页
			Intent intent_home = new Intent(this, MainActivity.class);
			startActivity(intent_home);
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 服务器响应监听器
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Cancelled first, so the dialog closes for failure codes as well as for success.
			stopProgress();
			if (response != null) {
				JSONArray jsonArray = null;
				//处理jsonArray
				JSONObject headJsonObject = null;
				System.out.println("String str="+response.toString());
				 try {
					// The response text is parsed again; element 0 is read as the response header
					// and element 1 as the body record.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				 Gson gs = new Gson();
					ResponceHeader responceHead = gs.fromJson(headJsonObject.toString(), ResponceHeader.class);				
				// Only "0000" counts as success; any other code shows the server's description as
				// a toast.
				if(responceHead.getRspCode().equals("0000")){
					JSONObject records = jsonArray.optJSONObject(1);		
					handlerSearch(records);	
				}else{
					ToastUtil.showToast(ScjbaoShow_yujingActivity.this, responceHead.getRspDesc());
				}
			}
		}
	};
	
	/**
	 * 服务器错误监听器
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// The dialog is closed before HandleResponse reports the error for this activity.
			stopProgress();
			HandleResponse.handleErroResponse(error, ScjbaoShow_yujingActivity.this);
		}
	};

	/*
	 * 构造请求数据
	 */
	String makeSearchRequestData() {
		// Header first, body second, the same order the response listener reads back.
		Collection request = new ArrayList();
		request.add(makeRequestHead());
		request.add(makeSearchRequestBody());
		return new Gson().toJson(request);
	}

	/**
	 * 构造请求头
	 * 
	 * @return
	 */
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		// Only the device IMEI is filled from the application; the other header fields are sent as
		// empty strings.
		MyApplication myApplication = (MyApplication) getApplicationContext();
		head.imei = myApplication.getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}
	/**
	 * 构建查询body
	 */
	BeanYuJing makeSearchRequestBody() {
		// Sets FARM from the application's pig-farm value on every request, replacing whatever the
		// intent bean held.
		bean.setFARM(((MyApplication)getApplication()).getPk_pigfarm());
		return bean;	
	}

	/*
	 * 查询处理
	 */
	void handlerSearch(JSONObject result) {
		if(null != result){	
			try {
					// "data" is read as a string and parsed again as an array. Its first object
					// gives the remark and thresholds, and each of its first three objects gives
					// one count column.
					JSONArray jsonArray = new JSONArray(result.optString("data"));
					
					JSONObject object = jsonArray.optJSONObject(0);
					// An empty data array hides the table and returns, leaving the remark text as
					// it was.
					if (object == null) {
						tableFixHeaders.setVisibility(View.GONE);
						return;
					}
					String comment=object.optString("COMENT");
					et_mark.setText(comment);
					String DNPE=object.optString("DNPE");
					String KFL=object.optString("KFL");
					String HYBE=object.optString("HYBE");
					String FME=object.optString("FME");
					String IMMUNE_SOW_E=object.optString("IMMUNE_SOW_E");
					// Threshold i sits inside row i's label. For example, DNPE "7" gives
					// indexName1[0] + "7" + indexName2[0] = "断奶超(7)天未配".
					String[] limit={DNPE,KFL,HYBE,FME,IMMUNE_SOW_E};
					new TypeToken<ScjbaoBean>() {
					}.getType();
					String[] indexName1={"断奶超(","空返流超(","配种超(","超(","超("};
					String[] indexName2={")天未配",")天未配",")天未妊检",")天未分娩",")天未免疫"};
					// Count keys, in the same order as limit and the label arrays, so position i
					// means the same row in every array.
					String[] indexvalue={"WEAN","MISCARRY","SERVS","CHILDBIRTH","IMMUNE"};
				  		String[] s0 = new String[6];
						String[] s1= new String[6];
						String[] s2= new String[6];
						// Object i fills count array s0, s1 or s2, which becomes table column i+1
						// (本日计数, 本月累计数, 上月累计数). Objects after the third are read but not stored.
						for (int i = 0; i < jsonArray.length(); i++) {
							object=jsonArray.optJSONObject(i);
							String index1=object.optString(indexvalue[0]);
							String index2=object.optString(indexvalue[1]);
							String index3=object.optString(indexvalue[2]);
							String index4=object.optString(indexvalue[3]);
							String index5=object.optString(indexvalue[4]);
							switch (i) {
							case 0:
								s0=new String[]{index1,index2,index3,index4,index5};
								break;
							case 1:
								s1=new String[]{index1,index2,index3,index4,index5};
								break;
							case 2:
								s2=new String[]{index1,index2,index3,index4,index5};
								break;
							default:
								break;
							}
						}
				  	List<String[]> bodyList = new ArrayList<String[]>();
				    	if(jsonArray != null){
						// Builds five rows shaped {label, s0[i], s1[i], s2[i]}. With fewer than
						// three objects, the missing columns hold null.
						for (int i = 0; i < 5; i++) {
							String indexName=indexName1[i]+limit[i]+indexName2[i];
							String value1 = s0[i];
							String value2 =s1[i];
							String value3 =s2[i];							
							String[] bodyNameTemp = new String[] {indexName,value1,value2,value3};
							bodyList.add(bodyNameTemp);							
						}
						headList = new ArrayList<String>();
						headList.add("名称");
						headList.add("本日计数");
						headList.add("本月累计数");
						headList.add("上月累计数");					
					
					TableBaseDataBean bean = new TableBaseDataBean();
					bean.bodyList = bodyList;
					bean.headList = headList;			
					//给table设置数据
					if(bodyList == null && bodyList.size() < 1){
						tableFixHeaders.setVisibility(View.GONE);
					}else{
								tableFixHeaders.setVisibility(View.VISIBLE);
								// A new adapter for each response, so the table shows only this
								// response's rows.
								baseTableAdapter = new FamilyAdapter(this,tableItemWidth);
								tableFixHeaders.setAdapter(baseTableAdapter);
								//添加数据
								baseTableAdapter.addData(bean);
							}
						}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure leaves the table as it was and reports through a toast.
				ToastUtil.showToast(this, "数据解析失败!");
			}
			
			
		}else{
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
    		String errorDesc = "暂无数据";
			ToastUtil.showToast(this, errorDesc);
		}
	}
}
