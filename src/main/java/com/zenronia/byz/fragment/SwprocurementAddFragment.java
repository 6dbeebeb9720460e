/*
 * Builds an eight-row form for a procurement record and submits it to a server as a new record or
 * as an update. The fragment inflates the layout and creates a ViewHold, which wires the two tabs,
 * attaches a ProduceOperateAdapter and later fills rows from the hosting SwprocurementAddActivity.
 * Rows are built by posting LOAD_VIEW_MSG to the handler once the activity is created, and again
 * on every reset. Saving runs checkData, then a connection check, then sends a JSON array of a
 * request header and the bean; the response listener closes the progress dialog and resets the
 * form when the server reports code 0000.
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
import com.zenronia.byz.activity.SwprocurementAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwprocurementBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwprocurementAddFragment extends Fragment {
    /**
     * Created in onCreateView and used by the handler, so LOAD_VIEW_MSG must not be handled before
     * the view exists; posting it from onActivityCreated keeps that order.
     */
    public ViewHold viewHold;
    public static final int LOAD_VIEW_MSG=0;
    public static final int LOAD_RESET_MSG=1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the main thread, so initData runs there and may touch the list views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case LOAD_VIEW_MSG:
                    // Reset posts this same message, so rows are rebuilt through the same path as
                    // the first load.
                    viewHold.initData(true);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.produce_operate_add,container,false);
        viewHold=new ViewHold(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted rather than called directly, so row building runs on a later pass of the message
        // loop, after onActivityCreated returns.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form's views and state; currentMode and breedingBean persist between saves until
     * reset replaces them.
     */
    public class ViewHold implements  View.OnClickListener {
        Activity ctx;
        SwprocurementBean breedingBean;
        final String name1="物料类别";
        final String name2="类别明细";
        final String name3="物料名称";
        final String name4="计量单位";
        final String name5="单价(元)";
        final String name6="数量";
        final String name7="供应商";
        final String name8="采购日期";
        /**
         * 0 makes save use the first URL and 1 the second; setEditItem sets 1 and reset sets 0.
         */
        int currentMode =0;
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items=null;
        private TextView resetTextView;
        private TextView saveTextView;
        /**
         * names, editTypes and types run in parallel: index i of each describes row i, so all
         * three must keep eight entries in the same order, because other methods address rows 0 to
         * 7 by position.
         */
        private  String[] names={name1,name2,name3, name4, name5, name6,name7,name8};
        private int[] editTypes={4,4,4, 26,0,0,0,2};
        private int[] types={11,12,32,0,34,17, 0,2};
        private Response.Listener<JSONArray> rspListener;
        private Response.ErrorListener errorListener;
        ProgressDialog progressDialog;

        public ViewHold(View v) {
            super();
            rspListener = new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    // Closes the dialog first so it goes away even when the body is null.
                    stopProgress();
                    JSONObject object = null;
                    if (response != null) {
                        String str = response.toString();
                        System.out.println("String str=" + str);
                        try {
                            // Reparses the array's text and takes its first element; optJSONObject
                            // yields null when that element is missing or not an object.
                            JSONArray array = new JSONArray(response.toString());
                            object = array.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                object.toString(), ResponceHeader.class);
                        // The first element is read as a ResponceHeader, and only rspCode 0000
                        // counts as success; either way rspDesc is shown.
                        if (responceHeader.getRspCode().equals("0000")) {
                            Toast.makeText(ctx, responceHeader.getRspDesc(),
                                    Toast.LENGTH_SHORT).show();
                            // The toast still shows, but the reset, which casts getActivity, is
                            // skipped once the fragment is detached.
                            if (getActivity() == null) {
                                return;
                            }
                            reset();
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

			/*
			 * 错误信息处理
			 */
            errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    // Reports the failure through HandleResponse using the activity captured in
                    // initView.
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };
            initView(v);
        }

        void initView(View v) {
            // ctx is captured once; getActivity is non-null here because onCreateView runs while
            // the fragment is attached.
            ctx=getActivity();
            breedingBean=new SwprocurementBean();
            resetTextView=((TextView)v.findViewById(R.id.tab1));
            saveTextView=((TextView)v.findViewById(R.id.tab2));
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) v.findViewById(R.id.listview);
            adapter=new ProduceOperateAdapter(ctx);
            listView.setAdapter(adapter);
            // Wait for the list rows to be laid out before filling them in
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    // getcfarm supplies values from the activity; when non-empty, entries 0 to 3
                    // fill the first four rows and entry 2 and entry 4 become the name and pk of
                    // row 2's BaseDataInfo, so the list needs at least five entries.
                    List<String> mList=((SwprocurementAddActivity) getActivity()).getcfarm();
                    if(mList.size()>0) {
                        // getChildAt counts visible children, so this relies on rows 0 to 3 being
                        // on screen at child indexes 0 to 3.
                        RelativeLayout view = (RelativeLayout) listView.getChildAt(0);
                        EditText et = (EditText) view.findViewById(R.id.et_value);

                        RelativeLayout view2 = (RelativeLayout) listView.getChildAt(1);
                        EditText et2 = (EditText) view2.findViewById(R.id.et_value);

                        RelativeLayout view3 = (RelativeLayout) listView.getChildAt(2);
                        EditText et3 = (EditText) view3.findViewById(R.id.et_value);

                        RelativeLayout view4 = (RelativeLayout) listView.getChildAt(3);
                        EditText et4 = (EditText) view4.findViewById(R.id.et_value);
                        et.setText(mList.get(0));
                        et2.setText(mList.get(1));
                        et3.setText(mList.get(2));
                        et4.setText(mList.get(3));
                        // Key 2 of hashMap holds a BaseDataInfo rather than a string, and
                        // checkData later reads its pk as the material key.
                        BaseDataInfo temp = (BaseDataInfo) adapter.hashMap.get(2);
                        temp.setPk(mList.get(4));
                        temp.setName(mList.get(2));
                        // The first three rows are locked because they came from the activity; the
                        // unit row stays editable.
                        et.setEnabled(false);
                        et2.setEnabled(false);
                        et3.setEnabled(false);
                    }
                    // A bean held by the activity switches the form into edit mode after any
                    // prefill.
                    if(((SwprocurementAddActivity) getActivity()).bean!=null){
                        setEditItem(((SwprocurementAddActivity) getActivity()).bean);
                    }
                }
            }, 500);
        }

        public void initData(boolean isClear){
            // A fresh list on each call, so repeated loads do not pile rows into the same list
            // before addDatas.
            items=new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, isClear);
        }

        public void setSownoScanResult(String result){
            // Child 1 is row 1 only while the list is scrolled to the top.
            RelativeLayout view = (RelativeLayout) listView.getChildAt(1);
            EditText et = (EditText) view.findViewById(R.id.et_value);
            et.setText(result);

        }

        public void setBornoScanResult(String result){
            // Child 2 is row 2 only while the list is scrolled to the top.
            RelativeLayout view = (RelativeLayout) listView.getChildAt(2);
            EditText et = (EditText) view.findViewById(R.id.et_value);
            et.setText(result);
        }

        public  void getData(){
            for (int i = 0; i <names.length; i++) {
                ProduceOperateItem item=new ProduceOperateItem();
                item.name=names[i];
                item.editType=editTypes[i];
                item.type=types[i];
                items.add(item);
            }
        }

        public void setUnit(String unit){
            // Child 3 is row 3 only while the list is scrolled to the top.
            RelativeLayout view = (RelativeLayout) listView.getChildAt(3);
            EditText et = (EditText) view.findViewById(R.id.et_value);
            et.setText(unit);
        }

        /**
         * Reads rows 2 to 6 from adapter.hashMap and checks them in order, showing a toast for the
         * first problem and returning false; only when all pass are they copied into breedingBean
         * and true returned. Rows 0 and 1 are not checked and the date may be empty.
         */
        boolean checkData(){
            boolean flag=false;
            // Dereferenced directly, so key 2 must hold a BaseDataInfo before saving; initView and
            // setEditItem both fill one there.
            BaseDataInfo temp=((BaseDataInfo)adapter.hashMap.get(2));
            String   name=temp.getPk();
            String   unit=(String) adapter.hashMap.get(3);
            String   price=(String) adapter.hashMap.get(4);
            String  incnt	=(String) adapter.hashMap.get(5);
            String  suplier	=(String) adapter.hashMap.get(6);
            // Subtracting the first visible position turns row 7 into a visible child index: with
            // rows 2 to 7 on screen, first position 2 gives child 5. When row 7 is off screen,
            // getChildAt returns null and the stored map value is used, null becoming an empty
            // string.
            RelativeLayout view = (RelativeLayout) listView.getChildAt(7 - listView.getFirstVisiblePosition());
            String dbilldate;
            if (view != null) {
                EditText et = (EditText) view.findViewById(R.id.et_value);
                dbilldate = et.getText().toString().trim();
            } else {
                Object d = adapter.hashMap.get(7);
                dbilldate = d == null ? "" : d.toString().trim();
            }
            if(name== null||name.trim().equals("")){
                ToastUtil.showToast(ctx, "请输入物料名称!");
            }else{
                if(unit==null||unit.trim().equals("")){
                    ToastUtil.showToast(ctx, "请输入计量单位!");
                }else{
                    if(price==null||price.trim().equals("")){
                        ToastUtil.showToast(ctx, "请输入单价!");
                    }else{
                        // Price must also pass DataCheckUtil.isDecimals after the emptiness check.
                        if(!DataCheckUtil.isDecimals(price)){
                            ToastUtil.showToast(
                                    ctx, "单价为整数或小数，请重新输入！");
                        }else{
                            if(incnt==null||incnt.trim().equals("")){
                                ToastUtil.showToast(ctx, "请输入数量!");
                            }else{
                                if(suplier==null||suplier.trim().equals("")){
                                    ToastUtil.showToast(ctx, "请输入供应商!");
                                }else{
                                    // The bean takes the BaseDataInfo pk, not its display name.
                                    breedingBean.setPk_matnm(temp.getPk());
                                    breedingBean.setUnit(unit);
                                    breedingBean.setPrice(price);
                                    breedingBean.setCount(incnt);
                                    breedingBean.setSupplier(suplier);
                                    breedingBean.setDbilldate(dbilldate);
                                    return true;
                                }

                            }

                        }
                    }

                }

            }
            return flag;

        }


        /**
         * Shows a toast and returns false when NetworkUtil reports no connection.
         */
        boolean isOnLine(){
            boolean flag=true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                flag=false;
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");

            }
            return flag;
        }


        void save(){
            // The && short-circuits, so the connection is checked only after the data passes;
            // checkData must run first because it fills breedingBean, which makeRequestData then
            // sends.
            if(checkData()&&isOnLine()){
                showProgress();
                String requetUrl=null;
                // currentMode 0 posts to the first servlet and 1 to the second.
                if(currentMode==0){
                    requetUrl="http://app.example:9999/control/AddSlpurchasServlet";
                }else if (currentMode==1){
                    requetUrl="http://app.example:9999/control/UpdateSlpurchasServlet";
                }
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
                        rspListener,
                        errorListener, ctx);

            }
        }

        private void showProgress() {
            // Replaced on each save; stopProgress cancels whichever dialog was shown last.
            progressDialog =
                    ProgressDialog.show(ctx,
                            "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        /**
         * The body is a two-element JSON array, header first then the bean, serialized by Gson
         * from the objects' fields.
         */
        String makeRequestData() {
            Collection<Object> collections = new ArrayList<Object>();
            RequestHeader requestHeader = makeRequestHead();
            SwprocurementBean user = makeRequestBody();
            collections.add(requestHeader);
            collections.add(user);
            Gson gson = new Gson();
            String str= gson.toJson(collections);
            return str;
        }

		/*
		 * 创建头信息
		 *
		 * */
        RequestHeader makeRequestHead() {
            // Only imei is filled, from MyApplication; the other header fields are sent as empty
            // strings.
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx
                    .getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime ="";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        SwprocurementBean makeRequestBody(){
            // Farm key and user id come from the application object and are stamped onto the bean
            // at send time, not during validation.
            breedingBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            breedingBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            return breedingBean;
        }

        /**
         * Returns to mode 0, clears the activity's stored value through setcfarm, drops the old
         * bean along with any record key set by setEditItem, and re-posts LOAD_VIEW_MSG to rebuild
         * the rows.
         */
        void reset(){
            currentMode=0;
            ((SwprocurementAddActivity)getActivity()).setcfarm("");
            breedingBean=new SwprocurementBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
            }
        }

        /**
         * Fills all eight rows from an existing bean and mirrors the values into hashMap keys 2 to
         * 7, since checkData reads the map, not the views; it reads visible children 0 to 7, so
         * all eight rows must be on screen. Setting currentMode to 1 makes save use the second
         * URL.
         */
        public void setEditItem(SwprocurementBean bean1){
            currentMode=1;
            RelativeLayout relativeLayout0 = (RelativeLayout) listView.getChildAt(0);
            RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(1);
            RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(2);
            RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(3);
            RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(4);
            RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(5);
            RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(6);
            RelativeLayout relativeLayout7 = (RelativeLayout) listView.getChildAt(7);
            EditText invnameo =(EditText)  relativeLayout0.findViewById(R.id.et_value);
            EditText invtypeo =(EditText)  relativeLayout1.findViewById(R.id.et_value);
            EditText name =(EditText)  relativeLayout2.findViewById(R.id.et_value);
            EditText suno =(EditText)  relativeLayout3.findViewById(R.id.et_value);
            EditText price =(EditText)  relativeLayout4.findViewById(R.id.et_value);
            EditText count =(EditText)  relativeLayout5.findViewById(R.id.et_value);
            EditText supplier =(EditText)  relativeLayout6.findViewById(R.id.et_value);
            EditText time =(EditText)  relativeLayout7.findViewById(R.id.et_value);
            // Rows 0, 1, 2 and 7 are locked; unit, price, count and supplier stay editable.
            invtypeo.setEnabled(false);
            invnameo.setEnabled(false);
            time.setEnabled(false);
            name.setEnabled(false);
            invnameo.setText(bean1.getInvnameo().trim());
            invtypeo.setText(bean1.getInvtypeo().trim());
            name.setText(bean1.getMatnm());
            suno.setText(bean1.getUnit());
            price.setText(bean1.getPrice());
            count.setText(bean1.getCount());
            supplier.setText(bean1.getSupplier());
            time.setText(bean1.getDbilldate());
            // Only the pk is set, which is all checkData reads from key 2.
            BaseDataInfo baseDataInfo1 = new BaseDataInfo();
            baseDataInfo1.setPk(bean1.getPk_matnm());
            adapter.hashMap.put(2,baseDataInfo1);
            adapter.hashMap.put(3,bean1.getUnit());
            adapter.hashMap.put(4,bean1.getPrice());
            adapter.hashMap.put(5, bean1.getCount());
            adapter.hashMap.put(6, bean1.getSupplier());
            adapter.hashMap.put(7,bean1.getDbilldate());

            // The record key rides on breedingBean so the update request carries it; reset
            // discards it with the bean.
            breedingBean.setPk_yz_sf_swprocurement(bean1.getPk_yz_sf_swprocurement());
        }
    }
}
