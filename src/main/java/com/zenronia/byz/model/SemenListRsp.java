/*
 * Wraps a list of SemenDetectionBean records in the public field checksemenList, which is null
 * until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class SemenListRsp {
    public List<SemenDetectionBean> checksemenList;
}
