/*
 * Loads a daily report for the date passed in the launching Intent, shows it as a grouped table
 * with fixed headers, and lets a user with the leader role send it back through a save request. On
 * creation it reads recordDate and immediately posts a search. The three records in the reply are
 * kept in savebean1-3 and also flattened into seven Types groups that FamilyAdapter draws. Saving
 * posts those same three beans back, so a save only carries real data after a search has
 * succeeded. Both requests share one error listener and the progress dialog, and the save button
 * is hidden whenever the search path fails.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateSub;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未审核详细
 */
@SuppressLint("NewApi")
public class ScjbaoCheckActivity extends FragmentActivity implements View.OnClickListener {
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	Button bt_save;
	IAccountAnalysis jscl;// 接口
	private String recordDate;
	TableFixHeaders tableFixHeaders;
	ScjbaoBean bean;
	/**
	 * Filled from the three records of a successful search and sent back in that order by
	 * makeSaveRequestData; until then they are empty beans.
	 */
	ScjbaoBean savebean1, savebean2, savebean3;//保存
	ProgressDialog progressDialog;
	int totalCount;
	/**
	 * Grouped table rows shared with FamilyAdapter; stays null until a search reply is parsed,
	 * which errorListener uses to tell a failed search from a failed save.
	 */
	public List<Types> types = null;
	FamilyAdapter baseTableAdapter;
	/**
	 * Four column labels; the first labels the fixed name column, so the adapter reports size()-1
	 * data columns.
	 */
	List<String> headList;//头
	List<String> countList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scjbaocheck_main);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		bean = new ScjbaoBean();
		savebean1 = new ScjbaoBean();
		savebean2 = new ScjbaoBean();
		savebean3 = new ScjbaoBean();
		// recordDate is expected in yyyy-MM-dd form: makeSearchRequestBody splits it on '-', and
		// onClick compares it with today's date in that format.
		recordDate = getIntent().getStringExtra("recordDate");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("未审核详细");
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		ib_home.setVisibility(View.GONE);

		bt_save = (Button) findViewById(R.id.bt_save);
		bt_save.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();

		// search runs last because it uses bt_save, tableFixHeaders and recordDate, which are all
		// set above.
		search();
	}

	/** 显示加载进度条 */
	private void showProgress() {
		// The field is overwritten on each call, so stopProgress only cancels the most recent
		// dialog.
		progressDialog = ProgressDialog.show(ScjbaoCheckActivity.this, "", getResources()
				.getString(R.string.loading));
	}

	/** 加载结束取消进度条 */
	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * Shows a toast as a side effect when there is no connection, so callers only need to return
	 * on false.
	 */
	public boolean isOnLine() {
		boolean ret = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ret = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return ret;
	}

	void search() {
		if (!isOnLine()) {
			// Without a connection nothing is loaded, so the save button is hidden and the empty
			// beans cannot be saved.
			bt_save.setVisibility(View.GONE);
			return;
		}
		showProgress();
		// Sends [header, body] as JSON; the reply goes to searchRspListener and failures go to
		// errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest("http://server.example:9999/control//dayReport/selectReviewInfo",
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}

	void save() {
		if (!isOnLine())
			return;
		showProgress();
		// Posts the three beans from the last search; a success closes the activity in
		// saveRspListener.
		NetRequestUtil.makeJSONArrayHttpRequest("http://server.example:9999/control//dayReport/addReviewInfo",
				makeSaveRequestData(), saveRspListener, errorListener, this);
	}

	public void back(View view) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(ScjbaoCheckActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_save:// 保存
		{
			MyApplication myApplication = (MyApplication) getApplication();
			String role = myApplication.getRole();
			// The role string is parsed as an int, and only an exact match with BZD_LEADER_ROLE
			// reaches the date check; other roles get the limits message.
			if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {// 班长角色才能审核
				// 当日简报不可审核
				Date d = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateNowStr = sdf.format(d);
				// Today's date formatted as yyyy-MM-dd is compared with recordDate, so a report
				// for the current day is refused and only other dates are saved.
				if (recordDate.equals(dateNowStr.trim()))
					ToastUtil.showToast(this, "当日简报暂不可审核");
				else
					save();
			} else {
				ToastUtil.showToast(this, R.string.limits);
			}
		}
			break;
		default:
			break;
		}
	}

	/** 返回查询请求JSON字符串 */
	String makeSearchRequestData() {
		// Both requests share one outer shape: a JSON array whose first element is the header
		// object and whose second is the body.
		Collection<Object> mCollection = new ArrayList<Object>();
		mCollection.add(makeRequestHead());
		mCollection.add(makeSearchRequestBody());
		return new Gson().toJson(mCollection);
	}

	/** 返回保存请求JSON字符串 */
	String makeSaveRequestData() {
		Collection<Object> mCollection = new ArrayList<Object>();
		mCollection.add(makeRequestHead());
		// The save body is a nested array of exactly three beans, in the order they came from the
		// search reply.
		List<ScjbaoBean> list = new ArrayList<ScjbaoBean>();
		list.add(savebean1);
		list.add(savebean2);
		list.add(savebean3);
		mCollection.add(list);
		return new Gson().toJson(mCollection);
	}

	/** request head */
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) getApplicationContext()).getImei();
		// Only imei is filled; the other header fields are sent as empty strings.
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	/** 查询的body */
	ScjbaoBean makeSearchRequestBody() {
		bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.operatorNm = ((MyApplication) getApplication()).getNikeName();
		bean.operId = ((MyApplication) getApplication()).getUserId_2();
		// The month start is rebuilt from the year and month parts of recordDate, e.g. YYYY-MM-15
		// gives YYYY-MM-01, so the range runs from the first of the month to the record day.
		bean.startDate = recordDate.split("-")[0] + "-" + recordDate.split("-")[1] + "-01";
		bean.endDate = recordDate;
		// The earlier-period bounds are derived from the current ones through DateSub.getMonthAgo.
		bean.startDatePre = DateSub.getMonthAgo(bean.startDate);
		bean.endDatePre = DateSub.getMonthAgo(bean.endDate);
		bean.billDate = recordDate;
		bean.billStat = "0";
		// The shared bean field is changed in place and returned, so repeated searches reuse one
		// object.
		return bean;
	}

	/** 查询回调处理 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			// The reply layout is [header, payload]; rspCode "0000" marks success, and only then
			// is element 1 parsed.
			if (response != null) {
				String str = response.toString();
				JSONArray array = null;
				JSONObject respJson = null;
				JSONObject dataJson = null;
				System.out.println("String str=" + str);

				try {
					array = new JSONArray(response.toString());
					respJson = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader = new Gson().fromJson(respJson.toString(),
						ResponceHeader.class);
				if (responceHeader.getRspCode().equals("0000")) {
					dataJson = array.optJSONObject(1);
					handlerSearch(dataJson);
				} else {
					ToastUtil.showToast(ScjbaoCheckActivity.this, responceHeader.getRspDesc());
					// A rejected search leaves nothing to confirm, so the save button is hidden.
					bt_save.setVisibility(View.GONE);
				}
			}
		}
	};
	/** 保存回调处理 */
	private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				String str = response.toString();
				JSONArray array = null;
				JSONObject respJson = null;
				System.out.println("String str=" + str);

				try {
					array = new JSONArray(response.toString());
					respJson = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader = new Gson().fromJson(respJson.toString(),
						ResponceHeader.class);
				// On success the activity closes; on any other code the message is shown and the
				// user stays on the screen to retry.
				if (responceHeader.getRspCode().equals("0000")) {
					ToastUtil.showToast(ScjbaoCheckActivity.this, "审核成功");
					finish();
				} else
					ToastUtil.showToast(ScjbaoCheckActivity.this, responceHeader.getRspDesc());
			}
		}
	};
	/** 错误回调监听 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// types is only set after a search succeeds, so a failed search hides the save button,
			// while a failed save leaves the loaded table and button in place.
			if (types == null)
				bt_save.setVisibility(View.GONE);
			HandleResponse.handleErroResponse(error, ScjbaoCheckActivity.this);
		}
	};

	/**处理查询返回结果*/
	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				// The payload's data member is a string holding a JSON array with one object per
				// data column of the table.
				JSONArray array = new JSONArray(result.optString("data"));

				Type mType = new TypeToken<ScjbaoBean>() {
				}.getType();
				//分别对应三条记录
				savebean1 = new Gson().fromJson(array.optJSONObject(0).toString(), mType);
				savebean2 = new Gson().fromJson(array.optJSONObject(1).toString(), mType);
				savebean3 = new Gson().fromJson(array.optJSONObject(2).toString(), mType);
				types = new ArrayList<Types>();
				// stringName fixes the row order: index k matches the k-th field read in the loop
				// below, and the group loops slice it by index.
				String[] stringName = { "断奶配", "妊检配", "后备配", "配种合计", "返情", "空怀", "流产", "妊检合计",
						"分娩窝数", "健仔总数", "断奶母猪数", "断奶头数", "销售总头数", "销售均重", "哺乳仔猪", "保育猪", "育肥猪",
						"分娩母猪", "妊娠母猪", "其他", "死亡合计", "母猪", "公猪", "淘汰合计" };
				String[] string1 = new String[stringName.length];//tab1
				String[] string2 = new String[stringName.length];//tab2
				String[] string3 = new String[stringName.length];//tab3
				// Each record yields its 24 values in stringName order; record 0 fills string1,
				// record 1 fills string2 and record 2 fills string3, while any further records are
				// read but dropped by the default case.
				for (int i = 0; i < array.length(); i++) {//tab的type
					JSONObject obj = array.optJSONObject(i);

					String indi1 = obj.optString("wean");
					String indi2 = obj.optString("pregnancy");
					String indi3 = obj.optString("reserve");
					String indi4 = obj.optString("repHzHj");
					String indi5 = obj.optString("back");
					String indi6 = obj.optString("blank");
					String indi7 = obj.optString("miscarry");
					String indi8 = obj.optString("repRjHj");
					String indi9 = obj.optString("childbirth");
					String indi10 = obj.optString("health");
					String indi11 = obj.optString("weanPig");
					String indi12 = obj.optString("weanSon");
					String indi13 = obj.optString("sellCount");
					String indi14 = obj.optString("sellWeight");
					String indi15 = obj.optString("breastPig");
					String indi16 = obj.optString("welfare");
					String indi17 = obj.optString("fatten");
					String indi18 = obj.optString("birthPig");
					String indi19 = obj.optString("pregnancyPig");
					String indi20 = obj.optString("others");
					String indi21 = obj.optString("repDeathHj");
					String indi22 = obj.optString("sow");
					String indi23 = obj.optString("boar");
					String indi24 = obj.optString("repTtHj");
					switch (i) {
					case 0:
						string1 = new String[] { indi1, indi2, indi3, indi4, indi5, indi6, indi7,
								indi8, indi9, indi10, indi11, indi12, indi13, indi14, indi15,
								indi16, indi17, indi18, indi19, indi20, indi21, indi22, indi23,
								indi24 };
						break;
					case 1:
						string2 = new String[] { indi1, indi2, indi3, indi4, indi5, indi6, indi7,
								indi8, indi9, indi10, indi11, indi12, indi13, indi14, indi15,
								indi16, indi17, indi18, indi19, indi20, indi21, indi22, indi23,
								indi24 };
						break;
					case 2:
						string3 = new String[] { indi1, indi2, indi3, indi4, indi5, indi6, indi7,
								indi8, indi9, indi10, indi11, indi12, indi13, indi14, indi15,
								indi16, indi17, indi18, indi19, indi20, indi21, indi22, indi23,
								indi24 };
						break;
					default:
						break;
					}
				}
				//***************到这里stringName是key,string1是tab1的值,string2是tab2的值
				//***************string3是tab3的值
				//按分组生成表格数据
				if (array != null) {
					// Seven groups take consecutive slices of the 24 rows: 0-3, 4-7, 8-9, 10-11,
					// 12-13, 14-20 and 21-23, which is 4+4+2+2+2+7+3 rows.
					Types s1 = new Types();
					Types s2 = new Types();
					Types s3 = new Types();
					Types s4 = new Types();
					Types s5 = new Types();
					Types s6 = new Types();
					Types s7 = new Types();
					for (int i = 0; i < 4; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						// Each row is [label, record 0 value, record 1 value, record 2 value],
						// matching the order of headList.
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s1.list.add(cIns);
					}
					s1.name = "配种";

					for (int i = 4; i < 8; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s2.list.add(cIns);
					}
					s2.name = "妊检";

					for (int i = 8; i < 10; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s3.list.add(cIns);
					}
					s3.name = "分娩";

					for (int i = 10; i < 12; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s4.list.add(cIns);
					}
					s4.name = "断奶";

					for (int i = 12; i < 14; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s5.list.add(cIns);
					}
					s5.name = "销售";

					for (int i = 14; i < 21; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s6.list.add(cIns);
					}
					s6.name = "死亡";

					// Runs to stringName.length, so the last group takes the remaining three rows.
					for (int i = 21; i < stringName.length; i++) {
						String ds1 = stringName[i];
						String ds1v1 = string1[i];
						String d2v2 = string2[i];
						String d2v3 = string3[i];
						String[] ss1 = new String[] { ds1, ds1v1, d2v2, d2v3 };
						JSCLBean cIns = new JSCLBean(ss1);
						s7.list.add(cIns);
					}
					s7.name = "淘汰";

					types.add(s1);
					types.add(s2);
					types.add(s3);
					types.add(s4);
					types.add(s5);
					types.add(s6);
					types.add(s7);
					// Header order decides which record appears in which column: string1 under the
					// second label, string2 under the third and string3 under the fourth.
					headList = new ArrayList<String>();
					headList.add("名称");
					headList.add("本日记录");
					headList.add("本月累计数");
					headList.add("上月累计数");
					tableFixHeaders.setVisibility(View.VISIBLE);
					baseTableAdapter = new FamilyAdapter(this);
					// One width per header, including the fixed name column, because getWidth
					// indexes with column+1 and the name column is -1.
					for (int i = 0; i < headList.size(); i++) {
						baseTableAdapter.widths.add(80);
					}
					tableFixHeaders.setAdapter(baseTableAdapter);
					// addData assigns types and calls notifyDataSetChanged, so the table redraws
					// after the adapter is attached.
					baseTableAdapter.addData(types);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				bt_save.setVisibility(View.GONE);
				ToastUtil.showToast(this, "数据解析失败!");
			}
		} else {
			// An empty payload hides both the table and the save button.
			if (tableFixHeaders != null)
				tableFixHeaders.setVisibility(View.GONE);
			bt_save.setVisibility(View.GONE);
			String result_str = "暂无数据";
			ToastUtil.showToast(this, result_str);
		}

	}

	/**
	 * Maps the flat row indices of TableFixHeaders onto the grouped types list: each group takes
	 * one title row followed by one row per item. Row -1 is the fixed header row and column -1 is
	 * the fixed name column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		public FamilyAdapter(Context context) {
			final Resources resources = context.getResources();
			density = resources.getDisplayMetrics().density;
		}

		//设置分组数据
		public void addData(List<Types> typeList) {
			// As an inner class the adapter writes the activity's own types field, so the activity
			// and the adapter always read the same list.
			if (types != null)
				types = null;
			types = typeList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// The total is one title row per group plus all items; with groups of 4,4,2,2,2,7,3
			// that is 7 + 24 = 31 rows.
			int totalCount = 0;
			totalCount = totalCount + types.size();
			for (int i = 0; i < types.size(); i++) {
				int j = types.get(i).size();
				totalCount = totalCount + j;
			}
			return totalCount;
		}

		@Override
		public int getColumnCount() {
			// Gives 3 data columns, because the first label belongs to the fixed column -1.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// The view type from getItemViewType picks the layout and the text source for each
			// cell.
			switch (getItemViewType(row, column)) {
			case 0:
				view = getFirstHeader(row, column, convertView, parent);
				break;
			case 1:
				view = getHeader(row, column, convertView, parent);
				break;
			case 2:
				view = getFirstBody(row, column, convertView, parent);
				break;
			case 3:
				view = getBody(row, column, convertView, parent);
				break;
			case 4:
				view = getFamilyView(row, column, convertView, parent);
				break;
			default:
				throw new RuntimeException("wtf?");
			}
			return view;
		}

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header_first,
						parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater()
						.inflate(R.layout.item_table_header, parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Shifted by one because headList.get(0) labels the fixed column.
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Slot 0 of a row holds its label.
			textView.setText(getCell(row).str[0]);
			// name
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Data columns 0..2 read slots 1..3, the values from records 0..2.
			textView.setText(getCell(row).str[column + 1]);
			return convertView;
		}

		private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_family, parent,
						false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			final String text;
			// A group's name appears only in the fixed column; the data cells of its title row
			// stay blank.
			if (column == -1) {
				text = getFamily(row);
			} else {
				text = "";
			}
			textView.setText(text);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Widths are dp values scaled by screen density; for example 80 at density 1.5 gives
			// 120 px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// Body rows are 45dp, while the header row and group title rows are 35dp, all scaled
			// by density.
			int height = 45;
			if (row == -1) {
				height = 35;
			} else if (isType(row)) {
				height = 35;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// The group check comes before the column -1 check, so a title row uses view type 4 in
			// the name column as well as in the data columns.
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (isType(row)) {
				itemViewType = 4;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		private boolean isType(int row) {
			// Subtracts each group's title row and items from row until row reaches zero or below;
			// landing exactly on zero means a group title. For example, row 5 gives 5-1-4 = 0, a
			// title, and row 3 gives 3-1-4 = -2, an item.
			int j = 0;
			while (row > 0) {
				int s = types.get(j).size();
				row = row - 1 - s;
				j++;
			}
			boolean flag = false;
			if (row == 0)
				flag = true;
			return flag;
		}

		private String getFamily(int row) {
			// Steps past whole groups while row stays non-negative, so j-1 is the group that
			// contains row; for title row 5 the walk goes 5 to 0 (j=1) to -5 (j=2) and returns
			// group 1's name.
			int j = 0;
			while (row >= 0 && j < types.size()) {
				int s = types.get(j).list.size();
				row = row - 1 - s;
				j++;
			}
			return types.get(j - 1).name;
		}

		private JSCLBean getCell(int row) {
			// Uses the same walk as getFamily, and the negative remainder counts back from the
			// group's end. For row 3: 3-1-4 = -2, j becomes 0, and the item index is 4 + (-2) = 2,
			// the third item after the title at row 0.
			int j = 0;
			while (row >= 0) {
				int s = types.get(j).size();
				row = row - 1 - s;
				j++;
			}
			j = j - 1;
			return types.get(j).get(types.get(j).size() + row);
		}

	}

	/**
	 * One labelled group of rows; size and get delegate to list so the adapter can index items by
	 * group.
	 */
	private class Types {
		public String name;
		public List<JSCLBean> list;

		Types() {
			list = new ArrayList<JSCLBean>();
		}

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}
	}

	/**
	 * Holds one table row as [label, three values]; the adapter reads the stored array directly.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}
}
