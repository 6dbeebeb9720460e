/*
 * Holds a form of five warning parameters, prefilled from a WorkParameterBean passed in the
 * fragment arguments under "Bean". ViewHold finds the EditTexts and copies the bean's LXT,
 * LXTSONS, SOWTAGE, SOWDAGE and LIVEDS into them. checkData validates the form, and getData writes
 * the trimmed values into one shared warningbean. handlerSearch and handlerSave parse server
 * replies of the same status/result shape and report messages by toast.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产预警：
 * 工作预警参数设置
 */

public class WorkWarningFragment extends Fragment {

    /**
     * Public, giving access to checkData and getData.
     */
    public ViewHold viewHold;

    ProgressDialog progressDialog;

    IWarnRemind warnRemind;
    final  int MSG_SEARCH_SUCCESS = 1;
    final  int MSG_SEARCH_SUCCESS2 = 3;
    final  int MSG_SEARCH_FAIL = 2;
    /**
     * One bean reused by every getData call, so each call overwrites and returns the same
     * instance.
     */
    WorkParameterBean warningbean;

    List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
    String ksssCount = "";
    String rjPk="";
    String fmPk="";
    String dnPk="";
    String rjName="";
    String fmName="";
    String dnName="";
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState){
            View contentView = inflater.inflate(R.layout.fragment_work_warning,container,false);
            // getArguments must hold a WorkParameterBean under "Bean" before the view is built,
            // because initView reads it at once.
            viewHold = new ViewHold(contentView);
            return contentView;
        }
    /**
     * The five form fields; w1s and w1e form the first parameter pair and share one validation
     * message.
     */
    private EditText w1s,w1e,w3s,w4s,w5s;
    public class ViewHold implements View.OnClickListener{
        Activity ctx;

        public ViewHold(View container){
            initView(container);
        }
        void initView(View container){
            ctx = getActivity();
            warnRemind = new WarnRemind();
            warningbean=new WorkParameterBean();
            w1s = (EditText)container.findViewById(R.id.w1s);
            w1e = (EditText)container.findViewById(R.id.w1e);
            w3s = (EditText)container.findViewById(R.id.w3s);
            w4s = (EditText)container.findViewById(R.id.w4s);
            w5s = (EditText)container.findViewById(R.id.w5s);
            // Neither the arguments nor the "Bean" entry is checked for null here, so both must be
            // present.
            Bundle bundle=getArguments();
            WorkParameterBean data= (WorkParameterBean) bundle.getSerializable("Bean");
            initData(data);
        }

        private void initData(WorkParameterBean data) {
            // Field mapping: LXT and LXTSONS fill the first pair, and SOWTAGE, SOWDAGE and LIVEDS
            // fill the next three.
            w1s.setText(data.LXT);
            w1e.setText(data.LXTSONS);
            w3s.setText(data.SOWTAGE);
            w4s.setText(data.SOWDAGE);
            w5s.setText(data.LIVEDS);
        }

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {

            }
        }
        /**
         * 进行非空验证
         */
        public boolean checkData() {
            // Checks run in field order and stop at the first empty field, so only one toast
            // appears; values are trimmed, so whitespace-only input counts as empty.
            String mw1s = w1s.getText().toString().trim();
            String mw1e = w1e.getText().toString().trim();
            String mw3s = w3s.getText().toString().trim();
            String mw4s = w4s.getText().toString().trim();
            String mw5s = w5s.getText().toString().trim();
            if(mw1s.trim().equals("")||mw1e.trim().equals("")){
                // The toast text is the field label followed by the not_null string resource.
                ToastUtil.showToast(ctx, "胎产不合格淘汰预警参数"+getResources().getString(R.string.not_null));
                return false;
            }
            if (mw3s.equals("")) {
                ToastUtil.showToast(getActivity(), "经产母猪胎龄淘汰预警参数" + getResources().getString(R.string.not_null));
                return false;
            }
            if (mw4s.trim().equals("")) {
                ToastUtil.showToast(ctx, "后备母猪日龄淘汰预警参数" + getResources().getString(R.string.not_null));
                return false;
            }
            if (mw5s.trim().equals("")) {
                ToastUtil.showToast(ctx, "出栏预警"+ getResources().getString(R.string.not_null));
                return false;
            }
            return true;
        }
        /**
         * Copies the trimmed text into warningbean without validation; run checkData first to keep
         * empty strings out.
         */
        public WorkParameterBean getData() {
            String mw1s = w1s.getText().toString().trim();
            String mw1e = w1e.getText().toString().trim();
            String mw3s = w3s.getText().toString().trim();
            String mw4s = w4s.getText().toString().trim();
            String mw5s = w5s.getText().toString().trim();

            warningbean.LXT=mw1s;
            warningbean.LXTSONS=mw1e;
            warningbean.SOWTAGE=mw3s;
            warningbean.SOWDAGE=mw4s;
            warningbean.LIVEDS=mw5s;

            return warningbean;
        }
        void hideSearchLoadingDialog() {
            // Guards against a dialog that was never shown or is already closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        /**
         * On status 1 and rspCode 0000, reads six values from the first entry of yjtxList in
         * element 1 of the result array into locals. Any other rspCode shows rspDesc, and a status
         * other than 1 shows the result field.
         */
        void handlerSearch(JSONObject result) {
            if (result != null) {
                String status = result.optString("status");
                // 1成功 0异常
                if (status.equals("1")) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.optString("result"));
                        if (jsonArray != null) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String success = jsonObject.optString("rspCode");
                            String rspDesc = jsonObject.optString("rspDesc");
                            if (success.equals("0000")) {

                                JSONArray jsonArray2 = jsonArray.optJSONObject(1).optJSONArray("yjtxList");
                                JSONObject object = jsonArray2.optJSONObject(0);
                                String dntse = object.optString("dntse");
                                String rjtse = object.optString("rjtse");
                                String hytse = object.optString("hytse");
                                String rjtss = object.optString("rjtss");
                                String hytss = object.optString("hytss");
                                String dntss = object.optString("dntss");

                            } else {
                                if (this != null) {
                                    ToastUtil.showToast(getActivity(), rspDesc);
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    String errorDesc = result.optString("result");
                    if (this != null) {
                        ToastUtil.showToast(getActivity(), errorDesc);
                    }
                }
            }
        }
        /**
         * Reports a save outcome: rspDesc is shown whether or not rspCode is 0000, a status other
         * than 1 shows the result field instead, and a null reply shows nothing.
         */
        void handlerSave(JSONObject result) {
            if (result != null) {
                String status = result.optString("status");
                // 1成功 0异常
                if (status.equals("1")) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.optString("result"));
                        if (jsonArray != null) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String success = jsonObject.optString("rspCode");
                            String rspDesc = jsonObject.optString("rspDesc");
                            if (success.equals("0000")) {
                                ToastUtil.showToast(getActivity(), rspDesc);
                            } else {
                                if (this != null) {
                                    ToastUtil.showToast(getActivity(), rspDesc);
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    String errorDesc = result.optString("result");
                    if (this != null) {
                        ToastUtil.showToast(getActivity(), errorDesc);
                    }
                }
            }
        }
    }
}
