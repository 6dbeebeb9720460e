/*
 * Shows a search form with a start date, an end date and a batch field, checks the input, and
 * hands a filled BeanBJRecord back to the activity that started the host. onCreateView inflates
 * the layout and builds the inner ViewHold, which looks up the views, sends their clicks to its
 * own onClick and owns the bean. The search tab runs checkData and then returns the bean as the
 * "bean" extra with RESULT_OK before finishing the host. The reset tab clears the fields and puts
 * back the "0" tag. The date fields open CalendarDialog and the batch field opens
 * ImmuneBthnoDialog, which is given that EditText.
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
import com.zenronia.byz.dialog.ImmuneBthnoDialog;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;

public class BJSearchBatchFragment extends Fragment {


    public static final int LOAD_RESET_MSG = 1;
    public static final int LOAD_VIEW_MSG = 0;
    /**
     * Replaced on each onCreateView, so it always refers to the holder of the current view
     * hierarchy.
     */
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.backfat_search, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public class ViewHold implements View.OnClickListener {
        public List<ProduceOperateItem> items = null;
        TextView tv_name3;
        RelativeLayout layoutdate1, layoutdate2;
        EditText et_startdate, et_enddate, et_cfarm;
        ProgressDialog progressDialog;
        int curentPage = 1;
        int pageNum = 10;
        private TextView resetTextView;
        private TextView saveTextView;
        Activity ctx;
        BeanBJRecord bean;

        public ViewHold(View container) {

            initView(container);
        }

        void initView(View container) {
            // The holder is built inside onCreateView, when the fragment is attached, so
            // getActivity returns the host here.
            ctx = getActivity();
            // One bean lives for the holder's whole life, so values set by an earlier successful
            // check stay unless a later check overwrites them.
            bean = new BeanBJRecord();

            tv_name3 = (TextView) container.findViewById(R.id.tv_name3);
            tv_name3.setText("批次号");

            layoutdate1 = (RelativeLayout) container.findViewById(R.id.layoutdate1);
            layoutdate2 = (RelativeLayout) container.findViewById(R.id.layoutdate2);

            et_startdate = (EditText) container.findViewById(R.id.et_startdate);
            et_enddate = (EditText) container.findViewById(R.id.et_enddate);
            et_cfarm = (EditText) container.findViewById(R.id.et_cfarm);
            // A tag of "0" means no batch has been picked; checkData then leaves INDNO untouched.
            et_cfarm.setTag("0");
            // Not focusable, so a tap opens the batch dialog instead of the keyboard.
            et_cfarm.setFocusable(false);
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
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
         * Returns true only for a usable query and shows one toast per rejected case, tested in
         * order: all fields empty, start without end, end without start, start later than end.
         * Only on success is the bean filled.
         */
        boolean checkData() {
            boolean flag = false;
            String start_time = et_startdate.getText().toString().trim();
            String end_time = et_enddate.getText().toString().trim();
            String sowno = et_cfarm.getText().toString().trim();
            if ((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) &&
                    (sowno == null || sowno.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
            } else if ((start_time != null && !start_time.trim().equals("")) && (end_time == null || end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入结束时间!");
            } else if ((start_time == null || start_time.trim().equals("")) && (end_time != null && !end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入开始时间!");
            } else if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("") && Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-", ""))) {
                ToastUtil.showToast(BJSearchBatchFragment.this.getActivity(), "开始时间不能大于结束时间!");
            } else {
                // the selected batch id is kept in the field's tag
                if (!sowno.equals("请输入") && !et_cfarm.getTag().equals("0")) {
                    // The batch id is taken from the tag, not the shown text, and only when the
                    // text is not the placeholder and a batch was picked.
                    sowno = et_cfarm.getTag().toString().trim();
                    bean.INDNO = sowno;
                }
                // Earlier branches guarantee start and end are both filled or both empty here, so
                // testing start alone is enough to copy both.
                if (!start_time.equals("")) {
                    bean.START_DATE = start_time;
                    bean.END_DATE = end_time;
                }
                flag = true;

            }
            return flag;
        }

        /**
         * Only the views are cleared; the bean keeps whatever a previous check stored in it.
         */
        void reset() {
            et_cfarm.setText("");
            et_cfarm.setTag("0");
            et_startdate.setText("");
            et_enddate.setText("");
        }

        @Override
        public void onClick(View v) {

            // Each date has two click targets, the row layout and its EditText, and both open the
            // same picker for the same field.
            switch (v.getId()) {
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
                case R.id.et_cfarm:
                    new ImmuneBthnoDialog(getActivity(), R.style.myDialog, et_cfarm);
                    break;
                default:
                    break;
            }
        }

        /**
         * On failed input nothing happens beyond the toast from checkData; on success the host is
         * finished, so the caller receives the bean in its activity result.
         */
        private void forBackData() {
            boolean flag = checkData();
            if (flag) {
                Intent data = new Intent();
                data.putExtra("bean", bean);
                BJSearchBatchFragment.this.getActivity().setResult(Activity.RESULT_OK, data);
                BJSearchBatchFragment.this.getActivity().finish();

            }
        }
    }


}
