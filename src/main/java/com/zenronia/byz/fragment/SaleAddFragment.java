/*
 * Builds and submits a sale order form as a nine-row list whose rows come from the parallel names,
 * editTypes and types arrays, with the entered values kept in the adapter's hashMap keyed by row
 * position. Row setup runs through the handler: onActivityCreated posts LOAD_VIEW_MSG, which calls
 * ViewHold.initData, and reset posts it again. About half a second after the view is built, values
 * from the hosting SaleAddActivity prefill the first rows, and if that activity holds a bean the
 * form switches to edit mode. Saving validates the rows into a SaleBean, sends a JSON array of
 * header and body with Volley, and on a success code resets the form and opens SaleShowActivity.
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
import com.zenronia.byz.activity.SaleAddActivity;
import com.zenronia.byz.activity.SaleShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售开单
 */
public class SaleAddFragment extends Fragment {

    /**
     * Created in onCreateView, so it is null until the view exists; the handler dereferences it
     * when LOAD_VIEW_MSG arrives.
     */
    public ViewHold viewHold;
    public static final int LOAD_RESET_MSG = 1;
    public static final int LOAD_VIEW_MSG = 0;          // 初始化view

    /**
     * Bound to the looper of the thread that creates the fragment, so initData runs on a later
     * pass of that message loop instead of inside the lifecycle callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Rebuilds all nine rows from scratch; both the first load and every reset
                    // reach this point.
                    viewHold.initData(true);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);         // 布局文件
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted rather than called directly, so the rows are filled after onActivityCreated has
        // returned.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * 自己写的通用视图管理类
     */
    public class ViewHold implements View.OnClickListener {
        ListView listView;
        ProduceOperateAdapter adapter;
        /**
         * Replaced by a fresh list on every initData call, then handed to the adapter.
         */
        public List<ProduceOperateItem> items = null;
        Activity ctx;
        /**
         * Created by showProgress on each save and cancelled by stopProgress in both the success
         * and the error listener.
         */
        ProgressDialog progressDialog;
        private TextView resetTextView;
        private TextView saveTextView;

        //数据传输相关
        SaleBean saleBean;

        public ViewHold(View rootView) {
            initView(rootView);
        }

        /**
         * 初始化view
         */
        void initView(View rootView) {
            // getActivity() is non-null here because initView runs from onCreateView, after the
            // fragment is attached.
            ctx = getActivity();
            // Fresh per view; checkData fills it on a valid save, setEditItem adds the order and
            // customer ids, and reset replaces it.
            saleBean = new SaleBean();

            resetTextView = (TextView) rootView.findViewById(R.id.tab1);
            saveTextView = (TextView) rootView.findViewById(R.id.tab2);

            //为重置和保存 添加事件
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            // 生产操作批次业务相关listView
            listView = (ListView) rootView.findViewById(R.id.listview);  // listView界面
            // The adapter starts empty; its rows arrive later through initData.
            adapter = new ProduceOperateAdapter(ctx);                 // listView界面数据管理器adapter
            listView.setAdapter(adapter);                               // 管理器上放数据

            // 延迟执行，等待列表项创建完成后再填入预设值
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Also covers a detached fragment, where getActivity() returns null and
                    // instanceof is false.
                    if (!(getActivity() instanceof SaleAddActivity)) {
                        return;
                    }
                    // As read below, index 1 fills the pen row and index 2 its id, index 0 fills
                    // the ear tag/batch row and index 3 the pig type, so a non-empty list needs at
                    // least four entries or get(3) throws.
                    List<String> mList = ((SaleAddActivity) getActivity()).getcfarm();
                    if (mList.size() > 0) {
                        // getChildAt counts on-screen children, so these positions equal row
                        // positions only while the first row is visible.
                        RelativeLayout relativeLayout0 = (RelativeLayout) listView.getChildAt(0);
                        EditText pigpenEditText = (EditText) relativeLayout0.findViewById(R.id.et_value);
                        pigpenEditText.setText(mList.get(1));
                        // Disabled so the prefilled pen cannot be retyped; checkData reads the map
                        // entry at key 0, not this text.
                        pigpenEditText.setEnabled(false);
                        BaseDataInfo baseDataInfo = new BaseDataInfo();
                        baseDataInfo.setId(mList.get(2));
                        // checkData takes the pen id from this BaseDataInfo at key 0, not from the
                        // text shown in the row.
                        adapter.hashMap.put(0, baseDataInfo);

                        RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(1);
                        EditText nameEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
                        nameEditText.setText(mList.get(0));
                        nameEditText.setEnabled(false);
                        SaleBthnoBean saleBthnoBean = new SaleBthnoBean();
                        saleBthnoBean.setCname(mList.get(0));
                        // Key 1 must hold a SaleBthnoBean because checkData casts it to one.
                        adapter.hashMap.put(1, saleBthnoBean);

                        // Also stores the type under key 2 and adjusts the price row label.
                        setPigType(mList.get(3));

                    }
                    // Runs after any prefill, so values from an existing order overwrite it and
                    // switch the form to edit mode.
                    if (((SaleAddActivity) getActivity()).bean != null) {
                        setEditItem(((SaleAddActivity) getActivity()).bean);
                    }

                }
            }, 500);
        }

        /**
         * 初始化数据
         */
        public void initData(boolean isNotifyData) {
            // A new list each time, so a reset discards the previous rows rather than appending to
            // them.
            items = new ArrayList<ProduceOperateItem>();
            getData();                                   // 填充数据
            //adapter重设数据
            adapter.addDatas(items, isNotifyData);
        }

        /**
         * 选择耳标号/批次号好后返回的耳标号/批次号名称
         */
        public void setSownoScanResult(String result) {
            // Row 1 is the ear tag/batch row; getChildAt(1) assumes the list is scrolled to the
            // top.
            EditText scanEditText = (EditText) ((RelativeLayout) listView.getChildAt(1)).findViewById(R.id.et_value);
            scanEditText.setText(result);
        }

        /**
         * 选择猪圈类型
         */
        public void setPigType(String mPigTypeName) {
            EditText pigTypeEditText = (EditText) ((RelativeLayout) listView.getChildAt(2)).findViewById(R.id.et_value);
            pigTypeEditText.setText(mPigTypeName);
            // Key 2 holds the type as a plain String, the same form setEditItem stores.
            adapter.hashMap.put(2, mPigTypeName);
            TextView nameEditText=(TextView)((RelativeLayout) listView.getChildAt(3)).findViewById(R.id.tv_name);
            // Null-safe and trimmed: for "保育仔猪" the price row 3 is labelled per head, and any
            // other type, including null, per kilogram.
            if(mPigTypeName!=null&&"保育仔猪".equals(mPigTypeName.trim())){
                nameEditText.setText("单价(元/头)");
            }else {
                nameEditText.setText("单价(元/kg)");
            }
        }

        /**
         * 自己需要填充数据
         */
        final String name1 = "存栏位置";
        final String name2 = "耳牌号/批次号";
        final String name3 = "猪只类型";
        final String name4 = "单价(元/kg)";
        final String name5 = "头数";
        final String name6 = "总重量(kg)";
        final String name7 = "客户姓名";
        final String name8 = "客户电话";
        final String name9 = "销售日期";

        /**
         * getData reads the three arrays by the same index, so they must keep the same length and
         * order; a name's position here is the row key used in adapter.hashMap and getChildAt
         * throughout the class.
         */
        private String[] names = {name1, name2, name3, name4, name5, name6, name7, name8, name9};
        private int[] editTypes = {4, 4, 26, 0, 0, 0, 0, 0, 2};
        private int[] types = {1, 43, 0, 34, 17, 34, 0, 17, 2};

        // 填充列表项数据
        public void getData() {
            // Produces nine items, one per name.
            for (int i = 0; i < names.length; i++) {
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }
        }

        // 数据验证函数
        boolean checkData() {
            // Starts false and becomes true only in the final branch, so any failed check returns
            // false.
            boolean isRight = false;
            // Keys 0 and 1 are cast and used without a null check, so the prefill or setEditItem
            // must have set them before a save.
            BaseDataInfo baseDataInfo = (BaseDataInfo) adapter.hashMap.get(0);
            String pk_pigpen = baseDataInfo.getId();                 //存栏+位置 pk_yz_bd_pigpen
            SaleBthnoBean saleBthnoBean = (SaleBthnoBean) adapter.hashMap.get(1);
            String sowno = saleBthnoBean.getCname();                      // 耳牌号、批次号 sowno
            String price = (String) adapter.hashMap.get(3);            // 单价 price
            String incnt = (String) adapter.hashMap.get(4);            // 头数 incnt
            String weight = (String) adapter.hashMap.get(5);          // 总重量weight
            // Customer, phone and date come straight from the row views, while the earlier fields
            // come from the adapter map.
            EditText nameEditText = (EditText) ((RelativeLayout) listView.getChildAt(6)).findViewById(R.id.et_value);
            String customer = nameEditText.getText().toString().trim();      //  客户姓名 customer
            EditText phonenumberEditText = (EditText) ((RelativeLayout) listView.getChildAt(7)).findViewById(R.id.et_value);
            String phone = phonenumberEditText.getText().toString().trim();   //客户电话 phone
            EditText dateEditText = (EditText) ((RelativeLayout) listView.getChildAt(8)).findViewById(R.id.et_value);
            String dbilldate = dateEditText.getText().toString().trim();      // 日期 dbilldate

            // Checks run in this order and stop at the first failure with a single toast; for
            // example, an empty price and an empty head count report only the price.
            if (pk_pigpen == null || pk_pigpen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入存栏位置");
            } else if (sowno == null || sowno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入耳牌号/批次号!");
            } else if (price == null || price.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入单价!");
            } else if (!DataCheckUtil.isDecimals(price)) {
                ToastUtil.showToast(ctx, "单价为整数或小数，请重新输入！");
            } else if (incnt == null || incnt.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入头数!");
            } else if (weight == null || weight.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入重量!");
            } else if (customer == null || customer.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入客户姓名!");
            } else if (!DataCheckUtil.checkName(customer)) {
                ToastUtil.showToast(getActivity(), "姓名格式错误,请输入中文或英文！");
            } else if (DataCheckUtil.checkNull(phone)) {        // 不能有空
                ToastUtil.showToast(getActivity(), "手机号" + getString(R.string.not_null));
            } else if (!DataCheckUtil.checkPhone(phone)) {      // 手机号码格式
                ToastUtil.showToast(getActivity(), "手机号码格式不对");
            } else {                                            // 全部正确!
                // The date is copied without any check, so an empty date is sent as an empty
                // string.
                isRight = true;
                saleBean.setPk_pigpen(pk_pigpen);
                saleBean.setBthno(sowno);
                saleBean.setPrice(price);
                saleBean.setTocnt(incnt);
                saleBean.setTowgt(weight);
                saleBean.setDbilldate(dbilldate);
                saleBean.setCustomer(customer);
                saleBean.setPhone(phone);
            }
            return isRight;
        }


        /**
         * 检测网络
         */
        boolean isOnLine() {
            boolean isOK = true;
            // Only reached after checkData succeeds, so an offline device still shows any form
            // errors first.
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                isOK = false;
            }
            return isOK;
        }



        /**
         * 保存按钮
         */
        void save() {
            // && short-circuits: validation runs first, and no dialog or request starts unless
            // both checks pass.
            if (checkData() && isOnLine()) {
                // 网络保存数据
                showProgress();
                String url = null;
                // currentMode picks the endpoint: 0 adds an order, and 1 updates the order loaded
                // by setEditItem.
                if (currentMode == 0) {
                    url = "http://api.example:9999/control/AddOrder";
                } else if (currentMode == 1) {
                    url = "http://api.example:9999/control/UpdateOrder";
                }

                // The response listener and the error listener both close the dialog opened above.
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
            }
        }


        private void showProgress() {
            // The title is empty; the message comes from the loading string resource.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                // The reply is read as an array whose first element is the response header.
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray js = null;
                    JSONObject jsResponseHead = null;
                    try {
                        // Re-parses the array from its text; optJSONObject(0) yields null when the
                        // first element is missing or is not an object.
                        js = new JSONArray(response.toString());
                        jsResponseHead = js.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Gson maps the header object onto ResponceHeader, whose code and description
                    // drive the branch below.
                    ResponceHeader responceHead = new Gson().fromJson(jsResponseHead.toString(), ResponceHeader.class);

                    String rspCode = responceHead.getRspCode();
                    // "0000" marks success; any other code shows the server's description and
                    // leaves the form as it is.
                    if (rspCode.equals("0000")) {                                       // 保存成功0000
                        Toast.makeText(ctx, responceHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // After the toast, a detached fragment stops here, since reset and
                        // startActivity need the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        reset();
                        Intent intent = new Intent(getActivity(), SaleShowActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing SaleShowActivity to the
                        // front and closes the activities above it, instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ctx, responceHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Error reporting is left to HandleResponse once the dialog is closed.
                HandleResponse.handleErroResponse(error, ctx);
            }
        };


        /**
         * 构建待发送的json数据格式
         */
        String makeRequestData() {
            // Order matters: the body follows the head, giving the JSON array [head, body] sent to
            // the server.
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(makeRequestBody());

            Gson gson = new Gson();
            String json = gson.toJson(collection);
            return json;
        }

        /**
         * 构建数据头
         */
        RequestHeader makeRequestHead() {
            RequestHeader head = new RequestHeader();
            // Only the IMEI is filled; the other header fields go out as empty strings.
            head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            head.reqCode = "";
            head.reqTime = "";
            head.tokenId = "";
            head.transactionId = "";

            return head;
        }

        /**
         * 构建数据体
         */
        SaleBean makeRequestBody() {
            // 设置猪场
            saleBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            // 设置用户id
            saleBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());

            // Returns the same saleBean that checkData filled, now with farm and user id added; in
            // edit mode it also carries the order and customer ids set by setEditItem.
            return saleBean;
        }

        /**
         * 重置
         */
        void reset() {
            // Back to add mode, so the next save goes to the add endpoint, and the order id from
            // edit mode is dropped with the old bean.
            currentMode = 0;
            saleBean = new SaleBean();
            if (getActivity() instanceof SaleAddActivity) {
                ((SaleAddActivity) getActivity()).setcfarm("");
            }
            // Rows are rebuilt through the handler, as on the first load.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            // tab1 is the reset button and tab2 the save button, both wired in initView.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();        // 重置
                    break;
                case R.id.tab2:
                    save();         // 保存
                    break;
            }
        }


        /**
         * Set to 1 by setEditItem and back to 0 by reset; save reads it to choose the endpoint.
         */
        int currentMode = 0; // 0 - 新增 1 - 修改

        /**
         * Fills all nine rows from an existing order and mirrors the values into adapter.hashMap,
         * so checkData sees them even if nothing is retyped; pen, ear tag/batch, date, customer
         * and phone are locked, while type, price, head count and weight stay editable.
         */
        public void setEditItem(SaleBean bean) {
            currentMode = 1;
            RelativeLayout pigpenLayout = (RelativeLayout) listView.getChildAt(0);
            RelativeLayout sownoLayout = (RelativeLayout) listView.getChildAt(1);
            RelativeLayout pigtypeLayout = (RelativeLayout) listView.getChildAt(2);
            RelativeLayout priceLayout = (RelativeLayout) listView.getChildAt(3);
            RelativeLayout tocntLayout = (RelativeLayout) listView.getChildAt(4);
            RelativeLayout towgtLayout = (RelativeLayout) listView.getChildAt(5);
            RelativeLayout customerLayout = (RelativeLayout) listView.getChildAt(6);
            RelativeLayout phoneLayout = (RelativeLayout) listView.getChildAt(7);
            RelativeLayout dbilldateLayout = (RelativeLayout) listView.getChildAt(8);

            EditText pigpen = (EditText) pigpenLayout.findViewById(R.id.et_value);
            EditText snow = (EditText) sownoLayout.findViewById(R.id.et_value);
            EditText pigtype = (EditText) pigtypeLayout.findViewById(R.id.et_value);
            TextView nameTextView=(TextView)priceLayout.findViewById(R.id.tv_name);
            EditText price = (EditText) priceLayout.findViewById(R.id.et_value);
            EditText incnt = (EditText) tocntLayout.findViewById(R.id.et_value);
            EditText weight = (EditText) towgtLayout.findViewById(R.id.et_value);
            EditText customer = (EditText) customerLayout.findViewById(R.id.et_value);
            EditText phone = (EditText) phoneLayout.findViewById(R.id.et_value);
            EditText time = (EditText) dbilldateLayout.findViewById(R.id.et_value);

            //设置可编辑性
            pigpen.setEnabled(false);
            snow.setEnabled(false);
            time.setEnabled(false);
            customer.setEnabled(false);
            phone.setEnabled(false);

            // Unlike setPigType, this trims without a null check, so bean.getType() must be
            // non-null; the same holds for every getter trimmed below.
            if(bean.getType().trim().equals("保育仔猪")){
                nameTextView.setText("单价(元/头)");
            }else {
                nameTextView.setText("单价(元/kg)");
            }

            //设置初始值
            pigpen.setText(bean.getPigpen().trim());
            snow.setText(bean.getSowno().trim());
            pigtype.setText(bean.getType().trim());
            price.setText(bean.getPrice().trim());
            incnt.setText(bean.getTocnt().trim());
            weight.setText(bean.getTowgt().trim());
            time.setText(bean.getDbilldate().trim());
            customer.setText(bean.getCustomer().trim());
            phone.setText(bean.getPhone().trim());

            //设置初始值
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            // The pen id goes into key 0 as a BaseDataInfo, matching the cast in checkData.
            baseDataInfo.setId(bean.getPkYzBdPigpen());
            adapter.hashMap.put(0, baseDataInfo);
            SaleBthnoBean saleBthnoBean = new SaleBthnoBean();
            saleBthnoBean.setCname(bean.getSowno());
            adapter.hashMap.put(1, saleBthnoBean);
            adapter.hashMap.put(2, bean.getType());
            adapter.hashMap.put(3, bean.getPrice().trim());
            adapter.hashMap.put(4, bean.getTocnt());
            adapter.hashMap.put(5, bean.getTowgt());
            adapter.hashMap.put(6, bean.getCustomer());
            adapter.hashMap.put(7, bean.getPhone());
            adapter.hashMap.put(8, bean.getDbilldate());

            // checkData sets only the form fields, so the order and customer ids kept here are
            // what tie the update request to the existing order.
            saleBean.setPk_yz_so_order(bean.getPk_yz_so_order());
            saleBean.setCusid(bean.getCusid());
        }
    }
}
