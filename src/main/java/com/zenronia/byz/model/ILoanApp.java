package com.zenronia.byz.model;

import com.zenronia.byz.bean.LoanHistoryBean;

import org.json.JSONObject;

/**
 * 贷款申请
 *
 */
public interface ILoanApp {

	/**
	 * 获得贷款项目清单
	 * @return
	 */
	public JSONObject serach();
	
	/**
	 * 上传申请的贷款
	 * @param bean
	 * @return
	 */
	public JSONObject apply(LoanHistoryBean bean, String userId, String PkPigfarm);
	
	/**
	 * 获得查询历史
	 * @param userId 操作人id
	 * @return
	 */
	public JSONObject serachHistory(String userId, PageInfo pageInfo);
	
	/**
	 * 获得查询历史详情
	 * @param id
	 * @return
	 */
	public JSONObject serachDetail(String id);
	
}
