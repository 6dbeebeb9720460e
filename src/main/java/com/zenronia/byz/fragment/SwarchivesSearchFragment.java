/*
 * Provides a search form of five fixed rows (start time, end time, material category, material
 * detail and material name), checks the entries, and posts a query to the same select endpoint
 * used by the list screen. On success it returns the result list and the filter bean to the
 * calling activity through setResult and then finishes that activity. The rows are built through
 * the fragment's handler after onActivityCreated, and tapping reset sends the same message again.
 * Tapping search runs checkData, which also copies the valid values into bean, then isOnLine, and
 * only then sends the request.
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
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.model.SwarchviesListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwarchivesSearchFragment extends Fragment {
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting a message defers building the rows to a later pass of the main message loop
        // instead of doing it inside onActivityCreated.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    public class ViewHold implements View.OnClickListener {
        ListView listView;
        ProduceOperateAdapter adapter;
        Activity ctx;
        private TextView resetTextView;
        private TextView saveTextView;
        public List<ProduceOperateItem> items = null;
        SwarchivesBean bean;

        final String name1 = "开始时间";
        final String name2 = "结束时间";
        final String name3 = "物料类别";
        final String name4 = "物料明细";
        final String name5 = "物料名称";
        /**
         * getData reads these three arrays in parallel by index, so each must hold five entries in
         * the same order; checkData relies on that order when it reads row values by keys 0 to 4.
         */
        private String names[] = {name1, name2, name3, name4, name5};
        private int editTypes[] = {33, 33, 4, 4, 4};
        private int types[] = {0, 0, 11, 12, 46};

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view) {
            ctx = getActivity();
            bean = new SwarchivesBean();
            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) view.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        public void initData(boolean isClear) {
            // Builds a new list on every call; with isClear true the adapter's rows are replaced
            // rather than added to, which is how reset rebuilds the form.
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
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
         * curentPage never changes here, so every search sends page_size 1 and page_num 10.
         */
        int curentPage = 1;
        int pageNum = 10;

        /**
         * Reads row values by position: keys 0 and 1 hold strings, and keys 2 to 4 hold
         * BaseDataInfo objects. It requires at least one of the five filters, both times or
         * neither, and a start that is not after the end. It writes into bean only when all of
         * these checks pass, so a failed check leaves the previous filter values in place.
         */
        boolean checkData() {
            boolean result = true;
            String start_time = (String) adapter.hashMap.get(0);
            String end_time = (String) adapter.hashMap.get(1);
            String invnameo = ((BaseDataInfo) adapter.hashMap.get(2)).getPk_invbasdoc();
            String invtypeo= ((BaseDataInfo) adapter.hashMap.get(3)).getPk_invbasdocs();
            String name= ((BaseDataInfo) adapter.hashMap.get(4)).getPk();

            /******在这些中至少要查询一个******/
            if(((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals(""))
                    && (invnameo==null || invnameo.trim().equals("")) && (invtypeo == null || invtypeo.trim().equals("")) &&
                    (name==null || name.trim().equals("")))){
                ToastUtil.showToast(ctx,"请至少输入一个查询条件!");
                result = false;
            }else if ((start_time != null && !start_time.trim().equals("")) &&
                    (end_time == null || end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入结束时间!");
                result = false;
            } else if ((start_time == null || start_time.trim().equals("")) &&
                    (end_time != null && !end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入开始时间!");
                result = false;
            } else {
                if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")
                        && Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-", ""))) {
                    ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                    result = false;
                }else{
                    bean.setStart_time(start_time);
                    bean.setEnd_time(end_time);
                    bean.setPk_invbasdoc(invnameo);
                    bean.setInvtypeo(invtypeo);
                    bean.setCname(name);
                }
            }
            return result;
        }

        boolean isOnLine(){
            boolean result = true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                result = false;
            }
            return result;
        }

        void search(SwarchivesBean bean){
            // checkData runs first, so bad input is reported even when offline; the request goes
            // out only if both checks pass.
            if(checkData()==true && isOnLine()==true) {
                showProgress();
                // makeSearchRequestData reads the field bean rather than its parameter; here both
                // are the same object passed in from onClick.
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectSlarchivesServlet", makeSearchRequestData(bean),
                        searchRspListener, errorListener, ctx);
            }
        }

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        ProgressDialog progressDialog;

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        String makeSearchRequestData(SwarchivesBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            // The body is the bean validated by checkData, with farm, user and paging fields added
            // by makeSearchRequestBody.
            collection.add(makeSearchRequestBody(curentPage, pageNum));
            return (new Gson()).toJson(collection);
        }

        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        SwarchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                stopProgress();
                if (jsonArray != null) {
                    String str = jsonArray.toString();
                    System.out.println("String str=" + str.toString());
                    JSONObject header = null;
                    JSONArray jsonArray1 = null;
                    try {
                        jsonArray1 = new JSONArray(jsonArray.toString());
                        header = jsonArray1.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = (new Gson()).
                            fromJson(header.toString(), ResponceHeader.class);
                    // Any code other than "0000" shows the server's rspDesc and leaves the form
                    // open for another try.
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray1.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Errors are shown through HandleResponse and the form stays open.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        void handleRsp(JSONObject bodyjson) {
            if (bodyjson != null) {
                SwarchviesListRsp listRsp = (new Gson()).
                        fromJson(bodyjson.toString(), SwarchviesListRsp.class);
                // The result holds the server list under "list" and the filter bean under "bean";
                // finishing the host activity means this form only works in an activity started
                // for a result.
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) listRsp.swarchivesList);
                intent.putExtra("bean", bean);
                ctx.setResult(Activity.RESULT_OK, intent);
                ctx.finish();
            }
        }

        /**
         * Rebuilds the rows but leaves bean alone; its old filters are overwritten only by the
         * next successful checkData.
         */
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
                    search(bean);
                    break;
            }
        }
    }

    /**
     * Owned by the fragment, not by ViewHold, and bound to the main thread; viewHold is set in
     * onCreateView before any message is sent, and only LOAD_VIEW_MSG is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:  //初始化数据
                    viewHold.initData(true);
                    break;
            }
        }
    };
}
