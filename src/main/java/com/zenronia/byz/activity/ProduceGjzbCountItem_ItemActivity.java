/*
 * Shows a per-date detail table for one production indicator of the current pig farm. `onCreate`
 * reads the farm from the application and the dates, `title` and `urltitle` from the launching
 * intent, then picks an endpoint from a label-to-URL map. It posts a two-element JSON array
 * (request header, then the farm/date body) with Volley. The response listener checks the code in
 * the first element and passes the second to `handlerSearch`, which builds date/value rows and
 * binds them to a `FamilyAdapter` on a `TableFixHeaders` view. The activity and adapter share
 * `headList` and `types`, and tapping a non-total value cell opens a further detail screen for
 * that row.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProduceGjzbCountItem_ItemActivity extends FragmentActivity
		implements OnClickListener {
	/**
	 * Request body that Gson serializes as the second element of the request array; by default
	 * Gson uses the field names `farm`, `endDate` and `startDate` as the JSON keys.
	 */
	public class ProduceGjzbMonthBean {
		private String farm;
		private String endDate;
		private String startDate;

		public String getFarm() {
			return farm;
		}

		public void setFarm(String farm) {
			this.farm = farm;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

	}

	/**
	 * Built once in `initView` and returned unchanged by `makeSearchRequestBody`, so every request
	 * from this screen sends the same farm and date range.
	 */
	ProduceGjzbMonthBean bean;
	TextView searchButton;

	TableFixHeaders tableFixHeaders;

	ProgressDialog progressDialog;
	FamilyAdapter baseTableAdapter;
	List<String> countList;
	/**
	 * Column titles: index 0 is the fixed date column shown in the corner header, and the entries
	 * after it are value columns. The adapter's column count is `size() - 1`, so this list must be
	 * filled before the adapter is attached.
	 */
	List<String> headList;
	int totalCount;
	/**
	 * Keys are either a plain indicator title or `urltitle` followed by `title` for the
	 * survival-rate cases; a key with no entry yields a null URL.
	 */
	private Map<String, String> UrlMaps = new HashMap<String, String>();
	private String[] ming = { "哺乳仔猪存活率仔猪死亡数",
			"哺乳仔猪存活率本阶段转入数",
			"保育存活率仔猪死亡数",
			"保育存活率本阶段转入数",
			"育肥存活率仔猪死亡数",
			"育肥存活率本阶段转入数" };

	/**
	 * Must run before `initView` looks up `HttpURL`, because that lookup reads this map.
	 */
	private void intData() {
		UrlMaps.put("区间分娩窝数",
				"http://api.example:9999/control//indexThrough/selectIliveIndexThroughFarrow");
		UrlMaps.put("区间合格总仔数",
				"http://api.example:9999/control//indexThrough/selectIliveIndexThroughIlive");
		UrlMaps.put("期间分娩母猪总数",
				"http://api.example:9999/control//indexThrough/selectFarrowingRateIndexThroughFarrow");
		UrlMaps.put("114天前配种总数",
				"http://api.example:9999/control//indexThrough/selectFarrowingRateIndexThroughCount");
		UrlMaps.put("断奶合格仔数",
				"http://api.example:9999/control//indexThrough/selectPsyIndexThroughWean");
		UrlMaps.put("母猪日均存栏",
				"http://api.example:9999/control//indexThrough/selectPsyIndexThroughSownoCount");
		UrlMaps.put("哺乳仔猪存活率哺乳猪死亡数",
				"http://api.example:9999/control//indexThrough/selectSurvivalRateRateIndexThroughDie");
		UrlMaps.put("哺乳仔猪存活率本阶段转入数",
				"http://api.example:9999/control//indexThrough/selectIliveIndexThroughIlive");
		UrlMaps.put("保育存活率保育猪死亡数",
				"http://api.example:9999/control//indexThrough/selectConservationRateIndexThroughDie");
		UrlMaps.put("保育存活率本阶段转入数",
				"http://api.example:9999/control//indexThrough/selectConservationRateIndexThroughIncome");
		UrlMaps.put("育肥存活率育肥猪死亡数",
				"http://api.example:9999/control//indexThrough/selectFatteningRateIndexThroughDieCount");
		UrlMaps.put("育肥存活率本阶段转入数",
				"http://api.example:9999/control//indexThrough/selectFatteningRateIndexThroughBirth");
	}

	/**
	 * Used both for the screen heading (with "明细" appended) and as the suffix of the composite map
	 * key.
	 */
	private String TITLENAME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show_item);
		UtilsStyle.setTranslateStatusBar(this);
		initView();

	}

	/**
	 * 声明控件,并对控件进行事件监听
	 */
	void initView() {
		intData();
		bean = new ProduceGjzbMonthBean();
		bean.setFarm(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setStartDate(getIntent().getStringExtra("starttime"));
		bean.setEndDate(getIntent().getStringExtra("endtime"));
		TITLENAME = getIntent().getStringExtra("title");

		// The intent must carry `urltitle`, otherwise `endsWith` throws. Survival-rate indicators
		// build a composite key; for example, `urltitle` "保育存活率" plus `title` "本阶段转入数" gives
		// "保育存活率本阶段转入数". Every other indicator is looked up by `title` alone.
		if (getIntent().getStringExtra("urltitle").endsWith("哺乳仔猪存活率")
				|| getIntent().getStringExtra("urltitle").endsWith("保育存活率")
				|| getIntent().getStringExtra("urltitle").endsWith("育肥存活率")) {
			HttpURL = UrlMaps.get(getIntent().getStringExtra("urltitle")
					+ TITLENAME);
			// Kept so that `handlerSearch` can choose the JSON field from the key's suffix.
			MapgetStr = getIntent().getStringExtra("urltitle") + TITLENAME;
		} else {
			HttpURL = UrlMaps.get(getIntent().getStringExtra("title"));
			MapgetStr = getIntent().getStringExtra("title");
		}
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(TITLENAME + "明细");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		// The home button is hidden, so only the back button can trigger `onClick` in practice.
		homeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		// Runs last because it needs both `HttpURL` and `bean` set above.
		search();
	}

	/**
	 * 判断是否连接网络
	 */
	public boolean isOnLine() {
		// Shows a toast and returns false when `NetworkUtil` reports no connection.
		boolean hasnet = true;
		if (false == NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			hasnet = false;
		}

		return hasnet;
	}

	/**
	 * 通过网络访问传递值
	 */
	private String HttpURL = "";
	private String MapgetStr = "";

	void search() {
		// When offline it returns after the toast and issues no request; there is no retry.
		if (!isOnLine()) {
			return;
		}
		NetRequestUtil.makeJSONArrayHttpRequest(HttpURL, makeSearchRequestData(),
				searchRspListener, errorListener, this);
		TLog.i(HttpURL);
	}

	/**
	 * 判断是否接收数据成功
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	/**
	 * Expects an array whose element 0 is a header holding `rspCode`/`rspDesc` and whose element 1
	 * is an object with a "data" field.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			if (response != null) {
				JSONArray data = null;
				JSONObject headJsonObject = null;
				System.out.println(ProduceGjzbCountItem_ItemActivity.this.getClass().getName() + "=" + response.toString());
				try {
					data = new JSONArray(response.toString());
					headJsonObject = data.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();
				ResponceHeader responce = gson.fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// Only the code "0000" leads to parsing the table; any other code shows the
				// server's description as a toast and leaves the table as it was.
				if (responce.getRspCode().equals("0000")) {
					handlerSearch(data.optJSONObject(1));
				} else {
					ToastUtil.showToast(ProduceGjzbCountItem_ItemActivity.this,
							responce.getRspDesc());
				}
			}

		}
	};
	/**
	 * Network and HTTP errors are passed to `HandleResponse`, with this activity as the context.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			HandleResponse.handleErroResponse(error,
					ProduceGjzbCountItem_ItemActivity.this);
		}
	};
	public void back(View v) {
		finish();
	}

	/**
	 * 定义点击监听
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 生成请求数据
	 */
	String makeSearchRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeSearchRequestBody());
		TLog.i(new Gson().toJson(collection));
		return new Gson().toJson(collection);
	}

	/**
	 * 生成请求头
	 */
	RequestHeader makeRequestHead() {
		// Only `imei` carries a value; the request code, time, token and transaction id are sent
		// as empty strings.
		RequestHeader headBean = new RequestHeader();
		headBean.imei = ((MyApplication) getApplicationContext()).getImei();
		headBean.reqCode = "";
		headBean.reqTime = "";
		headBean.tokenId = "";
		headBean.transactionId = "";
		return headBean;
	}

	/**
	 * 生成请求数据
	 */
	ProduceGjzbMonthBean makeSearchRequestBody() {
		return bean;
	}

	/**
	 * One table row: `str[0]` is the date (or "合计" for the total row) and `str[1]` is the
	 * indicator value.
	 */
	private class JSCLBean {
		private JSCLBean(String[] str) {
			this.str = str;
		}

		private String[] str = null;
	}

	private class Types {
		public JSCLBean list;

	}

	/**
	 * 解析接收数据并动态添加控件
	 */
	void handlerSearch(JSONObject data) {
		if (data != null) {
			JSONArray list;
			try {
				// "data" arrives as a string that is parsed again. If it is missing, `optString`
				// gives "" and the `JSONArray` constructor throws, which is caught below and shows
				// "暂无数据".
				list = new JSONArray(data.optString("data"));
				types = new ArrayList<ProduceGjzbCountItem_ItemActivity.JSCLBean>();
				if (list != null) {
					if (list.length() > 0) {
						headList = new ArrayList<String>();
						headList.clear();
						headList.add("日期");
						// The indicator "母猪日均存栏" gets the header "母猪日存栏"; every other indicator
						// uses its title as the value column header.
						if (getIntent().getStringExtra("title").equals(
								"母猪日均存栏")) {
							headList.add("母猪日存栏");
						} else {
							headList.add(getIntent().getStringExtra("title"));
						}
						for (int i = 0; i < list.length(); i++) {
							JSONObject obj = list.getJSONObject(i);
							String dbilldate = obj.optString("dbilldate");
							String wncnt = "";
							// Chooses the value field by key suffix. Keys ending in "仔猪死亡数" read
							// "die". Keys ending in "本阶段转入数" read "ilive" for "哺乳仔猪存活率" and
							// "birth" otherwise. Anything else reads the field named by the intent
							// extra "params".
							if (MapgetStr.endsWith("仔猪死亡数")) {
								wncnt = obj.optString("die");
							} else if (MapgetStr.endsWith("本阶段转入数")) {
								if (getIntent().getStringExtra("urltitle")
										.equals("哺乳仔猪存活率")) {
									wncnt = obj.optString("ilive");
								} else {
									wncnt = obj.optString("birth");
								}
							} else {
								wncnt = obj.optString(getIntent().getStringExtra("params"));

							}
							// The total row ignores the choice above and always reads "hj".
							if(dbilldate.equals("合计")){
								wncnt=obj.optString("hj");
							}
							
							JSCLBean b = new JSCLBean(new String[] {
									dbilldate, wncnt });
							types.add(b);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						// A new adapter is created for each successful response. `widths` gets one
						// 100 dp entry per header, and `getWidth` reads `column + 1`, so the fixed
						// date column (-1) uses entry 0.
						baseTableAdapter = new FamilyAdapter(this);
						for (int i = 0; i < headList.size(); i++)
							baseTableAdapter.widths.add(100);
						tableFixHeaders.setAdapter(baseTableAdapter);
						// Assigns the row list to the activity's `types` and notifies the table,
						// so rows appear in server order.
						baseTableAdapter.addData(types);
					} else {
						ToastUtil
								.showToast(ProduceGjzbCountItem_ItemActivity.this, "暂无数据");
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						String result1 = data.optString("result");
					}
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String result1 = data.optString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(ProduceGjzbCountItem_ItemActivity.this, "暂无数据");
			}
		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shared by `handlerSearch`, the adapter and the cell click listeners; each listener reads its
	 * row from here when tapped.
	 */
	public List<JSCLBean> types = null;
	IAccountAnalysis jscl;

	/**
	 * Follows the `TableFixHeaders` convention seen in `getItemViewType`: row -1 is the header row
	 * and column -1 is the fixed date column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		private final float density;

		public FamilyAdapter(Context context) {
			// Screen density, used to convert the dp sizes in `getWidth`/`getHeight` into pixels.
			density = context.getResources().getDisplayMetrics().density;
		}

		public ArrayList<Integer> widths = new ArrayList<Integer>();

		public void addData(List<JSCLBean> data) {
			types = null;
			types = data;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return types != null ? types.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// With `headList` holding ["日期", title], this gives one scrollable value column.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// Picks the inflater by position type; any type outside 0–3 throws.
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

			default:
				throw new RuntimeException("wtf?");
			}

			return view;
		}

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}
			// Views are recycled, so both branches set the underline flag, typeface and
			// clickability explicitly. Normal cells become underlined, italic and clickable; the
			// total row stays plain and is not clickable, even if the recycled view held one of
			// the other rows.
			if (!getCell(row).str[0].equals("合计")) {
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				Typeface font = Typeface.create(Typeface.DEFAULT,
						Typeface.ITALIC);
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setTypeface(font);// 斜体
				setclick(convertView, row, column);
				((TextView) convertView.findViewById(android.R.id.text1))
						.setText(getCell(row).str[column + 1]);
				convertView.setClickable(true);
			} else {
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG); // 去掉下划线
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setTypeface(font);// 去掉斜体
				((TextView) convertView.findViewById(android.R.id.text1))
						.setText(getCell(row).str[column + 1]);
				convertView.setClickable(false);
			}
			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// For example, 100 dp at density 2.0 gives 200 px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 35 dp and body rows are 45 dp; at density 3.0 that is 105 px and
			// 135 px.
			int height = row == -1 ? 35 : 45;
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Gives 0 for the corner, 1 for header cells, 2 for fixed date cells and 3 for body
			// cells.
			final int itemViewType;
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		private JSCLBean getCell(int row) {
			return types.get(row);
		}

		@Override
		public int getViewTypeCount() {
			// Must be at least the four types `getItemViewType` returns, so that recycled views of
			// each type are kept apart.
			return 5;
		}

	}

	/**
	 * Opens the next detail screen with the same `title` and `urltitle`, plus the tapped row's
	 * date ("singleDate") and value ("count"), both read from `types` at tap time.
	 */
	public void setclick(View view, final int row, final int column) {
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProduceGjzbCountItem_ItemActivity.this,
						ProduceGjzbCountItem_Item_ItemActivity.class);
				intent.putExtra("title", getIntent().getStringExtra("title"));
				intent.putExtra("count", types.get(row).str[1] + "");
				intent.putExtra("singleDate", types.get(row).str[0]);
				intent.putExtra("urltitle",
						getIntent().getStringExtra("urltitle"));
				startActivity(intent);
			}
		});
	}
}
