/*
 * Shows a form for registering a pig farm and hands the save to RegistersPresenter, implementing
 * IRegistersView so the presenter can set up the page, read the trimmed form values and drive the
 * load dialog and navigation. The views are bound in init(), and onStart and onResume then use
 * tv_loca and the edit texts, so they must be bound by the end of onCreate. A Baidu location
 * listener writes address, city and coordinates into MyApplication and onto the form. onResume and
 * getLat/getLnt read those stored values back. The city can also be picked in CitySelectList,
 * which returns through onActivityResult with request code 1.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDatasAdapter;
import com.zenronia.byz.cityselect.CitySelectList;
import com.zenronia.byz.dialog.GradeTypeDialog;
import com.zenronia.byz.model.Recommender;
import com.zenronia.byz.opensource.baidumap.LocationService;
import com.zenronia.byz.presenter.RegistersPresenter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.IRegistersView;

/**
 * 注册界面
 */
public class RegistersActivity extends Activity implements IRegistersView,View.OnClickListener {
	private Button mButtonRegister;
	private EditText 
	 mEditTextUserPigfarm,mEditTextUserSowcnt,mEditTextUserLkadr,mEditTextUserHead,mEditTextGrade,mEditTextRecommender;
	private EditText editText_nccustname,editText_nccustphone, mEditTextCityName,editText_pigfarmtype;//城市名称
	RegistersPresenter registerPresenter;//P层
	BaseDatasAdapter gradeAdapter;//传教士等级适配器
	
	private ProgressDialog progressDialog;//加载等待
	private ImageButton ib_back, ib_home;// 首页、返回按钮
	private TextView tv_title, tv_loca;// 标题、定位
	LocationService locationService;// 百度地图定位
	/**
	 * Handed to GradeTypeDialog together with mEditTextGrade when the grade field is tapped;
	 * pigfarms below is used the same way for the farm type field.
	 */
	String[] grades = new String[] { "祖代", "曾祖代", "父母代", "商品场","核心场"};//传教士层级
	String[] pigfarms = new String[] { "华丰合作猪场", "自注册猪场"};//猪场类型
	/**
	 * Overwritten with the trimmed grade text on every getGrade() call.
	 */
	String gradeStr  ="";
    Recommender recommender = new Recommender();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registers);
		UtilsStyle.setTranslateStatusBar(this);
		// onStart and onResume dereference tv_loca and the edit texts, so init() must have bound
		// them before onCreate returns.
		registerPresenter = new RegistersPresenter(this);//实例化对象
		registerPresenter.setView(this);//把页面传给p层
		registerPresenter.init();//页面初始化
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The location service is shared through MyApplication. The listener is added on each
		// onStart and removed in onStop, so callbacks stop once the page is no longer visible.
		locationService = ((MyApplication) getApplication()).locationService;              
		locationService.registerListener(mListener);  
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		if (locationService != null) {
			locationService.start();
		}
		// Tapping the location label stops and restarts the service to ask for a new location.
		tv_loca.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				locationService.stop();
				locationService.start();
			}
			
		});
	}


	@Override
	protected void onStop() {
		locationService.unregisterListener(mListener); //注销掉监听
		locationService.stop(); //停止定位服务
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores values the location listener stored earlier, possibly on a previous visit. A
		// null value leaves the field's current text unchanged.
		String locationName = ((MyApplication) getApplication()).getAddress();
		if(locationName != null){
			mEditTextUserLkadr.setText(locationName);
		}
		
		String cityName = ((MyApplication) getApplication()).getCityName();
		if(cityName != null){
			mEditTextCityName.setText(cityName);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			// Leaving by the back button turns off is_auto_login in the user_login_info
			// preferences before finishing, the same as the hardware back key in onKeyDown.
			SharedPreferencesUtil spu = new SharedPreferencesUtil(RegistersActivity.this,"user_login_info");
			spu.putBoolean("is_auto_login",false);
			spu.commit();
			finish();
			break;
		case R.id.editText_city:  //城市选择
			citySelect();
			break;
		case R.id.editText_grade:  //等级选择
			new GradeTypeDialog(this, R.style.myDialog,
					mEditTextGrade,grades);
			break;
			case R.id.editText_pigfarmtype:  //猪场类型选择
				new GradeTypeDialog(this, R.style.myDialog,
						editText_pigfarmtype,pigfarms);
				break;
		default:
			break;
		}
	}
	
	//选择城市
	void citySelect() {
		Intent intent = new Intent(this, CitySelectList.class);
		// The current city text is sent under current_city. The choice comes back in
		// onActivityResult under request code 1.
		intent.putExtra("current_city", mEditTextCityName.getText().toString());
		startActivityForResult(intent, 1);
		// Build.VERSION.SDK holds the API level as a string, so it is parsed before being compared
		// with 5.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5)// 当前系统版本
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);// Activity切换动画
	}
	//返回地址
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled, and resultCode is not checked. Null data, for example
		// when the list is left without a result, leaves the city unchanged.
		if (requestCode == 1)
			if (data != null) {
				final String cityname = data.getStringExtra("cityname");// 获取选择的城市
				// Posting through a Handler delays the write until the current main-thread message
				// has finished. onResume runs after onActivityResult and writes MyApplication's
				// city, so the delayed write lets the picked city override it.
				final Handler handler = new Handler() {// 通过handler更新城市
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						mEditTextCityName.setText(cityname);
					}
				};
				handler.sendEmptyMessage(0);
			}
	}
	//跳转到主页面
	@Override
	public void jumpToMainUI() {
		ActivityJumpUtil.jumpToTargetUI(RegistersActivity.this,MainActivity.class);
		finish();
	}
    
	@Override
	public void showLoadDialog() {
		// progressDialog is only assigned here, so hideLoadDialog must follow a showLoadDialog
		// call.
		progressDialog = DialogUtil.dialogProgress(this, "正在保存中...请稍候");
	}

	@Override
	public void hideLoadDialog() {
		progressDialog.dismiss();
	}
	

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_home = (ImageButton) findViewById(R.id.ib_home);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_loca = (TextView) findViewById(R.id.tv_loca);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		ib_home.setVisibility(View.GONE);
		tv_title.setText("添加猪场信息");
		mButtonRegister = (Button) findViewById(R.id.btn_register);// 注册按钮：
		mEditTextUserPigfarm = (EditText) findViewById(R.id.editText_pigfarm);// 猪场名称
		mEditTextUserSowcnt = (EditText) findViewById(R.id.editText_sowcnt);// 猪场规模
		mEditTextUserLkadr = (EditText) findViewById(R.id.editText_lkadr);// 猪场地址
		mEditTextUserHead = (EditText) findViewById(R.id.editText_head);// 场主
		mEditTextCityName = (EditText) findViewById(R.id.editText_city);// 城市
		mEditTextGrade = (EditText) findViewById(R.id.editText_grade);//等级
		mEditTextRecommender = (EditText) findViewById(R.id.editText_recommend);// 实施人
		editText_nccustname = (EditText) findViewById(R.id.editText_nccustname);// 猪场负责人
		editText_nccustphone = (EditText) findViewById(R.id.editText_nccustphone);// 猪场负责人手机号
		editText_pigfarmtype = (EditText) findViewById(R.id.editText_pigfarmtype);// 猪场类型
		editText_pigfarmtype.setOnClickListener(this);
		// Without focus the field never opens the keyboard, so a tap only opens the picker dialog.
		// The same applies to the grade field below.
		editText_pigfarmtype.setFocusable(false);
		
		mEditTextGrade.setOnClickListener(this);
		mEditTextGrade.setFocusable(false);
		
		mEditTextCityName.setOnClickListener(this);
		mButtonRegister.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				registerPresenter.register();
			}
		});
		
	}

	/** 弹出dialog */
	void showDialog(Dialog dialog) {
		// 获取Dialog Window Manager的LayoutParams
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full width with content height, centered, and dismissible by a touch outside; the
		// attributes are written back before show().
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);// 周围是否可以取消
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	public boolean isDataCorrect() {
		// Fields are checked in a fixed order, and only the first failure is toasted. For example,
		// with both farm name and city empty, only the farm name message appears and false is
		// returned. Owner and contact name are not checked.
		boolean isCorrect = false;
		if (DataCheckUtil.checkNull(getPigfarm())) {
			ToastUtil.showToast(this, "猪场名称" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getCityName())) {
			ToastUtil.showToast(this, "所在城市" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getLkadr())) {
			ToastUtil.showToast(this, "猪场地址" + getString(R.string.not_null));
		}else if (DataCheckUtil.checkNull(getSowcnt())) {
			ToastUtil.showToast(this, "猪场规模" + getString(R.string.not_null));
		}else if (DataCheckUtil.checkNull(getGrade())) {
			ToastUtil.showToast(this, "请选择级别");
		}else if (DataCheckUtil.checkNull(getGrade())) {
			ToastUtil.showToast(this, "请选择级别");
		}else if (DataCheckUtil.checkNull(getpigfarmtype())) {
			ToastUtil.showToast(this, "请选择猪场类型");
		}else if (DataCheckUtil.checkNull(getPk_commender())) {
			ToastUtil.showToast(this, "请输入实施人");
		}else if (getnccustphone()!= null && !getnccustphone().equals("")&& !DataCheckUtil.checkPhone(getnccustphone())) {
			ToastUtil.showToast(this, "手机号码格式不对");
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}

	
	public void jumpToRegisterUI() {
		ActivityJumpUtil.jumpToTargetUI(RegistersActivity.this,MainActivity.class);
		finish();
	}


	@Override
	public void finishActivity() {
		finish();
	}
    /* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getPigfarm()
     * 获取猪场名称
     */
	@Override
	public String getPigfarm() {
		return mEditTextUserPigfarm.getText().toString().trim();
	}

	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getLkadr()
     * 获取猪场地址
     */
	@Override
	public String getLkadr() {
		return mEditTextUserLkadr.getText().toString().trim();
	}

	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getSowcnt()
     * 获取猪场规模
     */
	@Override
	public String getSowcnt() {
		return mEditTextUserSowcnt.getText().toString().trim();
	}

	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getHead()
     * 场主名称
     */
	@Override
	public String getHead() {
		return mEditTextUserHead.getText().toString().trim();
	}
	
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getGrade()
     * 传教士等级
     */
	@Override
	public String getGrade() {
		gradeStr= mEditTextGrade.getText().toString().trim();
		return gradeStr;

	}
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getLat()
     * 纬度
     */
	@Override
	public String getLat() {
		// Coordinates come from the last location stored in MyApplication, not from a form field.
		// getLnt works the same way.
		return String.valueOf(((MyApplication) getApplication()).getLat());
	}
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getLnt()
     * 经度
     */
	@Override
	public String getLnt() {
		return String.valueOf(((MyApplication) getApplication()).getLon());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the shared static recommender list so a later screen does not see this page's
		// entries.
		CommonConfigs.RECOMMENDER_LIST = null;
		finish();
	}

	
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getCityName()
     * 城市名称
     */
	@Override
	public String getCityName() {
		return mEditTextCityName.getText().toString().trim();
	}
	/**
	 * 拦截返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also turns off auto-login and finishes, and the event is still passed on to
		// the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			SharedPreferencesUtil spu = new SharedPreferencesUtil(RegistersActivity.this,"user_login_info");
			spu.putBoolean("is_auto_login",false);
			spu.commit();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getPk_commender()
     * 获取实施人
     */
	@Override
	public String getPk_commender() {
		return mEditTextRecommender.getText().toString().trim();
	}

	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getnccustname()
     * 获取猪场负责人
     */
	@Override
	public String getnccustname() {
		return  editText_nccustname.getText().toString().trim();
	}

	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getnccustphone()
     从文本框取出手机号
     */
	@Override
	public String getnccustphone() {
		return  editText_nccustphone.getText().toString().trim();
	}
	/* (non-Javadoc)
     * @see com.zenronia.byz.view.IRegistersView#getpigfarmtype()
     * 获取猪场类型
     */
	@Override
	public String getpigfarmtype() {
		return  editText_pigfarmtype.getText().toString().trim();
	}

	/**
	 * 实现定位回调
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
            // Null results and server-error results are ignored entirely, leaving the stored
            // values and the fields as they were.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
            	Double lat = location.getLatitude();
            	Double lon = location.getLongitude();
            	((MyApplication) getApplication()).setLat(location.getLatitude());
            	((MyApplication) getApplication()).setLon(location.getLongitude());
            	// A missing address becomes "", so MyApplication never stores a null address and
            	// onResume always writes it into the field.
            	String addr = location.getAddrStr() == null ? "":location.getAddrStr();
            	((MyApplication) getApplication()).setAddress(addr);
            	if(addr != null && mEditTextUserLkadr != null){
            		mEditTextUserLkadr.setText(addr);
            	}
            	String city = location.getCity();
            	if(city != null && !city.equals("")){
            		// replace removes every 市 character, not only a trailing one, so a name such
            		// as X市 is stored and shown as X.
            		city = city.replace("市", "");
            		if(mEditTextCityName != null){
            			mEditTextCityName.setText(city);
            		}
            	}else{
            		if(mEditTextCityName != null){
            			// Without a city the field is cleared, and the null or empty city is still
            			// stored in MyApplication. A null value is then skipped by onResume.
            			mEditTextCityName.setText("");
            		}
            	}
            	((MyApplication) getApplication()).setCityName(city);
            	// 4.9E-324 is how Java prints Double.MIN_VALUE. The result counts as a success
            	// only with a non-empty address and neither coordinate printing as that value.
            	if(addr != null && !addr.equals("") && !String.valueOf(lat).equals("4.9E-324") && !String.valueOf(lon).equals("4.9E-324")){
            		ToastUtil.showToast(RegistersActivity.this,"定位成功!");
            	}else{
            		ToastUtil.showToast(RegistersActivity.this,"定位失败，建议连接WiFi进行定位");
            	}
            }
		}

	};
}
