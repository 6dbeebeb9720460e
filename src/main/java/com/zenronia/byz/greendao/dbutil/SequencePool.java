/*
 * Hands out unique string keys for rows created offline, from one lazily created shared instance.
 * Keys are made 100 at a time, all sharing one millisecond timestamp and differing only by a
 * 5-digit serial that wraps at 100000.
 */
package com.zenronia.byz.greendao.dbutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * 离线新增数据的主键池：每次取出一个不重复的序号
 */
public class SequencePool {

    private static final int POOL_SIZE = 100;
    private static SequencePool instance;

    private final LinkedList<String> pool = new LinkedList<String>();
    private long serial = 0;

    private SequencePool() {
    }

    public static synchronized SequencePool getInstance() {
        if (instance == null) {
            instance = new SequencePool();
        }
        return instance;
    }

    /**
     * 取一个序号（yyMMddHHmmssSSS + 5位流水号），池空时先补满
     */
    public synchronized String takeSeq() {
        if (pool.isEmpty()) {
            String time = new SimpleDateFormat("yyMMddHHmmssSSS").format(new Date());
            for (int i = 0; i < POOL_SIZE; i++) {
                // The serial carries over between refills. The first batch gets 00001 to 00100 and
                // the second starts at 00101. After 99999 the serial wraps to 00000.
                serial = (serial + 1) % 100000;
                pool.add(time + String.format("%05d", serial));
            }
        }
        // Keys come out in the order they were added, lowest serial first.
        return pool.removeFirst();
    }
}
