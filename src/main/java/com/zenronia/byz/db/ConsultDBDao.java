/*
 * Saves, updates, looks up and deletes ConsultMsg records in the database defined by
 * DBInsideHelper, using the inherited MyDBDaoImpl operations. Each public method opens the
 * database, performs one operation and closes it again, so callers need no separate open or close.
 */
package com.zenronia.byz.db;

import android.content.Context;

import com.zenronia.byz.model.ConsultMsg;

/**
 * 和移动客服人员的沟通记录列表(保存到本地)
 */
public class ConsultDBDao extends MyDBDaoImpl<ConsultMsg> {

	public ConsultDBDao(Context context) {
		super(new DBInsideHelper(context), ConsultMsg.class);
	}

	/** 保存数据 */
	public void saveData(ConsultMsg u) {
		startWritableDatabase(false);
		insert(u);
		closeDatabase();
	}

	/** 修改数据 */
	public void updateData(ConsultMsg u) {
		startWritableDatabase(false);
		update(u);
		closeDatabase();
	}

	public void queryData() {

	}

	/** 根据 ID查找数据 */
	public ConsultMsg queryDataById(int id) {
		startReadableDatabase();
		ConsultMsg u = queryOne(id);
		closeDatabase();
		return u;
	}

	/** 根据 ID删除数据 */
	public void delData(int id) {
		startWritableDatabase(false);
		delete(id);
		closeDatabase();
	}

}
