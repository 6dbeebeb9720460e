/*
 * Sends add, delete, search and edit requests for transfer records to a remote HTTP service and
 * returns its JSON reply. Each method builds a fresh RequestHeader (transaction code, current time
 * as fourteen yyyyMMddHHmmss digits, fixed serial "11" and token "0", device imei from
 * CommonConfigs), copies selected TransferBean fields into a JSONObject body, and posts both
 * through HttpConnect.post. The class keeps no state between calls, so the methods can run in any
 * order. A JSONException while filling the body is printed and the method returns null.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Transfer implements ITransfer {
    /**
     * Creates a transfer record from pen names, type, batch number, head count and weight. No
     * pk_yz_sf_transfer is sent, unlike delete and edit, and pk_pigfarm is read from the bean
     * rather than from CommonConfigs.
     */
    @Override
    public JSONObject add(TransferBean bean, String userId) {
        // Stays null when filling the body throws, because the post is then skipped, so callers
        // must handle a null reply.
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

        // Only JSONException is caught; a null bean throws NullPointerException at its first
        // getter and reaches the caller.
        try {
            // With org.json, putting a null value removes the key, so any bean field left null is
            // absent from the body rather than sent as JSON null.
            requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
            requestBody.put("indno", bean.getIndno());
            requestBody.put("inpen", bean.getInpen());
            requestBody.put("otpen", bean.getOtpen());
            requestBody.put("type", bean.getType());
            requestBody.put("inwgt", bean.getInwgt());
            requestBody.put("incnt", bean.getIncnt());
            // The wire key is spelled dbillDate while the getter is getDbilldate; only the key
            // string decides what the server receives.
            requestBody.put("dbillDate", bean.getDbilldate());
            // user_id comes from the argument, not from the bean's own user_id field.
            requestBody.put("user_id", userId);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/AddTransfer", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            // The stack trace is printed and control falls through to return null.
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Deletes by pk_yz_sf_transfer; the farm key comes from the shared CommonConfigs.PK_PIG_FARM,
     * so a pk_pigfarm set on the bean is ignored here.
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

        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("pk_yz_sf_transfer", bean.getPk_yz_sf_transfer());
            requestBody.put("user_id", userId);

            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/DeleteTransfer", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Searches by batch, pens and count and weight ranges. The time window comes from the
     * startTime and endTime arguments and paging from pageInfo, not from the bean's own time and
     * page fields, and no user_id is sent. A null pageInfo throws NullPointerException at the
     * paging lines.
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
            requestBody.put("indno", bean.getIndno());
            requestBody.put("inpen", bean.getInpen());
            requestBody.put("otpen", bean.getOtpen());
            // Range keys put the bound last: getMaxIncnt goes out as incntmax and getMinInwgt as
            // inwgtmin.
            requestBody.put("incntmax", bean.getMaxIncnt());
            requestBody.put("inwgtmax", bean.getMaxInwgt());
            requestBody.put("incntmin", bean.getMinIncnt());
            requestBody.put("inwgtmin", bean.getMinInwgt());
            requestBody.put("start_time", startTime);
            requestBody.put("end_time", endTime);
            requestBody.put("page_size", pageInfo.pageNum);
            requestBody.put("page_num", pageInfo.currentPage);


            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/SelectTransfer", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    /**
     * Updates the record named by pk_yz_sf_transfer, sending the same fields as add plus that key;
     * a field left null on the bean is dropped from the body.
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

            requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
            requestBody.put("pk_yz_sf_transfer", bean.getPk_yz_sf_transfer());
            requestBody.put("inwgt", bean.getInwgt());
            requestBody.put("otpen", bean.getOtpen());
            requestBody.put("type", bean.getType());
            requestBody.put("indno", bean.getIndno());
            requestBody.put("inpen", bean.getInpen());
            requestBody.put("incnt", bean.getIncnt());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);


            // 发送post
            responceJson = HttpConnect.post("http://farm-api.example:9999/control/UpdateTransfer", requestHeader,
                    requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }
}
