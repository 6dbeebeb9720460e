/*
 * Sends feed-archive operations to a remote server: add, delete, edit, paged search, and lookups
 * of top-level and second-level categories. Each method builds the same kind of request header,
 * with a request code, the current time stamp, fixed transaction and token values, and
 * CommonConfigs.imei. It then fills a JSON body from the bean and arguments and passes both to
 * HttpConnect.post, returning the JSON reply. Add, delete, search and the top-level lookup read
 * CommonConfigs.PK_PIG_FARM at call time, so it must be set first. No state is kept between calls.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**饲料档案实体类，用于增删改查的实现**/
public class FeedArchives implements IFeedArchives
{
    
    /**
     * Sends every descriptive bean field plus the caller's user id; org.json drops a key whose put
     * value is null, so unset bean fields are simply absent from the body. A null bean throws
     * NullPointerException, which is not caught.
     */
    @Override
    public JSONObject add(FeedArchivesBean bean, String userId)
    {
        JSONObject responceJson = null;
        // 请求头部
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01004";
        // The stamp is rebuilt from the current clock on every call with a year-to-second pattern,
        // so two requests in the same second carry the same value.
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        // Read from shared static configuration at call time, so a value changed elsewhere applies
        // to the next request.
        requestHeader.imei=CommonConfigs.imei;
        //请求头部结束
        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("cname",bean.getCname());
            requestBody.put("unit",bean.getUnit());
            requestBody.put("specific", bean.getSpecific());
            requestBody.put("inventory", bean.getInventory());
            requestBody.put("pk_invbasdocs", bean.getPk_invbasdocs());
            requestBody.put("pk_invbasdoc", bean.getPk_invbasdoc());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);
            //增加饲料请求地址
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/AddSlarchivesServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Null when building the body threw JSONException; otherwise whatever HttpConnect.post
        // returned.
        return responceJson;
    }
    
    /**
     * Locates the record by pk_yz_pd_swarchives; of the bean's other fields only the date is sent.
     */
    @Override
    public JSONObject delete(FeedArchivesBean bean, String userId)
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
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("dbillDate",bean.getDbilldate());
            requestBody.put("pk_yz_pd_swarchives",bean.getPk_yz_pd_swarchives());
            requestBody.put("user_id", userId);
            //删除饲料档案
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/DeleteSlarchivesServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Builds a filter from the bean's name, unit, spec, inventory range and category keys, the
     * date range from the arguments, and paging from pageInfo. A null pageInfo throws
     * NullPointerException, which is not caught. The request code matches the two category
     * lookups, so the endpoint, not the code, tells these requests apart.
     */
    @Override
    public JSONObject serach(FeedArchivesBean bean, String startTime, String endTime, PageInfo pageInfo)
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
            requestBody.put("cname",bean.getCname());
            requestBody.put("unit", bean.getUnit());
            requestBody.put("specific", bean.getSpecific());
            requestBody.put("inventorymax", bean.getInventoryMax());
            requestBody.put("inventorymin", bean.getInventoryMin());
            requestBody.put("pk_invbasdocs", bean.getPk_invbasdocs());
            requestBody.put("pk_invbasdoc", bean.getPk_invbasdoc());
            requestBody.put("start_time", startTime);
            requestBody.put("end_time", endTime);
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);
            //查询饲料档案
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectSlarchivesServlet", requestHeader, requestBody);
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Unlike add, the body carries the record key and no farm key, so the edit relies on
     * pk_yz_pd_swarchives alone to find the row.
     */
    @Override
    public JSONObject edit(FeedArchivesBean bean, String userId)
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
            requestBody.put("pk_yz_pd_swarchives",bean.getPk_yz_pd_swarchives());
            requestBody.put("cname",bean.getCname());
            requestBody.put("unit",bean.getUnit());
            requestBody.put("specific",bean.getSpecific());
            requestBody.put("pk_invbasdocs", bean.getPk_invbasdocs());
            requestBody.put("pk_invbasdoc", bean.getPk_invbasdoc());
            requestBody.put("inventory", bean.getInventory());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);
            //修改饲料档案
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/UpdateSlarchivesServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    //大类和小类查询
    @Override
    public JSONObject searchBigType()
    {
        // The body holds only the farm key, and parsing the reply is left to the caller.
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
            requestBody.put("pk_pigfarm",CommonConfigs.PK_PIG_FARM);
            //查询饲料大类
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectInvbasdocServlet", requestHeader, requestBody);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return responceJson;
    }
    
    /**
     * Sends the chosen top-level category under the key pk_invbasdo, with no farm key, so results
     * depend only on this argument; a null argument leaves the body empty.
     */
    @Override
    public JSONObject searchSmallType(String bitType)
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
            requestBody.put("pk_invbasdo", bitType);
            responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectInvbasdocsServlet", requestHeader, requestBody);
            
        }
        catch (JSONException e)
        {
            
            e.printStackTrace();
        }
        return responceJson;
    }
    
    
}
