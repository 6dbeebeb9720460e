/*
 * Carries ZaiyangAddBean entries in the public routingList field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class RoutingShowListRsp {
	public List<ZaiyangAddBean> routingList;
}
