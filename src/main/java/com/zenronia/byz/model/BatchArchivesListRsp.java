/*
 * Response wrapper whose public list field carries BatchArchivesBean records back to callers.
 */
package com.zenronia.byz.model;

import java.util.List;

public class BatchArchivesListRsp {
	public List<BatchArchivesBean> batchArchivesList;
}
