/*
 * Shows a six-row weaning form inside PigProduceAddActivity, then either saves it or moves the
 * activity to its next step. onCreateView builds a ViewHold. ViewHold binds the list to a
 * ProduceOperateAdapter, registers itself as the activity's WeanAdd callback, and fills the first
 * row from the activity's bean after a delay. onActivityCreated posts LOAD_VIEW_MSG, so the rows
 * are built through the handler. The reset button and the activity's weanAdd call rebuild the rows
 * the same way. The right-hand button runs checkData, which requires each field in turn and writes
 * them into activity.bean before save() or setIndex() runs.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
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
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZzWeanAddFragment extends Fragment {

    /**
     * Built in onCreateView and used by the handler; onActivityCreated sends the first
     * LOAD_VIEW_MSG only after onCreateView has set it.
     */
    public ZzWeanAddFragment.ViewHold viewHold;

    public static final int LOAD_VIEW_MSG = 0;

    public static final int LOAD_RESET_MSG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ZzWeanAddFragment.ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers row building to a later pass of the main looper, after this callback
        // returns.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only LOAD_VIEW_MSG is acted on; LOAD_RESET_MSG and any other value fall through.
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
            }
        }
    };

    public class ViewHold implements View.OnClickListener, PigProduceAddActivity.WeanAdd {
        Activity ctx;
        public TextView saveTextView;
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items = null;
        private TextView resetTextView;
        /**
         * names, editTypes and types are parallel arrays that getData reads by the same index.
         * Adding a row means adding to all three, and it shifts the positions that checkData
         * reads, including child 5 for the date.
         */
        final String name1 = "耳牌号(母)",name2 = "存栏位置",name3 = "断奶数",name4="寄养数",name5="断奶窝重",name6="断奶日期";
        private String[] names = {name1,name2,name3,name4,name5,name6};
        private int[] editTypes = {1,4,0,0,0,2};
        private int[] types = {0,1,17,17,34,2};
        String sowno="";
        public ViewHold(View view) {
            initView(view);
        }

        void initView(View v) {
            ctx = getActivity();
            resetTextView = (TextView) v.findViewById(R.id.tab1);
            saveTextView = (TextView) v.findViewById(R.id.tab2);
            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
            // Lets the activity call weanAdd to rebuild the rows; the cast requires the host to be
            // a PigProduceAddActivity.
            activity.setWeanAdd(this);
            // onClick compares this activity-supplied label with "保存" to choose between saving and
            // advancing.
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
                    // After 500 ms the fragment may be detached or the first row may not exist
                    // yet; the prefill is then skipped.
                    if (relativeLayout == null || getActivity() == null) return;
                    EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
                    PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                    editText.setText(activity.bean.getCfarm());
                    // Row 0 shows activity.bean.getCfarm() and is then disabled.
                    relativeLayout.setEnabled(false);
                }
            },500);

        }

        /**
         * Builds a new list on each call, so a reset replaces the rows instead of adding to them.
         */
        public void initData(boolean isInit) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items,isInit);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // The height covers all rows so that each row is a child view: 47 dp per row plus 1 dp
            // per gap, so six rows give 6 × 47 + 5 = 287 dp through dp2px. The child indexes used
            // below rely on this.
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);
        }

        public void setSownoScanResult(String result) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            editText.setText(result);
        }

        public void setBornoScanResult(String result) {
            // Row 2 here is the third entry in names.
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
         * Checks the fields in form order and stops at the first blank or whitespace-only one with
         * a single prompt. For example, with an ear tag and a pen but no count, only the count
         * prompt appears. The bean is written only when every required field is present; the date
         * row is not checked.
         */
        boolean checkData(){
            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
            sowno = (String) adapter.hashMap.get(0);
            // Row 1 holds a BaseDataInfo; a null entry is treated as no pen chosen instead of
            // being dereferenced.
            String pk_pigPen = adapter.hashMap.get(1) == null ? null : ((BaseDataInfo) adapter.hashMap.get(1)).getId();
            String count = (String) adapter.hashMap.get(2);
            String fosterling = (String) adapter.hashMap.get(3);
            String weight = (String) adapter.hashMap.get(4);
            // The date comes from the sixth row's EditText, not from the adapter map.
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(5);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            String dbilldate = editText.getText().toString().trim();
            boolean isCheck = false;
            if (sowno == null || sowno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
            } else if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择存栏位置!");
            } else if(count== null || count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入断奶数!");
            }else if(fosterling== null || fosterling.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入寄养数!");
            }else if(weight== null || weight.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入断奶窝重!");
            } else {
                isCheck = true;
                activity.bean.setPkPigpen4(pk_pigPen);
                activity.bean.setWncnt(count);
                activity.bean.setWeawt(weight);
                activity.bean.setFosterling(fosterling);
                activity.bean.setDbillDate3(dbilldate);
            }
            return isCheck;
        }
        /**
         * Returns false and shows a prompt when NetworkUtil.checkNetConn reports no connection.
         */
        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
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
                    // With the "保存" label, a passing check saves through the activity; otherwise a
                    // passing check lets setIndex advance the activity.
                    if ("保存".equals(saveTextView.getText().toString().trim())){
                        if (checkData()){
                            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                            activity.save();
                        }
                    }else {
                        if (checkData()){
                            PigProduceAddActivity activity=(PigProduceAddActivity)getActivity();
                            activity.setIndex();
                        }
                    }

                    break;
            }
        }

        /**
         * Called by the activity through the WeanAdd interface; rebuilds the rows as on the first
         * load.
         */
        @Override
        public void weanAdd() {
            initData(true);
        }
    }
}
