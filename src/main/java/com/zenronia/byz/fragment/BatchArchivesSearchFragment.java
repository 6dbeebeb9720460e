/*
 * Builds a six-row batch-archive search form and sends the entered criteria to a server. The rows
 * are shown through ProduceOperateAdapter, which also keeps the entered values in hashMap, keyed
 * by row index. The reset tab refills the form through the Handler. The search tab first validates
 * the values and copies them into the shared BatchArchivesBean. It then posts a two-element JSON
 * array of header and body through NetRequestUtil, and the response listener reads the body only
 * when the header code is "0000". ViewHold must be built in onCreateView before onActivityCreated
 * queues the first load message.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view holder and a main-thread Handler; the form is always refilled by queueing
 * LOAD_VIEW_MSG rather than calling initData directly.
 */
public class BatchArchivesSearchFragment extends Fragment {
    public ViewHold viewHold;
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. Only
     * LOAD_VIEW_MSG has a case, so LOAD_RESET_MSG or any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Passing true makes the adapter drop its old rows before adding the fresh
                    // six.
                    viewHold.initData(true);
                    break;
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.produce_operate_add, container, false);
        // Created here so viewHold is non-null when the message queued in onActivityCreated is
        // handled.
        viewHold = new ViewHold(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Queuing defers the form fill until the current lifecycle call has returned.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    public class ViewHold implements View.OnClickListener {
        private TextView resetTextView;
        private TextView saveTextView;

        ListView listView;
        Activity ctx;

        ProduceOperateAdapter adapter;

        /**
         * Replaced with a new list on every initData call.
         */
        public List<ProduceOperateItem> items = null;
        final String name1 = "开始时间";
        final String name2 = "结束时间";
        final String name3 = "存栏位置";
        final String name4 = "饲养员";
        final String name5 = "猪只类型";
        final String name6 = "批次号";

        private int[] editTypes;
        private String[] names;
        private int[] types;

        BatchArchivesBean bean;
        ProgressDialog progressDialog;
        /**
         * Start at page 1 with 10 rows per page; nothing here changes them, so every search asks
         * for the same page.
         */
        int curentPage = 1;
        int pageNum = 10;

        public ViewHold(View root) {
            // names, editTypes and types are read in parallel by index in getData, so all three
            // arrays must keep the same length and order. Each index is also the adapter.hashMap
            // key read in checkData.
            names = new String[]{name1, name2, name3, name4, name5, name6};
            // edit type and item type for each search row, in the order of names
            editTypes = new int[]{33, 33, 4, 4, 4, 0};
            types = new int[]{0, 0, 1, 2, 21, 0};
            initView(root);
        }

        void initView(View root) {
            // getActivity is non-null here because ViewHold is built from onCreateView, while the
            // fragment is attached.
            ctx = getActivity();
            bean = new BatchArchivesBean();
            resetTextView = (TextView) root.findViewById(R.id.tab1);
            saveTextView = (TextView) root.findViewById(R.id.tab2);
            saveTextView.setText(ctx.getResources().getString(R.string.search));

            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) root.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * Rebuilds the row list and hands it to the adapter; isClear decides whether earlier rows
         * are discarded.
         */
        public void initData(boolean isClear) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void getData() {
            // Loops over names.length, so a shorter editTypes or types array would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        /**
         * Casts hashMap entries 2 to 4 to BaseDataInfo and entries 0, 1 and 5 to String, matching
         * the row order set in the constructor. It returns false after showing a toast on the
         * first failed rule.
         */
        boolean checkData() {
            String start_time = (String) adapter.hashMap.get(0);
            String end_time = (String) adapter.hashMap.get(1);
            String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
            String feder = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
            String pk_vtype = ((BaseDataInfo) adapter.hashMap.get(4)).getId();
            // The batch number is read from adapter.hashMap too, which the row's text watcher
            // keeps, so a row that is scrolled off or not laid out is still read.
            String bthno = adapter.hashMap.get(5) instanceof String ? ((String) adapter.hashMap.get(5)).trim() : "";
            boolean values = true;

            // Rejects the search when every one of the six values is null or blank after trimming.
            if (!((start_time != null && !start_time.trim().equals(""))
                    || (end_time != null && !end_time.trim().equals(""))
                    || (bthno != null && !bthno.trim().equals(""))
                    || (pk_pigPen != null && !pk_pigPen.trim().equals(""))
                    || (feder != null && !feder.trim().equals(""))
                    || (pk_vtype != null && !pk_vtype.trim().equals("")))){
                ToastUtil.showToast(ctx,"请至少输入一个查询条件!");
                return false;
            }

            // A start time without an end time is refused, and the next check refuses the reverse,
            // so the times are given together or not at all.
            if (start_time != null && !start_time.trim().equals("") && (end_time == null || end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx,"请输入结束时间!");
                return false;
            }
            if ((start_time == null || start_time.trim().equals("")) && end_time != null && !end_time.trim().equals("")) {
                ToastUtil.showToast(ctx,"请输入开始时间!");
                return false;
            }

            if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")) {
                // Dashes are removed and the remaining digits are compared as integers.
                // Equal-width year-month-day strings therefore compare in date order, for example
                // 0001-02-10 becomes 10210, which is less than 10215.
                if (Integer.parseInt(start_time.replace("-", "")) > Integer
                        .parseInt(end_time.replace("-", ""))) {
                    ToastUtil.showToast(getActivity(),"开始时间不能大于结束时间!");
                    return false;
                }
            }

            // The bean is written only after every rule passes, so a failed check leaves the
            // previous criteria in place.
            if (values) {
                bean.setStart_time(start_time);
                bean.setEnd_time(end_time);
                bean.setPk_pigpen(pk_pigPen);
                bean.setFeder(feder);
                bean.setPk_vtype(pk_vtype);
                bean.setBthno(bthno);
            }
            return values;
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * checkData fills the field bean, which makeSearchRequestBody then extends. When called
         * from onClick, the argument is that same field.
         */
        void search(final BatchArchivesBean bean) {
            if (checkData()) {
                if (isOnLine()) {
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectBatch", makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
                }
            }
        }

        private void showProgress() {
            // Kept in a field so that either response listener can dismiss it.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        private void stopProgress() {
            progressDialog.cancel();
        }

        /**
         * Serialises a list of header then body, so the server receives a JSON array with the
         * header at index 0.
         */
        String makeSearchRequestData(BatchArchivesBean bean) {
            Collection<Object> col = new ArrayList<Object>();
            col.add(makeRequestHead());
            col.add(makeSearchRequestBody(curentPage, pageNum));

            return new Gson().toJson(col);
        }

        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            // Only imei carries a value; the other header fields are sent as empty strings.
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        BatchArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
            // Adds the farm and user ids from MyApplication and the paging values to the same bean
            // that holds the search criteria.
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is dismissed before parsing, so it closes even if the header code is
                // not "0000".
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray array = null;
                    JSONObject headJsonObject = null;
                    JSONObject bodyJsonObject = null;
                    try {
                        // Rebuilds the array from its string form; optJSONObject returns null
                        // rather than throwing when an index is missing or not an object.
                        array = new JSONArray(response.toString());
                        headJsonObject = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson g = new Gson();
                    ResponceHeader responceHeader = g.fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // The code "0000" selects the success path, where element 1 holds the body.
                    // Any other code shows rspDesc as a short toast.
                    if (responceHeader.getRspCode().equals("0000")) {
                        bodyJsonObject = array.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Gson maps the body object onto BatchArchivesListRsp; a null body is skipped.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson g = new Gson();
                BatchArchivesListRsp rsp = g.fromJson(bodyJsonObject.toString(), BatchArchivesListRsp.class);
            }
        }

        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog, then leaves error reporting to HandleResponse with the
                // activity as context.
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * Rows are rebuilt through the same message as the first load. bean is not cleared here;
         * the next successful checkData overwrites all six criteria fields.
         */
        void reset() {
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2, relabelled as search in initView, runs the validated
            // search.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    search(bean);
                    break;
            }
        }
    }
}
