/*
 * Generic insert, update, delete and query for one entity table, using the mapping from
 * BzdDBHelper. The constructor caches the table name, the mapped fields and the @Id field. Writes
 * turn fields into ContentValues through putValue, and reads turn the first matching cursor row
 * into a new entity through readEntity. Every operation uses the shared db field, so a start call
 * must come before them and closeDatabase after. closeDatabase also commits any open transaction.
 */
package com.zenronia.byz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 按注解映射实体的通用数据库操作。使用前先 startReadableDatabase/startWritableDatabase，用完 closeDatabase
 */
public class MyDBDaoImpl<T> {
	private SQLiteOpenHelper dbHelper;
	private Class<T> clazz;
	private String tableName;
	private List<Field> fields;
	private Field idField;
	/**
	 * Open handle shared by all operations; it is null between closeDatabase and the next start
	 * call.
	 */
	private SQLiteDatabase db;

	public MyDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		this.tableName = BzdDBHelper.getTableName(clazz);
		this.fields = BzdDBHelper.getColumnFields(clazz);
		for (Field field : fields) {
			if (field.isAnnotationPresent(Id.class)) {
				idField = field;
			}
		}
	}

	public void startReadableDatabase() {
		db = dbHelper.getReadableDatabase();
	}

	/** transaction 为 true 时开启事务，closeDatabase 时提交 */
	public void startWritableDatabase(boolean transaction) {
		db = dbHelper.getWritableDatabase();
		if (transaction) {
			db.beginTransaction();
		}
	}

	public void closeDatabase() {
		if (db != null) {
			// A transaction begun by startWritableDatabase(true) is always marked successful here,
			// so every write since then is committed.
			if (db.inTransaction()) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			db.close();
			db = null;
		}
	}

	/** 插入一条记录，自增主键不赋值；返回行号 */
	public long insert(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields) {
				Object value = field.get(entity);
				// An integer id of null or 0 is left out so SQLite assigns the row id. For
				// example, an entity with id 0 and title a inserts only the title column.
				if (field == idField && BzdDBHelper.isIntegerType(field.getType())
						&& (value == null || ((Number) value).longValue() == 0)) {
					continue;
				}
				putValue(values, BzdDBHelper.getColumnName(field), value);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert(tableName, null, values);
	}

	/** 按主键更新 */
	public void update(T entity) {
		ContentValues values = new ContentValues();
		String id = null;
		try {
			for (Field field : fields) {
				Object value = field.get(entity);
				if (field == idField) {
					// The id only forms the WHERE argument, so the key column is never rewritten;
					// a null id becomes the text null.
					id = String.valueOf(value);
				} else {
					putValue(values, BzdDBHelper.getColumnName(field), value);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		db.update(tableName, values, BzdDBHelper.getColumnName(idField) + " = ?", new String[] { id });
	}

	/** 按主键删除 */
	public void delete(int id) {
		db.delete(tableName, BzdDBHelper.getColumnName(idField) + " = ?", new String[] { String.valueOf(id) });
	}

	/** 按主键查询，没有时返回 null */
	public T queryOne(int id) {
		return queryFirst(BzdDBHelper.getColumnName(idField), String.valueOf(id));
	}

	/** 按咨询 cid 查询，没有时返回 null */
	public T queryDatasById(int cid) {
		// The Java field name is mapped to its column, so a @Column rename of cid is still
		// honoured.
		return queryFirst(getColumnName("cid"), String.valueOf(cid));
	}

	/** 按用户 uid 查询，没有时返回 null */
	public T queryUserDatasById(String uid) {
		return queryFirst(getColumnName("uid"), uid);
	}

	/** 删除该用户 uid 的记录 */
	public void deleteByUserId(String userId) {
		db.delete(tableName, getColumnName("uid") + " = ?", new String[] { userId });
	}

	private String getColumnName(String fieldName) {
		for (Field field : fields) {
			if (field.getName().equals(fieldName)) {
				return BzdDBHelper.getColumnName(field);
			}
		}
		// With no field of that name, the name itself is used as the column name.
		return fieldName;
	}

	private T queryFirst(String column, String value) {
		// A null column list selects every column; only the first matching row is read, and no
		// order is given.
		Cursor cursor = db.query(tableName, null, column + " = ?", new String[] { value }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				return readEntity(cursor);
			}
			return null;
		} finally {
			// Closed in finally so the cursor is released on the found, not-found and exception
			// paths alike.
			cursor.close();
		}
	}

	private T readEntity(Cursor cursor) {
		try {
			// newInstance needs an accessible no-argument constructor. Any failure while building
			// returns null, which looks to the caller the same as no row.
			T entity = clazz.newInstance();
			for (Field field : fields) {
				int index = cursor.getColumnIndex(BzdDBHelper.getColumnName(field));
				// Columns absent from the cursor or holding NULL leave the field at the value the
				// constructor gave it.
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == int.class || type == Integer.class) {
					field.set(entity, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(entity, cursor.getLong(index));
				} else if (type == float.class || type == Float.class) {
					field.set(entity, cursor.getFloat(index));
				} else if (type == double.class || type == Double.class) {
					field.set(entity, cursor.getDouble(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(entity, cursor.getInt(index) == 1);
				} else {
					field.set(entity, cursor.getString(index));
				}
			}
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void putValue(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else if (value instanceof Float) {
			values.put(column, (Float) value);
		} else if (value instanceof Double) {
			values.put(column, (Double) value);
		} else if (value instanceof Boolean) {
			values.put(column, (Boolean) value ? 1 : 0);
		} else {
			// Any other type is stored as its toString text, matching the TEXT column that
			// getColumnType picks for it.
			values.put(column, value.toString());
		}
	}
}
