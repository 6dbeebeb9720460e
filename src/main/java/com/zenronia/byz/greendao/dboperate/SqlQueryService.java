/*
 * Callback pair for reporting a query result or failure as text.
 */
package com.zenronia.byz.greendao.dboperate;

public interface SqlQueryService {
    public void SqlQuerySucess(String result);

    public void SqlQueryFail(String result);
}
