/*
 * Same open-operate-close pattern as the ConsultMsg store, applied to UserConsultMsg records. It
 * uses the same bzd.db file through its own DBInsideHelper instance.
 */
package com.zenronia.byz.db;

import android.content.Context;

import com.zenronia.byz.model.UserConsultMsg;

/**
 * 本地和移动客服人员的沟通记录列表
 */
public class UserConsultDBDao extends MyDBDaoImpl<UserConsultMsg> {

	/**
	 * Each DAO builds its own DBInsideHelper, so separate instances open separate helpers on the
	 * same database file.
	 */
	public UserConsultDBDao(Context context) {
		super(new DBInsideHelper(context), UserConsultMsg.class);
	}

	/** 保存数据 */
	public void saveData(UserConsultMsg u) {
		startWritableDatabase(false);
		insert(u);
		closeDatabase();
	}

	/** 修改数据 */
	public void updateData(UserConsultMsg u) {
		startWritableDatabase(false);
		update(u);
		closeDatabase();
	}

	public void queryData() {

	}

	/** 根据 ID查找数据 */
	public UserConsultMsg queryDataById(int id) {
		startReadableDatabase();
		UserConsultMsg u = queryOne(id);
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
