/*
 * Keeps session data for the whole app in the Application object, reachable from anywhere through
 * the static getInstance set in onCreate. Callers store user, pig-farm, cooperative-farming user
 * and location values through setters and read some of them back through getters. The only read
 * from storage is getRole, which falls back to saved login preferences. onCreate also creates the
 * location service and initializes the image loader, both once per process.
 */
package com.zenronia.byz;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenronia.byz.opensource.baidumap.LocationService;
import com.zenronia.byz.util.SharedPreferencesUtil;

/**
 * 全局Application: 保存登录后的用户、猪场信息, 定位结果及离线模式状态(只在内存中)。
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs; set once per process.
	 */
	private static MyApplication instance;

	// 生产关键指标查询的起止日期
	public static String StartDate;
	public static String EndDate;

	// 百度地图定位
	public LocationService locationService;

	private String userId;
	private String pk_pigfarm;
	private String role;
	private String nikeName;
	private String userName;
	private String url;
	private String isAddPigFarm;
	private String imei;
	private String pigfarm;
	private String districtName;

	// 合作养殖用户信息
	private Long hzyz_user_id;
	private String userNo;
	private String realname;
	private String age;
	private String sex;
	private String education;
	private String cardno;
	private String home_address;
	private String home_number;
	private String linkman;
	private String linkman_address;
	private String linkman_relation;
	private String phone;

	// 定位信息
	private double lat;
	/**
	 * 0.0 until set, the same value as a real fix at latitude or longitude zero.
	 */
	private double lon;
	private String address;
	private String cityName;

	// 离线模式
	private boolean offline;
	// 是否正在下载/同步离线数据
	private boolean downingData;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Uses the application context, so the service holds no reference to a particular
		// activity.
		locationService = new LocationService(getApplicationContext());
		// The image loader is initialized here, once, with the default configuration.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public String getUserId_2() {
		// Returns the value stored by setUserId; null until it is called.
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	/**
	 * 选择猪场前(首页第一次显示时)取登录时保存的角色(user_login_info 的 role_key)。
	 */
	public String getRole() {
		// While the in-memory role is null, each call reads the preference again; once setRole
		// stores a non-null value the preferences are no longer consulted.
		return role != null ? role : new SharedPreferencesUtil(this, "user_login_info").getString("role_key");
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIsAddPigFarm(String isAddPigFarm) {
		this.isAddPigFarm = isAddPigFarm;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPigfarm() {
		return pigfarm;
	}

	public void setPigfarm(String pigfarm) {
		this.pigfarm = pigfarm;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public Long getHzyz_user_id() {
		// Boxed Long, so null stands for a value that has not been set.
		return hzyz_user_id;
	}

	public void setHzyz_user_id(Long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}

	public void setHome_number(String home_number) {
		this.home_number = home_number;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setLinkman_address(String linkman_address) {
		this.linkman_address = linkman_address;
	}

	public void setLinkman_relation(String linkman_relation) {
		this.linkman_relation = linkman_relation;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isOffline() {
		// False at every process start, because the flag lives only in this object.
		return offline;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public void setDowningData(boolean downingData) {
		this.downingData = downingData;
	}

}
