/*
 * Builds SQLite tables from annotated entity classes. onCreate runs one CREATE TABLE per class in
 * modelClasses, and onUpgrade drops those tables and calls onCreate again. The static helpers give
 * the table name, the column names and the list of mapped fields. MyDBDaoImpl uses the same
 * helpers, so the schema and the data access read one mapping.
 */
package com.zenronia.byz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 内部数据库帮助类：按实体类上的 {@link Table}、{@link Column}、{@link Id} 注解建表
 */
public class BzdDBHelper extends SQLiteOpenHelper {
	/**
	 * Entity classes whose tables are created in array order; the same array drives the drops in
	 * onUpgrade.
	 */
	private Class<?>[] modelClasses;

	public BzdDBHelper(Context context, String databaseName, CursorFactory factory, int databaseVersion,
			Class<?>[] modelClasses) {
		super(context, databaseName, factory, databaseVersion);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL(getCreateTableSql(clazz));
		}
	}

	/** 版本号变化时删表重建，本地记录随之清空 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
		}
		onCreate(db);
	}

	private static String getCreateTableSql(Class<?> clazz) {
		StringBuilder sb = new StringBuilder();
		// For a class Foo without @Table, with an @Id long id and a @Column String named title
		// with empty type and length 20, this yields CREATE TABLE Foo (id INTEGER PRIMARY KEY
		// AUTOINCREMENT, title TEXT(20)).
		sb.append("CREATE TABLE ").append(getTableName(clazz)).append(" (");
		List<Field> fields = getColumnFields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			Column column = field.getAnnotation(Column.class);
			// A non-empty @Column type overrides the type inferred from the Java field type, and
			// the length is appended to either.
			String type = column != null && !"".equals(column.type()) ? column.type() : getColumnType(field.getType());
			if (column != null && column.length() > 0) {
				type += "(" + column.length() + ")";
			}
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(getColumnName(field)).append(" ").append(type);
			if (field.isAnnotationPresent(Id.class)) {
				// Only int and long keys get AUTOINCREMENT. Other key types become a plain PRIMARY
				// KEY, so their values come from the entity itself.
				sb.append(isIntegerType(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		sb.append(")");
		return sb.toString();
	}

	private static String getColumnType(Class<?> type) {
		// Booleans map to INTEGER because MyDBDaoImpl writes them as 1 or 0 and reads 1 back as
		// true.
		if (isIntegerType(type) || type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}

	static boolean isIntegerType(Class<?> type) {
		// Also used by MyDBDaoImpl.insert to decide whether the id column is left for SQLite to
		// assign.
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	/** 表名：@Table 的 name，没有注解时用类名 */
	static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getSimpleName();
	}

	/** 列名：@Column 的 name，没有注解时用字段名 */
	static String getColumnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column != null ? column.name() : field.getName();
	}

	/** 带 @Column 或 @Id 注解的字段 */
	static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		// Only fields declared on this class are mapped, not inherited ones. setAccessible lets
		// the DAO read and write private fields.
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
				field.setAccessible(true);
				list.add(field);
			}
		}
		return list;
	}
}
