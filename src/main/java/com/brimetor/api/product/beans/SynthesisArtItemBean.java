/*
 * Groups synthesis items under an activity name in two separate lists of SynthesisArtInfoBean,
 * ownList and unOwnList. The setters store the given lists by reference, so later changes by the
 * caller show through, and each list stays null until it is set.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

public class SynthesisArtItemBean implements Serializable {
	private String activityName;
	private List<SynthesisArtInfoBean> ownList;
	private List<SynthesisArtInfoBean> unOwnList;

	public String getActivityName() {
		return this.activityName;
	}

	public List<SynthesisArtInfoBean> getOwnList() {
		return this.ownList;
	}

	public List<SynthesisArtInfoBean> getUnOwnList() {
		return this.unOwnList;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setOwnList(List<SynthesisArtInfoBean> ownList) {
		this.ownList = ownList;
	}

	public void setUnOwnList(List<SynthesisArtInfoBean> unOwnList) {
		this.unOwnList = unOwnList;
	}
}
