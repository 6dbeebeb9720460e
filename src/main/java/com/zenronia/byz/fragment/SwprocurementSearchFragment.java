/*
 * Builds a six-row filter form for procurement records, checks the entered values and sends them
 * as a search query, then hands the result back to the hosting activity. Once the activity exists
 * the fragment posts LOAD_VIEW_MSG to its handler, and the handler makes ViewHold rebuild the rows
 * into a ProduceOperateAdapter. Tapping tab2 runs checkData, which reads each row's value from the
 * adapter and copies the values into the shared SwprocurementBean. A network check follows, then a
 * Volley JSON-array request. On a success code the returned list and the filled bean go into a
 * result Intent and the activity is finished; tab1 only rebuilds the form.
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
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwprocurementBean;
import com.zenronia.byz.model.SwprourementListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwprocurementSearchFragment extends Fragment {

    /**
     * Created in onCreateView and used by the handler; the handler's message is only posted from
     * onActivityCreated, which comes after the view exists.
     */
    public ViewHold viewHold;

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so initData touches
     * the list view on that thread. Only LOAD_VIEW_MSG does anything; every other code falls to
     * default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // true is passed through as the adapter's onlyTitle flag, both for the first
                    // build and for a reset.
                    viewHold.initData(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting the message instead of calling initData directly defers the form build until
        // after this lifecycle callback returns.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }


    /**
     * Holds the views, the form definition and the query bean, and is the click listener for both
     * tab buttons.
     */
    public class ViewHold implements View.OnClickListener {

        /** 开始时间 */
        final String name1 = "开始时间";
        /** 结束时间 */
        final String name2 = "结束时间";
        /** 物料类别 */
        final String name3 = "物料类别";
        /** 类别明细 */
        final String name4 = "类别明细";
        /** 物料名称 */
        final String name5 = "物料名称";
        /** 供应商 */
        final String name6 = "供应商";

        /**
         * Row i of the form takes names[i], editTypes[i] and types[i]. The three arrays must keep
         * the same length because getData indexes all three up to names.length. The row position
         * is also the key checkData reads from adapter.hashMap: 0 is the start time, 1 the end
         * time and 5 the supplier.
         */
        private String[] names = {name1, name2, name3, name4, name5, name6};
        private int[] editTypes = {33, 33, 4, 4, 4, 0};
        private int[] types = {0, 0, 11, 12, 46, 0};
        /**
         * Replaced with a fresh list on every initData call.
         */
        public List<ProduceOperateItem> items = null;


        Activity ctx;
        ListView listView;
        ProduceOperateAdapter adapter;
        private TextView resetTextView;
        private TextView saveTextView;
        SwprocurementBean bean;
        ProgressDialog progressDialog;

        /**
         * curentPage stays 1 here; together with pageNum it only fills the paging fields of the
         * request body.
         */
        int curentPage = 1;
        int pageNum = 10;

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            ctx = getActivity();
            bean = new SwprocurementBean();

            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            // tab2 is relabelled as the search action; tab1 keeps its layout text and acts as
            // reset.
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * Builds a new row list and gives it to the adapter; values the user has entered are read
         * back from the adapter's hashMap, not from items.
         */
        public void initData(boolean onlyTitle) {
            items = new ArrayList<>();
            getData();
            adapter.addDatas(items, onlyTitle);
        }

        public void getData() {
            for(int i=0;i<names.length;i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        /**
         * Reads the six row values by position: rows 0, 1 and 5 are strings, and rows 2 to 4 are
         * BaseDataInfo objects whose key getters are read. Returns false with a toast when every
         * value is blank, when only one of the two times is set, or when the start is later than
         * the end. Only on true are the values copied into bean, so a rejected query leaves bean's
         * previous filters in place.
         */
        boolean checkData() {
            String start_time = (String) adapter.hashMap.get(0);
            String end_time = (String) adapter.hashMap.get(1);
            String invnameo = ((BaseDataInfo)adapter.hashMap.get(2)).getPk_invbasdoc();
            String invtypeo = ((BaseDataInfo)adapter.hashMap.get(3)).getPk_invbasdocs();
            String name = ((BaseDataInfo)adapter.hashMap.get(4)).getPk();
            String supplier = (String) adapter.hashMap.get(5);

            boolean result = false;
            if ((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) &&
                    (invnameo == null || invnameo.trim().equals("")) && (invtypeo == null || invtypeo.trim().equals("")) &&
                    (name == null || name.trim().equals("")) && (supplier == null || supplier.trim().equals(""))) {

                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                return false;
            }
            if (start_time != null && !start_time.trim().equals("") && (end_time == null || end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx,"请输入结束时间!");
            }else if ((start_time == null || start_time.trim().equals("")) && end_time != null && !end_time.trim().equals("")) {
                ToastUtil.showToast(ctx,"请输入开始时间!");
            }else if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")){
                // Times are compared as integers after removing dashes. For example "12-05"
                // becomes 1205 and "11-30" becomes 1130, so 1205 > 1130 rejects the query. This
                // orders correctly only when both strings share the same digit layout.
                if (Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-", ""))) {
                    ToastUtil.showToast(getActivity(),"开始时间不能大于结束时间!");
                }else {
                    result = true;
                }
            }else {
                // Reached when neither time is set but some other filter is.
                result = true;
            }

            if(result) {
                bean.setStart_time(start_time);
                bean.setEnd_time(end_time);
                bean.setInvnameo(invnameo);
                bean.setInvtypeo(invtypeo);
                bean.setPk_matnm(name);
                bean.setSupplier(supplier);
            }
            return result;
        }

        boolean isOnLine(){
            if(!NetworkUtil.checkNetConn(getActivity())){
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * The bean argument is not serialized itself: makeSearchRequestData builds the body from
         * the field bean, which checkData has just filled. The progress dialog is shown only when
         * both checks pass, and each listener closes it.
         */
        void search(SwprocurementBean bean) {
            if (checkData() && isOnLine()){
                showProgress();
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectSlpurchasServlet",
                        makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
            }
        }

        /**
         * Expects a JSON array of [header, body]. Index 0 is mapped to ResponceHeader; when its
         * code is "0000", index 1 goes to handleRsp. Any other code shows the server's description
         * and keeps the form open.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    JSONObject bodyJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        // Copies the array by reparsing its string form; a parse failure is only
                        // printed.
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader rspHead = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                    if (rspHead.getRspCode().equals("0000")) {
                        bodyJsonObject = jsonArray.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {
                        //检查请求或者更改查询条件
                        Toast.makeText(ctx, rspHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Closes the dialog and leaves showing the error to HandleResponse.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
               stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }
        private void stopProgress() {
            progressDialog.cancel();
        }

        /**
         * Serializes a two-element list, header then body, which Gson writes as a JSON array
         * string.
         */
        String makeSearchRequestData(SwprocurementBean bean) {

            Collection collection = new ArrayList();
            RequestHeader rh = makeRequestHead();
            collection.add(rh);

            SwprocurementBean body = makeSearchRequestBody(curentPage, pageNum);
            collection.add(body);
            Gson gson = new Gson();
            String content = gson.toJson(collection);
            return  content;
        }

        RequestHeader makeRequestHead() {
            RequestHeader rh = new RequestHeader();
            // Only the device IMEI from MyApplication is sent; the other header fields go as empty
            // strings.
            rh.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            rh.reqCode = "";
            rh.reqTime = "";
            rh.tokenId = "";
            rh.transactionId = "";
            return rh;
        }

        /**
         * Adds the farm and user ids from MyApplication to the same bean checkData filled, then
         * writes curentPage into page_size and pageNum into page_num.
         */
        SwprocurementBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        /**
         * Returns the result list under "list" and the filter bean under "bean" with RESULT_OK,
         * then finishes the activity; a null body leaves the screen as it is. The list is cast to
         * Serializable so putExtra accepts it.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                SwprourementListRsp rsp = gson.fromJson(bodyJsonObject.toString(), SwprourementListRsp.class);
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) rsp.swprocurementList);
                intent.putExtra("bean", bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }

        /**
         * Reposts LOAD_VIEW_MSG so the adapter gets a fresh row list; bean keeps its last accepted
         * filters.
         */
        void reset() {
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab1://重置
                    reset();
                    break;
                case R.id.tab2://查询
                    search(bean);
                    break;
                default:
                    break;
            }
        }
    }

}
