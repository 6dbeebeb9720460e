/*
 * Runs one data sync inside a dialog and shows its progress. startDown writes a new sync-log row,
 * picks the table classes to fetch, and passes them to the DownTableDatas singleton. That
 * singleton reports back through progress, nextDown, complete or stop. mHandler turns those
 * reports into view updates. It polls the row count every 100 ms, moves the progress bar, and
 * calls the Complete listener when a run ends. The fields isComplete, downCount and progressValue
 * are shared between the callbacks and the handler. setComplete must be called before a run ends,
 * because the SENDPROGRESSTEXT message calls the listener without a null check.
 */
package com.zenronia.byz.greendao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.greendao.dboperate.BYZ_DOWN_LOG_OP;
import com.zenronia.byz.greendao.dboperate.BYZ_LOGIN_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.greendao.network.netspeed.NetSpeed;
import com.zenronia.byz.greendao.network.netspeed.NetSpeedTimer;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.GetCode;
import com.zenronia.byz.util.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateDataDialog extends Dialog implements DownTableDatas.DownStateListener {
    /**
     * Message codes understood by mHandler. NetSpeedTimer.NET_SPEED_TIMER_DEFAULT is also handled,
     * for speed samples.
     */
    public static final int SENDPROGRESSTEXT = 10;
    public static final int PROGRESSBAR_VALUE = 11;
    public static final int SENDDOWN_COUNT = 12;
    RelativeLayout titlecontent;
    TextView success;
    TextView fail;
    ProgressBar progressbar;
    TextView provalue;
    TextView tvDownCount;

    TextView btnDown;

    private BYZ_DOWN_LOG downLogData;
    /**
     * Running total of rows written, set by progress and shown by the polling message and by
     * complete and stop.
     */
    long downCount = 0;
    private Activity mContext;
    /**
     * Bar position in the bar's own scale, from 0 up to maxProgressValue, recomputed by each
     * nextDown.
     */
    float progressValue = 0;
    float maxProgressValue = 100;
    Complete completeListener;
    /**
     * Starts true; only startDown sets it false. The SENDDOWN_COUNT poll does nothing while it is
     * true, so complete and stop end the polling loop by setting it.
     */
    boolean isComplete = true;
    private static UpdateDataDialog instance;
    BYZ_DOWN_LOG_OP downLog;

    DownTableDatas downTableDatas;
    boolean autoDown = false;
    /**
     * Rebuilt on each startDown; its size is the divisor in nextDown.
     */
    private List<Class> tableClassList = new ArrayList<>();
    private List<Class> errorTableList;
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SENDPROGRESSTEXT:
                    // completeListener must have been set through setComplete before complete or stop posts this
                    // message.
                    completeListener.completeid();
                    break;
                case PROGRESSBAR_VALUE:
                    if (progressbar != null) {
                        // Skips redundant redraws; progressValue is a float and is truncated to an
                        // int when shown.
                        if (progressbar.getProgress() != progressValue) {
                            progressbar.setProgress((int) progressValue);
                            provalue.setText((int) progressValue + "/100");
                            // Reached only when nextDown gets an index equal to the table count,
                            // for example 7 of 7 giving 100.
                            if (progressValue == maxProgressValue) {
                                btnDown.setText("同步完成");
                            }
                        }
                    }
                    break;
                case SENDDOWN_COUNT:
                    if (!isComplete) {
                        btnDown.setText("正在同步");
                        if (tvDownCount != null && progressbar != null) {
                            tvDownCount.setText("已更新" + String.valueOf(downCount) + "条数据");
                            // Re-posts itself every 100 ms, so the count keeps refreshing until
                            // the run ends or the bar reaches its maximum.
                            if (progressbar.getProgress() < maxProgressValue) {
                                sendEmptyMessageDelayed(SENDDOWN_COUNT, 100);
                            }
                        }
                    }
                    break;
                case NetSpeedTimer.NET_SPEED_TIMER_DEFAULT:
                    // Keeps the latest speed text from NetSpeedTimer; it is only logged here.
                    speed = (String) msg.obj;
                    TLog.p("current net speed  = " + speed);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public UpdateDataDialog(Activity context, String successtxt, String failtxt) {
        super(context);
        this.mContext = context;
        this.setContentView(R.layout.dialog_updatedatadialog);

        titlecontent = (RelativeLayout) findViewById(R.id.titlecontent);
        success = (TextView) findViewById(R.id.success);
        fail = (TextView) findViewById(R.id.fail);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        provalue = (TextView) findViewById(R.id.provalue);
        tvDownCount = (TextView) findViewById(R.id.tv_down_count);
        btnDown = (TextView) findViewById(R.id.btn_down);

        // The title bar colour follows the application's offline mode.
        if (MyApplication.getInstance().isOffline()) {
            titlecontent.setBackgroundColor(mContext.getResources().getColor(R.color.maincolor_offline));
        } else {
            titlecontent.setBackgroundColor(mContext.getResources().getColor(R.color.maincolor));
        }
        // Used by complete to write the final result into the log row created by startDown.
        downLog = new BYZ_DOWN_LOG_OP(DBManager.getInstance());
        success.setText(successtxt);
        fail.setText(failtxt);
    }

    public void startDown() {
        if (btnDown != null) {
            btnDown.setText("正在同步");
            tvDownCount.setText("已更新" + 0 + "条数据");

            // Starts the count polling loop handled in mHandler.
            mHandler.sendEmptyMessageDelayed(SENDDOWN_COUNT, 100);
            // Progress is computed against the bar's real maximum, so nextDown values land in the
            // bar's range.
            maxProgressValue = progressbar.getMax();
        }
        isComplete = false;
        // The application-wide downloading flag is cleared again only in complete.
        MyApplication.getInstance().setDowningData(true);
        // Each run gets a fresh log row with a generated id and state "正在同步". insertOrReplace
        // means a clashing id overwrites the old row.
        downLogData = new BYZ_DOWN_LOG();
        downLogData.setLOGID(new GetCode().getCode());
        downLogData.setUSERID(MyApplication.getInstance().getUserId_2());
        downLogData.setDOWN_TIME(DateUtil.getStringDate());
        downLogData.setCFSTATE("正在同步");
        downLogData.setFARMNAME(MyApplication.getInstance().getPigfarm());
        downLogData.setCFPIGFARMID(MyApplication.getInstance().getPk_pigfarm());
        GreenDaoManager.getInstance().getSession().getBYZ_DOWN_LOGDao().insertOrReplace(downLogData);
        TLog.p(downLogData.toString() + "--");
        // The listener is attached only the first time, since the same DownTableDatas instance is
        // reused across runs.
        if (downTableDatas == null) {
            downTableDatas = DownTableDatas.getInstance();
            downTableDatas.setDownStateListener(this);
        }

        BYZ_LOGIN_OP login_op = new BYZ_LOGIN_OP(DBManager.getInstance());
        tableClassList = new ArrayList<>();
        // With no rows in the login table, base tables are fetched before work tables; otherwise
        // only work tables are fetched.
        if (login_op.getTotal(new HashMap<>()) == 0) {
            tableClassList.addAll(TableBean.tablebaseList);
            tableClassList.addAll(TableBean.tableworkList);
        } else {
            tableClassList.addAll(TableBean.tableworkList);
        }
        downTableDatas.down(MyApplication.getInstance().getPk_pigfarm(), tableClassList, this);
        // complete later reads this id back through getDownLogId to update the same log row.
        downTableDatas.setDownLogId(downLogData.getLOGID());

        // Only one speed timer runs at a time. The first sample comes after 1000 ms and then every
        // 2000 ms. complete and stop null the timer, so the next run creates a fresh one.
        if (mNetSpeedTimer == null) {
            mNetSpeedTimer = new NetSpeedTimer(mContext, new NetSpeed(), mHandler).setDelayTime(1000).setPeriodTime(2000);
            mNetSpeedTimer.startSpeedTimer();
        }
        // Keeps the screen awake during the sync; both complete and stop clear the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void complete(List<Class> errorList) {
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
            mNetSpeedTimer = null;
        }

        // Ends the SENDDOWN_COUNT polling and marks the dialog ready for another run.
        isComplete = true;
        MyApplication.getInstance().setDowningData(false);
        String errorString = "";
        this.errorTableList = errorList;
        Message msg = mHandler.obtainMessage();
        msg.what = SENDPROGRESSTEXT;
        msg.obj = "同步完成";
        mHandler.sendMessage(msg);
        // The result text is "成功" when no table failed, or, for example, "失败3个表" when three tables
        // failed.
        if (errorTableList.size() == 0) {
            errorString = "成功";
        } else {
            errorString = "失败" + errorTableList.size() + "个表";
        }
        downLog.update(downTableDatas.getDownLogId(), errorString);

        if (mContext != null) {
            // View changes are posted to the activity's UI thread.
            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnDown.setText("同步数据");
                    tvDownCount.setText("已更新" + String.valueOf(downCount) + "条数据");
                    btnDown.setEnabled(true);
                }
            });
        }

    }

    @SuppressLint("InlinedApi")
    public void showDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (dm.heightPixels * 0.6); // 高度设置为屏幕的0.6
        lp.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        // Touching outside or pressing back dismisses the dialog; dismissing does not call stop.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        dialogWindow.setAttributes(lp);
        this.show();
    }

    @Override
    public void stop() {
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
            mNetSpeedTimer = null;
        }

        isComplete = true;

        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = SENDPROGRESSTEXT;
            msg.obj = "停止同步";
            mHandler.sendMessage(msg);
        }

        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check keeps a torn-down layout from being touched.
                    if (btnDown != null) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        btnDown.setText("同步数据");
                        tvDownCount.setText("已更新" + String.valueOf(downCount) + "条数据");
                        btnDown.setEnabled(true);
                    }
                }
            });
        }
    }


    /**
     * @param totalCount 已更新的数据数
     */
    @Override
    public void progress(long totalCount) {
        // totalCount is a cumulative total, not an increment; the handler's polling shows it.
        this.downCount = totalCount;
    }

    /**
     * @param index 已更新完毕的表的索引
     */
    @Override
    public void nextDown(int index) {
        // Maps completed tables onto the bar. For example, index 3 of 12 tables with a maximum of
        // 100 gives 25. The update is posted 100 ms later.
        progressValue = ((float) index) * maxProgressValue / ((float) tableClassList.size());
        mHandler.sendEmptyMessageDelayed(PROGRESSBAR_VALUE, 100);
    }

    /**
     * Callback fired on the handler's thread when a run completes or is stopped.
     */
    public interface Complete {
        public void completeid();
    }

    public void setComplete(Complete c) {
        this.completeListener = c;
    }

    //获取网速
    private NetSpeedTimer mNetSpeedTimer;
    private String speed;

}
