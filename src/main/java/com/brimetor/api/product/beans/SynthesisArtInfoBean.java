/*
 * Describes one item in a synthesis listing. Through goodsList it can hold child items of the same
 * type, forming a tree whose depth depends only on whoever fills it. The setters keep the
 * references they are given, so a list passed to setGoodsList stays shared with the caller and
 * later changes show through.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

public class SynthesisArtInfoBean implements Serializable {
	private String albumId;
	private int albumType;
	private List<SynthesisArtInfoBean> goodsList;
	private String goodsName;
	private String goodsPic;
	/**
	 * Explicitly false, the same as the Java default. The getter isSynthesisMissingAlbum and
	 * setter setSynthesisMissingAlbum give a bean property named synthesisMissingAlbum, not the
	 * field name.
	 */
	private boolean isSynthesisMissingAlbum = false;
	private String sellLimit;
	private String gId;
	private String gNum;

	public String getAlbumId() {
		return this.albumId;
	}

	public int getAlbumType() {
		return this.albumType;
	}

	public List<SynthesisArtInfoBean> getGoodsList() {
		return this.goodsList;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public String getGoodsPic() {
		return this.goodsPic;
	}

	public String getSellLimit() {
		return this.sellLimit;
	}

	public String getgId() {
		return this.gId;
	}

	public String getgNum() {
		return this.gNum;
	}

	public boolean isSynthesisMissingAlbum() {
		return this.isSynthesisMissingAlbum;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAlbumType(int albumType) {
		this.albumType = albumType;
	}

	public void setGoodsList(List<SynthesisArtInfoBean> goodsList) {
		this.goodsList = goodsList;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setSellLimit(String sellLimit) {
		this.sellLimit = sellLimit;
	}

	public void setSynthesisMissingAlbum(boolean isSynthesisMissingAlbum) {
		this.isSynthesisMissingAlbum = isSynthesisMissingAlbum;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public void setgNum(String gNum) {
		this.gNum = gNum;
	}
}
