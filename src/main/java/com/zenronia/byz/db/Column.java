/*
 * Runtime-retained field annotation that maps a field to a named database column, with optional
 * length and type hints, readable through reflection.
 */
package com.zenronia.byz.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库列注解类。
 * 
 * {@link Table}
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	/**
	 * 列名
	 */
	String name();

	int length() default 0;

	String type() default "";
}
