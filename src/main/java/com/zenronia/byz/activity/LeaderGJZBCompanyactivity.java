/*
 * Loads a table of per-company breeding indicators for the organisation and date range passed in
 * the launching Intent, and shows it in a table with fixed headers. initView reads the Intent
 * extras and calls search. search runs the request on a worker thread and posts the reply to a
 * main-thread Handler. That Handler calls handlerSearch, which turns the JSON into header and row
 * lists for LeaderSheetAdapter. Taps on a column re-sort the same server rows and rebuild the
 * table, flipping that column's direction each time.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.dialog.SwnoStatePopwindow;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the back and home buttons, wired in initView, are handled by
 * onClick.
 */
public class LeaderGJZBCompanyactivity extends Activity implements View.OnClickListener {
	TableFixHeaders tableFixHeaders;
	IAccountAnalysis jscl;
	LeaderSheetAdapter leaderSheetAdapter;
	BaseDataInfo mBaseDataInfo = new BaseDataInfo();
	public String orgid;
	public String begin;
	public String end;
	public String isSpread;
	public String vdef6;
	List<String> headList;
	List<String> countList;
	
	private SwnoStatePopwindow popupWindow;
	ProgressDialog progressDialog;
	/**
	 * Message codes for handler; MSG_SEARCH_FAIL is posted only from handlerSearch, and the worker
	 * thread always posts MSG_SEARCH_SUCCESS, even when the reply is null.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Holds each row's "orgId" in table order, so index i matches row i after the first load and
	 * after every re-sort.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();
	/**
	 * One width per table column, ten in all, matching the ten header labels added in
	 * handlerSearch.
	 */
	int[] tableItemWidth = new int[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };
	String pk = "";
	/**
	 * Sort direction flag per column, indexed like strs; its text form, "true" or "false", goes to
	 * ListCompareSortUtils, and the flag is flipped after each sort so the next tap on that column
	 * reverses the order.
	 */
	Boolean[] booleans = new Boolean[] { true, true, true, true, true, true, true, true, true, true };
	int totalCount;
	String totalid;
	EditText tv_pigstate;
	private TableBaseDataBean bean = new TableBaseDataBean();
	/**
	 * JSON keys in column order, the same order as the row arrays and headers built in
	 * handlerSearch; the sort callback looks up a key here by column index.
	 */
	String[] strs = new String[] { "cname", "psy", "msy","qualifiedChild", "deliveryNumber", "breedingNumber", "farrowingRate","survivalRate", "conservationRate", "fatteningRate" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_detail_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	/**
	 * The extras must be read before search(), because the worker thread reads orgid, begin, end,
	 * isSpread and vdef6 from these fields.
	 */
	void initView(){
		orgid = getIntent().getStringExtra("orgid");
		begin = getIntent().getStringExtra("begin");
		end = getIntent().getStringExtra("end");
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");
		
		TextView tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("关键指标分子公司");
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}
	/**
	 * Shows a toast as a side effect when there is no connection, so callers don't need to report
	 * it themselves.
	 */
	public boolean isOnLine() {

		boolean isOnLine = true;
		// 判断网络状态
		if (!NetworkUtil.checkNetConn(this)) {
			isOnLine = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}

		return isOnLine;

	}

	boolean check() {
		boolean isOnLine = true;
		isOnLine = isOnLine();
		return isOnLine;
	}


	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");

	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	/**
	 * Does nothing when offline, so no loading dialog is shown in that case. The last argument, 2,
	 * is passed to searchLDGJZBDETAIL unchanged.
	 */
	public void search() {
		if (check()) {

			showSearchLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the main thread, so no views are touched here; the result goes back
					// through handler, which runs on the main looper because it is created with
					// the activity.
					JSONObject data = jscl.searchLDGJZBDETAIL(LeaderGJZBCompanyactivity.this, orgid,begin,end,isSpread,vdef6,2);
					Message msg = handler.obtainMessage();
					msg.obj = data;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Every message, success or fail, ends by hiding the loading dialog, so the dialog shown in
	 * search is dismissed whatever handlerSearch decides.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(LeaderGJZBCompanyactivity.this, "查询失败!");
				break;

			}
			hideSearchLoadingDialog();
		};
	};

	/**
	 * Expects status "1" with "result" holding a JSON array text: element 0 carries rspCode and
	 * rspDesc, and when rspCode is "0000", element 1 carries the "data" row array. A null result
	 * or malformed JSON posts MSG_SEARCH_FAIL, which hides the table and shows a toast. If "data"
	 * is missing or empty, nothing changes on screen.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {

			String status = result.optString("status");
			if (status.equals("1")) {
				String content = result.optString("result");
				JSONArray mJson;
				try {
					mJson = new JSONArray(content);
					if (mJson != null) {
						JSONObject jsonObject = mJson.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = mJson.getJSONObject(1);
							jsonContent.optJSONArray("data");
							// Declared final so the sort callback can capture it; every sort
							// starts from this original server order, not from the previous sorted
							// result.
							final JSONArray jsonArray3 = jsonContent.optJSONArray("data");
							if (jsonArray3 != null) {
								if (jsonArray3.length() > 0) {
									List<String> headList = new ArrayList<String>();
									List<String[]> bodyList = new ArrayList<String[]>();
									orgidlist.clear();
									for (int i = 0; i < jsonArray3.length(); i++) {
										JSONObject js = jsonArray3.optJSONObject(i);
										String cname = js.optString("cname");
										String qualifiedChild = js.optString("qualifiedChild");
										String deliveryNumber = js.optString("deliveryNumber");
										String breedingNumber = js.optString("breedingNumber");
										String PSY = js.optString("psy");
										String MSY = js.optString("msy");
										// Four rate columns get a "%" suffix for display, so
										// "95.2" is shown as "95.2%"; the raw numbers stay in
										// jsonArray3 for sorting.
										String farrowingRate = js.optString("farrowingRate")+"%";
										String survivalRate = js.optString("survivalRate")+"%";
										String conservationRate = js.optString("conservationRate")+"%";
										String fatteningRate = js.optString("fatteningRate")+"%";
										String[] strs = { cname, PSY, MSY, qualifiedChild, deliveryNumber, breedingNumber, farrowingRate,
												survivalRate, conservationRate, fatteningRate };
										orgidlist.add(js.optString("orgId"));
										bodyList.add(strs);
									}
									// Header labels must stay in the same order as the ten values
									// in each row array and as the keys in the strs field.
									headList.add("分子公司名称");
									headList.add("PSY");
									headList.add("MSY");
									headList.add("胎产合格仔");
									headList.add("分娩数");
									headList.add("配种数");
									headList.add("配种分娩率");
									headList.add("产房成活率");
									headList.add("保育成活率");
									headList.add("育肥成活率");

									bean.bodyList = bodyList;
									bean.headList = headList;
									if (bodyList != null && bodyList.size() > 0) {
										tableFixHeaders.setVisibility(View.VISIBLE);
										leaderSheetAdapter = new LeaderSheetAdapter(this, tableItemWidth);
										leaderSheetAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
											@Override
											public void listsorta(View vv, int row,int column) {

												// sort by the tapped column, then flip its sort direction
												JSONArray jsonArray2 = ListCompareSortUtils.getCompareResult(jsonArray3, strs[column+1].trim(),booleans[column+1].toString());
												booleans[column+1]=!booleans[column+1];
												List<String[]> bodyList = new ArrayList<String[]>();
												orgidlist.clear();
												for (int i = 0; i < jsonArray2.length(); i++) {
													JSONObject js = jsonArray2.optJSONObject(i);
													String cname = js.optString("cname");
													String qualifiedChild = js.optString("qualifiedChild");
													String deliveryNumber = js.optString("deliveryNumber");
													String breedingNumber = js.optString("breedingNumber");
													String PSY = js.optString("psy");
													String MSY = js.optString("msy");
													String farrowingRate = js.optString("farrowingRate")+"%";
													String survivalRate = js.optString("survivalRate")+"%";
													String conservationRate = js.optString("conservationRate")+"%";
													String fatteningRate = js.optString("fatteningRate")+"%";
													String[] strs = { cname, PSY, MSY, qualifiedChild, deliveryNumber, breedingNumber, farrowingRate,
															survivalRate, conservationRate, fatteningRate };
													orgidlist.add(js.optString("orgId"));
													bodyList.add(strs);
												}
												// headList is left as it is; only the rows are
												// replaced before addData refreshes the table.
												bean.bodyList = bodyList;
												leaderSheetAdapter.addData(bean);
											}
										});
										// The adapter is set before addData so the first data load
										// reaches a table that is already bound to it.
										tableFixHeaders.setAdapter(leaderSheetAdapter);
										leaderSheetAdapter.addData(bean);
									} else {
										tableFixHeaders.setVisibility(View.GONE);
									}

								}
							}
						} else {

							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(this, rspDesc);
						}

					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}

				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {

				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}

		} else {

			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View view) {

		finish();
	}
	/**
	 * Changes only the value used by the next search() call; the table on screen is not reloaded.
	 */
	public void setisSpread(String id) {
		isSpread = id;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// CLEAR_TOP with SINGLE_TOP brings back an existing LeaderInterfaceActivity on the
			// stack rather than stacking a new one, and finish() closes this screen too.
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Stretches the dialog to full width with wrapped height, centers it, and lets a touch outside
	 * close it; the layout must be set before show().
	 */
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
}
