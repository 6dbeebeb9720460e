/*
 * Holds a list of TransferBean records as a public field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class TransferGroupListRsp {
     public List<TransferBean> transferList ;
}
