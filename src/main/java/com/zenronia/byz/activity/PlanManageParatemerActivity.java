/*
 * Loads four rate parameters (birth, lactation, conservation, fattening) from the server into a
 * form and saves them back. The activity hosts PlanParatemerFragment, whose ViewHold binds the
 * views and sends a search request as soon as it is built. Both search and save post a two-element
 * JSON array, a request header and a PlanManageBean, and the listeners read a header/body array
 * back. The field `bean` is shared by the two paths: a successful search replaces it with the
 * server's copy, and save sends that object with the edited fields overwritten. Each request shows
 * a progress dialog that every listener and onDestroyView cancel.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数设置 计划管理参数设置
 */
public class PlanManageParatemerActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlanParatemerFragment()).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageStart and onPageEnd are matched by page name, so this label must stay identical to
        // the one in onResume.
        StatService.onPageEnd(this, "计划管理参数设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "计划管理参数设置");
    }

    public static class PlanParatemerFragment extends Fragment {
        public ViewHold viewHold;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.planmanage_paratemer, container, false);
            // Building ViewHold also starts the search request, so the view must be inflated
            // before this line.
            viewHold = new ViewHold(view);
            UtilsStyle.setTranslateStatusBar(getActivity(), view);
            return view;
        }

        @Override
        public void onDestroyView() {
            // viewHold stays null if onCreateView never ran; cancelling here keeps the loading
            // dialog from outliving the view.
            if (viewHold != null) {
                viewHold.stopProgress();
            }
            super.onDestroyView();
        }

        public class ViewHold implements View.OnClickListener {
            Activity ctx;
            ProgressDialog progressDialog;
            EditText et_birthrate, et_lactationrate, et_conservationrate, et_fatteningrate;
            PlanManageBean bean;

            /**
             * initView must run first because search reads ctx and bean, which initView sets.
             */
            public ViewHold(View container) {
                initView(container);
                search();
            }

            void initView(View container) {
                ctx = getActivity();
                // Starts empty; search fills only PK_PIGFARM before sending it.
                bean = new PlanManageBean();
                TextView tv_title = (TextView) container.findViewById(R.id.tv_title);
                tv_title.setText("计划管理参数设置");
                ImageButton ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                // The right-hand title bar view acts as the save button; onClick allows the save
                // only for the leader role.
                TextView ib_home = (TextView) container.findViewById(R.id.ib_home);
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);
                et_birthrate = (EditText) container.findViewById(R.id.et_birthrate);
                et_lactationrate = (EditText) container.findViewById(R.id.et_lactationrate);
                et_conservationrate = (EditText) container.findViewById(R.id.et_conservationrate);
                et_fatteningrate = (EditText) container.findViewById(R.id.et_fatteningrate);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.ib_home:
                        MyApplication myApplication = (MyApplication) (getActivity().getApplication());
                        String role = myApplication.getRole();
                        // The role is stored as a string; if it is not a decimal integer, parseInt
                        // throws NumberFormatException. Any other role only gets the
                        // R.string.limits toast.
                        if (Integer.parseInt(role) == CommonConfigs.BZD_LEADER_ROLE) {
                            save();
                        } else {
                            ToastUtil.showToast(getActivity(), R.string.limits);
                        }
                        break;
                    default:
                        break;
                }
            }

            /**
             * On no connection this shows a toast and returns false, so callers send nothing.
             */
            boolean isOnLine() {
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            void search() {
                if (isOnLine()) {
                    showProgress();
                    // Only the farm key is set before the query; on the first call every other
                    // bean field is still unset.
                    bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                    NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.PLANMANAGE_SEARCH_URL,
                            makeRequestData(bean), searchRspListener, errorListener, ctx);
                }
            }

            void save() {
                // checkData runs first, so a form with an empty field never reaches the network
                // check. When the device is offline, checkData has still already written the form
                // into bean.
                if (checkData() && isOnLine()) {
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.PLANMANAGE_ADD_URL,
                            makeRequestData(bean), saveRspListener, errorListener, ctx);
                }
            }

            boolean checkData() {
                String v_et_birthrate = et_birthrate.getText().toString().trim();
                String v_et_lactationrate = et_lactationrate.getText().toString().trim();
                String v_et_conservationrate = et_conservationrate.getText().toString().trim();
                String v_et_fatteningrate = et_fatteningrate.getText().toString().trim();
                // Each value is trimmed first, so a field holding only spaces counts as empty. The
                // values are stored as strings with no numeric check.
                if (v_et_birthrate.equals("") || v_et_lactationrate.equals("") || v_et_conservationrate.equals("") || v_et_fatteningrate.equals("")) {
                    ToastUtil.showToast(ctx, "请完善参数!");
                    return false;
                }
                bean.BIRTHRATE = v_et_birthrate;
                bean.LACTATIONRATE = v_et_lactationrate;
                bean.CONSERVATIONRATE = v_et_conservationrate;
                bean.FATTENINGRATE = v_et_fatteningrate;
                // The farm key and operator id are refreshed on every save, so they also replace
                // whatever a search left in bean.
                bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                bean.OPERID = ((MyApplication) ctx.getApplication()).getUserId_2();
                return true;
            }

            String makeRequestData(PlanManageBean planManageBean) {
                Collection<Object> datas = new ArrayList<Object>();
                datas.add(makeRequestHead());
                datas.add(planManageBean);
                // Gson serialises the list as a two-element JSON array: the header object first,
                // then the bean object.
                return new Gson().toJson(datas);
            }

            RequestHeader makeRequestHead() {
                RequestHeader head = new RequestHeader();
                // Only imei is filled; the other header fields are sent as empty strings.
                head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                head.reqCode = "";
                head.reqTime = "";
                head.tokenId = "";
                head.transactionId = "";
                return head;
            }

            private void showProgress() {
                // Each call creates a new dialog and overwrites the field, so stopProgress can
                // cancel only the most recent one.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * 返回 [响应头, 响应体]，只在 rspCode 为 "0000" 时处理响应体
             */
            JSONArray readRsp(JSONArray response) {
                // Re-parses the response's text into a new array; on JSONException it prints the
                // stack trace and returns null.
                JSONArray jsonArray = null;
                System.out.println("String str=" + response.toString());
                try {
                    jsonArray = new JSONArray(response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonArray;
            }

            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = readRsp(response);
                        // Element 0 must be the header object; rspCode "0000" marks success. On
                        // success the body at element 1 goes to handleRsp; otherwise the server's
                        // rspDesc is shown.
                        ResponceHeader responceHeader = new Gson().fromJson(jsonArray.optJSONObject(0).toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = readRsp(response);
                        ResponceHeader responceHeader = new Gson().fromJson(jsonArray.optJSONObject(0).toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                            // A successful save only shows a toast; the screen stays open.
                            ToastUtil.showToast(ctx, "提交成功");
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is closed before HandleResponse reports the network error.
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            /**
             * A null body or a body without a "data" object leaves the form unchanged. Otherwise
             * the parsed values fill the four fields and become the new bean. A later save then
             * sends the server's other fields together with the edited ones.
             */
            void handleRsp(JSONObject bodyJsonObject) {
                if (bodyJsonObject != null) {
                    JSONObject data = bodyJsonObject.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    PlanManageBean paramBean = new Gson().fromJson(data.toString(), PlanManageBean.class);
                    et_birthrate.setText(paramBean.BIRTHRATE);
                    et_lactationrate.setText(paramBean.LACTATIONRATE);
                    et_conservationrate.setText(paramBean.CONSERVATIONRATE);
                    et_fatteningrate.setText(paramBean.FATTENINGRATE);
                    bean = paramBean;
                }
            }
        }
    }
}
