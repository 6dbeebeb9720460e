/*
 * Carries login and registration input: the user name, the password, a nickname and the
 * confirmation password.
 */
package com.zenronia.byz.model;

/**
 * 登录、注册的请求体
 */
public class LoginBean {
	private String userName;//用户名（手机号）
	private String password;//密码
	private String nikeName;//昵称
	/**
	 * passwords has a setter but no getter, so it is read only by reflection-based serialization.
	 */
	private String passwords;//确认密码

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public void setPasswords(String passwords) {
		this.passwords = passwords;
	}
}
