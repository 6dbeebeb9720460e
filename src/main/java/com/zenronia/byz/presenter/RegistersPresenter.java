/*
 * Submits a pig farm registration. register checks the form and the connection, then an AsyncTask
 * collects the farm details, location, referrer and customer fields, the IMEI and the
 * application's stored user id and farm key into a UserBean, and sends it through
 * IUser.registersByUser off the UI thread. On success the returned farm key is written both to
 * MyApplication and to the user_login_info preferences along with a registered flag. The
 * add-pigpen screen is then opened with type 1, and this view finishes.
 */
package com.zenronia.byz.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.activity.AddPigpenInfo;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.IRegistersView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistersPresenter {
	
	public Context ctx;
	private IUser user;
	/**
	 * Must be attached with setView before init or register, because the task callbacks also call
	 * into it.
	 */
	public IRegistersView registerView;
	public RegistersPresenter(Context ctx) {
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
				// A fresh task is created each time, since an AsyncTask instance runs only once.
				registerAsyncTash = new RegisterAsyncTash();
				registerAsyncTash.execute();
			}else{ToastUtil.showToast(ctx,"无网络");}
		}
	}
	
	public JSONObject getUserInfo(){
		UserBean userBean = new UserBean();

		userBean.setGrade(registerView.getGrade());
		userBean.setHead(registerView.getHead());
		userBean.setLkadr(registerView.getLkadr());
		userBean.setPigfarm(registerView.getPigfarm());
		userBean.setSowcnt(registerView.getSowcnt());
		userBean.setImei(TerminalUtil.getImei(ctx));
		userBean.setLnt(registerView.getLnt());
		userBean.setLat(registerView.getLat());
		userBean.setCityName(registerView.getCityName());
		userBean.setRecommendedCode(registerView.getPk_commender());
		userBean.setPigfarmType(registerView.getpigfarmtype());
		userBean.setVdef9(registerView.getnccustname());
		userBean.setVdef10(registerView.getnccustphone());
		MyApplication mApplication = (MyApplication) ctx.getApplicationContext();
		userBean.setPk_pig_farm(mApplication.getPk_pigfarm());
		// The user id comes from the application's getUserId_2, not from the form.
		userBean.setUserId(mApplication.getUserId_2());
		
		return user.registersByUser(userBean);
	}
	
	public boolean isOnLine(){
		return NetworkUtil.checkNetConn(ctx);
	}
	
	public void setView(IRegistersView registerView){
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
				// Status "1" carries a JSON array string in result. Element 0 holds rspCode and
				// rspDesc, and when rspCode is "0000", element 1 holds the new pk_pigfarm.
				if(result.optString("status").equals("1")){
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if(null!=jsonArray){
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String rspCode = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if(rspCode.equals("0000")){
								JSONObject jsonObject1=jsonArray.getJSONObject(1);
								String pk_pigfarm=jsonObject1.optString("pk_pigfarm");
								//保存猪场id
								MyApplication mApplication = (MyApplication) ctx.getApplicationContext();
								mApplication.setPk_pigfarm(pk_pigfarm);
								SharedPreferencesUtil registersp =new SharedPreferencesUtil
										(ctx, "user_login_info");
								//标记猪场注册成功
								registersp.putString("register_pigfarm_key", "1");
								registersp.putString("pk_pig_farm_key", pk_pigfarm);
								registersp.commit();
								ToastUtil.showToast(ctx,rspDesc,Toast.LENGTH_LONG);
								//跳转至添加猪舍界面
								Bundle bundle = new Bundle();
								// AddPigpenInfo receives type 1, and finishActivity runs after the
								// jump so that this form closes behind the new screen.
								bundle.putInt("type",1);
								ActivityJumpUtil.jumpToTargetUI(ctx, AddPigpenInfo.class, bundle);
								registerView.finishActivity();
							}else{
								ToastUtil.showToast(ctx,rspDesc);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// Any other status toasts the result field as error text; a null result shows
					// nothing and only hides the dialog.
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
