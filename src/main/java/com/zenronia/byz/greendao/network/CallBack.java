/*
 * Result callback for asynchronous work: success hands over typed data plus a message, failure
 * only a message.
 */
package com.zenronia.byz.greendao.network;

public interface CallBack<T> {

    void success(T data, String msg);

    void failure(String msg);
}
