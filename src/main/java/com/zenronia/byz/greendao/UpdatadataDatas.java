/*
 * Re-sends stored upload-log records to the server one at a time, on a single Thread that is kept
 * as a singleton. update() refuses to start while a run is in progress, keeps or replaces the log
 * list and starts the thread. run() then sends log 0 through UpdateData. Each answer or Volley
 * error writes a status, today's date and a remark back to the log through UPDATA_OP, then calls
 * UpdateData for the next index, so the chain continues inside the network callbacks rather than
 * on this thread. A DownStateListener hears about each step, each answer and the end, and receives
 * the logs that failed.
 */
package com.zenronia.byz.greendao;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.dboperate.UPDATA_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将上传日志中的数据重新上传到服务器 开子线程去上传
 */
public class UpdatadataDatas extends Thread {

    private Gson gson = new Gson();
    /**
     * Singleton slot. run() clears it when it returns, so the next getInstance builds a new
     * Thread, because a Thread object can be started only once.
     */
    private static UpdatadataDatas instance;
    /**
     * Set while an upload runs, from its first log until its chain ends. run() returns once the
     * first log is sent, so isAlive() cannot tell it.
     */
    private static volatile boolean uploading;
    /**
     * Context passed to NetRequestUtil with every request.
     */
    private Context mContext;

    /**
     * Writes each log back to the database after its answer, built on the DBManager singleton.
     */
    private UPDATA_OP op;

    /**
     * Logs to send, in order. UpdateData indexes into it.
     */
    List<BYZ_UPLOAD_LOG> tableList;
    /**
     * Collects every log marked "2", either from a non-"0000" reply or from a network error. run()
     * creates it lazily, and it is never cleared, so it grows for the life of this instance.
     */
    List<BYZ_UPLOAD_LOG> errorTableList;

    /**
     * Checked at the start of each UpdateData step. A request already in flight still finishes,
     * and its callback then calls UpdateData, which sees the flag and ends the chain.
     */
    boolean isStop = false;
    long downCount;
    /**
     * Set to the step's index before the bounds check, so after a full run it equals
     * tableList.size().
     */
    int currentIndex;

    String downLogId;

    DownStateListener downStateListener;

    public UpdatadataDatas(Context c) {
        mContext = c;
        op = new UPDATA_OP(DBManager.getInstance());
    }

    public void setTableList(List<BYZ_UPLOAD_LOG> list) {
        tableList = list;
    }

    /**
     * Returns the same object until run() ends or resetInstance() clears the slot. The Context
     * from the call that created it is the one kept.
     */
    public static UpdatadataDatas getInstance(Context c) {
        if (instance == null) {
            instance = new UpdatadataDatas(c);
        }
        return instance;
    }

    /**
     * Returns false while an upload runs, so its logs are not sent twice: while this thread is
     * alive, and until the chain of answers that it starts ends. If the new list covers the old
     * one, the old tableList is kept. For example, old [a,b] and new [a,b,c] still uploads only
     * [a,b].
     */
    public boolean update(Context c, List<BYZ_UPLOAD_LOG> list, DownStateListener listen) {
        // isAlive() first: a thread that has ended set uploading before it did.
        if (isAlive() || uploading) {
            return false;
        }
        downStateListener = listen;
        if (tableList == null || !list.containsAll(tableList)) {
            tableList = list;
        }
        try {
            // Starts the thread, which calls run(). If this Thread object has already been
            // started, even if it has finished, start() throws IllegalThreadStateException.
            start();
        } catch (IllegalThreadStateException e) {
            // Retries on a fresh instance. The retry's boolean is discarded, so this call still
            // returns true, even if the fresh instance refuses because uploading is still set.
            instance = new UpdatadataDatas(c);
            instance.update(c, list, listen);
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void run() {

        // With a null or empty list nothing is sent, uploading stays false and the listener gets
        // no complete() call.
        if (tableList != null && tableList.size() > 0) {
            if (errorTableList == null) {
                errorTableList = new ArrayList<>();
            }
            // Set before the first send. UpdateData clears it at the end, on stop or on an
            // exception.
            uploading = true;
            // Returns as soon as the first request is queued. Later logs are sent from the
            // response callbacks, after run() has ended.
            UpdateData(0);
        }
        if (!isStop) {
        }
        // Clears the singleton while the callback chain may still be running. The static uploading
        // flag is what blocks a second upload in that window.
        instance = null;
    }

    /**
     * Empties T_PM_USER in the schema attached as "use", then copies every row of the main
     * database's T_PM_USER into it. A failure in the delete is printed and ignored, but a failure
     * in the insert is thrown to the caller.
     */
    public void copyDbToUse() {
        try {
            String userdelete = "delete from use.T_PM_USER";
            GreenDaoManager.getInstance().getSession().getDatabase().execSQL(userdelete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String insert = "insert into use.T_PM_USER select * from T_PM_USER";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(insert);
    }

    /**
     * Clears the singleton only; a running chain and its flags are left untouched.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * The listener's stop() runs at once, while the chain ends only at its next UpdateData call.
     * isStop is never set back to false on this instance.
     */
    public void setStop() {
        isStop = true;
        if (downStateListener != null) {
            downStateListener.stop();
        }
    }

    public long getDownCount() {
        return downCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getDownLogId() {
        return downLogId;
    }

    public void setDownLogId(String downLogId) {
        this.downLogId = downLogId;
    }

    public void setDownStateListener(DownStateListener downStateListener) {
        this.downStateListener = downStateListener;
    }

    /**
     * Sends log number index, or ends the chain. For example, with 3 logs the calls go
     * nextDown(0), then after each answer nextDown(1), progress(1) and so on, and finally
     * nextDown(3), complete(errors) and progress(3).
     */
    public void UpdateData(final int index) {
        try {
            // The stop check comes first, so no new request goes out after setStop. uploading is
            // cleared so update() can start again.
            if (isStop) {
                uploading = false;
                return;
            }
            if (downStateListener != null) {
                // Called even when index equals the list size, just before complete().
                downStateListener.nextDown(currentIndex = index);
            }
            if (index >= tableList.size()) {
                uploading = false;
                if (downStateListener != null) {
                    downStateListener.complete(errorTableList);
                }
                return;
            }
            final BYZ_UPLOAD_LOG log = tableList.get(index);
            String requestBean = log.getREQUESTDATA();
            String worktype = log.getWORKTYPE();// 业务类型 和 java bean 对应
            // The body is built from the log's worktype and stored request data, then posted to
            // the URL saved in the log.
            NetRequestUtil.makeJSONArrayHttpRequest(log.getREQUESTURL(), makeDeleteRequestData(worktype, requestBean),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // A null response leaves the log unchanged and out of errorTableList,
                            // but the chain still moves on.
                            if (response != null) {
                                JSONObject headJsonObject = null;
                                try {
                                    // Only the first array element is read, as the reply header.
                                    // If the array is empty, the header parses from "{}", its code
                                    // is null, and the log counts as failed.
                                    headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                ResponceHeader responceHeader = new Gson().fromJson(
                                        headJsonObject == null ? "{}" : headJsonObject.toString(), ResponceHeader.class);
                                // "0000" is the only code treated as success: status "1". Any
                                // other code gives status "2" and adds the log to errorTableList.
                                if ("0000".equals(responceHeader.getRspCode())) {
                                    log.setSTATUS("1");
                                    log.setVEDF1(DateUtil.getToday());
                                    log.setREMARK(responceHeader.getRspDesc());
                                    op.updateLog(log);
                                } else {
                                    log.setSTATUS("2");
                                    log.setVEDF1(DateUtil.getToday());
                                    log.setREMARK(responceHeader.getRspDesc());
                                    op.updateLog(log);
                                    errorTableList.add(log);
                                }
                            }
                            // The next request is queued before progress is reported. So for the
                            // last log, complete() fires before progress(size).
                            UpdateData(index + 1);
                            if (downStateListener != null) {
                                downStateListener.progress(index + 1);
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String rmark;
                            // Volley's NoConnectionError is a subclass of NetworkError and
                            // ClientError is a subclass of ServerError, so each subclass is tested
                            // before its parent. Swapping the order would label those errors with
                            // the parent's text.
                            if (error instanceof NoConnectionError) {
                                rmark = "未连接服务端";
                            } else if (error instanceof ClientError) {
                                rmark = "客户端错误";
                            } else if (error instanceof ServerError) {
                                rmark = "服务端错误";
                            } else if (error instanceof AuthFailureError) {
                                rmark = "权限错误";
                            } else if (error instanceof ParseError) {
                                rmark = "解析错误";
                            } else if (error instanceof NetworkError) {
                                rmark = "连接失败，请重试！";
                            } else if (error instanceof TimeoutError) {
                                rmark = "网络不给力！";
                            } else {
                                rmark = error.toString();
                            }
                            // Every error, whatever its kind, marks the log "2" and the chain
                            // continues with the next index.
                            log.setSTATUS("2");
                            log.setVEDF1(DateUtil.getToday());
                            log.setREMARK(rmark);
                            op.updateLog(log);
                            errorTableList.add(log);

                            UpdateData(index + 1);
                            if (downStateListener != null) {
                                downStateListener.progress(index + 1);
                            }
                        }
                    }, mContext);

        } catch (Exception e) {
            // Any exception in a step, such as a NullPointerException from a null worktype, clears
            // uploading so update() can run again. The listener is not told, and the chain stops
            // here.
            uploading = false;
            e.printStackTrace();
        }
    }

    /**
     * 根基上传的类型 转化成 上传的 对应实体类
     */
    String makeDeleteRequestData(String worktype, String requestdata) {
        Collection objs = new ArrayList();
        RequestHeader requestHeader = makeRequestHead();
        objs.add(requestHeader);
        switch (worktype.trim()) {
        case "引种":
            PigArchivesBean archivesBean = new Gson().fromJson(requestdata, PigArchivesBean.class);
            objs.add(archivesBean);
            break;

        case "配种":
            BreedingBean breedingBean = new Gson().fromJson(requestdata, BreedingBean.class);
            objs.add(breedingBean);
            break;
        case "妊检":
            PregnancyBean pregnancyBean = new Gson().fromJson(requestdata, PregnancyBean.class);
            objs.add(pregnancyBean);
            break;
        case "分娩":
            FarrowBean farrowBean = new Gson().fromJson(requestdata, FarrowBean.class);
            objs.add(farrowBean);
            break;
        case "断奶":
            WeanBean weanBean = new Gson().fromJson(requestdata, WeanBean.class);
            objs.add(weanBean);
            break;
        case "销售":
            SaleBean saleBean = new Gson().fromJson(requestdata, SaleBean.class);
            objs.add(saleBean);
            break;
        case "死淘":
            DielimtBean dielimtBean = new Gson().fromJson(requestdata, DielimtBean.class);
            objs.add(dielimtBean);
            break;
        case "饲喂":
            break;
        case "转群":
            break;
        case "免疫(种猪)":
            break;
        case "免疫(商品猪)":
            break;
        case "保健(种猪)":
            break;
        case "保健(商品猪)":
            break;
        case "后备留种":
            break;
        case "新建批次":
            break;
        case "转舍":
            break;
        default:
            break;
        }
        Gson gson = new Gson();
        String json = gson.toJson(objs);
        return json;
    }

    /**
     * Only imei is filled, from MyApplication; reqCode, reqTime, tokenId and transactionId are
     * empty strings.
     */
    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = MyApplication.getInstance().getImei();
        requestHeader.reqCode = "";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";
        return requestHeader;
    }

    /**
     * Callbacks run on whatever thread calls UpdateData or setStop, which after the first log is
     * the network callback thread.
     */
    public interface DownStateListener {
        /**
         * Receives this instance's own errorTableList object, which holds the logs marked "2" in
         * this run.
         */
        void complete(List<BYZ_UPLOAD_LOG> errorTableList);

        /**
         * Number of logs answered so far, counting answers, errors and null responses alike.
         */
        void progress(int current);

        /**
         * Index about to be sent, or the list size when the chain is ending.
         */
        void nextDown(int index);

        /**
         * Called at once by setStop, before the chain has actually ended.
         */
        void stop();
    }

}
