/*
 * Collects search filters for a record list and hands them back to the activity that started this
 * screen. ViewHold binds the views and opens a calendar dialog for either date field. The reset
 * tab clears the fields. The search tab validates the input through checkData, which copies the
 * accepted values into one BeanBJRecord. That bean is then returned as the "bean" extra with
 * RESULT_OK, and the hosting activity finishes.
 */
package com.zenronia.byz.activity_fragment;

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
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;

public class BJBoarBatchSearchFragment extends Fragment {

	/**
	 * Built in onCreateView, so it stays null until the view has been inflated.
	 */
	public ViewHold viewHold;
	
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
	        @Nullable ViewGroup container,
	        @Nullable Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
	                    R.layout.backfat_search, container, false);
	      viewHold = new ViewHold(rootView);
	    return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	 
	}
	
	/**
	 * Holds the views and is the single click listener for both tabs and both date controls; the
	 * bean it fills lives as long as this holder.
	 */
	public class ViewHold implements View.OnClickListener{
		
		Activity ctx;
		ProgressDialog progressDialog;
		public List<ProduceOperateItem> items = null;
		
		BeanBJRecord bean;
		
		EditText et_cfarm
		,et_startdate
		,et_enddate
		;
		
		RelativeLayout
		layoutdate1
,layoutdate2
;
		TextView tv_name3
;

		int curentPage = 1;
		int pageNum = 10;
		private TextView resetTextView;
		private TextView saveTextView;
		
		public ViewHold(View container) {
			initView(container);
		}
		
		void initView(View container){
			// onCreateView only runs while the fragment is attached, so getActivity() gives a
			// usable ctx for the toasts and resources below.
			ctx = getActivity();
			bean = new BeanBJRecord();
			tv_name3 = (TextView)container.findViewById(R.id.tv_name3);
			tv_name3.setEnabled(true);
			
			layoutdate1 = (RelativeLayout)container.findViewById(R.id.layoutdate1);
			layoutdate2 = (RelativeLayout)container.findViewById(R.id.layoutdate2);
		
			et_startdate = (EditText)container.findViewById(R.id.et_startdate);
			et_enddate = (EditText)container.findViewById(R.id.et_enddate);
			et_cfarm = (EditText)container.findViewById(R.id.et_cfarm);
			et_cfarm.setTag("0");
			resetTextView = (TextView)container.findViewById(R.id.tab1); 
			saveTextView = (TextView)container.findViewById(R.id.tab2); 
			// The second tab is relabelled as search, so tab2 returns the result while tab1
			// resets.
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			layoutdate1.setOnClickListener(this);
			layoutdate2.setOnClickListener(this);
			et_startdate.setOnClickListener(this);
			et_enddate.setOnClickListener(this);
		}
		
		
		
		/**
		 * Returns true only when the filters form a usable query, writing the accepted values into
		 * bean as a side effect; each rejected case shows a toast and returns false. The fields
		 * are trimmed first, so whitespace-only input counts as empty and the null checks below
		 * never match.
		 */
		boolean checkData(){
			boolean ret  = false;
		
			String start_time = et_startdate.getText().toString().trim();
			String end_time = et_enddate.getText().toString().trim();
			String sowno = et_cfarm.getText().toString().trim();
			
		
						// Rejects the case where all three fields are empty; the next two branches
						// reject a range with only one end filled.
						if((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) && (sowno == null || sowno.trim().equals(""))){
							ToastUtil.showToast(ctx , "请至少输入一个查询条件!");
								
						}
						else if((start_time != null && !start_time.trim().equals(""))&&( end_time==null || end_time.trim().equals(""))){
							ToastUtil.showToast(ctx , "请输入结束时间!");
						}
						else if((start_time==null || start_time.trim().equals(""))&&( end_time!=null && !end_time.trim().equals(""))){
							ToastUtil.showToast(ctx , "请输入开始时间!");
						}
						else if(start_time!=null && !start_time.equals("") && end_time!=null && !end_time.equals("")){
							// Dashes are stripped and the remaining digits are parsed as one
							// integer each, so the two dates compare numerically; text that is not
							// all digits after stripping throws NumberFormatException.
							int st_startdate= Integer.parseInt(start_time.replace("-", ""));
							int st_enddate = Integer.parseInt(end_time.replace("-", ""));
							if (st_startdate > st_enddate) {
								ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
							}else {
								// The farm value is optional; when it is empty, bean keeps
								// whatever CFARM it already held.
								if(!sowno.equals("")){

									bean.CFARM = et_cfarm.getText().toString().trim();
								}
				
									if(!start_time.equals("") ){
										bean.START_DATE = start_time;
										bean.END_DATE = end_time;
									}
							
							
							ret = true;
							}
							
						}
						else{
							if(!sowno.equals("")){

								bean.CFARM = et_cfarm.getText().toString().trim();
							}
									
								if(!start_time.equals("") ){
									bean.START_DATE = start_time;
									bean.END_DATE = end_time;
								}
									ret = true;
							
							 
						}
			
			return ret;
		}
		/**
		 * Clears only the visible fields; values already copied into bean stay until a later
		 * successful check overwrites them.
		 */
		void reset(){
			et_cfarm.setText("");
		
			et_startdate.setText("");
			et_enddate.setText("");
			
		}

		@Override
		public void onClick(View v) {
			// Each date row and its text field open the same dialog for the same field, so tapping
			// either one works.
			switch(v.getId()){
			
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				forBackData();
				break;
			case R.id.layoutdate1:	
				CalendarDialog.openTimeDialog(et_startdate,getActivity());
				break;
			case R.id.et_startdate:
				CalendarDialog.openTimeDialog(et_startdate,getActivity());
				break;
			case R.id.layoutdate2:	
				CalendarDialog.openTimeDialog(et_enddate,getActivity());
				break;
			case R.id.et_enddate:
				CalendarDialog.openTimeDialog(et_enddate,getActivity());
				break;
		
			default:
				break;
			
			}
			
		}
		
		/**
		 * Nothing is returned when validation fails; on success the filled bean goes back to the
		 * caller and the activity closes.
		 */
		private void forBackData(){
			if(checkData()){
	 			Intent data = new Intent();
				data.putExtra("bean", bean);
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
	 		}
		}
	}
}
