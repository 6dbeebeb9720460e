/*
 * Callback contract that passes a BaseDataInfo through its changeType method.
 */
package com.zenronia.byz.activity2;

import com.zenronia.byz.model.BaseDataInfo;

public interface MianYiInterface {
    void changeType(BaseDataInfo tag);
}
