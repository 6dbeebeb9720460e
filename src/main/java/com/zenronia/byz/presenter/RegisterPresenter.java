/*
 * Drives user registration. After setView attaches the view, register checks the form and the
 * connection, then runs an AsyncTask that fills a UserBean with the form fields, the device IMEI
 * and the application's pig farm key, and submits it through IUser on a background thread. The
 * reply is handled on the UI thread: a loading dialog is shown and hidden around the request, the
 * server message is toasted, and success closes the view.
 */
package com.zenronia.byz.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.IRegisterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册管理类
 */
public class RegisterPresenter {
	
	public Context ctx;
	private IUser user;
	/**
	 * Must be attached with setView before init, register or the task callbacks run, since each of
	 * them dereferences it.
	 */
	public IRegisterView registerView;
	public RegisterPresenter(Context ctx) {
		this.ctx = ctx;
		user = new User();
	}
	
	public void init(){
		registerView.init();
	}
	
	/**
	 * 用户注册
	 */
	public void register(){
		if(registerView.isDataCorrect()){
			if(isOnLine()){
				// A new task is created on every call because an AsyncTask instance can be
				// executed only once.
				registerAsyncTash = new RegisterAsyncTash();
				registerAsyncTash.execute();
			}else{ToastUtil.showToast(ctx,"请检查网络！");}
		}
	}
	
	/**
	 * Called from doInBackground, so the blocking registerByUser request stays off the UI thread.
	 */
	public JSONObject getUserInfo(){
		UserBean userBean = new UserBean();
		userBean.setUserName(registerView.getUserName());
		userBean.setNikeName(registerView.getNikeName());
		userBean.setUserPass(registerView.getPassword());
		userBean.setUserPasswords(registerView.getPasswords());
		userBean.setImei(TerminalUtil.getImei(ctx));
		MyApplication mApplication = (MyApplication) ctx.getApplicationContext();
		userBean.setPk_pig_farm(mApplication.getPk_pigfarm());
		
		return user.registerByUser(userBean);
	}
	
	public boolean isOnLine(){
		return NetworkUtil.checkNetConn(ctx);
	}
	
	public void setView(IRegisterView registerView){
		this.registerView = registerView;
	}
	RegisterAsyncTash registerAsyncTash;
	class RegisterAsyncTash extends AsyncTask<String, Integer, JSONObject>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			registerView.showLoadDialog();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			
			return  getUserInfo();
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			registerView.hideLoadDialog();
			JSONArray jsonArray;
			if(null!=result){
				// Status "1" means the result field holds a JSON array string whose first element
				// carries rspCode and rspDesc; rspCode "0000" shows a long toast and closes the
				// view, while any other code only toasts rspDesc.
				if(result.optString("status").equals("1")){
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if(null!=jsonArray){
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String rspCode = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if(rspCode.equals("0000")){
								ToastUtil.showToast(ctx,rspDesc,Toast.LENGTH_LONG);
								registerView.finishActivity();
							}else{
								ToastUtil.showToast(ctx,rspDesc);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// Any other status toasts the result field as plain error text; a null result
					// only hides the dialog.
					String errorDesc = result.optString("result");
					ToastUtil.showToast(ctx,errorDesc);
				}
			}			
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
	}
	public void cancelThread() {
		if(!registerAsyncTash.isCancelled()){registerAsyncTash.cancel(true);}
	}
	
}
