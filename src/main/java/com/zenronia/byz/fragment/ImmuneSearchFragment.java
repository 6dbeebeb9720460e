/*
 * Builds a search form as a list of five input rows, checks the chosen criteria, queries a server
 * through Volley and returns the parsed list to the host activity. onActivityCreated posts
 * LOAD_VIEW_MSG, and the handler then makes ViewHold fill the adapter with row descriptors built
 * from parallel arrays; reset posts the same message to rebuild the rows. The search tab runs
 * checkData, which reads the values the adapter keeps in its hashMap by row index, then checks
 * connectivity, shows a progress dialog and sends a two-element JSON array of header and bean. On
 * a matching response code, handleRsp finishes the activity with the list and the bean as extras.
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
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ImmuneBean;
import com.zenronia.byz.model.ImmuneListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免疫记录查询
 */
public class ImmuneSearchFragment extends Fragment {

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting the message instead of calling initData directly defers row creation to a later
        // pass of the handler's message queue.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Only
     * LOAD_VIEW_MSG triggers an action; any other message falls through to default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Passing true tells the adapter to replace its previous rows with the fresh
                    // descriptors.
                    viewHold.initData(true);
                    break;

                default:
                    break;
            }
        }
    };

    public class ViewHold implements View.OnClickListener {


        private TextView saveTextView;
        private TextView resetTextView;
        Activity ctx;

        ListView listView;
        ProduceOperateAdapter adapter;
        ImmuneBean bean;

        public List<ProduceOperateItem> items = null;
        final String name1 = "开始时间";
        final String name2 = "结束时间";
        final String name3 = "存栏位置";
        final String name4 = "猪只类型";
        final String name5 = "免疫程序";
        int curentPage = 1;
        int pageNum = 10;
        ProgressDialog progressDialog;

        /**
         * names, editTypes and types are parallel arrays: row i gets names[i], editTypes[i] and
         * types[i]. checkData reads the adapter's hashMap with the same indices 0 to 4, so all
         * three arrays must keep this order and length.
         */
        private String[] names = new String[]{name1, name2, name3, name4, name5};
        /**
         * Rows 0 and 1 share one edit type and rows 2 to 4 share another; the numbers pass to the
         * adapter unchanged.
         */
        private int[] editTypes = new int[]{33, 33, 4, 4, 4};

        private int[] types = new int[]{0, 0, 1, 30, 15};

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            ctx = getActivity();
            bean = new ImmuneBean();
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * A new list is created on each call, so getData never appends to rows from an earlier
         * call.
         */
        public void initData(boolean isClear) {
            items = new ArrayList<>();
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
         * Empties the EditText in the row at list position 2 and stores a BaseDataInfo with an
         * empty pk under key 2. getChildAt counts only the child views currently laid out, so this
         * relies on the first rows being on screen.
         */
        public void setNum() {
            RelativeLayout infoLayout = (RelativeLayout) listView.getChildAt(2);
            EditText editText = (EditText) infoLayout.findViewById(R.id.et_value);
            editText.setText("");
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setPk("");
            adapter.hashMap.put(2, baseDataInfo);
        }

        /**
         * Keys 0 and 1 hold Strings and keys 2 to 4 hold BaseDataInfo. For rows 2 and 3 the id is
         * used, and for row 4 the pk. The casts and getter calls need every key to be present in
         * hashMap before a search, otherwise they throw.
         */
        boolean checkData() {
            String start_time = (String) adapter.hashMap.get(0);
            String end_time = (String) adapter.hashMap.get(1);
            String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
            String type = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
            String project = ((BaseDataInfo) adapter.hashMap.get(4)).getPk();


            // Rejects the search only when all five values are null or blank. After that,
            // start-without-end and end-without-start each get their own toast.
            if ((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) && (pk_pigPen == null || pk_pigPen.trim().equals(""))
                    && (project == null || project.trim().equals(""))
                    && (type == null || type.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                return false;
            } else if ((start_time != null && !start_time.trim().equals("")) && (end_time == null || end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入结束时间!");
                return false;
            } else if ((start_time == null || start_time.trim().equals("")) && (end_time != null && !end_time.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请输入开始时间!");
                return false;
            } else if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")) {
                // Dashes are stripped and both dates are compared as integers, so equal dates
                // pass. Any character other than a digit or dash makes parseInt throw.
                if (Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-", ""))) {
                    ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                    return false;
                } else {

                    // All five criteria are copied, so empty location, type or program values
                    // still overwrite whatever the bean held before.
                    bean.setStart_time(start_time);
                    bean.setEnd_time(end_time);
                    bean.setPk_pigpen(pk_pigPen);
                    bean.setPk_scrno(project);
                    bean.setPk_vtype(type);
                    return true;
                }
            } else {

                // Reached when neither date is set but some other criterion is, so null or empty
                // dates are copied into bean as they are.
                bean.setStart_time(start_time);
                bean.setEnd_time(end_time);
                bean.setPk_pigpen(pk_pigPen);
                bean.setPk_scrno(project);
                bean.setPk_vtype(type);
                return true;
            }


        }

        /**
         * When NetworkUtil reports no connection, shows a toast and returns false, so search sends
         * nothing.
         */
        boolean isOnLine() {
            boolean ret = true;
            if (!NetworkUtil.checkNetConn(getActivity())) {

                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                ret = false;
            }
            return ret;
        }


        /**
         * Rebuilds every row through the handler with isClear true, rather than clearing each
         * field in turn.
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
                    // The field bean is passed; checkData fills it just before the request body is
                    // built from it.
                    search(bean);
                    break;
                default:
                    break;
            }
        }


        /**
         * The order matters: checkData fills bean, makeSearchRequestData adds the farm, user and
         * paging values to it, and each listener closes the dialog shown here.
         */
        void search(ImmuneBean bean) {
            if (checkData()) {
                if (isOnLine()) {
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectMianyijiluServlet", makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
                }
            }
        }

        private void showProgress() {
            // The dialog is kept in a field so that both the response listener and the error
            // listener can cancel it.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Expects an array whose element 0 is a header object and element 1 the body. The response
         * is re-parsed from its string form into a new JSONArray before the header is read.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();

                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // Only a header code equal to the literal leads to handleRsp. Any other code
                    // shows the header's description as a toast and leaves the form open for
                    // another try.
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        /**
         * Closes the dialog first, then leaves reporting the failure to HandleResponse.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * Gson turns the two-element collection into a JSON array string, header first and body
         * second. The body is the field bean, completed by makeSearchRequestBody with curentPage 1
         * and pageNum 10.
         */
        String makeSearchRequestData(ImmuneBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(makeSearchRequestBody(curentPage, pageNum));
            Gson gson = new Gson();
            return gson.toJson(collection);

        }

        /**
         * Only the imei is taken from the application object; the other header fields are sent as
         * empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * Changes and returns the shared bean itself, adding the farm and user ids from the
         * application object and the two paging numbers it receives.
         */
        ImmuneBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        /**
         * Deserialises the body into ImmuneListRsp, then returns its myList under "list" and the
         * search bean under "bean". A null body does nothing, so the activity stays open and the
         * dialog is already closed.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                ImmuneListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(), ImmuneListRsp.class);

                Intent resultIntent = new Intent();

                resultIntent.putExtra("list", (Serializable) listRsp.myList);
                resultIntent.putExtra("bean", bean);
                ctx.setResult(Activity.RESULT_OK, resultIntent);
                ctx.finish();
            }
        }
    }
}
