/*
 * Declares the account calls: login, three registration variants, SMS sending, password change and
 * reset by phone, profile update and feedback. Each returns a JSONObject.
 */
package com.zenronia.byz.model;

import android.content.Context;

import org.json.JSONObject;

public interface IUser {

	JSONObject loginByUser(UserBean user);
	
	JSONObject registerByUser(UserBean user);
	
	JSONObject registersByUser(UserBean user);
	
	JSONObject sendSms(String phone);

	JSONObject modifyPassword(UserBean user);
	
	JSONObject Forgetpassword(String phone);

	JSONObject updateUserInfo(UserBean user);
	
	/**
	 * The only call here that also needs an Android Context.
	 */
	JSONObject Feedback(UserBean user,Context context);

	JSONObject Register(LoginBean loginBean);
}
