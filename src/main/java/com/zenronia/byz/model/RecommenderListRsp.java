/*
 * Carries Recommender entries in the public list field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class RecommenderListRsp {
	public List<Recommender> list;
}
