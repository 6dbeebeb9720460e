/*
 * Wraps a list of PregnancyBean records in one public field, which is null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class PregnancyListRsp {
	public List<PregnancyBean> pregnancyList;
}
