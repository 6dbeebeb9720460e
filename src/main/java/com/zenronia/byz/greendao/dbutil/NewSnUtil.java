/*
 * Gets a new identifier by taking the next value from the shared SequencePool.
 */
package com.zenronia.byz.greendao.dbutil;

public class NewSnUtil {

    public static String getID(){
        SequencePool seq = SequencePool.getInstance();
        return seq.takeSeq();
    }
}
