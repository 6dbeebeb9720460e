/*
 * Samples a NetSpeed on a java.util.Timer thread and posts each rate text to a Handler as message
 * 101010. Delay and period default to 1000 ms and only take effect if set before startSpeedTimer.
 * Starting again cancels the running timer first, and stopSpeedTimer ends sampling.
 */
package com.zenronia.byz.greendao.network.netspeed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时计算网速，以消息 101010（obj 为网速文本）发给 handler
 */
public class NetSpeedTimer {

    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private long delayTime = 1000;
    private long periodTime = 1000;
    private Context mContext;
    private NetSpeed mNetSpeed;
    private Handler mHandler;
    private Timer mSpeedTimer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.mContext = context;
        this.mNetSpeed = netSpeed;
        this.mHandler = handler;
    }

    public NetSpeedTimer setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.periodTime = periodTime;
        return this;
    }

    public void startSpeedTimer() {
        // Cancelling any earlier timer first keeps a single sampling task, so NetSpeed's stored
        // last sample is updated by only one thread.
        stopSpeedTimer();
        // The UID is read once here, on the caller's thread, rather than inside the repeating
        // task.
        final int uid = mContext.getApplicationInfo().uid;
        mSpeedTimer = new Timer();
        // run executes on the Timer's background thread. The Handler then delivers the message on
        // the thread of its own Looper.
        mSpeedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = NET_SPEED_TIMER_DEFAULT;
                msg.obj = mNetSpeed.getNetSpeed(uid);
                mHandler.sendMessage(msg);
            }
        }, delayTime, periodTime);
    }

    public void stopSpeedTimer() {
        if (mSpeedTimer != null) {
            mSpeedTimer.cancel();
            mSpeedTimer = null;
        }
    }
}
