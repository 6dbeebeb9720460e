/*
 * Defines the internal database file bzd.db at schema version 2. It hands ConsultMsg and
 * UserConsultMsg to BzdDBHelper as the entity classes whose tables it manages.
 */
package com.zenronia.byz.db;

import android.content.Context;

import com.zenronia.byz.model.ConsultMsg;
import com.zenronia.byz.model.UserConsultMsg;

/**
 * 内部数据库操作类
 */
public class DBInsideHelper extends BzdDBHelper {
	private static final String DBNAME = "bzd.db";
	private static final int DBVERSION = 2;// 每次更新表的时候，数据版本号需要加一
	// 需要建表的实体类
	private static final Class<?>[] clazz = { ConsultMsg.class, UserConsultMsg.class };

	public DBInsideHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}

}
