package com.velmetia.example.calendar;

/**
 * 日期选择模式
 */
public enum DPMode {
	// 单选: 点击某一天即回调
	SINGLE
}
