/*
 * Receives transfer progress as a count done out of a total, with a flag marking completion.
 */
package com.zenronia.byz.greendao.network.listener;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);

}
