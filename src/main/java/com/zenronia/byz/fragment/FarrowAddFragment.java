/*
 * Hosts a form for adding or editing a farrowing record, with one row per field, and saves it
 * either to the local database or to a remote service. Once the activity exists, a Handler message
 * fills the list with eleven rows from parallel label and type arrays. A delayed task then copies
 * values from the host FarrowAddActivity into the row views: its prefilled sow and pen, or a whole
 * record to edit. Saving checks the values the adapter has collected in its hashMap (keyed by row
 * position), copies them into a FarrowBean and hands that bean to the local store or to a Volley
 * request, depending on the application's offline flag. Reset clears the form back to add mode and
 * rebuilds the rows.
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
import com.zenronia.byz.activity.FarrowAddActivity;
import com.zenronia.byz.activity.FarrowShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.FARROW_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in the inner ViewHold, which is built in onCreateView; the fragment itself
 * only forwards the load message to it.
 */
public class FarrowAddFragment extends Fragment {
    /**
     * Stays null until onCreateView runs, so the handler and any outside caller must not reach it
     * before the view exists.
     */
    public 	ViewHold 				viewHold;
    public 	static final int 		LOAD_VIEW_MSG  = 0;
    public 	static final int 		LOAD_RESET_MSG = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain the tab1 and tab2 buttons and a ListView with id listview,
        // because ViewHold looks all three up at once.
        View view = inflater.inflate(R.layout.produce_operate_add1, container, false);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting a message instead of calling initData directly makes the rows load on a later
        // pass of the main thread's queue, after this callback has returned.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment, normally the main thread. Only LOAD_VIEW_MSG is handled; any other code
     * falls through and does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
            }
        }
    };

    /**
     * Binds the list rows to one FarrowBean. The adapter's hashMap holds row values by position: 0
     * and 4 to 8 as Strings, 1 and 3 as BaseDataInfo, 2 as BthnoBean. Rows 9 and 10 are read
     * straight from their EditText views.
     */
    public class ViewHold implements View.OnClickListener {
        ListView listView;
        ProduceOperateAdapter adapter;
        FarrowBean 				farrowBean;
        Activity ctx;
        /**
         * Rebuilt on every initData call, so it always mirrors the label arrays below.
         */
        public List<ProduceOperateItem> items  = null;
        private TextView resetTextView,saveTextView;
        final String name1 = "耳牌号(母)";
        final String name2 = "母猪存栏位置";
        final String name3 = "批次";
        final String name4 = "接产员";
        final String name5 = "健仔数";
        final String name6 = "死仔数";
        final String name7 = "弱仔数";
        final String name8 = "木乃伊仔数";
        final String name9 = "畸形仔数";
        final String name10 = "分娩日期";
        final String name11 = "备注";

        ProgressDialog progressDialog;
        public  ViewHold(View view) {
            initView(view);
        }
        /**
         * names, editTypes and types are parallel arrays. Entry i of each describes list row i, so
         * all three must keep the same length and order as the hashMap keys used in checkData and
         * setEditItem.
         */
        private String names[] = {name1, name2, name3,name4,name5,name6,name7,name8,name9,name10,name11};
        private int editTypes[] = {1, 4, 4, 4, 0, 0, 0, 0, 0, 2, 10322};
        private int types[] = {0, 1, 42, 2, 17, 17, 17, 17, 17, 2, 10322};
        /**
         * 0 means add a new record and 1 means update an existing one. setEditItem switches to 1
         * and reset switches back to 0; save picks the local call or remote URL from this value.
         */
        int 					currentMode = 0;
        void initView(View view) {
            // Taken from getActivity while the view is built. Later Toasts, dialogs and
            // application lookups use this reference even after the fragment has detached.
            ctx = getActivity();
            farrowBean = new FarrowBean();
            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) view.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx,new int[]{0, 1, 2,3,4,5,6,7,8,9});
            listView.setAdapter(adapter);
            // Fill the rows once the list has laid out its child views
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment can be detached during the 500 ms delay, and the casts to
                    // FarrowAddActivity below would then have no activity to work on.
                    if (getActivity() == null) {
                        return;
                    }
                    // When not empty, the list must hold at least three entries: sow number, pen
                    // text and pen id, in that order. The sow and pen rows are then filled and
                    // locked, and the pen id goes into hashMap slot 1.
                    List<String> mList = ((FarrowAddActivity)getActivity()).getcfarm();
                    if(mList.size()>0){
                        // getChildAt counts only child views that currently exist, so child 0 and
                        // child 1 are rows 0 and 1 only while the list is scrolled to the top.
                        RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
                        EditText sownoEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
                        RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
                        EditText pigpenEditText = (EditText) relativeLayout2.findViewById(R.id.et_value);
                        sownoEditText.setText(mList.get(0));
                        pigpenEditText.setText(mList.get(1));
                        sownoEditText.setEnabled(false);
                        pigpenEditText.setEnabled(false);
                        ((BaseDataInfo)adapter.hashMap.get(1)).setId(mList.get(2));
                    }
                    // A bean on the activity means an existing record is being edited, so the form
                    // switches to update mode and is filled from it.
                    if( (((FarrowAddActivity)getActivity()).bean!=null)){
                        setEditItem(((FarrowAddActivity)getActivity()).bean);
                    }
                }
            }, 500);
        }
        /**
         * isClear is passed on to the adapter, and reset relies on it to drop the old rows. The
         * height is then set so every row fits without scrolling inside the list.
         */
        public void initData(boolean isClear) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)listView.getLayoutParams();
            // Each row takes 47 dp, plus 1 dp for each gap between rows. With 11 rows: 11 × 47 +
            // 10 = 527 dp, converted to pixels.
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size()-1);
            listView.setLayoutParams(params);
        }
        /**
         * Fills the sow number row with a scanned value. It only sets the view text, so hashMap
         * slot 0 changes only through whatever listener the adapter attaches to that field.
         */
        public void setSownoScanResult(String data) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
            EditText sownoEditText = (EditText) relativeLayout.findViewById(R.id.et_value);
            sownoEditText.setText(data);
        }
        /**
         * Clears both the batch text and hashMap slot 2. An empty BthnoBean, rather than no entry,
         * keeps the cast in checkData working and makes it reject the form with the batch prompt.
         */
        public void clearBthno() {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(2);
            EditText bthnoEditText = (EditText) relativeLayout.findViewById(R.id.et_value);
            bthnoEditText.setText("");

            BthnoBean baseDataInfo = new BthnoBean();
            baseDataInfo.bthno = "";
            baseDataInfo.pkYzPdBatch = "";
            adapter.hashMap.put(2, baseDataInfo);
        }

        /**
         * Adds one item per label, so the row count always equals names.length, currently eleven.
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

        /**
         * Slots 1, 2 and 3 must already hold their objects, because getId or bthno is read on them
         * before any null check. Slot 1 may be filled from the activity, from setEditItem or by
         * the adapter.
         */
        boolean checkData() {
            String sowno = (String) adapter.hashMap.get(0);
            String pk_pigPen = ((BaseDataInfo)adapter.hashMap.get(1)).getId();
            String staff = ((BaseDataInfo)adapter.hashMap.get(3)).getId();
            String bthno = ((BthnoBean) adapter.hashMap.get(2)).bthno;
            String  alive = (String) adapter.hashMap.get(4);
            String  idie = (String) adapter.hashMap.get(5);
            String  iweak = (String) adapter.hashMap.get(6);
            String  imumy = (String) adapter.hashMap.get(7);
            String  iderm = (String) adapter.hashMap.get(8);
            // Date and remark are read from their child views rather than the map, so rows 9 and
            // 10 must currently exist as children of the list.
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(9);
            EditText dateEditText = (EditText)relativeLayout1.findViewById(R.id.et_value);
            RelativeLayout relativeLayout2= (RelativeLayout) listView.getChildAt(10);
            EditText rmarkedit = (EditText)relativeLayout2.findViewById(R.id.et_value);
            String rmark = rmarkedit.getText().toString().trim();
            String dbilldate = dateEditText.getText().toString().trim();
            // Checks run in row order and stop at the first missing value, showing one Toast. A
            // value made only of spaces counts as missing.
            if(sowno == null || sowno.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
                return false;
            }
            else if(pk_pigPen == null ||pk_pigPen.trim().equals("")){
                ToastUtil.showToast(ctx, "请选择存栏位置!");
                return false;
            }
            else if(bthno == null|| bthno.trim().equals("")){
                ToastUtil.showToast(ctx, "请选择批次!");
                return false;
            }
            else if(staff == null|| staff.trim().equals("")){
                ToastUtil.showToast(ctx, "请选择接产员!");
                return false;
            }
            else if(alive == null|| alive.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入合格仔数!");
                return false;
            }
            else if(idie == null|| idie.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入死仔数!");
                return false;
            }
            else if(iweak == null|| iweak.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入弱仔数!");
                return false;
            }
            else if(imumy == null|| imumy.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入木乃伊仔数!");
                return false;
            }
            else if(iderm == null|| iderm.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入畸形仔数!");
                return false;

            }else if(rmark.length()>50){
                ToastUtil.showToast(getActivity(), "备注不可超过50字");
                return false;
            }
            else {

                farrowBean.setPk_pigpen(pk_pigPen);
                farrowBean.setPk_actor(staff);
                farrowBean.setBthno(bthno);
                farrowBean.setSowno(sowno);
                farrowBean.setIlive(alive);
                farrowBean.setIdith(idie);
                farrowBean.setIweak(iweak);
                farrowBean.setImumy(imumy);
                farrowBean.setIderm(iderm);
                farrowBean.setDbilldate(dbilldate);
                farrowBean.setRmark(rmark);
                return true;
            }
        }


        /**
         * Shows a Toast and returns false when NetworkUtil reports no connection; only the online
         * save path calls it.
         */
        boolean isOnLine()
        {
            boolean 				retVal = true;
            if(!NetworkUtil.checkNetConn(getActivity()))
            {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                retVal = false;
            }
            return retVal;
        }
        /**
         * Both save paths start with checkData, which also fills farrowBean, so the request body
         * always holds the values just checked.
         */
        void save() {
            if(!checkData()) {
                return ;
            }
            // In offline mode the record goes to the local database through FARROW_SERVICE_OP, and
            // no network check is made.
            if (MyApplication.getInstance().isOffline()) {
                showProgress();
                FARROW_SERVICE_OP oFARROW_SERVICE_OP = new FARROW_SERVICE_OP(DBManager.getInstance());
                // The listener is registered before addRecord so the result callback is in place
                // when the operation reports back.
                if (currentMode == 0) {
                    oFARROW_SERVICE_OP.addListen(new SqlQueryService() {
                        @Override
                        public void SqlQuerySucess(String reponse) {
                            stopProgress();
                            ToastUtil.showToast(ctx, reponse);
                            // A successful local save closes the host activity; a failure keeps
                            // the form open with its values.
                            getActivity().finish();

                        }
                        @Override
                        public void SqlQueryFail(String message) {
                            stopProgress();
                            ToastUtil.showToast(ctx, message);

                        }
                    });
                    oFARROW_SERVICE_OP.addRecord(makeRequestBody());
                } else if (currentMode == 1) {
                    oFARROW_SERVICE_OP.updateListen(new SqlQueryService() {
                        @Override
                        public void SqlQuerySucess(String reponse) {
                            stopProgress();
                            ToastUtil.showToast(ctx, reponse);
                            getActivity().finish();

                        }

                        @Override
                        public void SqlQueryFail(String message) {
                            stopProgress();
                            ToastUtil.showToast(ctx, message);
                        }
                    });
                    oFARROW_SERVICE_OP.updateRecord(makeRequestBody());
                }

            } else {
                // If the device is offline nothing is sent, the progress dialog is never shown,
                // and isOnLine shows the only message.
                if (isOnLine()) {
                    showProgress();
                    String 					requetUrl = null;
                    if (currentMode == 0) {
                        requetUrl = "http://farm-api.example:9999/control/AddFarrow";
                    } else if (currentMode == 1) {
                        requetUrl = "http://farm-api.example:9999/control/UpdateFarrow";
                    }
                    // The body is sent as a JSON array of header and bean. The result arrives in
                    // rspListener or errorListener, and both close the dialog.
                    NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
                            rspListener, errorListener, ctx);
                }
            }
        }
        /**
         * Each call builds a new dialog and overwrites the field, so stopProgress closes only the
         * most recent one.
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }
        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }
        /**
         * The order is fixed: element 0 is the header and element 1 is the record.
         */
        String makeRequestData() {
            Collection<Object> 	collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(makeRequestBody());
            return new Gson().toJson(collection);
        }

        /**
         * Only the IMEI is filled. The other header fields are sent as empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader		requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }
        /**
         * Stamps the current farm and user onto the shared farrowBean and returns that same
         * object, so later edits to the field change what is sent.
         */
        FarrowBean makeRequestBody() {
            farrowBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            farrowBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            return farrowBean;
        }
        /**
         * Only the first array element is read, as the response header. The save counts as
         * successful only when its rspCode equals "0000"; any other code just shows rspDesc.
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    JSONObject headJsonObject = null;
                    System.out.println("String str="+response.toString());
                    try {
                        // The array is rebuilt from its string form before the first object is
                        // taken.
                        headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // The Toast has already been shown, but reset and startActivity both need
                        // an attached activity, so they are skipped when the fragment has
                        // detached.
                        if (getActivity() == null) {
                            return;
                        }
                        // Clearing first means that if this screen is reached again, it starts in
                        // add mode with a new bean.
                        reset();
                        Intent intent = new Intent(getActivity(), FarrowShowActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing FarrowShowActivity in the
                        // task is brought forward and reused, and the activities above it are
                        // closed.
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
         * Network and server errors are passed to HandleResponse; the form keeps its values so the
         * user can retry.
         */
        private Response.ErrorListener 			errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };
        /**
         * Returns to add mode and clears the activity's prefilled farm value. A new bean drops any
         * record key from an earlier edit, and the rows are rebuilt through the handler with
         * clearing on.
         */
        void reset() {
            currentMode = 0;
            ((FarrowAddActivity)getActivity()).setcfarm("");
            farrowBean  = new FarrowBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }
        /**
         * tab1 resets the form and tab2 saves it; any other id is ignored.
         */
        @Override
        public void onClick(View v) {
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
         * The rows must already exist as list children, which is why this is reached only through
         * the delayed task. Both the views and the hashMap are filled, because checkData reads
         * most values from the map, not from the views.
         */
        public void setEditItem(FarrowBean bean) {
            currentMode = 1;
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
            RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
            RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
            RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(3);
            RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(4);
            RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(5);
            RelativeLayout relativeLayout7 = (RelativeLayout) listView.getChildAt(6);
            RelativeLayout relativeLayout8 = (RelativeLayout) listView.getChildAt(7);
            RelativeLayout relativeLayout9 = (RelativeLayout) listView.getChildAt(8);
            RelativeLayout relativeLayout10 = (RelativeLayout) listView.getChildAt(9);
            RelativeLayout relativeLayout11 = (RelativeLayout) listView.getChildAt(10);
            EditText sownoEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
            EditText pigpenEditText = (EditText) relativeLayout2.findViewById(R.id.et_value);
            EditText startEditText = (EditText) relativeLayout4.findViewById(R.id.et_value);
            EditText bthnoEditText = (EditText) relativeLayout3.findViewById(R.id.et_value);
            EditText aliveEditText = (EditText) relativeLayout5.findViewById(R.id.et_value);
            EditText idieEditText = (EditText) relativeLayout6.findViewById(R.id.et_value);
            EditText iweakEditText = (EditText) relativeLayout7.findViewById(R.id.et_value);
            EditText imumyEditText = (EditText) relativeLayout8.findViewById(R.id.et_value);
            EditText idermEditText = (EditText) relativeLayout9.findViewById(R.id.et_value);
            EditText timeEditText = (EditText) relativeLayout10.findViewById(R.id.et_value);
            EditText rmark = (EditText) relativeLayout11.findViewById(R.id.et_value);
            // A recognition value of 1 locks the sow number and date. Any other value locks only
            // the sow number and unlocks the rest.
            if(bean.getRecognition()==1){
                sownoEditText.setEnabled(false);
                timeEditText.setEnabled(false);
            }else{
                sownoEditText.setEnabled(false);
                startEditText.setEnabled(true);
                pigpenEditText.setEnabled(true);
                bthnoEditText.setEnabled(true);
                aliveEditText.setEnabled(true);
                idieEditText.setEnabled(true);
                iweakEditText.setEnabled(true);
                imumyEditText.setEnabled(true);
                idermEditText.setEnabled(true);
                timeEditText.setEnabled(true);
            }
            // In both cases the pen and batch rows end up locked, so an edit can never change
            // where the record belongs or its batch.
            pigpenEditText.setEnabled(false);
            bthnoEditText.setEnabled(false);
            rmark.setText(bean.getRmark());
            // The pen text shown comes from getPk_pigpen, while the id kept in slot 1 comes from
            // getPk_pk_pigpen.
            pigpenEditText.setText(bean.getPk_pigpen());
            startEditText.setText(bean.getActor());
            sownoEditText.setText(bean.getSowno());
            bthnoEditText.setText(bean.getBthno());
            aliveEditText.setText(bean.getIlive());
            idieEditText.setText(bean.getIdith());
            iweakEditText.setText(bean.getIweak());
            timeEditText.setText(bean.getDbilldate());
            idermEditText.setText(bean.getIderm());
            imumyEditText.setText(bean.getImumy());
            // Slots 0 to 9 mirror the values just shown, so a save with no changes passes
            // checkData with the same values.
            adapter.hashMap.put(0, bean.getSowno());


            BaseDataInfo baseDataInfo1 = new BaseDataInfo();
            baseDataInfo1.setId(bean.getPk_pk_pigpen());
            adapter.hashMap.put(1, baseDataInfo1);


            BaseDataInfo baseDataInfo2 = new BaseDataInfo();
            baseDataInfo2.setId(bean.getPk_actor());
            adapter.hashMap.put(3, baseDataInfo2);

            BthnoBean bthnoBean = new BthnoBean();
            bthnoBean.bthno = bean.getBthno();
            adapter.hashMap.put(2, bthnoBean);
            adapter.hashMap.put(4, bean.getIlive());
            adapter.hashMap.put(5, bean.getIdith());
            adapter.hashMap.put(6, bean.getIweak());
            adapter.hashMap.put(7, bean.getImumy());
            adapter.hashMap.put(8, bean.getIderm());
            // Slot 9 is filled, but checkData reads the date from the row 9 view instead.
            adapter.hashMap.put(9, bean.getDbilldate());


            // Keeps the existing record's key on the bean that will be saved, so an update in mode
            // 1 can refer to that record.
            farrowBean.setPk_yz_sf_farrow(bean.getPk_yz_sf_farrow());




        }
    }
}
