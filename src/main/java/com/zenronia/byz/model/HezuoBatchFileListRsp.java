/*
 * Wrapper exposing a list of batch archive beans through batchInfoList.
 */
package com.zenronia.byz.model;

import java.util.List;

/**
 * 批次封装
 *
 */
public class HezuoBatchFileListRsp {
		public List<HezuoBatchfileBean> batchInfoList;
}
