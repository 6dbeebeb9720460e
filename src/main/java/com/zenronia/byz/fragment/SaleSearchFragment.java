/*
 * Shows a query form of three labelled fields and, when the input passes validation, posts it as
 * an order search and hands the results back to the calling activity. The fragment only creates
 * the view holder. The holder owns the list adapter, the shared SaleBean that collects the filter,
 * and the progress dialog. After the activity is created, a handler message fills the form, and
 * the reset button reuses that same message. A search runs checkData, then the network check, then
 * a Volley request; on success, the listener returns the order list and the bean through setResult
 * and closes the activity.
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
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SaleListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleSearchFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is handed to a ViewHold, which wires every widget in its
        // constructor; the fragment returns the holder's root view.
        viewHold = new ViewHold(inflater.inflate(R.layout.produce_operate_add, container, false));
        return viewHold.container;
    }

    public ViewHold viewHold;

    public static final int LOAD_VIEW_MSG = 0;
    /**
     * Rebuilding the form goes through this main-thread handler, so the rebuild runs on a later
     * turn of the message loop instead of inside the lifecycle callback that asked for it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
            }
        }
    };

    public static final int LOAD_RESET_MSG = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form's widgets and search state, and handles both tab buttons; it lives as long as
     * the fragment's view.
     */
    public class ViewHold implements View.OnClickListener{
        View container;
        /**
         * Replaced by a new list on each initData call, and that new list is what the adapter
         * receives.
         */
        public List<ProduceOperateItem> items = null;
        final String  name1="开始时间",name2="结束时间",name3="耳牌号/批次号";
        /**
         * Page index and page length sent with every search; nothing in this class changes them,
         * so each search asks for page 1 with a length of 10.
         */
        int curentPage=1;
        int pageNum=10;
        private TextView resetTextView;
        private TextView saveTextView;

        public ViewHold( View container) {
            this.container = container;
            initView(container);
        }
        Activity ctx;
        /**
         * Filter object shared by checkData, which fills the time and number fields, and
         * makeSearchRequestBody, which adds farm, user and paging; this same object is returned to
         * the caller in handleRsp.
         */
        SaleBean bean;

        ListView listView;

        /**
         * getData reads this array and the two below in parallel by index, so all three must stay
         * the same length; the row order here is the order in which checkData reads values back.
         */
        private String[] names = new String []{"开始时间","结束时间","耳牌号/批次号"};

        private int[] editTypes = {33, 33, 0};

        private int[] types = {0, 0, 0};

        ProduceOperateAdapter adapter;
        void initView(View container){
            // The constructor runs from onCreateView while the fragment is attached, so
            // getActivity() returns the host here.
            ctx = getActivity();
            bean=new SaleBean();
            resetTextView=(TextView)container.findViewById(R.id.tab1);
            saveTextView=(TextView)container.findViewById(R.id.tab2);
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * Passing true makes the adapter replace its rows with freshly built items, which is how
         * reset discards whatever the user typed.
         */
        public void initData(boolean isClear){
            items = new ArrayList<>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void getData(){
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType=editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        /**
         * Reads the values back from the list's child views, so all three rows must be laid out on
         * screen, because getChildAt only indexes visible children. Returns true and copies the
         * values into bean only when at least one field is filled and the two times are either
         * both empty or both filled and in order.
         */
        boolean checkData(){
            boolean isAllow = false;
            String[] strParams=new String[3];
            for(int i = 0;i < 3;i++){
                View view = listView.getChildAt(i);
                final EditText editText = (EditText) view.findViewById(R.id.et_value);
                if(i==4||i==5){
                    if(!editText.getText().toString().trim().equals("")){
                        strParams[i]=editText.getTag().toString().trim();
                    }else {
                        strParams[i]="";
                    }
                }else {
                    strParams[i]=editText.getText().toString().trim();
                }
            }
            String start_time=strParams[0];
            String end_time=strParams[1];
            String sowno=strParams[2];
            // Example: with only the third field filled, every branch is skipped and the search
            // runs on that field alone; with only a start time, the second branch stops it.
            if(!((start_time!=null&&!start_time.trim().equals(""))||(end_time!=null&&!end_time.trim().equals(""))||(sowno!=null&&!sowno.trim().equals(""))))
            {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
            }else
            if(start_time!=null&&!start_time.trim().equals("")&&(end_time==null||end_time.trim().equals("")))
            {
                ToastUtil.showToast(ctx, "请输入结束时间!");
            }else
            if((start_time==null||start_time.trim().equals(""))&&end_time!=null&&!end_time.trim().equals(""))
            {
                ToastUtil.showToast(ctx, "请输入开始时间!");
            }else
            if(start_time!=null&&!start_time.equals("")&&end_time!=null&&!end_time.equals("")&&Integer.parseInt(start_time.replace("-", ""))>Integer.parseInt(end_time.replace("-", "")))
            {
                ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
            }else
            {
                bean.setStart_time(start_time);
                bean.setEnd_time(end_time);
                bean.setSowno(sowno);
                isAllow=true;
            }
            return isAllow;
        }

        boolean isOnLine(){
            boolean isOnLine = true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                isOnLine = false;
            }
            return isOnLine;
        }
        void search(SaleBean bean){
            // Validation runs first, so a bad form shows its message without touching the network;
            // the dialog opens before the request and either listener closes it.
            if(checkData()&&isOnLine()){
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectOrder",
                    makeSearchRequestData(bean),searchRspListener ,errorListener,ctx);
        }}

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                // The reply is an array whose element 0 is the status header and element 1 the
                // payload; code "0000" means success, and any other code shows the server's
                // description and keeps the screen open.
                if(response!=null)
                {
                    JSONArray array = null;
                    String str=response.toString();
                    System.out.println("String str="+str);
                    JSONObject headJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject=array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if(header.getRspCode().equals("0000"))
                    {
                        handleRsp(array.optJSONObject(1));
                    }else{
                        Toast.makeText(ctx,header.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };



        ProgressDialog progressDialog;
        private void showProgress(){
            progressDialog = ProgressDialog.show(ctx,"","" + ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress(){
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * Serializes a two-element JSON array, the header followed by the field bean as filled by
         * makeSearchRequestBody.
         */
        String makeSearchRequestData(SaleBean bean){
            Collection<Object> dataCollection = new ArrayList<Object>();
            dataCollection.add(makeRequestHead());
            dataCollection.add(makeSearchRequestBody(curentPage,pageNum));
            return new Gson().toJson(dataCollection);
        }

        /**
         * Only the device IMEI is filled; the other header fields are sent as empty strings.
         */
        RequestHeader makeRequestHead(){
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        SaleBean makeSearchRequestBody(int curentpage,int pagenum){
            bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentpage);
            bean.setPage_num(pagenum);
            return bean;
        }


        /**
         * Puts the order list (as a Serializable) and the filter bean into the result intent, then
         * finishes, so the caller's onActivityResult receives both with RESULT_OK; a null payload
         * leaves the screen open with no message.
         */
        void handleRsp(JSONObject jsonObject){
            if(jsonObject!=null)
            {
                SaleListRsp rsp = new Gson().fromJson(jsonObject.toString(), SaleListRsp.class);
                Intent intent=new Intent();
                intent.putExtra("list", (Serializable) rsp.orderList);
                intent.putExtra("bean", bean);
                ctx.setResult(Activity.RESULT_OK,intent);
                ctx.finish();
            }
        }


        /**
         * Reuses the load message, so the form is rebuilt with cleared rows exactly as on first
         * display.
         */
        void reset(){
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        /**
         * tab1 is the reset button and tab2, relabelled in initView, is the search button.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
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
