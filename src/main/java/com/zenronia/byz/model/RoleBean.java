/*
 * Declares three private strings with no constructor, accessors or other methods.
 */
package com.zenronia.byz.model;

public class RoleBean {

	private String userId;
	private String pk_role;
	private String role_name;
}
