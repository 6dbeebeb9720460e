/*
 * Response wrapper whose public list field returns BatchedBreedingBean entries.
 */
package com.zenronia.byz.model;

import java.util.List;

public class BatchedBreedingListRsp {
	public List<BatchedBreedingBean> breedList;
}
