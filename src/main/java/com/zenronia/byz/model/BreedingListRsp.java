/*
 * Wraps a response's breeding records in the public list breedList, which stays null until
 * assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class BreedingListRsp
{
	public List<BreedingBean> breedList;
}
