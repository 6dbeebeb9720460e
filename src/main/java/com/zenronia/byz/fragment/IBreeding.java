package com.zenronia.byz.fragment;

import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.PageInfo;

import org.json.JSONObject;

/**
 * Server operations on breeding records. Each returns the parsed JSON reply; serach adds a date
 * range and page info for paged queries.
 */
public interface IBreeding {
    /**新增
     * @param obj
     * @param userCode
     * @return
     */
    public abstract JSONObject add(BreedingBean obj,String userCode);

    /**修改
     * @param obj
     * @param userCode
     * @return
     */
    public abstract JSONObject edit(BreedingBean obj,String userCode);

    /**删除
     * @param obj
     * @param userCode
     * @return
     */
    public abstract JSONObject delete(BreedingBean obj,String userCode);

    /**查询
     * @param bean
     * @param startTime
     * @param endTime
     * @param pageInfo
     * @return
     */
    public abstract JSONObject serach(BreedingBean bean, String startTime, String endTime,PageInfo pageInfo);
}
