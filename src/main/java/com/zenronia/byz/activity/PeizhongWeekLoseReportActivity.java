/*
 * Shows one report screen: it fetches weekly breeding-loss counts for the current pig farm and a
 * given week number, then shows them as a table with fixed headers and as a ring pie chart.
 * initView reads the intent extras, wires the views and calls search at once. search posts a JSON
 * array of request header plus body, then shows a progress dialog that the success or error
 * listener dismisses. On a "0000" response code, handlerSearch turns each week entry into one
 * table row and one per-week total. Those totals feed generateData for the chart. The bean,
 * weeknum, headList and progressDialog fields carry state between these steps.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.BreedLoseBean;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back and home buttons; the home button is hidden
 * in initView.
 */
@SuppressLint("NewApi") 
public class PeizhongWeekLoseReportActivity  extends FragmentActivity implements View.OnClickListener {
	TextView et_mark;

	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int totalCount;

	/**
	 * Column widths in dp: index 0 (90) is the row-header column (table column -1), and table
	 * column c uses index c+1, because FamilyAdapter.getWidth shifts by one.
	 */
	int[] tableItemWidth = new int[] {90, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60};

	List<String> headList;
	FamilyAdapter baseTableAdapter;

	ProgressDialog progressDialog;
	
	TableFixHeaders tableFixHeaders;
	/**
	 * Request body reused on every search; makeSearchRequestBody overwrites its farm and week
	 * fields each time.
	 */
	BreedLoseBean bean;
	private PieChartView layout_piechartview;
	List<String> countList;
	
	DateDialog datedialog = new DateDialog();

	/**
	 * Week number sent to the server; it is 0 when the launching intent carries no "weeknum"
	 * extra.
	 */
	Integer weeknum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.peizhongweeklose_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView(){
		bean=new BreedLoseBean();
		TextView title=(TextView) findViewById(R.id.tv_title);
        // The title is the passed "titlename" extra with a fixed suffix appended.
        String titlename=getIntent().getStringExtra("titlename");
        weeknum=getIntent().getIntExtra("weeknum",0);
        title.setText(titlename+"损失表");
        
        layout_piechartview = (PieChartView) findViewById(R.id.layout_piechartview);
        
        layout_piechartview.setCircleFillRatio(0.8f);
        
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back .setOnClickListener(this);
		ib_home.setOnClickListener(this);
		ib_home.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		// The report loads as soon as the screen is built, with no user action.
		search();
	}
	
	/**
	 * The dialog is kept in a field so stopProgress, called from either response listener, can
	 * dismiss it.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(PeizhongWeekLoseReportActivity.this,
				"", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
	}
	
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(PeizhongWeekLoseReportActivity.this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	/**
	 * When offline, the method only shows a toast and returns before the progress dialog is shown,
	 * so there is nothing to dismiss.
	 */
	void search() {
		if (!isOnLine()) return;
		showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//report/week_loss", makeSearchRequestData(),
                searchRspListener, errorListener, this);
	}
	
	public void back(View v) {
		PeizhongWeekLoseReportActivity.this.finish();
	}

	@SuppressLint("InlinedApi") 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(PeizhongWeekLoseReportActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}

	

	/**
	 * The request is a JSON array with the header first and the body second.
	 */
	String makeSearchRequestData() {
		Collection<Object> col = new ArrayList<Object>();
		col.add(makeRequestHead());
		col.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(col);
	}

	/**
	 * Only the device IMEI is filled in; the other header fields are sent as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	BreedLoseBean makeSearchRequestBody() {
		bean.PK_PIGFARM = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.WEEKNUM=weeknum;
		return bean;
	}
	/**
	 * The response is also an array: element 0 is the response header and element 1 the payload.
	 * The payload is only parsed when rspCode is "0000"; any other code shows rspDesc as a toast.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if(response!=null){
				JSONArray jsonArray = null;
				 JSONObject head = null;
				System.out.println("String str="+response.toString());
				 try {
					 jsonArray = new JSONArray(response.toString());
					 head = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				 ResponceHeader responceHeader= gson.fromJson(head.toString(), ResponceHeader.class);
				 if(responceHeader.getRspCode().equals("0000")){
					 handlerSearch(jsonArray.optJSONObject(1));
				 }else{
					 ToastUtil.showToast(PeizhongWeekLoseReportActivity.this, responceHeader.getRspDesc());
				 }
			}
		}
	};
	

	/**
	 * On a network or server error the dialog is dismissed and the error is handed to
	 * HandleResponse for the user message.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, PeizhongWeekLoseReportActivity.this);
        }
    };

	/**
	 * Builds the table and chart from the payload, whose "data" field holds a JSON array in string
	 * form. Each entry gives START_DATE and END_DATE in epoch milliseconds and the counts KH, FQ,
	 * LC and SITAO. A null payload only shows a "no data" toast.
	 */
	void handlerSearch(JSONObject result){
		if (result == null) {
			ToastUtil.showToast(this, "查无数据");
			return;
		}
		try {
			JSONArray jsonarray = new JSONArray(result.optString("data"));
			new TypeToken<PlanManageBean>() {}.getType();
			 // Header names; the first one labels the row-header column that holds each week
			 // label, and the other five match the order of the row arrays built below.
			 String[] stringName1={"周次", "空怀","返情","流产","死淘" ,"合计"};
			 
			 List<String[]> bodyList=new ArrayList<String[]>();
			 Integer[] heList=new Integer[jsonarray.length()];
			 for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonObject = jsonarray.optJSONObject(i);
				// A missing date key gives 0 from optLong, which formats as the epoch day.
				Long start_datelong=jsonObject.optLong("START_DATE");
				Long end_datelong=jsonObject.optLong("END_DATE");
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				String start_datestring=sdf.format(start_datelong);
				String end_datestring=sdf.format(end_datelong);
				// Splitting "yyyy-MM-dd" on "-" yields year, month and day, so indices 1 and 2
				// give a label such as "第1周(MM.dd-MM.dd)", numbered from the entry's position.
				String[] start_date=start_datestring.split("-");
				String[] end_date= end_datestring.split("-");
				 String HEADNAME="第"+(i+1)+"周("+start_date[1]+"."+start_date[2]+"-"+end_date[1]+"."+end_date[2]+")";
				 String SITAO=jsonObject.optString("SITAO");
				 String LC=jsonObject.optString("LC");
				 String FQ=jsonObject.optString("FQ");
				 String KH=jsonObject.optString("KH");
				// The four counts must be integer strings. A missing key yields "" from optString,
				// so parseInt throws NumberFormatException, which is caught below and leaves both
				// table and chart unchanged. Example: KH=2, FQ=1, LC=0, SITAO=3 gives heji 6.
				Integer heji=Integer.parseInt(SITAO)+Integer.parseInt(LC)+Integer.parseInt(FQ)+Integer.parseInt(KH);
				 String hejistring=String.valueOf(Integer.parseInt(SITAO)+Integer.parseInt(LC)+Integer.parseInt(FQ)+Integer.parseInt(KH));
				 // Row order is label, KH, FQ, LC, SITAO, total, matching the header names; the
				 // example above gives {label,"2","1","0","3","6"}.
				 String[] starray={HEADNAME,KH,FQ,LC,SITAO,hejistring};
				 heList[i]=heji;
				 bodyList.add(starray);
			}
			 headList=new ArrayList<String>();
			 for (int i = 0; i < stringName1.length; i++) {
				 headList.add(stringName1[i]);
			}
			TableBaseDataBean bean=new TableBaseDataBean();
			bean.bodyList=bodyList;
			bean.headList=headList;
    		// An empty data array hides the table, but the chart is still rebuilt, with no slices.
    		if(bodyList==null||bodyList.size()<1){
    			tableFixHeaders.setVisibility(View.GONE);
    		}else{
    			tableFixHeaders.setVisibility(View.VISIBLE);
        		// A fresh adapter is created for each successful search, so no rows are kept from
        		// an earlier result.
        		baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
        		  tableFixHeaders.setAdapter(baseTableAdapter);
        		baseTableAdapter.addData(bean);
    		}
    		generateData(heList);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the ring chart: first sums all weekly totals, then adds one labelled slice per week
	 * with a non-zero total. Example: {6,0,2} gives total 8 and two slices, "1周:75.00%" and
	 * "3周:25.00%". Skipping zero weeks also means an all-zero list adds no slices, so the
	 * percentage is never computed with a total of 0.
	 */
	private void generateData(Integer[] heList) {
		List<SliceValue> sliceValues = new ArrayList<SliceValue>();
		
		Integer total=0;
		for (int i = 0; i < heList.length; i++) {
			total+=heList[i];
		}
		for (int i = 0; i < heList.length; i++) {
			SliceValue sliceValue = new SliceValue(heList[i], ChartUtils.pickColor());
			if(heList[i]!=0){
				// "#.00" always prints two decimals, so 75 shows as "75.00".
				DecimalFormat df=new DecimalFormat("#.00");
				Double double1=Double.valueOf(heList[i])/Double.valueOf(total)*100;; 
				sliceValue.setLabel(i+1+"周:"+df.format(double1)+"%");
				sliceValues.add(sliceValue);
			}
		}
		

		PieChartData data = new PieChartData(sliceValues);
		data.setHasLabels(true);//显示标签
		data.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
		data.setHasLabelsOutside(true);//占的百分比是否显示在饼图外面
		data.setHasCenterCircle(true);//是否是环形显示
		data.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
		data.setCenterCircleScale(0.5f);//设置环形的大小级别
		data.setCenterText1("总损失数");//环形中间的文字1
		data.setSlicesSpacing(1);
		// The sum of all weeks is shown as the second line inside the ring.
		data.setCenterText2(total+"");//环形中间的文字2
		data.setCenterText1FontSize(ChartUtils.px2sp(getResources()
				.getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.tabwidget_front)));//设置文字1的大小
		layout_piechartview.setPieChartData(data);
	}
	
	public void setclick(View v,final int row, final int column) {
		v.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent intent = null;
	        	startActivity(intent);
	        }
	    });
	  }
	
	/**
	 * Table adapter for TableFixHeaders, where row -1 is the header row and column -1 the fixed
	 * first column. Element 0 of each row array is the week label, so data column c reads array
	 * index c+1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

	    private final int rowHeight=38;
	    private final int headerHeight = 30;

	    List<String[]> list = new ArrayList<String[]>();
	    List<String> headList = new ArrayList<String>();
	    Context ctx;
	    private int[] widths;

	    private final float density;

	    public FamilyAdapter(Context context, int[] tableItemWidth) {
	        super();
	        this.ctx = context;
	        this.widths=tableItemWidth;
	        this.density = context.getResources().getDisplayMetrics().density;
	    }
	    /**
	     * Takes the bean's lists by reference, not as copies, and notifies the table to lay itself
	     * out again.
	     */
	    public void addData(TableBaseDataBean bean) {
	    	list=null;
	    	list = bean.bodyList;
	    	headList=bean.headList;
	    	notifyDataSetChanged();
	    }
	    @Override
	    public int getRowCount() {
	    	int r = 0;
	        if (list != null) {
				r = list.size();
			}
	        return r;
	    }

	    @Override
	    public int getColumnCount() {
	        // - 1: the first column is shown as the row header
	    	int c = headList.size() -1 ;
	        return c;
	    }

	    @Override
	    public View getView(int row, int column, View convertView, ViewGroup parent) {
	        // The view type picks the corner, header, first-column or body builder; each builder
	        // reuses convertView when the table passes one back.
	        int itemViewType = getItemViewType(row, column);
	        View view;

	        switch (itemViewType) {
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
	     * The top-left corner cell shows headList[0].
	     */
	    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = ((Activity) ctx).getLayoutInflater().inflate(
	            		R.layout.item_table_header_first, parent, false);
	        }

	        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
	        textView.setText(headList.get(0));
	        return convertView;
	    }

	    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = ((Activity) ctx).getLayoutInflater().inflate(
	            		R.layout.item_table_header, parent, false);
	        }

	        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
	        // Header column c shows headList[c+1]; for example, column 0 shows the second header
	        // name.
	        textView.setText(headList.get(column+1));
	        return convertView;
	    }

	    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = ((Activity) ctx).getLayoutInflater().inflate(
	            		R.layout.item_table_first, parent, false);
	        }

	        // Even and odd rows get alternating background drawables.
	        convertView.setBackgroundResource(row % 2 == 0
	        		? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

	        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
	        // Here column is -1, so index 0 gives the row's week label.
	        textView.setText((getCell(row))[column+1]);
	        return convertView;
	    }

	    private View getBody(int row, int column, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = ((Activity) ctx).getLayoutInflater().inflate(
	            		R.layout.item_table, parent, false);
	        }

	        convertView.setBackgroundResource(row % 2 == 0
	        		? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

	        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
	        // Body column c shows row[c+1]; for example, column 0 is the KH count and column 4 the
	        // total.
	        textView.setText((getCell(row))[column+1]);
	        return convertView;
	    }

	    private String[] getCell(int row) {
	        return list.get(row);
	    }

	    @Override
	    public int getWidth(int column) {
	        // Example: column -1 gives widths[0]=90 dp times density; columns past the end of the
	        // array get width 0.
	        int s = (column + 1) < widths.length ? (Math.round(widths[column + 1] * density)) : 0;
	        return s;
	    }

	    @Override
	    public int getHeight(int row) {
	        // Row -1 is the header row, 30 dp high; each data row is 38 dp, both scaled to pixels.
	        if (row == -1) {
	            return Math.round(headerHeight * density);
	        }

	        return Math.round(rowHeight * density);
	    }

	    /**
	     * Maps cell position to types 0 (corner), 1 (header row), 2 (first column) and 3 (body).
	     * getView and getViewTypeCount must agree with these four values so that recycled views
	     * match their layouts.
	     */
	    @Override
	    public int getItemViewType(int row, int column) {
	        if (row == -1 && column == -1) {
	            return 0;
	        }

	        if (row == -1) {
	            return 1;
	        }

	        if (column == -1) {
	            return 2;
	        }

	        return 3;
	    }

	    @Override
	    public int getViewTypeCount() {
	        return 4;
	    }

	}
	}
