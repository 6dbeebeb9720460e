/*
 * Shows a form of search criteria for feed records: a date range, feed type, pen and operator.
 * When the query tab is tapped, checkData validates the input and copies the chosen criteria into
 * a RecfeedBean. forBackData then returns that bean to the calling activity as the "bean" result
 * extra with RESULT_OK and finishes. The reset tab clears the fields, and each picker field opens
 * a centred dialog bound to that field.
 */
package com.zenronia.byz.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.FeedMeterTypeDialog;
import com.zenronia.byz.dialog.PigpenNewDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

public class RecfeedSearchFragment extends Fragment {
	public  static  final  int LOAD_VIEW_MSG = 0;
	public  static  final  int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.recfeed_search,container,false);
		viewHold = new ViewHold(rootView);
		return  rootView;
	}

	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Handles clicks for the five criteria fields and both tabs. Picker fields keep a name as
	 * their text and the matching id as their tag.
	 */
	public class ViewHold implements View.OnClickListener{
		int curentPage = 1;
		int pageNum = 10;
		TextView et_startdate;
		TextView et_mater;
		TextView et_enddate;
		TextView et_operate;
		TextView et_pigpen;
		private TextView resetTextView;
		private TextView saveTextView;

		/**
		 * Captured while onCreateView runs, when the fragment is already attached, so it refers to
		 * the host activity.
		 */
		Activity ctx;
		RecfeedBean bean;
		public ViewHold(View container ){
			initView(container);
		}
		void initView(View container){
			ctx = getActivity();
			bean = new RecfeedBean();
			et_startdate = (TextView) container.findViewById(R.id.et_startdate);
			et_mater = (TextView)container.findViewById(R.id.et_mater);
			et_pigpen = (TextView)container.findViewById(R.id.et_pigpen);

			et_enddate = (TextView)container.findViewById(R.id.et_enddate);
			et_operate = (TextView)container.findViewById(R.id.et_operate);

			et_startdate.setOnClickListener(this);
			et_mater.setOnClickListener(this);
			et_pigpen.setOnClickListener(this);

			et_operate.setOnClickListener(this);
			et_enddate.setOnClickListener(this);

			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);

			saveTextView.setText(ctx.getResources().getString(R.string.search));

			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
		}
		/**
		 * At least one criterion is required, and the two dates must be given together or not at
		 * all. The start must not be after the end: both dates are compared as integers after
		 * their '-' separators are removed, so for a yyyy-MM-dd text, numeric order matches
		 * calendar order. On success, only non-empty criteria are written into the bean, and the
		 * picker ids come from the views' tags.
		 */
		boolean checkData(){
			boolean result=false;
			String start_time = et_startdate.getText().toString().trim();
			String end_time = et_enddate.getText().toString().trim();
			String mater = et_mater.getText().toString().trim();
			String pigpen = et_pigpen.getText().toString().trim();
			String operate = et_operate.getText().toString().trim();
			if(((start_time == null) || (start_time.trim().equals("")))
					&&  ((end_time == null) || (end_time.trim().equals("")))
					&& ((mater == null) || (mater.equals("")))
					&& ((pigpen == null) || (pigpen.equals("")))
					&& ((operate == null) || (operate.equals("")))){
				ToastUtil.showToast(ctx,"请至少输入一个查询条件!");
			}else if((start_time != null) && (!start_time.trim().equals("")) && ((end_time == null) || (end_time.trim().equals("")))){
				ToastUtil.showToast(ctx,"请输入结束时间!");
			}else if(((start_time == null) || (start_time.trim().equals("")))
					&&  ((end_time != null) && (!end_time.trim().equals("")))){
				ToastUtil.showToast(ctx,"请输入开始时间!");
			}else{
				if((start_time != null) && !start_time.equals("") && (end_time != null) && !end_time.equals("")
						&& (Integer.parseInt(start_time.replace("-","")) > Integer.parseInt(end_time.replace("-","")))){
					ToastUtil.showToast(getActivity(),"开始时间不能大于结束时间!");
				}else{
					if (start_time != null && !start_time.equals("")) {
						bean.startDate=start_time;
						bean.endDate=end_time;
					}
					if ((mater != null) && (!mater.equals(""))) {
						String materid = et_mater.getTag().toString().trim();
						bean.feedtype=materid;
					}

					if ((pigpen != null) && (!pigpen.equals(""))) {
						String pigpenid = et_pigpen.getTag().toString().trim();
						bean.pigpen=pigpenid;
					}

					if ((operate != null) && (!operate.equals(""))) {
						String operateid = et_operate.getTag().toString().trim();
						bean.operid=operateid;
					}
					result = true;
				}
			}
			return  result;
		}
		boolean isOnLine() {
			boolean result = true;
			if (!NetworkUtil.checkNetConn(ctx)) {
				ToastUtil.showToast(ctx,
						"网络未连接,请检查网络配置!");
				result = false;
			}
			return result;
		}
		@Override
		public void onClick(View v) {
			// The picker dialogs receive the field they belong to, and showDialog then shows each
			// one centred.
			switch (v.getId()){
				case R.id.tab1://重置
					reset();
					break;
				case R.id.tab2://查询
					forBackData();
					break;
				case R.id.et_startdate://起始日期
					CalendarDialog.openTimeDialog(et_startdate, ctx);
					break;
				case R.id.et_enddate://结束日期
					CalendarDialog.openTimeDialog(et_enddate, ctx);
					break;
				case R.id.et_operate:
					StaffNewDialog dialog6 = new StaffNewDialog(
							ctx, R.style.myDialog,
							et_operate);
					showDialog(dialog6);

					break;
				case R.id.et_pigpen:
					PigpenNewDialog dialog2 = new PigpenNewDialog(ctx, R.style.myDialog, et_pigpen);
					showDialog(dialog2);

					break;
				case R.id.et_mater:
					FeedMeterTypeDialog feedMeterTypeDialog = new FeedMeterTypeDialog(ctx, R.style.myDialog, et_mater,"001");
					showDialog(feedMeterTypeDialog);
					break;
			}

		}

		void showDialog(Dialog dialog){
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}
		/**
		 * Clears only the displayed text. checkData skips a field whose text is empty, so that
		 * field's tag is not read.
		 */
		void reset(){
			et_startdate.setText("");
			et_enddate.setText("");
			et_mater.setText("");
			et_pigpen.setText("");
			et_operate.setText("");
		}
		/**
		 * Returns the criteria only when checkData accepts them; otherwise the toast from
		 * checkData is shown and the screen stays open.
		 */
		private  void forBackData(){
			if(checkData()){
				Intent data = new Intent();
				data.putExtra("bean",bean);
				// The caller reads the criteria from the "bean" extra.
				getActivity().setResult(Activity.RESULT_OK,data);
				getActivity().finish();
			}
		}
	}
}
