/*
 * Fetches and shows a read-only report table for one record date passed in the launching intent.
 * On creation it checks connectivity and posts a two-element JSON array, a request header and a
 * body filled from application-wide user and farm values plus the date. A "0000" response code
 * leads to handlerSearch, which reads up to three objects from the second element's "data" array,
 * one per value column. It turns them into 24 indicator rows grouped into seven categories and
 * stores them in the shared types list. The inner adapter reads types and headList to lay out a
 * fixed-header table, with each category as one family row followed by its indicator rows,
 * resolving flat row indexes by walking the category sizes.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenronia.byz.util.DateSub;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已审核详细
 *
 */
@SuppressLint("NewApi")
public class ScjbaoShowActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Table view; it is made visible when parsing succeeds and hidden when the response carries no
	 * data object.
	 */
	TableFixHeaders tableFixHeaders;
	/**
	 * A new adapter is created on every successful parse and replaces the previous one on the
	 * table.
	 */
	FamilyAdapter baseTableAdapter;
	int totalCount;
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	IAccountAnalysis jscl;
	/**
	 * Four header labels: index 0 titles the fixed name column and indexes 1 to 3 title the value
	 * columns, so the adapter's column count is size minus one.
	 */
	List<String> headList;
	List<String> countList;
	/**
	 * Request body object that makeSearchRequestBody fills in place before it is serialised.
	 */
	ScjbaoBean bean;
	/**
	 * Replaced by the first three parsed response objects; the table itself is built from the raw
	 * JSON, not from these beans.
	 */
	ScjbaoBean savebean1;
	ScjbaoBean savebean2;
	ScjbaoBean savebean3;
	/**
	 * Categories shared between handlerSearch, which builds them, and FamilyAdapter, which reads
	 * them for every row lookup; null until a response has been parsed.
	 */
	public List<Types> types = null;
	/**
	 * Must be present and contain at least two hyphen-separated parts, because
	 * makeSearchRequestBody splits it to build the month start.
	 */
	private String recordDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scjbaoshow_main);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * The beans must exist before search runs, since makeSearchRequestBody writes into bean. The
	 * table lookup also precedes search, so the response handler finds it.
	 */
	void initView() {
		bean = new ScjbaoBean();
		savebean1 = new ScjbaoBean();
		savebean2 = new ScjbaoBean();
		savebean3 = new ScjbaoBean();
		recordDate = getIntent().getStringExtra("recordDate");
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("已审核详细");
		ImageButton backBtn = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeBtn = (ImageButton) findViewById(R.id.ib_home);
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		// The home button is hidden, so the ib_home branch in onClick runs only if it is made
		// visible elsewhere.
		homeBtn.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}

	/**
	 * Each call replaces progressDialog, so stopProgress cancels only the most recently shown
	 * dialog.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		// Guards the case where no dialog has been shown yet.
		if (null != progressDialog) {
			progressDialog.cancel();
		}
	}

	public boolean isOnLine() {
		// Offline means a toast and false, so callers can return without starting a request.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * When offline it returns before showProgress, so no dialog is left open.
	 */
	void search() {
		// 判断网络是否连接
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The body is the JSON array string from makeSearchRequestData; success goes to
		// searchRspListener and failure to errorListener, and both dismiss the progress dialog.
		NetRequestUtil
				.makeJSONArrayHttpRequest(
						"http://api.example:9999/control//dayReport/selectReviewInfo",
						makeSearchRequestData(), searchRspListener,
						errorListener, this);
	}

	/**
	 * Expects a JSON array whose element 0 is the response header and element 1 holds the payload
	 * for handlerSearch.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray jsonArray) {
			stopProgress();
			if (jsonArray != null) {
				System.out.println("String str=" + jsonArray.toString());
				JSONArray jsonArrayRet = null;
				JSONObject headJson = null;
				try {
					// Reparses the array's text into a fresh JSONArray; if parsing throws,
					// headJson and jsonArrayRet stay null.
					jsonArrayRet = new JSONArray(jsonArray.toString());
					headJson = jsonArrayRet.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader respHead = new Gson().fromJson(
						headJson.toString(), ResponceHeader.class);
				String rspCode = respHead.getRspCode();
				// Only the code "0000" proceeds to building the table; any other code shows the
				// header's description as a toast.
				if (rspCode.equals("0000")) {
					handlerSearch(jsonArrayRet.optJSONObject(1));
				} else {
					ToastUtil.showToast(ScjbaoShowActivity.this,
							respHead.getRspDesc());
				}

			}
		}
	};
	/**
	 * Network or HTTP failures dismiss the dialog and hand the error to HandleResponse for user
	 * feedback.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ScjbaoShowActivity.this);

		}
	};

	public void back(View v) {
		finish();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View view) {
		// Dispatches on the clicked view id; back closes this screen, and home opens MainActivity
		// and then closes this screen.
		switch (view.getId()) {
		case R.id.ib_back: // 返回键
			finish();
			break;
		case R.id.ib_home: // 主页
			Intent intent = new Intent(ScjbaoShowActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Wire format is a JSON array of exactly two elements, header first and body second, matching
	 * the order the response is read in.
	 */
	String makeSearchRequestData() {
		Collection<Object> requestList = new ArrayList<Object>();
		requestList.add(makeRequestHead());
		requestList.add(makeSearchRequestBody());

		return new Gson().toJson(requestList);
	}

	/**
	 * Only imei carries a value; the remaining header fields are sent as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader reqHead = new RequestHeader();
		reqHead.imei = ((MyApplication) getApplicationContext()).getImei();
		reqHead.reqCode = "";
		reqHead.reqTime = "";
		reqHead.tokenId = "";
		reqHead.transactionId = "";
		return reqHead;
	}

	/**
	 * For a recordDate whose first two hyphen parts are year Y and month M, startDate becomes
	 * Y-M-01 and endDate the record date itself. The Pre pair is that same window passed through
	 * DateSub.getMonthAgo.
	 */
	ScjbaoBean makeSearchRequestBody() {
		bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.operatorNm = ((MyApplication) getApplication()).getNikeName();
		bean.operId = ((MyApplication) getApplication()).getUserId_2();
		bean.startDate = recordDate.split("-")[0] + "-" + recordDate.split("-")[1] + "-01";
		bean.endDate = recordDate;
		bean.startDatePre = DateSub.getMonthAgo(bean.startDate);
		bean.endDatePre = DateSub.getMonthAgo(bean.endDate);
		bean.billDate = recordDate;
		bean.billStat = "1";
		return bean;
	}

	/**
	 * jsonObjectInfo is element 1 of the response. Its "data" string must parse as a JSON array of
	 * objects, one per value column in column order.
	 */
	void handlerSearch(JSONObject jsonObjectInfo) {
		if (jsonObjectInfo != null) {
			try {
				// A "data" value that is not array text throws JSONException and ends in the
				// parse-failure toast.
				JSONArray jsonArray = new JSONArray(jsonObjectInfo.optString("data"));
				Type type = new TypeToken<ScjbaoBean>() {
				}.getType();
				savebean1 = new Gson().fromJson(jsonArray
						.optJSONObject(0).toString(), type);
				savebean2 = new Gson().fromJson(jsonArray
						.optJSONObject(1).toString(), type);
				savebean3 = new Gson().fromJson(jsonArray
						.optJSONObject(2).toString(), type);
				types = new ArrayList<ScjbaoShowActivity.Types>();
				// Row labels in fixed order. Each str_saveN array packs field values in the same
				// order, and the loops below cut it into categories by index ranges 0-3, 4-7, 8-9,
				// 10-11, 12-13, 14-20 and 21-23. Reordering one array means changing the other and
				// the loop bounds together.
				String[] str = new String[] { "断奶配", "妊检配", "后备配", "配种合计",
						"返情", "空怀", "流产", "妊检合计", "分娩窝数", "健仔总数", "断奶母猪数","断奶仔猪数"
						  , "销售总头数", "销售均重", "哺乳仔猪","保育猪",
						"育肥猪", "分娩母猪", "妊娠母猪","其他", "死亡合计", "母猪","公猪","淘汰合计" };
				// Default arrays of the same length hold nulls, so a column keeps null cells when
				// the response has fewer than three objects.
				String[] str_save1 = new String[str.length];
				String[] str_save2 = new String[str.length];
				String[] str_save3 = new String[str.length];
				// optString returns an empty string for a missing key. Objects past index 2 are
				// read, but the switch ignores them.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject _temp = jsonArray.optJSONObject(i);
					String wean_st = _temp.optString("wean");
					String pregnancy_st = _temp.optString("pregnancy");
					String reserve_st = _temp.optString("reserve");
					String repHzHj_st = _temp.optString("repHzHj");
					String back_st = _temp.optString("back");
					String blank_st = _temp.optString("blank");
					String miscarry_st = _temp.optString("miscarry");
					String repRjHj_st = _temp.optString("repRjHj");
					String childbirth_st = _temp.optString("childbirth");
					String health_st = _temp.optString("health");
					String weanPig_st = _temp.optString("weanPig");
					String weanSon_st = _temp.optString("weanSon");
					String sellCount_st = _temp.optString("sellCount");
					String sellWeight_st = _temp.optString("sellWeight");
					String breastPig_st = _temp.optString("breastPig");
					String welfare_st = _temp.optString("welfare");
					String fatten_st = _temp.optString("fatten");
					String birthPig_st = _temp.optString("birthPig");
					String pregnancyPig_st = _temp.optString("pregnancyPig");
					String others_st = _temp.optString("others");
					String repDeathHj_st = _temp.optString("repDeathHj");
					String sow = _temp.optString("sow");
					String boar = _temp.optString("boar");
					String repTtHj_st = _temp.optString("repTtHj");
					switch (i) {
					case 0:
						str_save1 = new String[] { wean_st, pregnancy_st,
								reserve_st, repHzHj_st, back_st, blank_st,
								miscarry_st, repRjHj_st, childbirth_st,
								health_st, weanPig_st, weanSon_st,
								sellCount_st, sellWeight_st, breastPig_st,
								welfare_st, fatten_st, birthPig_st,
								pregnancyPig_st, others_st, repDeathHj_st,sow,boar,
								repTtHj_st };
						break;
					case 1:
						str_save2 = new String[] { wean_st, pregnancy_st,
								reserve_st, repHzHj_st, back_st, blank_st,
								miscarry_st, repRjHj_st, childbirth_st,
								health_st, weanPig_st, weanSon_st,
								sellCount_st, sellWeight_st, breastPig_st,
								welfare_st, fatten_st, birthPig_st,
								pregnancyPig_st, others_st, repDeathHj_st,sow,boar,
								repTtHj_st };
						break;
					case 2:
						str_save3 = new String[] { wean_st, pregnancy_st,
								reserve_st, repHzHj_st, back_st, blank_st,
								miscarry_st, repRjHj_st, childbirth_st,
								health_st, weanPig_st, weanSon_st,
								sellCount_st, sellWeight_st, breastPig_st,
								welfare_st, fatten_st, birthPig_st,
								pregnancyPig_st, others_st, repDeathHj_st,sow,boar,
								repTtHj_st };
						break;
					default:
						break;
					}
				}
				if (jsonArray != null) {
					Types zd = new Types();
					Types zqs = new Types();
					Types zs = new Types();
					Types sy = new Types();
					Types xs = new Types();
					Types ss = new Types();
					Types ht = new Types();
					// The first category takes label indexes 0 to 3; each row is label followed by
					// the three column values.
					for (int i = 0; i < 4; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						zd.list.add(jsclBean);
					}
					zd.name = "配种";
					for (int i = 4; i < 8; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						zqs.list.add(jsclBean);
					}
					zqs.name = "妊检";
					for (int i = 8; i < 10; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						zs.list.add(jsclBean);
					}
					zs.name = "分娩";
					for (int i = 10; i < 12; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						sy.list.add(jsclBean);
					}
					sy.name = "断奶";
					for (int i = 12; i < 14; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						xs.list.add(jsclBean);
					}
					xs.name = "销售";
					// Seven entries, indexes 14 through 20, form the largest category.
					for (int i = 14; i < 21; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						ss.list.add(jsclBean);
					}
					ss.name = "死亡";
					// Runs to str.length, so the last category takes the remaining three labels,
					// indexes 21 to 23.
					for (int i = 21; i < str.length; i++) {
						String idxname = str[i];
						String num1 = str_save1[i];
						String num2 = str_save2[i];
						String num3 = str_save3[i];
						String[] tmp = new String[] { idxname, num1, num2, num3 };
						JSCLBean jsclBean = new JSCLBean(tmp);
						ht.list.add(jsclBean);
					}
					ht.name = "淘汰";
					// The add order fixes display order and the block offsets that isType,
					// getFamily and getCell compute.
					types.add(zd);
					types.add(zqs);
					types.add(zs);
					types.add(sy);
					types.add(xs);
					types.add(ss);
					types.add(ht);
					headList = new ArrayList<String>();
					headList.add("名称");
					headList.add("本日记录");
					headList.add("本月累计数");
					headList.add("上月累计数");
					tableFixHeaders.setVisibility(View.VISIBLE);
					baseTableAdapter = new FamilyAdapter(this);
					// One width per header entry: getWidth reads widths.get(column + 1), and the
					// fixed name column arrives as column -1, so indexes 0 to 3 are all used.
					for (int i = 0; i < headList.size(); i++) {
						baseTableAdapter.widths.add(80);
					}
					// setAdapter runs before addData; addData reassigns the same list to types and
					// notifies the table to redraw.
					tableFixHeaders.setAdapter(baseTableAdapter);
					baseTableAdapter.addData(types);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "数据解析失败!");
			}
		} else {
			// A null payload hides the table and shows a no-data toast instead.
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String result = "暂无数据";
			ToastUtil.showToast(ScjbaoShowActivity.this, result);
		}
	}

	/**
	 * One table row: str[0] is the label and str[1] to str[3] are the three column values.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	/**
	 * One category: its name is shown on the family row and its list supplies the rows beneath it.
	 */
	private class Types {
		public List<JSCLBean> list = new ArrayList<ScjbaoShowActivity.JSCLBean>();
		public String name;

		Types() {
		}

		public int size() {
			return list.size();
		}

		public JSCLBean get(int position) {
			return list.get(position);
		}
	}

	/**
	 * Rows and columns are numbered from 0, with -1 meaning the fixed header row or fixed first
	 * column. Row numbers count a family row before each category's entries.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		public FamilyAdapter(Context context) {

			super();
			// Screen density converts the dp sizes in getWidth and getHeight into pixels.
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<Types> types) {
			ScjbaoShowActivity.this.types = null;
			ScjbaoShowActivity.this.types = types;
			notifyDataSetChanged();
		}

		/**
		 * One family row per category plus its entries: 7 + (4+4+2+2+2+7+3) = 31 rows for the full
		 * response.
		 */
		@Override
		public int getRowCount() {
			int count = 0;
			count += types.size();
			for (int i = 0; i < types.size(); i++) {
				count += types.get(i).size();
			}
			return count;
		}

		@Override
		public int getColumnCount() {
			// Three scrollable columns, since the first header describes the fixed column at index
			// -1.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View contentView,
				ViewGroup parent) {
			// View type 4 marks family rows. getViewTypeCount returns 5 to match the five cases
			// here.
			switch (getItemViewType(row, column)) {
			case 0:
				return getFirstHeader(row, column, contentView, parent);
			case 1:
				return getHeader(row, column, contentView, parent);
			case 2:
				return getFirstBody(row, column, contentView, parent);
			case 3:
				return getBody(row, column, contentView, parent);
			case 4:
				return getFamilyView(row, column, contentView, parent);
			default:
				throw new RuntimeException("wtf?");
			}
		}

		private View getFirstHeader(int row, int column, View contentView,
				ViewGroup parent) {
			if (contentView == null) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			TextView textView = (TextView) contentView
					.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));

			return contentView;
		}

		private View getHeader(int row, int column, View contentView,
				ViewGroup parent) {
			if (contentView == null) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			TextView textView = (TextView) contentView
					.findViewById(android.R.id.text1);
			// Column 0 maps to headList index 1, and so on up to column 2 mapping to index 3.
			textView.setText(headList.get(column + 1));

			return contentView;
		}

		private View getFirstBody(int row, int column, View contentView,
				ViewGroup parent) {
			if (contentView == null) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}

			TextView textView = (TextView) contentView
					.findViewById(android.R.id.text1);
			JSCLBean bean = getCell(row);
			// The fixed first column shows the row label.
			textView.setText(bean.str[0]);

			return contentView;
		}

		private View getBody(int row, int column, View contentView,
				ViewGroup parent) {

			if (contentView == null) {
				contentView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}

			TextView textView = (TextView) contentView
					.findViewById(android.R.id.text1);
			JSCLBean bean = getCell(row);
			// Columns 0 to 2 map to str indexes 1 to 3.
			textView.setText(bean.str[column + 1]);

			return contentView;
		}

		private View getFamilyView(int row, int column, View contentView,
				ViewGroup parent) {

			if (contentView == null) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_family, parent, false);
			}
			String familyName = "";
			// Only the fixed first cell of a family row gets the category name; the other cells of
			// that row stay blank.
			if (column == -1) {
				familyName = getFamily(row);
			}
			TextView textView = (TextView) contentView
					.findViewById(android.R.id.text1);
			textView.setText(familyName);

			return contentView;
		}

		@Override
		public int getWidth(int column) {
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// Body rows are 45 dp high, while the header row and family rows are 35 dp.
			int i = 45;
			if (row == -1) {
				i = 35;
			} else if (isType(row)) {
				i = 35;
			}
			return Math.round(i * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			if (row == -1 && column == -1) {
				return 0;
			} else if (row == -1) {
				return 1;
			} else if (isType(row)) {
				return 4;
			} else if (column == -1) {
				return 2;
			}
			return 3;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		/**
		 * Subtracts each block's size plus one from row until it reaches zero or below; exactly
		 * zero means row starts a block. Example: row 5 gives 5 - 5 = 0, the second family row;
		 * row 3 gives 3 - 5 = -2, a body row.
		 */
		private boolean isType(int row) {
			int temp = row;
			int i = 0;
			while (temp > 0) {
				temp -= (types.get(i).size() + 1);
				i++;
			}
			return temp == 0;
		}

		/**
		 * Called only for family rows. Example: row 5 gives 5 - 5 = 0, then 0 - 5 = -5 with i = 2,
		 * so it returns the second category's name.
		 */
		private String getFamily(int row) {
			int i = 0;
			int temp = row;
			while (temp >= 0 && i < types.size()) {
				temp -= types.get(i).list.size() + 1;
				i++;
			}
			return types.get(i - 1).name;
		}

		/**
		 * Walks blocks until temp turns negative, steps back to that block, and indexes its list
		 * by size + temp. Example: row 6 gives 6 - 5 = 1, then 1 - 5 = -4; i becomes 1, and the
		 * index is 4 - 4 = 0, the second category's first entry.
		 */
		private JSCLBean getCell(int row) {
			int i = 0;
			int temp = row;
			while (temp >= 0) {
				temp -= types.get(i).size() + 1;
				i++;
			}
			i--;
			return types.get(i).get(
					types.get(i).size() + temp);
		}
	}
}
