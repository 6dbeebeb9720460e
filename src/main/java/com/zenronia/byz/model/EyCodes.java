/*
 * Pairs a category code string with its display name.
 */
package com.zenronia.byz.model;

/**
 * 仔猪异常
 * 
 */
public class EyCodes {
	// 1,表示映射眼耳口鼻,2表示映射水肿锈斑,3表示映射腹脐肛肤,4表示映射关节运行
	public String code;
	public String codeName;
}
