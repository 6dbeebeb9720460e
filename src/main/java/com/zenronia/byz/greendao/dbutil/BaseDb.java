/*
 * Base for query classes that return typed rows from queryData. It keeps the DbInterface given at
 * construction, a Context used for a loading dialog, and an optional SqlQueryService listener.
 */
package com.zenronia.byz.greendao.dbutil;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenronia.byz.R;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;

import java.util.List;
import java.util.Map;

public abstract class BaseDb<T> {

	public String ds_1 = "1";
	public String ds_2 = "2";

	public String ds_3 = "3";
	public Context mContext;

	ProgressDialog progressDialog;

	public SqlQueryService sqlQueryService;

	public String sql="";

	protected DbInterface database;

	public abstract List<T> queryData(Map map, int where, int sa);

	public  BaseDb(DbInterface database){
		this.database = database;
	}

	/**
	 * mContext must be set before this call, because both the dialog and its loading text come
	 * from it.
	 */
	public void showProgress() {
		progressDialog = ProgressDialog.show(mContext, "", mContext
				.getResources().getString(R.string.loading));
	}

	/**
	 * Does nothing if showProgress never ran.
	 */
	public void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	public void setSqlQueryListen(SqlQueryService in) {
		this.sqlQueryService = in;
	}

}
