/*
 * Declares what a registration screen exposes: loading-dialog control, input validation,
 * navigation, and the entered user name, nickname, password and confirmation password.
 */
package com.zenronia.byz.view;

/**
 * 注册界面对外提供的接口
 */
public interface IRegisterView {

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

	String getUserName();

	String getNikeName();

	String getPassword();

	/**
	 * 确认密码
	 */
	String getPasswords();
}
