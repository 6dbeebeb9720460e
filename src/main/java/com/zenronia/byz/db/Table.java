/*
 * Runtime-retained class annotation giving an entity's database table name; its fields are mapped
 * with Column.
 */
package com.zenronia.byz.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表注解类。
 * <p>
 * {@link Column}
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}
