package com.zenronia.byz.view;

/**
 * 猪场注册界面对外提供的接口
 */
public interface IRegistersView {

	/**
	 * 初始化数据
	 */
	void init();

	/**
	 * 显示注册的进度条
	 */
	void showLoadDialog();

	/**
	 * 隐藏注册的进度条
	 */
	void hideLoadDialog();

	/**
	 * 判断输入的信息是否正确
	 */
	boolean isDataCorrect();

	/**
	 * 跳转到主界面
	 */
	void jumpToMainUI();

	/**
	 * 关闭注册界面
	 */
	void finishActivity();

	/** 猪场名称 */
	String getPigfarm();

	/** 猪场地址 */
	String getLkadr();

	/** 猪场规模 */
	String getSowcnt();

	/** 场主名称 */
	String getHead();

	/** 传教士等级 */
	String getGrade();

	/** 纬度 */
	String getLat();

	/** 经度 */
	String getLnt();

	/** 城市名称 */
	String getCityName();

	/** 实施人 */
	String getPk_commender();

	/** 猪场负责人 */
	String getnccustname();

	/** 手机号 */
	String getnccustphone();

	/** 猪场类型 */
	String getpigfarmtype();
}
