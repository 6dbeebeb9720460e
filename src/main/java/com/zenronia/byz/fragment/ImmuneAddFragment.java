/*
 * Runs a five-row entry form for an immunization record and sends it to a server as JSON.
 * onCreateView builds a ViewHold, which binds the views and the adapter. onActivityCreated then
 * posts LOAD_VIEW_MSG, so the handler calls initData and the rows are filled. On save, checkData
 * reads the choices from adapter.hashMap and the typed values from the list rows into immuneBean,
 * checks the network, and posts a two-element array of header and body. The response listeners
 * close the progress dialog; on code "0000" the form is reset and ImmuneShowActivity is opened.
 * Reset reloads the rows through the same handler message.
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
import com.zenronia.byz.activity.ImmuneAddActivity;
import com.zenronia.byz.activity.ImmuneShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.IImmune;
import com.zenronia.byz.model.Immune;
import com.zenronia.byz.model.ImmuneBean;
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

public class ImmuneAddFragment extends Fragment {
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    public ViewHold viewHold;
    final int MSG_SEARCH_TYPE_SUCCESS = 12;
    final int MSG_SEARCH_DETAIL_SUCCESS = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.produce_operate_add, container, false);
        // The ViewHold constructor binds the views and creates the adapter at once, so viewHold is
        // ready before onActivityCreated posts the load message.
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sending a message defers initData to a later pass of the main loop instead of running it
        // inside this callback.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }


    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so
     * handleMessage runs on that thread and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Passing true as isClear tells the adapter that the new rows are to replace
                    // its current ones.
                    viewHold.initData(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the form's views, the record being built and the network listeners. Row positions 0 to
     * 4 follow the order of names, and several methods reach rows by ListView child index.
     */
    public class ViewHold implements View.OnClickListener {
        public List<ProduceOperateItem> items = null;
        final String name1 = "存栏位置";
        final String name2 = "猪只类型";
        final String name3 = "免疫程序";
        final String name4 = "头数";
        final String name5 = "防疫日期";
        private TextView resetTextView;
        private TextView saveTextView;
        /**
         * Mode 0 is the only mode for which save sets a request URL, and reset always returns to
         * it.
         */
        int currentMode = 0;
        String typeId = "";
        ProduceOperateAdapter adapter;
        private String[] names;
        ListView listView;
        private int[] editTypes;
        private int[] types;
        IImmune immune;
        ProgressDialog progressDialog;
        Activity ctx;
        public void setEditItem(ImmuneBean bean){
        }
        void initView(View view) {
            // immuneBean is created here so that checkData has a bean to fill before the first
            // save.
            immune = new Immune();
            ctx = getActivity();
            this.immuneBean = new ImmuneBean();
            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) view.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);

            // This cast requires the host activity to be an ImmuneAddActivity; when that activity
            // carries a bean, it is passed to setEditItem.
            if(((ImmuneAddActivity)ImmuneAddFragment.this.getActivity()).bean != null)
                setEditItem(((ImmuneAddActivity)ImmuneAddFragment.this.getActivity()).bean);
        }
        public ViewHold(View view) {
            // names, editTypes and types are parallel arrays, and getData reads index i of each,
            // so all three must keep the same length.
            this.names = new String[]{name1, name2, name3, name4, name5};
            // input kind of each row: three choices, a number and a date
            editTypes = new int[]{4, 4, 4, 26, 2};
            // row types passed to the adapter for choice lookups
            types = new int[]{22, 28, 15, 0, 2};
            initView(view);
        }

        public void initData(boolean isClear) {
            // A fresh list on each call keeps repeated resets from piling up duplicate rows.
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void setSownoScanResult(String scanResult){
            // getChildAt counts only the rows now on screen, so child 1 is the second row only
            // while the list is scrolled to the top.
            RelativeLayout layout = (RelativeLayout) listView.getChildAt(1);
            EditText editText = (EditText) layout.findViewById(R.id.et_value);
            editText.setText(scanResult);
        }

        public void setBornoScanResult(String scanResult){
            RelativeLayout layout = (RelativeLayout) listView.getChildAt(2);
            EditText editText = (EditText) layout.findViewById(R.id.et_value);
            editText.setText(scanResult);
        }
        public void getData() {
            // Example: at i = 3 this builds the head-count row with edit kind 26 and type 0.
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        ImmuneBean immuneBean;

        /**
         * Empties the text of rows 1 to 3 and replaces the adapter choices at keys 1 and 2 with
         * blank entries, so checkData treats them as not chosen. Row 0 and the date row keep their
         * values.
         */
        public void clear() {
            RelativeLayout layout1 = (RelativeLayout) listView.getChildAt(1);
            EditText editText1 = (EditText) layout1.findViewById(R.id.et_value);
            RelativeLayout layout2 = (RelativeLayout) listView.getChildAt(2);
            EditText editText2 = (EditText) layout2.findViewById(R.id.et_value);
            RelativeLayout layout3 = (RelativeLayout) listView.getChildAt(3);
            EditText editText3 = (EditText) layout3.findViewById(R.id.et_value);
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");

            BaseDataInfo baseDataInfo1 = new BaseDataInfo();
            baseDataInfo1.setId("");
            adapter.hashMap.put(1, baseDataInfo1);

            BaseDataInfo baseDataInfo2 = new BaseDataInfo();
            baseDataInfo2.setPk("");
            adapter.hashMap.put(2, baseDataInfo2);
        }

        /**
         * Writes num into the head-count row, empties the program row and replaces the choice at
         * key 2 with a fresh BaseDataInfo, which drops the earlier program choice.
         */
        public void setNum(String num){
            RelativeLayout layout2 = (RelativeLayout) listView.getChildAt(2);
            EditText editText2 = (EditText) layout2.findViewById(R.id.et_value);
            RelativeLayout layout3 = (RelativeLayout) listView.getChildAt(3);
            EditText editText3 = (EditText) layout3.findViewById(R.id.et_value);
            editText2.setText("");
            editText3.setText(num);

            BaseDataInfo baseDataInfo2 = new BaseDataInfo();
            adapter.hashMap.put(2, baseDataInfo2);
        }
        /**
         * Expects adapter.hashMap to hold entries at keys 0, 1 and 2. Keys 0 and 1 are read by id
         * and key 2 by pk. Checks run in row order; only the first gap gets a toast, the date is
         * not checked, and immuneBean is written only when every check passes.
         */
        boolean checkData() {
            BaseDataInfo data0 = (BaseDataInfo) adapter.hashMap.get(0);
            String pk_pigPen = data0.getId();

            BaseDataInfo data1 = (BaseDataInfo) adapter.hashMap.get(1);
            String type = data1.getId();

            BaseDataInfo data2 = (BaseDataInfo) adapter.hashMap.get(2);
            String project = data2.getPk();

            RelativeLayout layout2 = (RelativeLayout) listView.getChildAt(3);
            EditText editText3 = (EditText) layout2.findViewById(R.id.et_value);
            String incnt = editText3.getText().toString().trim();

            RelativeLayout layout1 = (RelativeLayout) listView.getChildAt(4);
            EditText editText1 = (EditText) layout1.findViewById(R.id.et_value);
            String dbilldate = editText1.getText().toString().trim();

            boolean isAllChoise = true;
            // Example: if a pen is chosen but the type id is "  ", trim leaves it empty, so the
            // type toast shows and the method returns false.
            if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
                isAllChoise = false;
                ToastUtil.showToast(ctx, "请选择存栏位置!");
            } else if (type == null || type.trim().equals("")) {
                isAllChoise = false;
                ToastUtil.showToast(ctx, "请选择猪只类型!");
            } else if (project == null || project.trim().equals("")) {
                isAllChoise = false;
                ToastUtil.showToast(ctx, "请选择免疫程序!");
            } else if (incnt == null || incnt.trim().equals("")) {
                isAllChoise = false;
                ToastUtil.showToast(ctx, "请输入头数!");
            } else {
                immuneBean.setPk_pigpen(pk_pigPen);
                immuneBean.setPk_scrno(project);
                immuneBean.setPk_vtype(type);
                immuneBean.setIncnt(incnt);
                immuneBean.setDbilldate(dbilldate);
            }

            return isAllChoise;
        }

        boolean isOnLine() {
            boolean isOnLine = true;
            if (!NetworkUtil.checkNetConn(ImmuneAddFragment.this.getActivity())) {
                isOnLine = false;
                ToastUtil.showToast(ImmuneAddFragment.this.getActivity(), "网络未连接,请检查网络配置!");
            }
            return isOnLine;
        }

        void save() {
            // Because of short-circuit evaluation, the network is checked only once the data is
            // valid, so at most one toast appears.
            if (checkData() && isOnLine()) {
                showProgress();
                String url = null;
                // For any other mode url stays null.
                if (currentMode == 0) {
                    url = "http://api.example:9999/control/AddMianyijiluServlet";
                }
                // The request body is the JSON array string built by makeRequestData; replies come
                // back as a JSONArray to rspListener or as an error to errorListener.
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(),
                        rspListener, errorListener, ctx);
            }
        }

        /**
         * The dialog is kept in a field so that stopProgress can close it from either listener.
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        private void stopProgress() {
            // Both the success and error listeners call this, so the dialog opened by showProgress
            // closes either way. Once the screen is gone the dialog has closed with its window;
            // closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Example: the result has the shape [ {imei and the four empty header fields}, {the fields
         * of immuneBean} ].
         */
        String makeRequestData() {
            Collection<Object> aCollection = new ArrayList<Object>();
            aCollection.add(makeRequestHead());
            aCollection.add(makeRequestBody());
            Gson gson = new Gson();
            return gson.toJson(aCollection);
        }

        RequestHeader makeRequestHead() {
            RequestHeader aHeader = new RequestHeader();
            // Only imei gets a value here; the other header fields are sent as empty strings.
            aHeader.imei = ((MyApplication) ctx.getApplicationContext())
                    .getImei();
            aHeader.reqCode = "";
            aHeader.reqTime = "";
            aHeader.tokenId = "";
            aHeader.transactionId = "";
            return aHeader;
        }

        /**
         * Adds the farm and user from the application to the bean that checkData filled, so it
         * must run after a successful checkData.
         */
        ImmuneBean makeRequestBody() {
            immuneBean.setPk_pigfarm(((MyApplication) ctx.getApplication())
                    .getPk_pigfarm());
            immuneBean.setUser_id(((MyApplication) ctx.getApplication())
                    .getUserId_2());

            return immuneBean;
        }



        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is closed first, whatever the response holds.
                stopProgress();
                if (response != null) {
                    JSONObject mjsonObject = null;
                    JSONArray array = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        // The first element of the reply array is read as the response header.
                        array = new JSONArray(response.toString());
                        mjsonObject = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader respCode = new Gson().fromJson(
                            mjsonObject.toString(), ResponceHeader.class);
                    // "0000" marks success: the server's description is shown and the form is
                    // reset before leaving. Any other code only shows the description, so the
                    // entered values stay for another try.
                    if (respCode.getRspCode().equals("0000")) {
                        Toast.makeText(ctx ,respCode.getRspDesc(),Toast.LENGTH_SHORT).show();
                        reset();
                        // The screen may be gone by the time the reply comes (getActivity() is then null).
                        if (getActivity() == null) {
                            return;
                        }
                        //跳转页面
                        Intent intent = new Intent(ImmuneAddFragment.this.getActivity(), ImmuneShowActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an ImmuneShowActivity already in the
                        // task and closes the activities above it, rather than stacking a new
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx,respCode.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Passes the Volley error and the context to HandleResponse to report the failure.
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * A new bean drops the values of the last record, and the posted message rebuilds the rows
         * through initData(true).
         */
        void reset() {
            currentMode = 0;
            immuneBean = new ImmuneBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View view) {
            // tab1 is bound as the reset button and tab2 as the save button in initView.
            switch (view.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
                default:
                    break;
            }
        }

    }
}
