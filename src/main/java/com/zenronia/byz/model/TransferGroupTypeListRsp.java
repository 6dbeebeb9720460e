/*
 * Holds a list of TransferGroupTypeBean entries as a public field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class TransferGroupTypeListRsp {
        public List<TransferGroupTypeBean> list ;
}
