package com.zenronia.byz.view;

import com.zenronia.byz.model.UserBean;

/**
 * 登录界面对外提供的接口
 */
public interface ILoginView {

	/**
	 * 初始化数据
	 */
	void init();

	/**
	 * 从本地拿到登录的name
	 * @return
	 */
	UserBean getLoginPref();
	
	/**
	 * 拿到 loginName
	 * @return
	 */
	String getLoginName();
	
	/**
	 * 保存登录的UI信息
	 * @param loginName
	 * @param loginPassword
	 * @param userId
	 * @param token
	 * @param userName
	 * @param avatar
	 */
	void putLoginPref(String loginName,String loginPassword,String userId,String token,String userName,String avatar);
	
	/**
	 * 显示登录的进度条
	 */
	void showLoadDialog();
	
	/**
	 * 隐藏登录的进度条
	 */
	void hideLoadDialog();
	
	/**
	 * 设置登录的用户名
	 */
	void setLoginName(String name);
	
	/**
	 * 获得登录的密码
	 */
	String getLoginPassword();
	
	/**
	 * 是否需要记住密码
	 */
	boolean isCheckedRememberLoginInfo();
	
	/**
	 * 判断输入的信息是否正确
	 */
	boolean isDataCorrect();
	
	/**
	 * 跳转到主界面
	 */
	void jumpToMainUI();

}
