/*
 * Same field name as HezuoBatchFileListRsp, but it holds HezuoBthnoBean id and batch-number pairs.
 */
package com.zenronia.byz.model;

import java.util.List;

/**
 * 批次获取批次号封装
 *
 */
public class HezuoBthnoListRsp {
		public List<HezuoBthnoBean> batchInfoList;
}
