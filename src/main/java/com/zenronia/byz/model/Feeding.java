/*
 * Sends feeding-record operations to a remote server: add, delete, edit and paged search. Each
 * method builds a request header from the current time stamp, fixed transaction and token values
 * and CommonConfigs.imei. It then fills a JSON body from the bean, including
 * CommonConfigs.PK_PIG_FARM in every method, posts both through HttpConnect.post and returns the
 * reply. A JSONException while building the body is printed and yields null. No state is kept
 * between calls, and a null bean throws an uncaught NullPointerException.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**饲喂记录实体类，用于增删该查的实现**/
public class Feeding implements IFeeding
{
    
    /**
     * Sends material, amount, the type, state and pen keys, and the date; bean fields left null
     * are dropped from the body by org.json rather than sent as null.
     */
    @Override
    public JSONObject add(FeedingBean bean,String userId)
    {
        JSONObject responceJson = null;
        // 请求头部
        RequestHeader requestHeader = new RequestHeader();
        // Each operation uses the same request code here as in FeedArchives (add, delete, edit,
        // search), so the endpoint, not the code, selects the record kind.
        requestHeader.reqCode = "yyz01004";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei=CommonConfigs.imei;
        //请求头部结束
        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("matnm", bean.getMatnm());
            requestBody.put("weght", bean.getWeght());
            requestBody.put("pk_vtype", bean.getPk_vtype());
            requestBody.put("pk_state", bean.getPk_state());
            requestBody.put("pk_pigpen", bean.getPk_pigpen());
            requestBody.put("dbillDate",bean.getDbilldate());
            requestBody.put("user_id", userId);
            //增加饲喂记录
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/AddSwrecfeedServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Besides the record key, the body repeats matnm, weght and the date, so the bean should still
     * hold the values it was loaded with.
     */
    @Override
    public JSONObject delete(FeedingBean bean,String userId)
    {
        JSONObject responceJson = null;
        // 请求头部
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01005";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei=CommonConfigs.imei;
        //请求头部结束
        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("pk_yz_bd_recfeed",bean.getPk_yz_bd_recfeed());
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("matnm",bean.getMatnm());
            requestBody.put("weght",bean.getWeght());
            requestBody.put("user_id", userId);
            requestBody.put("dbillDate", bean.getDbilldate());
            //删除饲喂记录
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/DeleteSwrecfeedServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Filters by an amount range taken from weghtmin/weghtmax rather than weght, with the date
     * range from the arguments and paging from pageInfo; a null pageInfo throws an uncaught
     * NullPointerException.
     */
    @Override
    public JSONObject serach(FeedingBean bean,String startTime,String endTime, PageInfo pageInfo)
    {
        JSONObject responceJson = null;
        // 请求头部
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei=CommonConfigs.imei;
        //请求头部结束
        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("matnm",bean.getMatnm());
            requestBody.put("weghtmax", bean.getWeghtmax());
            requestBody.put("weghtmin", bean.getWeghtmin());
            requestBody.put("pk_vtype",bean.getPk_vtype());//沟渠状态
            requestBody.put("pk_state",bean.getPk_state());//猪舍状态
            requestBody.put("pk_pigpen", bean.getPk_pigpen());
            requestBody.put("start_time",startTime);
            requestBody.put("end_time",endTime);
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);
            //查询饲喂记录
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectSwrecfeedServlet", requestHeader, requestBody);
            
        }
        catch (JSONException e)
        {
            
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Sends the record key together with the full editable field set and the farm key, so any
     * field left null on the bean is omitted from the update body.
     */
    @Override
    public JSONObject edit(FeedingBean bean,String userId)
    {
        JSONObject responceJson = null;
        // 请求头部
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01006";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei=CommonConfigs.imei;
        //请求头部结束
        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("pk_yz_bd_recfeed",bean.getPk_yz_bd_recfeed());
            requestBody.put("pk_pigfarm",CommonConfigs.PK_PIG_FARM);
            requestBody.put("matnm", bean.getMatnm());
            requestBody.put("weght", bean.getWeght());
            requestBody.put("pk_vtype",bean.getPk_vtype());//沟渠状态
            requestBody.put("pk_state",bean.getPk_state());//猪舍状态
            requestBody.put("pk_pigpen",bean.getPk_pigpen());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/UpdateSwrecfeedServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson; 
    }
    
    
}
