/*
 * Pairs an int result res, 0 until set, with a uid string, both filled only through setters.
 */
package com.brimetor.api.uc.bean;

import java.io.Serializable;

public class CheckTokenInfoBean implements Serializable {
	private int res;
	private String uid;

	public int getRes() {
		return this.res;
	}

	public String getUid() {
		return this.uid;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
