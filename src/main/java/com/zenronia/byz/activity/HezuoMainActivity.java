/*
 * Home screen: onCreate adds MainFragment, whose ViewHold binds the menu tiles and opens other
 * activities on tap, and initview starts an update check and copies saved login values from the
 * "user_login_info" preferences into CommonConfigs statics. When the intent extra "islogin" is
 * "3", onResume parses the stored "hezuologinData" JSON array. If the array has several accounts,
 * HezuoCheckPigfarmDialog opens; if it has one, userInfoadd and putLoginPref write it into
 * MyApplication and preferences. Between onStart and onStop a location listener stores
 * coordinates, address and city in MyApplication. Pressing Back twice within two seconds clears
 * cached lists and returns to the launcher.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.HezuoCheckPigfarmDialog;
import com.zenronia.byz.opensource.baidumap.LocationService;
import com.zenronia.byz.opensource.xmpppush.ServiceManager;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.UpdateManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面
 *
 */
@SuppressLint("NewApi")
public class HezuoMainActivity extends ActionBarActivity {

	public static HezuoMainActivity instance = null;
	
	public MainFragment fragment = null;

	/**
	 * Maps each index of the login JSON array to its JSONObject and is handed to
	 * HezuoCheckPigfarmDialog; initview replaces it with a new map on every onCreate, and
	 * userinfodialog clears and refills it.
	 */
	public static HashMap<Integer, Object> hashMap;

	public String pigfarmname;

	public static class MainFragment extends Fragment {

		public MainFragment() {

		}
		/**
		 * Assigned in onCreateView; userInfoadd reads its name label, so it is null until the
		 * fragment's view has been created.
		 */
		public ViewHold viewHold;
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@SuppressLint("NewApi")
		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
								 @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.hezuofragment_main, container, false);
			viewHold = new ViewHold(rootView);
			return rootView;
		}

		/**
		 * Holds the menu views and acts as the single click listener for all of them, routing by
		 * view id.
		 */
		private class ViewHold implements View.OnClickListener {

			private ImageButton mSetting;
			private LinearLayout mScanLinearlayout, mProduceManangeLinearlayout, 
			mPigarchivesManangeLinearlayout,mBatcharchivesManangeLinearlayout,
			mReportAnalyseLinearlayout, mProduceWarnLinearlayout,
			mPigDiagnoseLinearlayout,mPigPenInformationLinearlayout;
			private TextView tv_pigfarmname;

			public ViewHold(View container) {
				initView(container);
			}

			void initView(View container) {

				tv_pigfarmname = (TextView) container.findViewById(R.id.tv_pigfarmname);
				mSetting = (ImageButton) container.findViewById(R.id.ll_setting);
				mScanLinearlayout = (LinearLayout) container.findViewById(R.id.ll_scan);
				mProduceManangeLinearlayout = (LinearLayout) container.findViewById(R.id.ll_produce_manage);
				mReportAnalyseLinearlayout = (LinearLayout) container.findViewById(R.id.ll_report_analyse);
				mProduceWarnLinearlayout = (LinearLayout) container.findViewById(R.id.ll_produce_warn);
				mPigDiagnoseLinearlayout = (LinearLayout) container.findViewById(R.id.ll_pig_diagnose);
				mPigPenInformationLinearlayout = (LinearLayout) container.findViewById(R.id.ll_pigpen_information);
				mPigarchivesManangeLinearlayout = (LinearLayout) container.findViewById(R.id.ll_pigarchives_manage);
				mBatcharchivesManangeLinearlayout = (LinearLayout) container.findViewById(R.id.ll_batcharchives_manage);
				mSetting.setOnClickListener(this);
				mScanLinearlayout.setOnClickListener(this);
				mProduceManangeLinearlayout.setOnClickListener(this);
				mReportAnalyseLinearlayout.setOnClickListener(this);
				mProduceWarnLinearlayout.setOnClickListener(this);
				mPigDiagnoseLinearlayout.setOnClickListener(this);
				mPigPenInformationLinearlayout.setOnClickListener(this);
				mPigarchivesManangeLinearlayout.setOnClickListener(this);
				mBatcharchivesManangeLinearlayout.setOnClickListener(this);
				
			}

			@Override
			public void onClick(View v) {

				// Only five ids open screens; the scan, warning, diagnosis and pen-information
				// tiles also get this listener but reach the default branch, so tapping them does
				// nothing.
				switch (v.getId()) {
				case R.id.ll_setting:

					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							Hezuo_UserInfoActivity.class);
					break;
				case R.id.ll_pigarchives_manage:
					
					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							Hezuo_UserAndBatchActivity.class);
					break;
				case R.id.ll_batcharchives_manage:
					
					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							Hezuo_RichangxunjianActivity.class);
					break;
				case R.id.ll_produce_manage:
					
					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							Hezuo_ProduceManageActivity.class);
					break;
				case R.id.ll_report_analyse:
					
					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							Hezuo_ReportAnalyseActivity.class);
					break;
				default:
					break;
				}

			}
		}
	}

	ProgressDialog progressDialog;

	ServiceManager serviceManager;

	LocationService locationService;
	
	private long mExitTime;

	SharedPreferencesUtil sp;
	
	final int MSG_LOGIN_SUCCESS = 1;
	final int MSG_LOGIN_FAIL = 2;
	
	/**
	 * Overwritten in onCreate from the intent extra; onResume acts only on "3" and resets it to
	 * "0" after a successful parse, so the account data is applied once rather than on every
	 * resume.
	 */
	public String islogin="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Same preference store that initview reads from and putLoginPref writes to.
		sp = new SharedPreferencesUtil(this, "user_login_info");
		
		fragment = new MainFragment();
		// The fragment's view, and so fragment.viewHold, exists only after this transaction runs,
		// which is after onCreate returns.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment).commit();

		islogin = getIntent().getStringExtra("islogin");
		// Static reference to the most recently created activity; onDestroy clears it if it still
		// refers to this activity.
		instance = this;
		
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A JSONException leaves islogin at "3", so the next onResume parses again.
		if(islogin.equals("3")){

			String  array1 = (new SharedPreferencesUtil(this, "user_login_info"))
					.getString("hezuologinData");
			
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(array1);
				userinfodialog(jsonArray);
				islogin="0";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		

		}
	}

	/**
	 * app 更新
	 */
	private void appUpdate() {
		UpdateManager um = new UpdateManager(this, true);
		um.checkSoftwareUpdate();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The location service is shared through MyApplication; the listener is registered here on
		// every start and removed in onStop, so locating runs only while the activity is visible.
		locationService = ((MyApplication) getApplication()).locationService;
		// 获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的

		locationService.registerListener(mListener);
		// 注册监听
		startLocation();
	}

	@Override
	protected void onStop() {
		if (locationService != null) {
			locationService.unregisterListener(mListener); // 注销掉监听
			locationService.stop(); // 停止定位服务
		}
		super.onStop();
	}

	/***
	 * 开始定位
	 */
	void startLocation() {
		if (locationService != null) {
			locationService.start();// 定位SDK
			// start之后会默认发起一次定位请求，开发者无须判断isstart并主动调用request
		}
	}

	/**
	 * initview
	 */
	private void initview() {
		// app 更新
		appUpdate();


		hashMap = new HashMap<Integer, Object>();

		CommonConfigs.imei = TerminalUtil.getImei(HezuoMainActivity.this);
		CommonConfigs.USER_ID = sp.getString("user_id_key");
		CommonConfigs.PK_PIG_FARM = sp
				.getString("pk_pig_farm_key");
		CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
		CommonConfigs.USER_NAME = sp.getString("user_name_key");
		CommonConfigs.IS_REGISTER_PIGFARM = sp
				.getString("register_pigfarm_key");
		CommonConfigs.USER_ICON_URL = sp
				.getString("user_icon_url_key");

		// An empty role leaves CommonConfigs.ROLE at its previous value; a non-numeric one makes
		// parseInt throw NumberFormatException.
		String role = sp.getString("role_key");
		if (!role.equals("")) {
			CommonConfigs.ROLE = Integer.parseInt(role);
		}

	}

	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Results flagged TypeServerError are dropped, so MyApplication keeps its last stored
			// position.
			if (location != null
					&& location.getLocType() != BDLocation.TypeServerError) {
				// 设置经纬度
				((MyApplication) getApplication()).setLat(location
						.getLatitude());
				((MyApplication) getApplication()).setLon(location
						.getLongitude());
				// 设置详细地址
				((MyApplication) getApplication()).setAddress(location
						.getAddrStr());

				String cityName = location.getCity();
				// A missing city falls back to 南昌; otherwise every 市 is removed, e.g. 南昌市 becomes
				// 南昌.
				if (cityName == null || cityName.equals("")) {
					cityName = "南昌";
				} else {
					cityName = cityName.replace("市", "");
				}

				// 设置城市
				((MyApplication) getApplication()).setCityName(cityName);
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if no newer activity has replaced it.
		if (instance == this) {
			instance = null;
		}

	}


	/**
	 * Rebuilds hashMap as index to object and picks a path. With three accounts, keys 0, 1 and 2
	 * are filled and the modal chooser opens. With one, that object goes straight to userInfoadd.
	 * With an empty array, nothing is added, optJSONObject(0) returns null and nothing is saved.
	 */
	private void userinfodialog(final JSONArray jsonContent) {
		if(hashMap!=null){
			hashMap.clear();
		}
		for (int i = 0; i < jsonContent.length(); i++) {
			JSONObject jsonObject = jsonContent.optJSONObject(i);
			hashMap.put(i, jsonObject);
		}
		if ( hashMap.size() > 1) {
			
			HezuoCheckPigfarmDialog checkPigfarmDialog = new HezuoCheckPigfarmDialog(HezuoMainActivity.this,R.style.myDialog,
					hashMap,0);
			showDialog(checkPigfarmDialog);
		}else{
			JSONObject  jsonObject = jsonContent.optJSONObject(0);
			if (jsonObject != null) {
				 userInfoadd(jsonObject);
			}
		}
		
	}

	public void userInfoadd(JSONObject jsonObject) {
		
		// The home label shows the account's realname.
		if(fragment.viewHold.tv_pigfarmname!=null){
			fragment.viewHold.tv_pigfarmname.setText(jsonObject.optString("realname"));
		}
		
		// optLong yields 0 and optString yields "" for absent keys, so missing fields are stored
		// as 0 or empty.
		Long hzyz_user_id = jsonObject.optLong("hzyzUserId");
		String userNo = jsonObject.optString("userNo");
		String nikename = jsonObject.optString("nikename");
		String realname = jsonObject.optString("realname");
		String age = jsonObject.optString("age");
		String sex = jsonObject.optString("sex");
		String education = jsonObject.optString("education");
		String cardno = jsonObject.optString("cardno");
		String home_address = jsonObject.optString("homeAddress");
		String home_number = jsonObject.optString("homeNumber");
		String linkman = jsonObject.optString("linkman");
		String linkman_address = jsonObject.optString("linkmanAddress");
		String linkman_relation = jsonObject.optString("linkmanRelation");
		String phone = jsonObject.optString("phone");
		String s;
		// An empty or absent role is saved as "-1".
		if(jsonObject.optString("role").equals("")||jsonObject.optString("role")==null)
		{
			 s = "-1";
		}else{
			 s = jsonObject.optString("role");
		}
		putLoginPref(hzyz_user_id, userNo,nikename,realname, age,
				sex, education, cardno, home_address, home_number,linkman,
				linkman_address, linkman_relation, phone,s);
		
	}

	public void finishactivity(){
		HezuoMainActivity.this.finish();
	}

	/**
	 * Sizes the dialog to 70% of screen width and 55% of height; for example, 1080×1920 gives
	 * 756×1056. Back and outside taps cannot dismiss it.
	 */
	void showDialog(Dialog dialog) {
		/*
		 * 将对话框的大小按屏幕大小的百分比设置
		 */
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.height = (int) (dm.heightPixels * 0.55);
		lp.width = (int) (dm.widthPixels * 0.7);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setCancelable(false);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * 存储登录数据
	 */
	public void putLoginPref(Long hzyz_user_id, String userNo, String nikename,
			String realname, String age, String sex, String education,
			String cardno, String home_address, String home_number,
			String linkman, String linkman_address, String linkman_relation,
			String phone,String role) {

		
		// Each value goes both to MyApplication for the running process and to preferences; the
		// user id comes from the already saved "user_id_key", not from the JSON.
		MyApplication myApplication = (MyApplication) getApplication();
		myApplication.setHzyz_user_id(hzyz_user_id);
		myApplication.setUserId(sp.getString("user_id_key"));
		myApplication.setUserNo(userNo);
		myApplication.setNikeName(nikename);
		myApplication.setRealname(realname);
		myApplication.setAge(age);
		myApplication.setSex(sex);
		myApplication.setEducation(education);
		myApplication.setCardno(cardno);
		myApplication.setHome_address(home_address);
		myApplication.setHome_number(home_number);
		myApplication.setLinkman(linkman);
		myApplication.setLinkman_address(linkman_address);
		myApplication.setLinkman_relation(linkman_relation);
		myApplication.setPhone(phone);
		myApplication.setImei(TerminalUtil.getImei(HezuoMainActivity.this));
		myApplication.setRole(role);

		// Marks the account for automatic login; sp.commit below writes the whole batch at once.
		sp.putBoolean("is_auto_login", true);
		sp.putLong(CommonConfigs.hzyz_user_id, hzyz_user_id);
		sp.putString(CommonConfigs.userNo, userNo);
		sp.putString(CommonConfigs.nikename, nikename);
		sp.putString(CommonConfigs.realname, realname);
		sp.putString(CommonConfigs.age, age);
		sp.putString(CommonConfigs.sex, sex);
		sp.putString(CommonConfigs.education, education);
		sp.putString(CommonConfigs.cardno, cardno);
		sp.putString(CommonConfigs.home_address, home_address);
		sp.putString(CommonConfigs.home_number, home_number);
		sp.putString(CommonConfigs.linkman, linkman);
		sp.putString(CommonConfigs.linkman_address, linkman_address);
		sp.putString(CommonConfigs.linkman_relation, linkman_relation);
		sp.putString(CommonConfigs.phone, phone);
		sp.putString(CommonConfigs.role, role);
		sp.commit();
		CommonConfigs.imei = TerminalUtil.getImei(HezuoMainActivity.this);
	}

	/**
	 * 显示搜索等待动画框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil
				.dialogProgress(HezuoMainActivity.this, "正在验证用户信息,请稍候...");
	}

	/**
	 * 隐藏搜索等待动画框
	 */
	void hideSearchLoadingDialog() {
		// Dismisses only a dialog that is showing, so a call before show or a repeated call does
		// nothing.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * 双击back键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key repeats are ignored, so holding Back counts as one press. A first press, or one more
		// than 2000 ms after the last, shows the toast and records the time. A second press within
		// 2000 ms clears the cached lists, brings the launcher forward and finishes this activity.
		// Every Back event returns true, so the default back handling never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if (System.currentTimeMillis() - mExitTime > 2 * 1000) {
					Toast.makeText(HezuoMainActivity.this, "再按一次,退出系统", Toast.LENGTH_SHORT)
							.show();
					mExitTime = System.currentTimeMillis();
				} else {
					// 清空缓存
					CommonConfigs.STAFF_LIST = null;
					CommonConfigs.DIE_LIST = null;
					CommonConfigs.LIMT_LIST = null;
					CommonConfigs.PIGPEN_LIST = null;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
