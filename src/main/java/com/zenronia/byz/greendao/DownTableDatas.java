/*
 * Downloads server rows for a list of greenDAO entity classes on a background thread and stores
 * them locally, one table at a time. run starts downTableData at index 0. Each step posts a
 * request for one table, and its callback parses the reply as one JSON row per line, inserts the
 * rows, then calls downTableData with the next index. A DownStateListener hears of each step, the
 * row count, a stop, and completion with the failed tables. The static instance is cleared when
 * run returns.
 */
package com.zenronia.byz.greendao;

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.dao.DaoSession;
import com.zenronia.byz.greendao.network.CallBack;
import com.zenronia.byz.greendao.network.util.HttpConnection;
import com.zenronia.byz.util.TLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownTableDatas extends Thread {

    private static DownTableDatas instance;
    private Gson gson = new Gson();
    /**
     * Set by setStop and when run ends. It is read before each table and before each response
     * line, so a stop only takes effect at those points.
     */
    boolean isStop = false;
    List<Class> tableList;
    /**
     * Tables whose request failed, whose reply lacked the success marker, or whose parsing or
     * insert threw; handed to complete at the end.
     */
    List<Class> errorTableList;
    DownStateListener downStateListener;
    int currentIndex;
    /**
     * Running total of data lines over all tables, never reset, so progress keeps rising across
     * tables.
     */
    long downCount;
    String downLogId;
    String id;

    public DownTableDatas() {
        super();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTableList(String id, List<Class> tableList) {
        this.id = id;
        this.tableList = tableList;
    }

    /**
     * Creates the shared instance lazily. run and resetInstance null it again so the next call
     * yields a fresh thread, since a Thread can be started only once.
     */
    public static DownTableDatas getInstance(){
        if(instance==null) instance = new DownTableDatas();

        return instance;
    }

    public boolean down(String id, List<Class> tableList, DownStateListener downStateListener){
        // The listener is replaced before any check, so even a rejected call redirects the running
        // download's events to it.
        this.downStateListener = downStateListener;
        // Same id plus a list containing all current tables counts as the same download. E.g. with
        // id a running [A, B], a call with a and [A, B, C] returns true and keeps [A, B]; a call
        // with b returns false while the thread lives.
        if(this.id!=null&&this.tableList!=null&&id.equals(this.id)&&tableList.containsAll(this.tableList)){
            if (isAlive())
                return true;
        }else {
            if (isAlive())
                return false;
            this.id=id;
            this.tableList=tableList;
        }
        try {
            start();
        }catch (IllegalThreadStateException e){
            instance = new DownTableDatas();
            instance.down(id,tableList,downStateListener);
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void run() {
        // With a null or empty list, run only marks itself stopped and clears instance; the
        // listener never gets complete.
        if(tableList!=null&&tableList.size()>0) {
            if (errorTableList == null) {
                errorTableList = new ArrayList<Class>();
            }
            downTableData(id, 0);
        }
        if(!isStop){
        }
        instance=null;
        isStop = true;
    }

    /**
     * Replaces the rows of T_PM_USER in the database attached as use with those of the main
     * database, so it needs that attachment on the session's connection. A failed delete is only
     * logged and the insert still runs; an insert failure propagates.
     */
    public void copyDbToUse(){
        try {
            String delsql = "delete from use.T_PM_USER";
            Database database = GreenDaoManager.getInstance().getSession().getDatabase();
            database.execSQL(delsql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sql = "insert into use.T_PM_USER select * from T_PM_USER";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);

    }

    public void resetInstance(){
        instance = null;
    }

    public void setStop(){
        isStop = true;
        if(downStateListener!=null){
            downStateListener.stop();
        }
    }

    public long getDownCount() {
        return downCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<Class> getTableList() {
        return tableList;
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

    public void downTableData(final String id, final int index){
        try {
            // nextDown fires even for index equal to tableList.size(), just before complete.
            if(downStateListener!=null) {
                currentIndex=index;
                downStateListener.nextDown(index);
            }
            if(isStop){
                if (downStateListener != null) {
                    downStateListener.stop();
                }
            }else if(index>=tableList.size()){
                if(downStateListener!=null){
                    downStateListener.complete(errorTableList);
                }
                return;
            }else{
                final Class tableClass = tableList.get(index);
                HashMap<String, String> params= new HashMap<String, String>();

                String tablenamestr = tableClass.getSimpleName().toUpperCase();

                // For tables in TableBean.farmidlist, the request carries the current farm id and
                // the name of the column holding it: PFARM for YZ_BD_PIGPEN, PK_PIGFARM otherwise.
                // Other tables send an empty farmid.
                if(TableBean.farmidlist.indexOf(tablenamestr)!=-1) {
                    params.put("farmid", MyApplication.getInstance().getPk_pigfarm());
                    if(tablenamestr.equals("YZ_BD_PIGPEN")){
                        params.put("farmidname","PFARM");
                    }else {
                        params.put("farmidname", "PK_PIGFARM");
                    }
                }else{
                    params.put("farmid","");
                }

                params.put("tablename",tableClass.getSimpleName().toUpperCase());
                params.put("action","down_table");
                // getLastTime yields the newest local TS for this table, or an empty string.
                params.put("maxtime",FilterHelper.getLastTime(tableClass));

                HttpConnection.requestPost("http://app.example:9999/control//downbasedata",params,new CallBack<InputStream>(){

                    @Override
                    public void success(InputStream inputStream, String msg) {
                        BufferedReader br = null;
                        Exception ex = null;
                        List list;
                        int itemCount=0;
                        try {
                            br = new BufferedReader(new InputStreamReader(inputStream));
                            list = new ArrayList();
                            String line;
                            AbstractDao dao=null;

                            boolean readStatus = false;
                                try {
                                    if(dao == null)
                                    {
                                        // The DAO is found by reflection on a new session with no
                                        // identity scope. The getter name is get plus the simple
                                        // class name plus Dao, e.g. YZ_D_VACCIN gives
                                        // getYZ_D_VACCINDao. A missing getter throws, and the
                                        // table is recorded as failed.
                                        DaoSession daoSession= GreenDaoManager.getInstance().getMaster().newSession(IdentityScopeType.None);
                                        Class cls = daoSession.getClass();
                                        String daoName="get"+tableClass.getSimpleName()+"Dao";
                                        Method method = cls.getDeclaredMethod(daoName);
                                        dao = (AbstractDao) method.invoke(daoSession);
                                    }
                                    // Each line is one JSON row until a marker line: the simple
                                    // name followed by -成功 (success) or -失败 (failure). If the
                                    // stream ends with no marker, readStatus stays false and the
                                    // table counts as failed.
                                    while (!isStop&&(line=br.readLine())!=null) {
                                        if((tableClass.getSimpleName()+"-成功").equals(line)){
                                            readStatus=true;
                                            break;
                                        }else if((tableClass.getSimpleName()+"-失败").equals(line)){
                                            readStatus=false;
                                            break;
                                        }
                                        downCount++;
                                        if(downStateListener!=null){
                                            downStateListener.progress(downCount);
                                        }
                                        Object obj = gson.fromJson(line,tableClass);
                                        list.add(obj);

                                    }
                                    // On stop the callback returns without recording a failure or
                                    // moving to the next table; the finally below still closes the
                                    // reader.
                                    if(isStop) return;
                                }catch (OutOfMemoryError e) {
                                    // After an OutOfMemoryError mid-read readStatus is still
                                    // false, so nothing is inserted and the table is recorded as
                                    // failed.
                                    e.printStackTrace();
                                }

                                if(!readStatus) {
                                    errorTableList.add(tableClass);
                                    TLog.i(tableClass.getSimpleName() + "数据读取不完整！");
                                }else {
                                    // Rows are written only after the success marker, all in one
                                    // transaction.
                                    if(list.size()>0){
                                        itemCount += insertData(dao,list);
                                    }
                                    System.out.println(tableClass+"共插入数据"+itemCount+"条！");
                                }
                            br.close();

                        }catch (Exception e){
                            ex = e;
                        }finally {
                            if (br != null) {
                                try { br.close(); } catch (Exception e) { e.printStackTrace(); }
                            }
                        }
                        if(ex!=null){
                            ex.printStackTrace();
                            TLog.i(tableClass.getSimpleName() +"读取失败！");
                            errorTableList.add(tableClass);
                        }
                        downTableData(id,index+1);
                    }

                    @Override
                    public void failure(String msg) {
                        TLog.i(tableClass.getSimpleName() +"读取失败！");
                        errorTableList.add(tableClass);
                        downTableData(id,index+1);
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose key
     * already exists. detachAll drops cached entities and the list is cleared, so 120 parsed rows
     * return 120 and leave the list empty.
     */
    public int insertData(AbstractDao dao, List list) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        int itemCount = 0;
            dao.insertOrReplaceInTx(list);
            dao.detachAll();
            itemCount += list.size();
            list.clear();
            return itemCount;

    }
    public interface DownStateListener{
        void progress(long current);
        void nextDown(int index);
        void complete(List<Class> errorTables);
        void stop();
    }
}
