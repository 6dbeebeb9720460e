/*
 * Shows a six-row form for entering or editing a feeding record and sends it to a server. When the
 * activity is created, a handler message builds the rows into the list adapter. The reset tab
 * rebuilds an empty form, and the save tab runs validation, a network check and then the request.
 * The request is a JSON array holding a header and the record, sent to the add or update endpoint
 * depending on currentMode. A success reply resets the form, refreshes the parent's list fragment
 * and switches the parent to index 1; setEditItem fills the rows and switches to update mode
 * first.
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
import com.zenronia.byz.activity.RecfeedActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RecfeedBean;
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

/**
 * The fragment itself keeps no form state; everything lives in the ViewHold created with the view.
 */
public class RecfeedAddFragment extends Fragment {

    /**
     * Null until onCreateView has run, so nothing may touch it before the view is inflated.
     */
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting a message instead of calling initData directly runs the row build after
        // onActivityCreated has returned.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Only
     * LOAD_VIEW_MSG is acted on, and any other what value is ignored.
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


    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1; //重置

    /**
     * Owns the list, its adapter, the record being built and the add-or-update mode, and handles
     * both tab clicks.
     */
    public class ViewHold implements View.OnClickListener {

        Activity ctx;
        private TextView resetTextView;
        private TextView saveTextView;
        public List<ProduceOperateItem> items = null;
        ProduceOperateAdapter adapter;

        final String name1 = "类别明细";
        final String name2 = "饲喂名称";
        final String name3 = "存栏位置";
        final String name4 = "计量单位";
        final String name5 = "饲喂量";
        final String name6 = "饲喂日期";


        /**
         * Parallel arrays indexed by row: row i gets names[i], types[i] and editTypes[i]. getData
         * loops over names.length, so the other two arrays must be at least as long. The fixed
         * child indexes used below depend on this row order.
         */
        private String[] names = {name1, name2, name3, name4, name5, name6};
        private int[] types = {44, 40, 1, 0, 17, 2};

        private int[] editTypes = {4, 4, 4, 26, 0, 2};
        ListView listView;
        RecfeedBean recfeedBean;
        /**
         * 0 selects the add endpoint and 1 the update endpoint in save. setEditItem sets it to 1
         * and reset sets it back to 0.
         */
        int currentMode = 0;

        public ViewHold(View v) {
            initView(v);
        }

        //////代码段1初始化
        void initView(View v) {
            // Captured once, while the fragment is attached during onCreateView.
            ctx = getActivity();
            recfeedBean = new RecfeedBean();
            resetTextView = (TextView) v.findViewById(R.id.tab1);
            saveTextView = (TextView) v.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) v.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
        }

        // 初始化数据
        public void initData(boolean isClear) {
            // A fresh list each call, so rows from an earlier build are not added again.
            items = new ArrayList<>();
            getData(); // 加载数据
            adapter.addDatas(items, isClear);
        }

        /**
         * 加载数据 --from :饲喂添加fragment
         */
        public void getData() {
            // Builds one item per label in array order, giving six rows.
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        public String getName() {
            // getChildAt counts visible children, not adapter positions, so index 1 is the name
            // row only while the list shows its first row at child 0.
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(1);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            return editText.getText().toString().trim();
        }

        public void setUnit(String unit) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(3);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            editText.setText(unit);

        }


        /////代码段3.验证提交数据
        boolean checkData(){// 获取提交数据
            // Values come from adapter.hashMap keyed by row position. Key 1 holds a BaseDataInfo
            // whose pk is used, and key 2 holds one whose id is used. Keys 3 and 4 hold Strings,
            // so a different type stored there would throw ClassCastException.
            String name = ((BaseDataInfo) adapter.hashMap.get(1)).getPk();
            String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
            String unit = (String) adapter.hashMap.get(3);
            String weight = (String) adapter.hashMap.get(4);
            // The date is read from the visible EditText of row 5 rather than from the map.
            RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(5);
            EditText editText5 = (EditText) relativeLayout5.findViewById(R.id.et_value);
            String dbilldate = editText5.getText().toString().trim();

            boolean result=false;

            // Checks run in the order location, name, unit, amount. The first failure shows a
            // toast and returns false before recfeedBean is changed.
            if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择存栏位置!");
                return false;
            }
            if (name == null || name.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入物料名称!");
                return false;
            }
            if (unit == null || unit.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入计量单位!");
                return false;
            }
            if (weight == null || weight.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
                return false;
            }
            //////
            recfeedBean.pk_pigpen = pk_pigPen;
            // Reached only when all four checks pass, so the record is updated only with a
            // complete set of values.
            recfeedBean.unit = unit;
            recfeedBean.pk_matnm = name;
            recfeedBean.weght = weight;
            recfeedBean.dbilldate = dbilldate;

            result=true;
            //////
            return result;
        }

        /**
         * 判断是否联网
         *
         * @return
         */
        boolean isOnLine() {
            // 判断是否联网
            boolean isConnect = NetworkUtil
                    .checkNetConn(getActivity());
            // Shows a toast and returns false when offline, so save stops before any dialog
            // appears.
            if (!isConnect) {
                ToastUtil.showToast(getActivity(),
                        "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }


        ////提交
        void save(){
            // Validation runs before the network check, so an invalid form never shows the
            // progress dialog or sends a request.
            boolean result= checkData();
            if(!result){
                return;
            }
            //判断是否联网
            result=isOnLine();
            if(!result){
                return;
            }

            ////提交与更新
            showProgress();

            // Only modes 0 and 1 set a URL; any other mode leaves it null. For example, after
            // setEditItem the mode is 1, so the update endpoint is used.
            String requetUrl = null;
            if (currentMode == 0) {
                //请求------添加业务
                requetUrl = "http://farm-erp.example/BYZ_PC/AddSwrecfeedServlet";
            } else if (currentMode == 1) {
                //请求------修改业务
                requetUrl = "http://farm-erp.example/BYZ_PC/UpdateSwrecfeedServlet";
            }
            // The body is built at send time from recfeedBean. Both listeners close the dialog
            // opened just above.
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData()
                    , rspListener, errorListener, ctx);
        }
        /**
         * Shared by showProgress and stopProgress. stopProgress expects showProgress to have run
         * first, which holds because the listeners fire only after save opened it.
         */
        ProgressDialog progressDialog;
        /**
         * 显示Progress
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "",
                    ctx.getResources().getString(R.string.loading));
        }

        /**
         * 停止Progress
         */
        private void stopProgress() {
            progressDialog.cancel();
        }

        /**
         * 组装成json字符串
         *
         * @return
         */
        String makeRequestData() {
            // The order matters: header first, record second, giving a two-element JSON array such
            // as [{header fields}, {record fields}].
            Collection<Object> requestBody = new ArrayList<Object>();
            requestBody.add(makeRequestHead());// 请求头
            requestBody.add(makeRequestBody());// 请求体
            return new Gson().toJson(requestBody);
        }

        /**
         * 构造json请求头
         *
         * @return
         */
        RequestHeader makeRequestHead() {
            RequestHeader head = new RequestHeader();
            // Only the IMEI from the application is filled; the other header fields go out as
            // empty strings.
            head.imei = ((MyApplication) ctx
                    .getApplicationContext()).getImei();// 备注Imei
            head.reqCode = "";
            head.reqTime = "";
            head.tokenId = "";
            head.transactionId = "";
            return head;
        }


        /**
         * 构造请求体, 使用RecfeedBean 类
         *
         * @return
         */
        RecfeedBean makeRequestBody() {
            // Farm key and user id are read from the application on every send, so they reflect
            // current values even after reset creates a new bean.
            recfeedBean.pk_pigfarm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
            recfeedBean.user_id = ((MyApplication) ctx.getApplication()).getUserId_2();

            return recfeedBean;
        }

        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);

                    JSONArray jsonArray;
                    JSONObject jsonObj = null;
                    try {
                        // The first object of the reply array is taken as the response header.
                        jsonArray = new JSONArray(response.toString());
                        jsonObj = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(
                            jsonObj.toString(), ResponceHeader.class);
                    // "0000" counts as success. Both branches show the server's description text.
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                        // Goes back to add mode with a blank form.
                        reset(); //添加成功,重置 输入界面
                        //重置 list界面
                        RecfeedActivity.RecfeedMainFragment recfeedMainFragment = (RecfeedActivity.RecfeedMainFragment) getParentFragment();
                        if (recfeedMainFragment != null) {
                            // Refreshes the list fragment so the saved record appears, then
                            // switches the parent to index 1.
                            recfeedMainFragment.viewHold.fragment2.viewHold.onRefresh();
                            recfeedMainFragment.viewHold.setCurrentIndex(1);
                        }
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog before passing the error on, so a failed request does not
                // leave it showing.
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        void reset() {

            // A new bean drops the record key set by setEditItem, so the next save adds a record
            // instead of updating one. The posted message rebuilds all rows with isClear true.
            currentMode = 0;
            recfeedBean = new RecfeedBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);

        }

        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 saves it; any other view id does nothing.
            switch (v.getId()) {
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

        // 将点击的对象的值设置到edittext中
        public void setEditItem(RecfeedBean mBean) {

            // Switches save to the update endpoint until reset runs.
            currentMode = 1;

            // Children 0 to 5 map to the six rows in names order, so all six rows must be laid out
            // as visible children.
            RelativeLayout relativeLayout1 = (RelativeLayout) listView
                    .getChildAt(0);
            RelativeLayout relativeLayout2 = (RelativeLayout) listView
                    .getChildAt(1);
            RelativeLayout relativeLayout3 = (RelativeLayout) listView
                    .getChildAt(2);
            RelativeLayout relativeLayout4 = (RelativeLayout) listView
                    .getChildAt(3);
            RelativeLayout relativeLayout5 = (RelativeLayout) listView
                    .getChildAt(4);
            RelativeLayout relativeLayout6 = (RelativeLayout) listView
                    .getChildAt(5);

            EditText pigpen_id = (EditText) relativeLayout3
                    .findViewById(R.id.et_value);
            EditText mater_name = (EditText) relativeLayout2
                    .findViewById(R.id.et_value);
            EditText mater_type = (EditText) relativeLayout1
                    .findViewById(R.id.et_value);
            EditText mater_unit = (EditText) relativeLayout4
                    .findViewById(R.id.et_value);
            EditText mater_yuer = (EditText) relativeLayout5
                    .findViewById(R.id.et_value);
            EditText mater_time = (EditText) relativeLayout6
                    .findViewById(R.id.et_value);

             /* 设置类别明细，存栏位置，日期，物料名称不可更改 */
            pigpen_id.setEnabled(false);
            // Along with the location row above, locks category, date and name; only unit and
            // amount stay editable.
            mater_type.setEnabled(false);
            mater_time.setEnabled(false);
            mater_name.setEnabled(false);

            /* 给EditText赋值 */
            mater_type.setText(mBean.invtypeo);
            pigpen_id.setText(mBean.pigpen);
            mater_name.setText(mBean.matnm);
            mater_unit.setText(mBean.unit);
            mater_yuer.setText(mBean.weght);
            mater_time.setText(mBean.dbilldate);

            // Fills the map under the same keys and types that checkData reads. Key 1 gets a
            // BaseDataInfo carrying the material pk and key 2 one carrying the location id, so an
            // edit saved unchanged passes validation.
            BaseDataInfo info1 = new BaseDataInfo();
            info1.setPk(mBean.pk_matnm); //物料主键
            adapter.hashMap.put(1, info1);

            BaseDataInfo info2 = new BaseDataInfo();
            info2.setId(mBean.pk_pigpen); //存栏位置主键
            adapter.hashMap.put(2, info2);

            adapter.hashMap.put(3, mBean.unit);
            adapter.hashMap.put(4, mBean.weght);
            adapter.hashMap.put(5, mBean.dbilldate);

            // Carries the record's key into the bean so the update request names the record; reset
            // clears it by creating a new bean.
            recfeedBean.pk_yz_bd_recfeed = mBean.pk_yz_bd_recfeed;
        }
    }

}
