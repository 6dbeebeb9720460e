/*
 * Builds a five-row search form, checks what the user entered, sends it as a paged transfer-group
 * query, and returns the result to the calling activity. The fragment's handler fills the form
 * after the activity is created, and fills it again on reset. ViewHold owns the views, the
 * TransferBean that carries the criteria, and the Volley listeners. A search click runs checkData
 * and then isOnLine, shows a progress dialog, and posts a JSON array of header and bean. A "0000"
 * response finishes the activity with the list and the bean as result extras; any other outcome
 * shows a toast.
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
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.TransferGroupListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferGroupSearchFragment extends Fragment{
    /**
     * Filling the form goes through this handler so it runs after the current lifecycle callback
     * returns. Only LOAD_VIEW_MSG is acted on, and it always rebuilds the rows with isClear set to
     * true.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case LOAD_VIEW_MSG:
                viewHold.initData(true);
                break;

            default:
                break;
            }
        };
    };
    public ViewHold viewHold;
    public static final int LOAD_VIEW_MSG=0x00;
    public static final int LOAD_RESET_MSG=0x01;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold=new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewHold already exists from onCreateView by this point, so the queued fill can safely
        // reach its adapter.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    @SuppressWarnings("unchecked")
    public class ViewHold implements View.OnClickListener{
        Activity ctx;
        private TextView resetTextView;
        private TextView saveTextView;
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items=null;
        ProgressDialog progressDialog;
        /**
         * The row labels are, in order, start time, end time, transfer category, out ear tag or
         * batch number, and in batch number. checkData reads the rows back by this same position,
         * so reordering these labels changes which value goes into which bean field.
         */
        final String name1="开始时间";
        final String name2="结束时间";
        final String name3="转群类别";
        final String name4="转出耳号/批次号";
        final String name5="转入批次号";
        int curentPage=1;
        int pageNum=10;
        /**
         * names, editTypes and types are parallel arrays. Index i of each describes row i, and
         * getData walks names.length, so the other two arrays must be at least as long.
         */
        private String[] names={name1, name2, name3, name4,name5};
        private int[] editTypes={33, 33, 4,0,0};
        private int[] types={0, 0, 13,0,0};
        TransferBean bean;

        public ViewHold(View view) {
            initView(view);
        }

        @SuppressWarnings("deprecation")
        void initView(View view){
            // ctx is captured once, when the view is built, and is used for every later toast,
            // dialog and result.
            ctx=getActivity();
            bean=new TransferBean();
            this.resetTextView=(TextView)view.findViewById(R.id.tab1);
            this.saveTextView=(TextView)view.findViewById(R.id.tab2);
            // The second tab is relabelled as the search button, and both tabs route their clicks
            // to onClick below.
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            this.listView=(ListView)view.findViewById(R.id.listview);
            adapter=new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * A fresh list is built each time, so rows from an earlier fill are not appended again.
         * The adapter gets isClear as passed.
         */
        public void initData(boolean isClear){
            items=new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void getData(){
            for (int i=0; i<names.length; i++) {
                ProduceOperateItem item=new ProduceOperateItem();
                item.name=names[i];
                item.editType=editTypes[i];
                item.type=types[i];
                items.add(item);
            }
        }

        /**
         * 检查数据是否合法
         * @return 合法则返回true,否则返回false
         */
        boolean checkData(){
            // Rows are read by ListView child position, and getChildAt only returns rows that are
            // currently laid out. All five rows must therefore be on screen, or the lookup returns
            // null.
            boolean isok=false;
            String[] strParams=new String[5];
            for (int i = 0; i < 5; i++) {
                EditText editText=(EditText)listView.getChildAt(i).findViewById(R.id.et_value);
                // For the category row the value sent is the EditText's tag, not its visible text.
                // The tag is only read when the text is non-empty; otherwise the category is "".
                if(i==2){
                    if(!editText.getText().toString().trim().equals("")){
                        strParams[i]=editText.getTag().toString().trim();
                    }else{
                        strParams[i]="";
                    }
                }else{
                    strParams[i]=editText.getText().toString().trim();
                }
            }
            String start_time=strParams[0];
            String end_time=strParams[1];
            String type=strParams[2];
            String otbthno=strParams[3];
            String inbthno=strParams[4];

            // The search is refused when every one of the five values is blank after trimming.
            if((start_time==null||start_time.trim().equals(""))&&(end_time==null||end_time.trim().equals(""))
                    &&(type==null||type.trim().equals(""))&&(otbthno==null||otbthno.trim().equals(""))
                    &&(inbthno==null||inbthno.trim().equals(""))){
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                return isok;
            }
            // This check and the next one require start and end time to be given together: one
            // without the other is refused with a matching toast.
            if((start_time!=null&&!start_time.trim().equals("")&&(end_time==null||end_time.trim().equals("")))){
                ToastUtil.showToast(ctx, "请输入结束时间!");
                return isok;
            }
            if((start_time==null||start_time.trim().equals(""))&&end_time!=null&&!end_time.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入开始时间!");
                return isok;
            }

            // Dates are compared as integers once the dashes are removed, so only digits and
            // dashes may remain. For example, 10-05 and 10-12 become 1005 and 1012, and the check
            // passes. A start larger than the end is refused.
            if(start_time!=null&&!start_time.equals("")&&end_time!=null&&!end_time.equals("")
                    &&Integer.parseInt(start_time.replace("-", ""))>Integer.parseInt(end_time.replace("-", ""))){
                ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                return isok;
            }

            // The shared bean is changed only after every check has passed, so a refused search
            // leaves the last accepted criteria in place.
            bean.setStart_time(start_time);
            bean.setEnd_time(end_time);
            bean.setPk_categories(type);
            bean.setOtbth(otbthno);
            bean.setInbth(inbthno);
            isok=true;
            return isok;
        }

        /**
         * 判断当前是否联网
         * @return 已连网返回true,否则返回false
         */
        boolean isOnLine(){
            // When there is no connection, the user is told by a toast and the caller gets false.
            boolean connected=true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                connected=false;
            }
            return connected;
        }

        void search(TransferBean bean){
            // Validation runs first and the && short-circuits, so the offline toast only appears
            // for input that is otherwise valid.
            if(checkData()&&isOnLine()){
                showProgress();
                // The body is a JSON array of [header, bean]. The outcome arrives in
                // searchRspListener or errorListener, and both close the progress dialog.
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/SelectTurngroup", makeSearchRequestData(bean),
                        searchRspListener, errorListener, ctx);
            }
        }

        /**
         * 生成progressDialog
         */
        private void showProgress() {
            // The dialog is kept in a field so that either listener can close it when the request
            // ends.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        /**
         * 取消progressDialog
         */
        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        String makeSearchRequestData(TransferBean bean){
            // Gson serialises each element of the raw collection by its runtime class, which gives
            // a two-element array. The body element is the shared bean field, as filled by
            // makeSearchRequestBody.
            Collection collection=new ArrayList();
            collection.add(makeRequestHead());
            collection.add(makeSearchRequestBody(curentPage, pageNum));
            return new Gson().toJson(collection);
        }

        RequestHeader makeRequestHead(){
            RequestHeader requestHeader=new RequestHeader();
            // Only the IMEI is sent; the other header fields are sent as empty strings.
            requestHeader.imei=((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode="";
            requestHeader.reqTime="";
            requestHeader.tokenId="";
            requestHeader.transactionId="";
            return requestHeader;
        }

        TransferBean makeSearchRequestBody(int curentPage, int pageNum){
            // The farm and user ids from the application are stamped onto the same bean that
            // checkData filled. curentPage and pageNum stay at 1 and 10 in this class.
            bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        private Response.Listener<JSONArray> searchRspListener=new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is closed before anything else, so it goes away whatever the response
                // contains.
                stopProgress();
                if(response!=null){
                    System.out.println("String str="+response.toString());
                    JSONArray jsonArray=null;
                    JSONObject headJsonObject=null;
                    try {
                        // Element 0 of the response is the header and element 1 is the body.
                        jsonArray=new JSONArray(response.toString());
                        headJsonObject=jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);
                    // Only rspCode "0000" passes the body on to handleRsp; any other code shows
                    // the server's rspDesc as a toast.
                    if (responceHeader.getRspCode().equals("0000")){
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        private Response.ErrorListener errorListener=new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Turning the Volley error into a user message is left to HandleResponse.
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        void handleRsp(JSONObject bodyJsonObject){
            if(bodyJsonObject!=null){
                TransferGroupListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(),
                        TransferGroupListRsp.class);
                Intent intent=new Intent();
                // The list is sent as a Serializable extra, so at runtime transferList must be a
                // serializable List. The criteria bean travels with it, the same pair that
                // TransferGroupShowFragment.getSearchResult takes.
                intent.putExtra("list",(Serializable) listRsp.transferList);
                intent.putExtra("bean", bean);
                // The activity closes only when the body is present; a null body leaves the form
                // open with no message.
                ctx.setResult(Activity.RESULT_OK, intent);
                ctx.finish();
            }
        }

        /**
         * 重置
         */
        void reset(){
            // Reset only rebuilds the rows through the handler. The bean keeps the last accepted
            // criteria until the next valid search.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 runs the search.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    search(bean);
                    break;

                default:
                    break;
            }
        }
    }
}
