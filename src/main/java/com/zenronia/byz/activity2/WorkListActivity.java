/*
 * Shows a work list: asks a server how many business records of a chosen type fall between two
 * dates and renders the answer in a table with a fixed header row and fixed first column. initview
 * puts today's date in both date labels and the type "全部" with tag "0", then calls search. search
 * checks the dates and network, posts a JSON array of header and body built from those labels and
 * the tag, and on code "0000" fills two parallel lists from the returned data array: WorkData for
 * navigation and types as display rows. Body cells in two columns call setclick, which finds
 * WorkData entries by the table row index, so both lists must keep the same order.
 */
package com.zenronia.byz.activity2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.BatcharchivesManageShowActivity;
import com.zenronia.byz.activity.BreedingShowActivity;
import com.zenronia.byz.activity.DielimtShowActivity;
import com.zenronia.byz.activity.FarrowShowActivity;
import com.zenronia.byz.activity.HoubeiliuzhongShowActivity;
import com.zenronia.byz.activity.ImmuneBatchShowActivity;
import com.zenronia.byz.activity.ImmuneBoarShowActivity;
import com.zenronia.byz.activity.PigarchivesManageShowActivity;
import com.zenronia.byz.activity.PregnancyShowActivity;
import com.zenronia.byz.activity.RecfeedShowActivity;
import com.zenronia.byz.activity.SaleShowActivity;
import com.zenronia.byz.activity.TransferGroupShowActivity;
import com.zenronia.byz.activity.TransferPigpenShowActivity;
import com.zenronia.byz.activity.WeanShowActivity;
import com.zenronia.byz.adapter.CommonAdaper;
import com.zenronia.byz.adapter.ViewHolder;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.WorkTypeDialog;
import com.zenronia.byz.model.BeanWorkList;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作清单
 */
public class WorkListActivity extends ActionBarActivity {

	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.ib_home) TextView ib_home;
	@Bind(R.id.et_start_date) RelativeLayout et_start_date;
	@Bind(R.id.et_end_date) RelativeLayout et_end_date;
	@Bind(R.id.tv_start_time) TextView tv_start_time;
	@Bind(R.id.tv_end_time) TextView tv_end_time;
	@Bind(R.id.table) TableFixHeaders tableFixHeaders;
	@Bind(R.id.tv_pigpen) TextView tv_pigpen;
	FamilyAdapter baseTableAdapter;
	/**
	 * Display rows of five strings in the order of code; replaced with a new list on each
	 * successful search.
	 */
	public List<String[]> types = null;
	private ProgressDialog progressDialog;
	Activity ctx;
	List<String> headList,countList;
	/**
	 * Keys read from each returned data object; the fifth position is filled with fixed link text
	 * rather than read from the object.
	 */
	private String[] code = { "TYPENAME", "STARTTIME", "ENDTIME",
			"DATANUM", "NAMES"};// 返回数据键的值
	private BeanWorkList bean;
	// 表格每列的宽度
	int[] tableItemWidth = {70,70,70,45,45};
	/**
	 * Copies of the date labels taken only at startup and when search is pressed; they are passed
	 * to detail screens, while the request body reads the labels directly.
	 */
	String starttime = "";
	String endtime = "";
	/**
	 * Parsed from the same array as types, so index i here is the entry behind table row i.
	 */
	ArrayList<BeanWorkList> WorkData = new ArrayList<BeanWorkList>();// 用来存放点击时请求的数据
	/**
	 * Indexed by the record's TYPE minus one, so TYPE values 1 to 16 select these sixteen screens
	 * in order.
	 */
	private Class [] activtiys = {PigarchivesManageShowActivity.class,BreedingShowActivity.class,PregnancyShowActivity.class,
			FarrowShowActivity.class,WeanShowActivity.class,TransferPigpenShowActivity.class,TransferGroupShowActivity.class,
			DielimtShowActivity.class,SaleShowActivity.class,RecfeedShowActivity.class,ImmuneBoarShowActivity.class,ImmuneBatchShowActivity.class,
			BJBoarShowActivity.class,BJBatchShowActivity.class,BatcharchivesManageShowActivity.class,HoubeiliuzhongShowActivity.class};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worklist_activity);
		ButterKnife.bind(this);
		UtilsStyle.setTranslateStatusBar(this);
		ctx = this;
		initview();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"工作清单");// 记录界面名称
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"工作清单");// 记录界面名称
	}
	/**
	 * The tag "0" must be set before search runs, because makeRequestBody reads the type from this
	 * tag.
	 */
	private void initview(){
		bean = new BeanWorkList();
		ib_home.setVisibility(View.GONE);
		tv_title.setText("工作清单");
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		tv_start_time.setText(curtime);
		tv_end_time.setText(curtime);
		tv_pigpen.setText("全部");
		tv_pigpen.setTag("0");
		starttime = getStartTime();
		endtime = getEndTime();
		search(true);
	}

	/**
	 * Choosing dates only changes the labels; the new range reaches starttime, endtime and the
	 * request only when the search button is pressed.
	 */
	@OnClick({R.id.tv_search, R.id.ib_back, R.id.et_start_date,
		R.id.et_end_date,R.id.tv_pigpen,R.id.ib_home})
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.tv_search:
		starttime = getStartTime();
		endtime = getEndTime();
		search(true);
		break;
	case R.id.ib_back:
		finish();
		break;
	case R.id.et_start_date:
		CalendarDialog.openTimeDialog(tv_start_time, WorkListActivity.this);
		break;
	case R.id.et_end_date:
		CalendarDialog.openTimeDialog(tv_end_time, WorkListActivity.this);
		break;
	case R.id.tv_pigpen:
		WorkTypeDialog wd = new WorkTypeDialog(ctx, R.style.myDialog, tv_pigpen,null);
		break;
	default:
		break;
	}
}

	
	/**
	 * Each call replaces progressDialog with a newly shown dialog.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	/** 结束对话框 */
	private void stopProgress() {
		progressDialog.cancel();
	}
	/**
	 * ispro decides whether a progress dialog is shown; when isOnLine fails nothing is sent, and
	 * isOnLine has already shown a toast.
	 */
	void search(final boolean ispro){
		if(isOnLine()){
			if(ispro)
			showProgress();
			String requetUrl = "http://farm.example:9999/control//worklist/init";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,makeRequestData(),new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray reponse) {
							stopProgress();
							if (reponse != null) {
								JSONArray json = null;
								JSONObject jsonobject = null;
								System.out.println("String str="+reponse.toString());
								try {
									 json= new JSONArray(reponse.toString());
									 jsonobject = json.optJSONObject(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								Gson gson = new Gson();
								ResponceHeader responceHeader = gson.fromJson(
										jsonobject.toString(), ResponceHeader.class);
								// "0000" is the success code; any other code shows the server's
								// description in a toast and leaves the table as it was.
								if (responceHeader.getRspCode().equals("0000")) {
									JSONObject body = json.optJSONObject(1);
									// A missing body or "data" array makes json null, which skips
									// to the branch that hides the table; types has already been
									// reset to empty.
									json = body == null ? null : body.optJSONArray("data");
									types = new ArrayList<>();
								if (json != null) {
										headList = new ArrayList<>();
										headList = Arrays.asList(new String[]{"业务类型","开始时间","结束时间","业务量","制单人"});
										try {
											if(json.length()>0){
												
												Gson gs = new Gson();
												
												// Gson maps the same array to BeanWorkList objects,
												// keeping index i aligned with the row built in this
												// loop.
												WorkData = gs.fromJson(json.toString(), new TypeToken<ArrayList<BeanWorkList>>() {}.getType());
												for (int i = 0; i < json.length(); i++) {
													JSONObject j = json.getJSONObject(i);
													String[] bodyNameTemp1 = new String[code.length];
													bodyNameTemp1[0] = j.optString(code[0]);
													
													// An empty or missing STARTTIME falls back to the
													// start date label; ENDTIME below does the same with
													// the end label.
													if(j.optString(code[1])!=null && !j.optString(code[1]).equals(""))
													{
														bodyNameTemp1[1] = j.optString(code[1]);
													}else
													{
														bodyNameTemp1[1] = getStartTime();
													}

													if(j.optString(code[2])!=null && !j.optString(code[2]).equals(""))
													{
														bodyNameTemp1[2] = j.optString(code[2]);
													}else
													{
														bodyNameTemp1[2] = getEndTime();
													}
													bodyNameTemp1[3] = j.optString(code[3]);
													// Column four shows fixed link text; the actual
													// names are shown in a dialog by setclick.
													bodyNameTemp1[4] = "查看";
													types.add(bodyNameTemp1);
												}
											}
											else
											{
												// With an empty array WorkData is emptied and one
												// placeholder row of "--" is shown, so taps on that
												// row fail the bounds check in setclick and do
												// nothing.
												WorkData = new ArrayList<BeanWorkList>();
												ToastUtil.showToast(ctx, "期间内无数据");
												String[] bodyNameTemp1 = new String[code.length];
												bodyNameTemp1[0] = "--";
												bodyNameTemp1[1] = "--";
												bodyNameTemp1[2] = "--";
												bodyNameTemp1[3] = "--";
												bodyNameTemp1[4] = "--";
												types.add(bodyNameTemp1);
											}
											TableBaseDataBean bean = new TableBaseDataBean();
											bean.headList = headList;
											bean.bodyList = types;
											tableFixHeaders.setVisibility(View.VISIBLE);
											// A new adapter is created and set for every search,
											// so no rows from an earlier result are carried over.
											baseTableAdapter = new FamilyAdapter(ctx, tableItemWidth);
											tableFixHeaders.setAdapter(baseTableAdapter);
											baseTableAdapter.addData(bean);
										} catch (JSONException e) {
												e.printStackTrace();
										}
									}
								else {
										if (tableFixHeaders != null)
											tableFixHeaders.setVisibility(View.GONE);
									
								}

							} else {
								Toast.makeText(ctx,
										responceHeader.getRspDesc(),
										Toast.LENGTH_SHORT).show();
							}

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if(ispro)
							stopProgress();
							HandleResponse.handleErroResponse(error, ctx);
							Toast.makeText(ctx,
									error.toString(),
									Toast.LENGTH_SHORT).show();
						}
					},ctx);
		}
	}
	/**
	 * Serializes a two-element list, header then body, into the JSON array text the request sends.
	 */
	String makeRequestData() {
		Collection cos = new ArrayList();
		cos.add(makeRequestHead());
		cos.add(makeRequestBody());
		TLog.i(new Gson().toJson(cos));
		return new Gson().toJson(cos);
		}
		/**
		 * Only imei is filled; the other header fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.tokenId = "";
		header.transactionId = "";
		header.reqCode = "";
		header.reqTime = "";
		return header;
		}
		/**
		 * Overwrites the fields of the single bean instance on each call instead of building a new
		 * body.
		 */
		BeanWorkList makeRequestBody() {
		bean.pk_pigfarm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
		bean.starttime = getStartTime();
		bean.endtime = getEndTime();
		bean.type = tv_pigpen.getTag().toString().trim();
		return bean;
		}
		/**
		 * 客户端检的开始时间和结束时间
		 * 
		 * @return
		 */
		boolean checkDate() {
			int checkTime = Integer.parseInt(getStartTime().replace("-", ""));
			int checkTimes = Integer.parseInt(getEndTime().replace("-", ""));
			if (checkTime > checkTimes) {
				return false;
			}
			return true;
		}
		/**
		 * 判断网络连接和 开始与结束时间是否合法
		 * 
		 * @return
		 */
		public boolean isOnLine() {
			boolean flag = false;
			if (!checkDate()) {
				ToastUtil.showToast(ctx,"开始时间不能大于结束时间!");
			} else if (!NetworkUtil.checkNetConn(ctx)) {
				// 如果网络链接失败 先让用户检查网络链接
				ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			}else{
				flag = true;
			}
			return flag;
		}
		String getStartTime() {
			return tv_start_time.getText().toString().trim();
		}

		String getEndTime() {
			return tv_end_time.getText().toString().trim();
		}
		/**
		 * row1 and column1 are the adapter's body coordinates: column 2 shows the count (array
		 * index 3) and column 3 shows the link text (array index 4).
		 */
		public void setclick(View convertView,final int row1,final int column1,String color) {
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Keeps taps on rows with no WorkData entry, such as the "--" placeholder,
					// from throwing.
					if (row1 >= WorkData.size()) {
						return;
					}
					if(column1==2)
					{
						// TYPE 从 1 开始，减一后作为 activtiys 的下标
						int type = Integer.parseInt(WorkData.get(row1).TYPE.trim())-1;
						// For example, TYPE " 5 " trims to 5, minus one gives index 4, which opens
						// WeanShowActivity.
						Intent intent = new Intent(ctx,activtiys[type]);
						Bundle bunds = new Bundle();
						// Sends the dates saved at the last search, not whatever the labels show
						// now; the count goes under the key "index".
						bunds.putString("starttime", starttime);
						bunds.putString("endtime", endtime);
						bunds.putString("index", WorkData.get(row1).DATANUM);
						intent.putExtras(bunds);
						startActivity(intent);
					}
					else if(column1==3)
					{
						// Lists the record's names in a dialog, hiding every other part of the
						// item layout so only the name text shows.
						CommonAdaper<String> mAdapter = new CommonAdaper<String>(ctx, WorkData.get(row1).names, R.layout.item_zhuanshe_dialog) {
							@Override
							public void convert(ViewHolder helper, String item) {
								helper.setText(R.id.Cfarm, item);
								helper.setTextVisiable(R.id.weizhi, View.GONE);
								helper.setTextVisiable(R.id.cfarmtitle, View.GONE);
								helper.setLayoutVisiable(R.id.layout, View.GONE);
							}
						};
						CommonDialog cd = new CommonDialog(ctx, R.style.myDialog, mAdapter, "制单人列表");
						cd.showDialog();
					}
				}
			});
		}

	/**
	 * Serves the table: row -1 is the header row and column -1 the fixed first column, and body
	 * column c reads array index c + 1 of each row.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		List<String[]> list = new ArrayList<String[]>();

		List<String> headList = new ArrayList<String>();
		Context ctx;
		private int[] widths;
		private final float density;
		public FamilyAdapter(Context ctx, int[] widths) {
			this.ctx = ctx;
			this.widths = widths;
			this.density = ctx.getResources().getDisplayMetrics().density;
			}

			/**
			 * Replaces both lists with the bean's lists and asks the table to redraw.
			 */
			public void addData(TableBaseDataBean bean) {
			list=null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
			}

			@Override
			public int getRowCount() {
			int result = 0;
			if (list != null) {
			result = list.size();
			}
			return result;
			}

			/**
			 * The first header entry belongs to the fixed column -1, so it is left out of the
			 * count: five headers give four columns.
			 */
			@Override
			public int getColumnCount() {
			return headList.size()-1;
			}

			@Override
			public int getWidth(int column) {
			if (column + 1 < widths.length) {
			return Math.round(widths[column + 1] * density);
			} else {
			return 0;
			}
			}

			@Override
			public int getHeight(int row) {
			if (row == -1) {
			return Math.round(30 * density);
			} else {
			return Math.round(38 * density);
			}
			}

			@Override
			public int getItemViewType(int row, int column) {
			if (row == -1 && column == -1) {
			return 0; // first header
			} else if (row == -1) {
			return 1; // header
			} else if (column == -1) {
			return 2; // first body
			} else {
			return 3; // body
			}
			}

			@Override
			public int getViewTypeCount() {
			return 4;
			}

			@Override
			public View getView(int row, int column, View convertView, ViewGroup parent) {
			View view = null;
			int type = getItemViewType(row, column);
			switch (type) {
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

			private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_header_first,
			parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
			return convertView;
			}

			private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			TextView tvName =(TextView) convertView.findViewById(android.R.id.text1);
			TextView tvNames = (TextView) convertView.findViewById(android.R.id.text2);
			LinearLayout lvname = (LinearLayout) convertView.findViewById(R.id.content);
			tvName.setVisibility(View.VISIBLE);
			lvname.setVisibility(View.GONE);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column+1));	
			return convertView;
			}

			/**
			 * Shows array index 0, the business type name, with backgrounds alternating by row
			 * parity.
			 */
			private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
			return convertView;
			}

			/**
			 * Recycled views can carry underline, italic or clickability from another column, so
			 * each branch sets all of them again.
			 */
			private View getBody(final int row, final int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			TextView tv1 = (TextView) convertView.findViewById(android.R.id.text1);
			ArrayList list1 = new ArrayList<>();
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			if(column==2 || column==3){ 
				tv1.getPaint().setFlags(tv1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 Typeface mFace = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
				tv1.getPaint().setTypeface(mFace);
				convertView.setClickable(true);
				setclick(convertView,row,column,getCell(row)[column + 1]);
				tv1.setText(getCell(row)[column + 1]);}
			else{
			tv1.getPaint().setFlags(tv1.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			   Typeface mFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(mFace);
			tv1.setText(getCell(row)[column + 1]);
			convertView.setClickable(false);
			}
			return convertView;
			}

			/**
			 * Called only for body rows, so row is never -1 here.
			 */
			private String[] getCell(int row) {
			return list.get(row);
			}
			}

	private class Types {}

}
