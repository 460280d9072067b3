/*
 * Bundles a login outcome: a token, a nested UserInfoBean held by reference, and two flags. The
 * accessors isHasMobile and isHasWallet give bean properties named hasMobile and hasWallet, and
 * both flags stay false until set.
 */
package com.brimetor.api.uc.bean;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {
	private boolean hasMobile;
	private boolean hasWallet;
	private String token;
	private UserInfoBean userInfo;

	public String getToken() {
		return this.token;
	}

	public UserInfoBean getUserInfo() {
		return this.userInfo;
	}

	public boolean isHasMobile() {
		return this.hasMobile;
	}

	public boolean isHasWallet() {
		return this.hasWallet;
	}

	public void setHasMobile(boolean hasMobile) {
		this.hasMobile = hasMobile;
	}

	public void setHasWallet(boolean hasWallet) {
		this.hasWallet = hasWallet;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
}
