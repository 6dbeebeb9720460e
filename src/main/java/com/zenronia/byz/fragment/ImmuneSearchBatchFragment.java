/*
 * Shows a search form with start date, end date and batch number, checks it, and returns the
 * filled ImmuneNewBean to the calling activity as its result. ViewHold sends the reset and search
 * tabs, the date rows and the batch field to one onClick, which opens CalendarDialog or
 * ImmuneBthnoDialog. checkData takes the batch number from the field's tag rather than its text
 * and treats tag "0" as no selection. forBackData sets RESULT_OK with the bean under "bean" and
 * finishes the activity.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.ImmuneBthnoDialog;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;

public class ImmuneSearchBatchFragment extends Fragment{
    public ViewHold viewHold;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.backfat_search,container,false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public class ViewHold implements View.OnClickListener{
        public List<ProduceOperateItem> items = null;
        TextView tv_name3;

        RelativeLayout layoutdate1 ,layoutdate2;
        EditText et_startdate,et_enddate ,et_cfarm ;

        int curentPage=1;
        int pageNum =10;
        Activity ctx;
        ProgressDialog progressDialog;
        ImmuneNewBean bean;
        public ViewHold(View container){
            initView(container);
        }

        void initView(View container){
            ctx = getActivity();
            bean = new ImmuneNewBean();
            tv_name3 = (TextView)container.findViewById(R.id.tv_name3);
            // The third row's label is set in code, to the batch-number text.
            tv_name3.setText("批次号");
            layoutdate1 = (RelativeLayout)container.findViewById(R.id.layoutdate1);
            layoutdate2 = (RelativeLayout)container.findViewById(R.id.layoutdate2);
            et_startdate = (EditText)container.findViewById(R.id.et_startdate);
            et_enddate = (EditText)container.findViewById(R.id.et_enddate);
            et_cfarm = (EditText)container.findViewById(R.id.et_cfarm);
            // Tag "0" marks that no batch is chosen; the field is made unfocusable so a tap opens
            // the picker instead of the keyboard.
            et_cfarm.setTag("0");
            et_cfarm.setFocusable(false);

            resetTextView = (TextView)container.findViewById(R.id.tab1);
            saveTextView = (TextView)container.findViewById(R.id.tab2);
            saveTextView.setText(ctx.getResources().getString(R.string.search));

            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            layoutdate1.setOnClickListener(this);
            layoutdate2.setOnClickListener(this);
            et_startdate.setOnClickListener(this);
            et_enddate.setOnClickListener(this);
            et_cfarm.setOnClickListener(this);

        }


        /**
         * Needs at least one of the three fields; a date range must have both ends, and start may
         * not be after end. Dropping the dashes turns each date into one number, so with
         * dash-separated year, month and day, numeric order matches date order. Each failed rule
         * shows its own toast and returns false.
         */
        boolean checkData(){
            boolean isOK = false;
            String start_time = et_startdate.getText().toString().trim();
            String end_time = et_enddate.getText().toString().trim();
            String bthno = et_cfarm.getText().toString().trim();
            if((start_time==null ||start_time.trim().equals(""))&&(end_time==null || end_time.trim().equals("")) && (bthno==null || bthno.trim().equals(""))){
                ToastUtil.showToast(ctx,"请至少输入一个查询条件!");
            }else if(start_time != null && !start_time.trim().equals("") && (end_time == null || end_time.trim().equals(""))){
                ToastUtil.showToast(ctx,"请输入结束时间!");
            }else if((start_time == null || start_time.trim().equals("")) && (end_time != null && !end_time.trim().equals(""))){
                ToastUtil.showToast(ctx,"请输入开始时间!");
            }else if(start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("") && Integer.parseInt(start_time.replace("-","")) > Integer.parseInt(end_time.replace("-",""))){
                ToastUtil.showToast(getActivity(),"开始时间不能大于结束时间!");
            }else{
                isOK = true;
                // INDNO is set only when the text isn't the placeholder and the tag isn't "0";
                // otherwise bean keeps whatever INDNO it already had.
                if(bthno.equals("请输入") || et_cfarm.getTag().equals("0")){

                }else{
                    String bathNo = et_cfarm.getTag().toString().trim();
                    bean.INDNO = bathNo;
                }
                // Dates are copied only when a start is given; by this point validation ensures
                // the end is present too.
                if(!start_time.equals("")){
                    bean.STARTDATE = start_time;
                    bean.ENDDATE = end_time;
                }
            }
            return isOK;
        }

        /**
         * Clears the inputs and the batch tag; bean itself is left untouched.
         */
        void reset(){
            et_cfarm.setText("");
            et_cfarm.setTag("0");
            et_startdate.setText("");
            et_enddate.setText("");
        }

        @Override
        public void onClick(View v){
            switch(v.getId()){
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    forBackData();
                    break;
                case R.id.layoutdate1:
                    // The date row and its text field open the same picker for the start date.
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
                // The batch picker receives et_cfarm so it can fill that field.
                case R.id.et_cfarm://打开批次号列表
                    new ImmuneBthnoDialog(getActivity(), R.style.myDialog, et_cfarm);
                    break;
            }
        }

        /**
         * Stretches the dialog to full width, centres it, lets a tap outside cancel it, then shows
         * it.
         */
        void showDialog(Dialog dialog){
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
            lp.gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(true); // 点击空白处可取消
            dialogWindow.setAttributes(lp);
            dialog.show();
        }

        private TextView resetTextView, saveTextView;
        /**
         * Invalid input leaves the screen open with checkData's toast; valid input hands bean back
         * and closes the activity.
         */
        private void forBackData(){
            if(checkData()){
                Intent i = new Intent();
                i.putExtra("bean",bean);
                getActivity().setResult(Activity.RESULT_OK,i);
                getActivity().finish();
            }
        }
    }

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
}
