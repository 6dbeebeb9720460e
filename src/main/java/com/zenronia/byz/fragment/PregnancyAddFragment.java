/*
 * Builds a six-row form for recording a pregnancy check, then saves it either through a local
 * database operation when the app is offline or as a JSON request to a server. onCreateView wraps
 * the inflated layout in a ViewHold, and onActivityCreated posts LOAD_VIEW_MSG, whose handler
 * fills the list adapter with the rows. Half a second after the view is built, values from the
 * host PregnancyAddActivity (a preset list and an optional edit bean) are written into the row
 * views, and an edit bean switches the form into edit mode. Each row's chosen value is kept in the
 * adapter's hashMap under that row's index. A successful save resets the form and returns to
 * PregnancyShowActivity.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.PregnancyAddActivity;
import com.zenronia.byz.activity.PregnancyShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_PREGNANCY_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.DaysBetween;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 妊娠检査添加
 *
 */
public class PregnancyAddFragment extends Fragment {
    /**
     * Message codes for handler. LOAD_VIEW_MSG rebuilds the rows, and LOAD_RESET_MSG is accepted
     * but does nothing.
     */
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    public ViewHold viewHold;
    /**
     * dbilldate is the lower bound for a new pregnant result's date and is replaced by index 3 of
     * the activity's list. pk_state is filled from index 4 of that list.
     */
    private String dbilldate = "2018-01-01";
    private String pk_state = "";

    /**
     * 视图数据初始化
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
                case LOAD_RESET_MSG:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rows are built by the queued message after onActivityCreated returns, not inside it.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Owns the form's views, the working PregnancyBean and the add/edit mode. It also listens for
     * clicks on the reset (tab1) and save (tab2) tabs.
     */
    public class ViewHold implements View.OnClickListener{
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items = null;
        private TextView resetTextView;
        private TextView saveTextView;

        PregnancyBean pregnancyBean;

        Activity ctx;

        /**
         * Row order is fixed by names: 0 ear tag, 1 location, 2 inspector, 3 result, 4 date, 5
         * remark. The same index is used for getChildAt calls and hashMap keys throughout.
         */
        final String name1 = "耳牌号(母)";
        final String name2 = "存栏位置";
        final String name3 = "检测员";
        final String name4 = "妊检结果";
        final String name5 = "妊检日期";
        final String name6 = "备注";
        /**
         * setEditItem sets this to 1 and reset sets it back to 0. save uses it to choose between
         * the add and update paths.
         */
        int currentMode = 0;// 0:添加　1:编辑
        String sowno ="";
        ProgressDialog progressDialog;
        private String[] names = {name1, name2, name3, name4, name5, name6};
        /**
         * editTypes and types are parallel to names, and getData reads index i of all three, so
         * the three arrays must keep the same length.
         */
        private int[] editTypes = {1,4,4,4,2,10322};
        private int[] types = {0,1,2,8,2,10322};

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            ctx = getActivity();
            pregnancyBean = new PregnancyBean();
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx, new int[]{0,1,2,3,4});
            listView.setAdapter(adapter);
            // 延时500毫秒后回填页面传入的数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity can be detached during the 500 ms delay. Returning early avoids
                    // casting a null to PregnancyAddActivity.
                    if (getActivity() == null) {
                        return;
                    }
                    // The code expects this list to hold at least five entries: 0 ear tag text, 1
                    // location text, 2 location id, 3 earlier date, 4 pk_state.
                    List<String> mList = ((PregnancyAddActivity) getActivity()).getcfarm();
                    if(mList!=null && mList.size()>0){
                        dbilldate = mList.get(3);
                        pk_state = mList.get(4);
                        // getChildAt only returns rows that are already laid out, so this relies
                        // on the list having drawn its rows within the delay.
                        RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
                        final EditText dateEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
                        RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
                        final EditText dateEditText1 = (EditText) relativeLayout2.findViewById(R.id.et_value);
                        dateEditText.setText(mList.get(0));
                        // A preset ear tag is shown but cannot be edited.
                        dateEditText.setEnabled(false);
                        dateEditText1.setText(mList.get(1));
                        BaseDataInfo baseDataInfo1 = new BaseDataInfo();
                        baseDataInfo1.setId(mList.get(2));
                        // Storing the location id under key 1 makes checkData treat the location
                        // as chosen without the user picking it.
                        adapter.hashMap.put(1, baseDataInfo1);
                    }
                    // An edit bean on the activity overrides the form with that record and
                    // switches to edit mode.
                    if(((PregnancyAddActivity)getActivity()).bean !=null){
                        setEditItem(((PregnancyAddActivity)getActivity()).bean);
                    }
                }
            }, 500);
        }

        /**
         * 列表数据的初始化
         */
        public void initData(boolean isClear) {
            items = new ArrayList<>();
            getData();
            // Passing true as isClear asks the adapter to replace its previous rows rather than
            // append to them.
            adapter.addDatas(items, isClear);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // The height fits every row: 47 dp per row plus 1 dp for each gap. For six rows that
            // is 6*47 + 5 = 287 dp, so the list never scrolls and every child stays reachable
            // through getChildAt.
            linearParams.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size()-1);
            listView.setLayoutParams(linearParams);
        }

        /**
         * Puts a scanned value into the first row's edit text. Only the text is set here; no
         * hashMap entry is written.
         */
        public void setSownoScanResult(String result) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
            EditText scanEditText = (EditText) relativeLayout.findViewById(R.id.et_value);
            scanEditText.setText(result);
        }

        /**
         * Puts the scanned value into the third row's edit text.
         */
        public void setBornoScanResult(String result) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(2);
            EditText scanEditText = (EditText) relativeLayout.findViewById(R.id.et_value);
            scanEditText.setText(result);
        }

        /**
         * Appends one item per label to items, which initData has just replaced with an empty
         * list.
         */
        public void getData() {
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        boolean checkData() {
            new DaysBetween();
            // hashMap key 0 holds the ear tag as a String, and keys 1 to 3 hold BaseDataInfo ids.
            // A row that was never chosen leaves its key unset and reads as null, so its
            // empty-field toast is shown.
            sowno = (String) adapter.hashMap.get(0);
            String pk_pigPen = adapter.hashMap.get(1) == null ? null : ((BaseDataInfo) adapter.hashMap.get(1)).getId();
            TLog.i("pk_pigPen:"+pk_pigPen);
            String staff = adapter.hashMap.get(2) == null ? null : ((BaseDataInfo) adapter.hashMap.get(2)).getId();
            String abort = adapter.hashMap.get(3) == null ? null : ((BaseDataInfo) adapter.hashMap.get(3)).getId();
            // The date and the remark are read from the row views' text, not from the hashMap.
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(4);
            EditText dateEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
            String dbilldatea = dateEditText.getText().toString().trim();
            String remarkText = ((EditText) listView.getChildAt(5).findViewById(R.id.et_value)).getText().toString().trim();
            // The checks run in row order, and the first one that fails shows its toast and
            // returns false, so the user sees one message at a time.
            if (sowno == null || sowno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
                return false;
            }
            if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择存栏位置!");
                return false;
            }
            if (staff == null || staff.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择检测员!");
                return false;
            }

            if (abort == null || abort.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择妊检结果!");
                return false;
            }
            // The remark is counted after trimming: 50 characters pass and 51 are rejected.
            if (remarkText.length() > 50) {
                ToastUtil.showToast(getActivity(), "备注不可超过50字");
                return false;
            } else {
                // The working bean is filled only after every required field has passed.
                pregnancyBean.setPk_pigpen(pk_pigPen);
                pregnancyBean.setPk_actor(staff);
                pregnancyBean.setSowno(sowno);
                pregnancyBean.setPk_abort(abort);
                pregnancyBean.setDbilldate(dbilldatea);
                pregnancyBean.setRmark(remarkText);
                //新增
                if(currentMode==0){
                    List<String> mList = ((PregnancyAddActivity) getActivity()).getcfarm();
                    if(mList.size()>0){
                        pregnancyBean.setType("0");
                    }else{
                        pregnancyBean.setType("1");
                    }
                    // Only the pregnant result is date-checked. The new date must fall at least
                    // one whole day after dbilldate, which stays "2018-01-01" unless the activity
                    // list supplies one. The new date's row always holds a picked date; an earlier
                    // date that fails to parse ("" for a sow with no records) skips the check.
                    if("已孕".equals(((BaseDataInfo) adapter.hashMap.get(3)).getName())){
                        RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(4);
                        final EditText dateEditText1 = (EditText) relativeLayout2.findViewById(R.id.et_value);
                        String newdate = dateEditText1.getText().toString().trim();
                        try {
                            // With dbilldate "2018-01-01", a new date of "2018-01-01" gives 0 and
                            // is rejected, while "2018-01-02" gives 1 and passes.
                            int day = daysBetween(dbilldate,newdate);
                            if(day<=0){
                                TLog.i("dbilldate："+dbilldate);
                                daysBetween(dbilldate,newdate);
                                ToastUtil.showToast(ctx, "所选日期必须大于已孕日期:"+dbilldate );
                                return false;
                            }
                        }catch (ParseException e){
                         e.printStackTrace();
                        }
                    }
                }else{
                    // Edit mode sets type to the edit bean's bill date. makeRequestBody sets the
                    // same value again at send time.
                    PregnancyBean bean = ((PregnancyAddActivity) getActivity()).bean;
                    pregnancyBean.setType(bean.getDbilldate());
                }
                return true;
            }
        }

        /**
         * Returns true when the network check passes, and otherwise shows a toast and returns
         * false.
         */
        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }
        //判断2个日期之间的大小
        public   int daysBetween(String smdate,String bdate) throws ParseException{
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // Rounding to the nearest day keeps a 23- or 25-hour day across a daylight-saving
            // change counted as 1. For example, 2018-02-27 to 2018-03-01 gives 2.
            long between_days=Math.round((time2-time1)/(1000.0*3600*24));
            return Integer.parseInt(String.valueOf(between_days));
        }

        /**
         * 保存数据
         */
        void save() {
            // Validation runs first. After that, the offline flag short-circuits the network
            // check, so an offline device saves locally without needing a connection.
            if (checkData()) {
                if(MyApplication.getInstance().isOffline() || isOnLine()){
                    // The dialog is shown before the branch, and it is closed by the success or
                    // failure callback of whichever path then runs.
                    showProgress();
                    // 添加
                    String requetUrl;
                    // In add mode, offline saving sends only the body to PregnancySave, while
                    // online saving sends the header and body to the add endpoint.
                    if(currentMode==0){
                        requetUrl = "http://api.farmapp.example:9999/control/Addpregnancy";
                        if(MyApplication.getInstance().isOffline()){
                            BYZ_PREGNANCY_OP op = new BYZ_PREGNANCY_OP(DBManager.getInstance());
                            // The listener is registered before PregnancySave is called so that
                            // the operation's result reaches these callbacks.
                            op.setSqlQueryListen(new SqlQueryService() {
                                @Override
                                public void SqlQuerySucess(String reponse) {
                                    ToastUtil.showToast(getActivity(), "操作成功");
                                    stopProgress();
                                    // The form is reset before leaving. CLEAR_TOP with SINGLE_TOP
                                    // returns to an existing PregnancyShowActivity in the task and
                                    // finishes the activities above it, instead of stacking a new
                                    // copy.
                                    reset();
                                    Intent intent = new Intent(getActivity(), PregnancyShowActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }

                                @Override
                                public void SqlQueryFail(String message) {
                                    stopProgress();
                                    ToastUtil.showToast(getActivity(), message);
                                }
                            });
                            op.PregnancySave(makeRequestBody());
                        }else{
                            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener,ctx);
                        }
                    }
                    // 编辑
                    else if(currentMode==1) {
                        // Edit mode follows the same structure, using the update endpoint online
                        // and PregnancyEdit offline.
                        requetUrl = "http://api.farmapp.example:9999/control/Updatepregnancy";
                        if(MyApplication.getInstance().isOffline()){
                            BYZ_PREGNANCY_OP op = new BYZ_PREGNANCY_OP(DBManager.getInstance());
                            op.setSqlQueryListen(new SqlQueryService() {
                                @Override
                                public void SqlQuerySucess(String reponse) {
                                    ToastUtil.showToast(getActivity(), "操作成功");
                                    stopProgress();
                                    reset();
                                    Intent intent = new Intent(getActivity(), PregnancyShowActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }

                                @Override
                                public void SqlQueryFail(String message) {
                                    stopProgress();
                                    ToastUtil.showToast(getActivity(), message);
                                }
                            });
                            op.PregnancyEdit(makeRequestBody());
                        }else{
                            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener,ctx);
                        }
                    }
                }
            }
        }

        private void showProgress() {
            // The title is empty and the message comes from the loading string resource. The
            // dialog is kept in a field so stopProgress can cancel it.
            progressDialog = ProgressDialog.show(ctx,"", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        /**
         * 包括请求头和请求体的请求数据生成
         */
        String makeRequestData() {
            // Produces a two-element JSON array: element 0 is the header and element 1 is the
            // body, each serialized field by field by Gson.
            Collection<Object> requestDatas = new ArrayList<>();
            requestDatas.add(makeRequestHead());
            requestDatas.add(makeRequestBody());
            String jsonString = new Gson().toJson(requestDatas);
            return jsonString;
        }

        /**
         * 请求头
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            // Only the device IMEI is filled in. The other header fields are sent as empty
            // strings.
            requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * 请求体
         */
        PregnancyBean makeRequestBody() {
            // Farm and user ids are taken at send time. In edit mode, type is overwritten with
            // the activity's edit bean's bill date.
            pregnancyBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            pregnancyBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            if (currentMode == 1 && ((PregnancyAddActivity) getActivity()).bean != null) {
                PregnancyBean bean = ((PregnancyAddActivity) getActivity()).bean;
                pregnancyBean.setType(bean.getDbilldate());
            }
            return pregnancyBean;
        }

        /**
         * 数据提交成功服务器响应回调
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONObject headJsonObject = null;
                    System.out.println("String str="+response.toString());
                    try {
                        // optJSONObject(0) returns null when the first element is not a JSON
                        // object.
                        headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        //请求成功
                        if (getActivity() == null) {
                            return;
                        }
                        reset();
                        // 接收数据成功跳转
                        Intent intent = new Intent(getActivity(), PregnancyShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * 数据提交失败服务器响应回调
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Turning the Volley error into a message for the user is left to HandleResponse.
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * Returns to add mode, clears the activity's preset with an empty string and starts a
         * fresh bean. The fresh bean drops the parit and record key copied in by setEditItem. It
         * then queues LOAD_VIEW_MSG so the rows are rebuilt.
         */
        void reset() {
            currentMode = 0;
            ((PregnancyAddActivity) getActivity()).setcfarm("");
            pregnancyBean = new PregnancyBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }
        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 validates and saves it.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
            }
        }
        /**
         * Fills every row from an existing record and seeds hashMap keys 0 to 4, so checkData
         * passes without the user choosing each value again.
         */
        public void setEditItem(PregnancyBean bean) {
            currentMode = 1;
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
            RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
            RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
            RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(3);
            RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(4);
            RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(5);
            EditText sownoEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
            EditText pigpenEditText = (EditText) relativeLayout2.findViewById(R.id.et_value);
            EditText staffEditText = (EditText) relativeLayout3.findViewById(R.id.et_value);
            EditText abortEditText = (EditText) relativeLayout4.findViewById(R.id.et_value);
            EditText timeEditText = (EditText) relativeLayout5.findViewById(R.id.et_value);
            // A recognition value of 1 locks the ear tag and the date. Otherwise only the ear tag
            // is locked and the other fields are enabled.
            if(bean.getRecognition()==1){
                sownoEditText.setEnabled(false);
                timeEditText.setEnabled(false);
            }else{
                sownoEditText.setEnabled(false);
                pigpenEditText.setEnabled(true);
                staffEditText.setEnabled(true);
                abortEditText.setEnabled(true);
                timeEditText.setEnabled(true);
            }
            EditText remarkEdit = (EditText) relativeLayout6.findViewById(R.id.et_value);
            remarkEdit.setText(bean.getRmark());
            sownoEditText.setText(bean.getSowno());
            pigpenEditText.setText(bean.getPk_pigpen());
            // The inspector and result rows show the bean's display text, while their ids
            // (pk_actor, pk_abort) go into the hashMap below.
            staffEditText.setText(bean.getActor());
            abortEditText.setText(bean.getAbort());
            timeEditText.setText(bean.getDbilldate());

            BaseDataInfo baseDataInfo1 = new BaseDataInfo();
            BaseDataInfo baseDataInfo2 = new BaseDataInfo();
            BaseDataInfo baseDataInfo3 = new BaseDataInfo();
            // The location id for key 1 comes from getPk_pk_pigpen, whereas the location text
            // above comes from getPk_pigpen.
            baseDataInfo1.setId(bean.getPk_pk_pigpen());
            baseDataInfo2.setId(bean.getPk_actor());
            baseDataInfo3.setId(bean.getPk_abort());
            adapter.hashMap.put(0, bean.getSowno());
            adapter.hashMap.put(1, baseDataInfo1);
            adapter.hashMap.put(2, baseDataInfo2);
            adapter.hashMap.put(3, baseDataInfo3);
            adapter.hashMap.put(4, bean.getDbilldate());
            // The parit value and the record's key are copied into the working bean so an update
            // sends them. checkData does not set either of them.
            pregnancyBean.setParit(bean.getParit());
            pregnancyBean.setPk_yz_qc_pregnancy(bean.getPk_yz_qc_pregnancy());
        }
    }
}
