/*
 * Builds a pig-archive search form as a list of eight input rows, checks the entered criteria and
 * sends them as a JSON array to a remote service through Volley. onCreateView creates the
 * ViewHold, and onActivityCreated posts LOAD_VIEW_MSG so that the handler calls initData(true).
 * initData builds the row descriptions from three parallel arrays and hands them to
 * ProduceOperateAdapter. The adapter's hashMap, keyed by row position, holds the entered values;
 * checkData reads them and copies them into the shared bean. The search tab then runs checkData,
 * isOnLine, the progress dialog and the request, and both response listeners close the dialog.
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
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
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

public class PigArchivesSearchFragment extends Fragment {

    /**
     * Assigned in onCreateView, so the handler and any outside caller of setScanResult must run
     * only after the view exists.
     */
    public ViewHold viewHold;

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    /**
     * Created with the no-argument constructor, so it uses the Looper of the creating thread and
     * handles messages on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Passes true as loadOrReset to the adapter, both on first load and on reset.
                    viewHold.initData(true);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain tab1, tab2 and listview, which initView looks up.
        View view = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting the message defers row building to a later pass of the main loop, after this
        // callback returns.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form's widgets and the search logic, and acts as click listener for both tabs.
     */
    public class ViewHold implements View.OnClickListener {
        private TextView resetTextView, saveTextView;

        ListView listView;

        Activity ctx;

        /**
         * A new list is created on each initData call, so rows from an earlier load are never
         * appended to.
         */
        public List<ProduceOperateItem> items = null;

        ProduceOperateAdapter adapter;

        /**
         * One instance is reused for every search: checkData overwrites the eight criteria and
         * makeSearchRequestBody overwrites the farm, user and paging fields before each request.
         */
        PigArchivesBean bean;

        ProgressDialog progressDialog;

        final String name1 = "开始时间", name2 = "结束时间", name3 = "耳牌号", name4 = "存栏位置", name5 = "品种",
                name6 = "猪只类型", name7 = "在场状态", name8 = "猪只状态";
        int curentPage = 1, pageNum = 10;

        public ViewHold(View view) {
            initView(view);
        }

        /**
         * Index i of names, editTypes and types together describe row i. The row position is also
         * the hashMap key read by checkData: 0 and 1 are the times, 2 is the ear tag, and 3 to 7
         * hold BaseDataInfo selections.
         */
        private String[] names = new String[]{name1, name2, name3, name4, name5, name6, name7, name8};
        private int[] editTypes = new int[]{33, 33, 6, 4, 4, 4, 4, 4};
        private int[] types = new int[]{0, 0, 0, 1, 3, 4, 6, 36};

        void initView(View view) {
            // Called from the constructor during onCreateView, when the fragment is attached, so
            // getActivity returns the host activity.
            ctx = getActivity();
            bean = new PigArchivesBean();
            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);
            // Only the right tab is relabelled as the search button. The left tab keeps its layout
            // text and acts as reset.
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) view.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        public void initData(boolean loadOrReset) {
            items = new ArrayList<>();
            // getData must fill items before addDatas receives the list.
            getData();
            adapter.addDatas(items, loadOrReset);
        }

        public void setScanResult(String content) {
            // The scanned text is the ear tag, which is row 2 (name3); it is stored in the
            // adapter's value map and shown in that row when the row is on screen.
            int position = 2;
            adapter.hashMap.put(position, content);
            // getChildAt counts only visible rows, so the index is shifted by the first visible
            // position. For example, if row 1 is first visible, row 2 is child 1. A row scrolled
            // off screen gives null, and only the map is updated.
            RelativeLayout layout = (RelativeLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (layout != null) {
                EditText editText = (EditText) layout.findViewById(R.id.et_value);
                editText.setText(content);
            }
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
         * Returns true only if at least one criterion is non-blank, the start and end times are
         * both given or both blank, and start is not after end. Only then is the bean updated.
         */
        boolean checkData() {
            boolean flag = true;
            boolean edit = true;
            String start_time = (String) adapter.hashMap.get(0);
            String end_time = (String) adapter.hashMap.get(1);
            String cfarm = (String) adapter.hashMap.get(2);
            String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
            String pk_breed = ((BaseDataInfo) adapter.hashMap.get(4)).getId();
            String pk_vtype = ((BaseDataInfo) adapter.hashMap.get(5)).getId();
            String pk_prest = ((BaseDataInfo) adapter.hashMap.get(6)).getId();
            String pk_state = ((BaseDataInfo) adapter.hashMap.get(7)).getId();
            // A value counts as blank when it is null or empty after trimming. This branch rejects
            // the form when all eight are blank.
            if ((start_time == null || start_time.trim().equals("")) && (end_time == null || end_time.trim().equals("")) && (pk_pigPen == null || pk_pigPen.trim().equals("")) && (cfarm == null || cfarm.trim().equals("")) && (pk_breed == null || pk_breed.trim().equals("")) && (pk_vtype == null || pk_vtype.trim().equals("")) && (pk_prest == null || pk_prest.trim().equals("")) && (pk_state == null || pk_state.trim().equals(""))) {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                edit = false;
            } else if (start_time != null && !start_time.trim().equals("")) {
                if (end_time == null || end_time.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入结束时间!");
                    edit = false;
                }
            } else if (end_time != null && !end_time.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入开始时间!");
                edit = false;
            }
            if (!edit) {
                flag = false;
            } else {
                if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")) {
                    // Dates are compared as plain numbers once the dashes are removed
                    int start_t = Integer.parseInt(start_time.replace("-", ""));
                    int end_t = Integer.parseInt(end_time.replace("-", ""));
                    if (start_t > end_t) {
                        ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                        flag = false;
                    }
                }
                // A failed range check leaves the bean with its values from the previous search.
                if (flag) {
                    bean.setStart_time(start_time);
                    bean.setEnd_time(end_time);
                    bean.setPk_pigpen(pk_pigPen);
                    bean.setCfarm(cfarm);
                    bean.setPk_breed(pk_breed);
                    bean.setPk_vtype(pk_vtype);
                    bean.setPk_prest(pk_prest);
                    bean.setPk_state(pk_state);
                }
            }
            return flag;
        }

        boolean isOnLine() {
            boolean flag = true;
            // Shows a toast and returns false when NetworkUtil reports no connection, so no dialog
            // is shown and no request is sent.
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                flag = false;
            }
            return flag;
        }

        void search(PigArchivesBean bean) {
            // Validation runs before the network check, and the dialog appears only when a request
            // is actually made.
            if (checkData()) {
                if (isOnLine()) {
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest("http://farm-api.example:9999/control/SelectArchives", makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
                }
            }
        }

        private void showProgress() {
            // Replaces the field on every search, so stopProgress cancels the most recently shown
            // dialog.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            progressDialog.cancel();
        }

        /**
         * Serialises a two-element JSON array: the request header first, then the bean as body.
         */
        String makeSearchRequestData(PigArchivesBean bean) {
            Collection collection = new ArrayList();
            RequestHeader requestHeader = makeRequestHead();
            collection.add(requestHeader);
            PigArchivesBean requestBody = makeSearchRequestBody(curentPage, pageNum);
            collection.add(requestBody);
            Gson gson = new Gson();
            return gson.toJson(collection);
        }

        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            MyApplication myApplication = (MyApplication) ctx.getApplicationContext();
            requestHeader.imei = myApplication.getImei();
            // Only the device IMEI is filled in; the other header fields are sent as empty
            // strings.
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        PigArchivesBean makeSearchRequestBody(int currentPage, int pageNum) {
            // Attaches the farm and user identifiers held by the application object, then returns
            // the same shared bean.
            bean.setPk_pigfarm(((MyApplication) (ctx.getApplication())).getPk_pigfarm());
            bean.setUser_id(((MyApplication) (ctx.getApplication())).getUserId_2());
            bean.setPage_size(currentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        /**
         * The response is expected as a two-element array mirroring the request: element 0 is the
         * header and element 1 is the body.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray jsonArray) {
                stopProgress();
                if (jsonArray != null) {
                    JSONArray resultArray = null;
                    String str = jsonArray.toString();
                    System.out.println("String str=" + str);

                    JSONObject resultHeader = null;
                    try {
                        resultArray = new JSONArray(jsonArray.toString());
                        // optJSONObject returns null when index 0 is missing or is not an object.
                        resultHeader = resultArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(resultHeader.toString(), ResponceHeader.class);
                    String rspCode = responceHeader.getRspCode();
                    // Only rspCode "0000" leads to the body being read. Any other code shows the
                    // header's description as a toast.
                    if (rspCode.equals("0000")) {
                        JSONObject bodyJsonObject = resultArray.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Converts the body object into a PigArchivesListRsp with Gson. A null body is ignored.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                PigArchivesListRsp archivesList = gson.fromJson(bodyJsonObject.toString(), PigArchivesListRsp.class);
            }
        }

        /**
         * On a Volley failure, the dialog is closed and error reporting is left to HandleResponse.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        void reset() {
            // Reset reuses the initial-load message, so the rows are rebuilt from scratch and
            // passed to the adapter with true.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View view) {
            // tab1 resets the form and tab2 runs the search with the shared bean.
            switch (view.getId()) {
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
