/*
 * Collects one pig sale on a form and sends it to the server, either as a new order or as an
 * update to an existing one. The fragment only inflates the layout; the ViewHold inner class does
 * the work. It prefills the pen, batch and pig type from the host activity's intent, or loads a
 * whole record for editing. On save it validates the fields into a shared SaleBean and posts a
 * JSON array of header plus body through Volley. On a success code it asks the host activity to
 * rebuild the form and brings the sale list screen to the front. Pickers write the pen id and
 * batch name into baseDataInfo1 and saleBthnoBean, which checkData reads back.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.SaleAdd2Activity;
import com.zenronia.byz.activity.SaleShowActivity;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.PigpenDialog;
import com.zenronia.byz.dialog.SaleBthno2Dialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleAdd2Fragment extends Fragment {

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    /**
     * Created afresh on every onCreateView, so it belongs to the current view and holds all form
     * state for it.
     */
    public ViewHold viewHold;

    public SaleAdd2Fragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment manager attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.sale_add, container, false);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    /**
     * Owns the widgets, the form state and the network callbacks, and handles every click on the
     * form; its code calls getActivity(), so it only works while the fragment is attached.
     */
    public class ViewHold implements View.OnClickListener{

        private TextView resetTextView, saveTextView;

        /**
         * 存栏位置,销售日期,手机号
         */
        private EditText et_cunlanweizhi, et_sown,et_pigtype, et_danjia, et_toushu,
                et_zongzhong, et_xingming, et_dianhua, et_xiaoshouriqi,et_beizhudanjia,et_zongjiner;

        private LinearLayout linear_jiner,linear_beizhudanjia,linear_danjia;

        /**
         * Not filled or read anywhere in this class.
         */
        public List<ProduceOperateItem> items = null;     //下拉选项
        Activity ctx;
        ProgressDialog progressDialog;
        SaleBean saleBean;
        BaseDataInfo baseDataInfo1;
        SaleBthnoBean saleBthnoBean;
        /**
         * Chooses the endpoint in save(): 0 posts to AddOrder, 1 posts to UpdateOrder; only
         * setEditItem switches it to 1.
         */
        int currentMode = 0; //0.add,1.edit


        public ViewHold(View view) {
            initView(view);
        }

        /**
         * Runs from the constructor during onCreateView, so getActivity() is already set and the
         * host intent can be read here.
         */
        void initView(View view){
            ctx = getActivity();
            saleBean = new SaleBean();
            baseDataInfo1 = new BaseDataInfo();
            saleBthnoBean = new SaleBthnoBean();

            //总金额栏
            linear_jiner = (LinearLayout) view.findViewById(R.id.linear_jiner);
            //备注单价栏
            linear_beizhudanjia = (LinearLayout) view.findViewById(R.id.linear_beizhudanjia);

            linear_danjia = (LinearLayout)view.findViewById(R.id.linear_danjia);

            et_cunlanweizhi = (EditText) view.findViewById(R.id.et_cunlanweizhi);
            et_sown = (EditText) view.findViewById(R.id.et_sown);
            et_pigtype = (EditText) view.findViewById(R.id.et_pigtype);
            et_danjia = (EditText)view.findViewById(R.id.et_danjia);

            et_toushu = (EditText) view.findViewById(R.id.et_toushu);
            et_zongzhong = (EditText) view.findViewById(R.id.et_zongzhong);
            et_xingming = (EditText) view.findViewById(R.id.et_xingming);
            et_dianhua = (EditText) view.findViewById(R.id.et_dianhua);
            et_xiaoshouriqi = (EditText) view.findViewById(R.id.et_xiaoshouriqi);

            //给备注单价赋值
            et_beizhudanjia = (EditText)view.findViewById(R.id.et_beizhudanjia);
            //给总金额赋值
            et_zongjiner = (EditText)view.findViewById(R.id.et_zongjiner);

            /**
             * 销售日期默认为今天
             */
            et_xiaoshouriqi.setText(DateFormat.formateTime(System.currentTimeMillis(),"yyyy-MM-dd"));

            resetTextView = (TextView) view.findViewById(R.id.tab1);
            saveTextView = (TextView) view.findViewById(R.id.tab2);

            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            et_xiaoshouriqi.setOnClickListener(this);
            et_cunlanweizhi.setOnClickListener(this);
            et_sown.setOnClickListener(this);
            // The extras come from whoever opened the host activity: a farm/batch name, a pen name
            // and id, a pig type name, and optionally a SaleBean to edit.
            Intent intent = getActivity().getIntent();
            String cfarm = intent.getStringExtra("cfarm");
            String pigpen = intent.getStringExtra("pigpen");
            String pk_pigpen = intent.getStringExtra("pk_pigpen");
            String pigtype = intent.getStringExtra("pigtypename");
            SaleBean bean = (SaleBean)intent.getSerializableExtra("bean");
            // A non-empty batch name means the pen and batch were chosen before this screen
            // opened. The pen id and batch name go straight into the beans that checkData reads,
            // and both pickers are locked.
            if(cfarm!=null&&!cfarm.equals("")) {
                et_cunlanweizhi.setText(pigpen);
                et_sown.setText(cfarm);
                et_pigtype.setText(pigtype);
                /**
                 * 设置关联的猪舍ID和耳牌号
                 */
                baseDataInfo1.setId(pk_pigpen);
                saleBthnoBean.setCname(cfarm);
                et_cunlanweizhi.setEnabled(false);
                et_sown.setEnabled(false);

                /**
                 * 判断是不是在哺乳仔猪体系的猪类型，如果是，则不需要单价
                 */
                if(pigtype.equals("哺乳仔猪") || pigtype.equals("保育仔猪")){
                    // For the two piglet types the total amount and remark price rows replace the
                    // unit price row, and iszai makes checkData require a total instead of a
                    // price.
                    linear_jiner.setVisibility(View.VISIBLE);
                    linear_beizhudanjia.setVisibility(View.VISIBLE);
                    linear_danjia.setVisibility(View.GONE);
                    iszai = true;

                }

            }
            // Runs after the prefill block, so an edited record's values and locked fields win
            // over any intent extras.
            if(bean!=null){
                setEditItem(bean);
            }
        }

        /**
         * Can only switch the form into piglet mode; any other type leaves the layout and iszai as
         * they already are.
         */
        public void setPigType(String pigtype){
            if(pigtype.equals("哺乳仔猪") || pigtype.equals("保育仔猪")){
                linear_jiner.setVisibility(View.VISIBLE);
                linear_beizhudanjia.setVisibility(View.VISIBLE);
                linear_danjia.setVisibility(View.GONE);
                iszai = true;
            }
        }


        /**
         * Each check shows one toast and stops at the first failure, so the user fixes one field
         * at a time. saleBean is only written once every check passes. For example, with iszai
         * true and an empty total the user sees the total amount toast and false is returned;
         * price is never looked at.
         */
        boolean checkData() {
            boolean flag = false;

            String pigpen = baseDataInfo1.getId();
            String sowno = saleBthnoBean.getCname();
            String price = et_danjia.getText().toString().trim();
            String tocnt = et_toushu.getText().toString().trim();
            String towgt = et_zongzhong.getText().toString().trim();
            String name = et_xingming.getText().toString().trim();
            String phone = et_dianhua.getText().toString().trim();
            String dbilldate = et_xiaoshouriqi.getText().toString().trim();
            String remark = et_beizhudanjia.getText().toString().trim();
            String money = et_zongjiner.getText().toString().trim();


            // The pen and batch come from the beans filled by the pickers or the intent, not from
            // the text fields, so typing into those fields would not count.
            if (pigpen == null || pigpen.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入存栏位置");
            } else if (sowno == null || sowno.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入耳牌号/批次号!");
            } else {
                /**
                 * 不在哺乳仔猪体系，必须要单价。在哺乳仔猪体系，不需要单价
                 */
                if (iszai) {
                    // The early returns in this branch leave flag false, so saleBean stays
                    // unchanged.
                    if(money == null || money.trim().equals("")){
                        ToastUtil.showToast(ctx, "请输入总金额!");
                        return flag;
                    }
                }else{
                    if (price == null || price.trim().equals("")) {
                        ToastUtil.showToast(ctx, "请输入单价!");
                        return flag;
                    }else{
                        //单价只能是整数或者小数
                        if(!DataCheckUtil.isDecimals(price)){
                            ToastUtil.showToast(ctx,"单价为整数或小数，请重新输入！");
                            return flag;
                        }
                    }

                }


                // Count and weight only need to be non-empty; unlike the unit price, they get no
                // number-format check.
                if (tocnt == null || tocnt.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入头数!");
                } else if (towgt == null || towgt.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入重量!");
                } else if (name == null || name.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请输入客户姓名!");
                } else if (!DataCheckUtil.checkName(name)) {
                    ToastUtil.showToast(getActivity(), "姓名格式错误,请输入中文或英文！");
                } else if (DataCheckUtil.checkNull(phone)) {
                    ToastUtil.showToast(getActivity(), "手机号" + getString(R.string.not_null));
                } else if (!DataCheckUtil.checkPhone(phone)) {
                    ToastUtil.showToast(getActivity(), "手机号码格式不对");
                } else {
                    // From here saleBean holds the validated values; save() sends this same
                    // object, so the order of checkData before makeRequestBody matters.
                    flag = true;
                    saleBean.setPk_pigpen(pigpen);
                    saleBean.setBthno(sowno);
                    // In piglet mode the total goes into vdef9 and the remark price into vdef6,
                    // and price is left as it was. When editing, that is whatever setEditItem or
                    // an earlier save put there.
                    if(iszai){
                        saleBean.setVdef9(money);
                        saleBean.setVdef6(remark);
                    }else{
                        saleBean.setPrice(price);
                    }

                    saleBean.setTocnt(tocnt);
                    saleBean.setTowgt(towgt);
                    saleBean.setDbilldate(dbilldate);
                    saleBean.setCustomer(name);
                    saleBean.setPhone(phone);
                }
            }
            return flag;
        }

        /**
         * Shows its own toast when offline, so callers only need the boolean.
         */
        boolean isOnLine() {
            boolean flag = true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                flag = false;
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            }
            return flag;
        }

        void save() {
            // The && short-circuits, so the network is only checked, and its toast shown, once the
            // form is valid.
            if (checkData() && isOnLine()) {
                showProgress();
                String url = null;
                if(currentMode == 0){
                    url = "http://server.example:9999/control/AddOrder";
                }else if(currentMode == 1){
                    url = "http://server.example:9999/control/UpdateOrder";
                }
                // The body is the JSON string from makeRequestData. rspListener and errorListener
                // both close the progress dialog opened just above.
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
            }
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
         * Runs on the main thread when Volley delivers the reply. The first element of the reply
         * array is read as the response header.
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    String str = "String str=" + response.toString();
                    System.out.println(str);
                    JSONArray jsonArray;
                    JSONObject rtnJsonObject = null;
                    try {
                        // If parsing fails, rtnJsonObject stays null and the early return below
                        // drops the reply silently.
                        jsonArray = new JSONArray(response.toString());
                        rtnJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (rtnJsonObject == null) return;
                    ResponceHeader rsp = new Gson().fromJson(rtnJsonObject.toString(),
                            ResponceHeader.class);
                    // "0000" is the only code treated as success; any other code just shows the
                    // server's description and keeps the form as it is.
                    if (rsp.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, rsp.getRspDesc(), Toast.LENGTH_SHORT)
                                .show();
                        // The toast uses ctx and can still show after detaching, but reset() and
                        // startActivity need a live host, so the method stops here if the fragment
                        // has left.
                        if (getActivity() == null) {
                            return;
                        }
                        // Rebuilding the form first means that coming back to this screen shows an
                        // empty form, not the order that was just saved.
                        reset();
                        Intent intent = new Intent(getActivity(),SaleShowActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing SaleShowActivity
                        // in the task: the activities above it close and the intent goes to its
                        // onNewIntent instead of creating a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, rsp.getRspDesc(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        };


        /**
         * Serialises to a two-element JSON array, [header, sale], which is the shape both
         * endpoints are sent.
         */
        String makeRequestData() {
            Collection<Object> colls = new ArrayList<>();
            colls.add(makeRequestHead());
            colls.add(makeRequestBody());
            Gson gson = new Gson();
            String json = gson.toJson(colls);
            return json;
        }

        /**
         * Only the device IMEI from the application object is filled; the other header fields go
         * out as empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx
                    .getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * Adds the farm and user ids from the application object to the already validated saleBean
         * and returns that same instance, not a copy.
         */
        SaleBean makeRequestBody() {
            saleBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            saleBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            return saleBean;
        }

        /**
         * The host must be a SaleAdd2Activity, or the cast throws; rebuilding the fragment view is
         * what clears the fields and iszai.
         */
        void reset(){
            SaleAdd2Activity activity = (SaleAdd2Activity)getActivity();
            activity.reLoadFragView();

        }

        /**
         * Closes the progress dialog first so a failed request does not leave the screen blocked,
         * then hands the error to HandleResponse for the user message.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
                case R.id.et_cunlanweizhi:
                    // baseDataInfo1 goes to the pen picker; checkData and the batch picker read
                    // the pen id from it afterwards.
                    new PigpenDialog(ctx,
                            R.style.myDialog, et_cunlanweizhi,baseDataInfo1);
                    break;
                case R.id.et_sown:
                    // The batch picker is given the chosen pen id, so a pen must be picked first;
                    // otherwise the user only gets a toast.
                    if (baseDataInfo1.getId() != null && !baseDataInfo1.getId().equals("")) {
                        new SaleBthno2Dialog(ctx,
                                R.style.myDialog, et_sown, et_pigtype, saleBthnoBean, baseDataInfo1.getId());
                    } else {
                        Toast.makeText(ctx, "请选择存栏位置!", Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                case R.id.et_xiaoshouriqi:
                    // The date field is filled with today's date in initView, so it already has a
                    // value even if this picker is never opened.
                    CalendarDialog.openTimeDialog(et_xiaoshouriqi, ctx);
                    break;
            }
        }

        /**
         * Makes the dialog full width, centred, and closed by a touch outside it, then shows it.
         */
        void showDialog(Dialog dialog){
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
            lp.gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);
            dialog.show();
        }

        /**
         * 用于是否在哺乳仔猪体系
         */
        boolean iszai = false;
        /**
         * Puts the form into edit mode: currentMode becomes 1 so save() calls UpdateOrder. Pen,
         * batch, date, name and phone are locked, leaving price, count, weight and the amount
         * fields editable. Fattening pigs also switch to total-amount mode here, which the intent
         * prefill does not do. The pen id and batch name go into the shared beans, and the order
         * and customer ids are copied into saleBean so the update targets this record.
         */
        public void setEditItem(SaleBean bean){
            currentMode = 1;
            et_cunlanweizhi.setEnabled(false);    // 存栏位置*********
            et_sown.setEnabled(false);         // 耳牌号*********
            et_xiaoshouriqi.setEnabled(false); //销售日期********
            et_xingming.setEnabled(false);    //客户姓名********
            et_dianhua.setEnabled(false);     //客户电话********
            if(bean.getType().equals("哺乳仔猪") || bean.getType().equals("保育仔猪") || bean.getType().equals("育肥猪")){
                linear_jiner.setVisibility(View.VISIBLE);
                linear_beizhudanjia.setVisibility(View.VISIBLE);
                linear_danjia.setVisibility(View.GONE);
                et_zongjiner.setText(bean.getVdef9());
                et_beizhudanjia.setText(bean.getVdef6());

                //意味着在哺乳小猪体系
                iszai = true;
            }

            // Each getter's result is trimmed, so every one of these fields must be non-null in
            // the passed bean.
            et_cunlanweizhi.setText(bean.getPigpen().trim());
            et_sown.setText(bean.getSowno().trim());
            et_pigtype.setText(bean.getType().trim());
            et_danjia.setText(bean.getPrice().trim());
            et_toushu.setText(bean.getTocnt().trim());
            et_zongzhong.setText(bean.getTowgt().trim());
            et_xiaoshouriqi.setText(bean.getDbilldate().trim());
            et_xingming.setText(bean.getCustomer().trim());
            et_dianhua.setText(bean.getPhone().trim());
            baseDataInfo1.setId(bean.getPkYzBdPigpen());
            saleBthnoBean.setCname(bean.getSowno());
            saleBean.setPk_yz_so_order(bean.getPk_yz_so_order());
            saleBean.setCusid(bean.getCusid());

        }
    }

}
