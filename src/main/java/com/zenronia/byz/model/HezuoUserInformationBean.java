/*
 * Gathers one user's data into a single Serializable object: a user-data part, a farm part, a
 * guarantee part and the user id, each set separately. Serializing it also writes every non-null
 * nested bean, so each of those types must be Serializable or writing throws
 * NotSerializableException; HezuoPigDataBean is.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 *   合作猪用户信息Bean实体 
 * 
 */
public class HezuoUserInformationBean implements Serializable {
	/**
	 * 用户信息实体
	 */
	private static final long serialVersionUID = 1L;
	
	private HezuoUserDataBean hezuoUserDataBean;
	private HezuoPigDataBean hezuoPigDataBean;
	private HezuoGuarantDataBean hezuoGuarantDataBean;
	
	/**
	 * The user id is a boxed Long, so unlike the primitive ids in the other Hezuo beans it can be
	 * null, and unboxing an unset value throws NullPointerException.
	 */
	private Long hzyz_user_id;

	
	public Long getHzyz_user_id() {
		return hzyz_user_id;
	}

	public void setHzyz_user_id(Long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}

	public HezuoUserDataBean getHezuoUserDataBean() {
		return hezuoUserDataBean;
	}

	public void setHezuoUserDataBean(HezuoUserDataBean hezuoUserDataBean) {
		this.hezuoUserDataBean = hezuoUserDataBean;
	}

	public HezuoPigDataBean getHezuoPigDataBean() {
		return hezuoPigDataBean;
	}

	public void setHezuoPigDataBean(HezuoPigDataBean hezuoPigDataBean) {
		this.hezuoPigDataBean = hezuoPigDataBean;
	}

	public HezuoGuarantDataBean getHezuoGuarantDataBean() {
		return hezuoGuarantDataBean;
	}

	public void setHezuoGuarantDataBean(HezuoGuarantDataBean hezuoGuarantDataBean) {
		this.hezuoGuarantDataBean = hezuoGuarantDataBean;
	}
	
	    
}
