/*
 * Wraps a list of SaleBean records in the public field orderList, which stays null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class SaleListRsp {
    public List<SaleBean> orderList;
}
