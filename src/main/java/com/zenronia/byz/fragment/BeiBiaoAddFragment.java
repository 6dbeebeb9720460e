/*
 * Builds a six-row form for entering or editing a sow's back-fat measurement and posts it to a
 * farm server. The fragment inflates the layout and hands it to the inner ViewHold, which reads
 * the farm tag, parity and an optional existing record from the hosting activity's Intent, then
 * fills the list rows and handles the reset, save and batch buttons. Saving first copies every row
 * into ParamsStr, then sends a JSON array of a request header and a BeiBiaoBeanAdd body through
 * Volley. currentMode is set at construction and again by either setEditItem, and it picks the add
 * or update URL and the body fields; a successful reply opens the list screen and finishes this
 * one.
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
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.BatchedXiaoShouActivity;
import com.zenronia.byz.activity.BeiBiaoShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeiBiaoAddFragment extends Fragment {
    /**
     * Message codes for handler; only LOAD_VIEW_MSG has a case, and LOAD_RESET_MSG falls through
     * the switch without effect.
     */
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    /**
     * Created in onCreateView, so it is null until the view exists; both handler and
     * onActivityCreated dereference it.
     */
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.produce_batched_operate_add, container, false);
        viewHold = new ViewHold(v);
        return v;
    }


    /**
     * Bound to the Looper of the thread that creates the fragment; on LOAD_VIEW_MSG it rebuilds
     * the rows with initData(true).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rows are built here, but the ListView lays out their views later, and getChildAt
        // returns null for a row not yet laid out; the runnable below relies on the rows existing
        // after 500 ms.
        viewHold.initData(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BackFatBean bean = viewHold.bean;
                // new
                if(null != viewHold.cfarm && !viewHold.cfarm.equals("")) {
                    RelativeLayout r0 = (RelativeLayout) viewHold.listView.getChildAt(0);//从第0个开始
                    EditText e0 = (EditText) r0.findViewById(R.id.et_value);//from 第0个项目
                    e0.setText(viewHold.cfarm);//设置	从外面获得值
                    e0.setEnabled(false);
                    //breeddate
                    EditText e1 = (EditText) viewHold.listView.getChildAt(1).findViewById(R.id.et_value);
                    e1.setEnabled(false);
                }


                // edit
                if(bean != null) {
                    viewHold.setEditItem(bean);
                }
            }
        },500);
    }

    /**
     * Holds the form views and state and listens for clicks on the three tab buttons. Rows are
     * addressed by ListView position in the order of names: 0 ear tag, 1 breed date, 2 measure
     * type, 3 measure date, 4 measurer, 5 value; checkData, reset and both setEditItem overloads
     * depend on this fixed order.
     */
    public class ViewHold implements View.OnClickListener{
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items = null;
        // new
        final String name1 = "耳牌号(母) ";
        final String name2 = "配种日期  ";
        final String name3 = "测定类型 ";
        final String name4 = "测定日期 ";
        final String name5 = "测定员 ";
        final String name6 = "测定值 (毫米)";
        Activity ctx;

        private TextView saveTextView;
        private TextView resetTextView;
        private TextView batchedOperationTextView;//批量操作按钮跳转

        /**
         * Picks the endpoint in save and the body layout in makeRequestBody; initView sets 1 when
         * cfarm is missing, and the setEditItem overloads set 0 or 1.
         */
        int currentMode = 0; //0:ADD  1:EDIT
        /**
         * Existing record from the Intent extra "bean", null for a new entry; edit mode reads
         * CFARM, SOWNO and PARIT from it in makeRequestBody, so mode 1 needs it non-null.
         */
        public BackFatBean bean;
        BeiBiaoBeanAdd breedingBean;
        String sowno = "";
        String cfarm = "";
        String parit = "";

        /* to server parms */
        String[] ParamsStr;
        /**
         * Created by showProgress and cancelled by stopProgress from both Volley listeners.
         */
        ProgressDialog progressDialog;
        //耳牌号(母)	配种日期	测定类型	测定日期   测定员     测定值 （毫米）
        private String[] names = new String[]{name1, name2, name3, name4, name5, name6};
        /**
         * Per-row settings copied into each ProduceOperateItem as editType and type, index-aligned
         * with names; the adapter decides what they mean.
         */
        private int[] editTypes = new int[]{1,0,4,2,4,0};
        private int[] types = new int[]{0,0,50,2,2,0};

        public ViewHold(View v){
            initView(v);
        }

        /**
         * Needs getActivity to be non-null when the view is created, since ctx and the Intent
         * extras come from it. The batch button is wired but hidden. A missing or empty cfarm puts
         * the form in edit mode, whether or not a bean was passed.
         */
        void initView(View v){
            ctx = getActivity();
            Intent mIntent = ctx.getIntent();
            //new
            cfarm = mIntent.getStringExtra("cfarm");
            bean = (BackFatBean) mIntent.getSerializableExtra("bean");
            parit = mIntent.getStringExtra("parit");

            resetTextView = (TextView) v.findViewById(R.id.tab1);
            saveTextView = (TextView) v.findViewById(R.id.tab2);

            batchedOperationTextView = (TextView) v.findViewById(R.id.tab3);//批量操作
            batchedOperationTextView.setVisibility(View.GONE);
            batchedOperationTextView.setOnClickListener(this);

            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) v.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx, new int[]{0, 1, 2, 3, 4, 5});
            listView.setAdapter(adapter);

            if( (null == cfarm) || (cfarm.equals("")) ){
                currentMode = 1;
            }
        }

        /**
         * Recreates the six items and hands them to the adapter; isClear is passed straight to
         * addDatas.
         */
        public void initData(boolean isClear){
            items = new ArrayList<>();
            getData();
            adapter.addDatas(items,isClear);

            //设置ListView高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Sizes the list to show every row without scrolling: 47 dp per row plus 1 dp per gap
            // between rows, so six rows give 6 × 47 + 5 = 287 dp.
            params.height = items.size() * AndroidUtils.dp2px(ctx,47) + AndroidUtils.dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);
        }

        /**
         * Writes a scanned value into row 0 without checking whether that field is disabled; the
         * row must already be laid out.
         */
        public void setSownoScanResult(String result){
            RelativeLayout r = (RelativeLayout) listView.getChildAt(0);
            EditText e = (EditText)r.findViewById(R.id.et_value);
            e.setText(result);
        }

        /**
         * Appends one item per entry of names, so items must already be a list; initData sets a
         * fresh one before calling this.
         */
        public void getData(){
            for(int i = 0;i<names.length;i++){
                ProduceOperateItem item = new ProduceOperateItem();
                item.name = names[i];
                item.editType = editTypes[i];
                item.type = types[i];
                items.add(item);
            }

        }

        /**
         * Rebuilds ParamsStr from the six rows and stops at the first empty value with a toast,
         * returning false; makeRequestBody reads ParamsStr, so save must only follow a true
         * result.
         */
        boolean checkData(){
            ParamsStr = new String[6];
            for (int i=0; i<6 ;i++ ){
                EditText e = (EditText)listView.getChildAt(i).findViewById(R.id.et_value);
                // Rows 2 (measure type) and 4 (measurer) show a name but carry the value to send
                // in their tag. Empty text yields "", and non-empty text with an empty tag, as
                // left by reset, also yields ""; both are rejected below.
                if(i == 4 || i == 2){
                    if(!e.getText().toString().trim().equals("")) {
                        ParamsStr[i] = e.getTag().toString().trim();
                    } else {
                        ParamsStr[i] = "";
                    }
                }else{
                    ParamsStr[i] = e.getText().toString().trim();
                }

                if(ParamsStr[i].equals("")){
                    ToastUtil.showToast(getActivity(), "请完善信息！");
                    return false;
                }

            }
            return true;
        }

        /**
         * Shows a toast and returns false when NetworkUtil reports no connection; save calls it
         * before showProgress, so no dialog opens while offline.
         */
        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * The body object is created before the network check. Mode 0 posts to the add endpoint
         * and mode 1 to the update endpoint; the reply arrives in rspListener or errorListener,
         * and each of them closes the progress dialog.
         */
        void save(){
            breedingBean = new BeiBiaoBeanAdd();

            if(!isOnLine()) return;
            showProgress();

            String requetUrl = null;
            if(currentMode == 0){
                requetUrl = "http://farm-server.example:9999/control//backfat/addBackFat";
            }else if(currentMode == 1){
                requetUrl = "http://farm-server.example:9999/control//backfat/updateBackFatRecord";
            }

            TLog.i("请求地址:" + requetUrl);
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(currentMode), rspListener, errorListener, ctx);
        }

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
         * The body on the wire is a JSON array with the header as element 0 and the record as
         * element 1; rspListener reads the reply in the same position-based way.
         */
        String makeRequestData(int currentMode){
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(makeRequestBody(currentMode));

            TLog.i("请求数据:" + new Gson().toJson(collection));

            return new Gson().toJson(collection);
        }


        /**
         * Only imei is filled, from the application object; the other header fields are sent as
         * empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader head = new RequestHeader();
            head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            head.reqCode = "";
            head.reqTime = "";
            head.tokenId = "";
            head.transactionId = "";
            return head;
        }

        /**
         * Fills the breedingBean that save has just created. Add mode takes the tag and parity
         * from the Intent extras, while edit mode takes the tag, sow number and parity from the
         * existing bean. Both take breed date, type, date, measurer and value from ParamsStr[1] to
         * [5]; ParamsStr[0], the ear-tag text, is only checked for emptiness and never sent.
         */
        BeiBiaoBeanAdd makeRequestBody(int currentMode) {
            breedingBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            if(currentMode == 0){
                breedingBean.setCfarm(cfarm);
                breedingBean.setBreed_date(ParamsStr[1]);
                breedingBean.setDer_type(ParamsStr[2]);
                breedingBean.setDer_date(ParamsStr[3]);
                breedingBean.setDer_id(ParamsStr[4]);
                breedingBean.setDer_val(ParamsStr[5]);
                breedingBean.setEnter_id(CommonConfigs.USER_ID);
                breedingBean.setParit(parit);
            }else if(currentMode == 1){
                breedingBean.setCfarm(bean.CFARM);
                breedingBean.setSowno(bean.SOWNO);
                breedingBean.setBreed_date(ParamsStr[1]);
                breedingBean.setDer_type(ParamsStr[2]);
                breedingBean.setDer_date(ParamsStr[3]);
                breedingBean.setDer_id(ParamsStr[4]);
                breedingBean.setDer_val(ParamsStr[5]);
                breedingBean.setEnter_id(CommonConfigs.USER_ID);
                breedingBean.setParit(bean.PARIT);
            }
            return breedingBean;
        }

        /**
         * Closes the dialog, then treats element 0 of the reply as the header. Only rspCode "0000"
         * counts as success; any other code just shows the server's description in a toast.
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response == null) {
                    return;
                }
                TLog.i("返回数据:" + response.toString());

                JSONArray rsps = null; // 返回参数数组
                JSONObject head = null; // 返回头参数
                JSONObject body = null; // 返回体参数

                try {
                    // Re-parses the reply from its text, so rsps is a separate copy of response.
                    rsps = new JSONArray(response.toString());
                    head = rsps.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ResponceHeader responceHeader = new Gson().fromJson(head.toString(), ResponceHeader.class);

                if (responceHeader.getRspCode().equals("0000")) {

                    switch (currentMode) {
                        // Takes the first entry of body.data and fills breed date and type through
                        // the three-argument setEditItem, which also switches to add mode.
                        case -1://获取母猪信息
                            body = rsps.optJSONObject(1);
                            JSONObject mJson = body.optJSONArray("data").optJSONObject(0);
                            setEditItem(
                                    mJson.optString("BREED_DATE"),
                                    mJson.optString("DER_TYPENAME"),
                                    mJson.optString("DER_TYPE"));
                            break;

                        // On success for both add and update, CLEAR_TOP with SINGLE_TOP returns to
                        // an existing BeiBiaoShowActivity in the task, removing the screens above
                        // it, and finish closes this one.
                        case 0:
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();

                            Intent i_add = new Intent(ctx, BeiBiaoShowActivity.class);
                            i_add.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i_add.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ctx.startActivity(i_add);
                            ctx.finish();
                            break;

                        case 1:
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                            Intent i_save = new Intent(ctx, BeiBiaoShowActivity.class);
                            i_save.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i_save.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ctx.startActivity(i_save);
                            ctx.finish();
                            break;
                        default:
                            break;
                    }

                } else {
                    Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        /**
         * Volley errors close the dialog and are handed to HandleResponse together with the
         * activity.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        /**
         * The ear tag row is left alone so the same sow can be re-entered. The breed date and type
         * rows are cleared only while enabled, since a locked row cannot be filled again. The tags
         * of rows 2 and 4 are cleared along with their text so that no stale code stays attached.
         * The measurement date defaults to today.
         */
        void reset(){
            EditText breeddateedit = (EditText)listView.getChildAt(1).findViewById(R.id.et_value);
            EditText typeedit = (EditText)listView.getChildAt(2).findViewById(R.id.et_value);
            EditText derdateedit = (EditText)listView.getChildAt(3).findViewById(R.id.et_value);
            EditText actoredit = (EditText)listView.getChildAt(4).findViewById(R.id.et_value);
            EditText valEditText = (EditText)listView.getChildAt(5).findViewById(R.id.et_value);

            if(breeddateedit.isEnabled()) {
                breeddateedit.setText("");
            }
            if(typeedit.isEnabled()) {
                typeedit.setText("");
                typeedit.setTag("");
            }
            derdateedit.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            actoredit.setText("");
            actoredit.setTag("");
            valEditText.setText("");

        }

        /**
         * tab1 resets, tab2 validates and then saves, and tab3 opens the batch screen; initView
         * hides tab3, so that case only runs if it is made visible again.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    if(!checkData()) return;
                    save();
                    break;
                case R.id.tab3:
                    Intent batchedIntent = new Intent(getActivity(), BatchedXiaoShouActivity.class);
                    startActivity(batchedIntent);
                    break;
            }
        }

        /**
         * Fills row 1 with the breed date and locks it, puts the type name in row 2 as text with
         * its code as the tag, switches to add mode and limits row 5 to numeric input. Unlike the
         * edit overload, row 2 stays editable here.
         */
        public void setEditItem(String breed_date,String der_typename,String der_type){
            currentMode = 0;
            EditText e0 = (EditText)listView.getChildAt(1).findViewById(R.id.et_value);
            e0.setText(breed_date);//设置	从外面获得值
            e0.setEnabled(false);
            //
            EditText e1 = (EditText)listView.getChildAt(2).findViewById(R.id.et_value);
            e1.setText(der_typename);
            e1.setTag(der_type);

            EditText e5 = (EditText)listView.getChildAt(5).findViewById(R.id.et_value);
            e5.setInputType(InputType.TYPE_CLASS_NUMBER);
        }


        /**
         * Loads an existing record into all six rows and switches to edit mode. Rows 0 to 2 are
         * locked, rows 3 and 4 are enabled, and row 5 is limited to numbers. Rows 2 and 4 get the
         * name as text and the code as tag, which is what checkData reads back.
         */
        public void setEditItem(BackFatBean bean){
            currentMode = 1;
            // new
            RelativeLayout	r0 = (RelativeLayout) BeiBiaoAddFragment.this.viewHold.listView.getChildAt(0);//从第0个开始
            EditText e0 = (EditText) r0.findViewById(R.id.et_value);//from 第0个项目
            e0.setText(bean.CFARM);//设置	从外面获得值
            e0.setEnabled(false);
            //breeddate
            RelativeLayout r1 = (RelativeLayout) BeiBiaoAddFragment.this.viewHold.listView.getChildAt(1);
            EditText e1 = (EditText) r1.findViewById(R.id.et_value);
            e1.setText(bean.BREED_DATE);//设置	从外面获得值
            e1.setEnabled(false);
            //type
            EditText e2 = (EditText)listView.getChildAt(2).findViewById(R.id.et_value);
            e2.setText(bean.DER_TYPENAME);
            e2.setTag(bean.DER_TYPE);
            e2.setEnabled(false);
            //derdate
            EditText e3 = (EditText)listView.getChildAt(3).findViewById(R.id.et_value);
            e3.setText(bean.DER_DATE);
            e3.setEnabled(true);
            //derid
            EditText e4 = (EditText)listView.getChildAt(4).findViewById(R.id.et_value);
            e4.setText(bean.DER_IDNAME);
            e4.setTag(bean.DER_ID);
            e4.setEnabled(true);
            //derval
            EditText e5 = (EditText)listView.getChildAt(5).findViewById(R.id.et_value);
            e5.setText(bean.DER_VAL);
            e5.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

    }


    /**
     * Request body posted by save. Gson writes its fields under these exact names, so renaming a
     * field changes the key the server receives. sowno is set only in edit mode, so in add mode it
     * stays null, and Gson's default setting leaves it out.
     */
    public class BeiBiaoBeanAdd{

        String pk_pigfarm;
        String cfarm;
        String breed_date;
        String der_type;
        String sowno;
        String der_date;
        String der_id;
        String der_val;
        String enter_id;
        String parit;

        public String getPk_pigfarm() {
            return pk_pigfarm;
        }

        public void setPk_pigfarm(String pk_pigfarm) {
            this.pk_pigfarm = pk_pigfarm;
        }

        public String getCfarm() {
            return cfarm;
        }

        public void setCfarm(String cfarm) {
            this.cfarm = cfarm;
        }

        public String getDer_type() {
            return der_type;
        }

        public void setDer_type(String der_type) {
            this.der_type = der_type;
        }

        public String getDer_val() {
            return der_val;
        }

        public void setDer_val(String der_val) {
            this.der_val = der_val;
        }

        public String getDer_date() {
            return der_date;
        }

        public void setDer_date(String der_date) {
            this.der_date = der_date;
        }

        public String getDer_id() {
            return der_id;
        }

        public void setDer_id(String der_id) {
            this.der_id = der_id;
        }

        public String getParit() {
            return parit;
        }

        public void setParit(String parit) {
            this.parit = parit;
        }

        public String getBreed_date() {
            return breed_date;
        }

        public void setBreed_date(String breed_date) {
            this.breed_date = breed_date;
        }

        public String getEnter_id() {
            return enter_id;
        }

        public void setEnter_id(String enter_id) {
            this.enter_id = enter_id;
        }

        public String getSowno() {
            return sowno;
        }

        public void setSowno(String sowno) {
            this.sowno = sowno;
        }
    }


}
