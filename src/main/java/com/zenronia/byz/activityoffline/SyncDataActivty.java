/*
 * Runs the table data sync screen. After a network check, a tap on btn_down starts a sync through
 * the DownTableDatas worker, records a log row and picks which table classes to fetch. The worker
 * reports back through the DownStateListener callbacks: progress stores the running row count,
 * nextDown turns the table index into a percentage and names the current table, and complete or
 * stop end the run. View updates go through mHandler messages or runOnUiThread. While isComplete
 * is false, a self-rescheduling 100 ms message keeps the count and network speed text current.
 */
package com.zenronia.byz.activityoffline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseActivity;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.DownTableDatas;
import com.zenronia.byz.greendao.GreenDaoManager;
import com.zenronia.byz.greendao.TableBean;
import com.zenronia.byz.greendao.dboperate.BYZ_DOWN_LOG_OP;
import com.zenronia.byz.greendao.dboperate.BYZ_LOGIN_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.greendao.network.netspeed.NetSpeed;
import com.zenronia.byz.greendao.network.netspeed.NetSpeedTimer;
import com.zenronia.byz.util.DataFormatUtil;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.GetCode;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据同步界面
 */
public class SyncDataActivty extends BaseActivity implements DownTableDatas.DownStateListener {
    /**
     * These codes come out as 10, 11 and 12. They share one switch with
     * NetSpeedTimer.NET_SPEED_TIMER_DEFAULT, so they must differ from it.
     */
    public static final int SENDPROGRESSTEXT = 10;                 // 进度文本消息
    public static final int PROGRESSBAR_VALUE = SENDPROGRESSTEXT + 1;
    public static final int SENDDOWN_COUNT = PROGRESSBAR_VALUE + 1;                 // 下载数据量,在下载未完成之前每隔0.1秒发送一次
    @Bind(R.id.tv_downing_hint)
    TextView tvDowningHint;
    @Bind(R.id.btn_down)
    Button btnDown;
    @Bind(R.id.tableView)
    ListView tableView;
    @Bind(R.id.down_layout)
    RelativeLayout downLayout;
    @Bind(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_down_count)
    TextView tvDownCount;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_home)
    ImageButton ib_home;//跳转历史记录按钮
    @Bind(R.id.provalue)
    TextView provalue;//进度值
    @Bind(R.id.btn_update)
    Button btn_update;//跳转数据上传界面
    /**
     * The callbacks write downCount, progressValue and isComplete, and mHandler reads them when
     * drawing.
     */
    long downCount = 0;                        // 下载数据量
    float progressValue = 0f;        // 进度值
    /**
     * Starts at 100 and is replaced by the progress bar's max when a run starts or is resumed;
     * nextDown scales by it.
     */
    float maxProgressValue = 100f;    // 最大进度值值
    /**
     * true means idle. The count refresh loop keeps running only while this is false.
     */
    boolean isComplete = true;        // 下载完成标识
    boolean autoDown = false;        // 是否自动同步数据标识
    /**
     * nextDown's index is a position in this list, so it must hold the same tables, in the same
     * order, that the worker downloads.
     */
    private List<Class> tableClassList = new ArrayList<>();        // 要下载的表list
    private List<Class> errorTableList;    // 下载失败的表list
    DownTableDatas downTableDatas;    // 数据表同步线程
    private String speed;
    BYZ_DOWN_LOG_OP downLog;
    private BYZ_DOWN_LOG downLogData;
    /**
     * 更新下载文本
     */
    Handler mHandler = new Handler() {
        // The no-argument Handler uses the looper of the thread that built the activity, so these
        // cases may touch views. Each view is null-checked because a delayed message can arrive
        // while the fields are unbound.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SENDPROGRESSTEXT://更新同步提示文本
                    if (tvDowningHint != null) {
                        tvDowningHint.setText(msg.obj.toString());
                    }
                    break;
                case SENDDOWN_COUNT:
                    // The button label is rewritten only while a run is active and the download
                    // layout is on screen.
                    if (!isComplete && downLayout != null && downLayout.isShown()) {
                        btnDown.setText("正在同步");
                    }
                    if (!isComplete) {
                        if (tvDownCount != null) {
                            if (progressbar != null) {
                                // Shows the row count, plus a second line with the latest speed
                                // once the timer has reported one.
                                tvDownCount.setText(String.valueOf(downCount) + "\n" + (TextUtils.isEmpty(speed) ? "" : "下载"+"速度：" + speed));
                                // Reschedules itself every 100 ms. The loop ends when isComplete
                                // turns true or the bar reaches maxProgressValue.
                                if (progressbar.getProgress() < maxProgressValue)
                                    sendEmptyMessageDelayed(SENDDOWN_COUNT, 100);
                            }
                        }
                    }
                    break;
                case PROGRESSBAR_VALUE: // 更新进度条，在nextDown()中发送
                    if (progressbar != null) {
                        // getProgress is an int and progressValue a float, so a fractional value
                        // such as 33.3 always counts as changed and is drawn as 33.
                        if (progressbar.getProgress() != progressValue) {
                            progressbar.setProgress((int) progressValue);
                            provalue.setText((int) progressValue + "/" + "100");
                            // Only an exact match with maxProgressValue switches the label to
                            // finished. nextDown produces that match when index equals the table
                            // count.
                            if (progressValue == maxProgressValue) {
                                btnDown.setText("同步完成");
                            }
                        }
                    }
                    break;
                //更新下载速度
                case NetSpeedTimer.NET_SPEED_TIMER_DEFAULT:
                    // The speed is only stored here; it appears on screen at the next
                    // SENDDOWN_COUNT tick.
                    speed = (String) msg.obj;
                    TLog.p("current net speed  = " + speed);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private NetSpeedTimer mNetSpeedTimer;

    @Override
    public int getContentId() {

        return R.layout.activity_syncdataactivity;
    }

    @Override
    public Context getctx() {
        return SyncDataActivty.this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(SyncDataActivty.this);
        initview();
    }

    private void initview() {
        // complete uses downLog to rewrite the state of the current run's log row.
        downLog = new BYZ_DOWN_LOG_OP(DBManager.getInstance());
        tv_title.setText("数据同步");
        downTableDatas = DownTableDatas.getInstance();
        // Registers this activity so that complete, stop, progress and nextDown reach it.
        downTableDatas.setDownStateListener(this);
        // A live worker means a sync is already under way. The screen re-attaches: it locks the
        // button, copies the worker's count and table list, and restarts the count loop and speed
        // timer.
        if (downTableDatas.isAlive()) {
            isComplete = false;
            btnDown.setText("正在同步");
            btnDown.setEnabled(false);
            tvDownCount.setText(String.valueOf(downTableDatas.getDownCount()));
            downCount = downTableDatas.getDownCount();
            tableClassList = downTableDatas.getTableList();
            mHandler.sendEmptyMessageDelayed(SENDDOWN_COUNT, 100);
            // This must be read before nextDown below, which scales by it.
            maxProgressValue = progressbar.getMax();
            // A timer is created only when none exists, so a second one never posts to mHandler at
            // the same time.
            if (mNetSpeedTimer == null) {
                mNetSpeedTimer = new NetSpeedTimer(getctx(), new NetSpeed(), mHandler)
                        .setDelayTime(1000)
                        .setPeriodTime(2000);
                mNetSpeedTimer.startSpeedTimer();
            }
            // Redraws progress and the table name for the table the worker is currently on.
            nextDown(downTableDatas.getCurrentIndex());
        }
        if (autoDown) {    // 自动开始下载
            // autoDown is cleared before startDown runs, so one initview triggers at most one
            // automatic start.
            autoDown = false;
            startDown();
        }
    }

    /**
     * 开始同步数据
     */
    protected void startDown() {
        // A sync needs a non-empty pig farm id; otherwise only a toast is shown.
        if (MyApplication.getInstance().getPk_pigfarm() != null && !MyApplication.getInstance().getPk_pigfarm().equals("")) {
            if (btnDown != null) {// 界面未初始化时btnDown为空
                btnDown.setText("正在同步");
                btnDown.setEnabled(false);
                tvDownCount.setText("0");
                // The first count tick is delayed 100 ms. mHandler runs on this same thread, so
                // the tick is handled only after isComplete is set to false below.
                mHandler.sendEmptyMessageDelayed(SENDDOWN_COUNT, 100);
                maxProgressValue = progressbar.getMax();
            }

            isComplete = false;
            downCount = 0;
            MyApplication.getInstance().setDowningData(true);
            //插入初始的下载日志
            downLogData = new BYZ_DOWN_LOG();
            // The row gets a fresh id and the in-progress state. insertOrReplace writes it, and
            // its LOGID is handed to the worker below so complete can update this same row.
            downLogData.setLOGID(new GetCode().getCode());
            downLogData.setUSERID(MyApplication.getInstance().getUserId_2());
            downLogData.setDOWN_TIME(DateUtil.getStringDate());
            downLogData.setCFSTATE("正在同步");
            downLogData.setFARMNAME(MyApplication.getInstance().getPigfarm());
            downLogData.setCFPIGFARMID(MyApplication.getInstance().getPk_pigfarm());
            GreenDaoManager.getInstance().getSession().getBYZ_DOWN_LOGDao().insertOrReplace(downLogData);
            TLog.p(downLogData.toString() + "--");
            //申请同步
            if (downTableDatas == null) {
                downTableDatas = DownTableDatas.getInstance();
                downTableDatas.setDownStateListener(this);
            }
            BYZ_LOGIN_OP login_op = new BYZ_LOGIN_OP(DBManager.getInstance());
            tableClassList = new ArrayList<Class>();
            // An empty login table means base tables are fetched first, then work tables.
            // Otherwise only work tables are fetched.
            if(login_op.getTotal(new HashMap<String, String>()) == 0){
                tableClassList.addAll(TableBean.tablebaseList);
                tableClassList.addAll(TableBean.tableworkList);
            }else{
                tableClassList.addAll(TableBean.tableworkList);
            }
            downTableDatas.down(MyApplication.getInstance().getPk_pigfarm(), tableClassList, SyncDataActivty.this);
            //添加下载ID（数据库下载日志记录ID）
            downTableDatas.setDownLogId(downLogData.getLOGID());
            if (mNetSpeedTimer == null) {
                mNetSpeedTimer = new NetSpeedTimer(getctx(), new NetSpeed(), mHandler)
                        .setDelayTime(1000)
                        .setPeriodTime(2000);
                mNetSpeedTimer.startSpeedTimer();
            }
            // Keeps the screen on during the run; complete and stop clear the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ToastUtil.showToast(getctx(), "请选择猪场");
        }
    }
    @OnClick({R.id.btn_update,R.id.ib_back, R.id.btn_down, R.id.ib_home})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_back://返回主页面
                finish();
                break;
            case R.id.btn_down://点击同步数据按钮
                TLog.p("点击开始---------");
                // The non-short-circuit | runs both checks; the sync starts if either reports a
                // connection.
                if (NetworkUtil.checkWifiConn(getctx()) | NetworkUtil.checkPhoneConn(getctx())) {//判断网络状态
                    startDown();
                } else {
                    ToastUtil.showToast(getctx(), "网络未连接,无法下载数据");
                }
                break;
            case R.id.btn_update:
                Intent intent = new Intent(getctx(),UpdateDataActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_home:
                Intent intent1 = new Intent(getctx(),DownHistoryActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void complete(List<Class> errorList) {
        // The timer is stopped and nulled so the next start creates a fresh one.
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
            mNetSpeedTimer = null;
        }
        // Setting isComplete ends the 100 ms count loop at its next tick.
        isComplete = true;
        MyApplication.getInstance().setDowningData(false);
        errorTableList = errorList;
        //发送完成提示
        Message msg = mHandler.obtainMessage();
        msg.what = SENDPROGRESSTEXT;
        msg.obj = "同步完成";
        mHandler.sendMessage(msg);
        String state;
        // The state text follows the failure count: 0 failed tables gives 成功, and 2 gives 失败2个表.
        if (errorTableList.size() == 0) {
            state = "成功";
        } else {
            state = "失败" + errorTableList.size() + "个表";
        }
        downLog.update(downTableDatas.getDownLogId(), state);
        //更新界面数据
        if (getctx() != null) {
            // View changes go through runOnUiThread so this callback can be invoked from any
            // thread. The final count replaces whatever the loop last drew.
            SyncDataActivty.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnDown.setText("同步数据");
                    tvDownCount.setText(String.valueOf(downCount));
                    btnDown.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Ends a run on the same path as complete but posts the stopped text instead of a result.
        // The log row and the downing flag are left as they are.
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
        if (getctx() != null) {
            SyncDataActivty.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check covers the case where the views are no longer bound when the
                    // runnable executes.
                    if (btnDown != null) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        btnDown.setText("同步数据");
                        tvDownCount.setText(String.valueOf(downCount));
                        btnDown.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    public void progress(long totalCount) {
        // Only stores the total. The 100 ms loop displays it, so frequent calls cost no view work.
        downCount = totalCount;
    }

    @Override
    public void nextDown(int index) {
        // Float arithmetic avoids integer truncation: with index 3, 12 tables and max 100 this
        // gives 25.0, and index 12 gives 100.0, which triggers the finished label.
        progressValue = index * maxProgressValue / tableClassList.size();
        // The delayed message reads progressValue when it is delivered, so it shows the newest
        // value.
        mHandler.sendEmptyMessageDelayed(PROGRESSBAR_VALUE, 100);
        // An index equal to the list size means every table is done, so there is no name to show.
        if (index < tableClassList.size()) {
            Message msg = mHandler.obtainMessage();
            msg.what = SENDPROGRESSTEXT;
            msg.obj = "正在同步：" + DataFormatUtil.formatTableName(tableClassList.get(index).getSimpleName());
            mHandler.sendMessage(msg);
        }
    }
}
