/*
 * Builds a six-field breeding search form and checks it. It runs the search against a local
 * database when the app is offline, or against a web service otherwise, and returns the results to
 * whoever started its activity. The fragment only inflates the layout and posts LOAD_VIEW_MSG. The
 * inner ViewHold owns the views, the form rows, the shared BreedingBean that holds the criteria,
 * and both reply paths. Tab1 rebuilds the blank rows; tab2 validates into the bean, adds farm,
 * user and paging values, and sends it. A successful search on either path ends in handleRsp,
 * which puts the list and the bean in the result intent and finishes the activity.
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
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BREED_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.BreedingListRsp;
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

public class BreedingSearchFragment extends Fragment {

    public ViewHold viewHold;
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    /**
     * Acts only on LOAD_VIEW_MSG, which builds the form rows. Posting instead of calling initData
     * directly lets both onActivityCreated and reset defer the rebuild until the current callback
     * has returned.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        // Created here because its constructor looks up views in rootView and calls getActivity,
        // which is attached by this point.
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * An inner class, so it can reach the fragment's handler and getActivity. One instance is made
     * per inflated view.
     */
    public class ViewHold implements View.OnClickListener {
        public List<ProduceOperateItem> items = null;
        final String name1 = "开始时间";
        final String name2 = "结束时间";
        final String name3 = "耳牌号(母)";
        final String name4 = "耳牌号(公)";
        final String name5 = "存栏位置";
        final String name6 = "配种员";
        /**
         * Every request body carries these two values. They start at 1 and 10, and nothing in this
         * class changes them.
         */
        int curentPage = 1;
        int pageNum = 10;
        /**
         * Entry i of names, editTypes and types together describes form row i, so the three arrays
         * must keep the same length and order. checkData relies on this order, reading rows 0 to 5
         * as start time, end time, sow tag, boar tag, pen and breeder.
         */
        private String[] names = {name1, name2, name3, name4, name5, name6};
        private int[] editTypes = {33, 33, 0, 0, 4, 4};
        private int[] types = {0, 0, 0, 0, 1, 2};
        ProduceOperateAdapter adapter;
        private TextView resetTextView;
        private TextView saveTextView;
        ListView listView;
        Activity ctx;
        BreedingBean bean;
        private Response.Listener<JSONArray> searchRspListener;
        private Response.ErrorListener errorListener;
        ProgressDialog progressDialog;

        public ViewHold(View container) {
            // The listeners are built before initView runs, but they read ctx only when a reply
            // arrives, by which time initView has set it.
            searchRspListener = new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONObject headJsonObject = null;
                        JSONArray jsonArray = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            // The reply is a two-element array. Element 0 is the header, decoded
                            // to ResponceHeader. Element 1 is the body, which is passed to
                            // handleRsp only when rspCode is "0000"; any other code shows rspDesc
                            // as a toast.
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader respHead = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                        if (respHead.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        } else {
                            Toast.makeText(ctx, respHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            };
            // Both callbacks close the progress dialog before anything else. Error reporting is
            // left to HandleResponse.
            errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };
            initView(container);
        }

        void initView(View container) {
            ctx = getActivity();
            bean = new BreedingBean();
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            // The right tab is relabelled as the search button; tab1 keeps its layout text and
            // acts as reset.
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        /**
         * 初始化
         */
        public void initData(boolean isClear) {
            // A new list on each call, so a reset builds six fresh blank items. Both callers pass
            // true through to the adapter's addDatas.
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void getData() {
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem bean = new ProduceOperateItem();
                bean.name = names[i];
                bean.editType = editTypes[i];
                bean.type = types[i];
                items.add(bean);
            }
        }

        /**
         * 数据合法性校验
         */
        @SuppressWarnings("null")
        boolean checkData() {
            // Rows are read through getChildAt, which returns only laid-out child views; a row
            // that is not on screen is read from adapter.hashMap, which its watcher keeps.
            String[] strParams = new String[6];
            for (int i = 0; i < 6; i++) {
                EditText ed = null;
                // getChildAt counts only visible children, so the list position is shifted by
                // getFirstVisiblePosition. For example, with row 2 scrolled to the top, row 4 is
                // child 2.
                View row = listView.getChildAt(i - listView.getFirstVisiblePosition());
                if (row == null) {
                    Object kept = adapter.hashMap.get(i);
                    strParams[i] = kept instanceof BaseDataInfo ? ((BaseDataInfo) kept).getId()
                            : kept instanceof String ? ((String) kept).trim() : "";
                    continue;
                }
                ed = (EditText) row.findViewById(R.id.et_value);
                // Rows 4 and 5 (pen and breeder) send the tag set on the field, not its text,
                // whenever the text is non-empty. An empty field sends "" whatever its tag holds.
                // Rows 0 to 3 send their trimmed text.
                if (i != 4 && i != 5) {
                    strParams[i] = ed.getText().toString().trim();
                } else {
                    if (!ed.getText().toString().trim().equals("")) {
                        strParams[i] = ed.getTag().toString().trim();
                    } else {
                        strParams[i] = "";
                    }
                }
            }
            String start_time = strParams[0];
            String end_time = strParams[1];
            String sowno = strParams[2];
            String borno = strParams[3];
            String pk_pigPen = strParams[4];
            String actor = strParams[5];
            // At least one of the six criteria must be filled.
            if ((start_time == null || start_time.trim().equals(""))
                    && (end_time == null || end_time.trim().equals(""))
                    && (pk_pigPen == null || pk_pigPen.trim().equals(""))
                    && (actor == null || actor.trim().equals(""))
                    && (sowno == null || sowno.trim().equals(""))
                    && (borno == null || borno.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                return false;
            }
            // A start time needs an end time and the reverse; each missing side gets its own
            // message.
            if ((start_time != null && !start_time.trim().equals(""))) {
                if (end_time == null || end_time.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入结束时间!");
                    return false;
                }
            } else {
                if ((end_time != null && !end_time.trim().equals(""))) {
                    if (start_time == null || start_time.trim().equals("")) {
                        ToastUtil.showToast(ctx, "请输入开始时间!");
                        return false;
                    }
                }
            }

            if (start_time != null && !start_time.equals("")) {
                if (end_time != null && !end_time.equals("")) {
                    // Times are compared by stripping dashes and parsing the digits as an int. For
                    // example, a start of 10-05 gives 1005 and an end of 10-04 gives 1004, so the
                    // search is refused. The values must therefore hold only digits and dashes, or
                    // parseInt throws.
                    if (Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-",""))) {
                        ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                        return false;
                    }
                }
            }

            // The criteria are written to the shared bean only after every check passes, so a
            // refused search leaves the previous values in place.
            bean.setStart_time(start_time);
            bean.setEnd_time(end_time);
            bean.setPk_pigpen(pk_pigPen);
            bean.setActor(actor);
            bean.setSowno(sowno);
            bean.setBorno(borno);
            return true;
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        void search(BreedingBean bean) {
            // The order is validation, then the offline flag, then the network check. An offline
            // app therefore searches locally even without a connection.
            if (!checkData()) {
                return;
            }else if(MyApplication.getInstance().isOffline()){
                // 本地数据库查询
                showProgress();
                BREED_SERVICE_OP op = new BREED_SERVICE_OP(DBManager.getInstance());
                op.searchListen(new SqlQueryService() {
                    @Override
                    public void SqlQuerySucess(String reponse) {
                        stopProgress();
                        try {
                            // The local result string is parsed as a JSONObject and handed to
                            // handleRsp, the same as the body of a web reply. A parse failure only
                            // prints a trace and leaves the activity open.
                            handleRsp(new JSONObject(reponse));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void SqlQueryFail(String message) {
                        stopProgress();
                        ToastUtil.showToast(ctx, message);
                    }
                });
                // The returned JSON is discarded. The call is made for its effect through
                // makeSearchRequestBody, which writes the farm, user and paging values into
                // this.bean before op.search receives it.
                makeSearchRequestData(this.bean);
                op.search(this.bean);
            }else if (!isOnLine()) {
                return;
            }else{
                //网络查询
                showProgress();
                // On this path the same bean is serialised into the request, as the element after
                // the header.
                NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/Selectservice", makeSearchRequestData(this.bean), searchRspListener, errorListener, ctx);
            }
        }

        private void showProgress() {
            // Each call replaces progressDialog, so stopProgress cancels only the dialog shown
            // most recently.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        String makeSearchRequestData(BreedingBean bean) {
            // The request is a JSON array of two objects, header then body, matching the
            // two-element reply that searchRspListener reads.
            Collection<Object> collection = new ArrayList<Object>();
            RequestHeader bodyHead = this.makeRequestHead();
            collection.add(bodyHead);
            collection.add(makeSearchRequestBody(curentPage, pageNum));// curentPage==需要查询第几页curentPage=1就表示查询第1页，以此类推
            Gson gson = new Gson();
            return gson.toJson(collection);
        }

        RequestHeader makeRequestHead() {
            RequestHeader head = new RequestHeader();
            // Only imei is filled; the other header fields are sent as empty strings.
            head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            head.reqCode = "";
            head.reqTime = "";
            head.tokenId = "";
            head.transactionId = "";
            return head;
        }

        BreedingBean makeSearchRequestBody(int curentPage, int pageNum) {
            // Writes into the shared bean rather than into a new object, so the returned value is
            // this.bean itself with the farm, user and paging fields added.
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        void handleRsp(JSONObject obj) {
            if (obj != null) {
                // breedList is put in the intent cast to Serializable, so its runtime list type
                // must be serializable. The bean goes back too, carrying the criteria and paging
                // values used. A null body does nothing and leaves the activity open.
                BreedingListRsp breedList = new Gson().fromJson(obj.toString(), BreedingListRsp.class);
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) breedList.breedList);
                intent.putExtra("bean", bean);
                // RESULT_OK and finish hand the intent back to whoever started this activity for a
                // result.
                ctx.setResult(Activity.RESULT_OK,intent);
                ctx.finish();
            }
        }

        void reset() {
            // Goes through the handler like the first load, so initData(true) rebuilds the form on
            // a later turn of the message loop.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    // The argument is the same bean field that checkData and makeSearchRequestBody
                    // fill.
                    search(bean);
                    break;
            }
        }

    }

}
