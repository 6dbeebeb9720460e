/*
 * Shows a five-row pregnancy-check form inside PigProduceAddActivity, then either saves it or
 * moves the activity to its next step. onCreateView builds a ViewHold. ViewHold binds the list to
 * a ProduceOperateAdapter, registers itself as the activity's PregnancyAdd callback, and fills the
 * first row from the activity's bean after a delay. onActivityCreated posts LOAD_VIEW_MSG, so the
 * rows are built through the handler. The reset button and the activity's pregnancyAdd call
 * rebuild the rows the same way. The right-hand button runs checkData, which reads the adapter's
 * per-row values and the date row, copies them into activity.bean, and decides whether save() or
 * setIndex() runs.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.PigProduceAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZzPregnancyAddFragment extends Fragment {

    /**
     * Built in onCreateView and used by the handler. This works because onActivityCreated, the
     * first sender of LOAD_VIEW_MSG, runs after onCreateView has set it.
     */
    public ZzPregnancyAddFragment.ViewHold viewHold;

    public static final int LOAD_VIEW_MSG = 0;

    public static final int LOAD_RESET_MSG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ZzPregnancyAddFragment.ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rows are built by posting to the handler rather than by calling initData here, so
        // initData runs on a later pass of the main looper, after this callback returns.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only LOAD_VIEW_MSG is handled; any other message value, LOAD_RESET_MSG included,
            // does nothing.
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
            }
        }
    };

    public class ViewHold implements View.OnClickListener, PigProduceAddActivity.PregnancyAdd {
        Activity ctx;
        public TextView saveTextView;
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items = null;
        ProgressDialog progressDialog;
        private TextView resetTextView;
        /**
         * names, editTypes and types are parallel arrays that getData reads by the same index, so
         * each row needs an entry in all three. Their order fixes the row positions that checkData
         * and the scan setters read.
         */
        final String name1 = "耳牌号(母)",name2 = "存栏位置",name3 = "检测员",name4="妊检结果",name5="妊检日期";
        private String[] names = {name1,name2,name3,name4,name5};
        private int[] editTypes = {1,4,4,4,2};
        private int[] types = {0,1,2,8,2};
        /**
         * Both are set by checkData; onClick reads abortname right after checkData to decide
         * whether advancing is allowed.
         */
        String abortname="",sowno="";
        public ViewHold(View view) {
            initView(view);
        }

        void initView(View v) {
            ctx = getActivity();
            resetTextView = (TextView) v.findViewById(R.id.tab1);
            saveTextView = (TextView) v.findViewById(R.id.tab2);
            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
            // Registering this holder lets the activity call pregnancyAdd to rebuild the rows; the
            // cast requires the host to be a PigProduceAddActivity.
            activity.setPregnancyAdd(this);
            // The label comes from the activity, and onClick compares it with "保存" to choose
            // between saving and moving on.
            saveTextView.setText(activity.getNext());
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) v.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
            // Fill in the first row once the list rows have been laid out
            android.os.Handler handler=new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
                    PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                    // After 500 ms the fragment may be detached or the first row may not exist
                    // yet; in either case the prefill is skipped rather than failing.
                    if (relativeLayout == null || activity == null) {
                        return;
                    }
                    EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
                    editText.setText(activity.bean.getCfarm());
                    // Row 0 gets activity.bean.getCfarm() and is then disabled.
                    relativeLayout.setEnabled(false);
                }
            },500);

        }

        /**
         * Replaces items with a new list on each call, so repeated resets do not pile up rows;
         * isInit goes straight to the adapter.
         */
        public void initData(boolean isInit) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items,isInit);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Sizes the list to hold every row without scrolling: 47 dp per row plus 1 dp per gap,
            // converted through dp2px. Five rows give 5 × 47 + 4 = 239 dp. Because every row is
            // then a child view, the getChildAt lookups in this class can use row positions as
            // child indexes.
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);
        }

        public void setSownoScanResult(String result) {
            // Writes straight into the EditText of row 0, the first entry in names.
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            editText.setText(result);
        }

        public void setBornoScanResult(String result) {
            // Row 2 is the third entry in names.
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(2);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            editText.setText(result);
        }

        public void getData() {
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }
        /**
         * Returns true in two cases. If checkNull holds for all three picker ids, it returns true
         * without touching the bean. If checkNull fails for all three and the date row is not
         * earlier than the bean's dbillDate, it copies the values into the bean and returns true.
         * A mix of the two shows a prompt and returns false.
         */
        boolean checkData(){
            boolean isOk = false;
            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
            sowno = (String) adapter.hashMap.get(0);
            // The adapter map is keyed by row position: rows 1 to 3 hold BaseDataInfo values,
            // while row 0 holds a String.
            String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(1)).getId();
            String staff = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
            String abort = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
            abortname = ((BaseDataInfo) adapter.hashMap.get(3)).getName();

            // The date is read from the fifth row's EditText rather than from the adapter map.
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(4);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            String dbilldate = editText.getText().toString().trim();
            if(DataCheckUtil.checkNull(pk_pigPen)&&DataCheckUtil.checkNull(staff)&&DataCheckUtil.checkNull(abort)){
                isOk=true;
            }else if((!DataCheckUtil.checkNull(pk_pigPen)&&!DataCheckUtil.checkNull(staff)&&!DataCheckUtil.checkNull(abort))){
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = df.parse(dbilldate);
                    Date creatTime=df.parse(activity.bean.getDbillDate());
                    // Compares parsed day values, so a check dated the same day as the bean's date
                    // passes, and an earlier day is refused with a prompt.
                    if(d.getTime()>=creatTime.getTime()){
                        activity.bean.setPkPigpen2(pk_pigPen);
                        activity.bean.setActor1(staff);
                        activity.bean.setAbort(abort);
                        activity.bean.setDbillDate1(dbilldate);
                        isOk= true;
                    }else {
                        ToastUtil.showToast(ctx, "妊检时间不能小于配种时间！");
                    }
                } catch (ParseException e) {
                    // An unparsable date in either string ends up here, and the method returns
                    // false.
                    e.printStackTrace();
                    ToastUtil.showToast(ctx, "时间格式错误！");
                }
            }else {
                ToastUtil.showToast(ctx, "请完善登记信息！");
            }
            return isOk;
        }
        void reset() {
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    // With the "保存" label, a passing check saves through the activity. Otherwise
                    // the check must pass and abortname must be null, empty or "已孕" before
                    // setIndex advances.
                    if ("保存".equals(saveTextView.getText().toString().trim())){
                        if (checkData()){
                            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                            activity.save();
                        }
                    }else {
                        if (checkData()){
                            if(abortname!=null&&!"".equals(abortname)&&!"已孕".equals(abortname)){
                                ToastUtil.showToast(getActivity(),"妊检结果错误，请重新选择！");
                            }else {
                                PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                                activity.setIndex();
                            }

                        }
                    }

                    break;
            }
        }

        /**
         * Called by the activity through the PregnancyAdd interface; rebuilds the rows as on the
         * first load.
         */
        @Override
        public void pregnancyAdd() {
            initData(true);
        }
    }
}
