package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.AddAdminActivity;
import com.zenronia.byz.activity.LeaderInterActivity;
import com.zenronia.byz.activity.LoginActivity;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.PigFarmBaseInfo;
import com.zenronia.byz.activity.UserInfoFeedback;
import com.zenronia.byz.activity.UserUpdatepwd;
import com.zenronia.byz.activity.Userinfotwodimensioncode;
import com.zenronia.byz.activityoffline.SyncDataActivty;
import com.zenronia.byz.dialog.CheckPigfarmDialog;
import com.zenronia.byz.dialog.VersionCloseDialog;
import com.zenronia.byz.opensource.xmpppush.ServiceManager;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UpdateManager;
import com.zenronia.byz.util.UtilsStyle;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页(底部“设置”选项卡)：账号信息与设置
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener {	

	SharedPreferencesUtil loginSP;
	/**
	 * 修改密码
	 * 编辑账号信息
	 * 账户信息反馈
	 * 退出登录
	 * 版本号
	 *
	 */
	RelativeLayout erweima,updatepwd,feedbackxinxi,rl_changepigfarm,
	versionClose,versionUpdate,pigfarmInfo,customer,register,rl_changerole,offline;
	TextView islogin,nikeName,versionName,userName,customerPhone,tv_changpigfam,tv_changrole;
	public static HashMap<Integer, Object> hashMap;//初始化养猪大师猪场列表
	ImageView imageView;
	View view1,view2,view3,view4,view5,view7,view8,view9,view10,view,view11,view12;
	int isLeader;
	public ImageButton mBackImageButton;
	public ImageButton mSettingImageButton;
	public TextView mTitleTextView;
	private TextView tv_title;
	VersionCloseDialog versionCloseDialog;
	public static UserInfoFragment newInstance() {
		UserInfoFragment frgment = new UserInfoFragment();
		return frgment;
	}
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.user_info, container, false);
        UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
		initView();
		return rootView;
	}
	View findViewById(int id) {
		return rootView.findViewById(id);
	}
	void initView(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setOnClickListener(this);
		tv_changrole = (TextView) findViewById(R.id.tv_changrole);
		loginSP = new SharedPreferencesUtil(getActivity(),"user_login_info");
		// isLeader is compared with 1, 2 and 3 below. It picks the change-role label, hides
		// change-pigfarm for some roles, and chooses which farm list change-role uses.
		isLeader=loginSP.getInt(CommonConfigs.MAININTERFACE);
		//初始化养猪大师猪场列表
		hashMap=new HashMap<Integer, Object>();
		SharedPreferencesUtil loginSP = new SharedPreferencesUtil(getActivity(),"user_login_info"); 
		//获取养猪大师账号所有猪场数据
		String array1=loginSP.getString("loginData");
		JSONArray jsonArray1;
		// The JSONException leaves the map empty if loginData is not a JSON array. Entries with
		// no pk_pigfarm key are skipped like entries with an empty one.
		try {
			jsonArray1 = new JSONArray(array1);
			// j counts only kept entries, so the keys stay dense from 0 even when entries are
			// skipped. For example, farms A (pk_pigfarm "p1"), B (pk_pigfarm "") and C (pk_pigfarm
			// "p2") give {0: A, 1: C}.
			int j=0;
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject jsonObject = jsonArray1.optJSONObject(i);
				if(jsonObject.opt("pk_pigfarm") != null && !jsonObject.opt("pk_pigfarm").equals("")){
					hashMap.put(j, jsonObject);
					j++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		view3=findViewById(R.id.view3);
		view4=findViewById(R.id.view4);
		view5=findViewById(R.id.view5);
		view7=findViewById(R.id.view7);
		view8=findViewById(R.id.view8);
		view9=findViewById(R.id.view9);
		view10=findViewById(R.id.view10);
		view11=findViewById(R.id.view11);
		tv_changpigfam=(TextView) findViewById(R.id.tv_changpigfam);
		mTitleTextView=(TextView) findViewById(R.id.tv_title);
		mBackImageButton=(ImageButton) findViewById(R.id.ib_back);
		mSettingImageButton=(ImageButton) findViewById(R.id.ib_home);
		mTitleTextView.setText(R.string.tab_setting);
		mTitleTextView.setOnClickListener(this);
		mBackImageButton.setOnClickListener(this);
		mSettingImageButton.setOnClickListener(this);
		mSettingImageButton.setVisibility(View.GONE);
		offline=(RelativeLayout) findViewById(R.id.offline);
		feedbackxinxi=(RelativeLayout) findViewById(R.id.rl_exit_feedback);
		updatepwd=(RelativeLayout) findViewById(R.id.rl_update_password);
		erweima=(RelativeLayout) findViewById(R.id.rl_exit_erweima);
		versionName=(TextView) findViewById(R.id.tv_version_name);
		versionUpdate=(RelativeLayout) findViewById(R.id.rl_app_update);
		versionClose=(RelativeLayout) findViewById(R.id.rl_app_account);
		customer=(RelativeLayout) findViewById(R.id.rl_customer);
		rl_changepigfarm=(RelativeLayout) findViewById(R.id.rl_changepigfarm);
		rl_changerole=(RelativeLayout) findViewById(R.id.rl_changerole);
		register=(RelativeLayout) findViewById(R.id.rl_register);
		pigfarmInfo=(RelativeLayout) findViewById(R.id.rl_pig_farm);
		imageView=(ImageView) findViewById(R.id.imageview_user_icon);
		nikeName=(TextView) findViewById(R.id.nikename);
		userName=(TextView) findViewById(R.id.username);
		islogin=(TextView) findViewById(R.id.tv_islogin);
		customerPhone=(TextView) findViewById(R.id.tv_phone);
		//账号
		nikeName.setText(loginSP.getString("nike_name_key"));
		//用户名
		userName.setText(loginSP.getString("user_name_key"));
		//获取角色
		String role = loginSP.getString("role_key");
	
		feedbackxinxi.setOnClickListener(this);
		islogin.setOnClickListener(this);
		updatepwd.setOnClickListener(this);
		erweima.setOnClickListener(this); 
		rl_changepigfarm.setOnClickListener(this);
		rl_changerole.setOnClickListener(this);
		register.setOnClickListener(this);
		customer.setOnClickListener(this);
		versionClose.setOnClickListener(this);
		pigfarmInfo.setOnClickListener(this);
		versionUpdate.setOnClickListener(this);
		offline.setOnClickListener(this);
		versionCloseDialog=new VersionCloseDialog(getActivity(), R.style.VersionCloseDialog);//账户注销
		//获取版本号
		versionName.setText(getVerName());
		
		/**
		 * 按角色判断各设置项的显示
		 */
		if(CommonConfigs.ROLE == CommonConfigs.BZD_EXPERT_ROLE){
			versionClose.setVisibility(View.GONE);
			if (isLeader==3) {
				rl_changepigfarm.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
			}
			register.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			pigfarmInfo.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			mSettingImageButton.setVisibility(View.GONE);
			updatepwd.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			feedbackxinxi.setVisibility(View.GONE);
			view11.setVisibility(View.GONE);
		}else if(CommonConfigs.ROLE == CommonConfigs.BZD_LEADER_ROLE){
			versionClose.setVisibility(View.GONE);
			if (isLeader==2) {
				rl_changepigfarm.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
			}
			register.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			pigfarmInfo.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			mSettingImageButton.setVisibility(View.GONE);
			feedbackxinxi.setVisibility(View.GONE);
			view11.setVisibility(View.GONE);
		}else{
			rl_changerole.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onResume() {
		// The names are reread from preferences on every resume, so values changed while this
		// screen was hidden show up on return.
		nikeName.setText(loginSP.getString("nike_name_key"));
		userName.setText(loginSP.getString("user_name_key"));
		if (isLeader!=1) {
			tv_changrole.setText("切换到猪场");
		}else {
			tv_changrole.setText("切换到领导或专家");
		}
		super.onResume();
	}
	//检查客户端版本更新
	public void appUpdate(){
		UpdateManager um = new UpdateManager(getActivity(), false);
		um.checkSoftwareUpdate();
	}
	
	public String getVerName(){
		String verName="";
		try {
			verName = getActivity().getPackageManager()	//PackageManager  获取包管理者对象
					.getPackageInfo(getActivity().getPackageName(),0)		//getPackageInfo():获取包的信息  (String packageName, int flags)
					.versionName;				//版本名称
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns an empty string if the package lookup fails.
		return verName;
	}
		
		/**
		 * 显示账户注销对话框
		 */
	void versionClose(){
		// The guard keeps a second tap from showing the dialog again while it is already open.
		if (!versionCloseDialog.isShowing()) {
			versionCloseDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_back:
				getActivity().finish();
			break;
		case R.id.ib_home:
				//跳转回主页
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			break;
		case R.id.tv_islogin:
			
			//注销跳转到登录界面
			stopPushService();
			//点击注销后清空配置文件里面的
			SharedPreferencesUtil loginSP = new SharedPreferencesUtil(getActivity(),"user_login_info"); 
			// Auto-login is switched off and the cached farm list and authorities are blanked
			// before leaving. SOWNO is reset as well.
			loginSP.putBoolean("is_auto_login", false);//手动登录
			loginSP.putString("loginData", "");
			loginSP.putString("authorities","");
			loginSP.commit();
			CommonConfigs.SOWNO="";
			Intent intent2 = new Intent(getActivity(), LoginActivity.class);
			// NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from the login
			// screen cannot return here. MainActivity is also finished through its static instance
			// when one is set.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent2);
			if (MainActivity.instance != null) {
				MainActivity.instance.finish();
			}
			getActivity().finish();
			break;
		case R.id.rl_changepigfarm:
			//切换猪场
			SharedPreferencesUtil sp =new SharedPreferencesUtil(getActivity(),"user_login_info");
				String role1=sp.getString("role_key");
				// role_key must parse as an integer, since parseInt throws on anything else.
				if (Integer.parseInt(role1) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(getActivity(),R.string.visitor_no_auth);
				} else {
			// Switching needs at least one other farm, so more than one entry is required. The
			// change-role lists need only one.
			if (MainActivity.hashMap.size()>1) {
				CheckPigfarmDialog checkPigfarmDialog = new CheckPigfarmDialog(
						getActivity(), R.style.myDialog,MainActivity.hashMap,1);
				showDialog(checkPigfarmDialog);
			}else {
				ToastUtil.showToast(getActivity(), "您当前账户没有其他猪场！");
			}
				}
			
			break;
		case R.id.rl_pig_farm://跳转到猪场信息界面
			MyApplication myApplication = (MyApplication) getActivity().getApplication();
			String role3 = myApplication.getRole().trim();
			if (Integer.parseInt(role3) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(),
						R.string.visitor_no_auth);
			} else {
				ActivityJumpUtil.jumpToTargetUI(getActivity(), PigFarmBaseInfo.class);
			}
			break;
		case R.id.rl_update_password://修改密码
			MyApplication myApplication2 = (MyApplication) getActivity().getApplication();
			String role5 = myApplication2.getRole().trim();
			if (Integer.parseInt(role5) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(),
						R.string.visitor_no_auth);
			} else {
			ActivityJumpUtil.jumpToTargetUI(getActivity(), UserUpdatepwd.class);
			}
			break;
		case R.id.rl_app_update://更新版本
			appUpdate();
			break;
		case R.id.rl_customer://客服电话
			// ACTION_DIAL only opens the dialer with the number filled in. The user still places
			// the call.
			Intent intentkefu = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone.getText().toString()));    
			intentkefu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
			startActivity(intentkefu);
			break;
		case R.id.rl_exit_erweima://二维码
			ActivityJumpUtil.jumpToTargetUI(getActivity(), Userinfotwodimensioncode.class);
			break;
		case R.id.rl_register://添加账号
			// There are two gates: the addUser authority from DataCheckUtil, then the admin role.
			// Each failure shows its own toast.
			if(DataCheckUtil.isLimits(getActivity(), "addUser")){
			MyApplication myApplication5 = (MyApplication) getActivity().getApplication();
			String role6 = myApplication5.getRole();
			if (Integer.parseInt(role6) == CommonConfigs.ADMIN_ROLE) {
				ActivityJumpUtil.jumpToTargetUI(getActivity(), AddAdminActivity.class);
			} else {
				ToastUtil.showToast(getActivity(),
				R.string.visitor);
			}
			}else{
				ToastUtil.showToast(getActivity(),
						R.string.limits);
			}
			break;
		case R.id.rl_changerole:
			//切换角色
			//要重新获取角色
			SharedPreferencesUtil sp1 =new SharedPreferencesUtil(getActivity(),"user_login_info");
			String role2=sp1.getString("role_key");
				if (Integer.parseInt(role2) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(getActivity(),R.string.visitor_no_auth);
				} else {	
					// With isLeader 1, a leader goes straight to LeaderInterActivity. CLEAR_TOP
					// with SINGLE_TOP reuses an existing instance instead of stacking a new one.
					// Otherwise leaders pick from LeaderInterActivity's farm list and experts from
					// the list built in initView. Other roles do nothing here.
					if (isLeader==1) {
						if (Integer.parseInt(role2) == CommonConfigs.BZD_LEADER_ROLE){
							Intent intent3 = new Intent(getActivity(), LeaderInterActivity.class);
							intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					        startActivity(intent3);	
						}
					
					}else {
						if (Integer.parseInt(role2) == CommonConfigs.BZD_LEADER_ROLE) {
							if (LeaderInterActivity.hashMap.size() >0) {
								CheckPigfarmDialog checkPigfarmDialog = new CheckPigfarmDialog(getActivity(), R.style.myDialog,LeaderInterActivity.hashMap,1);
								showDialog(checkPigfarmDialog);
							} else {
								ToastUtil.showToast(getActivity(), "您当前账户没有猪场！");
							}
						}else if (Integer.parseInt(role2) == CommonConfigs.BZD_EXPERT_ROLE) {
							if (hashMap.size() >0) {
								CheckPigfarmDialog checkPigfarmDialog = new CheckPigfarmDialog(getActivity(), R.style.myDialog,hashMap,1);
								showDialog(checkPigfarmDialog);
							} else {
								ToastUtil.showToast(getActivity(), "您当前账户没有猪场！");
							}
						}
						
					}
				}
			
			break;
		case R.id.offline://断网同步
			Intent intenta = new Intent(getActivity(), SyncDataActivty.class);
			startActivity(intenta);
			
			break;
		case R.id.rl_app_account://账户注销
			// These are the same two gates as adding an account, checked against the versionClose
			// authority.
			if (DataCheckUtil.isLimits(getActivity(), "versionClose")) {
				MyApplication myApplication3 = (MyApplication) getActivity().getApplication();
				String role10 = myApplication3.getRole();
				if (Integer.parseInt(role10) == CommonConfigs.ADMIN_ROLE) {
					versionClose();
				} else {
					ToastUtil.showToast(getActivity(), R.string.visitor);
				}
			} else {
				ToastUtil.showToast(getActivity(), R.string.limits);
			}
			break;
		case R.id.rl_exit_feedback://账户信息反馈
			MyApplication myApplication4 = (MyApplication) getActivity().getApplication();
			String role4 = myApplication4.getRole().trim();
			if (Integer.parseInt(role4) == CommonConfigs.VISITOR_ROLE) {
				ToastUtil.showToast(getActivity(),
						R.string.visitor_no_auth);
			} else {
				ActivityJumpUtil.jumpToTargetUI(getActivity(), UserInfoFeedback.class);
			}
			break;
		}
	}
	public void  stopPushService() {
		ServiceManager	serviceManager = new ServiceManager(getActivity());
		if(serviceManager != null){
			serviceManager.stopService();
		}
	}
	@SuppressLint("InlinedApi")
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		// The dialog takes 70% of screen height and 85% of width, centred. On a 1080x1920 display
		// that is 1344 pixels high and 918 wide. The attributes are applied before show().
		lp.height = (int) (dm.heightPixels * 0.7);
		lp.width=(int)((dm.widthPixels)*0.85);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
	public void Intenttomain(JSONObject jsonObject) {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		startActivity(intent);
	}
	
	
}
