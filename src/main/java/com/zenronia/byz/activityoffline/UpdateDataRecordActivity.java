/*
 * Shows a paged list of upload-log rows returned by UPDATA_OP's searchSuccessUpdata query, reusing
 * the layout of the pending-upload screen. initview hides the summary text and the action button,
 * attaches the adapter, registers the SqlQueryService listener and then requests page 1. Each JSON
 * response either replaces mList on page 1 or is appended to it before the adapter is refreshed.
 * Only the back button does anything.
 */
package com.zenronia.byz.activityoffline;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseActivity;
import com.zenronia.byz.adapter.UpdataAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.greendao.dboperate.UPDATA_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class UpdateDataRecordActivity extends BaseActivity {
    @Bind(R.id.list)
    ListView list;
    UpdataAdapter adapter;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    TextView ib_setting;
    @Bind(R.id.updateresult)
    TextView updateresult;
    int curentPage =1;
    int pageSize = 10;
    List<BYZ_UPLOAD_LOG> mList= new ArrayList<>();
    UPDATA_OP op;
    ProgressDialog progressDialog;
    @Override
    public int getContentId() {
        return R.layout.activity_updatedata;
    }

    @Override
    public Context getctx() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        initview();
    }
    private void initview() {
        // The shared layout includes the result text and the upload button, which this screen does
        // not use, so both are hidden.
        updateresult.setVisibility(View.GONE);
        tv_title.setText(("上传记录"));
        ib_setting.setVisibility(View.GONE);
        adapter=new UpdataAdapter(this);

        list.setAdapter(adapter);
        op = new UPDATA_OP(DBManager.getInstance());
        op.setSqlQueryListen(new SqlQueryService() {
            @Override
            public void SqlQuerySucess(String reponse) {
                // Page 1 replaces mList; a later empty page shows "暂无数据" and leaves the list
                // unchanged.
                if (curentPage ==1){
                    mList=new Gson().fromJson(reponse,new TypeToken<List<BYZ_UPLOAD_LOG>>(){

                    }.getType());
                }else {
                    List<BYZ_UPLOAD_LOG> list=new Gson().fromJson(reponse,new TypeToken<List<BYZ_UPLOAD_LOG>>(){

                    }.getType());
                    if (list.size()==0){
                        ToastUtil.showToast(getctx(),"暂无数据");
                    }
                    mList.addAll(list);
                }
                adapter.setData(mList);
            }

            @Override
            public void SqlQueryFail(String message) {

            }
        });
        // Page 1 with 10 rows; the listener is registered before this call so that the response
        // has somewhere to go.
        op.searchSuccessUpdata(curentPage,pageSize);
    }

    @OnClick({R.id.ib_back,R.id.ib_setting})
    public void  onclick(View v){
        // Only ib_back is handled. ib_setting is hidden, so it cannot be clicked.
        switch (v.getId()){

            case R.id.ib_back:
                finish();
                break;

        }
    }

}
