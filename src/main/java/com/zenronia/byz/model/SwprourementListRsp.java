/*
 * Wraps a list of SwprocurementBean records in the public field swprocurementList, which is null
 * until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class SwprourementListRsp {
    public List<SwprocurementBean> swprocurementList;
}
