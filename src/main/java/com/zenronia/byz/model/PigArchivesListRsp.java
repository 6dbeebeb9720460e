/*
 * Wrapper exposing a public list of PigArchivesBean records, which is null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class PigArchivesListRsp {
	public  List<PigArchivesBean>  pigArchivesList;
}
