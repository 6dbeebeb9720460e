/*
 * Shows a six-row form for adding or editing a material record: category, category detail, name,
 * unit, specification and initial stock. The adapter's hashMap holds each row's value keyed by its
 * row index. onCreateView builds ViewHold, and onActivityCreated then sends LOAD_VIEW_MSG so the
 * handler fills the rows. Half a second after the view is built, a bean carried by the host
 * activity switches the form into edit mode and fills in the rows. Save checks the values, copies
 * them into recfeedBean and posts a header-plus-body JSON array to the add or update endpoint; a
 * success reply resets the form.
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
import com.zenronia.byz.activity.SwarchivesManagerAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：物料档案添加页面
 */
public class SwarchivesAddFragment extends Fragment {

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Goes through the handler instead of calling initData directly, so the rows are filled on
        // a later main-thread message; viewHold is already set because onCreateView runs before
        // onActivityCreated.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Only LOAD_VIEW_MSG does anything here: it rebuilds the six rows with clear set to true,
     * which is also how reset refreshes the form.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    viewHold.initData(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Owns the form's views, the request bean and the add/edit mode, and answers clicks on the two
     * tabs: tab1 resets and tab2 saves.
     */
    public class ViewHold implements View.OnClickListener {

        Activity ctx;
        ListView listView;
        ProduceOperateAdapter adapter;
        public List<ProduceOperateItem> items = null;
        ProgressDialog progressDialog;
        SwarchivesBean recfeedBean;
        private TextView resetTextView;
        private TextView saveTextView;
        final String name1 = "物料类别";
        final String name2 = "类别明细";
        final String name3 = "物料名称";
        final String name4 = "计量单位";
        final String name5 = "规格";
        final String name6 = "初始库存";
        private String[] names = {name1, name2, name3, name4, name5, name6};
        /**
         * names, editTypes and types are parallel; index i describes row i, and getData reads all
         * three by names.length, so they must stay the same length.
         */
        private int[] editTypes = {4, 4, 0, 0, 0, 0};
        // 对应的类型
        private int[] types = {11, 12, 0, 0, 0, 17};
        /**
         * save reads this to pick the endpoint; setEditItem sets it to 1 and reset sets it back to
         * 0.
         */
        int currentMode = 0;//0表示新增  1表示编辑

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view) {
            ctx = getActivity();
            recfeedBean = new SwarchivesBean();
            resetTextView = (TextView)view.findViewById(R.id.tab1);
            saveTextView = (TextView)view.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);
            listView = (ListView) view.findViewById(R.id.listview);
            adapter = new ProduceOperateAdapter(ctx, new int[]{0,1,2,3,4,5});
            listView.setAdapter(adapter);
            // setEditItem finds rows through listView.getChildAt, which returns row views only
            // after the list has laid them out, so filling waits 500 ms and is skipped if the
            // fragment has lost its activity by then.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    // The cast assumes the host is always SwarchivesManagerAddActivity; a non-null
                    // bean there means an existing record is being edited.
                    if(((SwarchivesManagerAddActivity)getActivity()).bean != null){
                        setEditItem(((SwarchivesManagerAddActivity)getActivity()).bean);
                    }

                }
            },500);
        }

        /**
         * Example for the height: 6 rows give 6*47 dp plus 5 dp of dividers, 287 dp in all, so
         * every row is laid out at once.
         */
        public void initData(boolean clear) {
            items = new ArrayList();
            getData();
            adapter.addDatas(items, clear);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // 每个分割线的高度为1dp
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);

        }

        /**
         * Appends to items without clearing it, so initData creates a fresh list just before
         * calling this.
         */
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
         * Rows 0 and 1 are read as BaseDataInfo and rows 2 to 5 as Strings, keyed by row index.
         * The checks run in row order and stop at the first value that is null or only whitespace.
         * recfeedBean is changed only when every check passes, so a failed check leaves it as it
         * was.
         */
        boolean checkData() {
            String btype = ((BaseDataInfo)adapter.hashMap.get(0)).getPk_invbasdoc();
            String stype = ((BaseDataInfo)adapter.hashMap.get(1)).getPk_invbasdocs();
            String name = (String) adapter.hashMap.get(2);
            String unit = (String) adapter.hashMap.get(3);
            String spec = (String) adapter.hashMap.get(4);
            String kc = (String) adapter.hashMap.get(5);
            if (btype == null
                    || btype.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择类别!");
                return false;
            }
            if (stype == null
                    || stype.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择类别明细!");
                return false;
            }
            if (name == null
                    || name.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入物料名称!");
                return false;
            }
            if (unit == null
                    || unit.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入计量单位!");
                return false;
            }
            if (spec == null
                    || spec.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入规格!");
                return false;
            }
            if (kc == null
                    || kc.trim().equals("")) {
                ToastUtil.showToast(ctx, "初始库存!");
                return false;
            }

            recfeedBean.setPk_invbasdoc(btype);
            recfeedBean.setPk_invbasdocs(stype);
            recfeedBean.setCname(name);
            recfeedBean.setUnit(unit);
            recfeedBean.setSpecific(spec);
            recfeedBean.setInventory(kc);

            return true;
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Order matters: validation fills recfeedBean before the request body is built, and the
         * progress dialog shown here is closed by whichever listener Volley calls back.
         */
        void save() {
            if (!checkData()) {
                return;
            }

            if (!isOnLine()) {
                return;
            }
            showProgress();
            String requetUrl = null;
            if(currentMode == 0){
            	requetUrl = "http://farm-server.example:9999/control/AddSlarchivesServlet";
            }else if(currentMode == 1){
            	requetUrl = "http://farm-server.example:9999/control/UpdateSlarchivesServlet";
            }
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener, ctx);


        }

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "",
                    ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Serialises a two-element JSON array, header first and body second, which matches
         * rspListener reading the reply header from index 0.
         */
        String makeRequestData() {
            Collection list = new ArrayList();
            list.add(makeRequestHead());
            list.add(makeRequestBody());
            return new Gson().toJson(list);
        }

        /**
         * Only imei carries a value; the other header fields are sent as empty strings.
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
         * Adds the farm and user ids from the application to recfeedBean on each save, so the same
         * bean object is both filled and sent.
         */
        SwarchivesBean makeRequestBody() {
            recfeedBean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            recfeedBean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            return recfeedBean;
        }

        /**
         * Reads the first element of the reply as the header. The code "0000" counts as success:
         * it shows the message and clears the form. Any other code only shows the message and
         * keeps the form's values so the user can retry.
         */
        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    System.out.println("String str=" + response.toString());
                    JSONObject headJsonObject = null;
                    try {
                        headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(
                            headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        Toast.makeText(ctx,
                                responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        reset();
                    } else {
                        Toast.makeText(ctx,
                                responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };

        /**
         * Closes the progress dialog before handing the Volley error to the shared handler, so the
         * dialog does not stay on screen after a failure.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };


        /**
         * A fresh bean drops the record key that setEditItem stored, so the next save is a new
         * add; the rows are rebuilt through the handler.
         */
        void reset(){
        	currentMode = 0;
        	recfeedBean = new SwarchivesBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        @Override
        public void onClick(View v) {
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

        /**
         * Sets the visible text of rows 0 and 2 to 5 and writes the same values into
         * adapter.hashMap, because checkData reads only hashMap. Rows 0 and 1 get BaseDataInfo
         * objects that carry the ids whose getters checkData calls.
         */
        public void setEditItem(SwarchivesBean bean){
            //根据传进来的bean一个一个赋值
        	currentMode = 1;
        	RelativeLayout relativeLayout0 = (RelativeLayout)listView.getChildAt(0);
        	RelativeLayout relativeLayout1 = (RelativeLayout)listView.getChildAt(1);
        	RelativeLayout relativeLayout2 = (RelativeLayout)listView.getChildAt(2);
        	RelativeLayout relativeLayout3 = (RelativeLayout)listView.getChildAt(3);
        	RelativeLayout relativeLayout4 = (RelativeLayout)listView.getChildAt(4);
        	RelativeLayout relativeLayout5 = (RelativeLayout)listView.getChildAt(5);
        	
        	EditText edtxt0 = (EditText)relativeLayout0.findViewById(R.id.et_value);
        	EditText edtxt1 = (EditText)relativeLayout1.findViewById(R.id.et_value);
        	EditText edtxt2 = (EditText)relativeLayout2.findViewById(R.id.et_value);
        	EditText edtxt3 = (EditText)relativeLayout3.findViewById(R.id.et_value);
        	EditText edtxt4 = (EditText)relativeLayout4.findViewById(R.id.et_value);
        	EditText edtxt5 = (EditText)relativeLayout5.findViewById(R.id.et_value);
        	
        	edtxt0.setText(bean.getPk_invbasdoc());
        	edtxt2.setText(bean.getCname());
        	edtxt3.setText(bean.getUnit());
        	edtxt4.setText(bean.getSpecific());
        	edtxt5.setText(bean.getInventory());
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setId(bean.getPk_invbasdoc());
            baseDataInfo.setPk_invbasdoc(bean.getPk_invbasdoc());
            BaseDataInfo detailInfo = new BaseDataInfo();
            detailInfo.setPk_invbasdocs(bean.getPk_invbasdocs());

        	adapter.hashMap.put(0, baseDataInfo);
        	adapter.hashMap.put(1, detailInfo);
        	adapter.hashMap.put(2, bean.getCname());
        	adapter.hashMap.put(3, bean.getUnit());
        	adapter.hashMap.put(4, bean.getSpecific());
        	adapter.hashMap.put(5, bean.getInventory());
        	
        	// checkData's setters do not touch this key, so it stays in recfeedBean and the update
        	// request names the record being edited.
        	recfeedBean.setPk_yz_pd_swarchives(bean.getPk_yz_pd_swarchives());
        }
        
    }

}
