/*
 * Collects search conditions (a start date, an end date and the et_cfarm text) and hands them back
 * to the activity that opened this screen. Tapping a date row or its field opens a calendar
 * picker. One tab clears the three inputs, and the other validates them into a BackFatBean. On
 * success the bean goes into an Intent extra named "bean", the activity result is set to RESULT_OK
 * and the activity finishes, so the caller receives the conditions in its result callback.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;

public class BackFatSearchFragment extends Fragment {
	
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	
	/**
	 * Assigned in onCreateView, so it stays null until the layout has been inflated.
	 */
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.backfat_search, container, false);
		viewHold = new ViewHold(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	/**
	 * Binds the inflated views, handles their clicks and owns the BackFatBean that validation
	 * fills.
	 */
	public class ViewHold implements View.OnClickListener{
		public List<ProduceOperateItem> items =null;
		Activity ctx;
		int curentPage = 1;
		int pageNum = 10;
		private TextView resetTextView, saveTextView;;
		RelativeLayout layoutdate1,layoutdate2;
		EditText et_startdate,et_enddate,et_cfarm;;
		BackFatBean bean;
		
		ProgressDialog progressDialog;
		
		public ViewHold(View view) {
			initView(view);
		}
		
		void initView(View view){
			// Captured once while the view is built; the toasts in checkData use this reference.
			ctx = getActivity();
			bean = new BackFatBean();
			layoutdate1 = (RelativeLayout) view.findViewById(R.id.layoutdate1);
			layoutdate2 = (RelativeLayout) view.findViewById(R.id.layoutdate2);
			et_startdate = (EditText) view.findViewById(R.id.et_startdate);
			et_enddate = (EditText) view.findViewById(R.id.et_enddate);
			et_cfarm  = (EditText) view.findViewById(R.id.et_cfarm);
			// In this layout tab1 acts as the reset button, and tab2, relabelled with the search
			// string, acts as the submit button.
			resetTextView = (TextView) view.findViewById(R.id.tab1);
			saveTextView = (TextView) view.findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			layoutdate1.setOnClickListener(this);
			layoutdate2.setOnClickListener(this);
			// Both the surrounding row and the edit text itself open the picker, so a tap anywhere
			// on a date row works.
			et_startdate.setOnClickListener(this);
			et_enddate.setOnClickListener(this);
		}
		
		/**
		 * Accepts a complete date range, a farm value alone, or both. It refuses an empty form,
		 * and a start date without an end date or the reverse. Each refusal shows a toast, leaves
		 * the bean untouched and returns false.
		 */
		boolean checkData(){
			boolean result = false;
			String start_time = et_startdate.getText().toString().trim();
			String end_time = et_enddate.getText().toString().trim();
			String sowno = et_cfarm.getText().toString().trim();
			if((start_time == null || start_time.trim().equals("")) &&(end_time == null ||end_time.trim().equals(""))&& (sowno == null || sowno.trim().equals(""))){
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
			}else if(start_time != null&&!start_time.trim().equals("") && (end_time == null|| end_time.trim().equals(""))){
				ToastUtil.showToast(ctx, "请输入结束时间!");
			}else if((start_time == null || start_time.trim().equals("")) && end_time != null && !end_time.trim().equals("")){
				ToastUtil.showToast(ctx, "请输入开始时间!");
			}else if(start_time != null&&!start_time.equals("") && end_time != null&&!end_time.equals("")){
				// Dashes are removed and the remaining digits are compared as integers, so a value
				// like 12-34 becomes 1234. The ordering only holds when both strings share the
				// same field order and widths.
				int begin_time = Integer.parseInt(start_time.replace("-", ""));
				int finish_time = Integer.parseInt(end_time.replace("-", ""));
				if(begin_time > finish_time){
					ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
				}else{
					bean.startDate = start_time;
					bean.endDate = end_time;
					bean.cfarm = sowno;
					result = true;
				}
			}else{
				bean.startDate = start_time;
				bean.endDate = end_time;
				bean.cfarm = sowno;
				result = true;
			}
			return result;
		}
		
		void reset(){
			et_cfarm.setText("");
			et_startdate.setText("");
			et_enddate.setText("");
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				forBackData();
				break;
			case R.id.layoutdate1:
				CalendarDialog.openTimeDialog(et_startdate, getActivity());
				break;
			case R.id.et_startdate:
				CalendarDialog.openTimeDialog(et_startdate, getActivity());
				break;
			case R.id.layoutdate2:
				CalendarDialog.openTimeDialog(et_enddate, getActivity());
				break;
			case R.id.et_enddate:
				CalendarDialog.openTimeDialog(et_enddate, getActivity());
				break;
			default:
				break;
			}
		}
		
		/**
		 * The bean's fields are written only by a successful checkData in this same call, so the
		 * extra reflects the inputs just validated.
		 */
		private void forBackData() {
			if(checkData()){
				Intent intent = new Intent();
				intent.putExtra("bean",bean);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		}

	}
}
