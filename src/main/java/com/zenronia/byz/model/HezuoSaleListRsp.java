/*
 * Wrapper exposing a list of sale records through saleList.
 */
package com.zenronia.byz.model;

import java.util.List;

/**
 * 生猪销售详情封装
 *
 */
public class HezuoSaleListRsp {
		public List<Hezuo_SaleBean> saleList;
}
