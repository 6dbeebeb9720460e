/*
 * Lists locally stored upload-log rows that are waiting to be uploaded, and drives their upload.
 * initview registers a SqlQueryService listener on UPDATA_OP before asking for page 1; each JSON
 * response is parsed into BYZ_UPLOAD_LOG rows and either replaces or extends mList before the
 * adapter is refreshed. The ib_setting button uploads every pending row through UpdatadataDatas,
 * or opens UpdateDataRecordActivity when none are pending. Upload callbacks post Messages to
 * mHandler, which shows the success and failure counts and then reloads page 1 once the result
 * dialog completes.
 */
package com.zenronia.byz.activityoffline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseActivity;
import com.zenronia.byz.adapter.UpdataAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.UpdatadataDatas;
import com.zenronia.byz.greendao.UpdateDataDialog;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.greendao.dboperate.UPDATA_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class UpdateDataActivity extends BaseActivity {
    @Bind(R.id.list)
    ListView list;
    UpdataAdapter adapter;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_setting)
    TextView ib_setting;
    @Bind(R.id.updateresult)
    TextView updateresult;
    /**
     * The query listener treats page 1 as a fresh load that replaces mList, and any other page as
     * an append.
     */
    int curentPage =1;
    int pageSize = 10;
    List<BYZ_UPLOAD_LOG> mList= new ArrayList<>();
    /**
     * Snapshot of every pending row, taken when an upload is confirmed or a row is cancelled;
     * mHandler later subtracts the failure count from its size to get the success count.
     */
    private List<BYZ_UPLOAD_LOG> updateList=new ArrayList<>();
    UPDATA_OP op;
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
        // op must exist before anything else here: the label choice, the listener and the first
        // query all use it, and so does onclick.
        op = new UPDATA_OP(DBManager.getInstance());
        tv_title.setText(("上传数据"));
        // With 3 pending rows the button reads "一键上传"; with 0 it reads "上传记录", and the same size
        // test in onclick then opens the record screen instead of uploading.
        if (op.searchUpdataAll().size()>0){
            ib_setting.setText("一键上传");
        }else {
            ib_setting.setText("上传记录");
        }
        adapter=new UpdataAdapter(this);
        adapter.setUpdateData(new UpdataAdapter.updateDataopreate() {
            @Override
            public void updatedata(BYZ_UPLOAD_LOG logbean, int position) {
            }

            // After the user confirms, the row is marked STATUS "1" with a remark and today's date
            // in VEDF1, saved through updateLog, and the adapter is reloaded.
            @Override
            public void cleardata(final BYZ_UPLOAD_LOG logbean, int position) {

                final AlertDialog dialog = new AlertDialog.Builder(getctx()).create();
                dialog.setTitle("温馨提示");
                dialog.setMessage("您确定要注销此数据吗？");
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logbean.setSTATUS("1");
                        logbean.setREMARK("注销数据");
                        String date= DateUtil.getToday();
                        logbean.setVEDF1(date);
                        op.updateLog(logbean);
                        // The adapter is refilled with the full pending list from searchUpdataAll
                        // rather than with the paged mList.
                        updateList=op.searchUpdataAll();
                        adapter.setData(updateList);
                       dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        list.setAdapter(adapter);
        op.setSqlQueryListen(new SqlQueryService() {
            @Override
            public void SqlQuerySucess(String reponse) {
                if (curentPage ==1){
                    // A fresh load replaces mList, so rows from an earlier load are dropped.
                    mList=new Gson().fromJson(reponse,new TypeToken<List<BYZ_UPLOAD_LOG>>(){

                    }.getType());
                }else {
                    List<BYZ_UPLOAD_LOG> list=new Gson().fromJson(reponse,new TypeToken<List<BYZ_UPLOAD_LOG>>(){

                    }.getType());
                    // An empty later page shows a toast, and addAll then leaves mList unchanged;
                    // for example, page 2 returning 0 rows keeps the 10 rows from page 1.
                    if (list.size()==0){
                        ToastUtil.showToast(getctx(),"无更多数据");
                    }
                    mList.addAll(list);
                }
                // Only the first response writes the pending count; for 10 parsed rows it shows
                // "待上传数据10条.". Later reloads keep whatever result text the upload handler wrote.
                if (isfirst){
                    updateresult.setText("待上传数据"+mList.size()+"条.");
                    isfirst=false;
                }
                adapter.setData(mList);
            }

            @Override
            public void SqlQueryFail(String message) {

            }
        });
        // First query, page 1 with 10 rows, delivered to the listener set just above.
        op.searchUpdata(curentPage,pageSize);
    }

    /**
     * Receives clicks for the three ids that the ViewBinder wires to this method.
     */
    @OnClick({R.id.tv_title,R.id.ib_back,R.id.ib_setting})
    public void  onclick(View v){
        switch (v.getId()){
            case R.id.tv_title:

                String successText="asas";
                String failText="asas";
                // Runs UpdateDataDialog directly. When it completes, the list is reset to page 1
                // and reloaded, and only then is the dialog dismissed.
                final UpdateDataDialog dialog2=new UpdateDataDialog(this,successText,failText);
                dialog2.showDialog();
                dialog2.startDown();
                dialog2.setComplete(new UpdateDataDialog.Complete() {
                    @Override
                    public void completeid() {
                        curentPage=1;
                        ToastUtil.showToast(getctx(), "上传并同步完成");
                        op.searchUpdata(curentPage,pageSize);
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_setting:
                if (op.searchUpdataAll().size()>0){
                    // An upload is refused, with a toast, when the application's IMEI is null or
                    // empty.
                    if (MyApplication.getInstance().getImei()==null||MyApplication.getInstance().getImei().equals("")){
                        ToastUtil.showToast(getctx(),"请选择猪场");
                    }else {
                        // The snapshot is taken here, so the count in the dialog and the count
                        // later used in mHandler refer to the same list.
                        updateList=op.searchUpdataAll();
                    final AlertDialog dialog = new AlertDialog.Builder(getctx()).create();
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您有" + updateList.size() + "条数据待上传。");
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "开始上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            final UpdatadataDatas up = UpdatadataDatas.getInstance(getctx());
                            up.setTableList(updateList);
                            // Callbacks are forwarded to mHandler rather than touching views
                            // directly, so the UI work runs on the handler's thread. complete
                            // sends the failed-row count, and progress sends the running count.
                            up.update(getctx(), updateList, new UpdatadataDatas.DownStateListener() {
                                @Override
                                public void complete(List<BYZ_UPLOAD_LOG> errorTableList) {
                                    //上传完成
                                    Message msg=mHandler.obtainMessage();
                                    msg.what=SENDPROGRESSTEXT;
                                    // obj holds a boxed Integer, which handleMessage unboxes with
                                    // an (int) cast.
                                    msg.obj=errorTableList.size();
                                    mHandler.sendMessage(msg);
                                }

                                @Override
                                public void stop() {

                                }

                                @Override
                                public void progress(int totalCount) {
                                    Message msg=mHandler.obtainMessage();
                                    msg.what=PROGRESSBAR_VALUE;
                                    msg.obj=totalCount;
                                    mHandler.sendMessage(msg);
                                }

                                @Override
                                public void nextDown(int n) {

                                }
                            });
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                    }

                }else {
                    // With nothing pending, the button opens the history screen instead.
                    Intent intent=new Intent(getctx(),UpdateDataRecordActivity.class);
                    startActivity(intent);

                }

                break;
        }
    }
    ProgressDialog progressDialog;
    /**
     * Set to false after the first query response, so that only that response writes the
     * pending-count label.
     */
    boolean isfirst=true;

    /**
     * Shows a toast when the application's pk_pigfarm is null or empty, and otherwise does
     * nothing.
     */
    private void startDown() {
        if (MyApplication.getInstance().getPk_pigfarm()==null||MyApplication.getInstance().getPk_pigfarm().equals("")){
            ToastUtil.showToast(getctx(),"请选择猪场");
        }
    }

    /**
     * 消息标志：发送信息
     */
    public static final int SENDPROGRESSTEXT = 10;
    /**
     * Marks progress messages from the upload, carrying the running count in obj.
     */
    public static final int PROGRESSBAR_VALUE = 11;
    public static final int SENDDOWN_COUNT= 12;
    /**
     * Created during activity construction with the no-argument constructor, so the handler is
     * bound to the main thread's Looper and handleMessage runs there.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The upload ends on its own; a result that comes after the screen was left is not shown.
            if (isFinishing()) {
                return;
            }
            switch (msg.what){
                case SENDPROGRESSTEXT:
                    // With 12 rows in updateList and 2 reported failures, this gives "成功上传:10条数据"
                    // and "上传失败:2条数据". The result is only right if updateList has not been
                    // replaced since the upload started.
                    String successcont="成功上传:"+(updateList.size()-(int)msg.obj)+"条数据";
                    String failcount="上传失败:"+(int)msg.obj+"条数据";
                    updateresult.setText(successcont+"--"+failcount+"--"+DateUtil.getToday());
                     // After the counts are shown, the result dialog runs, and its completion
                     // reloads page 1 so that uploaded rows drop out of the list.
                     final UpdateDataDialog dialog=new UpdateDataDialog(UpdateDataActivity.this,successcont,failcount);
                    dialog.showDialog();
                    dialog.startDown();
                    dialog.setComplete(new UpdateDataDialog.Complete() {
                        @Override
                        public void completeid() {
                            ToastUtil.showToast(getctx(), "上传并同步完成");
                            curentPage=1;
                            op.searchUpdata(curentPage,pageSize);
                            dialog.dismiss();
                        }
                    });
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
