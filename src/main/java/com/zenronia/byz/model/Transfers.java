/*
 * Sends group-transfer requests to a remote HTTP service: it adds, deletes, edits and searches
 * records, looks records up by incoming or outgoing batch, lists categories, and lists batches for
 * a category. Every method builds a fresh RequestHeader with a transaction code, the current time
 * formatted yyyyMMddHHmmss, fixed serial "11", token "0" and the imei from CommonConfigs, fills a
 * JSONObject body, and posts it through HttpConnect.post, returning the reply. The class has no
 * fields and reads only static CommonConfigs values, so calls may run in any order. A
 * JSONException while filling the body is printed and null is returned.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Transfers implements ITransfers {
    /**
     * Creates a group-transfer record from batch codes and key fields (pk_otpen, pk_inpen,
     * pk_invtype, pk_otvtype, pk_categories) rather than the pen names Transfer.add sends. The
     * header carries the same transaction code as Transfer.add; only the endpoint path differs.
     */
    @Override
    public JSONObject add(TransferBean bean, String userId) {
        // Remains null if filling the body throws, since the post is then skipped.
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010024";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        // A null bean throws NullPointerException at the first getter, which the JSONException
        // handler does not catch.
        try {
            // org.json drops a key whose value is null, so unset bean fields are left out of the
            // body instead of being sent as null.
            requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
            requestBody.put("otbth", bean.getOtbth());
            requestBody.put("pk_otpen", bean.getPk_otpen());
            requestBody.put("pk_categories", bean.getPk_categories());
            requestBody.put("pk_otvtype", bean.getPk_otvtype());
            requestBody.put("inbth", bean.getInbth());
            requestBody.put("pk_inpen", bean.getPk_inpen());
            requestBody.put("pk_invtype", bean.getPk_invtype());
            requestBody.put("inwgt", bean.getInwgt());
            requestBody.put("incnt", bean.getIncnt());
            // inday is sent here and by edit but not by search, which filters on the indaymin and
            // indaymax bounds instead.
            requestBody.put("inday", bean.getInday());
            // The key is dbillDate with a capital D even though the bean field is dbilldate.
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/AddTurngroup", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            // The trace is printed and the method goes on to return null.
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Deletes by pk_yz_sf_transfer; the farm key comes from CommonConfigs.PK_PIG_FARM, so the bean
     * needs only dbilldate and that record key.
     */
    @Override
    public JSONObject delete(TransferBean bean, String userId) {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010025";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        // As in add, only JSONException is caught, so a null bean surfaces as
        // NullPointerException.
        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("pk_yz_sf_transfer", bean.getPk_yz_sf_transfer());
            requestBody.put("user_id", userId);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/DeleteTurngroup", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Filters by batch, pen, type, category, age and count and weight ranges. Time bounds come
     * from startTime and endTime and paging from pageInfo, not from the bean, and no user_id is
     * sent. A null pageInfo throws NullPointerException when the paging keys are read.
     */
    @Override
    public JSONObject serach(TransferBean bean, String startTime,
                             String endTime, PageInfo pageInfo) {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010027";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
            requestBody.put("otbth", bean.getOtbth());
            requestBody.put("pk_otpen", bean.getPk_otpen());
            requestBody.put("pk_otvtype", bean.getPk_otvtype());
            requestBody.put("inbth", bean.getInbth());
            // indaymin and indaymax bound the age filter; either one may be null and is then
            // missing from the body.
            requestBody.put("indaymin", bean.getIndaymin());
            requestBody.put("indaymax", bean.getIndaymax());
            requestBody.put("pk_inpen", bean.getPk_inpen());
            requestBody.put("pk_invtype", bean.getPk_invtype());
            requestBody.put("pk_categories", bean.getPk_categories());
            // Range keys put the bound last: getMaxIncnt goes out as incntmax and getMinInwgt as
            // inwgtmin.
            requestBody.put("incntmax", bean.getMaxIncnt());
            requestBody.put("inwgtmax", bean.getMaxInwgt());
            requestBody.put("incntmin", bean.getMinIncnt());
            requestBody.put("inwgtmin", bean.getMinInwgt());
            requestBody.put("start_time", startTime);
            requestBody.put("end_time", endTime);
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);


            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/SelectTurngroup", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Updates the record named by pk_yz_sf_transfer, sending the same fields as add plus that key.
     * The order of put calls differs from add, but a JSONObject keeps no order the server could
     * rely on, so the content is the same.
     */
    @Override
    public JSONObject edit(TransferBean bean, String userId) {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010026";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {

            requestBody.put("pk_yz_sf_transfer", bean.getPk_yz_sf_transfer());
            requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
            requestBody.put("pk_categories", bean.getPk_categories());
            requestBody.put("otbth", bean.getOtbth());
            requestBody.put("pk_otpen", bean.getPk_otpen());
            requestBody.put("pk_otvtype", bean.getPk_otvtype());
            requestBody.put("inbth", bean.getInbth());
            requestBody.put("pk_inpen", bean.getPk_inpen());
            requestBody.put("pk_invtype", bean.getPk_invtype());
            requestBody.put("inwgt", bean.getInwgt());
            requestBody.put("incnt", bean.getIncnt());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);
            requestBody.put("inday", bean.getInday());

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/UpdateTurngroup", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Looks up records by incoming batch code. The farm key is passed in rather than read from
     * CommonConfigs, so the caller chooses the farm; a null inbth drops that key and leaves only
     * the farm key in the body.
     */
    @Override
    public JSONObject searchByInbth(String inbth, String pk_pigfarm) {
        // This lookup shares its transaction code with search and the other lookups in this class;
        // only the endpoint path tells them apart.
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010027";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("pk_pigfarm", pk_pigfarm);
            requestBody.put("inbth", inbth);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/SearchTurngroupByInbthServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Mirrors searchByInbth for the outgoing batch code, under the otbth key and its own endpoint.
     */
    @Override
    public JSONObject searchByOtbth(String otbth, String pk_pigfarm) {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010027";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("pk_pigfarm", pk_pigfarm);
            requestBody.put("otbth", otbth);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/SearchTurngroupByOtbthServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Lists categories for the farm in CommonConfigs.PK_PIG_FARM; the body carries only that key,
     * so it takes no arguments.
     */
    @Override
    public JSONObject searchType() {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010027";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/TurngroupServlet", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Lists batches for one category, keyed by the same pk_categories value that
     * TransferGroupTypeBean and TransferBean carry. A null argument drops the key, leaving only
     * the farm key from CommonConfigs in the body.
     */
    @Override
    public JSONObject searchBthByType(String pk_categories) {
        JSONObject responceJson = null;
        // 请求头
        RequestHeader requestHeader = new RequestHeader();
        // 交易代码
        requestHeader.reqCode = "yyz010027";
        // 请求时间
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
                "yyyyMMddHHmmss");
        // 终端流水号
        requestHeader.transactionId = "11";
        // token
        requestHeader.tokenId = "0";
        // imei
        requestHeader.imei = CommonConfigs.imei;
        // 消息体Json
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("pk_categories", pk_categories);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/TurngrouptypeServlet", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }
}
