/*
 * Measures this app's download rate from Android's per-UID received byte counter. The previous
 * sample is kept in two fields, so each call reports the rate since the call before it.
 */
package com.zenronia.byz.greendao.network.netspeed;

import android.net.TrafficStats;

/**
 * 网速计算：两次调用之间本应用接收的字节数
 */
public class NetSpeed {

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * 返回如 "12 kb/s" 的下载速度，第一次调用为 0
     */
    public String getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        long speed = 0;
        // The timestamp check skips the first call and any call where the clock has not advanced,
        // which also avoids dividing by zero.
        if (lastTimeStamp != 0 && nowTimeStamp > lastTimeStamp) {
            // Converts bytes per elapsed millisecond to bytes per second. For example, 51200 bytes
            // over 2000 ms gives 25600 B/s, shown as 25 kb/s.
            speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        }
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return speed / 1024 + " kb/s";
    }

    private long getTotalRxBytes(int uid) {
        long rx = TrafficStats.getUidRxBytes(uid);
        // When the platform reports UNSUPPORTED, the counter reads as 0, so the sentinel never
        // enters the rate arithmetic.
        return rx == TrafficStats.UNSUPPORTED ? 0 : rx;
    }
}
