/*
 * Plain String holder for three area values with getters and setters and no validation. Any
 * parent-child linking through pk_fatherarea is done by code that reads these values.
 */
package com.zenronia.byz.bean;

public class AreaBean {
	private String pk_areacl;
	private String pk_fatherarea;
	private String areaclname;
	public String getPk_areacl() {
		return pk_areacl;
	}
	public void setPk_areacl(String pk_areacl) {
		this.pk_areacl = pk_areacl;
	}
	public String getPk_fatherarea() {
		return pk_fatherarea;
	}
	public void setPk_fatherarea(String pk_fatherarea) {
		this.pk_fatherarea = pk_fatherarea;
	}
	public String getAreaclname() {
		return areaclname;
	}
	public void setAreaclname(String areaclname) {
		this.areaclname = areaclname;
	}
	
}
