/*
 * Shows a six-row search form and, when the search tab is tapped, sends the entered criteria to
 * the SelectDielimt endpoint, then returns the matching list to the hosting activity as its
 * result. onActivityCreated posts LOAD_VIEW_MSG so the handler fills the adapter with one
 * ProduceOperateItem per label, and the reset tab posts the same message again. Searching runs
 * checkData, which reads the row views into the shared DielimtBean, then isOnLine; it then shows a
 * progress dialog and sends a two-element JSON array of header and bean. The response listener
 * closes the dialog, checks the header code and, on success, calls handleRsp, which finishes the
 * activity.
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
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.DielimtListRsp;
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

public class DielimtSearchFragment extends Fragment {
    public static final int LOAD_VIEW_MSG = 0;
    /**
     * Rebuilds the form rows on the main thread by calling initData with isClear true, both on the
     * first load and on every reset.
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

    public static final int LOAD_RESET_MSG = 1;
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Filling the rows is posted rather than called directly, so it runs on a later pass of
        // the main loop, after viewHold has been created in onCreateView.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form's views and its search state; the listeners and request builders all read and
     * write the same bean, so checkData must fill it before makeSearchRequestData serializes it.
     */
    public class ViewHold implements View.OnClickListener {
        public List<ProduceOperateItem> items = null;
        ProduceOperateAdapter adapter;
        ListView listView;
        Activity ctx;
        DielimtBean bean;
        ProgressDialog progressDialog;
        final String name1 = "开始时间";
        final String name2 = "结束时间";
        final String name3 = "存栏位置";
        final String name4 = "耳牌号/批次号";
        final String name5 = "死淘类别";
        final String name6 = "死淘原因";
        /**
         * Paging values sent with every search; nothing in this class changes them, so each
         * request carries 1 and 10.
         */
        int curentPage = 1;
        int pageNum = 10;
        /**
         * names, editTypes and types are parallel: index i of each describes form row i, so all
         * three need the same length because getData walks them by names.length.
         */
        private String[] names = {name1, name2, name3,
                name4, name5, name6};
        private int[] editTypes = {33,
                33, 4,
                0, 4, 4};
        private int[] types = {0, 0,
                1, 0,
                9, 10};
        private TextView resetTextView;
        private TextView saveTextView;

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            // getActivity is read during onCreateView, so ctx is the activity the fragment is
            // attached to at that moment.
            ctx = getActivity();
            bean = new DielimtBean();
            resetTextView = (TextView) container
                    .findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            // tab2 is relabelled as the search button; tab1 keeps its layout text and acts as
            // reset (see onClick).
            saveTextView.setText(ctx.getResources().getString(R.string.search));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        public void initData(boolean isClear) {
            // A new list each time, so rows built for an earlier load are never shared with the
            // adapter's new data.
            items = new ArrayList<>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void getData() {
            ProduceOperateItem item;
            for (int i = 0; i < names.length; i++) {
                item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        /**
         * Clears the reason field, row 5, both in the adapter's hashMap under key 5 and in the
         * visible EditText, so the two stay in step.
         */
        public void resetDielimtReasonValue() {
            RelativeLayout layout2 = (RelativeLayout) listView.getChildAt(5);
            final EditText reasonEditText = (EditText) layout2.findViewById(R.id.et_value);
            adapter.hashMap.put(5, "");
            reasonEditText.setText("");
        }

        /**
         * Collects the six row values and checks them; only when they pass does it copy them into
         * bean and return true, otherwise it shows a toast and returns false. Rules: at least one
         * value must be non-empty, a start time needs an end time and the reverse, start must not
         * exceed end, and a category value of 0 is refused.
         */
        boolean checkData() {
            EditText etValue;
            String str_start;
            String str_end;
            String cpig;
            String cfarm;
            String ctype;
            String dprces;
            String[] strParams = new String[6];
            for (int i = 0; i < 6; i++) {
                // Row i is taken from listView.getChildAt(i), which only returns views currently
                // laid out, so this relies on all six rows being on screen with child index equal
                // to form row.
                etValue = (EditText) listView.getChildAt(i).findViewById(R.id.et_value);
                if (i != 4 && i != 5) {
                    strParams[i] = etValue.getText().toString().trim();
                } else {
                    // the selected category and reason keep their ids in the tag
                    if (!etValue.getText().toString().trim().equals("")) {
                        strParams[i] = etValue.getTag().toString().trim();
                    } else {
                        strParams[i] = "";
                    }
                }
            }
            str_start = strParams[0];
            str_end = strParams[1];
            cpig = strParams[2];
            cfarm = strParams[3];
            if (!strParams[4].endsWith("")) {
                ctype = "" + (Integer.parseInt(strParams[4]) - 1);
            } else {
                ctype = strParams[4];
            }
            dprces = strParams[5];
            // True when any of the six values is non-empty; for example, with only a reason
            // chosen, dprces alone makes it true and the date checks below pass because both dates
            // are empty.
            if (str_start != null && !str_start.trim().equals("")
                    || str_end != null && !str_end.trim().equals("") || cfarm != null && !cfarm.trim().equals("")
                    || cpig != null && !cpig.trim().equals("") || ctype != null && !ctype.trim().equals("")
                    || dprces != null && !dprces.trim().equals("")) {
                if (str_start != null && !str_start.trim().equals("")
                        && (str_end == null || str_end.trim().equals(""))) {
                    ToastUtil.showToast(ctx, "请输入结束时间!");
                    return false;
                }
                if ((str_start == null || str_start.trim().equals("")) && str_end != null && !str_end.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入开始时间!");
                    return false;
                }
                if (str_start != null && !str_start.equals("") && str_end != null && !str_end.equals("")) {
                    // Both dates lose their dashes and are compared as integers, so the order is
                    // numeric over the remaining digits; text with any other non-digit character
                    // makes parseInt throw.
                    if (Integer.parseInt(str_start.replace("-", "")) > Integer.parseInt(str_end.replace("-", ""))) {
                        ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
                        return false;
                    }
                }
                // A category value of 0 is refused even when other criteria are present.
                if (ctype.equals("0")) {
                    ToastUtil.showToast(ctx, "请选择死淘类别!");
                    return false;
                }
                // Row 2 is stored as pk_pigpen and row 3 as sowno, following the variables read
                // above.
                bean.setStart_time(str_start);
                bean.setEnd_time(str_end);
                bean.setSowno(cfarm);
                bean.setPk_pigpen(cpig);
                bean.setVkind(ctype);
                bean.setPk_diersn(dprces);
                return true;
            } else {
                ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                return false;
            }
        }

        /**
         * Shows a toast and returns false when NetworkUtil reports no connection.
         */
        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Expects a JSON array whose element 0 is the header and element 1 the body; code 0000 in
         * the header means success, and any other code shows the header's description. A null
         * response closes the dialog and does nothing else.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // The dialog is closed first, so it goes away whatever the header says.
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray array = null;
                    JSONObject headJsonObject = null, bodyJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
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
         * Closes the dialog and leaves error reporting to HandleResponse.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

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
         * checkData runs first, and && stops there on failure, so a bad form never triggers the
         * network check; the dialog only appears once both pass.
         */
        void search(DielimtBean bean) {
            if (checkData() && isOnLine()) {
                showProgress();
                NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/SelectDielimt",
                        makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
            }
        }

        /**
         * Serializes a header and then the body into a two-element JSON array, the same order the
         * listener reads back; the body is the field bean as stamped by makeSearchRequestBody.
         */
        String makeSearchRequestData(DielimtBean bean) {
            Collection collection = new ArrayList();
            collection.add(makeRequestHead());
            collection.add(makeSearchRequestBody(curentPage, pageNum));
            Gson gson = new Gson();
            String json = gson.toJson(collection);
            return json;
        }

        /**
         * Only imei is filled, from MyApplication; the other header fields are sent as empty
         * strings.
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
         * Stamps the farm and user ids from MyApplication and the two paging values onto the
         * shared bean and returns that same object, so the criteria set by checkData travel with
         * them.
         */
        DielimtBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        /**
         * Decodes a non-null body into DielimtListRsp and returns its list under "list" and the
         * criteria under "bean" as RESULT_OK, then finishes the activity; a null body leaves the
         * screen open.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                DielimtListRsp listRsp = gson.fromJson(bodyJsonObject.toString(), DielimtListRsp.class);
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) listRsp.dielimtList);
                intent.putExtra("bean", bean);
                ctx.setResult(Activity.RESULT_OK, intent);
                ctx.finish();
            }
        }

        /**
         * Posts LOAD_VIEW_MSG, so the rows are rebuilt through the same path as the first load.
         */
        void reset() {
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 searches; other ids are ignored.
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
