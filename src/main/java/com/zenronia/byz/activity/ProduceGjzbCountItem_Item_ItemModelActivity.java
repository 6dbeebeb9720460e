/*
 * Shows a survival-rate breakdown table for one of three stages, chosen by the "urltitle" intent
 * extra, for the current farm and the start and end dates passed in. initView builds the request
 * bean and relabels the death column, then search posts a two-element JSON array of header and
 * bean to the endpoint mapped from the title. The response listener checks the header element and
 * hands the second element to handlerSearch, which turns each record into a JSCLBean row and
 * installs a FamilyAdapter on the TableFixHeaders view. The adapter reads the activity's types and
 * headList fields directly, and tapping a body cell opens a detail activity for that column's
 * code.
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
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 关键指标统计分析所有条目
 * 		        哺乳仔猪存活率、保育存活率、育肥存活率
 */
@SuppressLint("NewApi")
public class ProduceGjzbCountItem_Item_ItemModelActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Maps each of the three stage titles to its query endpoint; initData fills it and search
	 * looks it up with TITLENAME.
	 */
	private Map<String, String> UrlMaps = new HashMap<String, String>();
	private String TITLENAME;
	ProgressDialog progressDialog;
	List<String> headList;
	List<String> countList;
	ProduceGjzbMonthBean bean;
	/**
	 * Column labels, where index 0 heads the fixed left column and indexes 1 and 2 head the two
	 * scrolling columns; initView overwrites index 1 to match the stage.
	 */
	private String[] str1 = {"期初存栏数", "仔猪死亡数", "本阶段转入数"}; 
	/**
	 * JSON keys read from each record, parallel to str1; indexes 1 and 2 are also sent on as the
	 * "params" extra when a cell is tapped.
	 */
	private String[] code3 = {"qcincnt", "die", "birth"};
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	TextView searchButton;
	int totalCount;
	/**
	 * Table rows, one per record; FamilyAdapter counts and reads rows from this same field.
	 */
	public List<JSCLBean> types = null;
	FamilyAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;

	IAccountAnalysis jscl;

	/**
	 * Must run before search, since search looks up the endpoint here by title.
	 */
	private void initData() {
		UrlMaps.put("哺乳仔猪存活率", "http://api.example:9999/control//indexThrough/selectSurvivalRateRateIndexThrough");// 哺乳仔猪存活率
		UrlMaps.put("保育存活率", "http://api.example:9999/control//indexThrough/selectConservationRateIndexThrough");// 保育存活率
		UrlMaps.put("育肥存活率", "http://api.example:9999/control//indexThrough/selectFatteningRateIndexThrough");// 育肥存活率
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show_item);
		UtilsStyle.setTranslateStatusBar(ProduceGjzbCountItem_Item_ItemModelActivity.this);
		initView();
	}

	void initView() {
		initData();
		bean=new ProduceGjzbMonthBean();
		// The farm comes from the application object, and the dates are passed on as the exact
		// strings the caller put in the intent.
		bean.setFarm(((MyApplication)getApplication()).getPk_pigfarm());
		bean.setStartDate(getIntent().getStringExtra("starttime"));
		bean.setEndDate(getIntent().getStringExtra("endtime"));
		// This extra is required: contains is called on it below, and it selects the endpoint in
		// search.
		TITLENAME = getIntent().getStringExtra("urltitle");
		
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(TITLENAME);
		// Only the death label changes; for example a title containing the nursery word gives the
		// labels opening stock, nursery pig deaths, transferred in. A title that matches none of
		// the three keeps the default label.
		if (TITLENAME.contains("哺乳")) {
			str1[1] = "哺乳猪死亡数";
		}else if (TITLENAME.contains("保育")) {
			str1[1] = "保育猪死亡数";
		}else if (TITLENAME.contains("育肥")) {
			str1[1] = "育肥猪死亡数";
		}
		
		ImageButton backButton = (ImageButton) this.findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) this.findViewById(R.id.ib_home);
		// Home is hidden, so in practice only the back button reaches onClick.
		homeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		// The query is sent once, as soon as the views are bound.
		search();
	}

	/**
	 * When NetworkUtil reports no connection this shows a toast and returns false, so callers can
	 * simply return.
	 */
	public boolean isOnLine() {
		boolean net = true;
		if (!NetworkUtil.checkNetConn(ProduceGjzbCountItem_Item_ItemModelActivity.this)) {
			net = false;
			ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemModelActivity.this, "网络未连接,请检查网络配置!");
		}
		return net;
	}

	void search() {
		if (!isOnLine()) {
			return;
		}
		// Results arrive asynchronously on searchRspListener or errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest(UrlMaps.get(TITLENAME), makeSearchRequestData(), searchRspListener,
				errorListener, ProduceGjzbCountItem_Item_ItemModelActivity.this);
	}

	public void back(View v) {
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
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Expects an array whose element 0 is a response header and element 1 an object
			// holding the data. The table is built only when the header code equals "0000";
			// otherwise the header's description is shown as a toast.
			if (response != null) {
				JSONArray result = null;
				TLog.i(response.toString());
				JSONObject item1stHand = null;
				try {
					result = new JSONArray(response.toString());
					item1stHand = result.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responseHeader = new Gson().fromJson(item1stHand.toString(), ResponceHeader.class);
				if (responseHeader.getRspCode().equals("0000")) {
					handlerSearch(result.optJSONObject(1));
				} else {
					ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemModelActivity.this, responseHeader.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			HandleResponse.handleErroResponse(error, ProduceGjzbCountItem_Item_ItemModelActivity.this);
		}
	};

	/**
	 * 构造查询请求数据（请求头 + 请求体）
	 * 
	 * @return 请求JSON字符串
	 */
	String makeSearchRequestData() {
		// The body is serialized as a JSON array of header then bean, so the order of the two adds
		// is the order the server receives.
		Collection<Object> requestData = new ArrayList<>();
		requestData.add(makeRequestHead());
		requestData.add(makeSearchRequestBody());
		TLog.i(new Gson().toJson(requestData));
		return new Gson().toJson(requestData);
	}

	// 做请求头
	RequestHeader makeRequestHead() {
		// Only imei is filled in; every other header field is sent as an empty string.
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.transactionId = "";
		requestHeader.imei = ((MyApplication)getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.tokenId = "";
		requestHeader.reqTime = "";
		return requestHeader;
	}

	// 准备查询JSON请求体
	ProduceGjzbMonthBean makeSearchRequestBody() {
		return bean;
	}

	// 根据请求返回结果更新UI
	void handlerSearch(final JSONObject data) {
		// The "data" value is itself a string holding a JSON array, so it is parsed a second time;
		// a parse failure falls to the catch and shows a no-data toast.
		if (data != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(data.optString("data"));
				types=new ArrayList<ProduceGjzbCountItem_Item_ItemModelActivity.JSCLBean>();
				if (jsonArray != null ) {
					if(jsonArray.length() > 0){
						headList = new ArrayList<String>();
						// headList is a fixed-size list view over str1, so it carries the stage
						// label set in initView.
						headList = Arrays.asList(str1);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject b = jsonArray.getJSONObject(i);
							// Each record becomes one row of three strings in code3 order;
							// optString gives an empty string for a missing key, so every row has
							// three entries.
							String[] dataTemp = new String[code3.length];
							dataTemp[0] = b.optString(code3[0]);
							dataTemp[1] = b.optString(code3[1]);
							if(code3.length == 3){
								dataTemp[2] = b.optString(code3[2]);
							}
							JSCLBean jsclBean = new JSCLBean(dataTemp);
							types.add(jsclBean);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(this);
						//设置表格里每列的宽度
						for (int i = 0; i < headList.size(); i++) {
							// Three labels give three widths of 100; getWidth reads entry column +
							// 1, so fixed column -1 uses entry 0 and body columns 0 and 1 use
							// entries 1 and 2.
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// addData sets types again to the same list and tells the table to redraw.
						baseTableAdapter.addData(types);
					}else{
						// An empty array hides the table after the toast.
						ToastUtil.showToast(this, "暂无数据");
						if(tableFixHeaders != null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = data.optString("result");
					}
				} else {
					if(tableFixHeaders != null){
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = data.optString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "暂无数据");
			}
		} else {
			if(tableFixHeaders != null){
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Adapter for TableFixHeaders, which addresses the header row as row -1 and the fixed left
	 * column as column -1. Cells come from the activity's types and headList, so the adapter is
	 * set only after handlerSearch has filled both.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		public ArrayList<Integer> widths = new ArrayList<Integer>();
        private final float density;
        
        public FamilyAdapter(Context context) {
            // Stored once so the dp sizes in getWidth and getHeight can be turned into pixels.
            density = context.getResources().getDisplayMetrics().density;
        }

        public void addData(List<JSCLBean> list){
        	types = null;
        	types = list;
        	notifyDataSetChanged();
        }
        @Override
        public int getRowCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        public int getColumnCount() {
            // The first label belongs to fixed column -1, so three labels give two scrolling
            // columns, 0 and 1.
            return headList.size()-1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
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

        /**
         * Corner cell at (-1, -1), labelled with headList entry 0.
         */
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column+1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            //设置下划线
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(
					((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// Underline and italic mark body cells as tappable; they are applied again on every
			// bind because a recycled view may be passed in.
			Typeface tf1 = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(tf1);
			// The listener is replaced on each bind, so a recycled view opens the column it now
			// shows.
			setclick(convertView, row, column);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[column+1]);
            return convertView;
        }
        
        @Override
        public int getWidth(int column) {
            // Example: at density 2.0 each column is 100 × 2 = 200 pixels.
            return Math.round(widths.get(column+1) * density);
        }

        @Override
        public int getHeight(int row) {
        	int hei = 0;
			// Row -1 is the header row, 35 dp against 45 dp for data rows; at density 2.0 that is
			// 70 and 90 pixels.
			if(row == -1){
				hei = 35;
			}else{
				hei = 45;
			}
            return Math.round(hei * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Returns 0 for the corner, 1 for the header row, 2 for the fixed column and 3 for
            // body cells, which getView dispatches on.
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (column == -1) {
                return 2;
            }
            return 3;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        private JSCLBean getCell(int row) {
            return types.get(row);
        }

    }

	/**
	 * Tapping body column 0 opens the detail screen titled with the death label and params "die";
	 * column 1 uses the transfer-in label and "birth". The date range and TITLENAME are forwarded
	 * unchanged.
	 */
	public void setclick(final View convertView ,final int row,final int column){
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent t = new Intent(ProduceGjzbCountItem_Item_ItemModelActivity.this, ProduceGjzbCountItem_ItemActivity.class);
				String titleStr=str1[column+1];
				t.putExtra("title", titleStr);
				t.putExtra("starttime", bean.getStartDate());
				t.putExtra("endtime", bean.getEndDate());
				t.putExtra("urltitle", TITLENAME);
				t.putExtra("params",code3[column+1]); 
				startActivity(t);
			}
		});
	}
	/**
	 * Request body: Gson writes its three fields into the second element of the request array.
	 */
	public class ProduceGjzbMonthBean {

		private String endDate;
		private String startDate;
		private String farm;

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
	 * One table row; str holds the record's values in code3 order.
	 */
	private class JSCLBean{ 
		private String[] str = null;
		private JSCLBean(String[] d) {
			str = d;
		}
	}
	private class Types {
		public JSCLBean list;
	}
}
