/*
 * Screen that creates or edits one group health record for commercial pigs. It fills its form from
 * a "bean" or "bean1" intent extra, and opens pickers on click that receive the target TextView.
 * Display text lives in each view's text and the chosen id in its tag. checkData validates the
 * form and copies text and tag ids into the shared BeanBJRecord. save then sends a two-element
 * JSON array (header, record) via Volley to the add or update endpoint, selected by isadd. On
 * response code "0000" the list screen BJBatchShowActivity is opened.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.AllBthnoDialog;
import com.zenronia.byz.dialog.BJPlanBjTypeDialog;
import com.zenronia.byz.dialog.BJPlanYAODialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保健记录-群体登记-新增
 */
public class BJBatchActivity extends ActionBarActivity {
	
	public static final int LOAD_RESET_MSG = 1;
	public static final int LOAD_VIEW_MSG = 0;
	
	Context ctx;

	@Bind(R.id.tab2)
	TextView nextTextView;//右上角 保存 按钮
	@Bind(R.id.tab3)
	TextView resetTextView;//右上角 重置 按钮
	@Bind(R.id.et_bjtypename)
	TextView et_bjtypename;//保健类型
	@Bind(R.id.et_cfarms)
	TextView et_cfarms;//生产批次
	@Bind(R.id.et_date)
	TextView et_date;//保健日期
	@Bind(R.id.et_yao)
	TextView et_yao;//保健药
	@Bind(R.id.et_yaomethod)
	TextView et_yaomethod;//用法
	@Bind(R.id.et_unitname)
	TextView et_unitname;//单位
	@Bind(R.id.et_operate)
	TextView et_operate;//防疫人 保健人
	@Bind(R.id.et_unitdose)
	TextView et_unitdose;//单位剂量
	@Bind(R.id.et_totaldose)
	EditText et_totaldose;//总剂量
	
	@Bind(R.id.relat_cfarms)
	RelativeLayout relat_cfarms;//生产批次 布局
	
	@Bind(R.id.tv_title)//标题
	TextView tv_title;
	@Bind(R.id.ib_back) //返回按钮
	ImageButton ib_back;
	@Bind(R.id.ib_home) //返回首页按钮
	TextView ib_home;
	
	String pk_pigPen;
	String pk_state;
	
	BeanBJRecord bean;//保健数据--
	
	// 加载渐变对话框
	ProgressDialog progressDialog;
	
	 String[] cfarmsSize;//生产批次数组
	 ArrayList<Object> cfarmList = new ArrayList<Object>();
	 /**
	  * Set in initView by which extra is present, and read only by save to choose the endpoint.
	  */
	 boolean isadd=true;//true是新增 false是修改
	 
	 BeanBJPlan selectBean;//选中的 保健数据
	 
	 /**
	  * Stays empty unless the "bean1" extra or a chosen plan supplies a value. checkData copies it
	  * into bean.DBILLDATE on every save.
	  */
	 String dbilldate="";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bj_batchpage_add);
		// Must follow setContentView so the views exist, and must precede initView, which writes
		// to the bound fields.
		ButterKnife.bind(this);
		
		
		//设置 沉浸式菜单栏
		UtilsStyle.setTranslateStatusBar(this);
		
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "商品猪保健记录-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "商品猪保健记录-新增");
	}
	
	/**
	 * 初始化控件
	 */
	void initView() {
		// Tag "0" marks that no health type has been chosen yet. The drug picker checks for it,
		// and the batch picker and checkData cast this tag to String.
		et_bjtypename.setTag("0");//保健类型
		
		ctx = this;
		bean = new BeanBJRecord();
		
		tv_title.setText("保健记录-登记");
		
		//默认设置今天的日期
		et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
		
		
		nextTextView.setText("保存");
		resetTextView.setVisibility(View.GONE);
		
		
		// Two extras feed the form. "bean1" prefills a new record, and "bean" loads an existing
		// one for editing. Both are processed, and "bean" runs second, so if both are present its
		// values win and isadd ends up false.
		BeanBJRecord newBean = (BeanBJRecord)getIntent().getSerializableExtra("bean");
		
		
		BeanBJRecord newBean1 = (BeanBJRecord)getIntent().getSerializableExtra("bean1");
		if (newBean1 != null) {
			bean = newBean1;
			isadd=true;
			// The batch is shown and locked only when the record carries a non-empty CFARM. Its
			// tag INDNO is the id that checkData sends.
			if(bean.CFARM!=null&&!bean.CFARM.equals("")){
				et_cfarms.setText(bean.CFARM);
				et_cfarms.setTag(bean.INDNO);
				et_cfarms.setEnabled(false);//不可编辑生产批次
			}
			et_bjtypename.setText(newBean1.HEALTHNAME);
			et_bjtypename.setTag(newBean1.HEALTH_ID);
			et_date.setText(newBean1.HEALTH_DATE);
			et_yao.setText(newBean1.DRUGNAME);
			et_yao.setTag(newBean1.DRUG_ID);
			et_yaomethod.setText(newBean1.SETDRUGNAME);
			et_yaomethod.setTag(newBean1.SETDRUG_ID);
			et_unitdose.setText(newBean1.DOSE);
			et_unitname.setText(newBean1.UNITNAME);
			et_unitname.setTag(newBean1.UNIT);
			et_totaldose.setText(newBean1.DOSE_TOTAL);
			et_totaldose.setText(newBean1.DOSE_TOTAL);
			et_operate.setText(newBean1.DER_NAME);
			et_operate.setTag(newBean1.DER_ID);
			dbilldate=bean.DBILLDATE;
		}
		if(newBean != null){
			bean=newBean;
			isadd=false;
			if(bean.CFARM!=null&&!bean.CFARM.equals("")){
				et_cfarms.setText(bean.CFARM);
				et_cfarms.setTag(bean.INDNO);
				et_cfarms.setEnabled(false);//不可编辑生产批次
			}
			et_bjtypename.setText(newBean.HEALTHNAME);
			et_bjtypename.setTag(newBean.HEALTH_ID);
			// In edit mode type, date, drug, usage and unit are locked. Unit dose, total dose and
			// operator stay editable, and the batch is locked only by the CFARM check above.
			et_bjtypename.setEnabled(false);
			et_date.setText(newBean.HEALTH_DATE);
			et_date.setEnabled(false);//不可编辑日期
			et_yao.setText(newBean.DRUGNAME);
			et_yao.setTag(newBean.DRUG_ID);
			et_yao.setEnabled(false);//不可编辑保健药
			et_yaomethod.setText(newBean.SETDRUGNAME);
			et_yaomethod.setTag(newBean.SETDRUG_ID);
			et_yaomethod.setEnabled(false);//不可编辑用法
			et_unitdose.setText(newBean.DOSE);
			et_unitname.setText(newBean.UNITNAME);
			et_unitname.setTag(newBean.UNIT);
			et_unitname.setEnabled(false);//不可编辑单位
			et_totaldose.setText(newBean.DOSE_TOTAL);
			et_totaldose.setText(newBean.DOSE_TOTAL);
			et_operate.setText(newBean.DER_NAME);
			et_operate.setTag(newBean.DER_ID);
		}
		
	}
	

	// 所有按钮事件集合 
	@OnClick({ 
		R.id.tab2//右上角 保存 按钮
		,R.id.tab3//右上角 重置 按钮
		,R.id.ib_back //返回按钮
		
		,R.id.et_cfarms //生产批次
		,R.id.et_bjtypename //保健类型
		,R.id.et_date //保健日期
		,R.id.et_yao //保健药
		,R.id.et_yaomethod //用法
		,R.id.et_unitname //单位
		,R.id.et_unitdose //单位剂量
		
		,R.id.et_operate //防疫师
		,R.id.ib_home //返回首页按钮
		
		})
	public void onClicka(View v) {
		
		// The reset tab is hidden in initView and has no case here, so its click does nothing.
		switch (v.getId()) {
		// 右上 角保存按钮
		case  R.id.tab2:
			
			// save runs only after checkData has filled bean, because makeSearchRequestData
			// serializes bean as it stands.
			if (checkData()) {
				save();
			}
			break;
		// 左上角返回按钮
		case R.id.ib_back:
			finish();
		
			break;
		// 生产批次
		case R.id.et_cfarms:
			//全群保健类型支持所有猪只
			if(((String) et_bjtypename.getTag()).equals("1001")){
				ToastUtil.showToast(ctx, "全群保健类型支持所有猪只");
				return;
			}
			//生产批次
			new AllBthnoDialog(BJBatchActivity.this,R.style.myDialog,et_cfarms);
			break;
			//保健类型
		case R.id.et_bjtypename:
			new BJPlanBjTypeDialog(BJBatchActivity.this,R.style.myDialog,et_bjtypename,"2001");
			break;
			//保健日期
		case R.id.et_date:
			CalendarDialog.openTimeDialog(et_date, BJBatchActivity.this);
			break;
			//保健药
		case R.id.et_yao:
			// The drug list depends on the chosen type tag and the fixed pig type "2001", so it
			// cannot open while the tag is still "0".
			if(et_bjtypename.getTag().equals("0")){//选择保健类型
				ToastUtil.showToast(ctx, "请选择保健类型");
				return;
			}
			
			BJPlanYAODialog bjplanyaodialog = new BJPlanYAODialog(ctx,R.style.myDialog,et_yao,(String) et_bjtypename.getTag(),"2001");
			bjplanyaodialog.setDialogYao(new BJPlanYAODialog.Dialogchange() {
				
				@Override
				public void changed(BeanBJPlan bean) {
					// Choosing a drug overwrites usage, unit dose and unit with the plan's values.
					// The unit's text comes from UNITNAME and its tag from UNIT.
					selectBean=bean;
					et_yaomethod.setText(bean.getSETDRUGNAME());
					et_yaomethod.setTag(bean.getSETDRUG_ID());
					et_unitdose.setText(bean.getDOSE());
					et_unitname.setText(bean.UNITNAME);
					et_unitname.setTag(bean.UNIT);
					// If the chosen plan has no bill date, the previous dbilldate is kept, for
					// example the one from "bean1".
					if (bean.getDBILLDATE() != null) {
						dbilldate=bean.getDBILLDATE();
					}
				}
			});
			break;
			//防疫师
		case R.id.et_operate:
			new StaffNewDialog(BJBatchActivity.this, R.style.myDialog,et_operate);
			break;
			//首页图标按钮
		case R.id.ib_home:
			Intent intent=new Intent(BJBatchActivity.this,BJBatchShowActivity.class);
			startActivity(intent);
			break;
		}
		
		
		
	}
	
	/**
	 * Writes dose and unit into both the views and bean. checkData later re-reads DOSE from the
	 * dose view and UNIT from the unit view's tag, and those values are what get sent.
	 */
	public void setData(String dose,String unit){
		et_unitdose.setText(dose);
		et_unitname.setText(unit);
		bean.DOSE=dose;
		bean.UNIT=unit;
		
	}
	public void setAddType(String type){
		
	}
	// 判断数据是否合法
	boolean checkData() {
		
		String et_bjtypenam =et_bjtypename.getText().toString().trim();//保健类型
		String cfarms =et_cfarms.getText().toString().trim();//生产批次
		String immune_date = et_date.getText().toString().trim();//保建日期
		String et_ya = et_yao.getText().toString().trim();//保健药
		String et_unitnam =et_unitname.getText().toString().trim();//单位
		String et_yaometho = et_yaomethod.getText().toString().trim();//用法
		String operate = et_operate.getText().toString().trim();//防疫员
		String unitdose = et_unitdose.getText().toString().trim();//单位剂量
		String totaldose = et_totaldose.getText().toString().trim();//总剂量
		
		// Required fields differ only by batch: type "1001" may leave the batch empty. The
		// operator text "请选择" counts as empty. For example, type "1001" with an empty batch and
		// all other fields filled passes. The same form with type "2002" fails with "请完善数据". Total
		// dose and unit are not checked.
		if (((String) et_bjtypename.getTag()).equals("1001")) {
			
			//全群保健类型不需要生产批次
			if (et_bjtypenam.equals("") || immune_date.equals("") || et_ya.equals("")||unitdose.equals("")
					||et_yaometho.equals("")||operate.equals("")||operate.equals("请选择")) {
				//提示信息
				ToastUtil.showToast(BJBatchActivity.this, "请完善数据");
				return false;
			}
			
		}
		else{
			
			if (et_bjtypenam.equals("") || immune_date.equals("")||cfarms.equals("") || et_ya.equals("")||unitdose.equals("")
					||et_yaometho.equals("")||operate.equals("")||operate.equals("请选择")) {
				//提示信息
				ToastUtil.showToast(BJBatchActivity.this, "请完善数据");
				return false;
			}
		}
		
		//提交请求
		bean.HEALTH_ID = (String) et_bjtypename.getTag();//保健类型
		bean.HEALTH_DATE = immune_date;//保健日期
		bean.PIGTYPE_ID = "2001";//商品猪
		

		// 用法
		bean.SETDRUG_ID = (String) et_yaomethod.getTag();//用法ID
		//保健方案单独字段
		bean.DBILLDATE = dbilldate;
		//保健药数据ID
		bean.DRUG_ID = (String) et_yao.getTag();//保健药ID
		
		bean.DOSE = et_unitdose.getText().toString().trim();//单位剂量
		bean.UNIT = et_unitname.getTag().toString().trim();//单位
		bean.DOSE_TOTAL = et_totaldose.getText().toString().trim();//总剂量
		
		//防疫人员数据
		bean.DER_ID = et_operate.getTag().toString().trim();//防疫人id
		bean.DER_NAME = et_operate.getText().toString().trim();//防疫人名称
		
		//生产批次--编辑时获取不到生产批次
		if (!cfarms.equals("")) {
			bean.INDNO = (String) et_cfarms.getTag();//生产批次
		}
		bean.PIGTYPE_ID="2001";
		
		return true;
	}
	
	/**
	 * 判断是否有网络
	 */
	boolean isOnLine() {
		// When offline, save shows the toast and returns before any progress dialog or request.
		if (!NetworkUtil.checkNetConn(this)) {
			// 没有网络
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}
	}
	
	
	
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			// The dialog closes first, whether or not the response has content.
			stopProgress();
			if (response != null) {
				JSONObject headJsonObject = null;
				String str = response.toString();
				System.out.println("String str=" + str);
				try {
					// The reply is a JSON array whose first element is the response header. Gson
					// maps that header into ResponceHeader.
					headJsonObject = new JSONArray(response.toString())
							.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader rspHeader = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				final String code = rspHeader.getRspCode();
				// On "0000" the list screen is opened. In both branches the server's description
				// is shown, and this activity is not finished.
				if (code.equals("0000")) {
					Toast.makeText(BJBatchActivity.this, rspHeader.getRspDesc(),Toast.LENGTH_SHORT).show();
						// 保存成功后跳转到保健记录列表
						Intent intent=new Intent(BJBatchActivity.this,BJBatchShowActivity.class);
						startActivity(intent);
				} else {
						Toast.makeText(BJBatchActivity.this, rspHeader.getRspDesc(),Toast.LENGTH_SHORT).show();
				}
			}
				
		}
		};
		
		private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// A network error only closes the dialog. No message reaches the user.
			if (progressDialog != null) {
				stopProgress();
			}
		}
	};
	
	/**
	 * 提交数据
	 */
	void save() {

		if (isOnLine()) {
			showProgress();
			
			String urlString= "";
			if (isadd==true) {
				urlString="http://api.example:9999/control//healthplan/healthrecord_add";
			}
			else {
				urlString="http://api.example:9999/control//healthplan/healthrecord_update";
			}
			
			// The request body is built here, at send time, so it carries the values checkData
			// just copied into bean.
			NetRequestUtil.makeJSONArrayHttpRequest(urlString, makeSearchRequestData(), searchRspListener, errorListener, this);
		}
	}
	
	
	String makeSearchRequestData() {// 拼凑要请求的json数据
		
		// The payload is a JSON array of exactly two elements: the header first, then the record.
		Collection<Object> requestDatas = new ArrayList<Object>();
		
		requestDatas.add(makeRequestHead());
		requestDatas.add(makeSearchRequestBody());
		
		TLog.i("请求数据：----" + new Gson().toJson(requestDatas));
		return new Gson().toJson(requestDatas);
	}
	
	// 请求的头
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		// The header carries only the device IMEI from the application. All other header fields
		// are sent as empty strings.
		head.imei = ((MyApplication) getApplicationContext()).getImei();// 获取IMEI
		head.reqCode = "";// 请求代码
		head.reqTime = "";// 请求时间
		head.tokenId = "";// 凭证ID
		head.transactionId = "";// 事务ID
		return head;
	}
	
	BeanBJRecord makeSearchRequestBody() {
		// Farm and operator fields come from the application object and are written into the
		// shared bean just before serialization.
		bean.PK_PIGFARM = ((MyApplication) this.getApplication())
				.getPk_pigfarm();// 当前场区ID

		bean.OPER_ID = ((MyApplication) this.getApplication()).getUserId_2();// 当前用户id
		bean.OPER_NAME = ((MyApplication) this.getApplication()).getUserName();// 当前用户名称
		
		return bean;

	}
	
	private void showProgress() {
		// Each save replaces the reference with a new dialog, and stopProgress cancels whichever
		// one is current.
		progressDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// progressDialog is null until the first save, so the check guards responses that arrive
		// before any dialog was shown.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	
}
