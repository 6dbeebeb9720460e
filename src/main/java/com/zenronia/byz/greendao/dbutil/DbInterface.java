/*
 * Hides the concrete database so queries can run SQL with values, read rows as column-to-string
 * maps, and group writes in transactions.
 */
package com.zenronia.byz.greendao.dbutil;

import java.util.List;
import java.util.Map;

public interface DbInterface {

       public boolean isDbLockedByCurrentThread();

       public void beginTransaction();
       public void execSQL(String sql,Object values[]);
       public void execSQL(String sql);
       public void endTransaction();
       public boolean inTransaction();
       /**
        * Each ? in sql takes the array element at the same position.
        */
       List<Map<String,String>> rawQuery(String sql,String [] para);
       public void setTransactionSuccessful();
       public Object getRawDatabase();

       public void close();


}
