/*
 * Shows one warning record passed in as the serializable "bean" extra, loads its counts from the
 * server into a fixed-header table, and lets the user either review it or save a remark, depending
 * on role. onCreate calls initView, which sets up the remark field and button by role and then
 * calls search. Each request (search, save, saveRmark) sends the same two-element JSON array built
 * from a RequestHeader and the shared bean field, shows a progress dialog, and ends in a listener
 * that cancels it. On success the search reply's second element goes to handlerSearch, which
 * builds five table rows.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenronia.byz.util.CommonConfigs;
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
public class ScjbaoCheck_YuJingActivity extends FragmentActivity implements
		View.OnClickListener {

	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	IAccountAnalysis jscl;
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 0x01;
	final int MSG_SEARCH_FAIL = 0x02;
	EditText et_mark;
	Button bt_save;
	List<String> countList, headList;
	public List<Types> types = null;
	/**
	 * One width per table column: the name column plus the three count columns, matching the four
	 * headers built in handlerSearch.
	 */
	int[] tableItemWidth = new int[] { 110,70,70,70};
	int totalCount;
	/**
	 * Shared request body: taken from the intent, filled with farm and operator fields before each
	 * request, and carrying the remark a role 101 user types.
	 */
	BeanYuJing bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jbaoyujingcheck_main);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		bean = new BeanYuJing();
		// The bean created on the line above is replaced by the intent extra, so the record shown
		// and sent is the one the caller passed.
		bean=(BeanYuJing) getIntent().getSerializableExtra("bean");
		TextView title = (TextView) findViewById(R.id.tv_title);
		et_mark = (EditText) findViewById(R.id.et_mark);
		title.setText("未审核详细");
		ImageButton ib_t_l = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_t_r = (ImageButton) findViewById(R.id.ib_home);
		ib_t_l.setOnClickListener(this);
		ib_t_r.setOnClickListener(this);
		ib_t_r.setVisibility(View.GONE);
		bt_save = (Button) findViewById(R.id.bt_save);
		bt_save.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		MyApplication myApplication = (MyApplication) getApplication();
		String role = myApplication.getRole();
		// The role string must be numeric. The leader role gets a read-only remark and a review
		// button, and role 101 can edit and save the remark. Any other role gets an editable
		// field, but pressing the button only shows the no-permission toast.
		if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {
			et_mark.setEnabled(false);
			bt_save.setText("审核");
		} else if (Integer.parseInt(role) == 101) {
			et_mark.setEnabled(true);
			bt_save.setText("保存");
		} else {
			et_mark.setEnabled(true);
		}
		// The detail request starts as soon as the views are wired, so the table fills without
		// user action.
		search();
	}

	private void showProgress() {

		// Each call replaces the stored dialog reference, and stopProgress cancels whichever
		// dialog was shown last.
		progressDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.loading)

		);

	}

	private void stopProgress() {

		if (progressDialog != null) {

			progressDialog.cancel();
		}

	}

	public boolean isOnLine() {
		// 是否联网
		if (!NetworkUtil.checkNetConn(this)) {

			// Each request method checks this before showing the dialog, so being offline never
			// leaves a dialog open.
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}

		return true;
	}

	/** 查询 */
	void search() {

		if (!isOnLine()) {
			return;
		}

		showProgress();

		// The payload comes from makeSearchRequestData; the JSON array reply goes to
		// searchRspListener and failures go to errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://server.example:9999/control//dayReport/selectWarnDayItem",
				makeSearchRequestData(), searchRspListener, errorListener, this);

	}
	/** 审核 */
	void save() {

		if (!isOnLine()) {
			return;
		}

		showProgress();

		// Sends the same payload as search, including whatever remark the bean already holds,
		// since leaders cannot edit the field.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://server.example:9999/control//dayReport/checkWarnDayItem",
				makeSearchRequestData(), saveRspListener, errorListener, this);

	}
	
	/** 保存备注 */
	void saveRmark() {

		if (!isOnLine()) {
			return;
		}
		// Trimming means a remark of only spaces counts as empty and gets the prompt toast without
		// any request.
		String COMENT=	et_mark.getText().toString().trim();
		if(COMENT==null || COMENT.isEmpty()){
			ToastUtil.showToast(this, "请输入备注！");
		}else{bean.setCOMENT(COMENT);
		showProgress();

		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://server.example:9999/control//dayReport/updateWarnDayItem",
				makeSearchRequestData(), saveRspListener, errorListener, this);
	}}
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {

			stopProgress();
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					// Element 0 of the reply is the response header and element 1 is the payload.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader responceHeader = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);

				// Only rspCode "0000" fills the table; any other code shows the server's
				// description.
				if (responceHeader.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(ScjbaoCheck_YuJingActivity.this,
							responceHeader.getRspDesc());
					// Hiding the button means no review or remark can be sent for a record whose
					// details failed to load.
					bt_save.setVisibility(View.GONE);
				}

			}
		}

	};
	
	private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {

			stopProgress();
			if (response != null) {
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					headJsonObject = new JSONArray(response.toString())
							.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader responceHeader = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);

				if (responceHeader.getRspCode().equals("0000")) {
					ToastUtil.showToast(ScjbaoCheck_YuJingActivity.this, responceHeader
							.getRspDesc());
					MyApplication myApplication = (MyApplication) getApplication();
					String role = myApplication.getRole();
					// Only the leader role closes the screen after a successful review; a role 101
					// user stays here after saving a remark.
					if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {
						finish();
					}
				} else {
					ToastUtil.showToast(ScjbaoCheck_YuJingActivity.this, responceHeader
							.getRspDesc());
				}

			}
		}

	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Cancels the dialog, then passes the error and this activity to HandleResponse.
			HandleResponse.handleErroResponse(error,
					ScjbaoCheck_YuJingActivity.this);
		}
	};

	/**
	 * Finishes the activity, the same as the back branch in onClick.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_back:

			finish();

			break;
		case R.id.ib_home:

			// Opens MainActivity and finishes this screen so it is not left on the back stack.
			Intent i = new Intent(ScjbaoCheck_YuJingActivity.this,
					MainActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.bt_save:
			MyApplication myApplication = (MyApplication) getApplication();
			String role = myApplication.getRole();
			if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {
				save();
			} else if (Integer.parseInt(role) == 101) {
				saveRmark();
			} else {
				ToastUtil.showToast(ScjbaoCheck_YuJingActivity.this, R.string.limits);
			}
			break;

		default:
			break;
		}
	}

	

	

	String makeSearchRequestData() {

		// Gson turns this into a two-element JSON array with the header first and the bean second;
		// all three endpoints receive this shape.
		Collection<Object> data = new ArrayList<Object>();

		// 请求头部分
		data.add(makeRequestHead());
		// 请求体部分
		data.add(makeSearchRequestBody());

		return new Gson().toJson(data);
	}

	/**
	 * @Description: 请求头部分
	 */
	RequestHeader makeRequestHead() {

		// Only the IMEI comes from the application; request code, time, token and transaction id
		// are sent as empty strings.
		RequestHeader requestHead = new RequestHeader();
		requestHead.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHead.reqCode = "";
		requestHead.reqTime = "";
		requestHead.tokenId = "";
		requestHead.transactionId = "";

		return requestHead;
	}

	/**
	 * @Description: 请求体部分
	 */
	BeanYuJing makeSearchRequestBody() {

		// Overwrites the farm, operator and manager fields on the shared bean on every call;
		// operator and manager get the same user id and nickname.
		bean.setFARM(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setOPERID(((MyApplication) getApplication()).getUserId_2());
		bean.setOPERATORNM(((MyApplication) getApplication()).getNikeName());
		bean.setMANGEID(((MyApplication) getApplication()).getUserId_2());
		bean.setMANGENM(((MyApplication) getApplication()).getNikeName());
		
		return bean;
	}

	void handlerSearch(JSONObject result) {

		// Expects an object whose "data" string holds a JSON array of rows; row 0 also carries the
		// remark and the five threshold values used in the labels.
		if (result != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(result.optString("data"));
				JSONObject obj=jsonArray.optJSONObject(0);
				// An empty data array hides the table and returns, leaving the save button as it
				// was.
				if (obj == null) {
					tableFixHeaders.setVisibility(View.GONE);
					return;
				}
				String COMENT=obj.optString("COMENT");
				// optString yields an empty string for a missing key, so an absent remark clears
				// the field.
				et_mark.setText(COMENT);
				String DNPE=obj.optString("DNPE");
				String KFL=obj.optString("KFL");
				String HYBE=obj.optString("HYBE");
				String FME=obj.optString("FME");
				String IMMUNE_SOW_E=obj.optString("IMMUNE_SOW_E");
				// 各项预警的天数上限
				String[] strings=new String[] {DNPE,KFL,HYBE,FME,IMMUNE_SOW_E};
				new TypeToken<ScjbaoBean>() {
				}.getType();
				types = new ArrayList<Types>();
				
				// Each label is prefix + threshold + suffix; for example, with DNPE equal to "7",
				// the first label is 断奶超(7)天未配.
				String[] strMax=new String[] {"断奶超(","空返流超(","配种超(","超(","超("};
				String[] strMin=new String[] {")天未配",")天未配",")天未妊检",")天未分娩",")天未免疫"};
				// Keys read from every row, in the same order as the thresholds, so index j links
				// a label to its counts.
				String[] strCount=new String[] {"WEAN","MISCARRY","SERVS","CHILDBIRTH","IMMUNE"};
				// These arrays start out filled with nulls, so a reply with fewer than three rows
				// leaves null cells in the missing columns.
				String[] str=new String[6];
				String[] str1=new String[6];
				String[] str2=new String[6];
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj1 = jsonArray.optJSONObject(i);
					
					 String typeName=obj1.optString(strCount[0]);
					 String countName1=obj1.optString(strCount[1]);
					 String countName2=obj1.optString(strCount[2]);
					 String countName3=obj1.optString(strCount[3]);
					 String countName4=obj1.optString(strCount[4]);
	
					String[] row= new String[] {typeName,countName1,countName2,countName3,countName4};
					// Only rows 0, 1 and 2 are kept; any further rows are ignored.
					switch (i) {
					case 0:
						str=row;
						break;
					case 1:
						str1=row;
						break;
					case 2:
						str2=row;
						break;
					default:
						break;
					}
				}
				 
				List<String[]> bodyList = new ArrayList<String[]>();
				if (jsonArray != null) {
					Types ts = new Types();

					// Transposes the data: table row j is metric j, and its three count cells come
					// from data rows 0, 1 and 2, which the headers label as today, this month and
					// last month.
					for (int j = 0; j < 5; ++j) {
						String beanName=strMax[j]+strings[j]+strMin[j];
						
						String Day = str[j];
						String Day1 = str1[j];
						String Day2 = str2[j];
						String[] bn = new String[] {beanName, Day, Day1,Day2 };

						bodyList.add(bn);
					}
					types.add(ts);
					headList = new ArrayList<String>();
					headList.add("名称");
					 headList.add("本日计数");
					 headList.add("本月累计数");
					 headList.add("上月累计数");
					// This local bean shadows the BeanYuJing field and only carries the head and
					// body lists to the adapter.
					TableBaseDataBean bean = new TableBaseDataBean();
					bean.bodyList = bodyList;
					bean.headList = headList;
					if (bodyList != null&& bodyList.size() < 1) {
						tableFixHeaders.setVisibility(View.GONE);
					} else {
						tableFixHeaders.setVisibility(View.VISIBLE);
						// A new adapter is created on each successful search and sized by
						// tableItemWidth.
						baseTableAdapter = new FamilyAdapter(this,
								tableItemWidth);
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(bean);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// When the data cannot be parsed, the save button is hidden and a parse-failure
				// toast is shown.
				bt_save.setVisibility(View.GONE);
				ToastUtil.showToast(this, "数据解析失败!");
			}
		} else {
			// A null payload hides the table and the button and shows the no-data toast.
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			bt_save.setVisibility(View.GONE);
			String errorDesc = "暂无数据";
			ToastUtil.showToast(this, errorDesc);
		}

	}

	/**
	 * Wraps one row of strings.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}

	}

	/**
	 * Groups JSCLBean rows under a name, and size and get delegate to the list; handlerSearch adds
	 * one empty instance to types on each successful parse.
	 */
	private class Types {
		public String name;
		public List<JSCLBean> list = new ArrayList<JSCLBean>();

		Types() {
		}

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}
	}

}
