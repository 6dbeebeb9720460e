/*
 * Builds a form for entering or editing a record that moves animals from one batch to another,
 * then sends it to the server as an add or an update request. The fragment's handler calls
 * ViewHold.initData to fill a ten-row ListView from parallel name and type arrays. A delayed
 * runnable then pre-fills rows from the hosting TransferGroupAddActivity and switches to edit mode
 * when that activity holds a bean. Values are read back from the adapter's hashMap, keyed by row
 * position, and from row views found by child index. On save, checkData fills the shared
 * transferBean, makeRequestData wraps it after a header, and a success response resets the form
 * and opens TransferGroupShowActivity.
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
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.activity.TransferGroupShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.TransferGroupTypeBean;
import com.zenronia.byz.model.ZqBthno2Bean;
import com.zenronia.byz.model.ZqBthnoBean;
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
 * Owns one ViewHold per created view and drives its first data load through the handler below, so
 * rows are filled only after the activity exists.
 */
public class TransferGroupAddFragment extends Fragment {
    /**
     * Assigned in onCreateView; the handler dereferences it, so LOAD_VIEW_MSG must not be handled
     * before a view has been created.
     */
    public ViewHold viewHold;

    /**
     * The only message code the handler acts on; onActivityCreated and ViewHold.reset both send it
     * to rebuild the rows.
     */
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 0x01;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.produce_operate_add1, container, false);
        // ViewHold.initView runs from this constructor and calls getActivity, so the fragment is
        // already attached at this point.
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting the load instead of calling initData directly makes it run on a later pass of
        // the main thread's message loop, after the current lifecycle callback has returned.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /*** 处理与UI更新相关的消息 */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case LOAD_VIEW_MSG: /** 加载界面数据 */
                // Passing true makes the adapter replace its rows rather than append, so a reset
                // never leaves two copies of the form.
                viewHold.initData(true);
                break;
            }
        }
    };

    /**
     * Holds all form state: the rows, the adapter whose hashMap carries chosen values by row
     * position, the bean sent to the server, and the add or edit mode.
     */
    public class ViewHold implements View.OnClickListener {
        ListView listView;
        TransferBean transferBean;
        public List<ProduceOperateItem> items = null;
        /**
         * Zero selects the add request and one the update request in save; it starts at zero,
         * setEditItem sets one and reset sets zero again.
         */
        int currentMode;
        final String name1 = "转群类别";
        final String name2 = "转出耳号/批次号";
        final String name3 = "转入批次号";
        final String name4 = "转出舍";
        final String name5 = "转出批次猪只数";
        final String name6 = "转入舍";
        final String name7 = "转入批次猪只数";
        final String name8 = "转群头数";
        final String name9 = "总重量(kg)";
        final String name10 = "转群日期";
        /**
         * Row order is set here, not by the name numbering: positions run category, out batch, out
         * pen, out count, in batch, in pen, in count, head count, weight, date. Every getChildAt
         * index and hashMap key below assumes this order.
         */
        private String[] names = { name1, name2, name4, name5, name3, name6, name7, name8, name9, name10 };
        /**
         * Read in step with names by getData, so both arrays must keep the same length as names or
         * getData throws an index error.
         */
        private int[] editTypes = { 4, 4, 26, 26, 4, 26, 26, 0, 0, 2 };
        private int[] types = { 13, 24, 0, 0, 25, 0, 0, 0, 34, 2 };

        ProgressDialog progressDialog;
        private TextView resetTextView;
        private TextView saveTextView;
        ProduceOperateAdapter adapter;
        Activity ctx;

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view) {
            ctx = getActivity();
            transferBean = new TransferBean();
            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) view.findViewById(R.id.listview);
            // The adapter keeps the hashMap that later supplies the category and batch beans at
            // keys 0, 1 and 4 and the count and weight strings at keys 7 and 8.
            adapter = new ProduceOperateAdapter(ctx, new int[] { 0, 1, 2, 4, 5, 7, 8, 9 });
            listView.setAdapter(adapter);
            // A new Handler made here on the main thread; it posts to the same thread as the
            // fragment's handler but is a separate object from it.
            Handler handler = new Handler();
            Runnable aRun = new Runnable() {
                @Override
                public void run() {
                    // The runnable fires half a second later, when the fragment may already be
                    // detached; returning here avoids the casts below on a null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    //获取点击详情的圈舍名,和批次号
                    List<String> mList = ((TransferGroupAddActivity) getActivity()).getcfarm();
                    String pk_otbth = ((TransferGroupAddActivity) getActivity()).getpk_otbth();
                    // The activity's list carries, in order, the out batch name, its animal count
                    // and its pen name; a non-empty list means the form was opened for a known
                    // batch.
                    if(mList.size()>0) {
                        RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
                        EditText et_value2 = (EditText) relativeLayout2.findViewById(R.id.et_value);
                        et_value2.setText(mList.get(0));
                        et_value2.setEnabled(false);
                        //批次号容器需要赋值
                        ZqBthnoBean zqBthnoBean = new ZqBthnoBean();
                        zqBthnoBean.setPk_otbth(pk_otbth);
                        // Key 1 must hold a ZqBthnoBean because checkData casts it to that type;
                        // storing the id here lets validation pass without the user picking a
                        // batch.
                        adapter.hashMap.put(1,zqBthnoBean);
                        // Passes the count as incunt and the pen as Pigpen, so row 3 shows the
                        // count and row 2 the pen.
                        setOutBatch(mList.get(1),"",mList.get(2));
                    }
                    // A bean on the activity means an existing record is being edited; this runs
                    // after the batch pre-fill, so the bean's values overwrite it.
                    if(((TransferGroupAddActivity) getActivity()).bean!=null){
                        setEditItem(((TransferGroupAddActivity) getActivity()).bean);
                    }
                }
            };
            // Rows are found by child index, which works only once the list has created child
            // views for the data posted by initData; the delay lets that happen first.
            handler.postDelayed(aRun,500);
        }

        public void initData(boolean isClear) {
            // A fresh list each time, so calling initData again never adds a second set of ten
            // rows to this field.
            items = new ArrayList<>();
            getData();
            adapter.addDatas(items, isClear);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Sizes the list to show every row with a 1dp gap between rows, so no row scrolls away
            // and child index equals row position. For ten rows this is 10 × 47dp plus 9dp, 479dp
            // in pixels.
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils
                .dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);
        }

        //清空转入和转出数据
        public void clearinuout(){
            // Child 1 is the out batch row and child 4 the in batch row, following the order set
            // in names.
            RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
            EditText et_value2 = (EditText) relativeLayout2.findViewById(R.id.et_value);
            RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(4);
            EditText et_value3 = (EditText) relativeLayout3.findViewById(R.id.et_value);
            et_value2.setText("");
            et_value3.setText("");
            // Empty ids, not removed keys, keep the casts in checkData working while still failing
            // its empty-batch checks.
            ZqBthnoBean zqBthnoBean = new ZqBthnoBean();
            zqBthnoBean.setPk_otbth("");
            adapter.hashMap.put(1, zqBthnoBean);
            ZqBthno2Bean zqBthno2Bean = new ZqBthno2Bean();
            zqBthno2Bean.setPk_inbth("");
            adapter.hashMap.put(4, zqBthno2Bean);
        }

        //设置转出批次信息
        public void setOutBatch(String incunt,String pkPigpen,String Pigpen){
            // Children 2 and 3 are the out pen and out count rows; only their displayed text
            // changes, not the hashMap.
            RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
            EditText et_value3 = (EditText) relativeLayout3.findViewById(R.id.et_value);
            RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(3);
            EditText et_value4 = (EditText) relativeLayout4.findViewById(R.id.et_value);
            et_value3.setText(Pigpen);
            et_value4.setText(incunt);
        }

        //设置转入批次信息
        public void setInBatch(String incunt,String pkPigpen,String cname){
            // Children 5 and 6 are the in pen and in count rows; pkPigpen is not read, so no id is
            // stored for the pen.
            RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(5);
            EditText et_value6 = (EditText) relativeLayout6.findViewById(R.id.et_value);
            RelativeLayout relativeLayout7 = (RelativeLayout) listView.getChildAt(6);
            EditText et_value7 = (EditText) relativeLayout7.findViewById(R.id.et_value);
            et_value6.setText(cname);
            et_value7.setText(incunt);
        }

        public void getData() {
            // Copies the three parallel arrays position by position into items, so item i gets
            // names[i], editTypes[i] and types[i].
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        boolean checkData() {
            // Reads the category and both batch ids from adapter keys 0, 1 and 4, cast to the bean
            // type each key is filled with elsewhere in this class.
            String type =
                ((TransferGroupTypeBean) adapter.hashMap.get(0)).getPk_categories();
            String otbthno = ((ZqBthnoBean) adapter.hashMap.get(1)).getPk_otbth();
            String inbthno = ((ZqBthno2Bean) adapter.hashMap.get(4)).getPk_inbth();
            // In add mode the two batch checks run first, so with no category and no out batch the
            // out-batch prompt appears and false is returned before the category is checked.
            if (currentMode == 0) {
                if (otbthno == null || otbthno.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入转出耳号/批次号!");
                    return false;
                }
                if (inbthno == null || inbthno.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入转入批次号!");
                    return false;
                }
            }
            String count = (String) adapter.hashMap.get(7);
            String weight = (String) adapter.hashMap.get(8);

// 转群日期
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(9);
            // The date is taken from the text of child 9, the last row, not from the hashMap.
            EditText et_value = (EditText) relativeLayout.findViewById(R.id.et_value);
            String dbilldate = et_value.getText().toString().trim();

            boolean isOk = false;
            // Only the first failing check shows its toast. Equal batch ids are rejected, so
            // picking the same batch on both sides fails even when every field is filled.
            if (type == null || type.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择转群类别!");
            } else if (otbthno == null || otbthno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入转出耳号/批次号!");
            } else if (inbthno == null || inbthno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入转入批次号!");
            } else if (otbthno != null && !otbthno.trim().equals("") && inbthno != null
                && !inbthno.trim().equals("") && otbthno.equals(inbthno)) {
                ToastUtil.showToast(ctx, "转入转出批次不能相同，请重新选择！");
            } else if (count == null || count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入头数!");
            } else if (weight == null || weight.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入重量!");
            }

            else {
                // transferBean is changed only when every check passes; a failed attempt leaves it
                // as it was.
                isOk = true;
                transferBean.setOtbth(otbthno);
                transferBean.setInbth(inbthno);
                transferBean.setPk_categories(type);
                transferBean.setIncnt(count);
                transferBean.setInwgt(weight);
                transferBean.setDbilldate(dbilldate);
            }
            return isOk;
        }

        boolean isOnLine() {
            boolean isOnLine = true;
            // The network check only shows a toast and gives false; save calls it after checkData,
            // so a form with errors reports those before any network problem.
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                isOnLine = false;
            }
            return isOnLine;
        }

        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is closed before parsing, so a failed response still leaves no
                // loading dialog on screen.
                stopProgress();
                if (response != null) {
                    System.out.println("String str=" + response.toString());
                    JSONObject headJsonObject = null;
                    try {
                        // Element 0 of the response array is taken as the header, matching the
                        // head-first order that makeRequestData uses for the request.
                        headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader =
                        gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // A response code of "0000" counts as success; any other code only shows the
                    // server's description and keeps the form as it is.
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // The request can finish after the user left the screen, and reset and
                        // startActivity both need an attached activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Clears the form and returns to add mode before leaving, so coming back
                        // to this screen shows an empty form.
                        reset();
                        Intent intent = new Intent(getActivity(), TransferGroupShowActivity.class);
                        // 如果Activity在栈中已经存在，则在这个Activity之上的全部Activity
                        //都被finish，TopActivity变为这个Activity的实例；
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //如果Activity在栈中已经存在，则singleTop模式下，同时会在这个Activity的
                        //onNewIntent方法中获取到当前启动这个Activity的Intent
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // With CLEAR_TOP plus SINGLE_TOP, an existing TransferGroupShowActivity in
                        // the task is brought to the front and the screens above it, this one
                        // included, are finished.
                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Closes the dialog first, then lets the shared handler report the Volley error;
                // the form keeps its values for another try.
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        void save() {
            // Both checks must pass before a dialog or request is made; checkData also copies the
            // form into transferBean, which makeRequestData then sends.
            if (checkData() && isOnLine()) {
                showProgress();
                String requetUrl = null;
                // Mode 0 posts to the add endpoint and mode 1 to the update endpoint; the mode
                // comes from setEditItem or reset.
                if (currentMode == 0) {
                    requetUrl = "http://byz.example:9999/control/AddTurngroup";
                } else if (currentMode == 1) {
                    requetUrl = "http://byz.example:9999/control/UpdateTurngroup";
                }
                // The same listeners serve both modes, so success handling is the same for adding
                // and updating.
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener,
                    errorListener, ctx);
            }
        }

        /**
         * Kept in a field so stopProgress can close this dialog from either response listener.
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(
                R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        String makeRequestData() {
            // Gson turns the two-item collection into a JSON array, header first and body second,
            // e.g. [{"imei":…,"reqCode":"",…},{…transfer fields…}].
            Collection<Object> datas = new ArrayList<Object>();
            datas.add(makeRequestHead());
            datas.add(makeRequestBody());
            Gson gson = new Gson();
            return gson.toJson(datas);
        }

        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            // Only the device id is filled in; the other header fields are sent as empty strings.
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        TransferBean makeRequestBody() {
            // Adds the farm and user ids from the application object to the same transferBean that
            // checkData filled, just before it is serialized.
            transferBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            transferBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            return transferBean;
        }

        void reset() {
            // Back in add mode, save now calls the add endpoint until setEditItem runs again.
            currentMode = 0;
            ((TransferGroupAddActivity) getActivity()).setcfarm("");
            // A new bean drops any record key or ids copied in by setEditItem or checkData.
            transferBean = new TransferBean();
            // Sends the outer fragment's message, so the rows are rebuilt by initData(true) on a
            // later main-thread pass instead of at once.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);

        }

        @Override
        public void onClick(View view) {
            // tab1 resets the form and tab2 saves it; both views get this listener in initView.
            switch (view.getId()) {
            case R.id.tab1:
                reset();
                break;
            case R.id.tab2:
                save();
                break;
            }
        }

        public void setEditItem(TransferBean bean) {
            // Switches save to the update request; the record key set at the end of this method
            // tells the server which row to change.
            currentMode = 1;
            // Child indexes 0 to 9 follow the row order set in names, valid because initData sizes
            // the list to show every row.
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
            // 类别
            EditText et_value1 = (EditText) relativeLayout1.findViewById(R.id.et_value);

            //批次号(转出耳号/批次号)
            EditText et_value2 = (EditText) relativeLayout2.findViewById(R.id.et_value);
            //转出批次所在圈舍(转出圈舍)
            EditText et_value3 = (EditText) relativeLayout3.findViewById(R.id.et_value);
            //转出批次猪只数
            EditText et_value4 = (EditText) relativeLayout4.findViewById(R.id.et_value);

            //转入批次
            EditText et_value5 = (EditText) relativeLayout5.findViewById(R.id.et_value);
            //转入圈舍信息(转入圈舍)
            EditText et_value6 = (EditText) relativeLayout6.findViewById(R.id.et_value);
            //转入批次猪只数
            EditText et_value7 = (EditText) relativeLayout7.findViewById(R.id.et_value);

            //头数
            EditText et_value8 = (EditText) relativeLayout8.findViewById(R.id.et_value);
            //重量
            EditText et_value9 = (EditText) relativeLayout9.findViewById(R.id.et_value);
            // 日期
            EditText et_value10 = (EditText) relativeLayout10.findViewById(R.id.et_value);
            // Category, out batch, in batch and date are locked, so an edit can change only the
            // head count and weight rows.
            et_value1.setEnabled(false);
            et_value10.setEnabled(false);
            et_value2.setEnabled(false);
            et_value5.setEnabled(false);
            et_value4.setText(bean.getOutnum());
            et_value7.setText(bean.getInnum());
            et_value3.setText(bean.getOtpen());
            et_value6.setText(bean.getInpen());

            et_value1.setText(bean.getCategories());
            et_value2.setText(bean.getOtbth());
            et_value5.setText(bean.getInbth());
            et_value8.setText(bean.getIncnt());
            et_value9.setText(bean.getInwgt());
            et_value10.setText(bean.getDbilldate());
            // The hashMap is filled with the same bean types checkData casts to, so a record with
            // nothing changed still passes validation.
            TransferGroupTypeBean tt1 = new TransferGroupTypeBean();
            tt1.setPk_categories(bean.getPk_categories());
            adapter.hashMap.put(0,tt1);
            ZqBthnoBean bthnoBean = new ZqBthnoBean();
            bthnoBean.setPk_otbth(bean.getPk_otbth());
            adapter.hashMap.put(1, bthnoBean);
            ZqBthno2Bean thno2Bean = new ZqBthno2Bean();
            thno2Bean.setPk_inbth(bean.getPk_inbth());
            adapter.hashMap.put(4,thno2Bean );
            adapter.hashMap.put(7,bean.getIncnt());
            adapter.hashMap.put(8,bean.getInwgt());
            adapter.hashMap.put(9, bean.getDbilldate());
            // This key picks the record to change in the update request; reset replaces the bean
            // and drops it.
            transferBean.setPk_yz_sf_transfer(bean.getPk_yz_sf_transfer());
            //设置最底层需要主键的参数

            transferBean.setInbth(bean.getPk_inpen());
            // When validation passes, checkData sets otbth and inbth again from the batch ids at
            // keys 1 and 4 before the bean is sent.
            transferBean.setOtbth(bean.getPk_otpen());
        }
    }
}
