/*
 * First input step of the gross profit calculation: it collects a start date, an end date and an
 * income and refuses to continue while any is blank. It stores them in a GrossProfitCountBean and
 * passes that bean to GrossProfit2 under the key "bean". The date fields open a picker dialog when
 * tapped and start out as the first of the current month and today. Back pops this screen from the
 * activity stack manager and finishes it.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.ActivityStackManager;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class GrossProfit1 extends Activity implements OnClickListener{

	ActivityStackManager activityStackManager;
	EditText startTime,endTime,income;
	GrossProfitCountBean bean;//毛利润传递对象
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit1);
		initView();
	}

	
	void initView(){
		activityStackManager=ActivityStackManager.getScreenManager();
		activityStackManager.pushActivity(this);
		
		startTime=(EditText)findViewById(R.id.start_time);
		endTime=(EditText)findViewById(R.id.end_time);
		income=(EditText)findViewById(R.id.income);
		
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		//默认开始时间为本月1号，结束时间为当前日期
		bean=new GrossProfitCountBean();
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(new Date());
        // Calendar months count from zero, so one is added; the month is written without a leading
        // zero, unlike the end date's MM pattern.
        startTime.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+"01");
        endTime.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
	}
	
	String getStartTimeStr(){
		return startTime.getText().toString().trim();
	}
	
	String getEndTimeStr(){
		return endTime.getText().toString().trim();
	}
	
	String getIncomeStr(){
		return income.getText().toString().trim();
	}
	
	/**
	 * Checks the fields in screen order and toasts only the first blank one. Because the text is
	 * trimmed, whitespace-only input counts as blank. Returns true only when all three fields are
	 * filled.
	 */
	boolean isDataOk(){
		if(getStartTimeStr().equals(""))
			ToastUtil.showToast(this, "起始时间不能为空!");
		else if(getEndTimeStr().equals(""))
			ToastUtil.showToast(this, "截止时间不能为空!");
		else if(getIncomeStr().equals(""))
			ToastUtil.showToast(this, "收入不能为空!");
		else
			return true;
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			activityStackManager.popActivity();
			finish();
			break;
		case R.id.start_time:
			// Each tap builds a new picker from DateFormat.getTimeStamp with a yyyy-MM-dd pattern
			// and gives it the field to fill.
			DateTimePickDialogUtil startDateTimePicKDialog=new DateTimePickDialogUtil(
					this,DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(startTime);
			break;
		case R.id.end_time:
			DateTimePickDialogUtil endDateTimePicKDialog=new DateTimePickDialogUtil(
					this,DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(endTime);
			break;
		case R.id.next:
			// Nothing is stored or sent unless every field passes. The same bean is refilled on
			// each press, so coming back and pressing again overwrites the earlier values.
			if(isDataOk()){
				bean.setStartTime(getStartTimeStr());
				bean.setEndTime(getEndTimeStr());
				bean.setIncome(getIncomeStr());
				Bundle bundle=new Bundle();
				bundle.putSerializable("bean", bean);
				ActivityJumpUtil.jumpToTargetUI(this, GrossProfit2.class,bundle);
			}
			break;
		default:
			break;
		}
	}
}
