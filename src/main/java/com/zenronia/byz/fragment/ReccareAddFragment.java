/*
 * A five-row entry form for a health-care record collects a pen, a pig type, a health-care plan, a
 * head count and a date, and submits them to a server. Row index ties everything together: the
 * parallel arrays in ViewHold define rows 0 to 4. Picked values for rows 0 to 2 are read from the
 * adapter's hashMap by that index, and typed values for rows 3 and 4 from the ListView child at
 * that index. Save validates the rows and checks the network, then posts a JSON array of header
 * and bean through Volley. On success the form resets, which rebuilds the rows through the
 * Handler, and the record list screen opens.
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
import com.zenronia.byz.activity.ReccareShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.Healthcare;
import com.zenronia.byz.model.IHealthcare;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.ReccareBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReccareAddFragment extends Fragment {
    /**
     * Message code that makes the handler rebuild the form rows, asking the adapter to clear its
     * previous rows first.
     */
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    final int MSG_SEARCH_DETAIL_FAIL = 11;
    final int MSG_SEARCH_TYPE_SUCCESS = 12;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * row rebuilding is queued on that thread rather than run inline.
     */
    private Handler handler;
    public ViewHold viewHold;

    public ReccareAddFragment() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // viewHold is assigned in onCreateView, and this message is first sent from
                    // onActivityCreated, which runs after it, so viewHold is set here.
                    case LOAD_VIEW_MSG:
                        viewHold.initData(true);
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootView);
        UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting the message defers building the rows until the message loop runs, after the view
        // and adapter exist.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Owns the form's views and its save flow; rows 0 to 4 mean the same field in the arrays, the
     * adapter's hashMap keys and the getChildAt positions, so reordering rows means changing all
     * three together.
     */
    public class ViewHold implements View.OnClickListener {
        private TextView resetTextView;
        private TextView saveTextView;
        ListView listView;
        ProduceOperateAdapter adapter;
        Activity ctx;
        IHealthcare healthcare;
        public List<ProduceOperateItem> items = null;

        final String name1 = "存栏位置";
        final String name2 = "猪只类型";
        final String name3 = "保健方案";
        final String name4 = "头数";
        final String name5 = "保健日期";

        /**
         * names, editTypes and types are parallel arrays of equal length; entry i of each
         * describes row i, and getData combines them into one item per row.
         */
        private String[] names;// 名字
        private int[] editTypes;
        private int[] types;
        ReccareBean breedingBean;

        /**
         * Only mode 0 selects a request address in save, and reset always puts it back to 0.
         */
        int currentMode = 0;
        String typeId = "";

        public ViewHold(View container) {
            names = new String[]{name1, name2, name3, name4, name5};
            editTypes = new int[]{4, 4, 4, 26, 2};
            types = new int[]{23, 29, 16, 0, 2};
            initView(container);
        }

        void initView(View container) {
            healthcare = new Healthcare();
            ctx = getActivity();
            breedingBean = new ReccareBean();
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) container.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx, new int[]{0, 1, 2, 3, 4});
            listView.setAdapter(adapter);
        }

        /**
         * Builds a fresh item list on each call; isClear is passed through to the adapter, and the
         * handler always passes true, so old rows are replaced rather than appended.
         */
        public void initData(boolean isClear) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        /**
         * ListView child indexes count from the first visible row, so this writes into row 1 only
         * while the list shows its top row.
         */
        public void setSownoScanResult(String result) {
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(1);
            EditText scanEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
            scanEditText.setText(result);
        }

        public void setBornoScanResult(String result) {
            RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(2);
            EditText scanEditText = (EditText) relativeLayout2.findViewById(R.id.et_value);
            scanEditText.setText(result);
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
         * Rows 0 and 1 take the id of the picked BaseDataInfo and row 2 takes its pk, while rows 3
         * and 4 are read as trimmed text. The first empty required field raises a toast and stops
         * the check; the date is not required. For example, with a pen and type picked but no
         * plan, the plan toast appears and false is returned, leaving breedingBean untouched.
         */
        boolean checkData() {
            boolean result = false;
            String pk_pigPen = "", type = "", incnt = "", project = "", dbilldate = "";
            // 0存笼位置
            BaseDataInfo info1 = (BaseDataInfo) adapter.hashMap.get(0);
            pk_pigPen = info1.getId();
            // 1猪只类型
            BaseDataInfo info2 = (BaseDataInfo) adapter.hashMap.get(1);
            type = info2.getId();
            // 2保健方案
            BaseDataInfo info3 = (BaseDataInfo) adapter.hashMap.get(2);
            project = info3.getPk();
            // 3头数
            RelativeLayout relativeLayout2 = (RelativeLayout) listView
                    .getChildAt(3);
            EditText numEditText3 = (EditText) relativeLayout2
                    .findViewById(R.id.et_value);
            incnt = numEditText3.getText().toString().trim();
            // 4 保健日期
            RelativeLayout relativeLayout1 = (RelativeLayout) listView
                    .getChildAt(4);
            EditText dateEditText = (EditText) relativeLayout1
                    .findViewById(R.id.et_value);
            dbilldate = dateEditText.getText().toString().trim();

            if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择舍栏!");
            } else if (type == null || type.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择猪只类别!");
            } else if (project == null || project.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择保健方案!");
            } else if (incnt == null || incnt.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择头数!");
            } else {
                // Only a fully valid form copies its values into breedingBean, which save then
                // sends.
                result = true;
                breedingBean.setPk_pigpen(pk_pigPen);
                breedingBean.setPk_scrno(project);
                breedingBean.setPk_vtype(type);
                breedingBean.setIncnt(incnt);
                breedingBean.setDbilldate(dbilldate);
            }
            return result;
        }

        /**
         * Empties the type, plan and count fields and stores blank entries for keys 1 and 2. The
         * next checkData then rejects type and plan until they are chosen again. The pen and date
         * rows are kept.
         */
        public void clear() {
            EditText pigtypeEditText = (EditText) ((RelativeLayout) listView
                    .getChildAt(1)).findViewById(R.id.et_value);
            EditText immuneEditText = (EditText) ((RelativeLayout) listView
                    .getChildAt(2)).findViewById(R.id.et_value);
            EditText numEditText = (EditText) ((RelativeLayout) listView
                    .getChildAt(3)).findViewById(R.id.et_value);

            pigtypeEditText.setText("");
            immuneEditText.setText("");
            numEditText.setText("");
            BaseDataInfo pigTypeInfo = new BaseDataInfo();
            pigTypeInfo.setId("");
            adapter.hashMap.put(1, pigTypeInfo);
            BaseDataInfo plan = new BaseDataInfo();
            plan.setPk("");
            adapter.hashMap.put(2, plan);
        }

        /**
         * Sets the count and drops the current plan, both its text and its hashMap entry, so a
         * plan chosen before the count changed is not sent with the new count.
         */
        public void setNum(String num) {
            EditText immuneEditText = (EditText) ((RelativeLayout) listView
                    .getChildAt(2)).findViewById(R.id.et_value);
            EditText numEditText = (EditText) ((RelativeLayout) listView
                    .getChildAt(3)).findViewById(R.id.et_value);
            numEditText.setText(num);
            immuneEditText.setText("");
            BaseDataInfo plan = new BaseDataInfo();
            adapter.hashMap.put(2, plan);
        }

        boolean isOnLine() {
            boolean result = false;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
            } else {
                result = true;
            }
            return result;
        }

        void save() {
            // && short-circuits, so the network check and its toast happen only once all fields
            // pass, and breedingBean is filled before makeRequestData reads it.
            if (checkData() && isOnLine()) {
                showProgress();
                String requetUrl = null;
                if (currentMode == 0) {
                    requetUrl = "http://server.example:9999/control/AddBaojianjiluServlet";
                }
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,makeRequestData(),rspListener,errorListener,ctx);
            }
        }

        private ProgressDialog progressDialog;

        /**
         * The dialog is kept in a field so either Volley listener can close it when the request
         * ends.
         */
        private void showProgress() {
            progressDialog = ProgressDialog
                    .show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }
        /**
         * The server replies with a JSON array whose first element is the response header; rspCode
         * "0000" means the record was stored, and any other code only shows the server's
         * description.
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    JSONObject object = null;
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    try {
                        // The array is parsed again from its string form, and its first element is
                        // taken as the header object for Gson.
                        object = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(object.toString(),ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),Toast.LENGTH_SHORT).show();
                        // The toast uses the stored activity, but reset and navigation need the
                        // fragment still attached, so they are skipped once it has been detached.
                        if (getActivity() == null) {
                            return;
                        }
                        reset();
                        Intent intent = new Intent(getActivity(),
                                ReccareShowActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing ReccareShowActivity in the
                        // task has the activities above it finished and receives the intent
                        // instead of being created anew.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is closed on failure too; HandleResponse then reports the
                // Volley error.
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * The body sent is a two-element JSON array, header first and bean second, for example
         * [{imei,...},{pk_pigpen,...}], mirroring the array shape of the reply.
         */
        String makeRequestData() {
            Collection<Object> requestData = new ArrayList<Object>();
            RequestHeader requestHead = makeRequestHead();
            Object requestBody = makeRequestBody();
            requestData.add(requestHead);
            requestData.add(requestBody);
            Gson gson = new Gson();
            String str = gson.toJson(requestData);
            return str;
        }

        /**
         * Only the device IMEI is filled from the application; the code, time, token and
         * transaction fields go out as empty strings.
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
         * This adds farm and user ids to the same bean that checkData filled, so it must run after
         * a successful checkData.
         */
        ReccareBean makeRequestBody() {
            breedingBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            breedingBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            return breedingBean;
        }

        /**
         * A new bean discards earlier values, and the queued message rebuilds every row through
         * initData(true).
         */
        void reset() {
            currentMode = 0;
            breedingBean = new ReccareBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }


        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 validates and submits it.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
            }
        }
    }
}
