/*
 * Mutable holder of a user's account and farm profile: login credentials, nickname, device id, the
 * selected farm with its type, city, address, coordinates and sow count, plus avatar, referral
 * code, two vdef fields and feedback text. Every field is a String, even counts and coordinates.
 * When a whole object is sent through Gson, field names become JSON keys and null fields are left
 * out, so renaming a field changes the request.
 */
package com.zenronia.byz.model;

/**
 * 用户信息。User按这些字段拼请求；FarmInfoActivity、SplashActivity用Gson把整个对象作请求体发送。
 */
public class UserBean {
	private String userId;//用户编号
	private String userName;//用户名（手机号）
	private String userPass;//密码
	/**
	 * userPasswords has only a setter, yet it still reaches the server whenever the whole object
	 * is serialized by Gson.
	 */
	private String userPasswords;//确认密码
	private String newPassword;//新密码
	private String nikeName;//昵称
	private String imei;
	private String pk_pig_farm;//猪场编号
	private String pigfarm;//猪场
	private String pigfarmType;//猪场类型
	private String cityName;//城市
	private String lkadr;//地址
	/**
	 * Latitude and longitude are text, so a value such as "30.5" must go through
	 * Double.parseDouble before any math.
	 */
	private String lat;//纬度
	private String lnt;//经度
	/**
	 * The sow count is text too, so empty or non-numeric values must be handled when parsing it.
	 */
	private String sowcnt;//母猪数
	private String grade;
	private String head;//头像
	private String recommendedCode;//推荐码
	/**
	 * vdef9 and vdef10 are passed through unchanged, and nothing in this class assigns them a
	 * meaning.
	 */
	private String vdef9;
	private String vdef10;
	private String feedback;//意见反馈内容

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public void setUserPasswords(String userPasswords) {
		this.userPasswords = userPasswords;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPk_pig_farm() {
		return pk_pig_farm;
	}

	public void setPk_pig_farm(String pk_pig_farm) {
		this.pk_pig_farm = pk_pig_farm;
	}

	public String getPigfarm() {
		return pigfarm;
	}

	public void setPigfarm(String pigfarm) {
		this.pigfarm = pigfarm;
	}

	public String getPigfarmType() {
		return pigfarmType;
	}

	public void setPigfarmType(String pigfarmType) {
		this.pigfarmType = pigfarmType;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLkadr() {
		return lkadr;
	}

	public void setLkadr(String lkadr) {
		this.lkadr = lkadr;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLnt() {
		return lnt;
	}

	public void setLnt(String lnt) {
		this.lnt = lnt;
	}

	public String getSowcnt() {
		return sowcnt;
	}

	public void setSowcnt(String sowcnt) {
		this.sowcnt = sowcnt;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getRecommendedCode() {
		return recommendedCode;
	}

	public void setRecommendedCode(String recommendedCode) {
		this.recommendedCode = recommendedCode;
	}

	public String getVdef9() {
		return vdef9;
	}

	public void setVdef9(String vdef9) {
		this.vdef9 = vdef9;
	}

	public String getVdef10() {
		return vdef10;
	}

	public void setVdef10(String vdef10) {
		this.vdef10 = vdef10;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
}
