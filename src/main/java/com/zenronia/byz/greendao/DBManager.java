/*
 * Gives DbInterface access to the greenDAO session's database through a lazily created singleton.
 * Each method fetches the Database from GreenDaoManager at call time rather than holding it, so
 * calls go to whatever session getSession returns then. rawQuery copies cursor rows into maps; the
 * other methods forward directly.
 */
package com.zenronia.byz.greendao;

import android.database.Cursor;

import com.zenronia.byz.greendao.dbutil.DbInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class DBManager implements DbInterface{

    static DBManager manager;

    /**
     * The check outside the lock skips synchronizing once the instance exists; the check inside
     * stops two threads that both saw null from each creating one.
     */
    public static DBManager getInstance(){
        if(manager==null){
            synchronized (DBManager.class){
                if(manager==null) manager = new DBManager();
            }
        }

        return manager;
    }

    @Override
    public List<Map<String, String>> rawQuery(String sql, String[] selectionArgs) {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        Cursor cursor = database.rawQuery(sql,selectionArgs);
        List<Map<String, String>> list = new ArrayList<>();
        try {
        // moveToFirst is false for an empty result, so no rows gives an empty list, never null.
        if(cursor!=null&&cursor.moveToFirst()){
            do{
                Map<String, String> map = new HashMap<>();
                int count = cursor.getColumnCount();
                for (int i=0; i<count;i++){
                    String value = cursor.getString(i);
                    String columnName = cursor.getColumnName(i);
                    // SQL NULL is stored as an empty string, so callers can't tell NULL from empty
                    // text.
                    if(value==null)value="";
                    // Columns with the same name, e.g. ID from both sides of a join, collapse into
                    // one key holding the last one's value.
                    map.put(columnName, value);
                }
                list.add(map);
            }while (cursor.moveToNext());

            cursor.close();
        }
        } finally {
            // Closes the cursor also when reading a row throws.
            if(cursor!=null) cursor.close();
        }

        return list;
    }

    @Override
    public void execSQL(String sql) {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.execSQL(sql);
    }

    /**
     * Changes made after this commit only if setTransactionSuccessful is called before
     * endTransaction; otherwise endTransaction rolls them back.
     */
    @Override
    public void beginTransaction() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        return database.inTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.execSQL(sql,bindArgs);
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();

        return database.isDbLockedByCurrentThread();
    }

    @Override
    public void close() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();
        database.close();
    }

    @Override
    public Object getRawDatabase() {
        Database database = GreenDaoManager.getInstance().getSession().getDatabase();

        return database.getRawDatabase();
    }
}
