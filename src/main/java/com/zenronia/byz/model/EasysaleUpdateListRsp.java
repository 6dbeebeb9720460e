/*
 * Serializable wrapper whose only content is a list of EasyReportBean rows.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.List;

public class EasysaleUpdateListRsp implements Serializable{

	private static final long serialVersionUID = 1L;
	public List<EasyReportBean> breedList;
}
